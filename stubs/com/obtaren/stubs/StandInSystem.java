// Stand-in for a storage system (a device, not part of this project): used by the tests and the example only.
package com.obtaren.stubs;

import com.obtaren.jobsManager.McResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for a storage system, which is a device and not part of this project: it holds the objects it is given,
 * records the XCLI commands it executes, in order, and answers each with a response. No command is interpreted.
 */
public class StandInSystem {

	public final String id;
	public final String version;
	public final String persistentId;
	public boolean connected = true;
	public Object acceptedAuthData;
	/** the objects it holds by type, as McExecutionService.getObjects returns them */
	public final Map<String, List<Map<String, Object>>> objects = new HashMap<String, List<Map<String, Object>>>();
	/** names (first words) of the commands it fails */
	public final Set<String> failingCommands = new HashSet<String>();
	private final List<String> executed = new ArrayList<String>();

	public StandInSystem(String id, String version, String persistentId, Object acceptedAuthData) {
		this.id = id;
		this.version = version;
		this.persistentId = persistentId;
		this.acceptedAuthData = acceptedAuthData;
	}

	public synchronized List<String> getExecuted() {
		return new ArrayList<String>(executed);
	}

	/** records the command and answers it; the answer to any path is the command's sequence number on this system */
	public synchronized McResponse execute(String command) {
		executed.add(command);
		final boolean success = !failingCommands.contains(command.split(" ")[0]);
		final String sequenceNumber = Integer.toString(executed.size());
		return new McResponse() {
			@Override
			public boolean isSuccess() {
				return success;
			}

			@Override
			public String getStringByPath(String path) {
				return sequenceNumber;
			}
		};
	}
}
