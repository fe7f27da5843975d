/*
 * Translates a snapshot-group operation into xcli parameters. initCommandMapping ties each
 * SnapGroupOperationType to a single command. ADD_CG_SNAPSHOT goes to cg_snapshots_create with cg,
 * snap_group, overwrite and delete_priority. The delete, lock and unlock types go to their
 * snap_group_* commands with only the snap_group parameter. getMcOperationAsMap supplies the
 * values under the same keys, so a key renamed in one place must be renamed in the other.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McSnapGroupOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

/**
 * An operation builder for Snapshot groups related commands
 */
public class McSnapGroupOperationXcliBuilder
        extends McOperationXcliBuilder<McSnapGroupOperation> {

	/**
	 * Command names are sent as written, and each is registered for exactly one operation type
	 * below.
	 */
	private static final String ADD_CG_SNAPSHOT_CMD = "cg_snapshots_create";
	private static final String DEL_SNAPSHOT_GROUP_CMD = "snap_group_delete";
	private static final String LOCK_SNAPSHOT_GROUP_CMD = "snap_group_lock";
	private static final String UNLOCK_SNAPSHOT_GROUP_CMD = "snap_group_unlock";

	private static final String OVERWRITE_ATT = "overwrite";
	private static final String DEL_PRIORITY_ATT = "delete_priority";
	private static final String CG_SOURCE_ATT = "cg";

	/**
	 * snap_group is the single key shared by all four operation types.
	 */
	private static final String SNAP_GROUP_ATT = "snap_group";

    public McSnapGroupOperationXcliBuilder(McSnapGroupOperation operation, String systemId) {
        super(operation, systemId);
    }

    @Override
    protected void initCommandMapping(McSnapGroupOperation operation, String systemId) {
        // Creation takes four parameters. Its snap_group value names the new group, and the same
        // key later addresses that group for delete, lock and unlock.
        addCommandMapping(operation.getClass(), 
        		OperationsTypes.SnapGroupOperationType.ADD_CG_SNAPSHOT, 
                CG_SOURCE_ATT, 
                new McOperationFieldToCommandData(ADD_CG_SNAPSHOT_CMD, CG_SOURCE_ATT));
        
        addCommandMapping(operation.getClass(), 
        		OperationsTypes.SnapGroupOperationType.ADD_CG_SNAPSHOT, 
                SNAP_GROUP_ATT, 
                new McOperationFieldToCommandData(ADD_CG_SNAPSHOT_CMD, SNAP_GROUP_ATT));
        
        addCommandMapping(operation.getClass(), 
        		OperationsTypes.SnapGroupOperationType.ADD_CG_SNAPSHOT, 
                OVERWRITE_ATT, 
                new McOperationFieldToCommandData(ADD_CG_SNAPSHOT_CMD, OVERWRITE_ATT));
        
        addCommandMapping(operation.getClass(), 
        		OperationsTypes.SnapGroupOperationType.ADD_CG_SNAPSHOT, 
                DEL_PRIORITY_ATT, 
                new McOperationFieldToCommandData(ADD_CG_SNAPSHOT_CMD, DEL_PRIORITY_ATT));

        // Delete, lock and unlock each need only the group name, which they read from the
        // snap_group key.
        addCommandMapping(operation.getClass(),
        		OperationsTypes.SnapGroupOperationType.DELETE_CG_SNAPSHOT,
                SNAP_GROUP_ATT,
                new McOperationFieldToCommandData(DEL_SNAPSHOT_GROUP_CMD, SNAP_GROUP_ATT));

        addCommandMapping(operation.getClass(),
        		OperationsTypes.SnapGroupOperationType.LOCK_CG_SNAPSHOT,
                SNAP_GROUP_ATT,
                new McOperationFieldToCommandData(LOCK_SNAPSHOT_GROUP_CMD, SNAP_GROUP_ATT));

        addCommandMapping(operation.getClass(),
        		OperationsTypes.SnapGroupOperationType.UNLOCK_CG_SNAPSHOT,
                SNAP_GROUP_ATT,
                new McOperationFieldToCommandData(UNLOCK_SNAPSHOT_GROUP_CMD, SNAP_GROUP_ATT));
    }

    /**
     * Fills all four keys whatever the operation type. Which keys a command consumes depends on
     * what was registered for that type; for example, only snap_group is registered for
     * LOCK_CG_SNAPSHOT.
     */
    @Override
    public Map<String, String> getMcOperationAsMap(McSnapGroupOperation op, String systemId) {
        Map<String, String> operationAsMap = new HashMap<>();

        operationAsMap.put(CG_SOURCE_ATT, op.getCGName());
        operationAsMap.put(OVERWRITE_ATT, op.getSGToOverwrite());
        operationAsMap.put(DEL_PRIORITY_ATT, op.getDeletePriority());
        operationAsMap.put(SNAP_GROUP_ATT, op.getSGName());
        
        return operationAsMap;
    }
}
