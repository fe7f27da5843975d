/*
 * Adds no behaviour of its own; special-object operations are expanded entirely by
 * McSimpleObjectOperationExpander's logic.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McSpecialOperation;

public class McSpecialOperationExpander extends McSimpleObjectOperationExpander<McSpecialOperation>
{

	public McSpecialOperationExpander(McSpecialOperation operation, String systemId) 
	{
		super(operation, systemId);
	}

}
