/*
 * Process-wide registry of jobs by id plus a FIFO queue of jobs waiting for an executor. addJob
 * builds a McMasterJob from per-system command lists, registers and queues each sub job, and asks
 * the executor pool to launch an executor, which takes work through getPendingJob. Status and
 * progress queries look jobs up by id, and reading a master job's status also removes finished
 * jobs or schedules a delete task. The map and the queue are guarded by separate locks.
 */
package com.obtaren.jobsManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class McJobsPool {
	
	private static final Logger log = Logger.getLogger(McJobsPool.class);
	  
	  private static McJobsPool instance = null;
	  
	  /**
	   * Guarded by synchronizing on the map itself.
	   */
	  private Map<Long, McJob> jobs = new HashMap<Long, McJob>(); 
	  /**
	   * Guarded by synchronizing on the list; jobs are taken from the front in insertion order.
	   */
	  private List<McJob> pendingJobs = new LinkedList<McJob>(); 
	  
	  private McJobsPool(){
		  
	  }
	  
	  /**
	   * Lazily created under the class lock.
	   */
	  public synchronized static McJobsPool getInstance(){
		  if(McJobsPool.instance == null){
			  McJobsPool.instance = new McJobsPool();
		  }
		  return McJobsPool.instance;
	  }
	  
	  /**
	   * Returns null when nothing is queued, otherwise the oldest queued job.
	   */
	  public McJob getPendingJob(){
		  synchronized (pendingJobs) {
			  if(pendingJobs.isEmpty()){
				  return null;
			  }
			  McJob job = pendingJobs.remove(0);
			  log.debug("Removing job: "+job.getJobId()+" from pending jobs pool and send it for execution.");
			  return job;
		}
	  }
	  
	  public void addToPending(McJob job){
		  log.debug("Adding job: "+job.getJobId()+" to the pending jobs pool");
		  synchronized (pendingJobs) {
			  pendingJobs.add(job);
		}
	  }
	
	  /**
	   * Returns null unless the id maps to a McMasterJob. The forced removal means a master job
	   * whose aggregated progress has reached 100 is dropped from the pool by this read.
	   */
	  public List<McJobStatus> getJobStatus(long masterJobId){
          List<McJobStatus> status = null;

		  McJob job = getJob(masterJobId);
		  if(job != null && job instanceof McMasterJob){
			  status = ((McMasterJob)job).getJobsStatus();
              // check if need to remove finished jobs
              removeJobFromPoolIfFinished(masterJobId, status, true);
		  }
		  return status;
	  }

    public McJob getJob(long masterJobId) {
        McJob job = null;
        synchronized (jobs) {
            job=jobs.get(masterJobId);
        }
        return job;
    }

    /**
     * A null summary means the id is unknown. A null status is fetched through getJobStatus, which
     * may itself remove the job, hence the null check that follows. At 100 percent jobs are
     * removed when forced or the grace time has passed; otherwise a delete task is scheduled.
     */
    public void removeJobFromPoolIfFinished(final long masterJobId, List<McJobStatus> status, boolean force) {
           McExecutionSummary summary = getMcJobAggregatedProgress(masterJobId,false);
           if (summary != null) {
               double aggregatedProgress = summary.getAggregatedProgress();
               if (status == null) {
                   status = getJobStatus(masterJobId);
               }

               McMasterJob masterJob = (McMasterJob) getJob(masterJobId);
               if (masterJob == null) {
                   return; // already removed, by the status read above or by another thread
               }

               if(aggregatedProgress >= 100){
                    //ok we can clean-up the job and all it's objects...
                 if (force || masterJob.isGraceTimePassed()) {
                     // Removes the pool entry of each job listed in the status list.
                     for (McJobStatus jobStatus : status) {
                         synchronized (jobs) {
                             log.debug("Removing job: " + jobStatus.getJobId() + " from jobs pool.");
                             jobs.remove(jobStatus.getJobId());
                         }
                     }
                 } else {
                     masterJob.setFinishTime(System.currentTimeMillis());
                     McExecutorPool.getInstance().launchJobDeleteTask(masterJobId);
                 }
               }else{
                    //Schedule task to clean up and do not occupy the reset of the jobs pool
                    McExecutorPool.getInstance().launchJobDeleteTask(masterJobId);
               }
		}
	}

    public McJobStatus getJobStatusForSystem(long jobId, String systemId) {
        McJob job = getJob(jobId);
        if (job != null) {
            return job.getJobStatus(systemId);
        }

        return null;
    }
	  
	  /**
	   * Every system id maps to the same commands list instance; duplicate ids collapse into one
	   * entry.
	   */
	  public long addJob(String reqId, List<String> commands,
			  List<String> systemsIds, boolean stopOnError, Object authData) {
		  Map<String, List<String>> commandsListBySystem = new HashMap<String, List<String>>();
		  for(String systemId : systemsIds){
			  commandsListBySystem.put(systemId,commands);
		  }
		  long jobId = addJob(reqId, commandsListBySystem, stopOnError, authData);
		  log.debug("adding job: "+jobId+" to jobs pool.");
		return jobId;
	}

	public long addJob(String reqId, Map<String, List<String>> commandsListBySystem,
              boolean stopOnError, Object authData) {

		  McMasterJob masterJob= new McMasterJob(reqId, commandsListBySystem, stopOnError, authData);
        
          // Each sub job is registered, queued, and triggers its own executor launch request.
          for (McJob job : masterJob.getSubJobs()) {
              addJobToPool(job);
          }

		  return masterJob.getJobId();
	  }

    /**
     * The job is put in the map before it is queued, so an executor that takes it can already find
     * it by id.
     */
    private void addJobToPool(McJob job) {
        synchronized (jobs) {
              jobs.put(job.getJobId(), job);
          }
          addToPending(job);
          McExecutorPool.getInstance().launchExecutor();
    }


	  /**
	   * Returns null for an unknown id; updateSampleInterval is passed straight to the job.
	   */
	  public McExecutionSummary getMcJobAggregatedProgress(long jobId, boolean updateSampleInterval){
		  McJob job = getJob(jobId);
			  if(job != null){
				  return job.getAggregatedProgress(updateSampleInterval);
			  }
		return null;
	}
}
