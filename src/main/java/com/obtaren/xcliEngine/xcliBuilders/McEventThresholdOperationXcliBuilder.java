/*
 * Builds the single threshold-redefining command from an event threshold operation.
 * initCommandMapping registers the event code, severity and threshold fields for UPDATE only.
 * getMcOperationAsMap fills those same three keys from the operation for the base builder to
 * combine.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McEventThresholdOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McEventThresholdOperationXcliBuilder extends McOperationXcliBuilder<McEventThresholdOperation> {
    //-------------------------------------------------------------------------------------
    // M E M B E R S
    //-------------------------------------------------------------------------------------
    private final static String UPDATE_COMMAND =  "event_redefine_threshold";
    /**
     * Code is the only public attribute key here; severity and threshold stay private to this
     * builder.
     */
    public final static String CODE_ATT = "code";
    private final static String SEVERITY_ATT = "severity";
    private final static String THRESHOLD_ATT = "threshold";


    /**
     * <b><u>Constructor Summary</u></b>
     *<br>Build McEventThresholdOperationXcliBuilder
     */
    public McEventThresholdOperationXcliBuilder(McEventThresholdOperation op, String xmp)
    {
        super(op, xmp);
    }


    @Override
    protected void initCommandMapping(McEventThresholdOperation op, String xmp) {

        // Redefine threshold command mapping
        addCommandMapping(op.getClass(),
                OperationsTypes.EventThresholdOperationType.UPDATE,
                CODE_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, CODE_ATT));

        // All three fields use the two-argument form, which gives no version range or flags.
        addCommandMapping(op.getClass(),
                OperationsTypes.EventThresholdOperationType.UPDATE,
                SEVERITY_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, SEVERITY_ATT));

        addCommandMapping(op.getClass(),
                OperationsTypes.EventThresholdOperationType.UPDATE,
                THRESHOLD_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, THRESHOLD_ATT));

    }


    @Override
    public Map<String, String> getMcOperationAsMap(McEventThresholdOperation op, String xmp) {
        Map<String,String> operationAsMap = new HashMap<>();

        // Severity comes from the string form of the severity level and threshold from getValue,
        // so both arrive as the strings the map requires.
        operationAsMap.put(CODE_ATT, op.getEventCode());
        operationAsMap.put(SEVERITY_ATT, op.getSeverityLevelStr());
        operationAsMap.put(THRESHOLD_ATT, op.getValue());

        return operationAsMap;

    }
}
