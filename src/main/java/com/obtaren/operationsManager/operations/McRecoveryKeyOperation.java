/*
 * Recovery key operation whose users and min_req values are copied as raw strings from the
 * property map by initOperation, with no derived state; the setters are protected, so outside code
 * fills these fields through initOperation.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.RecoveryKeyOperationType;

public class McRecoveryKeyOperation extends McOperation<RecoveryKeyOperationType> {

    private static final long serialVersionUID = 1L;

    /**
     * Public keys that a property map must use for these two fields to be filled.
     */
    public static final String USERS_ATT = "users";
    public static final String MIN_REQ_ATT = "min_req";
  
    @Attribute(USERS_ATT)
    protected String users = null;
    @Attribute(MIN_REQ_ATT)
    protected String minUsersRequested = null;
    
    public McRecoveryKeyOperation(RecoveryKeyOperationType operation) {
        super(operation);
    }

    public String getUsers() {
        return users;
    }

    protected void setUsers(String users) {
        this.users = users;
    }

    public String getMinUsersRequested() {
        return minUsersRequested;
    }

    protected void setMinUsersRequested(String minUsersRequested) {
        this.minUsersRequested = minUsersRequested;
    }

}
