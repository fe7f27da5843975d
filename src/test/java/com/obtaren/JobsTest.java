/*
 * Exercises the job proxy end to end: the same operations on several systems, per-system skip
 * reasons, the effect of stopOnError, per-system operation lists, raw CLI scripts and the
 * HALT_EXECUTION barrier. Some systems have a delayed execute that also logs to a shared list.
 * They let the tests see how commands on different systems interleave in time.
 */
package com.obtaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obtaren.jobsManager.McExecutionSummary;
import com.obtaren.jobsManager.McJobStatus.McExecutionStatus;
import com.obtaren.jobsManager.McJobStatus.SkipReasonCode;
import com.obtaren.jobsManager.McResponse;
import com.obtaren.operationsManager.operations.McHostOperationFactory;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McPoolOperationFactory;
import com.obtaren.operationsManager.operations.McSpecialOperation;
import com.obtaren.operationsManager.operations.McVolumeOperationFactory;
import com.obtaren.operationsManager.operations.McVpdOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes.SpecialOperationType;
import com.obtaren.stubs.StandInSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Jobs 1 to 4: running operations as one job on several systems. */
public class JobsTest extends JobTestSupport {

	/**
	 * Exact command lines the pool, volume and host operations below produce. The unit "GB" passed
	 * to addVolume does not appear in the volume command.
	 */
	private static final String POOL = "pool_create snapshot_size=\"10\" pool=\"p1\" soft_size=\"100\" hard_size=\"100\"";
	private static final String VOLUME = "vol_create vol=\"v1\" size=\"17\" pool=\"p1\"";
	private static final String HOST = "host_define host=\"h1\"";

	private static List<McOperation<?>> poolVolumeHost() {
		return ops(McPoolOperationFactory.addPool("p1", "100", "100", "10", null),
				McVolumeOperationFactory.addVolume("v1", "p1", "17", "GB"),
				McHostOperationFactory.add("h1", null, null, null, null, null));
	}

	/**
	 * The halt sits between pool and volume and sends no command itself, so systems show only POOL
	 * and VOLUME.
	 */
	private static List<McOperation<?>> poolHaltVolume() {
		return ops(McPoolOperationFactory.addPool("p1", "100", "100", "10", null),
				new McSpecialOperation(SpecialOperationType.HALT_EXECUTION), McVolumeOperationFactory.addVolume("v1", "p1", "17", "GB"));
	}

	@Test
	public void eachSystemExecutesTheCommandsInOrderAndTheJobReportsProgress() throws Exception {
		StandInSystem a = system("a"), b = system("b");
		// stopOnError is true but nothing fails. totalSuccess counts systems, not commands, so two
		// systems give 2.
		long jobId = run(poolVolumeHost(), true, a, b);

		assertCommands(a, POOL, VOLUME, HOST);
		assertCommands(b, POOL, VOLUME, HOST);
		McExecutionSummary summary = PROXY.getMcJobAggregatedProgress(jobId, true);
		assertEquals(100.0, summary.getAggregatedProgress(), 0);
		assertEquals(2, summary.getTotalSuccess());
		assertEquals(0, summary.getTotalFailure() + summary.getTotalSkipped());
		assertEquals(100, PROXY.getMcJobStatus(jobId, "a").getProgress());
		// Without a system id, the proxy returns one status per system.
		assertEquals(2, PROXY.getMcJobStatus(jobId).size());
	}

	@Test
	public void systemsNotConnectedNotAuthenticatedOrWithNothingToDoAreSkipped() throws Exception {
		// offline is not connected, and stranger accepts a different auth string than AUTH. source
		// is the copy's own source, and only target receives the VPD setting.
		StandInSystem offline = system("offline"), stranger = system("stranger"), source = system("source"), target = system("target");
		offline.connected = false;
		stranger.acceptedAuthData = "someone else";
		source.objects.put("VPD_CONFIG", objects(object("name", "customer.name", "value", "ACME")));
		long jobId = run(ops(McVpdOperationFactory.copyVpdConfig("source")), false, offline, stranger, source, target);

		assertEquals(SkipReasonCode.MC_LOG_SKIP_NOT_CONNECTED, PROXY.getMcJobStatus(jobId, "offline").getSkipReasonCode());
		assertEquals(SkipReasonCode.MC_LOG_SKIP_AUTH, PROXY.getMcJobStatus(jobId, "stranger").getSkipReasonCode());
		// The source is skipped with MC_LOG_SKIP_CON and status SKIPPED and counts among the three
		// skipped in the summary. target has no skip code.
		assertEquals(SkipReasonCode.MC_LOG_SKIP_CON, PROXY.getMcJobStatus(jobId, "source").getSkipReasonCode());
		assertEquals(McExecutionStatus.SKIPPED, PROXY.getMcJobStatus(jobId, "source").getStatus());
		assertNull(PROXY.getMcJobStatus(jobId, "target").getSkipReasonCode());
		assertCommands(target, "vpd_config_set name=\"customer.name\" value=\"ACME\"");
		assertCommands(stranger);
		McExecutionSummary summary = PROXY.getMcJobAggregatedProgress(jobId, false);
		assertEquals(1, summary.getTotalSuccess());
		assertEquals(3, summary.getTotalSkipped());
	}

	@Test
	public void aFailedCommandStopsTheSystemOnlyWithStopOnError() throws Exception {
		StandInSystem stopping = system("stopping");
		// The system fails the vol_create command. With stopOnError true, the host command is not
		// sent and the system ends FAILED. The second run, with false, still sends it, ends
		// FINISHED_WITH_ERRORS and records the failure in result wrapper index 1, the volume.
		stopping.failingCommands.add("vol_create");
		long jobId = run(poolVolumeHost(), true, stopping);
		assertEquals(McExecutionStatus.FAILED, PROXY.getMcJobStatus(jobId, "stopping").getStatus());
		assertCommands(stopping, POOL, VOLUME);
		assertEquals(1, PROXY.getMcJobAggregatedProgress(jobId, false).getTotalFailure());

		StandInSystem going = system("going");
		going.failingCommands.add("vol_create");
		jobId = run(poolVolumeHost(), false, going);
		assertEquals(McExecutionStatus.FINISHED_WITH_ERRORS, PROXY.getMcJobStatus(jobId, "going").getStatus());
		assertCommands(going, POOL, VOLUME, HOST);
		assertEquals(false, PROXY.getMcJobStatus(jobId, "going").getResultWrappers().get(1).getResponse().isSuccess());
	}

	@Test
	public void eachSystemGetsItsOwnOperations() throws Exception {
		StandInSystem a = system("own-a"), b = system("own-b");
		// serve is called directly because run takes one list for all systems. This perform
		// overload takes a map from system id to that system's own list.
		serve(a, b);
		Map<String, List<McOperation<?>>> operationsBySystem = new HashMap<String, List<McOperation<?>>>();
		operationsBySystem.put("own-a", ops(McPoolOperationFactory.addPool("p1", "100", "100", "10", null)));
		operationsBySystem.put("own-b", ops(McHostOperationFactory.add("h1", null, null, null, null, null)));
		long jobId = await(PROXY.perform("test", operationsBySystem, true, AUTH), a, b);

		assertCommands(a, POOL);
		assertCommands(b, HOST);
		assertEquals(McExecutionStatus.SUCCEDED, PROXY.getMcJobStatus(jobId, "own-b").getStatus());
	}

	@Test
	public void anXcliScriptRunsAsGivenOnEverySystem() throws Exception {
		StandInSystem a = system("script-a"), b = system("script-b");
		serve(a, b);
		// Script lines go to each system exactly as written, unquoted, unlike the quoted values in
		// generated commands.
		List<String> script = lines("vol_lock vol=v1", "vol_unlock vol=v1");
		await(PROXY.performXcliScript("test", script, ids(a, b), true, AUTH), a, b);

		assertCommands(a, "vol_lock vol=v1", "vol_unlock vol=v1");
		assertCommands(b, "vol_lock vol=v1", "vol_unlock vol=v1");
	}

	/** a system that logs into a shared log and is slow on its first command */
	private static StandInSystem slowSystem(String id, final List<String> sharedLog, final long firstCommandDelay) {
		// Sleeps before its first command, found by an empty executed list. It then logs "id
		// command-name" to the shared list before delegating, so entries follow real call order
		// across systems.
		return new StandInSystem(id, "11.5.0", "persistent-" + id, AUTH) {
			@Override
			public synchronized McResponse execute(String command) {
				if (getExecuted().isEmpty()) {
					sleep(firstCommandDelay);
				}
				sharedLog.add(id + " " + command.split(" ")[0]);
				return super.execute(command);
			}
		};
	}

	/**
	 * Wraps InterruptedException in an unchecked exception because the overridden execute declares
	 * no checked exception.
	 */
	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void noSystemPassesAHaltBeforeEverySystemReachedIt() throws Exception {
		List<String> sharedLog = Collections.synchronizedList(new ArrayList<String>());
		// fast has no delay, while slow waits 300 ms before its pool_create. Without the halt,
		// fast would log its vol_create before slow logged pool_create. The first two entries show
		// fast was held at the halt until slow reached it.
		StandInSystem fast = slowSystem("fast", sharedLog, 0), slow = slowSystem("slow", sharedLog, 300);
		long jobId = run(poolHaltVolume(), true, fast, slow);

		assertEquals(lines("fast pool_create", "slow pool_create"), sharedLog.subList(0, 2));
		assertCommands(fast, POOL, VOLUME);
		assertCommands(slow, POOL, VOLUME);
		assertEquals(McExecutionStatus.SUCCEDED, PROXY.getMcJobStatus(jobId, "fast").getStatus());
		assertEquals(100.0, PROXY.getMcJobAggregatedProgress(jobId, false).getAggregatedProgress(), 0);
	}

	@Test
	public void whenOneSystemFailsBeforeAHaltTheSystemsOnHoldFail() throws Exception {
		List<String> sharedLog = Collections.synchronizedList(new ArrayList<String>());
		// failing fails its pool_create after 300 ms while waiting is already held at the halt.
		// Neither sends vol_create, both end FAILED and the summary counts 2 failures.
		StandInSystem waiting = slowSystem("waiting", sharedLog, 0), failing = slowSystem("failing", sharedLog, 300);
		failing.failingCommands.add("pool_create");
		long jobId = run(poolHaltVolume(), true, waiting, failing);

		assertCommands(waiting, POOL);
		assertCommands(failing, POOL);
		assertEquals(McExecutionStatus.FAILED, PROXY.getMcJobStatus(jobId, "waiting").getStatus());
		assertEquals(McExecutionStatus.FAILED, PROXY.getMcJobStatus(jobId, "failing").getStatus());
		assertEquals(2, PROXY.getMcJobAggregatedProgress(jobId, false).getTotalFailure());
	}
}
