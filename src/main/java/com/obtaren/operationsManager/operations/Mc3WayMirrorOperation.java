/*
 * Serializable data holder for one operation on a three-way mirror. It holds the mirror's name; an
 * id, name and volume for each of the three roles (master, smaster, slave); an optional force
 * flag; and two nested operations for the combined and standby mirrors. It has no logic of its
 * own. Values are filled in through setters, in the shown code by Mc3WayMirrorOperationFactory,
 * which sets only the fields each operation type uses and leaves the rest null.
 */
package com.obtaren.operationsManager.operations;

public class Mc3WayMirrorOperation extends
		McOperation<OperationsTypes.XMirrorOperationType> {

	private static final long serialVersionUID = 1L;
	protected String xmirrorName;
	protected String masterName;
	protected String masterId;

	// typically, local vol name
	protected String masterVolume;

	// name of the sync target, used when running xcli commands
	protected String smasterName;
	protected String smasterId;
	protected String smasterVolume;

	protected String slaveName;
	protected String slaveId;
	protected String slaveVolume;

	/**
	 * Holds "yes" when the factory requests forcing, otherwise null; it is a string, not a
	 * boolean.
	 */
	private String forceNotMaster = null;
	/**
	 * Nested mirror operations carried with this one. Either may be null: the factory's
	 * define-and-create-standby passes null for the combined one, and null for the standby when
	 * none is requested.
	 */
	private McOperation<?> combinedMirrorOperation = null; 
	private McOperation<?> standbyMirrorOperation = null;
	
	
	public Mc3WayMirrorOperation(OperationsTypes.XMirrorOperationType operation) {
		super(operation);
	}

	public String getXmirrorName() {
		return xmirrorName;
	}

	public void setXmirrorName(String xmirrorName) {
		this.xmirrorName = xmirrorName;
	}

	public String getMasterVolume() {
		return masterVolume;
	}

	public void setMasterVolume(String volumeName) {
		this.masterVolume = volumeName;
	}

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	public String getSmasterName() {
		return smasterName;
	}

	public void setSmasterName(String smasterName) {
		this.smasterName = smasterName;
	}

	public String getSlaveName() {
		return slaveName;
	}

	public void setSlaveName(String slaveName) {
		this.slaveName = slaveName;
	}

	public String getSmasterVolume() {
		return smasterVolume;
	}

	public void setSmasterVolume(String smasterVolume) {
		this.smasterVolume = smasterVolume;
	}

	public String getSlaveVolume() {
		return slaveVolume;
	}

	public void setSlaveVolume(String slaveVolume) {
		this.slaveVolume = slaveVolume;
	}

	public String getMasterId() {
		return masterId;
	}

	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}

	public String getSmasterId() {
		return smasterId;
	}

	public void setSmasterId(String smasterId) {
		this.smasterId = smasterId;
	}

	public String getSlaveId() {
		return slaveId;
	}

	public void setSlaveId(String slaveId) {
		this.slaveId = slaveId;
	}

	public String getForceNotMaster() {
		return forceNotMaster;
	}

	public void setForceNotMaster(String forceNotMaster) {
		this.forceNotMaster = forceNotMaster;
	}

	public McOperation<?> getCombinedMirrorOperation() {
		return combinedMirrorOperation;
	}

	public void setCombinedMirrorOperation(McOperation<?> createCombinedMirrorOperation) {
		this.combinedMirrorOperation = createCombinedMirrorOperation;
	}

	public McOperation<?> getStandbyMirrorOperation() {
		return standbyMirrorOperation;
	}

	public void setStandbyMirrorOperation(McOperation<?> createStandbyMirrorOperation) {
		this.standbyMirrorOperation = createStandbyMirrorOperation;
	}

}
