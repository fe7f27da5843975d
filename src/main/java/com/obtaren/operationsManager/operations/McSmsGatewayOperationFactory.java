package com.obtaren.operationsManager.operations;

public class McSmsGatewayOperationFactory {
	
	/**
	 * Create new SMS Gateway
	 *
	 * @param name
	 * @param emailAddress
	 * @param subjectLine
	 * @param emailBody
	 * @param gateways
	 */
	public static McSmsGatewayOperation create(String name, String emailAddress,
			String subjectLine,String emailBody, String gateways ){
		return create(name, emailAddress, subjectLine, emailBody, gateways, null);
	}
	
	/**
	 * Update SMS Gateway by its name. Can be used to rename SMS Gateway
	 *
	 * @param name
	 * @param emailAddress
	 * @param subjectLine
	 * @param emailBody
	 * @param gateways
	 * @param newName
	 */
	public static McSmsGatewayOperation update(String name, String emailAddress,
			String subjectLine,String emailBody, String gateways, String newName ){
		McSmsGatewayOperation op = new McSmsGatewayOperation(OperationsTypes.SimpleOperationType.UPDATE);
		op.setName(name);
		op.setEmailAddress(emailAddress);
		op.setEmailBody(emailBody);
		op.setSubjectLine(subjectLine);
		op.setGateways(gateways);
		op.setNewName(newName);
		return op;
	}
	
	/**
	 * Update SMS Gateway by its name.
	 *
	 * @param name
	 * @param emailAddress
	 * @param subjectLine
	 * @param emailBody
	 * @param gateways
	 */
	public static McSmsGatewayOperation update(String name, String emailAddress,
			String subjectLine,String emailBody, String gateways){
		return update(name, emailAddress, subjectLine, emailBody, gateways, null);
	}
	
	/**
	 * Rename an existing SMS Gateway.
	 *
	 * @param name
	 * @param newName
	 */
	public static McSmsGatewayOperation rename(String name, String newName){
		return update(name, null, null, null, null, newName);
	}
	
	/**
	 * Delete SMS Gateway by its name.
	 *
	 * @param name
	 */
	public static McSmsGatewayOperation delete(String name){
		McSmsGatewayOperation op = new McSmsGatewayOperation(OperationsTypes.SimpleOperationType.REMOVE);
		op.setName(name);
		return op;
	}
	
	/**
	 *
	 * @param name
	 * @param emailAddress
	 * @param subjectLine
	 * @param emailBody
	 * @param gateways
	 * @param priority
	 */
	public static McSmsGatewayOperation create(String name, String emailAddress, String subjectLine, String emailBody, String gateways,
			String priority){
		McSmsGatewayOperation op = new McSmsGatewayOperation(OperationsTypes.SimpleOperationType.ADD);
		op.setName(name);
		op.setEmailAddress(emailAddress);
		op.setEmailBody(emailBody);
		op.setSubjectLine(subjectLine);
		op.setGateways(gateways);
		op.setPriority(priority);
		return op;
	}
}
