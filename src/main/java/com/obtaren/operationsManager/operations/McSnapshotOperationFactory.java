/*
 * Builds McSnapshotOperation objects, each tagged with one SnapshotOperationType, for adding,
 * deleting, locking and unlocking volume snapshots. Every method sets only the names passed in and
 * returns the new object.
 */
package com.obtaren.operationsManager.operations;

public class McSnapshotOperationFactory {

	/**
	 * Add new volume Snapshot
	 *
	 * @param sourceVolumeName
	 * @param snapshotName
	 * @param snapshotToOverwrite
	 * @param deletePriority
	 */

	public static McSnapshotOperation addVolumeSnapshot(String sourceVolumeName, String snapshotName,
			String snapshotToOverwrite, String deletePriority) {
		McSnapshotOperation op = new McSnapshotOperation(OperationsTypes.SnapshotOperationType.ADD_VOLUME_SNAPSHOT);
		// The volume goes in the source slot and the new snapshot in the target slot;
		// snapshotToOverwrite and deletePriority are stored as given, null included.
		op.setSourceName(sourceVolumeName);
		op.setTargetName(snapshotName);
		op.setTargetToOverwrite(snapshotToOverwrite);
		op.setDeletePriority(deletePriority);
		return op;
	}

	/**
	 * Delete volume Snapshot
	 *
	 * @param name
	 */
	public static McSnapshotOperation deleteSnapshot(String name) {
		McSnapshotOperation op = new McSnapshotOperation(OperationsTypes.SnapshotOperationType.DELETE_VOLUME_SNAPSHOT);
		// A snapshot is addressed through the target name, the same slot addVolumeSnapshot uses
		// for the snapshot it creates; lock and unlock do the same.
		op.setTargetName(name);
		return op;
	}

	/**
	 * Lock volume Snapshot
	 *
	 * @param name
	 */
	public static McSnapshotOperation lockSnapshot(String name) {
		McSnapshotOperation op = new McSnapshotOperation(OperationsTypes.SnapshotOperationType.LOCK_VOLUME_SNAPSHOT);
		op.setTargetName(name);
		return op;
	}

	/**
	 * Unlock volume Snapshot
	 *
	 * @param name
	 */
	public static McSnapshotOperation unlockSnapshot(String name) {
		McSnapshotOperation op = new McSnapshotOperation(OperationsTypes.SnapshotOperationType.UNLOCK_VOLUME_SNAPSHOT);
		op.setTargetName(name);
		return op;
	}

}
