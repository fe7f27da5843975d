package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McDestinationGroupOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McDestinationGroupOperationXcliBuilder extends McSimpleObjectXcliBuilder<McDestinationGroupOperation>{
	public final static String NAME_SET_ATT = "destgroup";
	public final static String NEW_NAME_SET = "new_name";
	private final static String CREATE_COMMAND = "destgroup_create";
	private final static String RENAME_COMMAND = "destgroup_rename";
	private final static String DELETE_COMMAND = "destgroup_delete";
	
	
	public McDestinationGroupOperationXcliBuilder(McDestinationGroupOperation op, String xmp)
	{
		super(op, xmp);
	}
	
	
	/**
	 * This method intializes the the fields mapping to thje corresponding XCLI commands.
	 */

	@Override
	protected void initCommandMapping(McDestinationGroupOperation op, String xmp) 
	{
		// Remove command mapping		
		addCommandMapping(op.getClass(), 
							OperationsTypes.SimpleOperationType.REMOVE, 
							NAME_SET_ATT, 
							new McOperationFieldToCommandData(DELETE_COMMAND, NAME_SET_ATT));

		// Rename command mapping
		addCommandMapping(op.getClass(), 
							OperationsTypes.SimpleOperationType.UPDATE, 
							NAME_SET_ATT, 
							new McOperationFieldToCommandData(RENAME_COMMAND, NAME_SET_ATT, null, true, true));
		addCommandMapping(op.getClass(), 
							OperationsTypes.SimpleOperationType.UPDATE, 
							NEW_NAME_SET, 
							new McOperationFieldToCommandData(RENAME_COMMAND, NEW_NAME_SET));

		//Add command mapping
		addCommandMapping(op.getClass(), 
							OperationsTypes.SimpleOperationType.ADD, 
							NAME_SET_ATT, 
							new McOperationFieldToCommandData(CREATE_COMMAND, NAME_SET_ATT));

		
	}
	
	/**
	 * This method is called in order to extract the values from the operation and put them in one map for later use. 
	 * The key in this map is according to the relevant field and the value is being retrieved from the MCOperation.
	 */
	@Override
	public Map<String,String> getMcOperationAsMap(McDestinationGroupOperation op, String xmp) 
	{
		
		Map<String,String> operationAsMap = new HashMap<>();
		
		operationAsMap.put(NAME_SET_ATT, op.getName());
		operationAsMap.put(NEW_NAME_SET, op.getNewName());
		
		return operationAsMap;
	}

}
