/*
 * Holds one LDAP server operation typed by SimpleOperationType. It has six @Attribute-keyed
 * strings for the FQDN, address, base DN, port, secure port and certificate. removeCertificate has
 * no key; its boolean setter stores "yes" for true and null for false. Setters are protected and
 * getters public. getCertificate returns the certificate after it passes through the inherited
 * getWrappedCertificate, not as stored.
 */
package com.obtaren.operationsManager.operations;

public class McLdapServerOperation extends
        McOperation<OperationsTypes.SimpleOperationType> {

    private static final long serialVersionUID = 1L;

    private static final String LDAP_FQDN_ATT = "fqdn";
    private static final String LDAP_ADDRESS_ATT = "address";
    private static final String LDAP_PORT_ATT = "port";
    private static final String LDAP_SECURE_PORT_ATT = "secure_port";
    private static final String LDAP_CERTIFICATE_ATT = "certificate";
    private static final String LDAP_BASE_DN_TAG = "base_dn";

    /**
     * This value is used only as the true marker for removeCertificate.
     */
    private static final String YES = "yes";

    @Attribute(LDAP_FQDN_ATT)
    protected String fqdn = null;

    @Attribute(LDAP_ADDRESS_ATT)
    protected String address = null;

    /**
     * The base DN field is keyed "base_dn".
     */
    @Attribute(LDAP_BASE_DN_TAG)
    protected String baseDN = null;

    @Attribute(LDAP_PORT_ATT)
    protected String port = null;

    @Attribute(LDAP_SECURE_PORT_ATT)
    protected String securePort = null;

    @Attribute(LDAP_CERTIFICATE_ATT)
    protected String certificate = null;

    protected String removeCertificate = null;

    public McLdapServerOperation(OperationsTypes.SimpleOperationType operation) {
        super(operation);
    }

    protected void setFqdn(String fqdn) {
        this.fqdn = fqdn;
    }

    protected void setAddress(String address) {
        this.address = address;
    }

    protected void setBaseDN(String baseDN) {
        this.baseDN = baseDN;
    }

    protected void setPort(String port) {
        this.port = port;
    }

    protected void setSecurePort(String securePort) {
        this.securePort = securePort;
    }

    protected void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    /**
     * Stores any text as given, without mapping it to "yes" or null.
     */
    protected void setRemoveCertificate(String removeCertificate) {
        this.removeCertificate = removeCertificate;
    }

    protected void setRemoveCertificate(boolean removeCertificate) {
        // false stores null rather than "no", so the field is only ever "yes" or empty through
        // this overload.
        this.removeCertificate = removeCertificate ? YES : null;
    }

    public String getFqdn() {
        return this.fqdn;
    }

    public String getAddress() {
        return this.address;
    }

    public String getBaseDN() {
        return this.baseDN;
    }

    public String getPort() {
        return this.port;
    }

    public String getSecurePort() {
        return this.securePort;
    }

    public String getCertificate() {
        // The wrapped form is returned, so this value can differ from the text given to
        // setCertificate.
        return getWrappedCertificate(certificate);
    }

    public String getRemoveCertificate() {
        return this.removeCertificate;
    }

}
