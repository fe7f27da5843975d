/*
 * Translates a volume snapshot operation into xcli parameters. Adding uses snapshot_create with
 * vol, name, overwrite and delete_priority. Deleting uses snapshot_delete, and locking or
 * unlocking uses vol_lock and vol_unlock. getMcOperationAsMap fills the keys these mappings read,
 * storing the target snapshot name twice so that each command finds it under its own key.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McSnapshotOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

/**
 * An operation builder for volume snapshot related commands
 */
public class McSnapshotOperationXcliBuilder
		extends McOperationXcliBuilder<McSnapshotOperation> {

	private static final String ADD_VOLUME_SNAPSHOT_CMD = "snapshot_create";
	private static final String DEL_VOLUME_SNAPSHOT_CMD = "snapshot_delete";
	private static final String LOCK_VOLUME_SNAPSHOT_CMD = "vol_lock";
	private static final String UNLOCK_VOLUME_SNAPSHOT_CMD = "vol_unlock";

	/**
	 * name and snapshot both hold the target snapshot name. name is read for creation, while
	 * snapshot is read for delete, lock and unlock.
	 */
	private static final String SNAPSHOT_NAME_ATT = "name";
	private static final String VOL_NAME_ATT = "vol";
	private static final String OVERWRITE_ATT = "overwrite";
	private static final String DEL_PRIORITY_ATT = "delete_priority";
	private static final String SNAPSHOT_ATT = "snapshot";

	public McSnapshotOperationXcliBuilder(McSnapshotOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected void initCommandMapping(McSnapshotOperation operation, String systemId) {
		addCommandMapping(operation.getClass(),
				OperationsTypes.SnapshotOperationType.ADD_VOLUME_SNAPSHOT,
				VOL_NAME_ATT,
				new McOperationFieldToCommandData(ADD_VOLUME_SNAPSHOT_CMD, VOL_NAME_ATT));

		addCommandMapping(operation.getClass(),
				OperationsTypes.SnapshotOperationType.ADD_VOLUME_SNAPSHOT,
				SNAPSHOT_NAME_ATT,
				new McOperationFieldToCommandData(ADD_VOLUME_SNAPSHOT_CMD, SNAPSHOT_NAME_ATT));

		addCommandMapping(operation.getClass(),
				OperationsTypes.SnapshotOperationType.ADD_VOLUME_SNAPSHOT,
				OVERWRITE_ATT,
				new McOperationFieldToCommandData(ADD_VOLUME_SNAPSHOT_CMD, OVERWRITE_ATT));

		addCommandMapping(operation.getClass(),
				OperationsTypes.SnapshotOperationType.ADD_VOLUME_SNAPSHOT,
				DEL_PRIORITY_ATT,
				new McOperationFieldToCommandData(ADD_VOLUME_SNAPSHOT_CMD, DEL_PRIORITY_ATT));

    	// Deletion reads the snapshot key and sends it under the same parameter name.
    	addCommandMapping(operation.getClass(),
    		OperationsTypes.SnapshotOperationType.DELETE_VOLUME_SNAPSHOT,
				SNAPSHOT_ATT,
				new McOperationFieldToCommandData(DEL_VOLUME_SNAPSHOT_CMD, SNAPSHOT_ATT));

		// Lock reads the snapshot key but emits it as the vol parameter. vol_lock therefore
		// receives the snapshot's own name, not the source volume stored under the vol key.
		addCommandMapping(operation.getClass(),
				OperationsTypes.SnapshotOperationType.LOCK_VOLUME_SNAPSHOT,
				SNAPSHOT_ATT,
				new McOperationFieldToCommandData(LOCK_VOLUME_SNAPSHOT_CMD, VOL_NAME_ATT));

		// Unlock follows the same pattern as lock, reading the snapshot key and emitting the vol
		// parameter.
		addCommandMapping(operation.getClass(),
				OperationsTypes.SnapshotOperationType.UNLOCK_VOLUME_SNAPSHOT,
				SNAPSHOT_ATT,
				new McOperationFieldToCommandData(UNLOCK_VOLUME_SNAPSHOT_CMD, VOL_NAME_ATT));
	}

	/**
	 * vol holds the source volume. snapshot and name both receive getTargetName, so a change to
	 * how the target name is obtained affects creation and the delete, lock and unlock commands
	 * alike.
	 */
	@Override
	public Map<String, String> getMcOperationAsMap(McSnapshotOperation op, String systemId) {
		Map<String, String> operationAsMap = new HashMap<>();

		operationAsMap.put(VOL_NAME_ATT, op.getSourceName());
		operationAsMap.put(OVERWRITE_ATT, op.getTargetToOverwrite());
		operationAsMap.put(DEL_PRIORITY_ATT, op.getDeletePriority());
		operationAsMap.put(SNAPSHOT_ATT,  op.getTargetName());
		operationAsMap.put(SNAPSHOT_NAME_ATT,  op.getTargetName());
		return operationAsMap;
	}
}
