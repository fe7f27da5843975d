package com.obtaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.operationsManager.executionProxy.McExecutionProxy;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.stubs.StandInExecutionService;
import com.obtaren.stubs.StandInSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** Runs operations through McExecutionProxy on stand-in systems, as the library's caller does. */
public abstract class JobTestSupport {

	protected static final String AUTH = "admin";
	protected static final McExecutionProxy PROXY = McExecutionProxy.getInstance();

	protected static StandInSystem system(String id) {
		// Every system built here accepts AUTH, which run and perform pass.
		return new StandInSystem(id, "11.5.0", "persistent-" + id, AUTH);
	}

	protected static StandInExecutionService serve(StandInSystem... systems) {
		StandInExecutionService service = new StandInExecutionService(systems);
		// Each call installs a new service holding just the given systems. A run therefore sees
		// only those.
		McExecutorPool.getInstance().initExecutionService(service);
		return service;
	}

	/** the operations, and the lists of operations, flattened in order */
	protected static List<McOperation<?>> ops(Object... operations) {
		List<McOperation<?>> flat = new LinkedList<McOperation<?>>();
		for (Object operation : operations) {
			// Collections are flattened one level only. Any element that is not an operation
			// throws ClassCastException.
			if (operation instanceof Collection) {
				for (Object inner : (Collection<?>) operation) {
					flat.add((McOperation<?>) inner);
				}
			} else {
				flat.add((McOperation<?>) operation);
			}
		}
		return flat;
	}

	protected static List<String> ids(StandInSystem... systems) {
		List<String> ids = new LinkedList<String>();
		for (StandInSystem system : systems) {
			ids.add(system.id);
		}
		return ids;
	}

	/** performs the operations on the systems (served first) and waits for the job to end */
	protected static long run(List<McOperation<?>> operations, boolean stopOnError, StandInSystem... systems) throws Exception {
		serve(systems);
		return await(PROXY.perform("test", operations, ids(systems), stopOnError, AUTH), systems);
	}

	/** waits until the job's aggregated progress reaches 100 and each system's job is done */
	protected static long await(long jobId, StandInSystem... systems) throws InterruptedException {
		// -1 means the proxy did not add the job.
		assertTrue("the job was not added", jobId != -1);
		// Polls every 5 ms and gives up after 10 seconds.
		long deadline = System.currentTimeMillis() + 10000;
		boolean done = false;
		while (!done) {
			assertTrue("the job did not end in time", System.currentTimeMillis() < deadline);
			Thread.sleep(5);
			// Progress at 100 is not enough on its own. Every listed system's job must also report
			// done.
			done = PROXY.getMcJobAggregatedProgress(jobId, false).getAggregatedProgress() >= 100;
			for (StandInSystem system : systems) {
				done = done && PROXY.getMcJobStatus(jobId, system.id).isDone();
			}
		}
		return jobId;
	}

	protected static void assertCommands(StandInSystem system, String... expected) {
		// Joining with newlines checks order and count together, and a failure shows both lists
		// whole.
		assertEquals(String.join("\n", expected), String.join("\n", system.getExecuted()));
	}

	protected static List<String> lines(String... lines) {
		return Arrays.asList(lines);
	}

	/** an object as a system or a persistent table holds it: keys and values in turn */
	protected static Map<String, Object> object(Object... keysAndValues) {
		Map<String, Object> object = new HashMap<String, Object>();
		// An odd number of arguments throws ArrayIndexOutOfBoundsException. A repeated key keeps
		// the later value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			object.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return object;
	}

	@SafeVarargs
	protected static List<Map<String, Object>> objects(Map<String, Object>... objects) {
		// Copied into an ArrayList because Arrays.asList is fixed-size and tests add to these
		// lists.
		return new ArrayList<Map<String, Object>>(Arrays.asList(objects));
	}
}
