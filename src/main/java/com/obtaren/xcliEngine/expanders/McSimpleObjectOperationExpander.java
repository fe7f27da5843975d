package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McOperation;

import java.util.List;

/**
 * Expander for operations that are run as they are; it never yields sub-operations.
 */
public class McSimpleObjectOperationExpander<T extends McOperation<?>> extends McOperationExpander<T> {

	public McSimpleObjectOperationExpander(T operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(T operation, String systemId) {
		// Not relevant, always assume that the operation is consistent
		return false;
	}

	/**
	 * Returns null, not an empty list.
	 */
	@Override
	protected List<McOperation<?>> getDirectSubOperations(T operation, String systemId) throws Exception {
		// Nothing to expand, can call operation directly.
		return null;
	}

}
