/*
 * Static builders turn caller strings into McMirrorOperation objects for create, delete, activate
 * and deactivate. The mirrorType "cg" selects consistency-group name fields, and any other value,
 * including null, selects volume name fields. Async creation first builds a sync operation, then
 * overrides the coupling type and sets the schedule, RPO and init type. The overloads taking
 * isPartOfXMirror wrap the base builders and add that one field. Each call returns a new object.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.MirrorOperationType;

public class McMirrorOperationFactory 
{

    /**
     * Each comparison calls equals on these constants rather than on the argument, so a null
     * mirrorType or scheduleType takes the else branch instead of throwing.
     */
    private static String PARAM_CG_TYPE = "cg";
    private static String PARAM_SHEDULE_TYPE_INTERNAL = "internal";
    private static String SHEDULE_TYPE_NEVER = "never";
    private static String SHEDULE_TYPE_MIN_INTERVAL = "min_interval";
    
    public static McMirrorOperation createSyncMirror(String localName, String mirrorType, String targetSystem, String remoteName)
    {
        McMirrorOperation op = new McMirrorOperation(MirrorOperationType.CREATE);
        
        op.setSecondaryName(targetSystem);
        op.setMirrorCouplingType(McMirrorOperation.COUPLING_TYPE_SYNC_P10_2);
        
        // For example, mirrorType "cg", localName "a" and remoteName "b" give primaryCGName "a"
        // and secondaryCGName "b", and both volume names stay null.
        if(PARAM_CG_TYPE.equals(mirrorType))
        {
            op.setPrimaryCGName(localName);
            op.setSecondaryCGName(remoteName); 
        }
        else
        {
            op.setPrimaryVolumeName(localName);
            op.setSecondaryVolumeName(remoteName);    
        }
        
        return op;
    }
    
    public static McMirrorOperation createAsyncMirror(String localName, String mirrorType, String targetSystem, String remoteName, String scheduleType, String rpo, String activationType)
    {
        // Reusing the sync builder keeps the name and target mapping identical for both couplings;
        // only the coupling constant is switched afterwards.
        McMirrorOperation op = createSyncMirror(localName, mirrorType, targetSystem, remoteName);
        op.setMirrorCouplingType(McMirrorOperation.COUPLING_TYPE_ASYNC);
        
        // Only "internal" maps to "min_interval"; any other scheduleType, including null, maps to
        // "never".
        if(PARAM_SHEDULE_TYPE_INTERNAL.equals(scheduleType))
        {
            op.setSchedule(SHEDULE_TYPE_MIN_INTERVAL);
        }
        else
        {
            op.setSchedule(SHEDULE_TYPE_NEVER);
        }
        
        // The RPO text is passed through unchanged via the String overload, without parsing.
        op.setRpo(rpo);
        
        op.setInitType(activationType);
        return op;
    }

    /**
     * Delete, activate and deactivate set only the primary name and the target system; no remote
     * name is recorded.
     */
    public static McMirrorOperation deleteMirror(String localName,
    		String mirrorType, String targetSystem, String forceOnSlave) {
        McMirrorOperation op = new McMirrorOperation(MirrorOperationType.DELETE);
        op.setForceOnSlave(forceOnSlave);
        return setPrimaryAndTarget(localName, mirrorType, targetSystem, op);
    }

    public static McMirrorOperation activateMirror(String localName,
    		String mirrorType, String targetSystem) {
        McMirrorOperation op = new McMirrorOperation(MirrorOperationType.ACTIVATE);
        return setPrimaryAndTarget(localName, mirrorType, targetSystem, op);
    }

    public static McMirrorOperation deactivateMirror(String localName,
    		String mirrorType, String targetSystem) {
        McMirrorOperation op = new McMirrorOperation(MirrorOperationType.DEACTIVATE);
        return setPrimaryAndTarget(localName, mirrorType, targetSystem, op);
    }
    

	/**
	 * Mutates the given op and returns it, so each builder can return the call's result directly.
	 */
	private static McMirrorOperation setPrimaryAndTarget(String localName,
			String mirrorType, String targetSystem, McMirrorOperation op) {
		if(PARAM_CG_TYPE.equals(mirrorType))
        {
            op.setPrimaryCGName(localName);
        }
        else
        {
            op.setPrimaryVolumeName(localName);    
        }
        
        op.setSecondaryName(targetSystem);
        
        return op;
	}
	
	/**
	 * Delegates to the seven-argument overload and then adds the partOfXmirror flag.
	 */
	public static McMirrorOperation createAsyncMirror(String localName, String mirrorType, String targetSystem, String remoteName, String scheduleType, String rpo, String activationType, String isPartOfXMirror)
    {
        McMirrorOperation operation = createAsyncMirror(localName, mirrorType, targetSystem, remoteName, scheduleType, rpo, activationType);
        operation.setPartOfXmirror(isPartOfXMirror);
        return operation;
    }
    
	public static McMirrorOperation createSyncMirror(String localName, String mirrorType, String targetSystem, String remoteName, String isPartOfXMirror)
    {
	    McMirrorOperation operation = createSyncMirror(localName, mirrorType, targetSystem, remoteName);
	    operation.setPartOfXmirror(isPartOfXMirror);
	    return operation;
    }
}
