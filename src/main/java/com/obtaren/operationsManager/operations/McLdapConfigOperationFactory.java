/*
 * Builds McLdapConfigOperation objects for copying or updating an LDAP configuration. Each static
 * method creates the operation with a COPY or UPDATE type and fills only the fields for that case.
 * A full update sets every configuration field. A mode-only update sets just the active flag, so
 * both kinds of update share one operation type and differ only in which fields they populate.
 */
package com.obtaren.operationsManager.operations;

public class McLdapConfigOperationFactory {

    public static McLdapConfigOperation copyLdapConfig(String sourceSystemId,
            String password) {
        McLdapConfigOperation op = new McLdapConfigOperation(
                OperationsTypes.LdapConfigOperationType.COPY);
        // The copy carries a password along with the source system id, stored through
        // setXivPassword.
        op.setXivPassword(password);
        op.setSourceSystemId(sourceSystemId);
        return op;
    }

    public static McLdapConfigOperation updateLdapConfig(String active,
            String serverType, String xivUser, String password,
            String userIdAttrib, String userNameAttrib,
            String xivGroupAttrib, String storageAdminRole,
            String readOnlyRole, String securityAdminRole,
            String storageIntegrationAdminRole, String opsAdminRole,
            String useSSL, String firstExpirationEvent,
            String secondExpirationEvent, String thirdExpirationEvent,
            String bindTimeLimit, String sessionCachePeriod,
            String groupSearchDepth, String groupSearchMaxQueries,
            String groupSearchStopWhenFound) {
        // Each of the twenty-one parameters goes to the setter of the same name, except password,
        // which is stored through setXivPassword. All values stay strings, including flags such as
        // useSSL and numbers such as bindTimeLimit.
        McLdapConfigOperation op = new McLdapConfigOperation(
                OperationsTypes.LdapConfigOperationType.UPDATE);
        op.setActive(active);
        op.setServerType(serverType);
        op.setXivUser(xivUser);
        op.setXivPassword(password);
        op.setUserIdAttrib(userIdAttrib);
        op.setUserNameAttrib(userNameAttrib);
        op.setXivGroupAttrib(xivGroupAttrib);
        op.setStorageAdminRole(storageAdminRole);
        op.setReadOnlyRole(readOnlyRole);
        op.setSecurityAdminRole(securityAdminRole);
        op.setStorageIntegrationAdminRole(storageIntegrationAdminRole);
        op.setOpsAdminRole(opsAdminRole);
        op.setUseSSL(useSSL);
        op.setFirstExpirationEvent(firstExpirationEvent);
        op.setSecondExpirationEvent(secondExpirationEvent);
        op.setThirdExpirationEvent(thirdExpirationEvent);
        op.setBindTimeLimit(bindTimeLimit);
        op.setSessionCachePeriod(sessionCachePeriod);
        op.setGroupSearchDepth(groupSearchDepth);
        op.setGroupSearchMaxQueries(groupSearchMaxQueries);
        op.setGroupSearchStopWhenFound(groupSearchStopWhenFound);
        return op;
    }

    /**
     * Returns the wider McOperation<?> type rather than McLdapConfigOperation, so callers get no
     * LDAP-specific setters without a cast.
     */
    public static McOperation<?> updateLdapMode(String active) {
        McLdapConfigOperation operation = new McLdapConfigOperation(
                OperationsTypes.LdapConfigOperationType.UPDATE);
        // Only the active flag is set; every other configuration field stays unset on this UPDATE.
        operation.setActive(active);
        return operation;
    }

}
