package com.obtaren.operationsManager.operations;

/**
 * Used to create valid operations for XIV system
 *
 */
public class McUserOperationFactory {

	/**
	 * Add a new user
	 *
	 * @param name
	 * @param password
	 * @param role
	 * @param group
	 * @param areaCode
	 * @param phone
	 * @param email
	 * @param domain
	 */
	public static final McUserOperation addUser(String name, String password, String role, String group, String areaCode,
			String phone, String email,String domain) {
		McUserOperation op = new McUserOperation(OperationsTypes.UserOperationType.ADD);
		op.setName(name);
		op.setPassword(password);
		op.setGroup(group);
		op.setRole(role);
		op.setAreaCode(areaCode);
		op.setPhone(phone);
		op.setEmail(email);
		op.setDomain(domain);
		return op;
	}


	/**
	 * Update an existing user
	 *
	 * @param name
	 * @param newName
	 * @param password
	 * @param role
	 * @param group
	 * @param areaCode
	 * @param phone
	 * @param email
	 * @param domain
	 */
	public static final McUserOperation updateUser(String name, String newName, String password, String role, String group,
			String areaCode, String phone, String email,String domain) {
		McUserOperation op = new McUserOperation(OperationsTypes.UserOperationType.UPDATE);
		op.setName(name);
		op.setPassword(password);
		op.setGroup(group);
		op.setRole(role);
		op.setAreaCode(areaCode);
		op.setPhone(phone);
		op.setEmail(email);
		op.setNewName(newName);
		op.setDomain(domain);
		return op;
	}

	/**
	 * Rename an existing user
	 *
	 * @param name
	 * @param newName
	 */
	public static final McUserOperation renameUser(String name, String newName) {
		McUserOperation op = new McUserOperation(OperationsTypes.UserOperationType.UPDATE);
		op.setName(name);
		op.setNewName(newName);
		return op;
	}

	/**
	 * Update user password
	 *
	 * @param name
	 * @param newPassword
	 */
	public static final McUserOperation updatePassword(String name, String newPassword) {
		McUserOperation op = new McUserOperation(OperationsTypes.UserOperationType.UPDATE);
		op.setName(name);
		op.setPassword(newPassword);
		return op;
	}

	/**
	 * Delete user
	 *
	 * @param name
	 */
	public static final McUserOperation deleteUser(String name) {
		McUserOperation op = new McUserOperation(OperationsTypes.UserOperationType.REMOVE);
		op.setName(name);
		return op;
	}

	/**
	 * Add user to user group
	 *
	 * @param name
	 * @param group
	 */
	public static final McUserOperation addToGroup(String name, String group) {
		McUserOperation op = new McUserOperation(OperationsTypes.UserOperationType.UPDATE);
		op.setName(name);
		op.setGroup(group);
		return op;
	}

	/**
	 * Remove user from user group
	 *
	 * @param name
	 * @param group
	 */
	public static final McUserOperation removeFromGroup(String name, String group) {
		McUserOperation op = new McUserOperation(OperationsTypes.UserOperationType.REMOVE_FROM_GROUP);
		op.setName(name);
		op.setGroup(group);
		return op;
	}

}
