/*
 * Defines the contract the executor pool uses to reach target systems. It supplies the McExecutor
 * worker to run, reports per system id whether the system is connected and the user authenticated,
 * and looks up object names, objects and persistent objects by type. Only the single-type
 * getObjectsNames is implemented here, and it delegates to the multi-type variant.
 */
package com.obtaren.jobsManager;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class McExecutionService <T extends McExecutor> {
	
	
	protected static String SYSTEM_UNIQUE_IDENTIFIER_SEPARATOR = "~";

	/**
	 * McExecutorPool.launchExecutor calls this each time it starts a worker thread.
	 */
	public abstract T getExecutor();
	
	
	public abstract String getSystemVersion(String systemId) throws Exception;
	public abstract String getSystemUniqueIdentifier(String systemId) throws Exception;
	
	
	public final List<String> getObjectsNames(Object userContext, String targetSystemId, String objectType) throws Exception {
		Collection<String> types = new LinkedList<String>();
		types.add(objectType);
		// Wraps the one type in a one-element collection, calls the abstract multi-type lookup,
		// and picks that type's list out of the result map, so the result is null when the map has
		// no key for objectType.
		return getObjectsNames(userContext,targetSystemId, types).get(objectType);
	}
	
	public abstract Map<String, List<String>> getObjectsNames(Object userContext, String targetSystemId, Collection<String> objectType) throws Exception;
	
	public abstract String getObjectNameById(Object userContext, String targetSystemId, String objectType, String objectId) throws Exception;
	
	public abstract Map<String, List<Map<String, Object>>> getObjects(Object userContext, String targetSystemId, Collection<String> objectLists) throws Exception;
	
	public abstract Map<String, Object> getObjectById(Object userContext, String targetSystemId, String objectType, String objectId) throws Exception;
	
	public abstract List<Map<String, Object>> getPersistentObjects(String operationType, Map<String, Object> filters) throws Exception;
	
	
	
	
	public abstract String getSystemPersistentId(String systemId) ;
	
	/**
	 * McExecutor.run checks this before authentication for every command pass, and false makes the
	 * job skip.
	 */
	public abstract boolean isSystemConnected(String systemId);
	
	public abstract boolean isUserAuthnticatedOnSystem(String systemId, Object authData);
	
	public abstract boolean isSDS(String systemId);
	
	
	

}
