// Stand-in for the McExecutionService and McExecutor that the library's caller hands it: used by the tests and the example only.
package com.obtaren.stubs;

import com.obtaren.jobsManager.McExecutionService;
import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.jobsManager.McExecutor;
import com.obtaren.jobsManager.McResponse;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the execution service that the library's caller hands it: it answers from the stand-in systems it is
 * given and from the persistent tables it holds, and its executor runs each command on the named stand-in system.
 */
public class StandInExecutionService extends McExecutionService<StandInExecutionService.StandInExecutor> {

	private final Map<String, StandInSystem> systems = new HashMap<String, StandInSystem>();
	/** persistent tables by name, each a list of rows */
	public final Map<String, List<Map<String, Object>>> persistentTables = new HashMap<String, List<Map<String, Object>>>();

	public StandInExecutionService(StandInSystem... systems) {
		for (StandInSystem system : systems) {
			this.systems.put(system.id, system);
		}
	}

	/**
	 * Stand-in executor: executes a command on the named stand-in system of the service that the pool holds now (a
	 * pool thread may outlive the service that gave its executor).
	 */
	public static class StandInExecutor extends McExecutor {
		@Override
		public McResponse execute(String reqId, String systemId, String command, Object authData, boolean isDeleteSubscribers) {
			return ((StandInExecutionService) McExecutorPool.getInstance().getExecutionService()).system(systemId).execute(command);
		}
	}

	private StandInSystem system(String systemId) {
		StandInSystem system = systems.get(systemId);
		if (system == null) {
			throw new IllegalArgumentException("Unknown system: " + systemId);
		}
		return system;
	}

	@Override
	public StandInExecutor getExecutor() {
		return new StandInExecutor();
	}

	@Override
	public String getSystemVersion(String systemId) {
		return system(systemId).version;
	}

	@Override
	public String getSystemUniqueIdentifier(String systemId) {
		return system(systemId).persistentId + SYSTEM_UNIQUE_IDENTIFIER_SEPARATOR + systemId;
	}

	@Override
	public Map<String, List<String>> getObjectsNames(Object userContext, String targetSystemId, Collection<String> objectTypes) {
		Map<String, List<String>> names = new HashMap<String, List<String>>();
		for (Map.Entry<String, List<Map<String, Object>>> objectsOfType : getObjects(userContext, targetSystemId, objectTypes).entrySet()) {
			List<String> namesOfType = new LinkedList<String>();
			for (Map<String, Object> object : objectsOfType.getValue()) {
				namesOfType.add(String.valueOf(object.get("name")));
			}
			names.put(objectsOfType.getKey(), namesOfType);
		}
		return names;
	}

	@Override
	public String getObjectNameById(Object userContext, String targetSystemId, String objectType, String objectId) {
		return (String) getObjectById(userContext, targetSystemId, objectType, objectId).get("name");
	}

	@Override
	public Map<String, List<Map<String, Object>>> getObjects(Object userContext, String targetSystemId, Collection<String> objectLists) {
		Map<String, List<Map<String, Object>>> objects = new HashMap<String, List<Map<String, Object>>>();
		for (String type : objectLists) {
			List<Map<String, Object>> held = system(targetSystemId).objects.get(type);
			objects.put(type, held == null ? new LinkedList<Map<String, Object>>() : held);
		}
		return objects;
	}

	@Override
	public Map<String, Object> getObjectById(Object userContext, String targetSystemId, String objectType, String objectId) {
		List<String> types = new LinkedList<String>();
		types.add(objectType);
		for (Map<String, Object> object : getObjects(userContext, targetSystemId, types).get(objectType)) {
			if (objectId.equals(String.valueOf(object.get("id")))) {
				return object;
			}
		}
		return new HashMap<String, Object>();
	}

	@Override
	public List<Map<String, Object>> getPersistentObjects(String operationType, Map<String, Object> filters) {
		List<Map<String, Object>> rows = new LinkedList<Map<String, Object>>();
		List<Map<String, Object>> table = persistentTables.get(operationType);
		if (table == null) {
			return rows;
		}
		for (Map<String, Object> row : table) {
			boolean matches = true;
			for (Map.Entry<String, Object> filter : filters.entrySet()) {
				matches = matches && filter.getValue().equals(row.get(filter.getKey()));
			}
			if (matches) {
				rows.add(row);
			}
		}
		return rows;
	}

	@Override
	public String getSystemPersistentId(String systemId) {
		return system(systemId).persistentId;
	}

	@Override
	public boolean isSystemConnected(String systemId) {
		return systems.containsKey(systemId) && systems.get(systemId).connected;
	}

	@Override
	public boolean isUserAuthnticatedOnSystem(String systemId, Object authData) {
		return authData != null && authData.equals(system(systemId).acceptedAuthData);
	}

	@Override
	public boolean isSDS(String systemId) {
		return false;
	}
}
