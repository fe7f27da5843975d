/*
 * Turns a host operation into XCLI command data through two tables that share attribute keys.
 * initCommandMapping registers, for each host operation type and key, a
 * McOperationFieldToCommandData that names a command and that same key. getMcOperationAsMap then
 * reads the operation's fields into a map under the same keys, so each registered key can find its
 * value by name. One type can feed several commands: UPDATE is spread over host_update,
 * host_rename and special_type_set.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McHostOperation;
import com.obtaren.operationsManager.operations.OperationsTypes.HostOperationType;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McHostOperationXcliBuilder extends McOperationXcliBuilder<McHostOperation> {

    /**
     * The first six keys are public and the last four are private; each key string serves both as
     * the mapping key and as the map key for its field.
     */
    public final static String NAME_SET_ATT = "host";
    public final static String CLUSTER_ATT = "cluster";
    public final static String ISCSI_CHAP_NAME_ATT = "iscsi_chap_name";
    public final static String ISCSI_CHAP_SECRET_ATT = "iscsi_chap_secret";
    public final static String TYPE_ATT = "type";
    public final static String NEW_NAME_ATT = "new_name";
    private final static String DOMAIN_ATT = "domain";
    private final static String FC_PORT_ATT = "fcaddress";
    private final static String ISCSI_PORT_ATT = "iscsi_name";
    private final static String MAP_ATT = "map";
    //---------------------------------------------------------------------------------
    //Commands
    //---------------------------------------------------------------------------------
    private final static String ADD_COMMAND = "host_define";
    private final static String REMOVE_COMMAND = "host_delete";
    private final static String UPDATE_COMMAND = "host_update";
    private final static String RENAME_COMMAND = "host_rename";
    private final static String UPDATE_TYPE_COMMAND = "special_type_set";
    private final static String ADD_PORT_COMMAND = "host_add_port";
    private final static String REMOVE_PORT_COMMAND = "host_remove_port";
    private final static String ADD_TO_CLUSTER_COMMAND = "cluster_add_host";
    private final static String REMOVE_FROM_CLUSTER_COMMAND = "cluster_remove_host";
    //---------------------------------------------------------------------------------
    public McHostOperationXcliBuilder(McHostOperation op, String xmp) {
        super(op, xmp);
    }


    @Override
    protected void initCommandMapping(McHostOperation op, String xmp)
    {
        // Built from "11.5.0" and passed only with the domain key of host_define; no other mapping
        // in this builder carries a version range.
        VersionRange multiTenancyVersion = new VersionRange("11.5.0");
        // Add host command mapping
        addCommandMapping(op.getClass(), HostOperationType.ADD, NAME_SET_ATT, new McOperationFieldToCommandData(ADD_COMMAND, NAME_SET_ATT));
        addCommandMapping(op.getClass(), HostOperationType.ADD, CLUSTER_ATT, new McOperationFieldToCommandData(ADD_COMMAND, CLUSTER_ATT));
        addCommandMapping(op.getClass(), HostOperationType.ADD, ISCSI_CHAP_NAME_ATT, new McOperationFieldToCommandData(ADD_COMMAND, ISCSI_CHAP_NAME_ATT));
        addCommandMapping(op.getClass(), HostOperationType.ADD, ISCSI_CHAP_SECRET_ATT, new McOperationFieldToCommandData(ADD_COMMAND, ISCSI_CHAP_SECRET_ATT));
        // Unlike the other host_define keys, domain is registered through the longer constructor,
        // with the version range and two false flags.
        addCommandMapping(op.getClass(), HostOperationType.ADD, DOMAIN_ATT,
                new McOperationFieldToCommandData(ADD_COMMAND, DOMAIN_ATT, multiTenancyVersion, false, false));

        // Remove host command mapping
        addCommandMapping(op.getClass(), HostOperationType.REMOVE, NAME_SET_ATT, new McOperationFieldToCommandData(REMOVE_COMMAND, NAME_SET_ATT));

        // update, rename and update type command mapping
        addCommandMapping(op.getClass(), HostOperationType.UPDATE, ISCSI_CHAP_NAME_ATT, new McOperationFieldToCommandData(UPDATE_COMMAND, ISCSI_CHAP_NAME_ATT));
        addCommandMapping(op.getClass(), HostOperationType.UPDATE, ISCSI_CHAP_SECRET_ATT, new McOperationFieldToCommandData(UPDATE_COMMAND, ISCSI_CHAP_SECRET_ATT));
        // The host key is registered three times under UPDATE with the same key, once for each of
        // host_update, host_rename and special_type_set. Each time it carries a null range and two
        // true flags, while the attribute being changed uses the short constructor.
        addCommandMapping(op.getClass(), HostOperationType.UPDATE, NAME_SET_ATT, new McOperationFieldToCommandData(UPDATE_COMMAND, NAME_SET_ATT, null, true, true));
        // host_rename receives new_name, special_type_set receives type, and host_update receives
        // the two CHAP keys.
        addCommandMapping(op.getClass(), HostOperationType.UPDATE, NEW_NAME_ATT, new McOperationFieldToCommandData(RENAME_COMMAND, NEW_NAME_ATT));
        addCommandMapping(op.getClass(), HostOperationType.UPDATE, NAME_SET_ATT, new McOperationFieldToCommandData(RENAME_COMMAND, NAME_SET_ATT, null, true, true));
        addCommandMapping(op.getClass(), HostOperationType.UPDATE, TYPE_ATT, new McOperationFieldToCommandData(UPDATE_TYPE_COMMAND, TYPE_ATT));
        addCommandMapping(op.getClass(), HostOperationType.UPDATE, NAME_SET_ATT, new McOperationFieldToCommandData(UPDATE_TYPE_COMMAND, NAME_SET_ATT, null, true, true));

        // ports command mapping
        addCommandMapping(op.getClass(), HostOperationType.ADD_FC_PORT, NAME_SET_ATT, new McOperationFieldToCommandData(ADD_PORT_COMMAND, NAME_SET_ATT));
        addCommandMapping(op.getClass(), HostOperationType.ADD_FC_PORT, FC_PORT_ATT, new McOperationFieldToCommandData(ADD_PORT_COMMAND, FC_PORT_ATT));
        addCommandMapping(op.getClass(), HostOperationType.ADD_ISCSI_PORT, NAME_SET_ATT, new McOperationFieldToCommandData(ADD_PORT_COMMAND, NAME_SET_ATT));
        addCommandMapping(op.getClass(), HostOperationType.ADD_ISCSI_PORT, ISCSI_PORT_ATT, new McOperationFieldToCommandData(ADD_PORT_COMMAND, ISCSI_PORT_ATT));
        addCommandMapping(op.getClass(), HostOperationType.REMOVE_FC_PORT, NAME_SET_ATT, new McOperationFieldToCommandData(REMOVE_PORT_COMMAND, NAME_SET_ATT));
        addCommandMapping(op.getClass(), HostOperationType.REMOVE_FC_PORT, FC_PORT_ATT, new McOperationFieldToCommandData(REMOVE_PORT_COMMAND, FC_PORT_ATT));
        addCommandMapping(op.getClass(), HostOperationType.REMOVE_ISCSI_PORT, NAME_SET_ATT, new McOperationFieldToCommandData(REMOVE_PORT_COMMAND, NAME_SET_ATT));
        addCommandMapping(op.getClass(), HostOperationType.REMOVE_ISCSI_PORT, ISCSI_PORT_ATT, new McOperationFieldToCommandData(REMOVE_PORT_COMMAND, ISCSI_PORT_ATT));

        // cluster membership command mapping
        addCommandMapping(op.getClass(), HostOperationType.ADD_TO_CLUSTER, CLUSTER_ATT, new McOperationFieldToCommandData(ADD_TO_CLUSTER_COMMAND, CLUSTER_ATT));
        addCommandMapping(op.getClass(), HostOperationType.ADD_TO_CLUSTER, NAME_SET_ATT, new McOperationFieldToCommandData(ADD_TO_CLUSTER_COMMAND, NAME_SET_ATT));
        addCommandMapping(op.getClass(), HostOperationType.ADD_TO_CLUSTER, MAP_ATT, new McOperationFieldToCommandData(ADD_TO_CLUSTER_COMMAND, MAP_ATT));
        addCommandMapping(op.getClass(), HostOperationType.REMOVE_FROM_CLUSTER, CLUSTER_ATT, new McOperationFieldToCommandData(REMOVE_FROM_CLUSTER_COMMAND, CLUSTER_ATT));
        addCommandMapping(op.getClass(), HostOperationType.REMOVE_FROM_CLUSTER, NAME_SET_ATT, new McOperationFieldToCommandData(REMOVE_FROM_CLUSTER_COMMAND, NAME_SET_ATT));
    }

    @Override
    public Map<String, String> getMcOperationAsMap(McHostOperation op, String xmp) {
        // Every field is put even when it is null, which HashMap allows, so the result always
        // holds all ten distinct keys.
        Map<String, String> operationAsMap = new HashMap<>();

        // A host operation that has only its name set yields host mapped to that name, plus nine
        // null entries.
        operationAsMap.put(NAME_SET_ATT, op.getName());
        operationAsMap.put(CLUSTER_ATT, op.getCluster());
        operationAsMap.put(ISCSI_CHAP_NAME_ATT, op.getIscsiChapName());
        operationAsMap.put(ISCSI_CHAP_SECRET_ATT, op.getIscsiChapSecret());
        operationAsMap.put(TYPE_ATT, op.getType());
        operationAsMap.put(NEW_NAME_ATT, op.getNewName());
        operationAsMap.put(DOMAIN_ATT, op.getDomain());
        operationAsMap.put(FC_PORT_ATT, op.getFcPort());
        operationAsMap.put(ISCSI_PORT_ATT, op.getIscsiPort());
        operationAsMap.put(MAP_ATT, op.getMapSource());
        return operationAsMap;
    }

}
