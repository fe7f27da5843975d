/*
 * Expands one bulk event-thresholds operation into single threshold operations for one target
 * system. For a non-source target, expansion starts with one operation per severity level that
 * sets that level to 0 for the event code. It then adds the operations for the requested type.
 * COPY reads the source system's event definitions, RESTORE_DEFAULTS reads the target's own
 * default thresholds, and UPDATE uses the values carried on the operation. Copied and restored
 * thresholds become UPDATE operations sorted by descending severity. A target equal to the
 * operation's source system gets an empty list.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.operationsManager.operations.McEventThresholdOperation;
import com.obtaren.operationsManager.operations.McEventThresholdOperationFactory;
import com.obtaren.operationsManager.operations.McEventThresholdsOperation;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class McEventThresholdsOperationExpander extends McOperationExpander<McEventThresholdsOperation> {
    
    private static final String EVENT_DEF = "EVENT_DEF";
    private static final String THRESHOLDS_ATT = "thresholds";
    private static final String DEFAULT_THRESHOLDS_ATT = "default_thresholds";
    
    public McEventThresholdsOperationExpander(McEventThresholdsOperation operation, String systemId) {
    	super(operation,systemId);
    }

    /**
     * Always true, so every thresholds operation is expanded by getDirectSubOperations, whatever
     * its type or target.
     */
    @Override
    protected boolean canExpand(McEventThresholdsOperation operation, String systemId) {
        return true;
    }

    @Override
    protected List<McOperation< ? >> getDirectSubOperations(McEventThresholdsOperation operation, String systemId) throws Exception {
        List<McOperation< ? >> operations = new LinkedList<McOperation< ? >>();  
        
        // No operation is created for the source system.
        if (systemId.equals(operation.getSourceSystem())) {
        	return operations;
        }
        
        // The zeroing operations come before the type-specific ones, so each level is cleared to 0
        // and then set again. An operation type outside the three cases ends up with only these.
        operations.addAll(getThresholdInitializeOperations(operation));
                
        // Creating update threshold operations
        switch (operation.getOperationType()) {
        case COPY:
            if (operation.getEventCode() == null || operation.getSourceSystem() == null) {
                // Returns a fresh empty list rather than the accumulated one. Without an event
                // code or a source system, no operation is produced at all, not even the zeroing
                // ones.
                return new LinkedList<McOperation< ? >>();
            }
            operations.addAll(getThresholdCopyOperations(operation, systemId));
            break;
        case UPDATE:
        	operations.addAll(getThresholdUpdateOperations(operation));
            break;
        case RESTORE_DEFAULTS:
            if (operation.getEventCode() == null) {
                return new LinkedList<McOperation< ? >>();
            }
            operations.addAll(getThresholdRestoreOperations(operation, systemId));
            break;
        default: break;
        }
        
        return operations;
    }

    private Collection<McEventThresholdOperation> getThresholdRestoreOperations(McEventThresholdsOperation operation, String systemId)
            throws Exception {
        
        // Reads the default_thresholds attribute of the target system itself, so restoring does
        // not use the source system.
        return getThresholdCopyOperations(operation, systemId, DEFAULT_THRESHOLDS_ATT);
    }

    private Collection<McEventThresholdOperation> getThresholdCopyOperations(McEventThresholdsOperation operation, String systemId)
            throws Exception {
        
        // Ignores the target id and reads the thresholds attribute from the operation's source
        // system.
        return getThresholdCopyOperations(operation, operation.getSourceSystem(), THRESHOLDS_ATT);
    }
    
    private Collection<McEventThresholdOperation> getThresholdCopyOperations(McEventThresholdsOperation operation, String sourceSystemId, String thresholdsTag)
            throws Exception {
        
        List<McEventThresholdOperation> operations = new LinkedList<McEventThresholdOperation>();
        
        List<String> objectTypes = new LinkedList<String>();
        
        objectTypes.add(EVENT_DEF);
        Map<String, List<Map<String, Object>>> sourceObjectsByType = McExecutorPool.getInstance().getExecutionService().getObjects(operation.getUserContext(), sourceSystemId, objectTypes);
        
        List<Map<String, Object>> enentsDef = sourceObjectsByType.get(EVENT_DEF);
        
        for (Map<String, Object> eventDef : enentsDef) {
            // Only the definition whose code equals the operation's event code contributes. A
            // definition without a code entry would throw here.
            if (eventDef.get("code").equals(operation.getEventCode())) {
                List<Map<String, Object>> thresholds = (List<Map<String, Object>>)eventDef.get(thresholdsTag);
                for (Map<String, Object> threshold : thresholds) {
                	// Writes the event code into the fetched threshold map so that initOperation
                	// builds an operation for the right event. The fetched map itself is modified.
                	threshold.put("code", operation.getEventCode());
                	
                	McEventThresholdOperation op = new McEventThresholdOperation(OperationsTypes.EventThresholdOperationType.UPDATE);
                	op.initOperation(threshold);
                	operations.add(op);
                } 
            }
        }
        
        // Sorts in reverse of the natural order of getSeverityLevelEnum. For example, if that
        // order ranks A before B before C, the result is C, B, A. Collections.sort is stable, so
        // equal severities keep their fetch order.
        Collections.sort(operations, new Comparator<McEventThresholdOperation>() {

			@Override
			public int compare(McEventThresholdOperation op1,
							   McEventThresholdOperation op2) {
				return -1 * op1.getSeverityLevelEnum().compareTo(op2.getSeverityLevelEnum());
			}
        	
        });
        
        return operations;
    }
    
    private Collection<McEventThresholdOperation> getThresholdInitializeOperations(McEventThresholdsOperation operation) {
    	
    	List<McEventThresholdOperation> operations = new LinkedList<McEventThresholdOperation>();
    	
    	// One operation per EventThresholdSeverity constant, each setting that level to 0 for the
    	// event code.
    	for (McEventThresholdOperation.EventThresholdSeverity severity : McEventThresholdOperation.EventThresholdSeverity.values()) {
    		operations.add(McEventThresholdOperationFactory.updateOneSeverityLevel(operation.getEventCode(), severity, 0));
    	}
    	
    	return operations;
    }
    
    private Collection<McEventThresholdOperation> getThresholdUpdateOperations(McEventThresholdsOperation operation) {
    	
    	List<McEventThresholdOperation> operations = new LinkedList<McEventThresholdOperation>();
    	
    	for (McEventThresholdOperation.EventThresholdSeverity severity : McEventThresholdOperation.EventThresholdSeverity.values()) {
    		operations.add(McEventThresholdOperationFactory.updateOneSeverityLevel(operation.getEventCode(), severity, operation.getSeverityValue(severity)));
    	}
    	
    	// Reverses the declaration order of the severity constants: with constants declared A, B,
    	// C, the list becomes C, B, A.
    	Collections.reverse(operations);
    	
    	return operations;
    }
    
}
