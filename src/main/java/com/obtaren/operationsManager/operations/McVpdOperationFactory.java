/*
 * Builds VPD operations: one copy operation for a source system id, or update operations that each
 * carry a single name/value pair.
 */
package com.obtaren.operationsManager.operations;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.obtaren.operationsManager.operations.OperationsTypes.VpdOperationType;

public class McVpdOperationFactory {
    
    public static McVpdOperation copyVpdConfig(String sourceSystemId) {
        McVpdOperation op = new McVpdOperation(VpdOperationType.COPY);
        op.setSourceSystemId(sourceSystemId); 
        return op;
    }
    
    public static McVpdOperation updateVpdEntry(String name, String value) {
        McVpdOperation op = new McVpdOperation(VpdOperationType.UPDATE);
        op.setName(name);
        op.setValue(value);
        return op;
    }  

    /**
     * Produces one UPDATE operation per map entry, in the map's iteration order. For example,
     * {a=1, b=2} gives two operations, and an empty map gives an empty list.
     */
    public static List<McVpdOperation> updateVpdEntries(Map<String, String> vpdConfig) {
        List<McVpdOperation> operations = new LinkedList<McVpdOperation>();
        for (Map.Entry<String, String> vpdEntry : vpdConfig.entrySet()) {
            McVpdOperation op = new McVpdOperation(VpdOperationType.UPDATE);
            op.setName(vpdEntry.getKey());
            op.setValue(vpdEntry.getValue());
            operations.add(op);
        }
        
        return operations;
    }     
}
