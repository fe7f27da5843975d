/*
 * Splits one rule operation into an ordered list of smaller rule operations built by
 * McRulesOperationFactory. canExpand allows this in two cases: an UPDATE that combines at least
 * two of rename, activation change and field changes, or an ADD whose active value is set to
 * anything other than "yes". getDirectSubOperations works out the same three flags and hands them
 * to expandAdd or expandUpdate, which append sub-operations in a fixed order.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McRuleOperation;
import com.obtaren.operationsManager.operations.McRulesOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.LinkedList;
import java.util.List;

public class McRuleOperationExpander extends McOperationExpander<McRuleOperation> {

	/**
	 * Compared with equals, so only the exact lowercase value activates a rule; any other non-null
	 * value, such as "Yes", counts as deactivation.
	 */
	public static final String YES = "yes";
	public static final String NO = "no";

	public McRuleOperationExpander(McRuleOperation operation, String systemId) {
		super(operation, systemId);
	}

	// Cases for expanding for UPDATE operation:
	// 1. Rename and other parameters changed
	// 2. Activate and other parameters changed
	// 3. Activate and rename
	// 4. Activate and other parameters changed and rename 
	@Override
	protected boolean canExpand(McRuleOperation operation, String systemId) {
		// In case active parameter is defined and is not equal yes, add rule should be followed by deactivate rule
		return operation.getOperationType().equals(OperationsTypes.RuleOperationType.UPDATE) && isMoreThenOneCommand(operation) ||
				operation.getOperationType().equals(OperationsTypes.RuleOperationType.ADD) && ((operation.getActive() != null) && !operation.getActive().equals(YES));
	}
	
	/**
	 * True when at least two of the three kinds of change are present. For example, a new name
	 * plus an active value gives true, while a new name alone gives false.
	 */
	private boolean isMoreThenOneCommand(McRuleOperation operation) {
		boolean isRename = (operation.getNewName() != null);
		boolean isActivationUpdate = (operation.getActive() != null);
		boolean isSimpleUpdate = isSimpleUpdate(operation);
        
        return (isSimpleUpdate && isActivationUpdate) || (isSimpleUpdate && isRename) || (isActivationUpdate && isRename);
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(McRuleOperation operation, String systemId) throws Exception {
		
		
		boolean isRename = (operation.getNewName() != null);
		boolean isActivationUpdate = (operation.getActive() != null);
		boolean isSimpleUpdate = isSimpleUpdate(operation);
		
		switch(operation.getOperationType()){
			case ADD:
				return expandAdd(operation, isActivationUpdate);
				
			case UPDATE:
				return expandUpdate(operation, isRename, isActivationUpdate, isSimpleUpdate);
			default:
				break;
		}
		
		// Reached for operation types other than ADD and UPDATE, which produce no sub-operations
		// here.
		return null;
	}

	
	/**
	 * Activation and field updates both refer to the rule by getName(), so the rename is appended
	 * last, after any entry that still uses the current name.
	 */
	protected List<McOperation<?>> expandUpdate(McRuleOperation operation, boolean isRename, boolean isActivationUpdate, boolean isSimpleUpdate) {
		LinkedList<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		
		if(isActivationUpdate){
			if(operation.getActive().equals(YES)){
				operations.add(McRulesOperationFactory.activateRule(operation.getName(), false));
			} else {
				// Any non-null active value other than "yes" leads here. The internal flag is
				// always false on this path, unlike in expandAdd.
				operations.add(McRulesOperationFactory.deactivateRule(operation.getName(), false));
			}
		}
		
		if(isSimpleUpdate){
			operations.add(McRulesOperationFactory.updateRule(operation.getName(), operation.getDestinations(), operation.getEscalationOnly(), operation.getEscalationRule(), operation.getEscalationTime(),
					operation.getEventCode(), operation.getExceptEventCode(), operation.getMinSeverity(), operation.getSnoozeTime()));
		}
		
		if(isRename){
			operations.add(McRulesOperationFactory.renameRule(operation.getName(),operation.getNewName()));	
		}
		
		return operations;
	}

	/**
	 * Always adds the rule first and then, if active is set and is not "yes", deactivates it. For
	 * example, active "no" gives [add, deactivate], and a null active gives [add] only.
	 */
	private List<McOperation<?>> expandAdd(McRuleOperation operation, boolean isActivationUpdate) {
		LinkedList<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		
		operations.add(McRulesOperationFactory.addRule(operation.getName(), operation.getDestinations(), operation.getEscalationOnly(),
				operation.getEscalationRule(), operation.getEscalationTime(), operation.getEventCode(), operation.getExceptEventCode(),
				operation.getMinSeverity(), operation.getSnoozeTime(), operation.isInternal()));
		if (isActivationUpdate && !operation.getActive().equals(YES)) {
			operations.add(McRulesOperationFactory.deactivateRule(operation
					.getName(), operation.isInternal()));
		}
		
		return operations;
	}

	/**
	 * True if any of the eight rule fields is non-null. Name, new name and active are not checked
	 * here.
	 */
	protected boolean isSimpleUpdate(McRuleOperation operation){
	  return ((operation.getDestinations() != null)||
              (operation.getEscalationOnly() != null)||
              (operation.getEscalationRule() != null)||
              (operation.getEscalationTime() != null)||
              (operation.getEventCode() != null)||
              (operation.getExceptEventCode() != null)||
              (operation.getMinSeverity() != null)||
              (operation.getSnoozeTime() != null));
	}
}
