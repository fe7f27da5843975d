/*
 * Carries a job's outcome counts and overall progress as a serializable value produced by
 * McJob.getAggregatedProgress.
 */
package com.obtaren.jobsManager;

import java.io.Serializable;

public class McExecutionSummary implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * @see McJobStatus.McExecutionStatus
	 */
	private int totalSuccess;
	private int totalFailure;
	private int totalSkipped;
	/**
	 * between 0 to 100
	 */
	private double aggregatedProgress;
	
	/**
	 * Values are stored as given, and the constructor does not enforce the 0 to 100 range on
	 * aggregatedProgress.
	 */
	public McExecutionSummary(int totalSuccess, int totalFailure, int totalSkipped, double aggregatedProgress){
		this.totalSuccess = totalSuccess;
		this.totalFailure = totalFailure;
		this.totalSkipped = totalSkipped;
		this.aggregatedProgress = aggregatedProgress;
	}
	
	public int getTotalSuccess(){
		return totalSuccess;
	}
	
	public int getTotalFailure(){
		return totalFailure;
	}

	public double getAggregatedProgress() {
		return aggregatedProgress;
	}

	public int getTotalSkipped() {
		return totalSkipped;
	}
	
	

}
