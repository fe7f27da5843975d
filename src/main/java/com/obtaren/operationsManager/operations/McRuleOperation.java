/*
 * Rule operation holding its name, minimum severity, event codes, destinations and its escalation,
 * snooze and active settings as raw strings copied by initOperation; no value is parsed or
 * validated here. After filling, doAdditionalInitTask drops the escalation time when no escalation
 * rule is present. The new name carries no Attribute and is set only through its protected setter.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.RuleOperationType;

public class McRuleOperation extends McOperation<RuleOperationType> {

    private static final long serialVersionUID = 1L;

    private static final String NAME_ATT = "name";
    /**
     * Public and bound to no field here, so initOperation does not read the rule key for this
     * class's fields.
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
    private static final String ESCALATION_ONLY_ATT = "escalation_only";
  
    /**
     * None of these keys contains a tilde, so each is read from the top level of the map; a
     * non-String value there leaves the field null, because the missing second path segment throws
     * and is swallowed.
     */
    @Attribute(NAME_ATT)
    protected String name = null;
    
    @Attribute(MIN_SEVERITY_ATT)
    protected String minSeverity = null;
    
    @Attribute(CODES_ATT)
    protected String eventCode = null;
    
    @Attribute(EXCEPT_CODES_ATT)
    protected String exceptEventCode = null;
    
    @Attribute(DESTS_ATT)
    protected String destinations = null;
    
    @Attribute(ESCALATION_RULE_ATT)
    protected String escalationRule = null;
    
    @Attribute(ESCALATION_TIME_ATT)
    protected String escalationTime = null;
    
    @Attribute(ESCALATION_ONLY_ATT)
    protected String escalationOnly = null;
    
    @Attribute(SNOOZE_TIME_ATT)
    protected String snoozeTime = null;
    
    @Attribute(ACTIVE_ATT)
    protected String active = null;

    protected String newName = null;


    public McRuleOperation(RuleOperationType operation) {
        super(operation);
    }

    public String getNewName() {
        return newName;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public String getMinSeverity() {
        return minSeverity;
    }

    protected void setMinSeverity(String minSeverity) {
        this.minSeverity = minSeverity;
    }

    public String getEventCode() {
        return eventCode;
    }

    protected void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getExceptEventCode() {
        return exceptEventCode;
    }

    protected void setExceptEventCode(String exceptEventCode) {
        this.exceptEventCode = exceptEventCode;
    }

    public String getDestinations() {
        return destinations;
    }

    protected void setDestinations(String destinations) {
        this.destinations = destinations;
    }

    public String getEscalationRule() {
        return escalationRule;
    }

    protected void setEscalationRule(String escalationRule) {
        this.escalationRule = escalationRule;
    }

    public String getEscalationTime() {
        return escalationTime;
    }

    protected void setEscalationTime(String escalationTime) {
        this.escalationTime = escalationTime;
    }


    public String getEscalationOnly() {
        return escalationOnly;
    }

    protected void setEscalationOnly(String escalationOnly) {
        this.escalationOnly = escalationOnly;
    }

    public String getSnoozeTime() {
        return snoozeTime;
    }

    protected void setSnoozeTime(String snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    public String getActive() {
        return active;
    }

    protected void setActive(String active) {
        this.active = active;
    }
    
    protected void setNewName(String newName) {
        this.newName = newName;
    }

    @Override
    protected void doAdditionalInitTask() {
        // Calls the base hook first; it is empty in McOperation.
        super.doAdditionalInitTask();
        
        // With escalation_time "30" and a missing or empty escalation_rule, escalationTime is null
        // after init, while any non-empty rule keeps "30"; this check runs only from the hook, so
        // later calls to the protected setters do not repeat it.
        if(escalationRule ==  null || escalationRule.isEmpty())
        {   
            escalationTime = null;
        }
    }
}
