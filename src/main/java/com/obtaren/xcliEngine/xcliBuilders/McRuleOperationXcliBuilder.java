/*
 * Turns a rule operation into the attribute data used to build rule commands. getMcOperationAsMap
 * copies the operation's fields into a map keyed by attribute name. initCommandMapping records,
 * for each rule operation type, which attribute goes to which command: create, delete, update,
 * rename, activate or deactivate. The same string constants key both the map entries and the
 * mappings, so changing one constant changes both sides together. The constructor only passes the
 * operation and system id on to the superclass.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McRuleOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

/**
 * Specialises the generic operation builder for McRuleOperation, using rule attribute keys and the
 * RuleOperationType values.
 */
public class McRuleOperationXcliBuilder extends McOperationXcliBuilder<McRuleOperation> {
    
    /**
     * Public, unlike the other keys, so code outside this class can refer to the rule-name
     * attribute key.
     */
    public static final String NAME_SET_ATT = "rule";
    private static final String MIN_SEVERITY_ATT = "min_severity";
    private static final String CODES_ATT = "codes";
    private static final String EXCEPT_CODES_ATT = "except_codes";
    private static final String SNOOZE_TIME_ATT = "snooze_time";
    private static final String ESCALATION_TIME_ATT = "escalation_time";
    private static final String ESCALATION_RULE_ATT = "escalation_rule";
    private static final String DESTS_ATT = "dests";
    private static final String ACTIVE_ATT = "active";
    private static final String INTERNAL_ATT = "internal";
    private static final String ESCALATION_ONLY_ATT = "escalation_only";
    /**
     * Only the rename mapping uses this key; no other operation type reads the new name.
     */
    private static final String NEW_NAME_ATT = "new_name";
    /**
     * Command names paired with attribute keys in initCommandMapping; each operation type uses one
     * or two of them.
     */
    private static final String UPDATE_COMMAND = "rule_update";
    private static final String CREATE_COMMAND = "rule_create";
    private static final String DELETE_COMMAND = "rule_delete";
    private static final String ACTIVATE_COMMAND = "rule_activate";
    private static final String DEACTIVATE_COMMAND = "rule_deactivate";
    private static final String RENAME_COMMAND = "rule_rename";


    /**
     * Takes no action of its own; both arguments go straight to the superclass constructor.
     */
    public McRuleOperationXcliBuilder(McRuleOperation operation, String systemId) {
        super(operation, systemId);
    }

    @Override
    public Map<String, String> getMcOperationAsMap(McRuleOperation op, String systemId) {
        
        // A fresh map on each call, so callers never share entries between operations. HashMap
        // keeps no insertion order.
        Map<String, String> operationAsMap = new HashMap<>();
  
        // HashMap accepts null values, so if a getter returns null the key is still present with a
        // null value rather than absent.
        operationAsMap.put(NAME_SET_ATT, op.getName());
        operationAsMap.put(NEW_NAME_ATT, op.getNewName());
        operationAsMap.put(MIN_SEVERITY_ATT, op.getMinSeverity());
        operationAsMap.put(CODES_ATT, op.getEventCode());
        operationAsMap.put(EXCEPT_CODES_ATT, op.getExceptEventCode());
        operationAsMap.put(SNOOZE_TIME_ATT, op.getSnoozeTime());
        
        // Escalations:
        operationAsMap.put(ESCALATION_RULE_ATT, op.getEscalationRule());
        // The escalation time and escalation-only flag sit next to the escalation rule because
        // they are mapped alongside it for both create and update.
        operationAsMap.put(ESCALATION_TIME_ATT, op.getEscalationTime());
        operationAsMap.put(ESCALATION_ONLY_ATT, op.getEscalationOnly());
        
        operationAsMap.put(DESTS_ATT, op.getDestinations());
        operationAsMap.put(ACTIVE_ATT, op.getActive());
        operationAsMap.put(INTERNAL_ATT, op.getInternal());
        
        // Holds one entry for each put above, eleven keys in all, whatever the operation type.
        return operationAsMap;
    }

    @Override
    protected void initCommandMapping(McRuleOperation operation, String systemId) {
            // ADD maps ten attributes to the create command. The new-name key is not among them.
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ADD, NAME_SET_ATT,
                                new McOperationFieldToCommandData(CREATE_COMMAND,NAME_SET_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ADD, MIN_SEVERITY_ATT,
                                new McOperationFieldToCommandData(CREATE_COMMAND, MIN_SEVERITY_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ADD, CODES_ATT,
                                new McOperationFieldToCommandData(CREATE_COMMAND, CODES_ATT));
            // The five-argument form, with null and two false flags, is used here and for
            // escalation rule and dests. The other create attributes use the two-argument form.
            // What the extra arguments control is defined by McOperationFieldToCommandData.
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ADD, EXCEPT_CODES_ATT,
                                new McOperationFieldToCommandData(CREATE_COMMAND, EXCEPT_CODES_ATT, null, false, false));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ADD, SNOOZE_TIME_ATT,
                                new McOperationFieldToCommandData(CREATE_COMMAND, SNOOZE_TIME_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ADD, ESCALATION_RULE_ATT,
                                new McOperationFieldToCommandData(CREATE_COMMAND, ESCALATION_RULE_ATT, null, false, false));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ADD, ESCALATION_TIME_ATT,
                                new McOperationFieldToCommandData(CREATE_COMMAND, ESCALATION_TIME_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ADD, ESCALATION_ONLY_ATT,
                                new McOperationFieldToCommandData(CREATE_COMMAND, ESCALATION_ONLY_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ADD, DESTS_ATT,
                                new McOperationFieldToCommandData(CREATE_COMMAND, DESTS_ATT, null, false, false));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ADD, INTERNAL_ATT,
                                new McOperationFieldToCommandData(CREATE_COMMAND, INTERNAL_ATT));

            // REMOVE needs only the rule name and the internal flag for the delete command.
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.REMOVE, NAME_SET_ATT,
                                new McOperationFieldToCommandData(DELETE_COMMAND, NAME_SET_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.REMOVE, INTERNAL_ATT,
                                new McOperationFieldToCommandData(DELETE_COMMAND, INTERNAL_ATT));

            // The name is mapped for update with the flags set to true, true, the same settings as
            // the rename mapping of the name below.
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, NAME_SET_ATT,
                                new McOperationFieldToCommandData(UPDATE_COMMAND, NAME_SET_ATT, null, true, true));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, MIN_SEVERITY_ATT,
                                new McOperationFieldToCommandData(UPDATE_COMMAND, MIN_SEVERITY_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, CODES_ATT,
                                new McOperationFieldToCommandData(UPDATE_COMMAND, CODES_ATT));
            // Update maps the except codes with the two-argument form, while create used the
            // five-argument form with false flags.
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, EXCEPT_CODES_ATT,
                                new McOperationFieldToCommandData(UPDATE_COMMAND, EXCEPT_CODES_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, SNOOZE_TIME_ATT,
                                new McOperationFieldToCommandData(UPDATE_COMMAND, SNOOZE_TIME_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, ESCALATION_RULE_ATT,
                                new McOperationFieldToCommandData(UPDATE_COMMAND, ESCALATION_RULE_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, ESCALATION_TIME_ATT,
                                new McOperationFieldToCommandData(UPDATE_COMMAND, ESCALATION_TIME_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, ESCALATION_ONLY_ATT,
                                new McOperationFieldToCommandData(UPDATE_COMMAND, ESCALATION_ONLY_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, DESTS_ATT,
                                new McOperationFieldToCommandData(UPDATE_COMMAND, DESTS_ATT));

            // A second mapping for the same class, UPDATE type and name key, this time to the
            // rename command. Whether both entries survive depends on how addCommandMapping stores
            // duplicate keys.
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, NAME_SET_ATT,
                                new McOperationFieldToCommandData(RENAME_COMMAND, NAME_SET_ATT, null, true, true));
            // The new name goes only to the rename command, so an update that changes the name
            // relies on this pairing.
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.UPDATE, NEW_NAME_ATT,
                                new McOperationFieldToCommandData(RENAME_COMMAND, NEW_NAME_ATT));

            // ACTIVATE and DEACTIVATE mirror REMOVE: each maps only the name and the internal
            // flag, to its own command.
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ACTIVATE, NAME_SET_ATT,
                                new McOperationFieldToCommandData(ACTIVATE_COMMAND, NAME_SET_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.ACTIVATE, INTERNAL_ATT,
                                new McOperationFieldToCommandData(ACTIVATE_COMMAND, INTERNAL_ATT));

            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.DEACTIVATE, NAME_SET_ATT,
                                new McOperationFieldToCommandData(DEACTIVATE_COMMAND, NAME_SET_ATT));
            addCommandMapping(operation.getClass(), OperationsTypes.RuleOperationType.DEACTIVATE, INTERNAL_ATT,
                                new McOperationFieldToCommandData(DEACTIVATE_COMMAND, INTERNAL_ATT));
    }

}
