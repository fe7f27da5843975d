/*
 * Maps recovery key generate and rekey operations onto the encrypt_recovery_key_generate and
 * encrypt_recovery_key_rekey commands. Both operation types register the same users and min_req
 * attributes with one version range. getMcOperationAsMap reads those two values from the operation
 * whatever its type.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McRecoveryKeyOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McRecoveryKeyOperationXcliBuilder extends McOperationXcliBuilder<McRecoveryKeyOperation>{

    
    /**
     * Public attribute names that code outside this class can use; the command names stay private.
     */
    public static final String USERS_ATT = "users";
    public static final String MIN_REQ_ATT = "min_req";
    private static final String GENERATE_COMMAND = "encrypt_recovery_key_generate";
    private static final String RE_GENERATE_COMMAND = "encrypt_recovery_key_rekey";
    
    /**
     * Built from 11.4.0, unlike the 11.5.0 used by the pool builders, and shared by all four
     * mappings here.
     */
    private static final VersionRange OPERATION_VERSION_RANGE = new VersionRange("11.4.0");



    public McRecoveryKeyOperationXcliBuilder(McRecoveryKeyOperation operation, String systemId) {
        super(operation, systemId);
    }
    
    @Override
    public Map<String, String> getMcOperationAsMap(McRecoveryKeyOperation op, String systemId) {
        
        Map<String, String> operationAsMap = new HashMap<>();
        
        operationAsMap.put(USERS_ATT, op.getUsers());
        // min_req takes its value from getMinUsersRequested. Either entry may be null, and HashMap
        // stores that as a null value.
        operationAsMap.put(MIN_REQ_ATT, op.getMinUsersRequested());

        return operationAsMap;
    }
    
    
    @Override
    protected void initCommandMapping(McRecoveryKeyOperation operation, String systemId){
        
        // Within each type, the users and min_req registrations differ only in the last flag:
        // false for users and true for min_req.
        addCommandMapping(operation.getClass(), OperationsTypes.RecoveryKeyOperationType.GENERATE, USERS_ATT,
                new McOperationFieldToCommandData(GENERATE_COMMAND, USERS_ATT,
                        OPERATION_VERSION_RANGE, true, false));
        addCommandMapping(operation.getClass(), OperationsTypes.RecoveryKeyOperationType.GENERATE, MIN_REQ_ATT,
                new McOperationFieldToCommandData(GENERATE_COMMAND, MIN_REQ_ATT,
                        OPERATION_VERSION_RANGE, true, true));
        addCommandMapping(operation.getClass(), OperationsTypes.RecoveryKeyOperationType.RE_GENERATE, USERS_ATT,
                new McOperationFieldToCommandData(RE_GENERATE_COMMAND, USERS_ATT,
                        OPERATION_VERSION_RANGE, true, false));
        addCommandMapping(operation.getClass(), OperationsTypes.RecoveryKeyOperationType.RE_GENERATE, MIN_REQ_ATT,
                new McOperationFieldToCommandData(RE_GENERATE_COMMAND, MIN_REQ_ATT,
                        OPERATION_VERSION_RANGE, true, true));
    }
    
    
    
}
