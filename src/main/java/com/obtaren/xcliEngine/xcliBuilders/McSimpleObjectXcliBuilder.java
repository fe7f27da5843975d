/*
 * Narrows the builder to operations whose type is SimpleOperationType, passes both constructor
 * arguments straight to the parent, and adds no mappings or attribute map of its own.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;

public abstract class McSimpleObjectXcliBuilder<T extends McOperation<OperationsTypes.SimpleOperationType>> extends McOperationXcliBuilder<T> {


    public McSimpleObjectXcliBuilder(T operation, String systemId) {
        super(operation, systemId);
    }
   
}
