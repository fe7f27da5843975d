/*
 * Cluster-independent expander for event thresholds that never splits an operation.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McEventThresholdOperation;
import com.obtaren.operationsManager.operations.McOperation;

import java.util.List;

public class McEventThresholdOperationExpander extends McOperationExpander<McEventThresholdOperation> {

	public McEventThresholdOperationExpander(McEventThresholdOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(McEventThresholdOperation operation, String systemId) {
		// Always false, whatever the operation type or system.
		return false;
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(McEventThresholdOperation operation, String systemId) throws Exception {
		// Returns null instead of an empty list, so callers get null here.
		return null;
	}

}
