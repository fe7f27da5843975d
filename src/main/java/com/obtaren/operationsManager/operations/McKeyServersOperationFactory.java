/*
 * Builds McKeyServerOperation objects for the add, update, rename, copy and remove key-server
 * actions. Each static method creates the operation with its action type and fills only the fields
 * that action uses, leaving the rest unset. The two-argument rename and the five-argument update
 * both delegate to the six-argument update.
 */
package com.obtaren.operationsManager.operations;

public class McKeyServersOperationFactory {

    public static McKeyServerOperation add(String name, String isMaster,
            String port, String ipv6, String ipv4, String certificateContent) {
        McKeyServerOperation operation = new McKeyServerOperation(
                OperationsTypes.KeyServerOperationType.ADD);
        operation.setName(name);
        operation.setIsMaster(isMaster);
        operation.setPort(port);
        operation.setIpv4(ipv4);
        operation.setIpv6(ipv6);
        operation.setCertificateContent(certificateContent);
        return operation;
    }

    public static McKeyServerOperation update(String name, String isMaster,
            String port, String ipv6, String ipv4, String newName) {
        McKeyServerOperation operation = new McKeyServerOperation(
                OperationsTypes.KeyServerOperationType.UPDATE);
        operation.setName(name);
        operation.setIsMaster(isMaster);
        operation.setPort(port);
        operation.setIpv4(ipv4);
        operation.setIpv6(ipv6);
        operation.setNewName(newName);
        return operation;
    }

    public static McKeyServerOperation update(String name, String isMaster,
            String port, String ipv6, String ipv4) {
        // Passes null for newName, so this update carries no rename.
        return update(name, isMaster, port, ipv6, ipv4, null);
    }

    public static McKeyServerOperation rename(String name, String newName) {
        // Reuses the full update with every field except name and newName set to null, so the
        // operation is an UPDATE that only renames.
        return update(name, null, null, null, null, newName);
    }

    public static McKeyServerOperation copy(String sourceSystemId) {
        McKeyServerOperation operation = new McKeyServerOperation(
                OperationsTypes.KeyServerOperationType.COPY);
        // A copy identifies only the source system; no name or address fields are set.
        operation.setSourceSystemId(sourceSystemId);
        return operation;
    }

    public static McKeyServerOperation delete(String name) {
        McKeyServerOperation operation = new McKeyServerOperation(
                OperationsTypes.KeyServerOperationType.REMOVE);
        operation.setName(name);
        return operation;
    }
}
