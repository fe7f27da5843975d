/*
 * Holds the parameters of a user group operation typed by OperationsTypes.SimpleOperationType. Its
 * setters are protected, so values can be assigned only from this package or from subclasses,
 * while outside code reads them through the public getters.
 */
package com.obtaren.operationsManager.operations;

public class McUserGroupOperation extends McOperation<OperationsTypes.SimpleOperationType> {

    private static final long serialVersionUID = 1L;
    private static final String NAME_ATT = "name";
    private static final String USERS_ATT = "users";
    private static final String ACCESS_ALL_ATT = "access_all";
    private static final String LDAP_ROLE_ATT = "ldap_role";

    /**
     * Each Attribute annotation names its field by one of the constants above, so changing a
     * constant changes the name attached to that field without touching the field itself.
     */
    @Attribute(NAME_ATT)
    protected String name = null;
    @Attribute(USERS_ATT)
    protected String users = null;
    @Attribute(ACCESS_ALL_ATT)
    protected String accessAll = null;
    @Attribute(LDAP_ROLE_ATT)
    protected String ldapRole = null;
    /**
     * Unlike the four fields above, newName and domain carry no Attribute annotation.
     */
    protected String newName = null;
    private String domain = null;

    public McUserGroupOperation(OperationsTypes.SimpleOperationType operation) {
	super(operation);
    }

    public String getName() {
	return name;
    }

    protected void setName(String name) {
	this.name = name;
    }

    public String getAccessAll() {
	return accessAll;
    }

    protected void setAccessAll(String accessAll) {
	this.accessAll = accessAll;
    }

    public String getLdapRole() {
	return ldapRole;
    }

    protected void setLdapRole(String ldapRole) {
	this.ldapRole = ldapRole;
    }

    public String getNewName() {
	return newName;
    }

    protected void setNewName(String newName) {
	this.newName = newName;
    }

    public String getDomain() {
	return domain;
    }

    protected void setDomain(String domain) {
	this.domain = domain;
    }

}
