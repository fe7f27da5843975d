/*
 * Holds the values of one key server operation typed by KeyServerOperationType. Six fields carry
 * @Attribute keys; newName and sourceSystemId carry none. The setters are protected, so only this
 * package and subclasses fill the fields, while the getters are public. getCertificateContent
 * returns the stored certificate after it passes through the inherited getWrappedCertificate, not
 * as the raw text.
 */
package com.obtaren.operationsManager.operations;

public class McKeyServerOperation extends
        McOperation<OperationsTypes.KeyServerOperationType> {

    private static final long serialVersionUID = 1L;
    private static final String NAME_ATT = "label";
    private static final String MASTER_ATT = "master";
    private static final String PORT_ATT = "port";
    private static final String CERTIFICATE_ATT = "certificate";
    private static final String IPV6_ATT = "ipv6";
    private static final String IPV4_ATT = "ipv4";

    /**
     * The key for this field is "label", not "name".
     */
    @Attribute(NAME_ATT)
    protected String name = null;

    /**
     * The master flag is kept as text, not as a boolean.
     */
    @Attribute(MASTER_ATT)
    protected String isMaster = null;

    @Attribute(PORT_ATT)
    protected String port = null;

    @Attribute(CERTIFICATE_ATT)
    protected String certificateContent = null;

    @Attribute(IPV6_ATT)
    protected String ipv6 = null;

    @Attribute(IPV4_ATT)
    protected String ipv4 = null;

    protected String newName = null;

    // source system for the key server copy operation
    protected String sourceSystemId = null;

    public McKeyServerOperation(OperationsTypes.KeyServerOperationType operationType) {
        super(operationType);
    }

    public String getNewName() {
        return newName;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public String getIsMaster() {
        return isMaster;
    }

    protected void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    public String getPort() {
        return port;
    }

    protected void setPort(String port) {
        this.port = port;
    }

    public String getCertificateContent() {
        // What this getter returns can differ from the text given to setCertificateContent,
        // because it passes through getWrappedCertificate first.
        return getWrappedCertificate(certificateContent);
    }

    protected void setCertificateContent(String certificateContent) {
        this.certificateContent = certificateContent;
    }

    public String getIpv6() {
        return ipv6;
    }

    protected void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public String getIpv4() {
        return ipv4;
    }

    protected void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    protected void setNewName(String newName) {
        this.newName = newName;
    }

    public String getSourceSystemId() {
        return sourceSystemId;
    }

    protected void setSourceSystemId(String sourceSystemId) {
        this.sourceSystemId = sourceSystemId;
    }

}
