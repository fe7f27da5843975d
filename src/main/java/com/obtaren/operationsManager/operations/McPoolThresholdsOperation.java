/*
 * Holds a pool-threshold action as a serializable object, typed by PoolThresholdsOperationType. A
 * code plus source system and pool ids identify where the thresholds come from, and targetPoolName
 * names the pool they apply to. All fields start null until set.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.PoolThresholdsOperationType;

public class McPoolThresholdsOperation extends McOperation<PoolThresholdsOperationType> {

    private static final long serialVersionUID = 1L;

    private String code = null;
    private String sourceSystemId = null;
    private String sourcePoolId = null;
    private String targetPoolName = null;

    /**
     * Two event-code strings callers can use for the code field; setCode does not check the value
     * against them.
     */
    public static final String POOL_VOLUME_USAGE_INCREASED = "STORAGE_POOL_VOLUME_USAGE_INCREASED";
    public static final String POOL_SNAPSHOT_USAGE_INCREASED = "STORAGE_POOL_SNAPSHOT_USAGE_INCREASED";


    public McPoolThresholdsOperation(PoolThresholdsOperationType operation) {
        super(operation);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSourceSystemId() {
        return sourceSystemId;
    }

    public void setSourceSystemId(String sourceSystemId) {
        this.sourceSystemId = sourceSystemId;
    }

    public String getSourcePoolId() {
        return sourcePoolId;
    }

    public void setSourcePoolId(String sourcePoolId) {
        this.sourcePoolId = sourcePoolId;
    }

    public String getTargetPoolName() {
        return targetPoolName;
    }

    public void setTargetPoolName(String targetPoolName) {
        this.targetPoolName = targetPoolName;
    }

}
