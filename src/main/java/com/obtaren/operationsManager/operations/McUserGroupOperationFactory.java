package com.obtaren.operationsManager.operations;

public class McUserGroupOperationFactory {

    /**
     * Update user group by its old name, to rename user group use
     * "rename(String oldName, String newName)" method
     *
     * @param name
     * @param ldapRole
     * @param accessAll
     */
    public static McUserGroupOperation update(String name, String ldapRole, String accessAll) {
	return update(name, ldapRole, accessAll, null);
    }

    /**
     * Update user group by its old name, if newName is not null then it will
     * rename the user group
     *
     * @param name
     * @param ldapRole
     * @param accessAll
     * @param newName
     */
    public static McUserGroupOperation update(String name, String ldapRole, String accessAll, String newName) {
	McUserGroupOperation op = new McUserGroupOperation(OperationsTypes.SimpleOperationType.UPDATE);
	op.setName(name);
	op.setAccessAll(accessAll);
	op.setLdapRole(ldapRole);
	op.setNewName(newName);
	return op;
    }

    /**
     *
     * Creates a new user group
     *
     * @param name
     * @param ldapRole
     * @param accessAll
     * @param domain
     */
    public static McUserGroupOperation add(String name, String ldapRole, String accessAll, String domain) {
	McUserGroupOperation op = new McUserGroupOperation(OperationsTypes.SimpleOperationType.ADD);
	op.setName(name);
	op.setAccessAll(accessAll);
	op.setLdapRole(ldapRole);
	op.setDomain(domain);
	return op;
    }

    /**
     * Rename an existing user group
     *
     * @param name
     * @param newName
     */
    public static McUserGroupOperation rename(String name, String newName) {
	return update(name, null, null, newName);
    }

    /**
     * Delete user group by its name
     *
     * @param name
     */
    public static McUserGroupOperation delete(String name) {
	McUserGroupOperation op = new McUserGroupOperation(OperationsTypes.SimpleOperationType.REMOVE);
	op.setName(name);
	return op;
    }
}
