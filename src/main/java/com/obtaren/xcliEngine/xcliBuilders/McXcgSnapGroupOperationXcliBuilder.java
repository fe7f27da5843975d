/*
 * Turns a snapshot-group operation into command arguments. initCommandMapping registers, for each
 * operation type, which key of the operation's field map feeds which argument of which command.
 * getMcOperationAsMap supplies the values under those same keys. The key given as the third
 * argument of each mapping must match a key that getMcOperationAsMap writes. The map is filled the
 * same way for every type, and each type's mappings pick only the keys its command uses.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McXcgSnapGroupOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McXcgSnapGroupOperationXcliBuilder extends McOperationXcliBuilder<McXcgSnapGroupOperation> {

	/**
	 * Command names. Several operation types share one name: create and overwrite both build
	 * cg_snapshots_create.
	 */
	private static final String SNAP_GROUP_CREATE_COMMAND = "cg_snapshots_create";
	private static final String IO_PAUSE_COMMAND = "io_pause";
	private static final String IO_RESUME_COMMAND = "io_resume";
	private static final String SNAP_GROUP_DUPLICATE_COMMAND = "snap_group_duplicate";
	private static final String SNAP_GROUP_RENAME_COMMAND = "snap_group_rename";
	private static final String SNAP_GROUP_CHANGE_PRIORITY_COMMAND = "snap_group_change_priority";
	private static final String SNAP_GROUP_DELETE_COMMAND = "snap_group_delete";
	private static final String SNAP_GROUP_DISBAND_COMMAND = "snap_group_disband";

	private static final String SNAP_GROUP_RESTORE_COMMAND = "snap_group_restore";
	private static final String SNAP_GROUP_LOCK_COMMAND = "snap_group_lock";
	private static final String SNAP_GROUP_UNLOCK_COMMAND = "snap_group_unlock";
	private static final String SNAP_GROUP_SET_DESCRIPTOR_COMMAND = "snap_group_set_descriptor";
	
	/**
	 * These serve as field-map keys and, where the names match, as command argument names.
	 * NEW_NAME_ATT, OVERWRITE_ATT and TOKEN_ID_ATT appear only as argument names and are never
	 * keys of the field map.
	 */
	private static final String SNAP_GROUP_ATT = "snap_group";
	private static final String NEW_SNAP_GROUP_ATT = "new_snap_group";
	private static final String NEW_NAME_ATT = "new_name";
	public static final String CG_ATT = "cg";
	private static final String DELETE_PRIORITY_ATT = "delete_priority";
	private static final String OVERWRITE_ATT = "overwrite";
	private static final String AUTO_RESUME_ATT = "auto_resume";
	private static final String MILLI_SEC_TO_RESUME_ATT = "milli_seconds_to_resume";
	private static final String TOKEN_ID_ATT = "token_id";
	public static final String DESCRIPTOR_ATT = "descriptor";
	
	/**
	 * This is the same string as TOKEN_ID_ATT. It is passed to getPathWrapperKey together with the
	 * operation's results-back value.
	 */
	private static final String AUTO_RESUME_TOKEN_PATH = TOKEN_ID_ATT;
	/**
	 * Evaluates to snap_group.name, which is the snap_group key followed by .name.
	 */
	public static final String CREATED_SNAPSHOT_GROUP_NAME_PATH = SNAP_GROUP_ATT + ".name";

	public McXcgSnapGroupOperationXcliBuilder(McXcgSnapGroupOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected void initCommandMapping(McXcgSnapGroupOperation operation, String systemId) {

		// Pause sends the consistency group and a millisecond delay. The delay does not come from
		// the operation; it is the fixed 10000 that getMcOperationAsMap stores.
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.CG_IO_PAUSE, CG_ATT, new McOperationFieldToCommandData(IO_PAUSE_COMMAND, CG_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.CG_IO_PAUSE, MILLI_SEC_TO_RESUME_ATT, new McOperationFieldToCommandData(IO_PAUSE_COMMAND , MILLI_SEC_TO_RESUME_ATT));

		// Resume reads the auto_resume field but sends it as the token_id argument. The wrapped
		// path built in getMcOperationAsMap therefore becomes the token argument.
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.CG_IO_RESUME, AUTO_RESUME_ATT, new McOperationFieldToCommandData(IO_RESUME_COMMAND , TOKEN_ID_ATT));
		
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.SG_SET_DESCRIPTOR, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_SET_DESCRIPTOR_COMMAND , SNAP_GROUP_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.SG_SET_DESCRIPTOR, DESCRIPTOR_ATT, new McOperationFieldToCommandData(SNAP_GROUP_SET_DESCRIPTOR_COMMAND , DESCRIPTOR_ATT));

		// Create takes four arguments from the map: cg, delete_priority, auto_resume and
		// snap_group.
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.CREATE_LOCAL_CG_SNAP_GROUP, CG_ATT, new McOperationFieldToCommandData(SNAP_GROUP_CREATE_COMMAND , CG_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.CREATE_LOCAL_CG_SNAP_GROUP, DELETE_PRIORITY_ATT, new McOperationFieldToCommandData(SNAP_GROUP_CREATE_COMMAND , DELETE_PRIORITY_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.CREATE_LOCAL_CG_SNAP_GROUP, AUTO_RESUME_ATT, new McOperationFieldToCommandData(SNAP_GROUP_CREATE_COMMAND , AUTO_RESUME_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.CREATE_LOCAL_CG_SNAP_GROUP, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_CREATE_COMMAND , SNAP_GROUP_ATT, null, false, false));
		
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.RENAME_LOCAL_CG_SNAP_GROUP, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_RENAME_COMMAND , SNAP_GROUP_ATT));
		// The new name is stored under new_snap_group. Rename sends it as new_name, while
		// duplicate below sends the same field as new_snap_group.
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.RENAME_LOCAL_CG_SNAP_GROUP, NEW_SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_RENAME_COMMAND , NEW_NAME_ATT));
		
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.DUPLICATE_LOCAL_CG_SNAP_GROUP, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_DUPLICATE_COMMAND , SNAP_GROUP_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.DUPLICATE_LOCAL_CG_SNAP_GROUP, NEW_SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_DUPLICATE_COMMAND , NEW_SNAP_GROUP_ATT));

		// Overwrite reuses the create command. The consistency group goes to cg, and the existing
		// snap group's name is sent as the overwrite argument rather than as snap_group.
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.OVERWRITE_LOCAL_CG_SNAP_GROUP, CG_ATT, new McOperationFieldToCommandData(SNAP_GROUP_CREATE_COMMAND , CG_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.OVERWRITE_LOCAL_CG_SNAP_GROUP, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_CREATE_COMMAND , OVERWRITE_ATT));

		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.DELETE_LOCAL_CG_SNAP_GROUP, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_DELETE_COMMAND , SNAP_GROUP_ATT));

		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.DISBAND_LOCAL_CG_SNAP_GROUP, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_DISBAND_COMMAND , SNAP_GROUP_ATT));	

		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.RESTORE_LOCAL_CG, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_RESTORE_COMMAND , SNAP_GROUP_ATT));
		
		// Changing priority sends the snap group together with the same delete_priority value that
		// create uses.
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.CHANGE_LOCAL_DELETE_PRIORITY, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_CHANGE_PRIORITY_COMMAND , SNAP_GROUP_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.CHANGE_LOCAL_DELETE_PRIORITY, DELETE_PRIORITY_ATT, new McOperationFieldToCommandData(SNAP_GROUP_CHANGE_PRIORITY_COMMAND , DELETE_PRIORITY_ATT));

		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.LOCK_SNAP_GROUP, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_LOCK_COMMAND , SNAP_GROUP_ATT));
		
		addCommandMapping(operation.getClass(), OperationsTypes.XcgSnapGroupOperationType.UNLOCK_SNAP_GROUP, SNAP_GROUP_ATT, new McOperationFieldToCommandData(SNAP_GROUP_UNLOCK_COMMAND , SNAP_GROUP_ATT));
	}

	@Override
	public Map<String, String> getMcOperationAsMap(McXcgSnapGroupOperation op, String systemId) {
		
		Map<String, String> operationAsMap = new HashMap<String, String>();
		operationAsMap.put(SNAP_GROUP_ATT, op.getSnapGroupName());
		operationAsMap.put(CG_ATT, op.getCgName());
		// The priority is unboxed only after the null check. A priority of 3 becomes "3", while a
		// missing priority stays null instead of throwing.
		operationAsMap.put(DELETE_PRIORITY_ATT, op.getDeletionPriority() == null ? null : Integer.toString(op.getDeletionPriority()));
		// This is not the token itself. The base-class helper combines the token_id path with the
		// operation's results-back value, and resume forwards the result as token_id.
		operationAsMap.put(AUTO_RESUME_ATT, getPathWrapperKey(AUTO_RESUME_TOKEN_PATH, op.getResultsBackToFindTokenId()));
		// The value is always 10000, whatever the operation holds, and only the pause mapping
		// reads this key.
		operationAsMap.put(MILLI_SEC_TO_RESUME_ATT, Integer.toString(10000));
		operationAsMap.put(DESCRIPTOR_ATT, op.getSgDescriptor());
		// Both rename (as new_name) and duplicate (as new_snap_group) read this one key.
		operationAsMap.put(NEW_SNAP_GROUP_ATT, op.getNewSnapGroupName());
		
		return operationAsMap;
	}


}
