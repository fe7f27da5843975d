/*
 * Turns an LDAP server operation into attribute values for the ldap_add_server, ldap_update_server
 * and ldap_remove_server commands. getMcOperationAsMap flattens the operation's seven getters into
 * a map keyed by the attribute names declared here. initCommandMapping, run from the base
 * constructor only while no mapping exists yet for the operation class, records which attribute
 * feeds which command for each operation type. The base class then keeps only those map entries
 * that have a mapping for the operation's type and the system's version.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McLdapServerOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McLdapServerOperationXcliBuilder extends McSimpleObjectXcliBuilder<McLdapServerOperation> {
    public static final String LDAP_FQDN_ATT = "fqdn";
    public static final String LDAP_ADDRESS_ATT = "address";
    public static final String LDAP_PORT_ATT = "port";
    public static final String LDAP_SECURE_PORT_ATT = "secure_port";
    public static final String LDAP_CERTIFICATE_ATT = "certificate";
    public static final String LDAP_BASE_DN_TAG = "base_dn";
    public static final String LDAP_REMOVE_CERTIFICATE_ATT = "remove_certificate";

    public static final String ADD_COMMAND = "ldap_add_server";
    public static final String DELETE_COMMAND = "ldap_remove_server";
    public static final String UPDATE_COMMAND = "ldap_update_server";

    public McLdapServerOperationXcliBuilder(McLdapServerOperation operation, String systemId) {
        super(operation, systemId);
    }

    @Override
    public Map<String, String> getMcOperationAsMap(McLdapServerOperation op, String systemId) {
        Map<String, String> operationAsMap = new HashMap<String, String>();
        operationAsMap.put(LDAP_ADDRESS_ATT, op.getAddress());
        operationAsMap.put(LDAP_BASE_DN_TAG, op.getBaseDN());
        operationAsMap.put(LDAP_CERTIFICATE_ATT, op.getCertificate());
        operationAsMap.put(LDAP_FQDN_ATT, op.getFqdn());
        operationAsMap.put(LDAP_PORT_ATT, op.getPort());
        operationAsMap.put(LDAP_REMOVE_CERTIFICATE_ATT, op.getRemoveCertificate());
        operationAsMap.put(LDAP_SECURE_PORT_ATT, op.getSecurePort());
        return operationAsMap;
    }

    @Override
    protected void initCommandMapping(McLdapServerOperation operation, String systemId) {
        // One range object built from "10.2.2" is shared by all fourteen mappings below, so every
        // mapping passes or fails the base class's version check together; editing this one value
        // moves all three commands at once.
        VersionRange initial = new VersionRange("10.2.2");

        // REMOVE has this single mapping, so a remove command carries only fqdn and ignores every
        // other field of the operation.
        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.REMOVE, LDAP_FQDN_ATT,
                new McOperationFieldToCommandData(DELETE_COMMAND, LDAP_FQDN_ATT, initial, true,false));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD, LDAP_FQDN_ATT,
                new McOperationFieldToCommandData(ADD_COMMAND, LDAP_FQDN_ATT, initial, true,false));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD, LDAP_BASE_DN_TAG,
                new McOperationFieldToCommandData(ADD_COMMAND, LDAP_BASE_DN_TAG, initial, true,false));

        // This is the only mapping here whose fourth constructor flag is false; the same
        // certificate attribute under UPDATE passes true, so the two operation types treat the
        // certificate differently.
        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD, LDAP_CERTIFICATE_ATT,
                new McOperationFieldToCommandData(ADD_COMMAND, LDAP_CERTIFICATE_ATT, initial, false,false));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD, LDAP_PORT_ATT,
                new McOperationFieldToCommandData(ADD_COMMAND, LDAP_PORT_ATT, initial, true,false));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD, LDAP_SECURE_PORT_ATT,
                new McOperationFieldToCommandData(ADD_COMMAND, LDAP_SECURE_PORT_ATT, initial, true,false));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.ADD, LDAP_ADDRESS_ATT,
                new McOperationFieldToCommandData(ADD_COMMAND, LDAP_ADDRESS_ATT, initial, true,false));

        // This is the only mapping whose fifth constructor flag is true; all the others pass
        // false.
        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE, LDAP_FQDN_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, LDAP_FQDN_ATT, initial, true,true));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE, LDAP_BASE_DN_TAG,
                new McOperationFieldToCommandData(UPDATE_COMMAND, LDAP_BASE_DN_TAG, initial, true,false));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE, LDAP_CERTIFICATE_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, LDAP_CERTIFICATE_ATT, initial, true,false));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE, LDAP_PORT_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, LDAP_PORT_ATT, initial, true,false));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE, LDAP_SECURE_PORT_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, LDAP_SECURE_PORT_ATT, initial, true,false));

        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE, LDAP_ADDRESS_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, LDAP_ADDRESS_ATT, initial, true,false));

        // remove_certificate is mapped only for UPDATE, so on ADD the value the operation map
        // carries for it is discarded.
        addCommandMapping(operation.getClass(),
                OperationsTypes.SimpleOperationType.UPDATE, LDAP_REMOVE_CERTIFICATE_ATT,
                new McOperationFieldToCommandData(UPDATE_COMMAND, LDAP_REMOVE_CERTIFICATE_ATT, initial, true,false));

    }

}
