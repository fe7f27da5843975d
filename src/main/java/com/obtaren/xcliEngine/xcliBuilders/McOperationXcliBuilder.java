/*
 * Builds XCLI command strings from operations through per-class builder subclasses that are found
 * by naming convention and kept in a static cache. getXcliBuilder loads the class named this
 * package plus the operation's simple name plus XcliBuilder, and constructing it registers that
 * class's field-to-command mappings once in the shared McCommandMappingData singleton.
 * getXcliCommands reads the system version, lets getCommandsParameters filter those mappings by
 * version and group operation values by command, then getFullCommand renders each command with
 * quoted attributes.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.OperationType;
import com.obtaren.xcliEngine.McCommandMappingData;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class McOperationXcliBuilder<T extends McOperation> {

    public static final String COMMAND_WITHOT_PARAMETERS = "COMMAND_WITHOT_PARAMETERS";
    public static final String PATH_TO_VALUE_WRAPPER = "@~@";
    public static final String BACK_RESULTS_TO_GO = "_BACK_";
    private static final Logger log = Logger.getLogger(McOperationXcliBuilder.class);
    private static final String XCLI_BUILDER_SUFFIX = "XcliBuilder";
    private static final String DOT = ".";
    /**
     * Shared by all threads under its own lock; holds one builder per operation class, created
     * with the first operation and system id seen.
     */
    private static Map<Class, McOperationXcliBuilder> mcOperationClassToXcliBuilder = new HashMap<Class, McOperationXcliBuilder>();

    public McOperationXcliBuilder(T operation, String systemId) {
        initCommandMappingIfNeeded(operation, systemId);
    }

    protected String getSystemVersion(String systemId) throws Exception {
        return McExecutorPool.getInstance().getExecutionService().getSystemVersion(systemId);
    }

    public static McOperationXcliBuilder<?> getXcliBuilder(McOperation<?> op, String systemId) {
        synchronized (mcOperationClassToXcliBuilder) {
            if (!mcOperationClassToXcliBuilder.containsKey(op.getClass())) {
                McOperationXcliBuilder<?> builder = null;
                try {
                    Class<?> builderClass = null;
                    String operationName = op.getClass().getSimpleName();
                    String packageNmae = McOperationXcliBuilder.class.getPackage().getName();
                    String builderName = new StringBuffer(packageNmae).append(DOT).append(operationName).append(XCLI_BUILDER_SUFFIX).toString();
                    builderClass = Class.forName(builderName);
                    // getConstructor needs a constructor whose first parameter type is exactly the
                    // operation's runtime class; if none exists, the exception below is logged,
                    // null is returned and nothing is cached, so the next call tries the lookup
                    // again.
                    builder = (McOperationXcliBuilder) builderClass.getConstructor(op.getClass(), String.class).newInstance(op, systemId);
                } catch (Exception e) {
                    log.error("Failed to find XcliBuilder for " + op.getClass().getSimpleName(), e);
                    return null;
                }
                mcOperationClassToXcliBuilder.put(op.getClass(), builder);
            }
            return mcOperationClassToXcliBuilder.get(op.getClass());
        }
    }

    /**
     * Result maps command name to attribute name to value; both levels are HashMaps, so neither
     * the command order nor the parameter order is fixed.
     */
    public Map<String, Map<String, String>> getCommandsParameters(T op, String systemId, String version) {
        Map<String, String> operationAsMap = this.getMcOperationAsMap(op, systemId);
        Map<String, Map<String, String>> returnMap = new HashMap<String, Map<String, String>>();
        Map<String, Map<String, String>> parametersWhichRequiresOtherParametersMap = new HashMap<String, Map<String, String>>();
        Map<String, HashSet<McOperationFieldToCommandData>> operationCommandData = McCommandMappingData.getInstance().getOperationCommandData(op.getClass(), op
                .getOperationType());
        for (String field : operationCommandData.keySet()) {
            HashSet<McOperationFieldToCommandData> dataForField = operationCommandData.get(field);
            for (McOperationFieldToCommandData fieldDataForVersion : dataForField) {
                if (fieldDataForVersion.getVersionRange().isVersionInRange(version)) {
                    String cmd = fieldDataForVersion.getCommand();
                    // A mapping under this field name puts its command in the result with no
                    // parameters, so the command is sent even when no operation value applies.
                    if (field.equals(COMMAND_WITHOT_PARAMETERS)) {
                        if (!returnMap.containsKey(cmd)) {
                            returnMap.put(cmd, new HashMap<String, String>());
                        }
                    } else {
                        String value = operationAsMap.get(field);
                        // Example: if fields a (requires others) and b map to command c, b="x"
                        // gives c with b=x and a's value, while a blank b drops c completely,
                        // including a; a values here are stored even when null or blank.
                        if (fieldDataForVersion.isRequiresOtherParams()) {
                            if (!parametersWhichRequiresOtherParametersMap.containsKey(cmd)) {
                                parametersWhichRequiresOtherParametersMap.put(cmd, new HashMap<String, String>());
                            }
                            parametersWhichRequiresOtherParametersMap.get(cmd).put(fieldDataForVersion.getCommandAttribute(), value);
                        } else {
                            // Trimming is only for the test: " " counts as empty and is skipped
                            // unless useEmptyValue is set, and when it is kept the untrimmed value
                            // is sent.
                            if (value != null && (!"".equals(value.trim()) || fieldDataForVersion.useEmptyValue())) {
                                if (!returnMap.containsKey(cmd)) {
                                    returnMap.put(cmd, new HashMap<String, String>());
                                }

                                returnMap.get(cmd).put(fieldDataForVersion.getCommandAttribute(), value);
                            }
                        }
                    }
                }
            }
        }
        // parameters that depend on others are only added to commands that already got a parameter of their own
        for (String command : parametersWhichRequiresOtherParametersMap.keySet()) {
            if (returnMap.containsKey(command)) {
                returnMap.get(command).putAll(parametersWhichRequiresOtherParametersMap.get(command));

            }
        }
        return returnMap;
    }

    protected List<String> getFullCommand(Map<String, Map<String, String>> commandsAndParameters) {
        List<String> fullCommands = new LinkedList<String>();
        for (Map.Entry<String, Map<String, String>> commandsEntry : commandsAndParameters.entrySet()) {
            StringBuilder command = new StringBuilder(commandsEntry.getKey());
            for (Map.Entry<String, String> parameter : commandsEntry.getValue().entrySet()) {
                // Example: command c with attribute k and value a"b gives c k="a\"b"; a null
                // value, which can come from a requires-other-params field, is appended by
                // StringBuilder as the text null.
                command.append(" ").append(parameter.getKey()).append("=\"").append(escapeQuotedValue(parameter.getValue())).append("\"");
            }
            fullCommands.add(command.toString());
        }
        return fullCommands;
    }

    private static String escapeQuotedValue(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped; the other order would double the
        // backslash just added for each quote, so a" would become a\\" instead of a\".
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public List<String> getXcliCommands(T op, String systemId) throws Exception {
        try {
            // The system version is fetched on every call, so mappings are chosen against the
            // version reported at that moment.
            return getFullCommand(getCommandsParameters(op, systemId, getSystemVersion(systemId)));
        } catch (Exception e) {
            log.error("Failed to create XCLI script for operation.", e);
            throw e;
        }
    }

    private boolean isCommandMappingInitialized(T operation) {
        return McCommandMappingData.getInstance().isCommandMappingInitializedForObject(operation.getClass());
    }

    private void initCommandMappingIfNeeded(T operation, String systemId) {
        // Locking on the singleton makes the check and the registration one step, so two builders
        // created at once for the same class cannot both register its mappings.
        synchronized (McCommandMappingData.getInstance()) {
            if (!isCommandMappingInitialized(operation)) {
                initCommandMapping(operation, systemId);
            }
        }
    }

    protected void addCommandMapping(Class<? extends McOperation> operationClass, OperationType operationType, String field,
                                     McOperationFieldToCommandData commandData) {
        McCommandMappingData.getInstance().addMappingData(operationClass, operationType, field, commandData);
    }

    protected abstract void initCommandMapping(T operation, String systemId);

    public abstract Map<String, String> getMcOperationAsMap(T operation, String systemId);

    public static String getPathWrapperKey(String path, Integer howManyPreviousResultsToGoBack) {
        if (howManyPreviousResultsToGoBack != null && howManyPreviousResultsToGoBack.intValue() >= 0) {
            return PATH_TO_VALUE_WRAPPER + BACK_RESULTS_TO_GO + howManyPreviousResultsToGoBack + BACK_RESULTS_TO_GO + path + PATH_TO_VALUE_WRAPPER;
        } else {
            return null;
        }
    }
}
