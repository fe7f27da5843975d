/*
 * Provides one process-wide scheduled thread pool that runs McExecutor workers and delayed
 * job-delete tasks. initExecutionService must set the execution service before launchExecutor,
 * because getExecutor dereferences it. A delete task removes a job only once it is finished. Its
 * delay is the grace time, stretched for master jobs to twice their longest observed sampling
 * interval.
 */
package com.obtaren.jobsManager;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class McExecutorPool extends ScheduledThreadPoolExecutor {

    public static final int DEFAULT_PRIORITY = 4;
    private int priority = DEFAULT_PRIORITY;

    public static final int DEFAULT_JOB_GRACE_TIME = 20; //seconds
    private int jobGraceTimeAfterComplete = DEFAULT_JOB_GRACE_TIME;

    public static final int DEFAULT_POOL_SIZE = 50;
    /**
     * The value is read only by the constructor, so changing it after the first getInstance has no
     * effect.
     */
    public static int poolSize = DEFAULT_POOL_SIZE;

	private static McExecutorPool instance = null;
	
	private McExecutionService<? extends McExecutor> executionService = null;

	private McExecutorPool() {
        super(poolSize);
        ThreadFactory threadFactory = new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r);
                // The priority is read as each thread is created, so setPriority affects only
                // threads created later.
                t.setPriority(priority);
                t.setName("mc-" + t.getName());
                return t;
            }
        };
        super.setThreadFactory(threadFactory);
	}

	
	public void initExecutionService(McExecutionService<? extends McExecutor> executorFactory) {
		this.executionService = executorFactory;
	}

	public void launchExecutor() {
		McExecutor executor = getExecutor();
		execute(executor);
	}

	private McExecutor getExecutor() {
		return getExecutionService().getExecutor();
	}

	/**
	 * Synchronized lazy creation makes concurrent first callers share one instance.
	 */
	public synchronized static McExecutorPool getInstance() {
		if (instance == null) {
			instance = new McExecutorPool();
        }
		return instance;
	}

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

	public McExecutionService<? extends McExecutor> getExecutionService() {
		return executionService;
	}


    /**
     * The delay is in seconds and is computed when the task is scheduled, not when it runs.
     */
    public void launchJobDeleteTask(final long jobId) {
            schedule(new Runnable() {
                @Override
                public void run() {
                    // delete the job only once it is finished, otherwise it gets rescheduled
                    McJobsPool.getInstance().removeJobFromPoolIfFinished(jobId, null, false);
                }
            }, getJobGraceTimeAfterComplete(jobId), TimeUnit.SECONDS);
    }

    /**
     * For example, a master job whose max sample interval is 15 gets max(30, 20) = 30 seconds. The
     * value -1, a missing job or a non-master job gets the plain grace time.
     */
    public int getJobGraceTimeAfterComplete(long job) {
        if (job != -1) {
            McJob masterJob = McJobsPool.getInstance().getJob(job);
            if (masterJob != null && masterJob.isMaster()) {
                return Math.max(((McMasterJob) masterJob).getMaxSampleInterval() * 2, jobGraceTimeAfterComplete);
            }
        }

        return jobGraceTimeAfterComplete;
    }

    /**
     * Only grace times computed after this call use the new value.
     */
    public void setJobGraceTimeAfterComplete(int jobGraceTimeAfterComplete) {
        this.jobGraceTimeAfterComplete = jobGraceTimeAfterComplete;
    }
}
