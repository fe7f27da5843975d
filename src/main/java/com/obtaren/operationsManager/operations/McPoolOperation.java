/*
 * Holds one storage-pool action as a serializable object, with its PoolOperationType passed to the
 * McOperation base. Its String fields cover the pool name, three sizes, a new name and a domain.
 * All fields start null, and McPoolOperationFactory sets only those each action uses, so readers
 * must expect null for the rest.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.PoolOperationType;

public class McPoolOperation extends McOperation<PoolOperationType> 
{
    private static final long serialVersionUID = 1L;
   
    public McPoolOperation(PoolOperationType operation)
    {
        super(operation);
    }

    private String poolName = null;
    
    /**
     * Sizes are kept as the text given; no parsing, unit handling or range check happens here.
     */
    private String hardSize = null;
    private String softSize = null;
    private String snapshotSize = null;
    /**
     * Used only by rename, where poolName holds the old name.
     */
    private String newName = null;
    private String domain = null;

    public String getPoolName() {
        return poolName;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public String getHardSize() {
        return hardSize;
    }

    public void setHardSize(String hardSize) {
        this.hardSize = hardSize;
    }

    public String getSoftSize() {
        return softSize;
    }

    public void setSoftSize(String softSize) {
        this.softSize = softSize;
    }

    public String getSnapshotSize() {
        return snapshotSize;
    }

    public void setSnapshotSize(String snapshotSize) {
        this.snapshotSize = snapshotSize;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }
    
    public void setDomain(String domain)
    {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

}
