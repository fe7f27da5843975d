/*
 * Builds McPoolThresholdsOperation objects either for copying (all four fields set) or for
 * restoring defaults (target pool only), with no validation of the arguments.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.PoolThresholdsOperationType;

public class McPoolThresholdsOperationFactory {
    
        
    public static McPoolThresholdsOperation copy(String code, String sourceSystemId, String sourcePoolId, String targetPoolName) 
    {
        McPoolThresholdsOperation op = new McPoolThresholdsOperation(PoolThresholdsOperationType.COPY);
        op.setCode(code);
        op.setSourceSystemId(sourceSystemId);
        op.setSourcePoolId(sourcePoolId);
        op.setTargetPoolName(targetPoolName);
        
        return op;
    }
    
    /**
     * The code and the source ids stay null, so the only input the operation carries is the target
     * pool.
     */
    public static McPoolThresholdsOperation restoreDefaults(String targetPoolName) 
    {
        McPoolThresholdsOperation op = new McPoolThresholdsOperation(PoolThresholdsOperationType.RESTORE_DEFAULTS);
        op.setTargetPoolName(targetPoolName);
        
        return op;
    }
}
