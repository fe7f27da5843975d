/*
 * Job for a single system that can be linked to a master job. Status lookups fall back to the
 * master when this job has none of its own, and progress is summarized from this job's own status
 * alone.
 */
package com.obtaren.jobsManager;

import java.util.List;

public class McSubJob extends McJob {

	private McMasterJob master;

	@Override
	public synchronized McJobStatus getJobStatus(String systemId) {
		if (super.getJobStatus(systemId) != null)
			return super.getJobStatus(systemId);
		if (master != null)
			return master.getJobStatus(systemId);
		return null;
	}

	public McSubJob(String reqId, String systemId, List<String> commands, boolean stopOnError, Object authData) {
		super(reqId, systemId, commands, stopOnError, authData);
	}
	
	@Override
	protected void init(String reqId, String systemId, List<String> commands,
			boolean stopOnError) {
		super.init(reqId, systemId, commands, stopOnError);
		// Any master link is cleared whenever the job is reinitialised, so setMaster has to be
		// called again afterwards to restore it.
		master = null;
	}

	protected void setMaster(McMasterJob master) {
		this.master = master;
	}

	@Override
	public synchronized McExecutionSummary getAggregatedProgress(boolean updateSampleInterval) {

		int totalSuccess = 0;
		int totalFailure = 0;
		int totalSkipped = 0;
		int totalCommands = 0;
		int totalExecuted = 0;

		// Counts come from this job only, so each outcome total ends as 0 or 1, and only once the
		// job is done.
		totalCommands += getJobStatus().getCommandsCount();
		totalExecuted += getJobStatus().getExecutedCommandsCount();
		if (getJobStatus().isDone()) {
			if (getJobStatus().getStatus().equals(McJobStatus.McExecutionStatus.SUCCEDED))
				totalSuccess++;
			else if (getJobStatus().getStatus().equals(McJobStatus.McExecutionStatus.SKIPPED))
				totalSkipped++;
			else
				totalFailure++;
		}

		// Gives the percent executed: 3 of 4 commands gives 75.0. Zero commands reports 100.0
		// instead of dividing by zero.
		return new McExecutionSummary(totalSuccess, totalFailure,totalSkipped,
				totalCommands == 0 ? 100.0 : 100.0f * totalExecuted / totalCommands);

	}

	@Override
	public boolean isMaster() {
		return false;
	}

	@Override
	public McMasterJob getMasterJob() {
		return master;
	}

}
