/*
 * Turns a volume-mapping operation into input for two commands: map_vol for the cluster and host
 * add types, and unmap_vol for the cluster and host unmap types. initCommandMapping lists, for
 * each operation type, which attribute names feed its command. getMcOperationAsMap supplies the
 * operation's values under those same attribute names. The shared constants are what join the two
 * methods, so a key renamed in one method but not the other leaves that field without a value.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McVolumeMappingOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McVolumeMappingOperationXcliBuilder extends McOperationXcliBuilder<McVolumeMappingOperation>
{
	private static final String ADD_CMD = "map_vol";
	private static final String DELETE_CMD = "unmap_vol";
	private static final String VOLUME_ATT = "vol";
	private static final String HOST_ATT = "host";
	private static final String CLUSTER_ATT = "cluster";
	private static final String LUN_ATT = "lun";
	
	public McVolumeMappingOperationXcliBuilder(McVolumeMappingOperation operation, String systemId) 
	{
		super(operation, systemId);
	}
	
	@Override
	protected void initCommandMapping(McVolumeMappingOperation operation, String systemId)
	{
		// Cluster mapping sends cluster, vol and lun to map_vol; host is not registered for this
		// type, so the host entry from getMcOperationAsMap goes unused here.
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeMappingOperationType.ADD_MAPPING_TO_CLUSTER, CLUSTER_ATT , new McOperationFieldToCommandData(ADD_CMD, CLUSTER_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeMappingOperationType.ADD_MAPPING_TO_CLUSTER, VOLUME_ATT  , new McOperationFieldToCommandData(ADD_CMD, VOLUME_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeMappingOperationType.ADD_MAPPING_TO_CLUSTER, LUN_ATT  , new McOperationFieldToCommandData(ADD_CMD, LUN_ATT ));

		// Host mapping mirrors the cluster block with host in place of cluster.
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeMappingOperationType.ADD_MAPPING_TO_HOST, HOST_ATT, new McOperationFieldToCommandData(ADD_CMD, HOST_ATT ));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeMappingOperationType.ADD_MAPPING_TO_HOST, VOLUME_ATT  , new McOperationFieldToCommandData(ADD_CMD, VOLUME_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeMappingOperationType.ADD_MAPPING_TO_HOST, LUN_ATT  , new McOperationFieldToCommandData(ADD_CMD, LUN_ATT ));
		
		// The unmap types register no lun, so only the cluster or host and the vol reach
		// unmap_vol.
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeMappingOperationType.UNMAP_CLUSTER, CLUSTER_ATT , new McOperationFieldToCommandData(DELETE_CMD, CLUSTER_ATT ));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeMappingOperationType.UNMAP_CLUSTER, VOLUME_ATT  , new McOperationFieldToCommandData(DELETE_CMD, VOLUME_ATT));
		
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeMappingOperationType.UNMAP_HOST, HOST_ATT   , new McOperationFieldToCommandData(DELETE_CMD, HOST_ATT ));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeMappingOperationType.UNMAP_HOST, VOLUME_ATT  , new McOperationFieldToCommandData(DELETE_CMD, VOLUME_ATT));
	}


	@Override
	public Map<String, String> getMcOperationAsMap(McVolumeMappingOperation op, String systemId)
	{
		
		// Every key is put whatever the operation type, and HashMap accepts null values, so a
		// getter returning null still leaves its key present; the type's registered mappings
		// decide which entries count.
		Map<String, String> operationAsMap = new HashMap<String, String>();
		operationAsMap.put(VOLUME_ATT, op.getVolumeName());
		operationAsMap.put(HOST_ATT, op.getHostName());
		operationAsMap.put(CLUSTER_ATT, op.getClusterName());
		operationAsMap.put(LUN_ATT, op.getLun());
		
		return operationAsMap;
	}

}
