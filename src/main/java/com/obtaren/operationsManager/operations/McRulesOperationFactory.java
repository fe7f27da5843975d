/*
 * Builds rule operations through static methods. Each one creates a McRuleOperation, or a
 * McRulesFullConfigOperation for the full-config copy, tags it with an OperationsTypes constant
 * and fills it through setters. Shorter overloads delegate to the widest one of their kind with
 * null for the missing fields, so the UPDATE and ADD setter sequences each exist once. Values are
 * stored as given, without parsing or checks.
 */
package com.obtaren.operationsManager.operations;

public class McRulesOperationFactory {

	/** update rule by rule name */
	public static McRuleOperation updateRule(String name, String destinations, String escalationOnly,
			String escalationRule, String escalationTime, String eventCode, String exceptEventCode, String minSeverity,
			String snoozeTime) {
		// Passes null for active and newName, so those fields of the result stay null.
		return updateRule(name, destinations, escalationOnly, escalationRule, escalationTime, eventCode, exceptEventCode,
				minSeverity, snoozeTime, null, null);
	}

	/** update rule by rule name */
	public static McRuleOperation updateRule(String name, String destinations, String escalationOnly,
			String escalationRule, String escalationTime, String eventCode, String exceptEventCode, String minSeverity,
			String snoozeTime,String active,String newName) {
		McRuleOperation op = new McRuleOperation(OperationsTypes.RuleOperationType.UPDATE);
		op.setName(name);
		op.setDestinations(destinations);
		op.setEscalationOnly(escalationOnly);
		op.setEscalationRule(escalationRule);
		op.setEscalationTime(escalationTime);
		op.setEventCode(eventCode);
		op.setExceptEventCode(exceptEventCode);
		op.setMinSeverity(minSeverity);
		op.setSnoozeTime(snoozeTime);
		// These last two arguments have no counterpart in the nine-argument overload; renameRule
		// reaches newName by passing null for every other field.
		op.setActive(active);
		op.setNewName(newName);
		return op;
	}

	/** rename a rule, get rule by rule name */
	public static McRuleOperation renameRule(String name, String newName) {
		// Example: renameRule("a", "b") gives an UPDATE operation with name "a", newName "b" and
		// the other nine strings null.
		return updateRule(name, null, null, null, null, null, null, null, null,null,newName);
	}

	public static McRuleOperation addRule(String name, String destinations, String escalationOnly,
			String escalationRule, String escalationTime, String eventCode, String exceptEventCode, String minSeverity,
			String snoozeTime,String active,boolean internal) {
		McRuleOperation op = new McRuleOperation(OperationsTypes.RuleOperationType.ADD);
		op.setName(name);
		op.setDestinations(destinations);
		op.setEscalationOnly(escalationOnly);
		op.setEscalationRule(escalationRule);
		op.setEscalationTime(escalationTime);
		op.setEventCode(eventCode);
		op.setExceptEventCode(exceptEventCode);
		op.setMinSeverity(minSeverity);
		op.setSnoozeTime(snoozeTime);
		op.setActive(active);
		// Unlike updateRule, the ADD path sets the internal flag but never sets newName.
		op.setInternal(internal);
		return op;
	}

	/** add a new rule */
	public static McRuleOperation addRule(String name, String destinations, String escalationOnly,
			String escalationRule, String escalationTime, String eventCode, String exceptEventCode, String minSeverity,
			String snoozeTime,boolean internal) {
		// Only active differs from calling the wider overload directly: it is passed as null.
		return addRule(name, destinations, escalationOnly, escalationRule, escalationTime, eventCode, exceptEventCode,
				minSeverity, snoozeTime, null,internal);
	}

	/** activate a rule by rule name */
	public static McRuleOperation activateRule(String name,boolean internal) {
		// Activate, deactivate and delete build the same shape, a name plus the internal flag, and
		// differ only in the type constant.
		McRuleOperation op = new McRuleOperation(OperationsTypes.RuleOperationType.ACTIVATE);
		op.setName(name);
		op.setInternal(internal);
		return op;
	}

	/** deactivate a rule by rule name */
	public static McRuleOperation deactivateRule(String name,boolean internal) {
		McRuleOperation op = new McRuleOperation(OperationsTypes.RuleOperationType.DEACTIVATE);
		op.setName(name);
		op.setInternal(internal);
		return op;
	}

	/** delete a rule by rule name */
	public static McRuleOperation deleteRule(String name,boolean internal) {
		McRuleOperation op = new McRuleOperation(OperationsTypes.RuleOperationType.REMOVE);
		op.setName(name);
		op.setInternal(internal);
		return op;
	}
	
	/** copy full rules configuration from source system */
	public static McRulesFullConfigOperation copyFullConfig(String sourceSystemId,boolean internal) {
		// Keyed by a source system id rather than a rule name, and typed by
		// RulesFullConfigOperationType instead of RuleOperationType.
		McRulesFullConfigOperation operation = new McRulesFullConfigOperation(OperationsTypes.RulesFullConfigOperationType.COPY);
		operation.setSourceSystemId(sourceSystemId);
		operation.setInternal(internal);
		return operation;
	}

}
