/*
 * Pool threshold operation whose id attribute names a severity either by enum name or by ordinal
 * number; doAdditionalInitTask turns that text into PoolThresholdSeverity, and the severity getter
 * and the id setter re-run it so both fields agree. Code and value are copied raw by
 * initOperation, and the target pool name is set only through its setter.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.PoolThresholdOperationType;

public class McPoolThresholdOperation extends McOperation<PoolThresholdOperationType> {

    public McPoolThresholdOperation(PoolThresholdOperationType operation) {
        super(operation);
    }

    /**
     * Declaration order fixes the numeric ids, 0 for Informational up to 4 for Critical, so
     * reordering changes how numbers map.
     */
    public enum PoolThresholdSeverity {
        Informational , Warning , Minor , Major , Critical ;
    }

    private static final long serialVersionUID = 1L;

    private static final String CODE_ATT = "code";
    private static final String ID_ATT = "id";
    private static final String VALUE_ATT = "value";

    @Attribute(ID_ATT)
    protected String poolThresholdSeverityStr = null;
    protected PoolThresholdSeverity poolThresholdSeverity = null;

    @Attribute(CODE_ATT)
    protected String code = null;

    @Attribute(VALUE_ATT)
    protected String value = null;
    
    protected String targetPoolName = null;
    

    public String getPoolThresholdSeverityStr() {
        return poolThresholdSeverityStr;
    }

    public void setPoolThresholdSeverityStr(String poolThresholdSeverityStr) {
        this.poolThresholdSeverityStr = poolThresholdSeverityStr;
        doAdditionalInitTask();
    }

    public PoolThresholdSeverity getPoolThresholdSeverity() {
        if (poolThresholdSeverity == null) {
            doAdditionalInitTask();
        }
        return poolThresholdSeverity;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    /***
     * subclass overide this method to initialize inner derivative values
     */
    protected void doAdditionalInitTask() {

        if (poolThresholdSeverityStr != null) {
            try {
                // For "3" the ordinal picks Major and the string is rewritten to "Major"; an
                // out-of-range number throws ArrayIndexOutOfBoundsException, and text that is
                // neither numeric nor an exact constant name makes valueOf throw
                // IllegalArgumentException.
                int ordinal = Integer.parseInt(poolThresholdSeverityStr);
                poolThresholdSeverity = PoolThresholdSeverity.values()[ordinal];
                poolThresholdSeverityStr = poolThresholdSeverity.name();
            } catch (NumberFormatException e) {
                poolThresholdSeverity = PoolThresholdSeverity.valueOf(poolThresholdSeverityStr);
            }
        }
    }

    public String getTargetPoolName() {
        return targetPoolName;
    }

    public void setTargetPoolName(String targetPoolName) {
        this.targetPoolName = targetPoolName;
    }
}
