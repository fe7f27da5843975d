/*
 * Turns a pool operation into parameters for the pool_create, pool_resize, pool_delete and
 * pool_rename commands. initCommandMapping registers which attribute names belong to which command
 * for each pool operation type. getMcOperationAsMap supplies the value for every one of those
 * names from the operation's getters. Both methods use the same string constants, so the keys in
 * the returned map line up with the names in the mappings.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McPoolOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McPoolOperationXcliBuilder extends McOperationXcliBuilder<McPoolOperation> {
    
    /**
     * Command names, one per pool operation type; each mapping below pairs one of these with an
     * attribute name.
     */
    private static final String ADD_CMD = "pool_create";
    private static final String RESIZE_CMD = "pool_resize";
    private static final String DELETE_CMD = "pool_delete";
    private static final String RENAME_CMD = "pool_rename";
    
    /**
     * Attribute names, used both when registering mappings and as keys of the map that
     * getMcOperationAsMap returns.
     */
    private static final String POOL_ATT = "pool";
    private static final String HARD_SIZE_ATT = "hard_size";
    private static final String SOFT_SIZE_ATT = "soft_size";
    private static final String SNAPSHOT_SIZE_ATT = "snapshot_size";
    private static final String NEW_NAME_ATT = "new_name";
    private static final String DOMAIN_ATT = "domain";


    public McPoolOperationXcliBuilder(McPoolOperation operation, String systemId) {
        super(operation, systemId);
    }
    
    @Override
    protected void initCommandMapping(McPoolOperation operation, String systemId){

        // Each registration is keyed by the concrete operation class, the operation type and the
        // attribute name. ADD_POOL and RESIZE_POOL register the same pool and size attributes and
        // differ only in the command.
        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.ADD_POOL, POOL_ATT,
                            new McOperationFieldToCommandData(ADD_CMD, POOL_ATT));
        
        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.ADD_POOL, HARD_SIZE_ATT,
                            new McOperationFieldToCommandData(ADD_CMD, HARD_SIZE_ATT));
        
        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.ADD_POOL, SOFT_SIZE_ATT,
                            new McOperationFieldToCommandData(ADD_CMD, SOFT_SIZE_ATT));
        
        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.ADD_POOL, SNAPSHOT_SIZE_ATT,
                            new McOperationFieldToCommandData(ADD_CMD, SNAPSHOT_SIZE_ATT));

        // Only the domain attribute carries a version range and the two flags; every other
        // attribute in this method uses the two-argument constructor.
        VersionRange multiTenancyVersion = new VersionRange("11.5.0");
        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.ADD_POOL, DOMAIN_ATT,
                new McOperationFieldToCommandData(ADD_CMD, DOMAIN_ATT, multiTenancyVersion, false, false));
        
        
        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.RESIZE_POOL, POOL_ATT,
                            new McOperationFieldToCommandData(RESIZE_CMD, POOL_ATT));
        
        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.RESIZE_POOL, HARD_SIZE_ATT,
                            new McOperationFieldToCommandData(RESIZE_CMD, HARD_SIZE_ATT));
        
        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.RESIZE_POOL, SOFT_SIZE_ATT,
                            new McOperationFieldToCommandData(RESIZE_CMD, SOFT_SIZE_ATT));
        
        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.RESIZE_POOL, SNAPSHOT_SIZE_ATT,
                            new McOperationFieldToCommandData(RESIZE_CMD, SNAPSHOT_SIZE_ATT));
        
        // DELETE_POOL registers only the pool attribute, so new_name, the sizes and domain have no
        // mapping under that type.
        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.DELETE_POOL, POOL_ATT,
                            new McOperationFieldToCommandData(DELETE_CMD, POOL_ATT));

        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.RENAME_POOL, POOL_ATT,
                            new McOperationFieldToCommandData(RENAME_CMD, POOL_ATT));

        addCommandMapping(operation.getClass(), OperationsTypes.PoolOperationType.RENAME_POOL, NEW_NAME_ATT,
                            new McOperationFieldToCommandData(RENAME_CMD, NEW_NAME_ATT));

    }


    @Override
    public Map<String, String> getMcOperationAsMap(McPoolOperation op, String systemId) {
        
        // Fills all six attributes whatever the operation type. HashMap accepts null values, so a
        // getter that returns null leaves a null entry instead of failing.
        Map<String, String> operationAsMap = new HashMap<>();
        
        operationAsMap.put(POOL_ATT, op.getPoolName());
        operationAsMap.put(HARD_SIZE_ATT, op.getHardSize());

        operationAsMap.put(SOFT_SIZE_ATT, op.getSoftSize());
        operationAsMap.put(SNAPSHOT_SIZE_ATT, op.getSnapshotSize());
        operationAsMap.put(NEW_NAME_ATT, op.getNewName());
        operationAsMap.put(DOMAIN_ATT, op.getDomain());
        
        return operationAsMap;
    }
}
