/*
 * Turns a cluster operation into commands for remove, add, rename and special-type updates.
 * initCommandMapping ties each simple operation type and field to a command, and
 * getMcOperationAsMap provides the values under the same keys for the base builder to combine.
 * UPDATE feeds two commands, rename and type set, and each registers the cluster name alongside
 * its own field.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McClusterOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McClusterOperationXcliBuilder extends McSimpleObjectXcliBuilder<McClusterOperation> {


    public final static String NAME_SET_ATT = "cluster";
    public final static String NEW_NAME_ATT = "new_name";
    public final static String TYPE_ATT = "type";
    /**
     * Unlike the other attribute keys, this one is private; only the add mapping and the value map
     * use it.
     */
    private final static String DOMAIN_ATT = "domain";
    //---------------------------------------------------------------------------------
    //Commands
    //---------------------------------------------------------------------------------
    private final static String REMOVE_COMMAND = "cluster_delete";
    private final static String ADD_COMMAND = "cluster_create";
    private final static String RENAME_COMMAND =  "cluster_rename";
    private final static String UPDATE_TYPE_COMMAND = "special_type_set";
    //---------------------------------------------------------------------------------
    public McClusterOperationXcliBuilder(McClusterOperation op, String xmp) {
        super(op, xmp);
    }


    @Override
    protected void initCommandMapping(McClusterOperation op, String xmp)
    {
        // Remove cluster command mapping
        addCommandMapping(op.getClass(),
                OperationsTypes.SimpleOperationType.REMOVE,
                NAME_SET_ATT,
                new McOperationFieldToCommandData(REMOVE_COMMAND, NAME_SET_ATT));
        // Only the domain mapping uses this range; the other cluster mappings use the two-argument
        // constructor with no range.
        VersionRange multiTenancyVersion = new VersionRange("11.5.0");
        // Add cluster command mapping
        addCommandMapping(op.getClass(),
                OperationsTypes.SimpleOperationType.ADD,
                NAME_SET_ATT,
                new McOperationFieldToCommandData(ADD_COMMAND, NAME_SET_ATT));
        addCommandMapping(op.getClass(),
                OperationsTypes.SimpleOperationType.ADD,
                DOMAIN_ATT,
                new McOperationFieldToCommandData(ADD_COMMAND, DOMAIN_ATT, multiTenancyVersion, false, false));

        // rename command mapping
        addCommandMapping(op.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE,
                NEW_NAME_ATT,
                new McOperationFieldToCommandData(RENAME_COMMAND, NEW_NAME_ATT));
        // The current name is mapped with a null range and both flags true, the same pattern the
        // type-set mapping below uses for the name.
        addCommandMapping(op.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE,
                NAME_SET_ATT,
                new McOperationFieldToCommandData(RENAME_COMMAND, NAME_SET_ATT, null, true, true));
        // update type command mapping
        addCommandMapping(op.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE,
                TYPE_ATT,
                new McOperationFieldToCommandData(UPDATE_TYPE_COMMAND, TYPE_ATT));
        // Type set reuses the cluster name field under UPDATE, so one UPDATE operation has the
        // name registered for two different commands.
        addCommandMapping(op.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE,
                NAME_SET_ATT,
                new McOperationFieldToCommandData(UPDATE_TYPE_COMMAND, NAME_SET_ATT, null, true, true));

    }

    @Override
    public Map<String, String> getMcOperationAsMap(McClusterOperation op, String xmp) {
        // getDomains fills the domain key for every operation, although only add registers it; for
        // other operation types that value has no mapping.
        Map<String, String> operationAsMap = new HashMap<>();

        operationAsMap.put(NAME_SET_ATT, op.getName());
        operationAsMap.put(NEW_NAME_ATT, op.getNewName());
        operationAsMap.put(TYPE_ATT, op.getType());
        operationAsMap.put(DOMAIN_ATT, op.getDomains());
        return operationAsMap;
    }

}
