/*
 * Maps a pool threshold UPDATE operation onto the pool_change_config command. initCommandMapping
 * registers pool, code, severity and threshold for that one type, each with the same version range
 * and flags. getMcOperationAsMap reads the matching values from the operation under the same
 * attribute names.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McPoolThresholdOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McPoolThresholdOperationXcliBuilder extends McOperationXcliBuilder<McPoolThresholdOperation>{
    
    /**
     * Shared by all four mappings, so changing it moves every attribute of the update together.
     */
    private static final VersionRange VALID_FROM_VERSION = new VersionRange("11.5.0");
    
    private static final String UPDATE_COMMAND      = "pool_change_config";

    private static final String POOL_ATT            = "pool";
    /**
     * The only public attribute name in this class, so code outside it can use the key.
     */
    public  static final String CODE_ATT            = "code";
    private static final String SEVERITY_ATT        = "severity";
    private static final String THRESHOLD_ATT       = "threshold";
    
    
    public McPoolThresholdOperationXcliBuilder(McPoolThresholdOperation operation, String systemId) {
        super(operation, systemId);
    }
    
    @Override
    protected void initCommandMapping(McPoolThresholdOperation operation, String systemId) {
        addCommandMapping(operation.getClass(), OperationsTypes.PoolThresholdOperationType.UPDATE, POOL_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, POOL_ATT, VALID_FROM_VERSION, true, false));
        addCommandMapping(operation.getClass(), OperationsTypes.PoolThresholdOperationType.UPDATE, CODE_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, CODE_ATT, VALID_FROM_VERSION, true, false));
        addCommandMapping(operation.getClass(), OperationsTypes.PoolThresholdOperationType.UPDATE, SEVERITY_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, SEVERITY_ATT, VALID_FROM_VERSION, true, false));
        addCommandMapping(operation.getClass(), OperationsTypes.PoolThresholdOperationType.UPDATE, THRESHOLD_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, THRESHOLD_ATT, VALID_FROM_VERSION, true, false));
    }

    @Override
    public Map<String, String> getMcOperationAsMap(McPoolThresholdOperation operation, String systemId) {
        
        Map<String, String> operationAsMap = new HashMap<>();
        
        // The pool value comes from the operation's target pool name.
        operationAsMap.put(POOL_ATT     , operation.getTargetPoolName());
        operationAsMap.put(CODE_ATT     , operation.getCode());
        // Severity is taken in string form from getPoolThresholdSeverityStr, so the map holds only
        // strings, as its Map<String, String> type requires.
        operationAsMap.put(SEVERITY_ATT , operation.getPoolThresholdSeverityStr());
        operationAsMap.put(THRESHOLD_ATT, operation.getValue());
        
        return operationAsMap;
    }

}
