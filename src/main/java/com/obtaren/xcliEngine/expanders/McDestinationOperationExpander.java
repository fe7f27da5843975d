/*
 * Splits a destination add or update into concrete destination operations built by
 * McDestinationOperationFactory. canExpand accepts every add, but accepts an update only when it
 * carries a generic gateways value or combines a field change with a rename.
 * getDirectSubOperations sends an add to a builder chosen by the destination type name and an
 * update to an update-then-rename sequence, and returns an empty list for other types. Gateways
 * come from the type-specific SMS or SMTP field when set and fall back to the generic value
 * otherwise.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McDestinationOperation;
import com.obtaren.operationsManager.operations.McDestinationOperationFactory;
import com.obtaren.operationsManager.operations.McOperation;

import java.util.LinkedList;
import java.util.List;

public class McDestinationOperationExpander extends McOperationExpander<McDestinationOperation> {
	
	public enum DestinationType
	{
		SMS,
		EMAIL,
		SNMP
	}

	public McDestinationOperationExpander(McDestinationOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(McDestinationOperation operation, String systemId)
	{
		switch (operation.getOperationType())
		{
		case ADD:
			return true;
		case UPDATE:
			// Example: an update setting only an email address, or only a new name, is rejected;
			// one setting both is accepted and yields an update followed by a rename.
			return (isSimpleUpdate(operation) && isRename(operation)) || isNotTypedUpdate(operation);
		default:
			return false;
		}
	}

	private boolean isNotTypedUpdate(McDestinationOperation operation) {
		return operation.getGateways() != null;
	}

	private boolean isRename(McDestinationOperation operation) {
		return operation.getNewName() != null;
	}

	/**
	 * True when any of these nine values is set; the generic gateways value is not among them and
	 * is tested separately by isNotTypedUpdate.
	 */
	private boolean isSimpleUpdate(McDestinationOperation operation) {
		return operation.getAreaCode() != null ||
				operation.getEmailAddress() != null ||
				operation.getHeartbeatTestDays() != null ||
				operation.getHeartbeatTestHour() != null ||
				operation.getNumber() != null ||
				operation.getSnmpManager() != null ||
				operation.getUser() != null ||
				operation.getSmtpGateways() != null ||
				operation.getSmsGateways() != null;
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(McDestinationOperation operation, String systemId) throws Exception 
	{
		
		switch (operation.getOperationType())
		{
		case ADD:
			return getAddSubOperations(operation, systemId);
		case UPDATE:
			return getUpdateSubOperations(operation, systemId);
		default:
			return new LinkedList<McOperation<?>>();
		}
	}

	private List<McOperation<?>> getUpdateSubOperations(McDestinationOperation operation, String systemId) 
	{
		List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		
		if (isSimpleUpdate(operation) || isNotTypedUpdate(operation))
		{
		    // The SMS value wins over SMTP, which wins over the generic value; for example, with
		    // SMS gateways null, SMTP "g1" and generic "g2", "g1" is used.
		    String gateways = operation.getSmsGateways() != null ?
		            operation.getSmsGateways():
		                operation.getSmtpGateways() != null ?
		                        operation.getSmtpGateways():
		                            operation.getGateways();
		            
			operations.add(McDestinationOperationFactory.upadteDestination(operation.getName(),
					operation.getType(),
					operation.getSnmpManager(),
					operation.getEmailAddress(),
					operation.getUser(),
					operation.getAreaCode(),
					operation.getNumber(),
					gateways,
					operation.getHeartbeatTestHour(),
					operation.getHeartbeatTestDays()));
		}
		
		// The rename is appended after any update, and both take the current name from getName, so
		// the update addresses the destination before it is renamed.
		if (isRename(operation))
		{
			operations.add(McDestinationOperationFactory.renameDestination(operation.getName(), operation.getNewName()));
		}
		
		return operations ;
	}

	private List<McOperation<?>> getAddSubOperations(McDestinationOperation operation, String systemId) 
	{
		List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		
		McDestinationOperation op = null;
		
		String gateways = null;
		
		// valueOf is case-sensitive: the type must be exactly SMS, EMAIL or SNMP, otherwise it
		// throws IllegalArgumentException, and a null type throws NullPointerException.
		switch(DestinationType.valueOf(operation.getType()))
		{
		case SMS:
		    gateways = operation.getSmsGateways() != null ? operation.getSmsGateways() : operation.getGateways();
			op = McDestinationOperationFactory.addSmsDestination(operation.getName(),
					operation.getType(),
					operation.getUser(),
					operation.getAreaCode(),
					operation.getNumber(),
					gateways,
					operation.getHeartbeatTestHour(),
					operation.getHeartbeatTestDays());
			break;
		case EMAIL:
            gateways = operation.getSmtpGateways() != null ? operation.getSmtpGateways(): operation.getGateways();
			op = McDestinationOperationFactory.addSmtpDestination(operation.getName(),
					operation.getType(),
					operation.getUser(),
					operation.getEmailAddress(),
					gateways,
					operation.getHeartbeatTestHour(),
					operation.getHeartbeatTestDays(),
					operation.isInternal());
			break;
		// SNMP destinations are built without any gateways value.
		case SNMP:
			op = McDestinationOperationFactory.addSnmpDestination(operation.getName(),
					operation.getType(),
					operation.getSnmpManager(),
					operation.getHeartbeatTestHour(),
					operation.getHeartbeatTestDays());
			break;
		default:
			break;
		}
		
		// The returned list holds at most one operation.
		if (op != null)
			operations.add(op);
		
		return operations;
	}
}
