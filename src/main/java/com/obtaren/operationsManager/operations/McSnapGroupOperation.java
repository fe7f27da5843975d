/*
 * Holds the string parameters of a snap group operation whose type, from
 * OperationsTypes.SnapGroupOperationType, is handed to the McOperation constructor. All four
 * fields start null and are set through setters, as McSnapGroupOperationFactory does for each
 * operation type.
 */
package com.obtaren.operationsManager.operations;

public class McSnapGroupOperation extends McOperation<OperationsTypes.SnapGroupOperationType>{

	private static final long serialVersionUID = 1L;
	
	private String cgName = null;
	private String sgName = null;
	private String sgToOverwrite = null;
	private String deletePriority = null;
	
	public McSnapGroupOperation(OperationsTypes.SnapGroupOperationType operation) {
		super(operation);
	}

	public String getCGName() {
		return cgName;
	}
	
	/**
	 * Stores into cgName, which getCGName returns, even though this setter's name does not match
	 * its getter's.
	 */
	public void setCG(String sourceCGName) {
		this.cgName = sourceCGName;
	}

	public String getSGName() {
		return sgName;
	}
	
	public void setSGName(String sgName) {
		this.sgName = sgName;
	}

	public String getSGToOverwrite() {
		return sgToOverwrite;
	}
	
	public void setSGToOverwrite(String sgToOverwrite) {
		this.sgToOverwrite = sgToOverwrite;
	}

	public String getDeletePriority() {
		return deletePriority;
	}

	public void setDeletePriority(String deletePriority) {
		this.deletePriority = deletePriority;
	}
	
}
