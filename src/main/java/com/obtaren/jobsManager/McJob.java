/*
 * Forms the base of a job that pairs an McJobStatus, built from request id, system id and
 * commands, with the caller's auth data. It also tracks the longest gap between progress samples,
 * which McExecutorPool uses to size the grace time before deletion. Subclasses define master
 * relations and progress aggregation.
 */
package com.obtaren.jobsManager;

import java.util.List;

public abstract class McJob {

    protected McJobStatus status;
    protected final Object authData;
    private long lastSampleTime = -1;
    private int maxSampleInterval = -1;

	/**
	 * Returns the status only when its system id equals the argument, otherwise null.
	 */
	public synchronized McJobStatus getJobStatus(String systemId){
		if(getJobStatus().getSystemId().equals(systemId)){
			return getJobStatus();
		}
		return null;
	}

    public McJob(String reqId, String systemId, List<String> commands, boolean stopOnError, Object authData) {
        init(reqId,systemId, commands, stopOnError);
        this.authData = authData;
    }

    /**
     * This constructor leaves status null until a subclass calls init.
     */
    public McJob(Object authData) {
        this.authData = authData;
    }

    protected void init(String reqId, String systemId, List<String> commands, boolean stopOnError) {
		status = new McJobStatus(reqId,systemId, getId(systemId, commands), commands, stopOnError);
	}


	public synchronized McJobStatus getJobStatus() {
		return status;
	}

	public abstract McExecutionSummary getAggregatedProgress(boolean updateSampleInterval);
	
	/**
	 * Mixes the hash codes of systemId and commands with the current time in milliseconds, so
	 * equal inputs made in different milliseconds get different ids.
	 */
	private long getId(String systemId, List<String> commands) {
		final int prime = 31;
		long result = 1;
		result = prime * result + ((systemId == null) ? 0 : systemId.hashCode());
		result = prime * result + ((commands == null) ? 0 : commands.hashCode());
		result = prime * result + (System.currentTimeMillis());
		return result;
	}
	
	public long getJobId(){
		return getJobStatus().getJobId();
	}
	
	public Object getAuthData() {
		return authData;
	}
	
	public abstract boolean isMaster();
	
	public abstract McMasterJob getMasterJob();

    protected void updateSampleInterval() {
        long sampleTime = System.currentTimeMillis();
        if (lastSampleTime != -1) {
            // Integer division truncates, so samples 45500 ms apart count as 45 s, and the maximum
            // never decreases.
            maxSampleInterval =  (int) Math.max(maxSampleInterval, ((sampleTime - lastSampleTime) / 1000));
        } else {
            // The first sample seeds the interval with half the default grace time, for example 20
            // / 2 = 10, so the pool's doubling gives back at least the grace time.
            maxSampleInterval = McExecutorPool.getInstance().getJobGraceTimeAfterComplete(-1)/2;
        }
        lastSampleTime = sampleTime;
    }

    public int getMaxSampleInterval() {
        return maxSampleInterval;
    }
}
