/*
 * Holds the volume, host, cluster and LUN of one volume-mapping operation as strings. Unlike the
 * other operations here, it has no attribute keys and its setters are public, so any caller can
 * fill or change it after construction.
 */
package com.obtaren.operationsManager.operations;

public class McVolumeMappingOperation extends McOperation<OperationsTypes.VolumeMappingOperationType>{

	private static final long serialVersionUID = 1L;
	
	private String volumeName = null;
	private String hostName = null;
	private String clusterName = null;
	private String lun = null;
	
	public McVolumeMappingOperation(OperationsTypes.VolumeMappingOperationType operation) {
		super(operation);
	}

	public String getVolumeName() {
		return volumeName;
	}
	
	public void setVolumeName(String volumeName) {
		this.volumeName = volumeName;
	}

	public String getHostName() {
		return hostName;
	}
	
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getClusterName() {
		return clusterName;
	}
	
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getLun() {
		return lun;
	}

	public void setLun(String lun) {
		this.lun = lun;
	}
	
}
