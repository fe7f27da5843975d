/*
 * Builds McRecoveryKeyOperation objects for generate or regenerate from a users string and a
 * minimum user count. The count is stored as decimal text, so 3 becomes "3". createOperation
 * dispatches on the requested type.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.RecoveryKeyOperationType;

public class McRecoveryKeyOperationFactory {

    public static McRecoveryKeyOperation generate(String users, int minUsersRequested) 
    {
        McRecoveryKeyOperation operation = new McRecoveryKeyOperation(RecoveryKeyOperationType.GENERATE);
        operation.setUsers(users);
        operation.setMinUsersRequested(String.valueOf(minUsersRequested));
        return operation;
    }

    public static McRecoveryKeyOperation reGenerate(String users, int minUsersRequested) 
    {
        McRecoveryKeyOperation operation = new McRecoveryKeyOperation(RecoveryKeyOperationType.RE_GENERATE);
        operation.setUsers(users);
        operation.setMinUsersRequested(String.valueOf(minUsersRequested));
        return operation;    
    }

    public static McRecoveryKeyOperation createOperation(String users, int minUsersRequested, RecoveryKeyOperationType operationType) 
    {
        // A null operationType throws NullPointerException at this enum switch, and any type other
        // than these two returns null, which callers must handle.
        switch(operationType) 
        {
        case GENERATE:
            return generate(users, minUsersRequested);
        case RE_GENERATE:
            return reGenerate(users, minUsersRequested);
        default:
            return null;
        }
    }
}
