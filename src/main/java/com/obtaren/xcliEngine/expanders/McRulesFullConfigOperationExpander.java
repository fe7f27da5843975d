/*
 * Replaces the rule and notification configuration of a target system with that of a source
 * system. It expands one operation into delete operations for every object read from the target
 * and create operations for every object read from the source. A boolean from the operation picks
 * one of two type sets: internal rules, SMTP gateways and destinations, or the external rules, SMS
 * and SMTP gateways, destinations and destination groups. Each private helper appends to one
 * shared list, so the call order in getDirectSubOperations fixes the order of the result. Rules
 * are ordered by their escalation links and created inactive, with activations added last.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.operationsManager.operations.McDestinationGroupOperation;
import com.obtaren.operationsManager.operations.McDestinationOperation;
import com.obtaren.operationsManager.operations.McDestinationOperationFactory;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McRuleOperation;
import com.obtaren.operationsManager.operations.McRulesFullConfigOperation;
import com.obtaren.operationsManager.operations.McRulesOperationFactory;
import com.obtaren.operationsManager.operations.McSmsGatewayOperation;
import com.obtaren.operationsManager.operations.McSmsGatewayOperationFactory;
import com.obtaren.operationsManager.operations.McSmtpGatewayOperation;
import com.obtaren.operationsManager.operations.McSmtpGatewayOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class McRulesFullConfigOperationExpander extends McOperationExpander<McRulesFullConfigOperation> {

	// Consts
	private static final String RULE = "RULE";
	private static final String SMSGW = "SMSGW";
	private static final String SMTPGW = "SMTPGW";
	
	private static final String DEST = "DEST";
	private static final String DESTINATION_GROUP = "DESTINATION_GROUP";
	
	/**
	 * DOMAIN objects are read only to test whether a system is multi-tenant.
	 */
	private static final String DOMAIN = "DOMAIN";
	
	// Internal rules, destinations and gateways and their counterparts - INTERNAL_*
	private static final String INTERNAL_RULE = "INTERNAL_RULE";
	private static final String INTERNAL_SMTPGW = "INTERNAL_SMTPGW";
	private static final String INTERNAL_DEST = "INTERNAL_DEST";

	
	// Constructor
	public McRulesFullConfigOperationExpander(McRulesFullConfigOperation operation, String systemId) {
		
		super(operation, systemId);
	}


	@Override
	protected boolean canExpand(McRulesFullConfigOperation operation,String systemId) {
		
		// Every operation of this type is expanded; the cases that need no work return an empty
		// list from getDirectSubOperations instead.
		return true;
	}


	@SuppressWarnings("unchecked")
	@Override
	protected List<McOperation<?>> getDirectSubOperations( McRulesFullConfigOperation operation, String systemId) throws Exception {
		
		List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		
		boolean internal = operation.isInternal();
		
		// Nothing to do when source and destination system are the same,
		// or for non-internal objects on a multi-tenant system
		if( systemId.equals(operation.getSourceSystemId()) || (isMultiTenantSystem(systemId, operation.getUserContext()) && !internal)){
			return operations;
		}
		
		// On multi-tenant systems avoid duplication of external objects while 
		// handling internal objects
		// This is actually done by doing removeAll before addAll

		// Get all the object lists
		List<String> objectTypes = new LinkedList<String>();
		
		if(internal){
			objectTypes.add(INTERNAL_RULE);
			objectTypes.add(INTERNAL_SMTPGW);
			objectTypes.add(INTERNAL_DEST);
		} else {
			objectTypes.add(RULE);
			objectTypes.add(SMSGW);
			objectTypes.add(SMTPGW);
			objectTypes.add(DEST);
			objectTypes.add(DESTINATION_GROUP);
		}
		
		// Both reads use the same type list and user context: the target's objects feed the
		// deletions and the source's objects feed the creations. Each helper looks up its own type
		// key in these maps.
		Map<String,List<Map<String,Object>>> localObjectsByType = McExecutorPool.getInstance().getExecutionService().getObjects(operation.getUserContext(), systemId, objectTypes);
		Map<String,List<Map<String,Object>>> sourceObjectsByType = McExecutorPool.getInstance().getExecutionService().getObjects(operation.getUserContext(), operation.getSourceSystemId(), objectTypes);
		
		// Order of creating object (first delete all objects and then create all objects)
		// Global:
		// 1. Delete all rules
		// 2. Delete all destinations groups
		// 3. Delete all destinations
		// 4. Delete SMS gateways
		// 5. Delete SMTP gateways
		// 6. Create all smtp gateways
		// 7. Create all sms gateways
		// 8. Create all destinations
		// 9. Create all destinations groups (not on multi-tenant systems)
		// 10. Create all rules
		// 11. Activate those active rules
		
		getDeleteAllRulesOperations(operations,localObjectsByType,internal);
		
		// The rule deletion call above must stay first, because it inserts at index 0 of the
		// shared list; any operation added before it would end up behind the rule deletions.
		getDeleteAllDestinationGroupsOperations(operations, localObjectsByType,internal);
		getDeleteAllDestinationOperations(operations, localObjectsByType,internal);
		getDeleteAllSmsGatewayOperations(operations, localObjectsByType,internal);
		getDeleteAllSmtpGatewayOperations(operations, localObjectsByType,internal);
		
		// Creation roughly reverses deletion, so gateways come before the destinations that are
		// given gateway lists, and destinations come before the groups and rules that are given
		// destination lists.
		getAllCreateSmtpGatewayOperations(operations, sourceObjectsByType,internal);
		getAllCreateSmsGatewayOperations(operations, sourceObjectsByType,internal);
		getAllCreateDestinationOperations(operations, sourceObjectsByType,internal);
		getAllCreateDestinationGroupOperations(operations, sourceObjectsByType,internal);
		getAllCreateRuleOperations(operations, sourceObjectsByType,internal);
		
		return operations;
		
	}


	// Private methods
	
	// Return true if the system id represents a multi-tenant system
	private boolean isMultiTenantSystem(String systemId,Object userContext){
		
		try {
			// Get domain objects
			List<String> objectTypes = new LinkedList<String>();
			
			objectTypes.add(DOMAIN);
			
			Map<String,List<Map<String,Object>>> localObjectsByType;
			localObjectsByType = McExecutorPool.getInstance().getExecutionService().getObjects(userContext, systemId, objectTypes);
			
			// True when the DOMAIN list is non-empty. Any exception, including a
			// NullPointerException when the map has no DOMAIN entry, makes the system count as not
			// multi-tenant.
			return !(localObjectsByType.get(DOMAIN).isEmpty());
			
		} catch (Exception e) {
			
			return false;
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private void getAllCreateRuleOperations(
			List<McOperation<?>> operations, Map<String, List<Map<String, Object>>> sourceObjectsByType ,boolean internal) {
		
		List<Map<String, Object>> objects = sourceObjectsByType.get(internal?INTERNAL_RULE:RULE);
		
		// One operation instance is re-initialised from each source map and used only to read
		// fields; every queued operation is a new one built by the factory.
		McRuleOperation tempOp = new McRuleOperation(OperationsTypes.RuleOperationType.ADD); 
		Set<String> activatedRules = new HashSet<String>();
		List<McRuleOperation> realActivationOperations = new LinkedList<McRuleOperation>();
		Map<String , String> rulesDependency = new HashMap<String, String>();
		Map<String , McRuleOperation> rulesByName = new HashMap<String, McRuleOperation>();
		
		// Add rules with no dependencies and store the ones that have them
		for (Map<String, Object> object : objects) {
			
			tempOp.initOperation(object);
			// Active state is recorded by name here, but each rule is created with NO and
			// activated by a separate operation later.
			if(tempOp.getActive().equals(McRuleOperationExpander.YES)){
				activatedRules.add(tempOp.getName());
			}
			// A rule with a non-empty escalation rule is held back in rulesDependency (name to
			// escalation rule) and rulesByName until its escalation rule has been queued.
			if((tempOp.getEscalationRule() != null) && !tempOp.getEscalationRule().isEmpty()){
				rulesDependency.put(tempOp.getName(), tempOp.getEscalationRule());
				rulesByName.put(tempOp.getName(),McRulesOperationFactory.addRule(tempOp.getName(), tempOp.getDestinations(), tempOp.getEscalationOnly(), tempOp.getEscalationRule(), tempOp.getEscalationTime(),
						tempOp.getEventCode(), tempOp.getExceptEventCode(), tempOp.getMinSeverity(), tempOp.getSnoozeTime(),McRuleOperationExpander.NO,internal));
			} else {
				operations.add(McRulesOperationFactory.addRule(tempOp.getName(), tempOp.getDestinations(), tempOp.getEscalationOnly(), tempOp.getEscalationRule(), tempOp.getEscalationTime(),
						tempOp.getEventCode(), tempOp.getExceptEventCode(), tempOp.getMinSeverity(), tempOp.getSnoozeTime(),McRuleOperationExpander.NO,internal));
				if(tempOp.getActive().equals(McRuleOperationExpander.YES)){
					realActivationOperations.add(McRulesOperationFactory.activateRule(tempOp.getName(),internal));	
				}
			}
		}
		
		// Add rules by dependency 
		Set<String> names=rulesDependency.keySet();
		Iterator<String> it;
		String name;
		// Each pass queues every held rule whose escalation rule is no longer a key in
		// rulesDependency. That is, the escalation rule had none of its own, was already queued,
		// or is not in the source set. Example: with rule1 escalating to rule2 and rule2 to rule3,
		// rule3 is queued in the loop above, rule2 in a pass here, and rule1 in the same or the
		// next pass. Each rule thus follows the rule it escalates to.
		while(!names.isEmpty()){
			it = names.iterator(); 
			while(it.hasNext()){
				name = it.next();
				if(!rulesDependency.containsKey(rulesDependency.get(name))){
					// Our dependency added
					operations.add(rulesByName.get(name));
					if(activatedRules.contains(name)){
						realActivationOperations.add(McRulesOperationFactory.activateRule(name,internal));
					}
					// Removing through the key-set iterator keeps the iteration valid while the
					// map shrinks.
					it.remove();
					rulesDependency.remove(name);
					rulesByName.remove(name);
				}
			}
		}
		
		// Activations go after every rule creation, in the order the rules were queued.
		operations.addAll(realActivationOperations);
	}


	@SuppressWarnings("unchecked")
	private void getAllCreateDestinationGroupOperations(
			List<McOperation<?>> operations, Map<String, List<Map<String, Object>>> sourceObjectsByType,boolean internal) {
		
		// Destination groups are neither created nor deleted in internal mode.
		if (internal){
			return;
		}
		
		List<Map<String, Object>> objects = sourceObjectsByType.get(DESTINATION_GROUP);
		
		McDestinationGroupOperation tempOp = new McDestinationGroupOperation(OperationsTypes.SimpleOperationType.ADD); 
		
		for (Map<String, Object> object : objects) {
			tempOp.initOperation(object);
			operations.add(McDestinationOperationFactory.addDestinationGroup(tempOp.getName(), tempOp.getDestinations()));
		}
		
	}


	@SuppressWarnings("unchecked")
	private void getAllCreateDestinationOperations(List<McOperation<?>> operations,
			Map<String, List<Map<String, Object>>> sourceObjectsByType,boolean internal) {
		
		// The internal flag both picks the type key and is passed on to the factory, as for rules
		// and SMTP gateways.
		List<Map<String, Object>> objects = sourceObjectsByType.get(internal?INTERNAL_DEST:DEST);
		
		McDestinationOperation tempOp = new McDestinationOperation(OperationsTypes.DestinationOperationType.ADD); 
		
		for (Map<String, Object> object : objects) {
			tempOp.initOperation(object);
			operations.add(McDestinationOperationFactory.addDestination(
							tempOp.getName(), 
							tempOp.getType(), 
							tempOp.getSnmpManager(), 
							tempOp.getEmailAddress(), 
							tempOp.getUser(),
							tempOp.getAreaCode(),
							tempOp.getNumber(),
							tempOp.getGateways(),
							tempOp.getHeartbeatTestHour(),
							tempOp.getHeartbeatTestDays(),
							internal));
		}		
	}


	@SuppressWarnings("unchecked")
	private void getAllCreateSmsGatewayOperations(List<McOperation<?>> operations,
			Map<String, List<Map<String, Object>>> sourceObjectsByType, boolean internal) {
		
		// SMS gateways have no internal type key, so internal mode creates none.
		if(internal){
			return;
		}
		
		List<McSmsGatewayOperation> tempOperations = new LinkedList<McSmsGatewayOperation>();
		
		List<Map<String, Object>> objects = sourceObjectsByType.get(SMSGW);
		
		McSmsGatewayOperation tempOp = new McSmsGatewayOperation(OperationsTypes.SimpleOperationType.ADD); 
		
		for (Map<String, Object> object : objects) {
			tempOp.initOperation(object);
			McSmsGatewayOperation op = McSmsGatewayOperationFactory.create(
					tempOp.getName(), 
					tempOp.getEmailAddress(), 
					tempOp.getSubjectLine(), 
					tempOp.getEmailBody(),
					tempOp.getGateways(),
					tempOp.getPriority());
			
			tempOperations.add(op);
		}
		
		Collections.sort(tempOperations, new Comparator<McSmsGatewayOperation>(){
			@Override
			public int compare(McSmsGatewayOperation op1, McSmsGatewayOperation op2) {
				
				// Priorities are strings compared as integers, ascending: "2" sorts before "10",
				// which a string comparison would reverse. A non-numeric priority makes parseInt
				// throw NumberFormatException out of the sort.
				return Integer.compare(Integer.parseInt(op1.getPriority()), Integer.parseInt(op2.getPriority()));
				
			}
		});
		
		operations.addAll(tempOperations);
	}


	@SuppressWarnings("unchecked")
	private void getAllCreateSmtpGatewayOperations(List<McOperation<?>> operations,
			Map<String, List<Map<String, Object>>> sourceObjectsByType, boolean internal) {
				
		List<McSmtpGatewayOperation> tempOperations = new LinkedList<McSmtpGatewayOperation>();
		
		List<Map<String, Object>> objects = sourceObjectsByType.get(internal?INTERNAL_SMTPGW:SMTPGW);
		
		McSmtpGatewayOperation tempOp = new McSmtpGatewayOperation(OperationsTypes.SimpleOperationType.ADD); 
		
		for (Map<String, Object> object : objects) {
			tempOp.initOperation(object);
			McSmtpGatewayOperation op = McSmtpGatewayOperationFactory.create(
					tempOp.getName(), 
					tempOp.getAddress(), 
					tempOp.getReplyToAddress(), 
					tempOp.getFromAddress(), 
					tempOp.getPriority(),
					internal);
			tempOperations.add(op);
		}
		
		Collections.sort(tempOperations, new Comparator<McSmtpGatewayOperation>(){
			@Override
			public int compare(McSmtpGatewayOperation op1, McSmtpGatewayOperation op2) {
				
				// Same ascending numeric priority order as for SMS gateways, applied in internal
				// and external mode alike.
				return Integer.compare(Integer.parseInt(op1.getPriority()), Integer.parseInt(op2.getPriority()));
				
			}
		});
		
		operations.addAll(tempOperations);	
	}


	@SuppressWarnings("unchecked")
	private void getDeleteAllSmtpGatewayOperations(
			List<McOperation<?>> operations,
			Map<String, List<Map<String, Object>>> localObjectsByType, boolean internal) {
		
		List<Map<String, Object>> objects = localObjectsByType.get(internal?INTERNAL_SMTPGW:SMTPGW);
		
		McSmtpGatewayOperation tempOp = new McSmtpGatewayOperation(OperationsTypes.SimpleOperationType.REMOVE); 
		
		for (Map<String, Object> object : objects) {
			tempOp.initOperation(object);
			operations.add(McSmtpGatewayOperationFactory.delete(tempOp.getName(),internal));
		}
	}


	@SuppressWarnings("unchecked")
	private void getDeleteAllSmsGatewayOperations(
			List<McOperation<?>> operations,
			Map<String, List<Map<String, Object>>> localObjectsByType, boolean internal) {
		
		// As on creation, SMS gateways are skipped in internal mode.
		if(internal){
			return;
		}
		
		List<Map<String, Object>> objects = localObjectsByType.get(SMSGW);
		
		McSmsGatewayOperation tempOp = new McSmsGatewayOperation(OperationsTypes.SimpleOperationType.REMOVE); 
		
		for (Map<String, Object> object : objects) {
			tempOp.initOperation(object);
			operations.add(McSmsGatewayOperationFactory.delete(tempOp.getName()));
		}
	}


	@SuppressWarnings("unchecked")
	private void getDeleteAllDestinationOperations(
			List<McOperation<?>> operations,
			Map<String, List<Map<String, Object>>> localObjectsByType, boolean internal) {
		
		List<Map<String, Object>> objects = localObjectsByType.get(internal?INTERNAL_DEST:DEST);
		
		McDestinationOperation tempOp = new McDestinationOperation(OperationsTypes.DestinationOperationType.REMOVE); 
		
		for (Map<String, Object> object : objects) {
			tempOp.initOperation(object);
			operations.add(McDestinationOperationFactory.removeDestination(tempOp.getName(), internal));
		}
	}


	@SuppressWarnings("unchecked")
	private void getDeleteAllRulesOperations(
			final List<McOperation<?>> operations,
			Map<String, List<Map<String, Object>>> localObjectsByType, boolean internal) {
		
		List<Map<String, Object>> objects = localObjectsByType.get(internal?INTERNAL_RULE:RULE);
		
		
		// Deactivations are collected separately and prepended at the end, so the rule part of the
		// list holds every deactivation first and then every deletion.
		List<McOperation<?>> deactivateOperations = new LinkedList<McOperation<?>>();
		
		Map<String , String> rulesDependency = new HashMap<String, String>();
		
		// Delete rules with no dependencies and store the ones that have them
		for (Map<String, Object> object : objects) {
			
			McRuleOperation tempOp = new McRuleOperation(OperationsTypes.RuleOperationType.REMOVE); 
			tempOp.initOperation(object);
						
			// Rules without an escalation rule are deleted in read order right away; those with
			// one wait in rulesDependency.
			if((tempOp.getEscalationRule() != null) && !tempOp.getEscalationRule().isEmpty()){
				rulesDependency.put(tempOp.getName(), tempOp.getEscalationRule());
			} else {

				deactivateOperations.add(McRulesOperationFactory.deactivateRule(tempOp.getName(),internal));
				operations.add(McRulesOperationFactory.deleteRule(tempOp.getName(),internal));	
			}
		}
		
		// Delete rules by dependency 
		Set<String> names=rulesDependency.keySet();
		Iterator<String> it;
		String name;
		while(!names.isEmpty()){
			it = names.iterator(); 
			while(it.hasNext()){
				name = it.next();
				// Same readiness test as on creation, but the delete goes to index 0. In the chain
				// rule1 to rule2 to rule3, rule3 is appended first, then rule2 and rule1 go in
				// front, giving rule1, rule2, rule3. Each rule is thus deleted before the rule it
				// escalates to, and all held rules precede the ones deleted in the loop above.
				if(!rulesDependency.containsKey(rulesDependency.get(name))){
					// Our dependency handled
					deactivateOperations.add(0,McRulesOperationFactory.deactivateRule(name,internal));
					operations.add(0,McRulesOperationFactory.deleteRule(name,internal));	
					it.remove();
					rulesDependency.remove(name);
				}
			}
		}
		
		// put deactivation operations before delete operations
		operations.addAll(0, deactivateOperations);
	}

	@SuppressWarnings("unchecked")
	private void getDeleteAllDestinationGroupsOperations(
			List<McOperation<?>> operations,
			Map<String, List<Map<String, Object>>> localObjectsByType, boolean internal) {
		
		// Destination groups exist only in external mode, so internal mode deletes none.
		if (internal){
			return;
		}
		
		List<Map<String, Object>> objects = localObjectsByType.get(DESTINATION_GROUP);
		
		McDestinationGroupOperation tempOp = new McDestinationGroupOperation(OperationsTypes.SimpleOperationType.REMOVE); 
		
		for (Map<String, Object> object : objects) {
			tempOp.initOperation(object);
			operations.add(McDestinationOperationFactory.deleteDestinationGroup(tempOp.getName()));
		}
	}
	
	
}
