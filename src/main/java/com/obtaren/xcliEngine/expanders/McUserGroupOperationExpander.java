/*
 * Splits a user group UPDATE that both renames the group and sets its LDAP role or access-all flag
 * into an update sub-operation followed by a rename sub-operation. canExpand requires the UPDATE
 * type plus both kinds of change. getDirectSubOperations rebuilds the same checks and, for UPDATE
 * only, emits the sub-operations in that order. For every other type it produces an empty list.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McUserGroupOperation;
import com.obtaren.operationsManager.operations.McUserGroupOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.LinkedList;
import java.util.List;

public class McUserGroupOperationExpander extends McOperationExpander<McUserGroupOperation> 
{

	public McUserGroupOperationExpander(McUserGroupOperation operation, String systemId) 
	{
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(McUserGroupOperation operation, String systemId) 
	{
		return (operation.getOperationType().equals(OperationsTypes.SimpleOperationType.UPDATE) && isMoreThenOneCommand(operation));
	}

	/**
	 * Returns true only when both a rename and a field update are present. For example, a new name
	 * with only ldapRole set gives true, while a new name alone gives false.
	 */
	private boolean isMoreThenOneCommand(McUserGroupOperation operation) 
	{
		boolean isRename = (operation.getNewName() != null);
		boolean isSimpleUpdate = (isSimpleUpdate(operation));
		return (isSimpleUpdate && isRename);
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(
			McUserGroupOperation operation, String systemId) throws Exception 
	{
		boolean isRename = (operation.getNewName() != null);
		boolean isSimpleUpdate = isSimpleUpdate(operation);
		List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		// Even if called without canExpand, a non-UPDATE operation yields no sub-operations, and
		// an UPDATE with only one kind of change yields a one-element list.
		switch (operation.getOperationType()) 
		{
			case UPDATE:
				if (isSimpleUpdate) 
					operations.add(McUserGroupOperationFactory.update(operation.getName(), operation.getLdapRole(), operation.getAccessAll()));
				if (isRename)
					operations.add(McUserGroupOperationFactory.rename(operation.getName(), operation.getNewName()));
				break;
			default: // for all other operation type no subOperations
				break;
		}
		return operations;
	}

	/**
	 * Protected, so subclasses can widen what counts as a field update. Either accessAll or
	 * ldapRole being non-null is enough.
	 */
	protected boolean isSimpleUpdate(McUserGroupOperation operation) 
	{
		return (operation.getAccessAll() != null || operation.getLdapRole() != null);
	}

}
