/*
 * Maps a RESTORE_DEFAULTS thresholds operation onto pool_change_config, the same command the
 * single-threshold update uses. In place of code, severity and threshold it sends a
 * restore_thresholds attribute. initCommandMapping registers the two attributes with one version
 * range and flag set, and getMcOperationAsMap fills them.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McPoolThresholdsOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McPoolThresholdsOperationXcliBuilder extends McOperationXcliBuilder<McPoolThresholdsOperation> {    
    
    /**
     * Holds the same version string as the single-threshold builder's constant but is a separate
     * object, so the two can change independently.
     */
    private static final VersionRange VALID_FROM_VERSION = new VersionRange("11.5.0");
    
    private static final String UPDATE_COMMAND      = "pool_change_config";

    private static final String POOL_ATT                = "pool";
    private static final String RESTORE_THRESHOLDS_ATT  = "restore_thresholds"; 
    
    public McPoolThresholdsOperationXcliBuilder(McPoolThresholdsOperation operation, String systemId) {
        super(operation, systemId);
    }

    @Override
    protected void initCommandMapping(McPoolThresholdsOperation operation, String systemId) {
        addCommandMapping(operation.getClass(), OperationsTypes.PoolThresholdsOperationType.RESTORE_DEFAULTS, POOL_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, POOL_ATT, VALID_FROM_VERSION, true, false));
        addCommandMapping(operation.getClass(), OperationsTypes.PoolThresholdsOperationType.RESTORE_DEFAULTS, RESTORE_THRESHOLDS_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, RESTORE_THRESHOLDS_ATT, VALID_FROM_VERSION, true, false));
    }

    @Override
    public Map<String, String> getMcOperationAsMap(McPoolThresholdsOperation operation, String systemId) {
        Map<String, String> operationAsMap = new HashMap<>();
        
        operationAsMap.put(POOL_ATT               , operation.getTargetPoolName());
        // The restore value is a fixed "yes" rather than a value read from the operation, so only
        // the pool name varies between calls.
        operationAsMap.put(RESTORE_THRESHOLDS_ATT , "yes");
        
        return operationAsMap;
    }
    
}
