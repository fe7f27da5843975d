/*
 * Turns one operation into the ordered flat list of operations to run on a system. expand asks the
 * subclass whether the operation must be split; if so, each direct sub-operation is expanded in
 * turn through the expander found for its class, so splits can nest. Otherwise the operation is
 * returned alone. Expanders are found by a naming convention and cached per operation class in a
 * shared map.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.operationsManager.operations.McOperation;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class McOperationExpander<T extends McOperation< ? >> {
    private static final Logger log = Logger.getLogger(McOperationExpander.class);
    
    /**
     * Returns true when the operation must be replaced by the list from getDirectSubOperations.
     */
    protected abstract boolean canExpand(T operation, String systemId);

    private final boolean isConnected(String systemId) {
        return McExecutorPool.getInstance().getExecutionService().isSystemConnected(systemId);
    }

    protected abstract List< McOperation< ? >> getDirectSubOperations(T operation, String systemId) throws Exception;

    public final List< McOperation< ? >> expand(T operation, String systemId) throws Exception {
        List< McOperation< ? >> flow = new LinkedList< McOperation< ? >>();
        // A disconnected system yields an empty flow, so nothing is scheduled for it.
        if (!isConnected(systemId)) {
            return flow;
        }
        try {
            if (canExpand(operation, systemId)) {
                for (McOperation< ? > op : getDirectSubOperations(operation, systemId)) {
                    // Sub-operations are expanded recursively; one that its expander does not
                    // split comes back as a one-element list.
                    McOperationExpander subExpander = getExpander(op, systemId);
                    if (subExpander != null) {
                        flow.addAll(subExpander.expand(op, systemId));
                    }
                }
            } else {
                flow.add(operation);
            }
            return flow;
        } catch (Exception e) {
            log.error("Failed to expand Operation for system " + systemId, e);
            return new LinkedList< McOperation< ? >>();
        }
    }

    private static final String EXPANDER_SUFFIX = "Expander";
    private static final String DOT = ".";
    /**
     * Guarded by synchronizing on the map itself; holds one expander per operation class, built
     * with the first operation and system id seen for that class.
     */
    private static Map< Class, McOperationExpander< ? >> expanderByOperation = new HashMap< Class, McOperationExpander< ? >>();

    public static McOperationExpander< ? > getExpander(McOperation< ? > op, String systemId) {
        synchronized (expanderByOperation) {
            McOperationExpander< ? > created = null;
            if (!expanderByOperation.containsKey(op.getClass())) {
                try {
                    Class< ? > expanderClass = null;
                    String operationName = op.getClass().getSimpleName();
                    String packageNmae = McOperationExpander.class.getPackage().getName();
                    // For example, an operation of class McHostOperation maps to
                    // com.obtaren.xcliEngine.expanders.McHostOperationExpander.
                    String expanderName = new StringBuilder(packageNmae).append(DOT).append(operationName).append(EXPANDER_SUFFIX).toString();
                    expanderClass = Class.forName(expanderName);
                    // The constructor must declare exactly the operation's own class and String as
                    // parameters; otherwise the lookup fails and the fallback is used.
                    created = (McOperationExpander< ? >) expanderClass.getConstructor(op.getClass(), String.class).newInstance(op, systemId);
                } catch (Exception e) {
                    log.error("Failed to find expander for " + op.getClass().getSimpleName(), e);
                    // The fallback is cached too, so a missing expander is logged only once per
                    // class.
                    created = new McSimpleObjectOperationExpander(op, systemId);
                }
                expanderByOperation.put(op.getClass(), created);
            }
            return expanderByOperation.get(op.getClass());
        }
    }

    /**
     * The arguments are not stored; expand receives the operation and system id on every call,
     * which lets one cached instance serve all operations of its class.
     */
    public McOperationExpander(T operation, String systemId) {
    }
}
