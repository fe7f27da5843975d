/*
 * Expands a pool-thresholds COPY operation into per-severity UPDATE operations for the target pool
 * named in the operation. getDirectSubOperations first emits one UPDATE per PoolThresholdSeverity
 * value that sets it to "0". It then emits one UPDATE per threshold entry read from the source
 * pool on the source system, ordered from the last-declared severity to the first. Any other
 * operation type, or a COPY missing its code, source system, source pool or target pool name,
 * yields an empty list.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McPoolThresholdOperation;
import com.obtaren.operationsManager.operations.McPoolThresholdsOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class McPoolThresholdsOperationExpander extends McOperationExpander<McPoolThresholdsOperation> {

	// Consts
	private static final String POOL = "POOL"; 
	
	/**
	 * Attribute keys of the source pool object that each hold a list of threshold maps; the
	 * operation code decides which one is read.
	 */
	private static final String SNAPSHOT_USAGE_THRESHOLDS_ATT = "snapshot_usage_thresholds";
	private static final String VOLUME_USAGE_THRESHOLDS_ATT = "volume_usage_thresholds";
	
	// Constructor
	public McPoolThresholdsOperationExpander(McPoolThresholdsOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(McPoolThresholdsOperation operation, String systemId) {
		
		// Only COPY operations are expanded; every other type is reported as not expandable.
		return OperationsTypes.PoolThresholdsOperationType.COPY.equals(operation.getOperationType());
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(McPoolThresholdsOperation operation, String systemId) throws Exception {
		
		List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		
		// Set target thresholds values to 0
		
		switch(operation.getOperationType()){
		case COPY:
			// The lookup and the built operations need all four values, so a missing one yields no
			// sub-operations at all rather than some of them.
			if((operation.getCode()==null)||(operation.getSourceSystemId()==null)||(operation.getSourcePoolId()==null)||(operation.getTargetPoolName()==null) ){	
				return operations;
			}
			// Initializing targets thresholds
			operations.addAll(getPoolThresholdsInitializeOperations(operation));
			// Copying the source 
			operations.addAll(getPoolThresholdsCopyOperations(operation));
			break;
		default:
			break;
		}	
		
		return operations;
	}

	// Private methods

	private Collection<McPoolThresholdOperation> getPoolThresholdsInitializeOperations(McPoolThresholdsOperation operation) {
		
		List<McPoolThresholdOperation> operations = new LinkedList<McPoolThresholdOperation>();
		
		// Reset step: one UPDATE per severity constant, each with value "0", so every severity of
		// the target pool gets a value even when the source list has no entry for it.
		for(McPoolThresholdOperation.PoolThresholdSeverity severity : McPoolThresholdOperation.PoolThresholdSeverity.values()){
			
			McPoolThresholdOperation op = new McPoolThresholdOperation(OperationsTypes.PoolThresholdOperationType.UPDATE);
			op.setTargetPoolName(operation.getTargetPoolName());
			op.setCode(operation.getCode());
			op.setPoolThresholdSeverityStr(severity.name());
			op.setValue("0");
			
			operations.add(op);
		}
		
		return operations;
	}

	@SuppressWarnings("unchecked")
	private Collection<McPoolThresholdOperation> getPoolThresholdsCopyOperations(McPoolThresholdsOperation operation) throws Exception {
		
		List<McPoolThresholdOperation> operations = new LinkedList<McPoolThresholdOperation>();
				
		// Get source pool
		Map<String,Object> sourceObject = McExecutorPool.getInstance().getExecutionService().getObjectById(operation.getUserContext(), operation.getSourceSystemId(), POOL ,operation.getSourcePoolId());
		
		// An empty source object gives no copy operations, and the sort below then runs on an
		// empty list.
		if(!sourceObject.isEmpty()){
			
			// Code POOL_VOLUME_USAGE_INCREASED reads the volume thresholds; any other code reads
			// the snapshot thresholds.
			String thresholdsKey = McPoolThresholdsOperation.POOL_VOLUME_USAGE_INCREASED.equals(operation.getCode())?VOLUME_USAGE_THRESHOLDS_ATT:SNAPSHOT_USAGE_THRESHOLDS_ATT;
			
			// Get source thresholds
			List<Map<String, Object>> thresholds = (List<Map<String, Object>>) sourceObject.get(thresholdsKey);
				
			for (Map<String, Object> threshold : thresholds) {
				McPoolThresholdOperation op = new McPoolThresholdOperation(OperationsTypes.PoolThresholdOperationType.UPDATE);
				// initOperation fills the operation from the threshold map first, so the code and
				// target pool name set next override anything it set for them.
				op.initOperation(threshold);
				op.setCode(operation.getCode());
				op.setTargetPoolName(operation.getTargetPoolName());
				operations.add(op);
			}
		}
		
		// Sort by degrading thresholds
		Collections.sort(operations, new Comparator<McPoolThresholdOperation>(){
			@Override
			public int compare(McPoolThresholdOperation op1, McPoolThresholdOperation op2) {
				// Negating the enum compareTo, which compares declaration order, sorts descending:
				// a severity declared later comes before one declared earlier. Entries of equal
				// severity keep their read order because Collections.sort is stable.
				return -1 * op1.getPoolThresholdSeverity().compareTo(op2.getPoolThresholdSeverity());
			}
		});
		
		
		return operations;
	}

}
