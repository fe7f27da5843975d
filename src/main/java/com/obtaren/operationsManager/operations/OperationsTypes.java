/*
 * Groups the operation-kind enums for each managed subject, such as users, hosts, volumes, pools
 * and snapshot groups. Every enum implements OperationType through its built-in name(). This lets
 * classes such as McVolumeOperation and McXcgSnapGroupOperation be typed by their own enum while
 * still sharing the OperationType contract. Constants with the same name in different enums, such
 * as UPDATE or COPY, are distinct values of distinct types.
 */
package com.obtaren.operationsManager.operations;

public class OperationsTypes {

    public enum UserOperationType implements OperationType { ADD, REMOVE, UPDATE, REMOVE_FROM_GROUP }  
    
    public enum EventThresholdOperationType implements OperationType { UPDATE, COPY, RESTORE_DEFAULTS}
    
    public enum PoolThresholdsOperationType implements OperationType { COPY, RESTORE_DEFAULTS}  
    
    public enum PoolThresholdOperationType implements OperationType { UPDATE}     
    
    public enum LdapConfigOperationType implements OperationType { UPDATE, COPY}     

    public enum VpdOperationType implements OperationType { UPDATE, COPY}     
 
    public enum RulesFullConfigOperationType implements OperationType { COPY} 

    public enum  SimpleOperationType implements OperationType { ADD, REMOVE, UPDATE }
    
    public enum RuleOperationType implements OperationType { ADD, REMOVE, UPDATE, ACTIVATE, DEACTIVATE }
    
    /**
     * Besides the generic ADD, destinations have separate add variants for SMS, SMTP and SNMP.
     */
    public enum DestinationOperationType implements OperationType { ADD, ADD_SMS, ADD_SMTP, ADD_SNMP,REMOVE,
        UPDATE, ADD_TO_GROUP, REMOVE_FROM_GROUP }
    
    public enum HostOperationType implements OperationType {
        ADD, REMOVE, UPDATE, REMOVE_FC_PORT, ADD_FC_PORT, REMOVE_ISCSI_PORT,
        ADD_ISCSI_PORT, REMOVE_FROM_CLUSTER, ADD_TO_CLUSTER
    }
         
    public enum KeyServerOperationType implements OperationType {ADD, REMOVE, UPDATE, COPY, REKEY};
    
    public enum RecoveryKeyOperationType implements OperationType {GENERATE, RE_GENERATE};
    
    /**
     * These are the kinds carried by McVolumeOperation; renaming a constant changes the string
     * that its name() returns.
     */
    public enum VolumeOperationType implements OperationType {
        ADD_VOLUME, 
        RESIZE_VOLUME,
        DELETE_VOLUME,
        LOCK_VOLUME, 
        UNLOCK_VOLUME, 
        RENAME_VOLUME, 
        COPY_VOLUME, 
        MOVE_VOLUME_TO_POOL,
        COMPRESS_VOLUME,
        DECOMPRESS_VOLUME
    }
    
    /**
     * McVolumeMappingOperationFactory picks the HOST variants when the peer type is exactly "host"
     * and the CLUSTER variants otherwise.
     */
    public enum VolumeMappingOperationType implements OperationType { 
        ADD_MAPPING_TO_HOST,
        ADD_MAPPING_TO_CLUSTER,
        UNMAP_HOST, 
        UNMAP_CLUSTER
    }
    
    public enum PoolOperationType implements OperationType { ADD_POOL, RESIZE_POOL, DELETE_POOL, RENAME_POOL}
    
    public enum SpecialOperationType implements OperationType { HALT_EXECUTION};
    
    public enum MirrorOperationType implements OperationType {CREATE, DELETE, ACTIVATE, DEACTIVATE };
    
    public enum SnapshotOperationType implements OperationType {
        ADD_VOLUME_SNAPSHOT, 
        DELETE_VOLUME_SNAPSHOT, 
        LOCK_VOLUME_SNAPSHOT, 
        UNLOCK_VOLUME_SNAPSHOT
    };
       
    public enum SnapGroupOperationType implements OperationType {
        ADD_CG_SNAPSHOT, 
        DELETE_CG_SNAPSHOT, 
        LOCK_CG_SNAPSHOT, 
        UNLOCK_CG_SNAPSHOT
    };    
    
    public enum XMirrorOperationType implements OperationType {
        CREATE,
        DEFINE,              
        DELETE,
        DISBAND,
        ACTIVATE, 
        DEACTIVATE,
        ADD_STANDBY,
        DEFINE_WITH_STANDBY
    };    
    
    
    /**
     * The empty argument lists and the trailing comma are both legal for an enum with no
     * constructor or body. McXcgSnapGroupOperationFactory builds CREATE, OVERWRITE, RENAME,
     * DUPLICATE, RESTORE, DELETE, CHANGE_DELETE_PRIORITY and CHANGE_LOCK_STATUS_XCG_SNAP_GROUP
     * operations.
     */
    public enum XcgSnapGroupOperationType implements OperationType {
        CREATE_XCG_SNAP_GROUP(),
        OVERWRITE_XCG_SNAP_GROUP(),
        RENAME_XCG_SNAP_GROUP(),
        DUPLICATE_XCG_SNAP_GROUP(),
        DELETE_XCG_SNAP_GROUP(),
        DISBAND_XCG_SNAP_GROUP(),
        RESTORE_XCG(),
        CHANGE_DELETE_PRIORITY(),
        CHANGE_LOCK_STATUS_XCG_SNAP_GROUP(),
		CG_IO_PAUSE(),
	    CG_IO_RESUME(),
	    SG_SET_DESCRIPTOR(),
	    /**
	     * The LOCAL_CG constants parallel the cross-group kinds above and share
	     * McXcgSnapGroupOperation, because that class is typed by this enum.
	     */
	    CREATE_LOCAL_CG_SNAP_GROUP(),
	    RENAME_LOCAL_CG_SNAP_GROUP(),
		DUPLICATE_LOCAL_CG_SNAP_GROUP(),
		OVERWRITE_LOCAL_CG_SNAP_GROUP(),
		DELETE_LOCAL_CG_SNAP_GROUP(),
		DISBAND_LOCAL_CG_SNAP_GROUP(),
		RESTORE_LOCAL_CG(),
	    CHANGE_LOCAL_DELETE_PRIORITY(),
		LOCK_SNAP_GROUP(),
        UNLOCK_SNAP_GROUP(),

    }
    
    /**
     * Adding volumes to or removing them from a consistency group uses this enum, not
     * VolumeOperationType.
     */
    public enum  ConsistencyGroupOperationType implements OperationType { 
        ADD_CG, 
        DELETE_CG, 
        ADD_VOLUME_TO_CG, 
        REMOVE_VOLUME_FROM_CG }
}
