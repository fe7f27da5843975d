/*
 * Checks rules that every job's commands share. Parameters depend on each system's version, and
 * values are quoted with inner quotes and backslashes escaped. A parameter that requires others
 * gives no command when sent alone. Nothing runs before an execution service is set.
 */
package com.obtaren;

import static org.junit.Assert.assertEquals;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.jobsManager.McJobStatus.SkipReasonCode;
import com.obtaren.operationsManager.operations.McClusterOperationFactory;
import com.obtaren.operationsManager.operations.McPoolOperationFactory;
import com.obtaren.operationsManager.operations.McVolumeOperationFactory;
import com.obtaren.stubs.StandInSystem;

import org.junit.Test;

/** The rules that every job's XCLI commands rest on. */
public class XcliCommandRulesTest extends JobTestSupport {

	@Test
	public void parametersFollowEachSystemsVersion() throws Exception {
		// 11.10.0 is treated as newer than 11.4.0, as it keeps the domain parameter that 11.4.0
		// drops, so version parts compare as numbers, not text.
		StandInSystem current = system("version-current"), older = new StandInSystem("version-older", "11.4.0", "persistent-older", AUTH);
		StandInSystem twoDigits = new StandInSystem("version-two-digits", "11.10.0", "persistent-two-digits", AUTH);
		run(ops(McPoolOperationFactory.addPool("p1", "100", "100", "10", "d1")), true, current, older, twoDigits);

		assertCommands(current, "pool_create snapshot_size=\"10\" domain=\"d1\" pool=\"p1\" soft_size=\"100\" hard_size=\"100\"");
		assertCommands(twoDigits, "pool_create snapshot_size=\"10\" domain=\"d1\" pool=\"p1\" soft_size=\"100\" hard_size=\"100\"");
		assertCommands(older, "pool_create snapshot_size=\"10\" pool=\"p1\" soft_size=\"100\" hard_size=\"100\"");
	}

	@Test
	public void valuesAreQuotedAndEscaped() throws Exception {
		StandInSystem system = system("escaping");
		run(ops(McVolumeOperationFactory.renameVolume("v1", "my \"new\" \\ volume")), true, system);

		// Each double quote and backslash in a value gets a backslash before it, and the whole
		// value is wrapped in double quotes.
		assertCommands(system, "vol_rename vol=\"v1\" new_name=\"my \\\"new\\\" \\\\ volume\"");
	}

	@Test
	public void aParameterThatRequiresOthersGivesNoCommandAlone() throws Exception {
		StandInSystem system = system("requires-others");
		// The null type leaves a parameter that requires others, so no command is sent and the job
		// status records the skip reason.
		long jobId = run(ops(McClusterOperationFactory.updateType("c1", null)), true, system);

		assertCommands(system);
		assertEquals(SkipReasonCode.MC_LOG_SKIP_CON, PROXY.getMcJobStatus(jobId, "requires-others").getSkipReasonCode());
	}

	@Test
	public void nothingIsPerformedBeforeTheExecutionServiceIsGiven() throws Exception {
		// Passing null clears the execution service; both perform calls then return -1 instead of
		// a job id.
		McExecutorPool.getInstance().initExecutionService(null);

		assertEquals(-1, PROXY.perform("test", ops(McPoolOperationFactory.deletePool("p1")), lines("any"), true, AUTH));
		assertEquals(-1, PROXY.performXcliScript("test", lines("pool_delete pool=p1"), lines("any"), true, AUTH));
	}
}
