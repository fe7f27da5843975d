/*
 * Holds the parameters of one mirror action as a serializable object, with its MirrorOperationType
 * passed to the McOperation base. Every field is a String and starts as null, except the coupling
 * type, which starts as the synchronous constant. McMirrorOperationFactory fills in the primary
 * side (a volume or consistency-group name) and the target system. For create actions it also sets
 * the secondary name, and for async ones the schedule, RPO and init type. Each setter replaces
 * only its own field, and no method reads any other field.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.MirrorOperationType;

public class McMirrorOperation extends McOperation<MirrorOperationType>
{
	private static final long serialVersionUID = 1L;

	/**
	 * The two values the factory writes into mirrorCouplingType: the first is the default and is
	 * used for sync creation, the second for async creation.
	 */
	public static final String COUPLING_TYPE_SYNC_P10_2 = "SYNC_BEST_EFFORT";
	public static final String COUPLING_TYPE_ASYNC = "ASYNC_INTERVAL";
	
	public McMirrorOperation(MirrorOperationType operation)
	{
		super(operation);
	}

	private String primaryId = null;
	
	/**
	 * The factories fill either the volume names or the CG names, depending on the mirror type, so
	 * the other pair stays null.
	 */
	private String primaryVolumeName = null;
	private String primaryCGName = null;
	
	private String secondaryId = null;
	
	private String secondaryName = null;
	private String secondaryPoolName = null;
	private String secondaryVolumeName = null;
	private String secondaryCGName = null;
	
	/**
	 * Starting at the sync constant means an operation built without setMirrorCouplingType reports
	 * sync; createAsyncMirror overwrites it.
	 */
	private String mirrorCouplingType = COUPLING_TYPE_SYNC_P10_2;
	private String rpo = null;
	private String schedule = null;
	private String createOnSlave = null;
	private String partOfXmirror = null;
	private String initType = null;
	

	
	private String forceOnSlave = null;

    	

	public String getPrimaryId() {
		return primaryId;
	}

	public void setPrimaryId(String primaryId) {
		this.primaryId = primaryId;
	}
	
	public String getSecondaryId() {
		return secondaryId;
	}

	public void setSecondaryId(String secondaryId) {
		this.secondaryId = secondaryId;
	}	

	public String getSecondaryName() {
		return secondaryName;
	}

	public void setSecondaryName(String secondaryName) {
		this.secondaryName = secondaryName;
	}

	public String getSecondaryPoolName() {
		return secondaryPoolName;
	}

	public void setSecondaryPoolName(String secondaryPoolName) {
		this.secondaryPoolName = secondaryPoolName;
	}

	public String getSecondaryVolumeName() {
		return secondaryVolumeName;
	}

	public void setSecondaryVolumeName(String secondaryVolumeName) {
		this.secondaryVolumeName = secondaryVolumeName;
	}

	public String getMirrorCouplingType() {
		return mirrorCouplingType;
	}

	public void setMirrorCouplingType(String mirrorCouplingType) {
		this.mirrorCouplingType = mirrorCouplingType;
	}

	public String getRPO() {
		return rpo;
	}

	/**
	 * Stores the number as decimal text, so 30 becomes "30" and getRPO always returns a String,
	 * whichever overload was used.
	 */
	public void setRpo(int rpo) {
		this.rpo = String.valueOf(rpo);
	}
	
	public void setRpo(String rpo) {
		this.rpo = rpo;
	}	

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}
	
	public String getPrimaryVolumeName() {
		return primaryVolumeName;
	}

	public void setPrimaryVolumeName(String primaryVolumeName) {
		this.primaryVolumeName = primaryVolumeName;
	}	
	
	public String getCreateOnSlave() 
    {
        return createOnSlave;
    }

    public void setCreateOnSlave(String createOnSlave) 
    {
        this.createOnSlave = createOnSlave;
    }    
    
    public String getInitType() 
    {
        return initType;
    }

    /**
     * The value arrives under the name offlineInit but is stored in initType; the factory passes
     * its activationType argument here.
     */
    public void setInitType(String offlineInit) 
    {
        this.initType = offlineInit;
    }     

	public String getForceOnSlave() {
		return forceOnSlave;
	}

	public void setForceOnSlave(String forceOnSlave) {
		this.forceOnSlave = forceOnSlave;
	}

	public String getPartOfXmirror() {
		return partOfXmirror;
	}

	public void setPartOfXmirror(String partOfXmirror) {
		this.partOfXmirror = partOfXmirror;
	}

	
    public String getPrimaryCGName() {
		return primaryCGName;
	}

	public void setPrimaryCGName(String primaryCGName) {
		this.primaryCGName = primaryCGName;
	}

	

	public String getSecondaryCGName() {
		return secondaryCGName;
	}

	public void setSecondaryCGName(String secondaryCGName) {
		this.secondaryCGName = secondaryCGName;
	}

	
}
