/*
 * Expands an LDAP configuration COPY into the operations that make a target system's LDAP setup
 * match the source's. The full LDAP configuration is read from both systems. The target's LDAP is
 * switched to inactive if it is active, each of its servers is removed and each source server is
 * added. Finally, the target's configuration is updated from the source's, with the password
 * carried on the operation. Each step throws when its fetched object map is empty. The source
 * system itself, and any operation type other than COPY, get an empty list.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.operationsManager.operations.McLdapConfigOperation;
import com.obtaren.operationsManager.operations.McLdapConfigOperationFactory;
import com.obtaren.operationsManager.operations.McLdapServerOperation;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class McLdapConfigOperationExpander extends McOperationExpander<McLdapConfigOperation> {
    
    /**
     * Single object type carrying the whole LDAP configuration. Its first entry holds the settings
     * and, under SERVERS_TAG, the server list.
     */
    private static final String LDAP_FULL_CONFIG = "LDAP_FULL_CONFIG";

    public static final String SERVERS_TAG = "servers";
    
    public McLdapConfigOperationExpander(McLdapConfigOperation operation, String systemId) {
    	super(operation,systemId);
    }

    @Override
    protected boolean canExpand(McLdapConfigOperation operation, String systemId) {
        // Only COPY expands; for any other type getDirectSubOperations returns an empty list.
        return (operation.getOperationType().equals(OperationsTypes.LdapConfigOperationType.COPY)); 
    }

    @Override
    protected List<McOperation< ? >> getDirectSubOperations(McLdapConfigOperation operation, String systemId) throws Exception {
        List<McOperation< ? >> operations = new LinkedList<McOperation< ? >>();
        // No operation is created for the source system.
        if (systemId.equals(operation.getSourceSystemId())) {
            return operations;
        }
        if (canExpand(operation, systemId)) {
        	
        	// Creating copy operations - current is deleted, the entire config of the source is updated.
            List<String> objectTypes = new LinkedList<String>();
            objectTypes.add(LDAP_FULL_CONFIG);
            // Both systems are read with the same one-type request, the source first and then the
            // target.
            Map<String, List<Map<String, Object>>> sourceObjectsByType = McExecutorPool.getInstance().getExecutionService().getObjects(operation.getUserContext(), operation.getSourceSystemId(), objectTypes);
            Map<String, List<Map<String,Object>>> localObjectsByType = McExecutorPool.getInstance().getExecutionService().getObjects(operation.getUserContext(), systemId, objectTypes);
            
            // Order is disable, remove target servers, add source servers, then update the
            // configuration. The configuration update therefore comes after the server list
            // already matches the source.
            operations.addAll(getDisableLdapOperation(localObjectsByType));
            
            operations.addAll(getDeleteLdapServersOperations(localObjectsByType));
            
            operations.addAll(getAddLdapServersOperations(sourceObjectsByType));
            
            operations.addAll(getUpdateLdapConfigOperation(operation, sourceObjectsByType));
        }
        return operations;
    }

    private Collection< ? extends McOperation< ? >> getUpdateLdapConfigOperation(McLdapConfigOperation operation, Map<String, List<Map<String, Object>>> sourceObjectsByType)
            throws Exception {
        List< McOperation< ? >> operations = new LinkedList< McOperation< ? >>();
        McLdapConfigOperation tempOperation = new McLdapConfigOperation(OperationsTypes.LdapConfigOperationType.UPDATE);
        // size() only checks that some type was returned. A missing LDAP_FULL_CONFIG entry or an
        // empty list would still fail at get(0).
        if (sourceObjectsByType.size() > 0) {
        	// Builds the update from the source's first config entry, passing the password held on
        	// the operation.
        	tempOperation.initOperation(sourceObjectsByType.get(LDAP_FULL_CONFIG).get(0), operation.getXivPassword());
    		operations.add(tempOperation);
        } else {
            throw new Exception("Failed to retrieve ldap config data");
        }
        return operations;
    }

    private Collection<? extends McOperation<?>> getDeleteLdapServersOperations(Map<String, List< Map< String, Object >>> localObjectsByType) throws Exception {
        List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
        if (localObjectsByType.size() > 0) {
        	// The server list sits under SERVERS_TAG inside the first config entry. A null or
        	// empty list gives no removals.
        	List<Map<String,Object>> servers = (List<Map<String,Object>>) localObjectsByType.get(LDAP_FULL_CONFIG).get(0).get(SERVERS_TAG);
        	if (servers != null && !servers.isEmpty()) {
        		for (Map<String,Object> server : servers) {
        			McLdapServerOperation tempOperation = new McLdapServerOperation(OperationsTypes.SimpleOperationType.REMOVE);
        			tempOperation.initOperation(server);
        			operations.add(tempOperation);
        		}
        	}
        } else {
            throw new Exception("Failed to retrieve ldap config data");
        }
        return operations;
    }

    private Collection<? extends McOperation<?>> getAddLdapServersOperations(Map<String, List< Map< String, Object >>> sourceObjectsByType) throws Exception {
        List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
        if (sourceObjectsByType.size() > 0) {
        	// Same layout as for removal, read from the source, with one ADD per server map.
        	List<Map<String,Object>> servers = (List<Map<String,Object>>) sourceObjectsByType.get(LDAP_FULL_CONFIG).get(0).get(SERVERS_TAG);
        	if (servers != null && !servers.isEmpty()) {
        		for (Map<String,Object> server : servers) {
        			McLdapServerOperation tempOperation = new McLdapServerOperation(OperationsTypes.SimpleOperationType.ADD);
        			tempOperation.initOperation(server);
        			operations.add(tempOperation);
        		}
        	}
        } else {
            throw new Exception("Failed to retrieve ldap config data");
        }
        return operations;
    }


	private Collection<? extends McOperation<?>> getDisableLdapOperation(Map<String, List< Map< String, Object >>> localObjectsByType) throws Exception {
	    List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
	    if (localObjectsByType.size() > 0) {
	        // Built from the target's config only to read its active flag; this operation is never
	        // queued.
	        McLdapConfigOperation tempOperation = new McLdapConfigOperation(OperationsTypes.LdapConfigOperationType.UPDATE);
	        tempOperation.initOperation(localObjectsByType.get(LDAP_FULL_CONFIG).get(0));
	        if (tempOperation.getActive() == null || tempOperation.getActive().equals(McLdapConfigOperation.INACTIVE_SET_VALUE)) {
	        	// No need to inactivate ldap if not active.
	        	return operations;
	        }
	        // Queues a single mode update to INACTIVE_SET_VALUE when the target's LDAP is active.
	        operations.add(McLdapConfigOperationFactory.updateLdapMode(McLdapConfigOperation.INACTIVE_SET_VALUE));
 		} else {
	        throw new Exception("Failed to retrieve ldap config data");
	    }
	    return operations;
	}

}
