/*
 * Singleton entry point that turns operation lists or raw XCLI scripts into per-system command
 * lists and hands them to the jobs pool as one job. Both perform overloads first check that the
 * executor pool's execution service exists. They then attach the caller's authData to each
 * operation, translate through the XCLI engine and call addJobs; the script path skips
 * translation. A return of -1 means not initiated or translation failed, otherwise the jobs pool's
 * job id is returned. Status and progress queries go straight to the jobs pool by that id.
 */
package com.obtaren.operationsManager.executionProxy;

import com.obtaren.jobsManager.McExecutionSummary;
import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.jobsManager.McJobStatus;
import com.obtaren.jobsManager.McJobsPool;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.xcliEngine.XcliEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class McExecutionProxy {

	private static final Logger log = Logger.getLogger(McExecutionProxy.class);

	// singleton
	private static McExecutionProxy instance = null;

	private McExecutionProxy() {
	}

	/**
	 * Creation is lazy and synchronized, and the engine field is assigned in the same step, so it
	 * is set once an instance exists; the private constructor makes this getter the only way to
	 * get one.
	 */
	public static synchronized McExecutionProxy getInstance() {
		if (instance == null) {
			instance = new McExecutionProxy();
			xcliEngine = XcliEngine.getInstance();
		}
		return instance;
	}

	// engine
	private static XcliEngine xcliEngine;

	// perform operations on all given systems
	public long perform(String reqId, List<McOperation<?>> operations,
			List<String> systemsIds, boolean stopOnError, Object authData) throws Exception {
		
		log.debug("performing symetric Mc request: same operations on all systems");
		
		if (!isMcInitiated())
			return -1;

		// set the user context for each operation
		for (McOperation<?> operation : operations)
			operation.setUserContext(authData);

		Map<String, List<String>> commandsBySystem;
		try {
			commandsBySystem = xcliEngine.getXcliCommands(operations,systemsIds);
		} catch (Exception e) {
			log.error("Failed to translate operation", e);
			return -1;
		}
		return addJobs(reqId, commandsBySystem, stopOnError, authData);
	}
	
	public boolean isMcInitiated(){
		return McExecutorPool.getInstance().getExecutionService() != null;
	}

	public long perform(String reqId,
			Map<String, List<McOperation<?>>> operationsListBySystem,
			boolean stopOnError, Object authData) throws Exception {
		
		log.debug("performing asymetric Mc request: each system has it's own McOperation set");
		if (!isMcInitiated())
			return -1;

		// set the user context for each operation
		for (List<McOperation<?>> operations : operationsListBySystem.values())
			for (McOperation<?> operation : operations)
				operation.setUserContext(authData);
		Map<String, List<String>> commandsBySystem;
		try {
			commandsBySystem = xcliEngine.getXcliCommands(operationsListBySystem);
		} catch (Exception e) {
			log.error("Failed to translate operation", e);
			return -1;
		}

		return addJobs(reqId, commandsBySystem, stopOnError, authData);
	}

	private long addJobs(String reqId,
			Map<String, List<String>> commandsBySystem, boolean stopOnError, Object authData) {
		return McJobsPool.getInstance().addJob(reqId, commandsBySystem,
				stopOnError, authData);
	}

	public long performXcliScript(String reqId,List<String> xcliScript, List<String> systemIds,
			boolean stopOnError, Object authData) {
		
		log.debug("performing XCLI Mc request");
		if (!isMcInitiated())
			return -1;
		Map<String, List<String>> commandsBySystem = new HashMap<String, List<String>>();

		// Every system is mapped to the same script list instance, and a repeated system id keeps
		// a single map entry.
		for (String system : systemIds)
			commandsBySystem.put(system, xcliScript);

		return addJobs(reqId, commandsBySystem, stopOnError, authData);
	}

	public List<McJobStatus> getMcJobStatus(long jobId) {
		return McJobsPool.getInstance().getJobStatus(jobId);
	}

	public McJobStatus getMcJobStatus(long jobId, String system) {
		return McJobsPool.getInstance().getJobStatusForSystem(jobId, system);
	}

	// returns a summary of the progress for all systems
	public McExecutionSummary getMcJobAggregatedProgress(long jobId, boolean updateSampleInterval) {
		return McJobsPool.getInstance().getMcJobAggregatedProgress(jobId,updateSampleInterval);
	}

}
