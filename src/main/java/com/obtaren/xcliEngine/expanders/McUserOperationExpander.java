/*
 * Expands user operations that need more than one command into ordered sub-operations. An ADD with
 * a group becomes add-user then add-to-group. An UPDATE that combines at least two of a group
 * change, a field change and a rename becomes add-to-group, then update-user, then rename-user,
 * each included only when its part is requested. getDirectSubOperations computes the three flags
 * once and passes them to expandAdd or expandUpdate by operation type.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McUserOperation;
import com.obtaren.operationsManager.operations.McUserOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.LinkedList;
import java.util.List;

public class McUserOperationExpander extends McOperationExpander<McUserOperation>
{
	public McUserOperationExpander(McUserOperation operation, String systemId) 
	{
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(McUserOperation operation, String systemId) 
	{
		// An ADD without a group is a single add-user command, so only ADD with a group or an
		// UPDATE with two or more kinds of change is expanded.
		return ((operation.getOperationType().equals(OperationsTypes.UserOperationType.UPDATE) && isMoreThenOneCommand(operation)) ||
				(operation.getOperationType().equals(OperationsTypes.UserOperationType.ADD)    && operation.getGroup() != null));
	}

	private boolean isMoreThenOneCommand(McUserOperation operation) 
	{
		boolean isRename = operation.getNewName() != null;
		boolean isGroupUpdate = operation.getGroup() != null;
		boolean isSimpleUpdate = isSimpleUpdate(operation);
		// True when any two of the three flags hold. For example, rename plus group gives true,
		// while a password change alone gives false.
		return (isSimpleUpdate && isGroupUpdate || isSimpleUpdate && isRename || isGroupUpdate && isRename);			
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(McUserOperation operation, String systemId) throws Exception 
	{
		boolean isRename = operation.getNewName() != null;
		boolean isGroupUpdate = operation.getGroup() != null;
		boolean isSimpleUpdate = isSimpleUpdate(operation);
		switch (operation.getOperationType()) 
		{
			case ADD:
				return expandAdd(operation, isGroupUpdate);
			case UPDATE:
				return expandUpdate(operation, isRename, isGroupUpdate, isSimpleUpdate);
		}
		return null;
	}

	protected List<McOperation<?>> expandUpdate(McUserOperation operation,
			boolean isRename, boolean isGroupUpdate, boolean isSimpleUpdate) 
	{
		// Group membership is handled first, then field changes, and the rename comes last, so the
		// two earlier calls still use the user's current name.
		LinkedList<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		if (isGroupUpdate)
			operations.add(McUserOperationFactory.addToGroup(operation.getName(), operation.getGroup()));
		if (isSimpleUpdate)
			operations.add(McUserOperationFactory.updateUser(operation.getName(), null, operation.getPassword(), operation.getRole(), null, operation.getAreaCode(), operation.getPhone(), operation.getEmail(), operation.getDomain()));
		if (isRename)
			operations.add(McUserOperationFactory.renameUser(operation.getName(), operation.getNewName()));
		return operations;
	}

	private List<McOperation<?>> expandAdd(McUserOperation operation, boolean isGroupUpdate) 
	{
		LinkedList<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		// The user is always created first, because the add-to-group that may follow refers to
		// that user by name.
		operations.add(McUserOperationFactory.addUser(operation.getName(), operation.getPassword(), operation.getRole(), null, operation.getAreaCode(), operation.getPhone(), operation.getEmail(), operation.getDomain()));
		if (isGroupUpdate)
			operations.add(McUserOperationFactory.addToGroup(operation.getName(), operation.getGroup()));
		return operations;
	}

	/**
	 * Group, domain and new name are not checked here; a group change or a rename alone does not
	 * count as a field update.
	 */
	protected boolean isSimpleUpdate(McUserOperation operation) 
	{
		return (operation.getPassword() != null || operation.getAreaCode() != null  || operation.getEmail() != null
				|| operation.getPhone() != null  || operation.getRole() != null);
	}

}
