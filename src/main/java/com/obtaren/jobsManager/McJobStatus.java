/*
 * Tracks one system's ordered command list through execution. A caller takes the current command
 * with getCommandForExecution, runs it, and reports the response to finishSingleCommandExecution,
 * which records it, advances the cursor and recomputes the status. Entries equal to the
 * HALT_EXECUTION name are left out of the counts behind progress. A command may embed a
 * placeholder pointing at a value in an earlier response; it is resolved just before execution and
 * written back into the list. A registered latch is counted down when a terminal status is
 * observed.
 */
package com.obtaren.jobsManager;

import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.xcliBuilders.McOperationXcliBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class McJobStatus implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * isDone treats FAILED, SUCCEDED, FINISHED_WITH_ERRORS and SKIPPED as terminal;
	 * EXECUTING_PENDING is set between commands and counts as pending with PENDING.
	 */
	public static enum McExecutionStatus{
		PENDING,
		EXECUTING,
		EXECUTING_PENDING,
		FAILED,
		SUCCEDED,
		FINISHED_WITH_ERRORS,
		SKIPPED,
	}
	
	public static enum SkipReasonCode{
		MC_LOG_SKIP_NOT_CONNECTED,
		MC_LOG_SKIP_CON,
		MC_LOG_SKIP_AUTH,
	}

	private final String reqId;
	private final String systemId;
	private final long jobId;
	/**
	 * Kept as the caller's list, not copied, and modified in place when a placeholder is resolved,
	 * so it must support remove and add.
	 */
	private List<String> commands;
	private final boolean stopOnError;
	
	/**
	 * Index of the next command; equals commands.size() once every entry has been consumed.
	 */
	private int currentCommand;
	/**
	 * Counts finished non-halt commands only, matching getCommandsCount.
	 */
	private int executedCommands = 0;
    private int haltCommandsCount = 0;

	private McExecutionStatus status;
	/**
	 * One entry per non-null response, so placeholder back-offsets count responses rather than
	 * commands.
	 */
	private List<McResponseWrapper> resultWrappers;

	/**
	 * Sticky: once a response fails it stays true.
	 */
	private boolean isAnyFailed = false;
	private SkipReasonCode skipReasonCode = null;
	
	public McJobStatus(String reqId, String systemId, long jobId, List<String> commands, boolean stopOnError) {
		this.reqId = reqId;
		this.systemId = systemId;
		this.jobId = jobId;
		this.commands = commands;

        for (String cmd : commands) {
            if (OperationsTypes.SpecialOperationType.HALT_EXECUTION.name().equals(cmd)) {
                haltCommandsCount ++;
            }
        }


		this.stopOnError = stopOnError;
        this.currentCommand = 0;
		status = McExecutionStatus.PENDING;
		resultWrappers = new ArrayList<McResponseWrapper>(commands.size()); 
		
	}
	
	public synchronized boolean finishSingleCommandExecution(McResponse xcliReturnObject){
		
		if(xcliReturnObject != null){
			resultWrappers.add(new McResponseWrapper(this.commands.get(currentCommand), xcliReturnObject));
			isAnyFailed = isAnyFailed || !xcliReturnObject.isSuccess();
		}
		
		// Halt entries advance the cursor without counting as executed, so progress never exceeds
		// the non-halt total.
		if(! isCurrentCommandIsHalt()){
			executedCommands++;
		}
		
		currentCommand++;

        // The status is updated before the latch check so a terminal status is seen in the same
        // call.
        boolean finished = updateStatus();
        checkDoneAndNotify();

        return finished;
	}

    /**
     * Returns true when a terminal status is reached. Example: three commands with stopOnError
     * false and the second failing gives EXECUTING_PENDING, then FINISHED_WITH_ERRORS on the
     * third; with stopOnError true it becomes FAILED right after the second.
     */
    private boolean updateStatus() {
        if (currentCommand == commands.size()) {
            if(isAnyFailed){
                status = stopOnError? McExecutionStatus.FAILED : McExecutionStatus.FINISHED_WITH_ERRORS;
            }else{
                status = McExecutionStatus.SUCCEDED;
            }
        } else if (isAnyFailed && stopOnError) {
            status = McExecutionStatus.FAILED;
        } else {
            status = McExecutionStatus.EXECUTING_PENDING;
            return false;
        }

        return true;
    }
	
	/**
	 * Requires currentCommand below commands.size(); otherwise get throws
	 * IndexOutOfBoundsException. Sets EXECUTING directly, bypassing the check in setStatus.
	 */
	public synchronized String getCommandForExecution(){
		String cmd = commands.get(currentCommand);
		
		cmd = replacePathHolderWithRealValueIfNeeded(cmd);
		
		status = McExecutionStatus.EXECUTING;
		return cmd;
	}

	/**
	 * Only the first placeholder is replaced. With W for PATH_TO_VALUE_WRAPPER and B for
	 * BACK_RESULTS_TO_GO, "set x=WB2Ba.bW" yields backResults "2" and pathKey "a.b", and the span
	 * from the first W through the closing W is swapped for the value read at path "a.b" of the
	 * second-latest response.
	 */
	private String replacePathHolderWithRealValueIfNeeded(String cmd) {
		int indexOfPathWrapper = cmd.indexOf(McOperationXcliBuilder.PATH_TO_VALUE_WRAPPER);
		
		if(indexOfPathWrapper == -1){ //no Path Wrapper identified
			return cmd;
		}
		
		int endIndexOfPathWrapper = cmd.indexOf(McOperationXcliBuilder.PATH_TO_VALUE_WRAPPER, indexOfPathWrapper+1);
		String pathWithBackResults = cmd.substring(indexOfPathWrapper + McOperationXcliBuilder.PATH_TO_VALUE_WRAPPER.length(), endIndexOfPathWrapper);
		// Searches from past the leading B so it finds the B that closes the number.
		int endIndexOfBackResults = pathWithBackResults.indexOf(McOperationXcliBuilder.BACK_RESULTS_TO_GO, McOperationXcliBuilder.BACK_RESULTS_TO_GO.length());
		String backResults = pathWithBackResults.substring(McOperationXcliBuilder.BACK_RESULTS_TO_GO.length(), endIndexOfBackResults);
		String pathKey = pathWithBackResults.substring(endIndexOfBackResults + McOperationXcliBuilder.BACK_RESULTS_TO_GO.length());
		// A non-numeric segment makes parseInt throw NumberFormatException.
		String valueToReplace = getValueFromResultAndPath(Integer.parseInt(backResults), pathKey);
		String newCommand = cmd.substring(0, indexOfPathWrapper) + valueToReplace + cmd.substring(endIndexOfPathWrapper + McOperationXcliBuilder.PATH_TO_VALUE_WRAPPER.length());
		
		// Writing the resolved text back means finishSingleCommandExecution records it and a
		// repeated call finds no placeholder.
		this.commands.remove(currentCommand);
		this.commands.add(currentCommand, newCommand);
		return newCommand;
	}

	/**
	 * Example: with four recorded responses, resultsBack 1 reads index 3, the latest; resultsBack
	 * 0 would read index 4 and throw.
	 */
	private String getValueFromResultAndPath(int resultsBack, String pathKey) {
		int resultIndex = resultWrappers.size()-resultsBack;
		McResponseWrapper mcResponseWrapper = this.resultWrappers.get(resultIndex);
		return mcResponseWrapper.getResponse().getStringByPath(pathKey);
	}

    /**
     * A halt in last position is not skipped, leaving it to finishSingleCommandExecution to
     * complete the job.
     */
    public void skipCurrentHaltCommand() {
        boolean isLastCommand = isLastCommand();
        if (!isDone() && isCurrentCommandIsHalt() && !isLastCommand) {
            currentCommand ++;
        } //do nothing in DONE case or when this halt command is last
    }

	/**
	 * Returns false only when both the current and new status are EXECUTING; every other
	 * transition is accepted, including leaving a terminal status.
	 */
	public synchronized boolean setStatus(McExecutionStatus newStatus){
		if(newStatus.equals(McExecutionStatus.EXECUTING) && status .equals(McExecutionStatus.EXECUTING)){
			return false;
		}
		status = newStatus;
		return true;
	}

	public String getSystemId() {
		return systemId;
	}

	public long getJobId() {
		return jobId;
	}

	public synchronized McExecutionStatus getStatus() {
		return status;
	}
	
	public synchronized boolean isDone(){
		return status.equals(McExecutionStatus.FAILED)
			|| status.equals(McExecutionStatus.SUCCEDED)
			|| status.equals(McExecutionStatus.FINISHED_WITH_ERRORS)
			|| status.equals(McExecutionStatus.SKIPPED);
	}
	
	/**
	 * The bounds check makes this false once all commands are consumed.
	 */
	public boolean isCurrentCommandIsHalt(){
		return currentCommand < commands.size() && isHaltCommand(commands.get(currentCommand));			
	}
	
	public static boolean isHaltCommand(String commandForExecution){
		return OperationsTypes.SpecialOperationType.HALT_EXECUTION.name().equals(commandForExecution);
	}
	
	public synchronized int getCommandsCount(){
		// Example: five entries including one halt gives 4.
		return commands.size() - haltCommandsCount;
	}
	
	public synchronized int getExecutedCommandsCount(){
		// Once done, reports the full count so progress reaches 100 even when stopOnError or a
		// skip ended the job early.
		return isDone()? getCommandsCount() : executedCommands;
	}

    // return rounded percentage in value between 0-100
	public int getProgress(){
		// No countable commands reports 100 and avoids dividing by zero.
		if(getCommandsCount() == 0){
			return 100;//percentages
		}
		// Example: 2 of 3 gives 66.67, rounded to 67.
		return Math.round(100f * getExecutedCommandsCount() / getCommandsCount());//percentages
	}

    public synchronized boolean isPending() {
        return status.equals(McExecutionStatus.PENDING) || status.equals(McExecutionStatus.EXECUTING_PENDING);
    }

	public String getReqId() {
		return reqId;
	}
	
	/**
	 * Returns the live list, so callers see later additions.
	 */
	public synchronized List<McResponseWrapper> getResultWrappers() {
		return resultWrappers;
	}

	/**
	 * Does not touch the latch; since SKIPPED counts as done, a latch set afterwards is counted
	 * down by setJobDoneLatch.
	 */
	public synchronized void skip(SkipReasonCode skipReasonCode) {
		setStatus(McExecutionStatus.SKIPPED);
		this.skipReasonCode = skipReasonCode;
	}
	
	public synchronized SkipReasonCode getSkipReasonCode() {
		return skipReasonCode;
	}

	public boolean isLastCommand() {
		// False for an empty list, where size-1 is -1.
		return currentCommand == commands.size()-1;
	}

    private CountDownLatch jobDoneLatch = null;

	/**
	 * Rejects a latch already at zero, and checks immediately so a job that is already done counts
	 * it down at once.
	 */
	public synchronized void setJobDoneLatch(CountDownLatch jobDoneLatch) {
        if (jobDoneLatch.getCount() == 0) {
            throw new IllegalArgumentException("The latch counter should be greater then 0");
        } else {
            this.jobDoneLatch = jobDoneLatch;
            checkDoneAndNotify();
        }
    }

    private void checkDoneAndNotify() {
        if (isDone() && jobDoneLatch != null) {
            jobDoneLatch.countDown();
        }
    }

    public synchronized void setStatusFailed() {
        // No-op once terminal, so an earlier final status is kept.
        if (!isDone()) {
            this.isAnyFailed = true;
            this.setStatus(McExecutionStatus.FAILED);
            checkDoneAndNotify();
        }
    }
    
}
