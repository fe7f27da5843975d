/*
 * Creates McSnapGroupOperation objects for add, delete, lock and unlock through static methods.
 * Each method picks the type constant and sets only the fields that type uses.
 */
package com.obtaren.operationsManager.operations;

public class McSnapGroupOperationFactory {

	/** Create a snap group */
	public static McSnapGroupOperation addSnapGroup(String sourceCgName,String targetName,String targetToOverwrite,String deletePriority) {
		// Only the add case sets cgName, the snap group to overwrite and the delete priority. The
		// delete, lock and unlock methods set just the snap group name and leave the other three
		// fields null.
		McSnapGroupOperation op = new McSnapGroupOperation(OperationsTypes.SnapGroupOperationType.ADD_CG_SNAPSHOT);
		op.setCG(sourceCgName);
		op.setSGName(targetName);
		op.setSGToOverwrite(targetToOverwrite);
		op.setDeletePriority(deletePriority);
		return op;
	}
	
	/** Delete a SnapGroup by name */
	public static McSnapGroupOperation deleteSnapGroup(String snapGroupName) {
		McSnapGroupOperation op = new McSnapGroupOperation(OperationsTypes.SnapGroupOperationType.DELETE_CG_SNAPSHOT);
		op.setSGName(snapGroupName);
		return op;
	}
	
	/** Lock a SnapGroup by name */
	public static McSnapGroupOperation lockSnapGroup(String snapGroupName) {
		McSnapGroupOperation op = new McSnapGroupOperation(OperationsTypes.SnapGroupOperationType.LOCK_CG_SNAPSHOT);
		op.setSGName(snapGroupName);
		return op;
	}
	
	/** Unlock a SnapGroup by name */
	public static McSnapGroupOperation unlockSnapGroup(String name) {
		McSnapGroupOperation op = new McSnapGroupOperation(OperationsTypes.SnapGroupOperationType.UNLOCK_CG_SNAPSHOT);
		op.setSGName(name);
		return op;
	}
	
}
