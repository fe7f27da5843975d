/*
 * Holds the source, target, overwrite-target and delete-priority strings for a snapshot operation
 * typed by OperationsTypes.SnapshotOperationType. Each field starts null and is set through its
 * setter.
 */
package com.obtaren.operationsManager.operations;

public class McSnapshotOperation extends McOperation<OperationsTypes.SnapshotOperationType>{

	private static final long serialVersionUID = 1L;

	private String sourceName = null;
	private String targetName = null;
	/**
	 * Named overwrite, but read and written through getTargetToOverwrite and setTargetToOverwrite
	 * rather than accessors that match its name.
	 */
	private String overwrite = null;
	private String deletePriority = null;
	
	public McSnapshotOperation(OperationsTypes.SnapshotOperationType operation) {
		super(operation);
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceVolumeName) {
		this.sourceName = sourceVolumeName;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetToOverwrite() {
		return overwrite;
	}

	public void setTargetToOverwrite(String targetToOverwrite) {
		this.overwrite = targetToOverwrite;
	}

	public String getDeletePriority() {
		return deletePriority;
	}

	public void setDeletePriority(String deletePriority) {
		this.deletePriority = deletePriority;
	}
	
}
