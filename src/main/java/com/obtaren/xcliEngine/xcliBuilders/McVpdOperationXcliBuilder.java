/*
 * Turns a VPD update operation into input for vpd_config_set. The UPDATE type registers name and
 * value as its attributes, and getMcOperationAsMap supplies the operation's name and value under
 * the same keys.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McVpdOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McVpdOperationXcliBuilder extends McOperationXcliBuilder<McVpdOperation> {

	private static final String UPDATE_COMMAND = "vpd_config_set";

	private static final String NAME_ATT = "name";
	private static final String VALUE_ATT = "value";

	public McVpdOperationXcliBuilder(McVpdOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	public Map<String, String> getMcOperationAsMap(McVpdOperation op, String systemId) {


		// Only the two keys registered for UPDATE are put, so the map and the mapping cover
		// exactly the same attributes.
		Map<String, String> operationAsMap = new HashMap<String, String>();
		operationAsMap.put(NAME_ATT, op.getName());
		operationAsMap.put(VALUE_ATT, op.getValue());

		return operationAsMap;
	}

	@Override
	protected void initCommandMapping(McVpdOperation operation, String systemId) {

		addCommandMapping(operation.getClass(), OperationsTypes.VpdOperationType.UPDATE, NAME_ATT,  new McOperationFieldToCommandData(UPDATE_COMMAND, NAME_ATT));
		// Both mappings name the same command, so name and value end up as two fields of one
		// vpd_config_set call.
		addCommandMapping(operation.getClass(), OperationsTypes.VpdOperationType.UPDATE, VALUE_ATT,  new McOperationFieldToCommandData(UPDATE_COMMAND , VALUE_ATT));
	}

}
