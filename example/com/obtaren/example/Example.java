package com.obtaren.example;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.jobsManager.McJobStatus;
import com.obtaren.operationsManager.executionProxy.McExecutionProxy;
import com.obtaren.operationsManager.operations.McHostOperationFactory;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McPoolOperationFactory;
import com.obtaren.operationsManager.operations.McVolumeMappingOperationFactory;
import com.obtaren.operationsManager.operations.McVolumeOperationFactory;
import com.obtaren.stubs.StandInExecutionService;
import com.obtaren.stubs.StandInSystem;

import java.util.Arrays;
import java.util.List;

/**
 * One short example of the library's use: a pool, a volume, a host and the volume's mapping to that host, performed as
 * one job on two stand-in storage systems.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		String authData = "admin";
		StandInSystem first = new StandInSystem("system-1", "11.5.0", "persistent-1", authData);
		StandInSystem second = new StandInSystem("system-2", "11.5.0", "persistent-2", authData);
		McExecutorPool.getInstance().initExecutionService(new StandInExecutionService(first, second));

		// Each entry names only objects created by an earlier one: the volume is placed in pool1,
		// and the mapping joins host1 to vol1.
		List<McOperation<?>> operations = Arrays.<McOperation<?>>asList(
				McPoolOperationFactory.addPool("pool1", "1013", "1013", "103", null),
				McVolumeOperationFactory.addVolume("vol1", "pool1", "17", "GB"),
				McHostOperationFactory.add("host1", null, null, null, null, null),
				McVolumeMappingOperationFactory.addMapping("host1", "host", "vol1", "1"));

		McExecutionProxy proxy = McExecutionProxy.getInstance();
		long jobId = proxy.perform("example", operations, Arrays.asList(first.id, second.id), true, authData);
		while (proxy.getMcJobAggregatedProgress(jobId, false).getAggregatedProgress() < 100) {
			Thread.sleep(10);
		}
		for (StandInSystem system : Arrays.asList(first, second)) {
			McJobStatus status = proxy.getMcJobStatus(jobId, system.id);
			System.out.println(system.id + ": " + status.getStatus());
			for (String command : system.getExecuted()) {
				System.out.println("  " + command);
			}
		}
		// System.exit ends the JVM even if threads started by the executor pool are still alive.
		System.exit(0);
	}
}
