package com.obtaren.operationsManager.operations;

public class McSmtpGatewayOperationFactory {

	/**
	 * Create a new SMTP Gateway
	 *
	 * @param name
	 * @param address
	 * @param replyToAddress
	 * @param fromAddress
	 * @param internal 
	 */
	public static McSmtpGatewayOperation create(String name, String address, String replyToAddress, String fromAddress,boolean internal) {
		return create(name, address, replyToAddress, fromAddress, null,internal);
	}

	/**
	 * Update SMTP Gateway by its name only to rename it, use
	 * rename(String oldName, String newName)
	 *
	 * @param name
	 * @param address
	 * @param replyToAddress
	 * @param fromAddress
	 */
	public static McSmtpGatewayOperation update(String name, String address, String replyToAddress, String fromAddress) {
		return update(name, address, replyToAddress, fromAddress, null);
	}

	/**
	 * Update SMTP Gateway by its name only to rename it, use
	 * rename(String oldName, String newName)
	 *
	 * @param name
	 * @param address
	 * @param replyToAddress
	 * @param fromAddress
	 * @param newName
	 */
	public static McSmtpGatewayOperation update(String name, String address, String replyToAddress, String fromAddress,
			String newName) {
		McSmtpGatewayOperation op = new McSmtpGatewayOperation(OperationsTypes.SimpleOperationType.UPDATE);
		op.setAddress(address);
		op.setFromAddress(fromAddress);
		op.setName(name);
		op.setReplyToAddress(replyToAddress);
		op.setNewName(newName);
		return op;
	}

	/**
	 * Rename an existing SMTP Gateway
	 *
	 * @param name
	 * @param newName
	 */
	public static McSmtpGatewayOperation rename(String name, String newName) {
		return update(name, null, null, null, newName);
	}

	/**
	 * Delete SMTP Gateway
	 *
	 * @param name
	 * @param internal 
	 */
	public static McOperation<?> delete(String name, boolean internal) {
		McSmtpGatewayOperation op = new McSmtpGatewayOperation(OperationsTypes.SimpleOperationType.REMOVE);
		op.setName(name);
		op.setInternal(internal);
		return op;
	}

	/**
	 *
	 * @param name
	 * @param address
	 * @param replyToAddress
	 * @param fromAddress
	 * @param priority
	 * @param internal 
	 */
	public static McSmtpGatewayOperation create(String name, String address, String replyToAddress, String fromAddress,
			String priority,boolean internal) {
		McSmtpGatewayOperation op = new McSmtpGatewayOperation(OperationsTypes.SimpleOperationType.ADD);
		op.setAddress(address);
		op.setFromAddress(fromAddress);
		op.setName(name);
		op.setReplyToAddress(replyToAddress);
		op.setPriority(priority);
		op.setInternal(internal);
		return op;
	}

}
