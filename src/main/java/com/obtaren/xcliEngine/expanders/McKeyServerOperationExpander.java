/*
 * Expands key server operations for one target system. canExpand accepts COPY, and accepts UPDATE
 * only when it both renames and changes the master flag, port or addresses. An update is then
 * emitted before a rename. For a COPY, the target's system summary is checked first. If it reports
 * an encryption state other than Supported, no operations are produced. Otherwise each local key
 * server gets a REMOVE operation, followed by an ADD for each source key server. A target equal to
 * the source system gets no operations.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.operationsManager.operations.McKeyServerOperation;
import com.obtaren.operationsManager.operations.McKeyServersOperationFactory;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class McKeyServerOperationExpander extends McOperationExpander<McKeyServerOperation> {
	
	private static final Logger log = Logger.getLogger(McKeyServerOperationExpander.class);

	private static final String KEY_SERVER = "KEY_SERVER";
     /**
      * Object type whose first entry holding encryption_state decides whether a copy may run.
      */
     private static final String SYSTEM_SUMMARY = "SYSTEMS_SUMMARY";
     private static final String ENCRYPTION_STATE_TAG = "encryption_state";
     private static final String ENCRYPTION_SUPPORTED = "Supported";
    
	public McKeyServerOperationExpander(McKeyServerOperation operation, String systemId) {
		super(operation,systemId);
	}

	/**
	 * For UPDATE, this is true only in the case that needs two sub-operations: a field update and
	 * a rename.
	 */
	@Override
	protected boolean canExpand(McKeyServerOperation operation, String systemId) {
		/* we handle here rename and update in case of more than one command */ 
		return (operation.getOperationType().equals(OperationsTypes.KeyServerOperationType.UPDATE) && isMoreThenOneCommand(operation)) ||
			   operation.getOperationType().equals(OperationsTypes.KeyServerOperationType.COPY);
	}
	
	/**
	 * Returns true when the first summary entry that has encryption_state holds any value other
	 * than Supported. For example, Supported gives false and the copy proceeds. A missing summary,
	 * or no entry with that key, also gives false.
	 */
	private boolean isEncryptionEnabled(Object userContext, String systemId) throws Exception {
        List<String> objectTypes = new LinkedList< String >();
        objectTypes.add(SYSTEM_SUMMARY);
        try
        {
            Map< String, List< Map< String, Object > >> objectsByType = getObjects(userContext, systemId, objectTypes);
            if (objectsByType.get(SYSTEM_SUMMARY) != null)
            {
                for (Map< String, Object > properties : objectsByType.get(SYSTEM_SUMMARY))
                {
                    if (properties.containsKey(ENCRYPTION_STATE_TAG))
                    {
                        return !properties.get(ENCRYPTION_STATE_TAG).equals(ENCRYPTION_SUPPORTED);
                    }
                }
            }
        }
        catch (Exception e)
        {
            log.error("Mass Config - Error while expanding key server operation", e);
            throw e; // an unknown encryption state must not let the copy delete the local key servers
        }
        return false;
    }
	
	/**
	 * Needs both a non-null new name and at least one field reported by isSimpleUpdate.
	 */
	private boolean isMoreThenOneCommand(McKeyServerOperation operation) {
		boolean isRename = operation.getNewName() != null;
		boolean isSimpleUpdate = isSimpleUpdate(operation);
		return isSimpleUpdate && isRename;
	}
	
	@Override
	protected List<McOperation< ? >> getDirectSubOperations(McKeyServerOperation operation, String systemId) throws Exception {
		boolean isRename = operation.getName() != null;
		boolean isSimpleUpdate = isSimpleUpdate(operation);
		switch (operation.getOperationType()) {
			case UPDATE :
				return expandUpdate(operation, isRename, isSimpleUpdate);
			case COPY :
			    // The copy is expanded only when isEncryptionEnabled reports false. Otherwise the
			    // target gets an empty list.
			    if (!isEncryptionEnabled(operation.getUserContext(), systemId)) {
			        return expandCopy(operation, systemId);
			    }
			    return new LinkedList<McOperation<?>>();
		}
		return null;
	}
	
	protected List<McOperation< ? >> expandUpdate(McKeyServerOperation operation, boolean isRename, boolean isSimpleUpdate) {
		LinkedList<McOperation< ? >>operations = new LinkedList<McOperation<?>>();
		// Both sub-operations name the server by getName(), so the update is queued before the
		// rename changes that name.
		if (isSimpleUpdate) {
			operations.add(McKeyServersOperationFactory.update(operation.getName(), operation.getIsMaster(), operation.getPort(),  operation.getIpv6() , operation.getIpv4() ));
		}
		if (isRename) {
			operations.add(McKeyServersOperationFactory.rename(operation.getName(), operation.getNewName()));
		}
		return operations;
	}
	
	private List<McOperation<?>> expandCopy(McKeyServerOperation operation, String systemId) throws Exception {
	    List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
	    // No operation is created for the source system.
        if (systemId.equals(operation.getSourceSystemId())) {
            return operations;
        }
        // canExpand is true for every COPY, so for a non-source target this branch is always
        // taken.
        if (canExpand(operation, systemId)) {
	        
	        // Getting source configuration
	        List<String> objectTypes = new LinkedList<String>();
	        objectTypes.add(KEY_SERVER);
	        // Reads KEY_SERVER objects from the source and then from the target, using the same
	        // one-type list for both calls.
	        Map<String, List<Map<String, Object>>> sourceObjectsByType = getObjects(operation.getUserContext(), operation.getSourceSystemId(), objectTypes);
	        
	        //Getting local configuration
	        Map<String, List< Map< String, Object >>> localObjectsByType = getObjects(operation.getUserContext(), systemId, objectTypes);
	        
	        //Delete all local and add all from source configuration
	        operations.addAll(getDeleteOperations(localObjectsByType));
            
            operations.addAll(getAddOperations(sourceObjectsByType));
            
        }
        
        return operations;
	}
	
	
	/**
	 * True when any of the master flag, port, IPv4 or IPv6 is set. A rename alone does not count.
	 */
	protected boolean isSimpleUpdate(McKeyServerOperation operation) {
		return operation.getIsMaster() != null || operation.getPort() != null || operation.getIpv4() !=null || operation.getIpv6() !=null;
	}
	
	/**
	 * Delegates to the execution service of the McExecutorPool singleton.
	 */
	private Map<String,List<Map<String,Object>>> getObjects(Object userContext, String systemId, List<String> objectTypes) throws Exception {
        return McExecutorPool.getInstance().getExecutionService().getObjects(userContext, systemId, objectTypes);
    }
	
	/**
	 * Throws when the target returned no object types at all. An absent or empty KEY_SERVER list
	 * yields no removals. Each server map initialises one REMOVE operation.
	 */
	private Collection< ? extends McOperation< ? >> getDeleteOperations(Map< String, List< Map< String, Object >>> localObjectsByType) throws Exception {
        List< McOperation< ? >> operations = new LinkedList< McOperation< ? >>();
        if (localObjectsByType.size() > 0) {
        	List<Map<String,Object>> servers = localObjectsByType.get(KEY_SERVER);
        	if (servers != null && !servers.isEmpty()) {
        		for (Map<String,Object> server : servers) {
        			McKeyServerOperation tempOperation = new McKeyServerOperation(OperationsTypes.KeyServerOperationType.REMOVE);
        			tempOperation.initOperation(server);
        			operations.add(tempOperation);
        		}
        	}
        } else {
            throw new Exception("Failed to retrieve key server config data");
        }
        return operations;
    }
	
	/**
	 * Mirrors getDeleteOperations for the source system, producing one ADD operation per source
	 * key server map.
	 */
	private Collection< ? extends McOperation< ? >> getAddOperations(Map< String, List< Map< String, Object >>> sourceObjectsByType) throws Exception {
        List< McOperation< ? >> operations = new LinkedList< McOperation< ? >>();
        if (sourceObjectsByType.size() > 0) {
        	List<Map<String,Object>> servers = sourceObjectsByType.get(KEY_SERVER);
        	if (servers != null && !servers.isEmpty()) {
        		for (Map<String,Object> server : servers) {
        			McKeyServerOperation tempOperation = new McKeyServerOperation(OperationsTypes.KeyServerOperationType.ADD);
        			tempOperation.initOperation(server);
        			operations.add(tempOperation);
        		}
        	}
        } else {
            throw new Exception("Failed to retrieve key server config data");
        }
        return operations;
    }
}
