/*
 * Turns an LDAP configuration operation into data for the ldap_config_set and ldap_mode_set
 * commands. The twenty settings in CONFIG_ATTS and the mode key are all registered under UPDATE:
 * the settings feed ldap_config_set and the mode feeds ldap_mode_set. getMcOperationAsMap fills a
 * map under the same keys, and getXcliCommands sorts the superclass's command list.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McLdapConfigOperation;
import com.obtaren.operationsManager.operations.OperationsTypes.LdapConfigOperationType;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class McLdapConfigOperationXcliBuilder extends McOperationXcliBuilder<McLdapConfigOperation> {

    private static final String CONFIG_COMMAND = "ldap_config_set";
    private static final String MODE_COMMAND = "ldap_mode_set";
    private static final String MODE_ATT = "mode";

    // the settings of ldap_config_set, each under its XCLI name
    private static final String[] CONFIG_ATTS = { "server_type", "xiv_user", "xiv_password", "user_id_attrib", "user_name_attrib",
            "xiv_group_attrib", "storage_admin_role", "read_only_role", "security_admin_role", "storage_integration_admin_role",
            "ops_admin_role", "use_ssl", "first_expiration_event", "second_expiration_event", "third_expiration_event",
            "bind_time_limit", "session_cache_period", "group_search_depth", "group_search_max_queries",
            "group_search_stop_when_found" };

    public McLdapConfigOperationXcliBuilder(McLdapConfigOperation operation, String systemId) {
        super(operation, systemId);
    }

    @Override
    public List<String> getXcliCommands(McLdapConfigOperation op, String systemId) throws Exception {
        // the settings are set before the mode: ldap_config_set sorts before ldap_mode_set
        List<String> commands = super.getXcliCommands(op, systemId);
        // The sort compares whole strings: "ldap_config_set" and "ldap_mode_set" first differ at
        // their sixth character, where 'c' comes before 'm'. The list from the superclass must be
        // modifiable, because Collections.sort throws UnsupportedOperationException on a list that
        // is not.
        Collections.sort(commands);
        return commands;
    }

    @Override
    protected void initCommandMapping(McLdapConfigOperation operation, String systemId) {
        // Adding a setting means appending its XCLI name to CONFIG_ATTS and its getter at the same
        // position in the values array of getMcOperationAsMap.
        for (String att : CONFIG_ATTS) {
            addCommandMapping(operation.getClass(), LdapConfigOperationType.UPDATE, att, new McOperationFieldToCommandData(CONFIG_COMMAND, att));
        }
        addCommandMapping(operation.getClass(), LdapConfigOperationType.UPDATE, MODE_ATT, new McOperationFieldToCommandData(MODE_COMMAND, MODE_ATT));
    }

    @Override
    public Map<String, String> getMcOperationAsMap(McLdapConfigOperation op, String systemId) {
        // values is index-aligned with CONFIG_ATTS, so entry i goes under CONFIG_ATTS[i], and
        // values[0], the server type, lands under server_type. A shorter array throws
        // ArrayIndexOutOfBoundsException in the loop, and swapped entries land under the wrong
        // keys without any error.
        String[] values = { op.getServerType(), op.getXivUser(), op.getXivPassword(), op.getUserIdAttrib(), op.getUserNameAttrib(),
                op.getXivGroupAttrib(), op.getStorageAdminRole(), op.getReadOnlyRole(), op.getSecurityAdminRole(),
                op.getStorageIntegrationAdminRole(), op.getOpsAdminRole(), op.getUseSSL(), op.getFirstExpirationEvent(),
                op.getSecondExpirationEvent(), op.getThirdExpirationEvent(), op.getBindTimeLimit(), op.getSessionCachePeriod(),
                op.getGroupSearchDepth(), op.getGroupSearchMaxQueries(), op.getGroupSearchStopWhenFound() };
        Map<String, String> operationAsMap = new HashMap<>();
        for (int i = 0; i < CONFIG_ATTS.length; i++) {
            operationAsMap.put(CONFIG_ATTS[i], values[i]);
        }
        // The mode key takes its value from getActive and is registered only for ldap_mode_set.
        operationAsMap.put(MODE_ATT, op.getActive());
        return operationAsMap;
    }
}
