/*
 * Holds the thresholds of one event code, one int per severity level, together with the event code
 * and the source system. Each level value is written by its own setter and can be read back only
 * through getSeverityValue, which returns the field that matches a given severity.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.McEventThresholdOperation.EventThresholdSeverity;
import com.obtaren.operationsManager.operations.OperationsTypes.EventThresholdOperationType;

public class McEventThresholdsOperation extends McOperation<EventThresholdOperationType> {

    private static final long serialVersionUID = 1L;

    private String eventCode = null;
    private String sourceSystem = null;
    /**
     * Each level starts at 0, and getSeverityValue returns that 0 for a level whose setter never
     * ran, so an unset level cannot be told apart from a threshold of 0.
     */
    private int informationalValue = 0;
    private int warningValue = 0;
    private int minorValue = 0;
    private int majorValue = 0;
    private int criticalValue = 0;

    public McEventThresholdsOperation(EventThresholdOperationType operation) {
        super(operation);
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public void setInformationalValue(int informationalValue) {
        this.informationalValue = informationalValue;
    }

    public void setWarningValue(int warningValue) {
        this.warningValue = warningValue;
    }

    public void setMinorValue(int minorValue) {
        this.minorValue = minorValue;
    }

    public void setMajorValue(int majorValue) {
        this.majorValue = majorValue;
    }

    public void setCriticalValue(int criticalValue) {
        this.criticalValue = criticalValue;
    }

    public int getSeverityValue(EventThresholdSeverity severity) {
        // Switching on a null severity throws NullPointerException. Any constant not named in the
        // cases, such as Critical, falls to the default and reads criticalValue.
        switch (severity) {
        case Informational:
            return informationalValue;
        case Warning:
            return warningValue;
        case Minor:
            return minorValue;
        case Major:
            return majorValue;
        default:
            return criticalValue;
        }
    }
}
