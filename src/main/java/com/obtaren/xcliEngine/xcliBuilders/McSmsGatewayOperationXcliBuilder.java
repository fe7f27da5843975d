/*
 * Turns an SMS gateway operation into the attribute data used to build SMS gateway commands.
 * getMcOperationAsMap copies the gateway's name, new name, email address, subject, body, SMTP
 * gateways and priority into a map keyed by attribute name. initCommandMapping records, for each
 * simple operation type, which attributes go to the define, delete, update and rename commands.
 * The same constants key both the map and the mappings.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McSmsGatewayOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds on McSimpleObjectXcliBuilder and so uses SimpleOperationType values rather than the
 * rule-specific types.
 */
public class McSmsGatewayOperationXcliBuilder extends McSimpleObjectXcliBuilder<McSmsGatewayOperation> {

    private static final String NEW_NAME_ATT = "new_name";
    /**
     * Name key for the gateway; every operation type maps it.
     */
    private static final String NAME_SET_ATT = "smsgw";
    private static final String EMAIL_ADDRESS_ATT = "email_address";
    /**
     * Key for the SMTP gateways the SMS gateway uses, sent on both define and update.
     */
    private static final String GATEWAYS_SET_ATT = "smtpgw";
    private static final String EMAIL_BODY_ATT = "email_body";
    private static final String SUBJECT_LINE_ATT = "subject_line";
    private static final String PRIORITY_ATT = "priority";
    private static final String CREATE_COMMAND = "smsgw_define";
    private static final String UPDATE_COMMAND = "smsgw_update";
    private static final String DELETE_COMMAND = "smsgw_delete";
    private static final String RENAME_COMMAND = "smsgw_rename";


    public McSmsGatewayOperationXcliBuilder(McSmsGatewayOperation operation, String systemId) {
        super(operation, systemId);
    }

    @Override
    public Map<String, String> getMcOperationAsMap(McSmsGatewayOperation op, String systemId) {
        
        // A new map per call. An entry exists for each key even when the getter returns null.
        Map<String, String> operationAsMap = new HashMap<>();
  
        operationAsMap.put(NAME_SET_ATT, op.getName());
        operationAsMap.put(NEW_NAME_ATT, op.getNewName());
        operationAsMap.put(EMAIL_ADDRESS_ATT, op.getEmailAddress());
        operationAsMap.put(SUBJECT_LINE_ATT, op.getSubjectLine());
        operationAsMap.put(EMAIL_BODY_ATT, op.getEmailBody());
        operationAsMap.put(GATEWAYS_SET_ATT, op.getGateways());
        operationAsMap.put(PRIORITY_ATT, op.getPriority());
        
        return operationAsMap;
    }

    @Override
    protected void initCommandMapping(McSmsGatewayOperation operation, String systemId) {
        // ADD maps five attributes to the define command, all with the two-argument form.
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.ADD, NAME_SET_ATT,
                            new McOperationFieldToCommandData(CREATE_COMMAND, NAME_SET_ATT));
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.ADD, EMAIL_ADDRESS_ATT,
                            new McOperationFieldToCommandData(CREATE_COMMAND, EMAIL_ADDRESS_ATT));
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.ADD, SUBJECT_LINE_ATT,
                            new McOperationFieldToCommandData(CREATE_COMMAND, SUBJECT_LINE_ATT));
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.ADD, EMAIL_BODY_ATT,
                            new McOperationFieldToCommandData(CREATE_COMMAND, EMAIL_BODY_ATT));
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.ADD, GATEWAYS_SET_ATT,
                            new McOperationFieldToCommandData(CREATE_COMMAND, GATEWAYS_SET_ATT));
        // REMOVE needs only the gateway name for the delete command.
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.REMOVE, NAME_SET_ATT,
                            new McOperationFieldToCommandData(DELETE_COMMAND, NAME_SET_ATT));
        // The name is mapped for update with the null, true, true settings, the same settings as
        // the rename mapping of the name below.
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.UPDATE, NAME_SET_ATT,
                            new McOperationFieldToCommandData(UPDATE_COMMAND, NAME_SET_ATT, null, true, true));
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.UPDATE, EMAIL_ADDRESS_ATT,
                            new McOperationFieldToCommandData(UPDATE_COMMAND, EMAIL_ADDRESS_ATT));
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.UPDATE, SUBJECT_LINE_ATT,
                            new McOperationFieldToCommandData(UPDATE_COMMAND, SUBJECT_LINE_ATT));
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.UPDATE, EMAIL_BODY_ATT,
                            new McOperationFieldToCommandData(UPDATE_COMMAND, EMAIL_BODY_ATT));
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.UPDATE, GATEWAYS_SET_ATT,
                            new McOperationFieldToCommandData(UPDATE_COMMAND, GATEWAYS_SET_ATT));
        // Maps the same class, UPDATE type and name key again, now to the rename command. The
        // outcome for repeated keys rests with addCommandMapping.
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.UPDATE, NAME_SET_ATT,
                            new McOperationFieldToCommandData(RENAME_COMMAND, NAME_SET_ATT, null, true, true));
        // The new name is used only by rename, together with the current name mapped above.
        addCommandMapping(operation.getClass(), OperationsTypes.SimpleOperationType.UPDATE, NEW_NAME_ATT,
                            new McOperationFieldToCommandData(RENAME_COMMAND, NEW_NAME_ATT));
    }

}
