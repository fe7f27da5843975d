/*
 * Holds the values of one SMTP gateway operation, whose kind is a SimpleOperationType handed to
 * McOperation. Name, addresses, priority and newName use plain protected setters that the factory
 * in this package fills, while the internal flag overrides McOperation's setInternal and
 * getInternal to store a string rather than a boolean. Every field but newName is paired with an
 * attribute key through @Attribute.
 */
package com.obtaren.operationsManager.operations;

public class McSmtpGatewayOperation extends McOperation<OperationsTypes.SimpleOperationType> {

    private static final long serialVersionUID = 1L;

    private static final String NAME_ATT = "name";
    private static final String ADDRESS_ATT = "address";
    private static final String FROM_ADDRESS_ATT = "from_address";
    private static final String REPLY_TO_ADDRESS_ATT = "reply_to_address";
    private static final String PRIORITY_ATT = "priority";
    private static final String INTERNAL_ATT = "internal";


    @Attribute(NAME_ATT)
    protected String name = null;
    @Attribute(ADDRESS_ATT)
    protected String address = null;
    @Attribute(FROM_ADDRESS_ATT)
    protected String fromAddress = null;
    @Attribute(REPLY_TO_ADDRESS_ATT)
    protected String replyToAddress = null;
    @Attribute(PRIORITY_ATT)
    protected String priority = null;
    @Attribute(INTERNAL_ATT)
    protected String internal = null;
    protected String newName = null;

    public McSmtpGatewayOperation(OperationsTypes.SimpleOperationType operation) {
	super(operation);
    }

    public String getName() {
	return name;
    }

    protected void setName(String name) {
	this.name = name;
    }

    public String getNewName() {
	return newName;
    }

    protected void setNewName(String newName) {
	this.newName = newName;
    }

    public String getAddress() {
	return address;
    }

    protected void setAddress(String address) {
	this.address = address;
    }

    public String getFromAddress() {
	return fromAddress;
    }

    protected void setFromAddress(String fromAddress) {
	this.fromAddress = fromAddress;
    }

    public String getReplyToAddress() {
	return replyToAddress;
    }

    protected void setReplyToAddress(String replyToAddress) {
	this.replyToAddress = replyToAddress;
    }

    public String getPriority() {
	return priority;
    }

    protected void setPriority(String priority) {
	this.priority = priority;
    }
    
    /**
     * True stores "yes" and false stores null, so a false flag leaves the internal attribute unset
     * instead of writing a "no" value, and a later false call clears an earlier true.
     */
    @Override
    public void setInternal(boolean internal) {
    	this.internal = internal ? "yes" : null;
    }
    
    /**
     * Returns the stored string: "yes" after setInternal(true), and null if it was never set or
     * after setInternal(false).
     */
    @Override
    public String getInternal() {
		return internal;
	}
    
}
