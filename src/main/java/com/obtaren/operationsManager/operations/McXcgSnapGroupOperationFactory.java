/*
 * Builds McXcgSnapGroupOperation objects, with one static method per operation kind, each setting
 * the type and only the fields that kind uses. The string overloads parse their arguments first.
 * All create overloads end in createXcgSnapGroupWithDeletePriority, so every create request gets
 * the same fields, including needToPauseIOonCG.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.XcgSnapGroupOperationType;

public class McXcgSnapGroupOperationFactory {

    
    /**
     * Parses the id and priority strings; for example, "12" and "3" become 12L and 3. It then
     * passes snapshotName on as the group name, and a null priority stays null.
     */
    public static McXcgSnapGroupOperation createXcgSnapGroup(String xcgId, String xcgName,String snapshotName, String deletionPriority) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric id before any
        // operation is built, and a priority that is not an integer fails the same way.
        Long xcgIdL = Long.parseLong(xcgId);
        Integer deletionPriorityI = (deletionPriority==null)?null:Integer.parseInt(deletionPriority);;
        return createXcgSnapGroupWithDeletePriority(xcgIdL, deletionPriorityI, snapshotName);
    }
    
    /**
     * Parses the same way as the four-argument overload, but takes the priority before the name.
     */
    public static McXcgSnapGroupOperation createXcgSnapGroup(String xcgId, String deletionPriority,String cssgName) {
        Long xcgIdL = Long.parseLong(xcgId);
        Integer deletionPriorityI = (deletionPriority==null)?null:Integer.parseInt(deletionPriority);;
        return createXcgSnapGroupWithDeletePriority(xcgIdL, deletionPriorityI, cssgName);
    }
    
    public static McXcgSnapGroupOperation createXcgSnapGroup(Long xcgId, String cssgName) {
    	return createXcgSnapGroupWithDeletePriority(xcgId,null,cssgName);
    }
    
    public static McXcgSnapGroupOperation createXcgSnapGroupWithDeletePriority(Long xcgId, Integer deletionPriority, String cssgName) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.CREATE_XCG_SNAP_GROUP);
        op.setXcgId(xcgId);
        op.setCrossSnapGroupName(cssgName); 
        // Every create sets this to true; overwriteXcgSnapGroup does the same.
        op.setNeedToPauseIOonCG(true);
        op.setDeletionPriority(deletionPriority);
        return op;
        
    }
    
    public static McXcgSnapGroupOperation overwriteXcgSnapGroup(Long xcgId, Long cssgId, Integer deletionPriority) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.OVERWRITE_XCG_SNAP_GROUP);
        op.setXcgId(xcgId);
        op.setCrossSnapGroupId(cssgId);
        op.setDeletionPriority(deletionPriority);
        op.setNeedToPauseIOonCG(true);
        return op;
    }

    /**
     * The new name goes into crossSnapGroupName, not newSnapGroupName, so a rename carries its
     * name in the same field that create and duplicate use.
     */
    public static McXcgSnapGroupOperation renameXcgSnapGroup(Long cssgId, String newCssgName) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.RENAME_XCG_SNAP_GROUP);
    	op.setCrossSnapGroupName(newCssgName);
        op.setCrossSnapGroupId(cssgId);
        return op;
    }
    
    /**
     * Fills the same two fields as renameXcgSnapGroup, so only the operation type tells the two
     * apart.
     */
    public static McXcgSnapGroupOperation duplicateXcgSnapGroup(Long cssgId, String cssgName) {
    	McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.DUPLICATE_XCG_SNAP_GROUP);
    	op.setCrossSnapGroupName(cssgName);
    	op.setCrossSnapGroupId(cssgId);
    	return op;
    }

    /**
     * Restore and delete set only the group id, and every other field keeps its default.
     */
    public static McXcgSnapGroupOperation restoreXcg(Long cssgId) {
    	McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.RESTORE_XCG);
    	op.setCrossSnapGroupId(cssgId);
    	return op;
    }
    
    public static McXcgSnapGroupOperation deleteXcgSnapGroup (Long cssgId) {
    	McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.DELETE_XCG_SNAP_GROUP);
    	op.setCrossSnapGroupId(cssgId);
    	return op;		
    }

    /**
     * The return type is McOperation<?> rather than the concrete class, so callers need a cast to
     * reach the snapshot-group getters.
     */
    public static McOperation<?> changeXcgSnapGroupDeletePriority(Long xcgId, Long cssgId, Integer deletionPriority) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.CHANGE_DELETE_PRIORITY);
        op.setXcgId(xcgId);
        op.setCrossSnapGroupId(cssgId);
        op.setDeletionPriority(deletionPriority);
        return op;
    }
    
    /**
     * isLocked goes into lockStatus, and deletionPriority stays null here.
     */
    public static McOperation<?> changeXcgSnapGroupLockStatus(Long xcgId, Long cssgId, boolean isLocked) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.CHANGE_LOCK_STATUS_XCG_SNAP_GROUP);
        op.setXcgId(xcgId);
        op.setCrossSnapGroupId(cssgId);
        op.setLockStatus(isLocked);
        return op;
    }
  
    

}
