/*
 * Carries the settings of one destination operation as strings: its name and type, and per-type
 * details such as SNMP manager, email address, user, area code, number, gateways and heartbeat
 * test schedule. The ten attribute keys match the keys of the destination objects a system holds,
 * as in the DEST objects of the rules-copy test. The operation type is handed to the superclass by
 * the constructor. Getters are public and setters protected, so code outside this package or its
 * subclasses can only read the values.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.DestinationOperationType;

public class McDestinationOperation extends McOperation<DestinationOperationType> {

    private static final long serialVersionUID = 1L;

    private static final String NAME_ATT = "name";
    private static final String TYPE_ATT = "type";
    private static final String SNMP_MANAGER_ATT = "snmp_manager";
    private static final String EMAIL_ADDRESS_ATT = "email_address";
    private static final String USER_ATT = "user";
    private static final String AREA_CODE_ATT = "area_code";
    private static final String NUMBER_ATT = "number";
    private static final String GATEWAYS_ATT = "gateways";
    private static final String HEARTBEAT_TEST_HOUR_ATT = "heartbeat_test_hour";
    private static final String HEARTBEAT_TEST_DAYS_ATT = "heartbeat_test_days";

    @Attribute(NAME_ATT)
    protected String name = null;

    /**
     * Destination kind as text; the tests use "SMS", "EMAIL" and "SNMP".
     */
    @Attribute(TYPE_ATT)
    protected String type = null;

    @Attribute(SNMP_MANAGER_ATT)
    protected String snmpManager = null;

    @Attribute(EMAIL_ADDRESS_ATT)
    protected String emailAddress = null;

    @Attribute(USER_ATT)
    protected String user = null;

    /**
     * Kept as text, which keeps leading zeros: the area code "03" goes out as area_code="03" in
     * the tests.
     */
    @Attribute(AREA_CODE_ATT)
    protected String areaCode = null;

    @Attribute(NUMBER_ATT)
    protected String number = null;

    /**
     * A single string for the destination's gateways. In the tests an SMS destination's value is
     * sent as smsgws and an EMAIL destination's value as smtpgws.
     */
    @Attribute(GATEWAYS_ATT)
    protected String gateways = null;

    /**
     * Free text, "10:00" and "Mon" in the tests. The rules-copy test shows both heartbeat keys
     * sent even when they are empty.
     */
    @Attribute(HEARTBEAT_TEST_HOUR_ATT)
    protected String heartbeatTestHour = null;

    @Attribute(HEARTBEAT_TEST_DAYS_ATT)
    protected String heartbeatTestDays = null;

    /**
     * This field and the three below have no attribute key, unlike the fields above. They are set
     * only through their protected setters or directly, from this package or a subclass.
     */
    protected String newName = null;

    protected String group = null;

    protected String smsGateways = null;

    protected String smtpGateways = null;

    public McDestinationOperation(DestinationOperationType operation) {
        super(operation);
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    protected void setType(String type) {
        this.type = type;
    }

    public String getSnmpManager() {
        return snmpManager;
    }

    protected void setSnmpManager(String snmpManager) {
        this.snmpManager = snmpManager;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    protected void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getUser() {
        return user;
    }

    protected void setUser(String user) {
        this.user = user;
    }

    public String getAreaCode() {
        return areaCode;
    }

    protected void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getNumber() {
        return number;
    }

    protected void setNumber(String number) {
        this.number = number;
    }

    public String getGateways() {
        return gateways;
    }

    protected void setGateways(String gateways) {
        this.gateways = gateways;
    }

    public String getHeartbeatTestHour() {
        return heartbeatTestHour;
    }

    protected void setHeartbeatTestHour(String heartbeatTestHour) {
        this.heartbeatTestHour = heartbeatTestHour;
    }

    public String getHeartbeatTestDays() {
        return heartbeatTestDays;
    }

    protected void setHeartbeatTestDays(String heartbeatTestDays) {
        this.heartbeatTestDays = heartbeatTestDays;
    }

    public String getNewName() {
        return newName;
    }

    protected void setNewName(String newName) {
        this.newName = newName;
    }

    public String getGroup() {
        return group;
    }

    protected void setGroup(String group) {
        this.group = group;
    }

    public String getSmsGateways() {
        return smsGateways;
    }

    protected void setSmsGateways(String smsGateways) {
        this.smsGateways = smsGateways;
    }

    public String getSmtpGateways() {
        return smtpGateways;
    }

    protected void setSmtpGateways(String smtpGateways) {
        this.smtpGateways = smtpGateways;
    }
}
