/*
 * Provides one static builder for each of four PoolOperationType values. Each builder creates a
 * fresh McPoolOperation and copies its arguments into the matching setters, without any
 * validation.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.PoolOperationType;

public class McPoolOperationFactory
{
    
    /**
     * Add is the only builder that sets a domain; resize leaves it null.
     */
    public static McPoolOperation addPool(String poolName, String hardSize, String softSize, String snapshotSize, String domain)
    {
        McPoolOperation op = new McPoolOperation(PoolOperationType.ADD_POOL);
        op.setPoolName(poolName);
        op.setHardSize(hardSize);
        op.setSoftSize(softSize);
        op.setSnapshotSize(snapshotSize);
        op.setDomain(domain);
        
        return op;
    }
    
    public static McPoolOperation resizePool(String poolName, String hardSize, String softSize, String snapshotSize)
    {
        McPoolOperation op = new McPoolOperation(PoolOperationType.RESIZE_POOL);
        op.setPoolName(poolName);
        op.setHardSize(hardSize);
        op.setSoftSize(softSize);
        op.setSnapshotSize(snapshotSize);
        
        return op;
    }
    
    /**
     * Only the name is set, so all size fields stay null.
     */
    public static McPoolOperation deletePool(String poolName)
    {
        McPoolOperation op = new McPoolOperation(PoolOperationType.DELETE_POOL);
        op.setPoolName(poolName);
        
        return op;
    }
    
    /**
     * For example, renamePool("p1", "p2") yields poolName "p1" and newName "p2".
     */
    public static McPoolOperation renamePool(String oldPoolName, String newPoolName) 
    {
        McPoolOperation op = new McPoolOperation(PoolOperationType.RENAME_POOL);
        op.setPoolName(oldPoolName);
        op.setNewName(newPoolName);
        
        return op;
    }
}
