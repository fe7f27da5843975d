/*
 * Runs as a pool worker that keeps pulling pending jobs from McJobsPool until none are left. Each
 * pass checks that the job's system is connected, the user is authenticated and commands exist,
 * and skips the job with a reason code at the first check that fails. Otherwise it takes exactly
 * one command under the status lock, runs it or handles a HALT, and records the result. An
 * unfinished job goes back to the pending pool so jobs interleave across workers. A finished job
 * notifies its master job, and a master job gets a delayed delete task.
 */
package com.obtaren.jobsManager;

import org.apache.log4j.Logger;

public abstract class McExecutor implements Runnable {

	private static final Logger log = Logger.getLogger(McExecutor.class);

	/**
	 * run passes isLastCommand as the final argument, so implementations receive true when this is
	 * the job's last command.
	 */
	public abstract McResponse execute(String reqId, String systemId, String command, Object authData, boolean isDeleteSubscribers);

	@Override
	public void run() {

		McJob jobToHandle;

		// The loop, and with it this thread's work, ends when the pending pool yields null.
		jobToHandle = McJobsPool.getInstance().getPendingJob();
		while (jobToHandle != null) {

			// check is system connectes
			boolean isConnected = McExecutorPool.getInstance().getExecutionService().isSystemConnected(jobToHandle.getJobStatus().getSystemId());

			// check is user authnticated on system
			boolean isAuthnticated = McExecutorPool.getInstance().getExecutionService().isUserAuthnticatedOnSystem(jobToHandle.getJobStatus().getSystemId(), jobToHandle.getAuthData());

			// The checks are ordered connection, then authentication, then command count, so a
			// disconnected system reports MC_LOG_SKIP_NOT_CONNECTED even if authentication would
			// also fail.
			boolean hasCommands = jobToHandle.getJobStatus().getCommandsCount() != 0;
			
			boolean isFinished = false;

			if (!isConnected) {
				log.debug("Skipping not connected system: " + jobToHandle.getJobStatus().getSystemId());
				jobToHandle.getJobStatus().skip(McJobStatus.SkipReasonCode.MC_LOG_SKIP_NOT_CONNECTED);
				isFinished = true;

			} else if (!isAuthnticated) {
				log.debug("Skipping not authnticated system: " + jobToHandle.getJobStatus().getSystemId());
				jobToHandle.getJobStatus().skip(McJobStatus.SkipReasonCode.MC_LOG_SKIP_AUTH);
				isFinished = true;

			} else if (!hasCommands) {
				log.debug("Skipping system: " + jobToHandle.getJobStatus().getSystemId() + " nothing to perform.");
				jobToHandle.getJobStatus().skip(McJobStatus.SkipReasonCode.MC_LOG_SKIP_CON);
				isFinished = true;
			} else {
				// Executing command
				McJobStatus jobStatus = jobToHandle.getJobStatus();
				boolean isLastCommand = false;
				String cmd = null;
				synchronized (jobStatus) { // the master can fail a job on hold between the check and the take
					if (!jobStatus.isDone()) {
						// isLastCommand is read before the take so that it describes the command
						// about to be taken.
						isLastCommand = jobStatus.isLastCommand();
						cmd = jobStatus.getCommandForExecution();
					}
				}
				// A null command means the status was already done, so the job counts as finished
				// and is not re-queued.
				if (cmd == null) {
					isFinished = true;
				} else { 
					
					log.debug("Executing command: " + cmd + " on system: " + jobToHandle.getJobStatus().getSystemId());
					McResponse response=null;
					if (McJobStatus.isHaltCommand(cmd)) {
						if(isLastCommand){//in last command do not make the HALT work and consider it as end of the operation. 
							// No command was executed, so a null response is recorded.
							isFinished = jobStatus.finishSingleCommandExecution(response);
						}else{
							// The master is told a halt point was reached, while isFinished stays
							// false, so this job is put back into the pending pool below.
							jobToHandle.getMasterJob().haltOrFinishExecutionReached();
						}
												
					} else {
						log.debug("Executing command: " + jobStatus.getSystemId()+" - " + cmd);
						// 1. execute the command
						response = execute(jobStatus.getReqId(),jobStatus.getSystemId(), cmd, jobToHandle.getAuthData(), isLastCommand);

						// 2. update job status with finished command status
						isFinished = jobStatus.finishSingleCommandExecution(response);
					}

					// Only one command runs per pass, and re-queuing lets other jobs take turns
					// before this job's next command.
					if (!isFinished) {
						log.debug("returning job: " + jobToHandle.getJobId() + " to pending jobs pool.");
						// 3. add to pending jobs pool
						McJobsPool.getInstance().addToPending(jobToHandle);

					}
				}
			}
			if (isFinished) {

				log.debug("Job finished: " + jobToHandle.getJobStatus().getSystemId());
				// Both halt points and completion go through the same master notification.
				jobToHandle.getMasterJob().haltOrFinishExecutionReached();

				if (jobToHandle.isMaster()) {
					log.debug("Finished Mc job: " + jobToHandle.getJobId() + " for system: " + jobToHandle.getJobStatus().getSystemId());
					// Deletion is delayed by the grace time so progress can still be sampled after
					// completion.
					McExecutorPool.getInstance().launchJobDeleteTask(jobToHandle.getJobId());
				}
			}

			jobToHandle = McJobsPool.getInstance().getPendingJob();
		}

	}
}
