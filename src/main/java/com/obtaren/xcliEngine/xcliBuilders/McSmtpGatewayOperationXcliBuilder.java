/*
 * Translates an SMTP gateway operation into xcli command parameters. initCommandMapping registers,
 * for each simple operation type (ADD, REMOVE, UPDATE) and each field key, the command and
 * parameter that field feeds. getMcOperationAsMap pulls the operation's values into a map under
 * those same keys. Creation goes to smtpgw_define and removal to smtpgw_delete, while an update is
 * registered against both smtpgw_update and smtpgw_rename. Each mapping here uses its key string
 * as the parameter name too, so a key and its parameter must change together.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McSmtpGatewayOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

/**
 * An operation builder for SMTP gateway related commands
 */
public class McSmtpGatewayOperationXcliBuilder
        extends McSimpleObjectXcliBuilder<McSmtpGatewayOperation> {

    /**
     * The *_ATT strings are both the keys written by getMcOperationAsMap and the parameter names
     * in the mappings. The *_COMMAND strings are the command names that get emitted.
     */
    private static final String NEW_NAME_ATT = "new_name";
    private static final String NAME_SET_ATT = "smtpgw";
    private static final String ADDRESS_ATT = "address";
    private static final String FROM_ADDRESS_ATT = "from_address";
    private static final String REPLY_TO_ADDRESS_ATT = "reply_to_address";
    private static final String PRIORITY_ATT = "priority";
    private static final String INTERNAL_ATT = "internal";
    private static final String CREATE_COMMAND = "smtpgw_define";
    private static final String UPDATE_COMMAND = "smtpgw_update";
    private static final String DELETE_COMMAND = "smtpgw_delete";
    private static final String RENAME_COMMAND = "smtpgw_rename";

    public McSmtpGatewayOperationXcliBuilder(McSmtpGatewayOperation operation, String systemId) {
        super(operation, systemId);
    }

    @Override
    protected void initCommandMapping(McSmtpGatewayOperation operation, String systemId) {
        // ADD maps five keys (smtpgw, address, from_address, reply_to_address, internal) onto
        // smtpgw_define, one key-to-parameter pair per call.
        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD,
                NAME_SET_ATT,
                new McOperationFieldToCommandData(CREATE_COMMAND, NAME_SET_ATT));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD,
                ADDRESS_ATT,
                new McOperationFieldToCommandData(CREATE_COMMAND, ADDRESS_ATT));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD,
                FROM_ADDRESS_ATT,
                new McOperationFieldToCommandData(CREATE_COMMAND, FROM_ADDRESS_ATT));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD,
                REPLY_TO_ADDRESS_ATT,
                new McOperationFieldToCommandData(CREATE_COMMAND, REPLY_TO_ADDRESS_ATT));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD,
                INTERNAL_ATT,
                new McOperationFieldToCommandData(CREATE_COMMAND, INTERNAL_ATT));

        // REMOVE sends the gateway name and the internal value to smtpgw_delete.
        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.REMOVE,
                NAME_SET_ATT,
                new McOperationFieldToCommandData(DELETE_COMMAND, NAME_SET_ATT));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.REMOVE,
                INTERNAL_ATT,
                new McOperationFieldToCommandData(DELETE_COMMAND, INTERNAL_ATT));

        // The name key is registered for UPDATE with no version range and both flags set true,
        // unlike the plain two-argument mappings. The rename mapping below uses the same form.
        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE,
                NAME_SET_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, NAME_SET_ATT, null, true, true));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE,
                ADDRESS_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, ADDRESS_ATT));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE,
                FROM_ADDRESS_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, FROM_ADDRESS_ATT));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE,
                REPLY_TO_ADDRESS_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, REPLY_TO_ADDRESS_ATT));

        // A second UPDATE mapping on the same name key targets smtpgw_rename, so the name of one
        // UPDATE operation feeds both the update and the rename commands. The new_name key
        // supplies the rename's target.
        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE,
                NAME_SET_ATT,
                new McOperationFieldToCommandData(RENAME_COMMAND, NAME_SET_ATT, null, true, true));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE,
                NEW_NAME_ATT,
                new McOperationFieldToCommandData(RENAME_COMMAND, NEW_NAME_ATT));
    }

    /**
     * Builds a fresh map on each call, keyed by the attribute constants. HashMap accepts null
     * values, so a getter that returns null is stored as a null entry rather than left out.
     */
    @Override
    public Map<String, String> getMcOperationAsMap(McSmtpGatewayOperation op, String systemId) {
        Map<String, String> operationAsMap = new HashMap<>();

        operationAsMap.put(NAME_SET_ATT, op.getName());
        operationAsMap.put(NEW_NAME_ATT, op.getNewName());
        operationAsMap.put(ADDRESS_ATT, op.getAddress());
        operationAsMap.put(FROM_ADDRESS_ATT, op.getFromAddress());
        operationAsMap.put(REPLY_TO_ADDRESS_ATT, op.getReplyToAddress());
        operationAsMap.put(PRIORITY_ATT, op.getPriority());
        operationAsMap.put(INTERNAL_ATT, op.getInternal());

        return operationAsMap;
    }
}
