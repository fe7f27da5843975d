/*
 * Turns an ADD of a destination group that lists destinations into one create-group operation.
 * After it comes one add-to-group operation for each comma-separated destination; any other
 * operation is not expanded.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McDestinationGroupOperation;
import com.obtaren.operationsManager.operations.McDestinationOperationFactory;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.LinkedList;
import java.util.List;

public class McDestinationGroupOperationExpander extends McOperationExpander<McDestinationGroupOperation> {

	public McDestinationGroupOperationExpander(McDestinationGroupOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(McDestinationGroupOperation operation, String systemId)
	{
		// A destinations string that is only whitespace counts as empty, so no expansion happens.
		return operation.getOperationType().equals(OperationsTypes.SimpleOperationType.ADD) && operation.getDestinations() != null && !operation.getDestinations().trim().isEmpty();
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(McDestinationGroupOperation operation, String systemId) throws Exception 
	{
		List<McOperation<?>> operations = new LinkedList<McOperation<?>>();

		// Repeats the check so that a call for a non-expandable operation returns an empty list.
		if (canExpand(operation, systemId))
		{
			operations.add(McDestinationOperationFactory.addDestinationGroup(operation.getName()));
			
			// Entries are not trimmed, so "a, b" yields destinations "a" and " b"; a trailing
			// comma adds nothing because split drops trailing empty strings.
			for (String destination : operation.getDestinations().split(","))
			{
				operations.add(McDestinationOperationFactory.addDestinationToGroup(destination, operation.getName()));
			}
		}
		
		return operations;
	}

}
