/*
 * Builds destination commands from a destination operation: define, delete, rename, update, and
 * adding or removing a destination from a group. getXcliCommands first folds every add variant
 * into plain ADD. It then passes the operation, the target string and the system version read for
 * it to the base builder. The base builder combines the mappings from initCommandMapping with the
 * values from getMcOperationAsMap. The group name is keyed by the destination group builder's
 * attribute so that the group commands and the value map agree.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McDestinationOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class McDestinationOperationXcliBuilder extends McOperationXcliBuilder<McDestinationOperation>{

	
	//-------------------------------------------------------------------------------------
	// P U B L I C    M E M B E R S
	//-------------------------------------------------------------------------------------	
	public final static String REMOVE_FROM_GROUP_COMMAND = "destgroup_remove_dest";
	public final static String ADD_TO_GROUP_COMMAND = "destgroup_add_dest";
	/**
	 * Attribute names here serve both as map keys and as command parameter names; "dest" carries
	 * the destination's name into every command, the group ones included.
	 */
	public final static String NAME_SET_ATT = "dest";
	public final static String NAME_ATT = "name";
	public final static String TYPE_ATT = "type";
	public final static String SNMP_MANAGER_ATT  = "snmp_manager";
	public final static String EMAIL_ADDRESS_ATT = "email_address";
	public final static String AREA_CODE_ATT = "area_code";
	public final static String NUMBER_ATT = "number";
	public final static String USER_ATT = "user";
	public final static String HEARTBEAT_TEST_HOUR_ATT = "heartbeat_test_hour";
	public final static String HEARTBEAT_TEST_DAYS_ATT = "heartbeat_test_days";
	public final static String GATEWAYS_ATT = "gateways";
	public final static String SMS_GATEWAYS_ATT = "smsgws";
	public final static String SMTP_GATEWAYS_ATT = "smtpgws";
	public final static String NEW_NAME_ATT = "new_name";
	public final static String INTERNAL_ATT = "internal";
	/**
	 * Define, delete, update and rename each get their own mapping block in initCommandMapping,
	 * and the UPDATE operation type maps to two of them.
	 */
	public final static String ADD_COMMAND = "dest_define";
	public final static String DELETE_COMMAND = "dest_delete";
	public final static String UPDATE_COMMAND = "dest_update";
	public final static String RENAME_COMMAND = "dest_rename";
	
	
	public McDestinationOperationXcliBuilder(McDestinationOperation op, String xmp)
	{
		super(op, xmp);
	}

	@Override
	public List<String> getXcliCommands(McDestinationOperation op, String xmp) throws Exception {
		// All add variants are built with the generic add command
		switch (op.getOperationType()){
		// Mappings are registered only for ADD, so an ADD_SMS, ADD_SMTP or ADD_SNMP operation left
		// unchanged would match none. Rewriting the type to ADD sends every variant through the
		// single dest_define mapping set, which lists the fields for all kinds.
		case ADD_SMS:
		case ADD_SMTP:
		case ADD_SNMP:
		case ADD:
			// This changes the caller's operation object, so after the call its type reads ADD
			// rather than the original variant.
			op.setOperationType(OperationsTypes.DestinationOperationType.ADD);
			break; 
		default:
			break;
			
		}
		// The system version is read from the target string and handed to the parameter step with
		// the operation; getFullCommand then turns those parameters into the returned command
		// list.
		return getFullCommand(getCommandsParameters(op,xmp,getSystemVersion(xmp)));
	}
	
	@Override
	public Map<String,String> getMcOperationAsMap(McDestinationOperation op, String xmp) 
	{
		
		// Every field is put whatever the operation type, so the map holds values the chosen
		// command never reads; unset values become null entries.
		Map<String,String> operationAsMap = new HashMap<>();
		
		operationAsMap.put(NAME_SET_ATT, op.getName());
		operationAsMap.put(TYPE_ATT, op.getType());
		operationAsMap.put(AREA_CODE_ATT, op.getAreaCode());
		operationAsMap.put(NUMBER_ATT, op.getNumber());
		operationAsMap.put(EMAIL_ADDRESS_ATT, op.getEmailAddress());
		operationAsMap.put(GATEWAYS_ATT, op.getGateways());
		operationAsMap.put(HEARTBEAT_TEST_DAYS_ATT, op.getHeartbeatTestDays());
		operationAsMap.put(HEARTBEAT_TEST_HOUR_ATT, op.getHeartbeatTestHour());
		operationAsMap.put(NEW_NAME_ATT, op.getNewName());
		operationAsMap.put(USER_ATT, op.getUser());
		operationAsMap.put(SNMP_MANAGER_ATT, op.getSnmpManager());
		operationAsMap.put(SMTP_GATEWAYS_ATT, op.getSmtpGateways());
		operationAsMap.put(SMS_GATEWAYS_ATT, op.getSmsGateways());
		operationAsMap.put(INTERNAL_ATT, op.getInternal());
		// The group name is stored under the destination group builder's set key, matching the key
		// registered for the two group mappings at the end of initCommandMapping.
		operationAsMap.put(McDestinationGroupOperationXcliBuilder.NAME_SET_ATT, op.getGroup());
		
		
		return operationAsMap;
	}

	@Override
	protected void initCommandMapping(McDestinationOperation op, String xmp) {
		// Remove destination command mapping
		
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.REMOVE, NAME_SET_ATT, new McOperationFieldToCommandData(DELETE_COMMAND, NAME_SET_ATT));
		// Internal is mapped for delete, define and rename, but not for update.
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.REMOVE, INTERNAL_ATT, new McOperationFieldToCommandData(DELETE_COMMAND, INTERNAL_ATT));
		
		// Add destination command mapping
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, NAME_SET_ATT, 	new McOperationFieldToCommandData(ADD_COMMAND, NAME_SET_ATT));
		// Type and user pass a null range and both flags false, rather than the two-argument form
		// used for the other define fields.
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, TYPE_ATT, 				new McOperationFieldToCommandData(ADD_COMMAND, TYPE_ATT, null, false, false));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, SNMP_MANAGER_ATT, 		new McOperationFieldToCommandData(ADD_COMMAND, SNMP_MANAGER_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, EMAIL_ADDRESS_ATT, new McOperationFieldToCommandData(ADD_COMMAND, EMAIL_ADDRESS_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, AREA_CODE_ATT, 		new McOperationFieldToCommandData(ADD_COMMAND, AREA_CODE_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, NUMBER_ATT, 			new McOperationFieldToCommandData(ADD_COMMAND, NUMBER_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, USER_ATT, 				new McOperationFieldToCommandData(ADD_COMMAND, USER_ATT, null, false, false));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, HEARTBEAT_TEST_DAYS_ATT,new McOperationFieldToCommandData(ADD_COMMAND, HEARTBEAT_TEST_DAYS_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, HEARTBEAT_TEST_HOUR_ATT, new McOperationFieldToCommandData(ADD_COMMAND, HEARTBEAT_TEST_HOUR_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, SMS_GATEWAYS_ATT, new McOperationFieldToCommandData(ADD_COMMAND, SMS_GATEWAYS_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, SMTP_GATEWAYS_ATT, new McOperationFieldToCommandData(ADD_COMMAND, SMTP_GATEWAYS_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, SMTP_GATEWAYS_ATT, new McOperationFieldToCommandData(ADD_COMMAND, SMTP_GATEWAYS_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD, INTERNAL_ATT, new McOperationFieldToCommandData(ADD_COMMAND, INTERNAL_ATT));

		
		
		// Rename destination command mapping
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, NAME_SET_ATT, 					new McOperationFieldToCommandData(RENAME_COMMAND, NAME_SET_ATT, null, true, true));
		// Rename and update are both registered under UPDATE, and the destination name is mapped
		// to each with a null range and both flags true. New name and internal go only to rename.
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, NEW_NAME_ATT, 	new McOperationFieldToCommandData(RENAME_COMMAND, NEW_NAME_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, INTERNAL_ATT, new McOperationFieldToCommandData(RENAME_COMMAND, INTERNAL_ATT));
		
		
		//Update destination command mapping
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, NAME_SET_ATT, 					new McOperationFieldToCommandData(UPDATE_COMMAND, NAME_SET_ATT, null, true,  true));
		// Update maps the same contact, heartbeat and gateway fields as define but leaves out type
		// and internal, and here user uses the two-argument form.
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, SNMP_MANAGER_ATT, 					new McOperationFieldToCommandData(UPDATE_COMMAND, SNMP_MANAGER_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, EMAIL_ADDRESS_ATT, 	new McOperationFieldToCommandData(UPDATE_COMMAND, EMAIL_ADDRESS_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, AREA_CODE_ATT, 						new McOperationFieldToCommandData(UPDATE_COMMAND, AREA_CODE_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, NUMBER_ATT, 					new McOperationFieldToCommandData(UPDATE_COMMAND, NUMBER_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, USER_ATT, 					new McOperationFieldToCommandData(UPDATE_COMMAND, USER_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, HEARTBEAT_TEST_DAYS_ATT ,		new McOperationFieldToCommandData(UPDATE_COMMAND, HEARTBEAT_TEST_DAYS_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, HEARTBEAT_TEST_HOUR_ATT , 		new McOperationFieldToCommandData(UPDATE_COMMAND, HEARTBEAT_TEST_HOUR_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, SMS_GATEWAYS_ATT, 				new McOperationFieldToCommandData(UPDATE_COMMAND, SMS_GATEWAYS_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.UPDATE, SMTP_GATEWAYS_ATT, 				new McOperationFieldToCommandData(UPDATE_COMMAND, SMTP_GATEWAYS_ATT));

		// Add destination to group
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD_TO_GROUP, NAME_SET_ATT, new McOperationFieldToCommandData(ADD_TO_GROUP_COMMAND, NAME_SET_ATT));
		// Group membership needs two fields: the destination name, and the group name under the
		// group builder's key.
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.ADD_TO_GROUP, McDestinationGroupOperationXcliBuilder.NAME_SET_ATT, new McOperationFieldToCommandData(ADD_TO_GROUP_COMMAND, McDestinationGroupOperationXcliBuilder.NAME_SET_ATT));
		
		// Remove destination from group
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.REMOVE_FROM_GROUP, NAME_SET_ATT, new McOperationFieldToCommandData(REMOVE_FROM_GROUP_COMMAND, NAME_SET_ATT));
		addCommandMapping(op.getClass(), OperationsTypes.DestinationOperationType.REMOVE_FROM_GROUP, McDestinationGroupOperationXcliBuilder.NAME_SET_ATT, new McOperationFieldToCommandData(REMOVE_FROM_GROUP_COMMAND, McDestinationGroupOperationXcliBuilder.NAME_SET_ATT));
	}
}
