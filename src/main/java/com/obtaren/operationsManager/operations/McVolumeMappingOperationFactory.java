/*
 * Builds volume mapping operations for a host or a cluster peer from plain strings. Both public
 * methods use isMappingToHost to choose the operation type and which name setter receives
 * peerName, then set the volume name. Only addMapping also sets a LUN.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.VolumeMappingOperationType;

public class McVolumeMappingOperationFactory {
    
    private static final String MAPPING_TO_HOST = "host";
    
    public static McVolumeMappingOperation addMapping(String peerName, String peerType, String volumeName, String lun) {
        
        McVolumeMappingOperation op = null;
        // Any peerType other than exactly "host" takes the cluster branch, because the match is
        // case-sensitive; "cluster" and "Host" both go there.
        if (isMappingToHost(peerType)) {
            op =  new McVolumeMappingOperation(VolumeMappingOperationType.ADD_MAPPING_TO_HOST);
            op.setHostName(peerName);
        } else {
            op = new McVolumeMappingOperation(VolumeMappingOperationType.ADD_MAPPING_TO_CLUSTER);
            op.setClusterName(peerName);
        }
        
        op.setLun(lun);
        op.setVolumeName(volumeName);
        
        return op;
    }
    
    public static McVolumeMappingOperation deleteMapping(String peerName, String peerType, String volumeName) {
        McVolumeMappingOperation op = null;
        if (isMappingToHost(peerType)) {
            op = new McVolumeMappingOperation(VolumeMappingOperationType.UNMAP_HOST);
            op.setHostName(peerName);
        } else {
            op = new McVolumeMappingOperation(VolumeMappingOperationType.UNMAP_CLUSTER);
            op.setClusterName(peerName);
        }
        op.setVolumeName(volumeName);
        
        return op;
    }
    
    /**
     * compareTo returns 0 only for an identical string, and a null peerType throws
     * NullPointerException.
     */
    private static boolean isMappingToHost(String peerType) {
        return MAPPING_TO_HOST.compareTo(peerType) == 0;
    }
}
