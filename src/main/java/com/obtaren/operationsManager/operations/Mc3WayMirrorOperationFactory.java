/*
 * Static builders for three-way mirror operations and for the plain mirror operations they embed.
 * Each method creates an operation of one type and fills only the fields that type needs, leaving
 * the others null. Boolean options become strings: force flags become "yes" or null, and the
 * xmirror membership flag becomes "yes" or "no". defineAndCreateStandBy chains the pieces,
 * optionally building a standby async mirror through McMirrorOperationFactory and passing it into
 * create.
 */
package com.obtaren.operationsManager.operations;

public class Mc3WayMirrorOperationFactory {
	private static final String YES = "yes";
	private static final String NO = "no";

	public static Mc3WayMirrorOperation create(String xmirrorName,
			String masterSystemId, String masterSystemName,
			String volumeName, String smasterSystemId,
			String smasterTargetName, String slaveSystemId,
			String slaveTargetName, McOperation<?> createCombinedMirrorOperation,
			McOperation<?> createStandbyMirrorOperation) {

		// Ids and names are set for all three systems but only the master volume; the nested
		// operations are stored as given, null allowed.
		Mc3WayMirrorOperation operation = new Mc3WayMirrorOperation(
				OperationsTypes.XMirrorOperationType.CREATE);
		operation.setXmirrorName(xmirrorName);

		operation.setMasterId(masterSystemId);
		operation.setMasterName(masterSystemName);
		operation.setMasterVolume(volumeName);

		operation.setSmasterId(smasterSystemId);
		operation.setSmasterName(smasterTargetName);

		operation.setSlaveId(slaveSystemId);
		operation.setSlaveName(slaveTargetName);

		operation.setCombinedMirrorOperation(createCombinedMirrorOperation);
		operation.setStandbyMirrorOperation(createStandbyMirrorOperation);
		return operation;
	}

	public static Mc3WayMirrorOperation define(String xmirrorName,
			String volumeName, String smasterTargetName, String slaveTargetName) {

		// Names only, no system ids: the master is given by its volume, the other two roles by
		// target name.
		Mc3WayMirrorOperation operation = new Mc3WayMirrorOperation(
				OperationsTypes.XMirrorOperationType.DEFINE);
		operation.setXmirrorName(xmirrorName);

		operation.setMasterVolume(volumeName);

		operation.setSmasterName(smasterTargetName);

		operation.setSlaveName(slaveTargetName);

		return operation;
	}
	
	public static Mc3WayMirrorOperation activate(String xmirrorName) {
		Mc3WayMirrorOperation operation = new Mc3WayMirrorOperation(OperationsTypes.XMirrorOperationType.ACTIVATE);
		operation.setXmirrorName(xmirrorName);
		return operation;
	}

	public static Mc3WayMirrorOperation deactivate(String xmirrorName) {
		Mc3WayMirrorOperation operation = new Mc3WayMirrorOperation(OperationsTypes.XMirrorOperationType.DEACTIVATE);
		operation.setXmirrorName(xmirrorName);
		return operation;
	}
	
	public static Mc3WayMirrorOperation delete(String xmirrorName) {
		// A plain delete leaves forceNotMaster null, while forceDelete sets it to "yes".
		return delete(xmirrorName,false);
	}
	
	public static Mc3WayMirrorOperation delete(String xmirrorName, boolean forceNotMaster) {
		Mc3WayMirrorOperation operation = new Mc3WayMirrorOperation(OperationsTypes.XMirrorOperationType.DELETE);
		operation.setXmirrorName(xmirrorName);
		operation.setForceNotMaster(forceNotMaster ? YES : null);
		return operation;
	}

	public static Mc3WayMirrorOperation forceDelete(String xmirrorName) {
		return delete(xmirrorName,true);
	}

	
	
	// xcli command for disbanding a 3 way mirror
	public static Mc3WayMirrorOperation disband(String xmirrorName,
			String masterSystemId, String smasterSystemId,
			String slaveSystemId,McOperation<?> deleteCombinedMirrorOperation,McOperation<?> deleteSupportMirrorOperation,
			boolean forceNotMaster) {
		
		// Unlike create, disband records only the three system ids, with no names or volumes, and
		// the nested operations are the delete counterparts passed in.
		Mc3WayMirrorOperation operation = new Mc3WayMirrorOperation(OperationsTypes.XMirrorOperationType.DISBAND);
		operation.setXmirrorName(xmirrorName);

		operation.setMasterId(masterSystemId);
		operation.setSmasterId(smasterSystemId);
		operation.setSlaveId(slaveSystemId);
		
		operation.setCombinedMirrorOperation(deleteCombinedMirrorOperation);
		operation.setStandbyMirrorOperation(deleteSupportMirrorOperation);
		
		operation.setForceNotMaster(forceNotMaster ? YES : null);

		return operation;
	}


	// xcli command for deleting a mirror
	public static McMirrorOperation deleteMirror(
			String volumeSystemId,String volumeName, String target, boolean forceOnSlave) {
		
		// Returns a plain McMirrorOperation, not a three-way one; forceOnSlave false leaves that
		// flag null.
		McMirrorOperation operation = new McMirrorOperation(OperationsTypes.MirrorOperationType.DELETE);
		operation.setPrimaryId(volumeSystemId);
		operation.setPrimaryVolumeName(volumeName);
		operation.setForceOnSlave(forceOnSlave ? YES : null);
		operation.setSecondaryName(target);
		return operation;
	}

	public static McMirrorOperation createMirror(String primarySystemId,
			String primaryVolumeName, String secondarySystemName,
			String secondaryPoolName, String secondaryVolumeName, String createOnSlave,
			String mirrorCouplingType, String rpo, String schedule,
			boolean isPartOfXmirror, String initType) {

		// createOnSlave is passed through as given, while isPartOfXmirror always becomes "yes" or
		// "no", never null.
		McMirrorOperation operation = new McMirrorOperation(OperationsTypes.MirrorOperationType.CREATE);
		operation.setPrimaryId(primarySystemId);
		operation.setPrimaryVolumeName(primaryVolumeName);
		operation.setSecondaryName(secondarySystemName);
		operation.setSecondaryPoolName(secondaryPoolName);
		operation.setSecondaryVolumeName(secondaryVolumeName);
		operation.setMirrorCouplingType(mirrorCouplingType);
		operation.setRpo(rpo);
		operation.setSchedule(schedule);
		operation.setPartOfXmirror(isPartOfXmirror ? YES : NO);
		operation.setCreateOnSlave(createOnSlave);
		operation.setInitType(initType);
		return operation;
	}

	// xcli command of adding a slave mirror
	public static Mc3WayMirrorOperation addStandByMirror(String smasterSystemId,
			String xmirrorName, String slaveTargetName,
			McOperation<?> createStandbyMirrorOperation) {
		
		// Only the smaster id, the xmirror name and the slave target name are set, alongside the
		// nested standby creation operation.
		Mc3WayMirrorOperation operation = new Mc3WayMirrorOperation(OperationsTypes.XMirrorOperationType.ADD_STANDBY);
		operation.setSmasterId(smasterSystemId);
		operation.setXmirrorName(xmirrorName);
		operation.setSlaveName(slaveTargetName);
		operation.setStandbyMirrorOperation(createStandbyMirrorOperation);
		return operation;
	}

	// combines creating the standby mirror operation and defining the
	// xmirror operation.
	public static Mc3WayMirrorOperation defineAndCreateStandBy(
			String xmirrorName, String localName, String smasterTargetName,
			String slaveTargetName, String createStandBy, String masterSystemId,
			String smasterSystemId, String slaveSystemId,
			String masterSystemName, String mirrorType, String smasterVolumeName,
			String slaveVolumeName, String rpo, String scheduleType,
			String activationType) {

		// Stays null unless a standby is requested, and create then stores null as the standby
		// operation.
		McMirrorOperation createStandbyMirrorOperation = null;

		// create the standby mirror only when requested
		if (Boolean.valueOf(createStandBy)) {

			createStandbyMirrorOperation = McMirrorOperationFactory
					.createAsyncMirror(smasterVolumeName, mirrorType,
							slaveTargetName, slaveVolumeName, scheduleType, rpo,
							activationType);
			// The standby is marked as part of the xmirror, and its schedule and create-on-slave
			// fields are set directly on the returned mirror operation, create-on-slave to the
			// literal "No".
			createStandbyMirrorOperation.setPartOfXmirror(YES);
			createStandbyMirrorOperation.setSchedule(scheduleType);
			createStandbyMirrorOperation.setCreateOnSlave("No");

		}
		// localName becomes the master volume, and no combined mirror operation is supplied; the
		// smaster and slave volume names reach only the standby mirror.
		Mc3WayMirrorOperation operation = create(xmirrorName, masterSystemId,
				masterSystemName, localName, smasterSystemId,
				smasterTargetName, slaveSystemId, slaveTargetName, null,
				createStandbyMirrorOperation);

		return operation;
	}

}
