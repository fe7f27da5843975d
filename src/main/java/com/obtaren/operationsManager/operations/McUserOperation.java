/*
 * Holds the values of one user operation, whose kind is a UserOperationType passed to McOperation.
 * Fields start null, are filled through protected setters by the user factory in this package, and
 * are read through public getters. Only some fields carry an @Attribute key: password, newName and
 * domain have none.
 */
package com.obtaren.operationsManager.operations;

public class McUserOperation extends McOperation<OperationsTypes.UserOperationType> {

    private static final long serialVersionUID = 1L;

    // Constants
    private static final String NAME_LIST_ATT = "name";
    /**
     * Several keys differ from the field they label: NAME_LIST_ATT is used for name, PHONE_ATT
     * ("number") for phone and CATEGORY_ATT for role.
     */
    private static final String EMAIL_ATT = "email_address";
    private static final String AREA_CODE_ATT = "area_code";
    private static final String PHONE_ATT = "number";
    private static final String GROUP_ATT = "group";
    private static final String CATEGORY_ATT = "category";

    @Attribute(NAME_LIST_ATT)
    protected String name = null;
    protected String password = null;
    @Attribute(GROUP_ATT)
    protected String group = null;
    @Attribute(CATEGORY_ATT)
    protected String role = null;
    @Attribute(PHONE_ATT)
    protected String phone = null;
    @Attribute(EMAIL_ATT)
    protected String email = null;
    protected String newName = null;
    /**
     * Private rather than protected, unlike its siblings, so subclasses reach it only through
     * getDomain and setDomain.
     */
    private String domain = null;
    @Attribute(AREA_CODE_ATT)
    protected String areaCode = null;

    /**
     * Takes a UserOperationType, the set from which the factory picks ADD, UPDATE, REMOVE or
     * REMOVE_FROM_GROUP.
     */
    public McUserOperation(OperationsTypes.UserOperationType operation) {
        super(operation);
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    protected void setPassword(String password) {
        this.password = password;
    }

    public String getGroup() {
        return group;
    }

    protected void setGroup(String group) {
        this.group = group;
    }

    public String getRole() {
        return role;
    }

    protected void setRole(String role) {
        this.role = role;
    }

    public String getPhone() {
        return phone;
    }

    protected void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    protected void setEmail(String email) {
        this.email = email;
    }

    public String getNewName() {
        return newName;
    }

    protected void setNewName(String newName) {
        this.newName = newName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    protected void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDomain() {
        return domain;
    }

    protected void setDomain(String domain) {
        this.domain = domain;
    }

}
