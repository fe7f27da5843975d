/*
 * Builds cluster operations through static factories, each creating a McClusterOperation with the
 * ADD or UPDATE type and setting only the fields its action uses.
 */
package com.obtaren.operationsManager.operations;

public class McClusterOperationFactory {

    public static McClusterOperation add(String name, String domains) {
        McClusterOperation op = new McClusterOperation(OperationsTypes.SimpleOperationType.ADD);
        op.setName(name);
        op.setDomains(domains);
        return op;
    }

    public static McClusterOperation updateType(String name, String type) {
        McClusterOperation op = new McClusterOperation(OperationsTypes.SimpleOperationType.UPDATE);
        op.setName(name);
        op.setType(type);
        return op;
    }

    /**
     * Uses the same UPDATE type as updateType, so the two differ only in whether newName or type
     * is set.
     */
    public static McClusterOperation rename(String name, String newName) {
        McClusterOperation op = new McClusterOperation(OperationsTypes.SimpleOperationType.UPDATE);
        op.setName(name);
        op.setNewName(newName);
        return op;
    }
}
