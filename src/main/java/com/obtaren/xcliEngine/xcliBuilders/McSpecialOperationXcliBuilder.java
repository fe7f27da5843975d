/*
 * Maps the single HALT_EXECUTION special operation to a command named after the enum constant,
 * with no parameters. No field values are read from the operation, so the value map is always
 * empty.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McSpecialOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

/**
 * An operation builder for special operations
 */
public class McSpecialOperationXcliBuilder
		extends McOperationXcliBuilder<McSpecialOperation> {

	public McSpecialOperationXcliBuilder(McSpecialOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected void initCommandMapping(McSpecialOperation operation, String systemId) {
		// The command name comes from the constant's name(), so renaming the enum constant changes
		// the emitted command.
		addCommandMapping(operation.getClass(),
				OperationsTypes.SpecialOperationType.HALT_EXECUTION,
				COMMAND_WITHOT_PARAMETERS,
				new McOperationFieldToCommandData(OperationsTypes.SpecialOperationType.HALT_EXECUTION.name(), COMMAND_WITHOT_PARAMETERS));
	}

	@Override
	public Map<String, String> getMcOperationAsMap(McSpecialOperation operation, String systemId) {
		Map<String, String> operationAsMap = new HashMap<>();
		return operationAsMap;
	}
}
