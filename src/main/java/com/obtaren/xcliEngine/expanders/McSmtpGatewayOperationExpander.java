/*
 * Splits an SMTP gateway update that both renames the gateway and changes its address, reply-to
 * address or from address into two sub-operations. canExpand accepts only UPDATE operations that
 * carry a new name plus at least one of those fields. getDirectSubOperations emits the factory
 * update first and the factory rename second, so the update still targets the gateway under its
 * current name.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McSmtpGatewayOperation;
import com.obtaren.operationsManager.operations.McSmtpGatewayOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.LinkedList;
import java.util.List;

public class McSmtpGatewayOperationExpander extends McOperationExpander<McSmtpGatewayOperation>
{
	public McSmtpGatewayOperationExpander(McSmtpGatewayOperation operation, String systemId) 
	{
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(McSmtpGatewayOperation operation, String systemId) 
	{
		return isComplexUpdate(operation);
	}

	private boolean isComplexUpdate(McSmtpGatewayOperation operation) 
	{
		// A rename with no field changes, or field changes with no rename, fails this test and is
		// left as one command.
		return (operation.getOperationType().equals(OperationsTypes.SimpleOperationType.UPDATE) &&
				isRename(operation) && isSimpleUpdate(operation));
	}
	
	private boolean isSimpleUpdate(McSmtpGatewayOperation operation) 
	{
		// Each address is optional, and null means unchanged; one non-null address is enough to
		// need an update sub-operation.
		return (operation.getAddress() != null  || operation.getReplyToAddress() != null  || operation.getFromAddress() != null);
	}
	
	public boolean isRename(McSmtpGatewayOperation operation) 
	{
		return (operation.getNewName() != null);
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(
			McSmtpGatewayOperation operation, String systemId) throws Exception 
	{
		List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		// The order matters: putting the rename first would leave the update pointing at a name
		// that no longer exists.
		if (isSimpleUpdate(operation))
			operations.add(McSmtpGatewayOperationFactory.update(operation.getName(), operation.getAddress(), operation.getReplyToAddress(), operation.getFromAddress()));
		if (isRename(operation))
			operations.add(McSmtpGatewayOperationFactory.rename(operation.getName(), operation.getNewName()));
		return operations;
	}

}
