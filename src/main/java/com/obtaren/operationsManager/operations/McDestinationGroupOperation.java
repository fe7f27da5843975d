/*
 * Describes one destination-group operation: a group name, its member destinations held in one
 * string, and a new name. Only name and destinations carry attribute keys. Getters are public and
 * setters protected, so code outside this package or its subclasses can only read the values.
 */
package com.obtaren.operationsManager.operations;

public class McDestinationGroupOperation extends McOperation<OperationsTypes.SimpleOperationType> {

    private static final long serialVersionUID = 1L;

    private static final String NAME_ATT = "name";
    private static final String DESTS_ATT = "dests";

    @Attribute(NAME_ATT)
    protected String name = null;

    @Attribute(DESTS_ATT)
    protected String destinations = null;

    protected String newName = null;

    public McDestinationGroupOperation(OperationsTypes.SimpleOperationType operation) {
        super(operation);
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public String getDestinations() {
        return destinations;
    }

    protected void setDestinations(String destinations) {
        this.destinations = destinations;
    }

    public String getNewName() {
        return newName;
    }

    protected void setNewName(String newName) {
        this.newName = newName;
    }
}
