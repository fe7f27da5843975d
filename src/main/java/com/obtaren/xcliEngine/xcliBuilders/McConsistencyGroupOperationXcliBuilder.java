package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McConsistencyGroupOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McConsistencyGroupOperationXcliBuilder extends McOperationXcliBuilder<McConsistencyGroupOperation> {
    // Commands
    private static final String CG_REMOVE_VOL_CMD = "cg_remove_vol";
    private static final String CG_ADD_VOL_CMD = "cg_add_vol";
    private static final String CG_DELETE_CMD = "cg_delete";
    private static final String CG_CREATE_CMD = "cg_create";

    // Fields
    private static final String CG_CG_ATT = "cg";
    private static final String CG_VOL_CMD_ATT = "vol";
    private static final String CG_VOLUME_ATT = "volume";
    private static final String CG_POOL_ATT = "pool";
    private static final String CG_NAME_ATT = "name";

    public McConsistencyGroupOperationXcliBuilder(McConsistencyGroupOperation op, String xmp) {
        super(op, xmp);
    }

    /**
     * This method intializes the the fields mapping to thje corresponding XCLI commands.
     */
    @Override
    protected void initCommandMapping(McConsistencyGroupOperation op, String xmp) {
        // create cg mapping
        addCommandMapping(op.getClass(),
                OperationsTypes.ConsistencyGroupOperationType.ADD_CG,
                CG_NAME_ATT,
                new McOperationFieldToCommandData(CG_CREATE_CMD, CG_CG_ATT));

        addCommandMapping(op.getClass(),
                OperationsTypes.ConsistencyGroupOperationType.ADD_CG,
                CG_POOL_ATT,
                new McOperationFieldToCommandData(CG_CREATE_CMD, CG_POOL_ATT));

        // delete cg mapping
        addCommandMapping(op.getClass(),
                OperationsTypes.ConsistencyGroupOperationType.DELETE_CG,
                CG_NAME_ATT,
                new McOperationFieldToCommandData(CG_DELETE_CMD, CG_CG_ATT));

        // add volume to cg mapping
        addCommandMapping(op.getClass(),
                OperationsTypes.ConsistencyGroupOperationType.ADD_VOLUME_TO_CG,
                CG_NAME_ATT,
                new McOperationFieldToCommandData(CG_ADD_VOL_CMD, CG_CG_ATT));

        addCommandMapping(op.getClass(),
                OperationsTypes.ConsistencyGroupOperationType.ADD_VOLUME_TO_CG,
                CG_VOLUME_ATT,
                new McOperationFieldToCommandData(CG_ADD_VOL_CMD, CG_VOL_CMD_ATT));

        // remove volume from cg mapping
        addCommandMapping(op.getClass(),
                OperationsTypes.ConsistencyGroupOperationType.REMOVE_VOLUME_FROM_CG,
                CG_VOLUME_ATT,
                new McOperationFieldToCommandData(CG_REMOVE_VOL_CMD, CG_VOL_CMD_ATT));
    }

    /**
     * This method is called in order to extract the values from the operation and put them in one map for later use.
     * The key in this map is according to the relevant field and the value is being retrieved from the MCOperation.
     */
    @Override
    public Map<String, String> getMcOperationAsMap(McConsistencyGroupOperation op, String xmp) {
        Map<String, String> operationAsMap = new HashMap<>();

        operationAsMap.put(CG_NAME_ATT, op.getName());
        operationAsMap.put(CG_POOL_ATT, op.getPool());
        operationAsMap.put(CG_VOLUME_ATT, op.getVolume());

        return operationAsMap;
    }

}
