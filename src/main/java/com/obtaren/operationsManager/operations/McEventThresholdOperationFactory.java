/*
 * Builds an UPDATE operation that sets one severity level of one event code. The severity is
 * stored as its constant name and the number as decimal text, so Warning with 80 becomes "Warning"
 * and "80".
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.EventThresholdOperationType;

public class McEventThresholdOperationFactory {

    public static McEventThresholdOperation updateOneSeverityLevel(String eventCode,
            McEventThresholdOperation.EventThresholdSeverity severity, int value)
    {
        McEventThresholdOperation op = new McEventThresholdOperation(EventThresholdOperationType.UPDATE);
        op.setEventCode(eventCode);
        op.setSeverityLevelStr(severity.name());
        op.setValue(Integer.toString(value));

        return op;
    }
}
