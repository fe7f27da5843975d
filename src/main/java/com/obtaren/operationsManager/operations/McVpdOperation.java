/*
 * Represents one VPD operation: its kind, passed to the McOperation constructor, plus a name/value
 * pair and a source system id. Setters are protected, so code outside the package and subclasses
 * can only read the fields. The factory in this package uses them to fill in the values each
 * operation kind needs.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.VpdOperationType;

/**
 * A system management operation MCOperation type representation
 * Representation of the xml strings that are used when communicating with the XIV system
 */
public class McVpdOperation extends McOperation<VpdOperationType> {

    private static final long serialVersionUID = 1L;
    
    /**************************************** Constants *****************************************************/
    private static final String NAME_ATT = "name";
    private static final String VALUE_ATT = "value";
    /********************************************************************************************************/
  

    public McVpdOperation(VpdOperationType operation) {
        super(operation);
    }
    
    /**
     * The annotation ties this field to the "name" attribute. The field stays null unless setName
     * is called.
     */
    @Attribute(NAME_ATT)
    protected String name = null;
    
    @Attribute(VALUE_ATT)
    protected String value = null;    
    
    /**
     * Unlike name and value, this field has no Attribute annotation. The factory sets it only for
     * copy operations.
     */
    protected String sourceSystemId = null;
    
    public String getSourceSystemId() {
        return this.sourceSystemId;
    }
    
    protected void setSourceSystemId(String sourceSystemId) {
        this.sourceSystemId = sourceSystemId;
    }
    
    protected void setName(String name) {
        this.name = name;
    }
    
    protected void setValue(String value) {
        this.value = value;    
    }
    
    public String getName() {
        return name;
    }
    
    public String getValue() {
        return value;
    }
    
   
   
}
