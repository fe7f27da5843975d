/*
 * Turns a key-server operation into XCLI command data. initCommandMapping registers, per operation
 * type and attribute key, which encrypt_keyserver command that key feeds, and getMcOperationAsMap
 * reads the operation into a map under the same seven keys. ADD feeds encrypt_keyserver_define,
 * and UPDATE feeds both encrypt_keyserver_update and encrypt_keyserver_rename. REMOVE feeds
 * encrypt_keyserver_delete with the name key alone.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McKeyServerOperation;
import com.obtaren.operationsManager.operations.OperationsTypes.KeyServerOperationType;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McKeyServerOperationXcliBuilder extends McOperationXcliBuilder<McKeyServerOperation> {

    private static final String NAME_ATT = "name";
    /**
     * new_name is put in the map for every operation but is registered only under UPDATE, for the
     * rename command.
     */
    private static final String NEW_NAME_ATT = "new_name";
    private static final String ADDRESS_ATT = "address";
    private static final String IPV6_ADDRESS_ATT = "ipv6_address";
    private static final String PORT_ATT = "port";
    private static final String CERTIFICATE_ATT = "certificate";
    private static final String MASTER_ATT = "master";

    private static final String ADD_COMMAND = "encrypt_keyserver_define";
    private static final String UPDATE_COMMAND = "encrypt_keyserver_update";
    private static final String RENAME_COMMAND = "encrypt_keyserver_rename";
    private static final String DELETE_COMMAND = "encrypt_keyserver_delete";

    public McKeyServerOperationXcliBuilder(McKeyServerOperation operation, String systemId) {
        super(operation, systemId);
    }

    @Override
    protected void initCommandMapping(McKeyServerOperation operation, String systemId) {
        // define key server
        addCommandMapping(operation.getClass(), KeyServerOperationType.ADD, NAME_ATT, new McOperationFieldToCommandData(ADD_COMMAND, NAME_ATT));
        addCommandMapping(operation.getClass(), KeyServerOperationType.ADD, ADDRESS_ATT, new McOperationFieldToCommandData(ADD_COMMAND, ADDRESS_ATT));
        addCommandMapping(operation.getClass(), KeyServerOperationType.ADD, IPV6_ADDRESS_ATT, new McOperationFieldToCommandData(ADD_COMMAND, IPV6_ADDRESS_ATT));
        addCommandMapping(operation.getClass(), KeyServerOperationType.ADD, PORT_ATT, new McOperationFieldToCommandData(ADD_COMMAND, PORT_ATT));
        addCommandMapping(operation.getClass(), KeyServerOperationType.ADD, CERTIFICATE_ATT, new McOperationFieldToCommandData(ADD_COMMAND, CERTIFICATE_ATT));
        addCommandMapping(operation.getClass(), KeyServerOperationType.ADD, MASTER_ATT, new McOperationFieldToCommandData(ADD_COMMAND, MASTER_ATT));

        // update and rename key server
        addCommandMapping(operation.getClass(), KeyServerOperationType.UPDATE, ADDRESS_ATT, new McOperationFieldToCommandData(UPDATE_COMMAND, ADDRESS_ATT));
        addCommandMapping(operation.getClass(), KeyServerOperationType.UPDATE, IPV6_ADDRESS_ATT, new McOperationFieldToCommandData(UPDATE_COMMAND, IPV6_ADDRESS_ATT));
        addCommandMapping(operation.getClass(), KeyServerOperationType.UPDATE, PORT_ATT, new McOperationFieldToCommandData(UPDATE_COMMAND, PORT_ATT));
        addCommandMapping(operation.getClass(), KeyServerOperationType.UPDATE, MASTER_ATT, new McOperationFieldToCommandData(UPDATE_COMMAND, MASTER_ATT));
        // The name key is registered twice under UPDATE, once for update and once for rename, each
        // time with a null range and two true flags, as the host builder does for its host key.
        addCommandMapping(operation.getClass(), KeyServerOperationType.UPDATE, NAME_ATT, new McOperationFieldToCommandData(UPDATE_COMMAND, NAME_ATT, null, true, true));
        addCommandMapping(operation.getClass(), KeyServerOperationType.UPDATE, NEW_NAME_ATT, new McOperationFieldToCommandData(RENAME_COMMAND, NEW_NAME_ATT));
        addCommandMapping(operation.getClass(), KeyServerOperationType.UPDATE, NAME_ATT, new McOperationFieldToCommandData(RENAME_COMMAND, NAME_ATT, null, true, true));

        // delete key server
        addCommandMapping(operation.getClass(), KeyServerOperationType.REMOVE, NAME_ATT, new McOperationFieldToCommandData(DELETE_COMMAND, NAME_ATT));
    }

    @Override
    public Map<String, String> getMcOperationAsMap(McKeyServerOperation op, String systemId) {
        // The address key takes the IPv4 value, ipv6_address takes the IPv6 value and master takes
        // getIsMaster; null values are put as they are.
        Map<String, String> operationAsMap = new HashMap<>();

        operationAsMap.put(NAME_ATT, op.getName());
        operationAsMap.put(NEW_NAME_ATT, op.getNewName());
        operationAsMap.put(ADDRESS_ATT, op.getIpv4());
        operationAsMap.put(IPV6_ADDRESS_ATT, op.getIpv6());
        operationAsMap.put(PORT_ATT, op.getPort());
        operationAsMap.put(CERTIFICATE_ATT, op.getCertificateContent());
        operationAsMap.put(MASTER_ATT, op.getIsMaster());

        return operationAsMap;
    }
}
