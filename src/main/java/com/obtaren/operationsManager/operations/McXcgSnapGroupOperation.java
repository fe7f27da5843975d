/*
 * Carries the parameters of one snapshot-group operation, whose kind is the
 * XcgSnapGroupOperationType given to the constructor. McXcgSnapGroupOperationFactory creates these
 * objects and fills only the fields each operation kind needs, leaving the rest at their defaults.
 * Ids and the priority are boxed types, so null can mean "not set", while the boolean flags
 * default to false.
 */
package com.obtaren.operationsManager.operations;

import org.apache.log4j.Logger;

import com.obtaren.operationsManager.operations.OperationsTypes.XcgSnapGroupOperationType;

public class McXcgSnapGroupOperation extends McOperation<XcgSnapGroupOperationType> {
    
    private static final Logger log = Logger.getLogger(McXcgSnapGroupOperation.class);
    private static final long serialVersionUID = 1L;
  
    public McXcgSnapGroupOperation(XcgSnapGroupOperationType operation) {
        super(operation);
    }
    
    /**
     * The factory sets crossSnapGroupId for the overwrite, rename, duplicate, restore, delete and
     * both change operations, but not for create, which names the group instead.
     */
    private Long xcgId = null;
    private Long crossSnapGroupId = null;
    private String snapGroupName = null;
    private String newSnapGroupName = null;
    private String crossSnapGroupName = null;
    private boolean isOverwrite = false;
    /**
     * Null when the caller gave no priority; the factory passes a null priority string through as
     * null.
     */
    private Integer deletionPriority = null;
    private boolean lockStatus = false;
  
    private String cgName = null;
    private String sgDescriptor = null;
    /**
     * The factory's create and overwrite methods set this to true, and every other builder leaves
     * it false.
     */
    private boolean needToPauseIOonCG = false;
    
    
    private Integer resultsBackToFindTokenId = null;

    public Long getXcgId() {
        return xcgId;
    }
    public void setXcgId(Long xcgId) {
        this.xcgId = xcgId;
    }
    public Long getCrossSnapGroupId() {
        return crossSnapGroupId;
    }
    public void setCrossSnapGroupId(Long crossSnapGroupId) {
        this.crossSnapGroupId = crossSnapGroupId;
    }
    public String getSnapGroupName() {
        return snapGroupName;
    }
    public void setSnapGroupName(String snapGroupName) {
        this.snapGroupName = snapGroupName;
    }
    public boolean isOverwrite() {
        return isOverwrite;
    }
    public void setOverwrite(boolean isOverwrite) {
        this.isOverwrite = isOverwrite;
    }
    
    /**
     * Holds the isLocked value that the factory receives for lock-status changes, and is false for
     * every other operation.
     */
    public boolean isLockStatus() {
        return lockStatus;
    }
    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
    }
    public void setDeletionPriority(Integer deletionPriority) {
        this.deletionPriority = deletionPriority;
    }
    public Integer getDeletionPriority() {
        return deletionPriority;
    }
    public boolean isNeedToPauseIOonCG() {
        return needToPauseIOonCG;
    }
    public void setNeedToPauseIOonCG(boolean needToPauseIOonCG) {
        this.needToPauseIOonCG = needToPauseIOonCG;
    }
  
    public String getCgName() {
        return cgName;
    }
    public void setCgName(String cgName) {
        this.cgName = cgName;
    }
    
    public Integer getResultsBackToFindTokenId() {
        return resultsBackToFindTokenId;
    }
    public void setResultsBackToFindTokenId(Integer resultsBackToFindTokenId) {
        this.resultsBackToFindTokenId = resultsBackToFindTokenId;
    }
    public String getCrossSnapGroupName() {
        return crossSnapGroupName;
    }
    public void setCrossSnapGroupName(String crossSnapGroupName) {
        this.crossSnapGroupName = crossSnapGroupName;
    }
    public String getSgDescriptor() {
        return sgDescriptor;
    }
    public void setSgDescriptor(String sgDescriptor) {
        this.sgDescriptor = sgDescriptor;
    }	
	public String getNewSnapGroupName() {
		return newSnapGroupName;
	}
	public void setNewSnapGroupName(String newSnapGroupName) {
		this.newSnapGroupName = newSnapGroupName;
	}

}
