/*
 * Holds the values of one SMS gateway operation, whose kind is a SimpleOperationType passed up to
 * McOperation. Each field starts as null and is set through a protected setter, which the factory
 * in this package calls once per value before returning the object; readers then use the public
 * getters. Every field except newName is paired with an attribute key through @Attribute.
 */
package com.obtaren.operationsManager.operations;

public class McSmsGatewayOperation extends McOperation<OperationsTypes.SimpleOperationType> {

	private static final long serialVersionUID = 1L;

	private static final String NAME_ATT = "name";
	private static final String EMAIL_ADDRESS_ATT = "email_address";
	private static final String GATEWAYS_ATT = "gateways";
	private static final String EMAIL_BODY_ATT = "email_body";
	private static final String SUBJECT_LINE_ATT = "subject_line";
	private static final String PRIORITY_ATT = "priority";

	@Attribute(NAME_ATT)
	protected String name = null;
	@Attribute(EMAIL_ADDRESS_ATT)
	protected String emailAddress = null;
	@Attribute(GATEWAYS_ATT)
	protected String gateways = null;
	@Attribute(EMAIL_BODY_ATT)
	protected String emailBody = null;
	@Attribute(SUBJECT_LINE_ATT)
	protected String subjectLine = null;
	@Attribute(PRIORITY_ATT)
	protected String priority = null;
	protected String newName = null;

	public McSmsGatewayOperation(OperationsTypes.SimpleOperationType operation) {
		super(operation);
	}

	public String getName() {
		return name;
	}

	protected void setName(String name) {
		this.name = name;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	protected void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getGateways() {
		return gateways;
	}

	protected void setGateways(String gateways) {
		this.gateways = gateways;
	}

	public String getEmailBody() {
		return emailBody;
	}

	protected void setEmailBody(String emailBody) {
		this.emailBody = emailBody;
	}

	public String getSubjectLine() {
		return subjectLine;
	}

	protected void setSubjectLine(String subjectLine) {
		this.subjectLine = subjectLine;
	}

	public String getPriority() {
		return priority;
	}

	protected void setPriority(String priority) {
		this.priority = priority;
	}

	public String getNewName() {
		return newName;
	}

	protected void setNewName(String newName) {
		this.newName = newName;
	}

}
