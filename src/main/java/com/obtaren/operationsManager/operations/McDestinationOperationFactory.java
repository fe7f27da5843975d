/*
 * Builds destination and destination-group operations, one static method per action. Each method
 * creates a fresh operation object, gives it a type enum and copies its arguments into setters.
 * Group operations use the simple ADD, UPDATE and REMOVE types, while destination operations use
 * DestinationOperationType, whose ADD_SMS, ADD_SMTP and ADD_SNMP variants take only the fields of
 * that kind. Rename and update share the UPDATE type and differ only in which fields are set. Only
 * the update method inspects an argument, and it does so to route the gateways by type.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.DestinationOperationType;

public class McDestinationOperationFactory {

	/**
	 * Compared exactly and case-sensitively with the type argument in upadteDestination; no other
	 * method here reads these constants.
	 */
	private static final String SMS_TYPE = "SMS";
	private static final String EMAIL_TYPE = "EMAIL";

	/** add a destination group with no destinations */
	public static McDestinationGroupOperation addDestinationGroup(String name) {
		// Passes null, so the group operation carries no destinations value.
		return addDestinationGroup(name, null);
	}

	/** add a destination group holding the given comma-separated destinations */
	public static McDestinationGroupOperation addDestinationGroup(String name, String destinations) {
		McDestinationGroupOperation op = new McDestinationGroupOperation(OperationsTypes.SimpleOperationType.ADD);
		op.setName(name);
		op.setDestinations(destinations);
		return op;
	}

	/** rename a destination group */
	public static McDestinationGroupOperation renameDestinationGroup(String name, String newName) {
		McDestinationGroupOperation op = new McDestinationGroupOperation(OperationsTypes.SimpleOperationType.UPDATE);
		op.setName(name);
		op.setNewName(newName);
		return op;
	}

	/** delete a destination group by its name */
	public static McDestinationGroupOperation deleteDestinationGroup(String name) {
		McDestinationGroupOperation op = new McDestinationGroupOperation(OperationsTypes.SimpleOperationType.REMOVE);
		op.setName(name);
		return op;
	}

	/** add a destination to a destination group */
	public static McDestinationOperation addDestinationToGroup(String destination, String groupName) {
		// The destination is stored through setName and the group through setGroup, so the name
		// field here holds the member, not the group.
		McDestinationOperation op = new McDestinationOperation(DestinationOperationType.ADD_TO_GROUP);
		op.setName(destination);
		op.setGroup(groupName);
		return op;
	}

	/** remove a destination from a destination group */
	public static McDestinationOperation removeDestinationFromGroup(String destination, String groupName) {
		McDestinationOperation op = new McDestinationOperation(DestinationOperationType.REMOVE_FROM_GROUP);
		op.setName(destination);
		op.setGroup(groupName);
		return op;
	}

	/** add a destination of any type, the type decides which of the values are used */
	public static McDestinationOperation addDestination(String name, String type, String snmpManager, String emailAddress,
			String user, String areaCode, String number, String gateways, String heartbeatTestHour, String heartbeatTestDays,
			boolean internal) {
		// Unlike the update method, this one sends gateways to the generic setGateways whatever
		// the type, and it copies every argument even when that argument is null or unused by the
		// type.
		McDestinationOperation op = new McDestinationOperation(DestinationOperationType.ADD);
		op.setName(name);
		op.setType(type);
		op.setSnmpManager(snmpManager);
		op.setEmailAddress(emailAddress);
		op.setUser(user);
		op.setAreaCode(areaCode);
		op.setNumber(number);
		op.setGateways(gateways);
		op.setHeartbeatTestHour(heartbeatTestHour);
		op.setHeartbeatTestDays(heartbeatTestDays);
		op.setInternal(internal);
		return op;
	}

	/** delete a destination by its name */
	public static McDestinationOperation removeDestination(String name, boolean internal) {
		// Only the name and the internal flag are set; every other field is left unset.
		McDestinationOperation op = new McDestinationOperation(DestinationOperationType.REMOVE);
		op.setName(name);
		op.setInternal(internal);
		return op;
	}

	/** update a destination by its name, the gateways go to the gateways of its type */
	public static McDestinationOperation upadteDestination(String name, String type, String snmpManager, String emailAddress,
			String user, String areaCode, String number, String gateways, String heartbeatTestHour, String heartbeatTestDays) {
		McDestinationOperation op = new McDestinationOperation(DestinationOperationType.UPDATE);
		op.setName(name);
		op.setType(type);
		op.setSnmpManager(snmpManager);
		op.setEmailAddress(emailAddress);
		op.setUser(user);
		op.setAreaCode(areaCode);
		op.setNumber(number);
		op.setHeartbeatTestHour(heartbeatTestHour);
		op.setHeartbeatTestDays(heartbeatTestDays);
		// Gateways are routed by type: "SMS" puts them in smsGateways and "EMAIL" in smtpGateways.
		// Any other type, including null or a different case such as "sms", drops them without
		// error.
		if (SMS_TYPE.equals(type)) {
			op.setSmsGateways(gateways);
		} else if (EMAIL_TYPE.equals(type)) {
			op.setSmtpGateways(gateways);
		}
		return op;
	}

	/** rename a destination */
	public static McDestinationOperation renameDestination(String name, String newName) {
		// Also uses UPDATE, and is told apart from upadteDestination only by newName being set
		// while the other fields stay unset.
		McDestinationOperation op = new McDestinationOperation(DestinationOperationType.UPDATE);
		op.setName(name);
		op.setNewName(newName);
		return op;
	}

	public static McDestinationOperation addSmsDestination(String name, String type, String user, String areaCode, String number,
			String gateways, String heartbeatTestHour, String heartbeatTestDays) {
		// The ADD_SMS variant stores gateways as SMS gateways and sets no email address, SNMP
		// manager or internal flag.
		McDestinationOperation op = new McDestinationOperation(DestinationOperationType.ADD_SMS);
		op.setName(name);
		op.setType(type);
		op.setUser(user);
		op.setAreaCode(areaCode);
		op.setNumber(number);
		op.setSmsGateways(gateways);
		op.setHeartbeatTestHour(heartbeatTestHour);
		op.setHeartbeatTestDays(heartbeatTestDays);
		return op;
	}

	public static McDestinationOperation addSmtpDestination(String name, String type, String user, String emailAddress,
			String gateways, String heartbeatTestHour, String heartbeatTestDays, boolean internal) {
		// The ADD_SMTP variant stores gateways as SMTP gateways and, unlike the SMS variant, also
		// sets the internal flag.
		McDestinationOperation op = new McDestinationOperation(DestinationOperationType.ADD_SMTP);
		op.setName(name);
		op.setType(type);
		op.setUser(user);
		op.setEmailAddress(emailAddress);
		op.setSmtpGateways(gateways);
		op.setHeartbeatTestHour(heartbeatTestHour);
		op.setHeartbeatTestDays(heartbeatTestDays);
		op.setInternal(internal);
		return op;
	}

	public static McDestinationOperation addSnmpDestination(String name, String type, String snmpManager,
			String heartbeatTestHour, String heartbeatTestDays) {
		// The ADD_SNMP variant takes no gateways, user or address, only the SNMP manager and the
		// heartbeat schedule.
		McDestinationOperation op = new McDestinationOperation(DestinationOperationType.ADD_SNMP);
		op.setName(name);
		op.setType(type);
		op.setSnmpManager(snmpManager);
		op.setHeartbeatTestHour(heartbeatTestHour);
		op.setHeartbeatTestDays(heartbeatTestDays);
		return op;
	}
}
