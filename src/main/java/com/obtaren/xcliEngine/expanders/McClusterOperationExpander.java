/*
 * Splits a cluster operation into simpler cluster operations built by McClusterOperationFactory.
 * An ADD becomes an add with the domains, followed by a type update when a type is given. An
 * UPDATE becomes a type update and/or a rename. canExpand reports expansion only for an ADD with a
 * type, or an UPDATE with both a type and a new name.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McClusterOperation;
import com.obtaren.operationsManager.operations.McClusterOperationFactory;
import com.obtaren.operationsManager.operations.McOperation;

import java.util.LinkedList;
import java.util.List;

public class McClusterOperationExpander extends McOperationExpander<McClusterOperation> {

	public McClusterOperationExpander(McClusterOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(McClusterOperation operation, String systemId) {
		// For example, an UPDATE that only renames gives false here, while an ADD with a type
		// gives true.
		switch (operation.getOperationType()) {
		case ADD:
			return isTypeUpdate(operation);
		case UPDATE:
			return isTypeUpdate(operation) && isRename(operation);
		default:
			return false;
		}
	}

	private boolean isRename(McClusterOperation operation) {
		return operation.getNewName() != null;
	}

	private boolean isTypeUpdate(McClusterOperation operation) {
		return operation.getType() != null;
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(McClusterOperation operation, String systemId) throws Exception {
		List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		
		switch (operation.getOperationType())
		{
		case ADD:
			getAddOperations(operation, operations);
			break;

		case UPDATE:
			getUpdateOperations(operation, operations);
			break;

		default:
			break;
		}
		
		return operations;
	}

	private void getUpdateOperations(McClusterOperation operation, List<McOperation<?>> operations) 
	{
		// The type update addresses the cluster by its current name, so it is placed before the
		// rename that changes that name.
		if (isTypeUpdate(operation))
		{
			operations.add(McClusterOperationFactory.updateType(operation.getName(), operation.getType()));
		}
				
		if (isRename(operation))
		{
			operations.add(McClusterOperationFactory.rename(operation.getName(), operation.getNewName()));
		}
	}

	private void getAddOperations(McClusterOperation operation, List<McOperation<?>> operations) 
	{
		// The add comes first so that the following type update refers to a cluster that already
		// exists.
		operations.add(McClusterOperationFactory.add(operation.getName(), operation.getDomains()));
		
		if (isTypeUpdate(operation))
		{
			operations.add(McClusterOperationFactory.updateType(operation.getName(), operation.getType()));
		}
	}

}
