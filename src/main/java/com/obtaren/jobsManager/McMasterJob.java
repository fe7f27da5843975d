/*
 * Coordinates one job spread over several systems through a map from system id to job, holding
 * this master under its own id and a subordinate job for each other system. Status, progress and
 * halt handling walk that map under the object's lock. Once every job is done or paused on a halt
 * command, paused jobs are failed if any job failed, else their halt is skipped.
 */
package com.obtaren.jobsManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class McMasterJob extends McJob {

	private static final Logger log = Logger.getLogger(McMasterJob.class);
	/**
	 * Keyed by system id; after init it also holds this master under its own system id, so loops
	 * over it include the master.
	 */
	private Map<String, McJob> subJobs;
	private long finishTime = -1;

	@Override
	public synchronized McJobStatus getJobStatus(String systemId) {
		// The inherited lookup wins; otherwise the job registered for that system id answers, else
		// null.
		if (super.getJobStatus(systemId) != null)
			return super.getJobStatus(systemId);
		if (subJobs != null && subJobs.get(systemId) != null)
			return subJobs.get(systemId).getJobStatus();
		return null;
	}

	public McMasterJob(String reqId, String systemId, List<String> commands,
					   boolean stopOnError, Object authData) {
		super(reqId, systemId, commands, stopOnError, authData);
	}

	@Override
	protected void init(String reqId, String systemId, List<String> commands,
						boolean stopOnError) {
		super.init(reqId, systemId, commands, stopOnError);
		subJobs = new HashMap<String, McJob>();
		subJobs.put(status.getSystemId(), this);
	}

	public McMasterJob(String reqId, Map<String, List<String>> commandsBySystem,
					   boolean stopOnError, Object authData) {
		// the real init is done with the first entry
		super(authData);
		// Which entry becomes the master is whatever the map's iteration yields first; every later
		// entry becomes a subordinate job.
		boolean isMaster = true;

		for (Map.Entry<String, List<String>> e : commandsBySystem.entrySet()) {
			if (isMaster) {
				init(reqId, e.getKey(), e.getValue(), stopOnError);
				isMaster = false;
				continue;
			}
			addSubJob(reqId, e.getKey(), e.getValue(), stopOnError, authData);
		}
	}

	public synchronized McJob addSubJob(String reqId, String systemId,
										List<String> commands, boolean stopOnError, Object authData) {

		McSubJob subJob = new McSubJob(reqId, systemId, commands, stopOnError,
				authData);
		subJob.setMaster(this);
		// A repeated system id replaces the earlier entry.
		subJobs.put(systemId, subJob);
		return subJob;
	}

	public synchronized List<McJobStatus> getJobsStatus() {
		List<McJobStatus> statuses = new LinkedList<McJobStatus>();
		for (McJob job : subJobs.values())
			statuses.add(job.getJobStatus());
		return statuses;
	}

	@Override
	public synchronized McExecutionSummary getAggregatedProgress(boolean updateSampleInterval) {
		int totalSuccess = 0;
		int totalFailure = 0;
		int totalSkipped = 0;
		int totalCommands = 0;
		int totalExecuted = 0;

		if (updateSampleInterval)
			updateSampleInterval();

		// Unfinished jobs add only to the command totals.
		for (McJob job : subJobs.values()) {

			totalCommands += job.getJobStatus().getCommandsCount();
			totalExecuted += job.getJobStatus().getExecutedCommandsCount();
			if (job.getJobStatus().isDone()) {
				if (job.getJobStatus().getStatus().equals(McJobStatus.McExecutionStatus.SUCCEDED))
					totalSuccess++;
				else if (job.getJobStatus().getStatus().equals(McJobStatus.McExecutionStatus.SKIPPED)){
					totalSkipped++;
				}
				else
					totalFailure++;
			}

		}
		log.debug("Job " + getJobId() + "aggregated progress: " + (100.0f * totalExecuted / totalCommands) + "% completed.");
		// With no commands progress is reported as 100; otherwise it is executed over total, so 3
		// of 4 commands gives 75.
		return new McExecutionSummary(totalSuccess, totalFailure,totalSkipped,
				totalCommands == 0 ? 100.0 : 100.0f * totalExecuted / totalCommands);

	}

	public synchronized Collection<McJob> getSubJobs() {
		// The returned collection is a live view of the map, not a copy.
		return subJobs.values();
	}

	@Override
	public boolean isMaster() {
		return true;
	}

	public void setFinishTime(long finishTime) {
		// Minus one means unset, so only the first finish time sticks.
		if (this.finishTime == -1)
			this.finishTime = finishTime;
	}

	public boolean isGraceTimePassed() {
		long timePassedFromCompletion = (System.currentTimeMillis() - finishTime) / 1000;
		// if the job is done (meaning: finishtime!=-1)
		// and the time passed since finish time is more than the grace time
		// defined for the job
		int graceTime = McExecutorPool.getInstance().getJobGraceTimeAfterComplete(getJobId());
		// False until a finish time is set; e.g. finished 90 seconds ago with a 60-second grace
		// time gives true.
		return finishTime != -1 && timePassedFromCompletion >= graceTime;

	}

	public synchronized void haltOrFinishExecutionReached() {
		Collection<McJob> jobsFromAllSystems = subJobs.values();
		List<McJob> jobsOnHold = new LinkedList<McJob>();

		boolean isOneJobFailed = false;
		for (McJob mcJob : jobsFromAllSystems) {
			McJobStatus jobStatus = mcJob.getJobStatus();
			synchronized (jobStatus) { // its status and its current command are read in one step

				// in order to halt / finish, all must be done (a job waiting on a halt counts as done)
				if (!jobStatus.isDone()) {

					// A job paused on a halt is collected; any other unfinished job means it is
					// too early, so nothing changes.
					if (jobStatus.isCurrentCommandIsHalt()) {
						jobsOnHold.add(mcJob);
					} else
						return;
				} else if (jobStatus.getStatus().equals(McJobStatus.McExecutionStatus.FAILED))
					isOneJobFailed = true;
			}

		}

		// if any job failed, fail all jobs on hold; otherwise just skip their halts
		for (McJob jobOnHold : jobsOnHold) {
			// E.g. one failed job and two paused jobs: both paused jobs are marked failed.
			if (isOneJobFailed) {
				log.debug("Failing job on hold: " + jobOnHold.getJobId() + ", system = " + jobOnHold.getJobStatus().getSystemId());
				jobOnHold.getJobStatus().setStatusFailed();
			} else {
				log.debug("Resuming job on hold: " + jobOnHold.getJobId() + ", system = " + jobOnHold.getJobStatus().getSystemId());
				jobOnHold.getJobStatus().skipCurrentHaltCommand();
			}
		}
	}

	@Override
	public McMasterJob getMasterJob() {
		return this;
	}

}
