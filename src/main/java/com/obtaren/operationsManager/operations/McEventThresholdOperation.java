/*
 * Holds one threshold of an event as strings: the event code, a severity and a threshold value.
 * The severity can arrive as a number or as a name. doAdditionalInitTask turns it into an
 * EventThresholdSeverity and rewrites the string to that constant's name. setSeverityLevelStr runs
 * it, so the string and the enum stay in step.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.EventThresholdOperationType;

public class McEventThresholdOperation extends McOperation<EventThresholdOperationType> {

    public McEventThresholdOperation(EventThresholdOperationType operation) {
        super(operation);
    }

    /**
     * Order matters: numeric severity ids are array positions, so 0 is Informational and 4 is
     * Critical. Reordering or inserting constants changes what stored numbers mean.
     */
    public enum EventThresholdSeverity {
        Informational , Warning , Minor , Major , Critical ;
    }

    private static final long serialVersionUID = 1L;

    private static final String CODE_ATT = "code";
    private static final String ID_ATT = "id";
    private static final String VALUE_ATT = "value";

    @Attribute(CODE_ATT)
    protected String eventCode = null;

    @Attribute(ID_ATT)
    protected String severityLevelStr = null;
    protected EventThresholdSeverity severityLevelEnum = null;

    @Attribute(VALUE_ATT)
    protected String value = null;

    public String getEventCode() {
        return eventCode;
    }

    protected void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getSeverityLevelStr() {
        return severityLevelStr;
    }

    protected void setSeverityLevelStr(String severityLevelStr) {
        this.severityLevelStr = severityLevelStr;
        doAdditionalInitTask();
    }

    public EventThresholdSeverity getSeverityLevelEnum() {
        return severityLevelEnum;
    }

    public String getValue() {
        return value;
    }

    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    /***
     * subclass overide this method to initialize inner derivative values
     */
    protected void doAdditionalInitTask() {

        // A null string leaves the enum as it was. Example: "1" parses to Warning and the string
        // becomes "Warning", while "Critical" fails the parse and goes through valueOf. A number
        // outside 0 to 4 throws ArrayIndexOutOfBoundsException and an unknown name throws
        // IllegalArgumentException; neither is caught here.
        if (severityLevelStr != null) {
            try {
                int ordinal = Integer.parseInt(severityLevelStr);
                severityLevelEnum = EventThresholdSeverity.values()[ordinal];
                severityLevelStr = severityLevelEnum.name();
            } catch (NumberFormatException e) {
                severityLevelEnum = EventThresholdSeverity.valueOf(severityLevelStr);
            }
        }
    }
}
