/*
 * Splits an SMS gateway update that both renames the gateway and changes its email address, email
 * body, gateways or subject line into two separate sub-operations. canExpand accepts only such
 * combined UPDATE operations. getDirectSubOperations then builds a factory update carrying the
 * four fields, followed by a factory rename. Because of that order, the field change is addressed
 * by the gateway's current name before the name changes.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McSmsGatewayOperation;
import com.obtaren.operationsManager.operations.McSmsGatewayOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.LinkedList;
import java.util.List;

public class McSmsGatewayOperationExpander extends McOperationExpander<McSmsGatewayOperation>
{
	public McSmsGatewayOperationExpander(McSmsGatewayOperation operation, String systemId) 
	{
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(McSmsGatewayOperation operation, String systemId) 
	{
		return isComplexUpdate(operation);
	}

	/**
	 * All three conditions must hold, so a pure rename or a pure field update stays a single
	 * command and is not split.
	 */
	private boolean isComplexUpdate(McSmsGatewayOperation operation) 
	{
		return (operation.getOperationType().equals(OperationsTypes.SimpleOperationType.UPDATE) &&
				isRename(operation) && isSimpleUpdate(operation));
	}
	
	private boolean isSimpleUpdate(McSmsGatewayOperation operation) 
	{
		// A null field means it was not requested, and any single non-null field is enough to need
		// an update sub-operation.
		return (operation.getEmailAddress() != null  || operation.getEmailBody() != null ||
				operation.getGateways() != null || operation.getSubjectLine() != null);
	}
	
	public boolean isRename(McSmsGatewayOperation operation) 
	{
		return (operation.getNewName() != null);
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(
			McSmsGatewayOperation operation, String systemId) throws Exception 
	{
		List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		// The update is listed before the rename so that it still uses operation.getName(), which
		// is valid until the rename runs.
		if (isSimpleUpdate(operation))
			operations.add(McSmsGatewayOperationFactory.update(operation.getName(), operation.getEmailAddress(), operation.getSubjectLine(), operation.getEmailBody(), operation.getGateways()));
		if (isRename(operation))
			operations.add(McSmsGatewayOperationFactory.rename(operation.getName(), operation.getNewName()));
		return operations;
	}

}
