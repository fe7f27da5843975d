/*
 * Holds one LDAP configuration operation typed by LdapConfigOperationType. It covers the active
 * flag, server type, SSL flag, bind user and password, five role mappings, three expiration
 * events, bind time limit, session cache period, attribute names and group search limits. Every
 * value is a String tied to an @Attribute key, except sourceSystemId. initOperation first hands
 * its values and extra data to McOperation.initOperation, then lets the first extra data element
 * replace the password. doAdditionalInitTask turns the raw active text into ACTIVE_SET_VALUE or
 * INACTIVE_SET_VALUE. Setters are protected except setOpsAdminRole, and getters are public.
 */
package com.obtaren.operationsManager.operations;

import java.util.Map;

public class McLdapConfigOperation extends
        McOperation<OperationsTypes.LdapConfigOperationType> {

    private static final long serialVersionUID = 1L;

    private static final String XIV_GROUP_ATTRIB = "xiv_group_attrib";
    /**
     * The role keys keep the "~full_role" suffix as part of the attribute key, and the five role
     * fields use it exactly as written.
     */
    private static final String STORAGE_ADMIN_ROLE_KEY = "storage_admin_roles~full_role";
    private static final String READ_ONLY_ROLE_KEY = "read_only_roles~full_role";
    private static final String SECURITY_ADMIN_ROLE_KEY = "security_admin_roles~full_role";
    private static final String STORAGE_INTEGRATION_ADMIN_ROLE_KEY = "storage_integration_admin_roles~full_role";
    private static final String OPS_ADMIN_ROLE_KEY = "ops_admin_roles~full_role";
    private static final String SESSION_CACHE_PERIOD = "session_cache_period";
    private static final String BIND_TIME_LIMIT = "bind_time_limit";

    private static final String USER_ID_ATTRIB = "user_id_attrib";
    private static final String FIRST_EXPIRATION_EVENT = "first_expiration_event";
    private static final String SECOND_EXPIRATION_EVENT = "second_expiration_event";
    private static final String THIRD_EXPIRATION_EVENT = "third_expiration_event";
    private static final String USE_SSL = "use_ssl";
    private static final String XIV_USER = "xiv_user";
    private static final String XIV_PASSWORD_TAG = "xiv_password";
    private static final String SERVER_TYPE = "server_type";
    private static final String USER_NAME_ATTRIB = "user_name_attrib";

    private static final String GROUP_SEARCH_DEPTH_ATTRIB = "group_search_depth";
    private static final String GROUP_SEARCH_MAX_QUERIES_ATTRIB = "group_search_max_queries";
    private static final String GROUP_SEARCH_STOP_WHEN_FOUND_ATTRIB = "group_search_stop_when_found";
    private static final String LDAP_ACTIVE_TAG = "active";

    /**
     * INACTIVE_VALUE is the raw text that marks LDAP as inactive. The two SET values are what the
     * active field holds after doAdditionalInitTask rewrites it.
     */
    public static final String INACTIVE_VALUE = "no";
    public static final String INACTIVE_SET_VALUE = "Inactive";
    public static final String ACTIVE_SET_VALUE = "Active";

    /**
     * This field holds either the raw text or, after doAdditionalInitTask, one of ACTIVE_SET_VALUE
     * and INACTIVE_SET_VALUE.
     */
    @Attribute(LDAP_ACTIVE_TAG)
    protected String active = null;

    @Attribute(SERVER_TYPE)
    protected String serverType = null;

    @Attribute(USE_SSL)
    protected String useSSL = null;

    @Attribute(XIV_USER)
    protected String xivUser = null;

    /**
     * initOperation overwrites this password when extra data is supplied.
     */
    @Attribute(XIV_PASSWORD_TAG)
    protected String xivPassword = null;

    @Attribute(STORAGE_ADMIN_ROLE_KEY)
    protected String storageAdminRole = null;

    @Attribute(READ_ONLY_ROLE_KEY)
    protected String readOnlyRole = null;

    @Attribute(SECURITY_ADMIN_ROLE_KEY)
    protected String securityAdminRole = null;

    @Attribute(STORAGE_INTEGRATION_ADMIN_ROLE_KEY)
    protected String storageIntegrationAdminRole = null;

    @Attribute(OPS_ADMIN_ROLE_KEY)
    protected String opsAdminRole = null;

    @Attribute(FIRST_EXPIRATION_EVENT)
    protected String firstExpirationEvent = null;

    @Attribute(SECOND_EXPIRATION_EVENT)
    protected String secondExpirationEvent = null;

    @Attribute(THIRD_EXPIRATION_EVENT)
    protected String thirdExpirationEvent = null;

    @Attribute(BIND_TIME_LIMIT)
    protected String bindTimeLimit = null;

    @Attribute(SESSION_CACHE_PERIOD)
    protected String sessionCachePeriod = null;

    @Attribute(XIV_GROUP_ATTRIB)
    protected String xivGroupAttrib = null;

    @Attribute(USER_ID_ATTRIB)
    protected String userIdAttrib = null;

    @Attribute(USER_NAME_ATTRIB)
    protected String userNameAttrib = null;

    @Attribute(GROUP_SEARCH_DEPTH_ATTRIB)
    protected String groupSearchDepth = null;

    @Attribute(GROUP_SEARCH_MAX_QUERIES_ATTRIB)
    protected String groupSearchMaxQueries = null;

    @Attribute(GROUP_SEARCH_STOP_WHEN_FOUND_ATTRIB)
    protected String groupSearchStopWhenFound = null;

    // source system for the LDAP configuration copy operation
    protected String sourceSystemId = null;

    public McLdapConfigOperation(OperationsTypes.LdapConfigOperationType operation) {
        super(operation);
    }

    /**
     * Stores the text unchanged; the boolean overload further down stores the normalized words
     * instead.
     */
    protected void setActive(String active) {
        this.active = active;
    }

    protected void setServerType(String serverType) {
        this.serverType = serverType;
    }

    protected void setUseSSL(String useSSL) {
        this.useSSL = useSSL;
    }

    protected void setXivUser(String xivUser) {
        this.xivUser = xivUser;
    }

    protected void setXivPassword(String xivPassword) {
        this.xivPassword = xivPassword;
    }

    protected void setStorageAdminRole(String storageAdminRole) {
        this.storageAdminRole = storageAdminRole;
    }

    protected void setReadOnlyRole(String readOnlyRole) {
        this.readOnlyRole = readOnlyRole;
    }

    protected void setSecurityAdminRole(String securityAdminRole) {
        this.securityAdminRole = securityAdminRole;
    }

    protected void setFirstExpirationEvent(String firstExpirationEvent) {
        this.firstExpirationEvent = firstExpirationEvent;
    }

    protected void setSecondExpirationEvent(String secondExpirationEvent) {
        this.secondExpirationEvent = secondExpirationEvent;
    }

    protected void setThirdExpirationEvent(String thirdExpirationEvent) {
        this.thirdExpirationEvent = thirdExpirationEvent;
    }

    protected void setBindTimeLimit(String bindTimeLimit) {
        this.bindTimeLimit = bindTimeLimit;
    }

    protected void setSessionCachePeriod(String sessionCachePeriod) {
        this.sessionCachePeriod = sessionCachePeriod;
    }

    protected void setXivGroupAttrib(String xivGroupAttrib) {
        this.xivGroupAttrib = xivGroupAttrib;
    }

    protected void setUserIdAttrib(String userIdAttrib) {
        this.userIdAttrib = userIdAttrib;
    }

    protected void setUserNameAttrib(String userNameAttrib) {
        this.userNameAttrib = userNameAttrib;
    }

    protected void setSourceSystemId(String sourceSystemId) {
        this.sourceSystemId = sourceSystemId;
    }

    public String getActive() {
        return this.active;
    }

    public String getSourceSystemId() {
        return sourceSystemId;
    }

    public String getXivPassword() {
        return xivPassword;
    }

    /**
     * true stores ACTIVE_SET_VALUE and false stores INACTIVE_SET_VALUE, so the field then holds
     * display words rather than raw values.
     */
    protected void setActive(boolean isActive) {
        this.active = isActive ? ACTIVE_SET_VALUE : INACTIVE_SET_VALUE;
    }

    @Override
    public void initOperation(Map<String, Object> values, String... extraData) {
        // The superclass runs first, so a password given in extraData replaces whatever
        // xivPassword holds after that call.
        super.initOperation(values, extraData);
        // With no extra arguments the password is left as the superclass call left it, and any
        // elements after the first are ignored.
        if (extraData.length > 0)
            this.xivPassword = extraData[0];
    }

    @Override
    protected void doAdditionalInitTask() {
        // inactive value is set to INACTIVE_VALUE, only when LDAP is inactive
        setActive(getActive() != null && !getActive().equals(INACTIVE_VALUE));
    }

    protected void setGroupSearchDepth(String groupSearchDepth) {
        this.groupSearchDepth = groupSearchDepth;
    }

    protected void setGroupSearchMaxQueries(String groupSearchMaxQueries) {
        this.groupSearchMaxQueries = groupSearchMaxQueries;
    }

    protected void setGroupSearchStopWhenFound(String groupSearchStopWhenFound) {
        this.groupSearchStopWhenFound = groupSearchStopWhenFound;
    }

    public String getServerType() {
        return this.serverType;
    }

    public String getUseSSL() {
        return useSSL;
    }

    public String getXivUser() {
        return xivUser;
    }

    public String getStorageAdminRole() {
        return storageAdminRole;
    }

    public String getReadOnlyRole() {
        return readOnlyRole;
    }

    public String getSecurityAdminRole() {
        return securityAdminRole;
    }

    public String getFirstExpirationEvent() {
        return firstExpirationEvent;
    }

    public String getSecondExpirationEvent() {
        return secondExpirationEvent;
    }

    public String getThirdExpirationEvent() {
        return thirdExpirationEvent;
    }

    public String getBindTimeLimit() {
        return bindTimeLimit;
    }

    public String getSessionCachePeriod() {
        return sessionCachePeriod;
    }

    public String getXivGroupAttrib() {
        return xivGroupAttrib;
    }

    public String getUserIdAttrib() {
        return userIdAttrib;
    }

    public String getUserNameAttrib() {
        return userNameAttrib;
    }

    public String getGroupSearchDepth() {
        return groupSearchDepth;
    }

    public String getGroupSearchMaxQueries() {
        return groupSearchMaxQueries;
    }

    public String getGroupSearchStopWhenFound() {
        return groupSearchStopWhenFound;
    }

    public String getStorageIntegrationAdminRole() {
        return storageIntegrationAdminRole;
    }

    /**
     * Stores the storage integration admin role mapping unchanged; it is read back through
     * getStorageIntegrationAdminRole.
     */
    protected void setStorageIntegrationAdminRole(
            String storageIntegrationAdminRole) {
        this.storageIntegrationAdminRole = storageIntegrationAdminRole;
    }

    public String getOpsAdminRole() {
        return opsAdminRole;
    }

    /**
     * Unlike the other setters this one is public, so code outside the package can change the ops
     * admin role mapping directly.
     */
    public void setOpsAdminRole(String opsAdminRole) {
        this.opsAdminRole = opsAdminRole;
    }

}
