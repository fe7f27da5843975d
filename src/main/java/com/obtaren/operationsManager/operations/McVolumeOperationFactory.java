package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.VolumeOperationType;

/**
 * Factory used to create operations to manage volumes
 */
public class McVolumeOperationFactory {

    public static final String FALSE = "false";
    public static final String TRUE = "true";
    private static final String UNITS_GB = "GB";
    
    /**
     * Create add volume operation 
     * @param name
     * @param pool
     * @param size
     * @param sizeUnit
     * @return
     */
    public static McVolumeOperation addVolume(String name, String pool, String size, String sizeUnit) {
        return addVolume(name, pool, size, sizeUnit, FALSE);
    }
       
    /**
     * Create add volume operation
     * @param name
     * @param pool
     * @param size
     * @param sizeUnit
     * @param compressed
     * @return
     */
    public static McVolumeOperation addVolume(String name, String pool, String size, String sizeUnit, String compressed) {
        McVolumeOperation op = new McVolumeOperation(VolumeOperationType.ADD_VOLUME);
        op.setName(name);
        op.setPool(pool);
        
        if (isGBUnits(sizeUnit)) {            
            op.setSize(size);
        } else {
            op.setSizeInBlocks(size);
        }
   
        if (compressed == null) {
            compressed = McVolumeOperation.NO;
        }
        
        op.setCompressed(compressed);

        return op;
    }
    
    /**
     * Create delete volume operation
     * @param name
     * @return
     */
    public static McVolumeOperation deleteVolume(String name) {
        McVolumeOperation op = new McVolumeOperation(VolumeOperationType.DELETE_VOLUME);
        op.setName(name);
        
        return op;
    }
    
    /**
     * Create resize volume operation
     * @param name
     * @param newSize
     * @param sizeUnit
     * @return
     */
    public static McVolumeOperation resizeVolume(String name, String newSize, String sizeUnit) {
        McVolumeOperation op = new McVolumeOperation(VolumeOperationType.RESIZE_VOLUME);
        op.setName(name);
        op.setShrinkAllowed(true);
        
        if (isGBUnits(sizeUnit)) {            
            op.setSize(newSize);
        } else {
            op.setSizeInBlocks(newSize);
        }        

        return op;
    }
    
    /**
     * @param sizeUnit
     * @return true if used units are GB
     */
    private static boolean isGBUnits(String sizeUnit) {
        return UNITS_GB.compareTo(sizeUnit) == 0;
    }
    
    /**
     * Create lock volume operation
     * @param name
     * @return
     */
    public static McVolumeOperation lockVolume(String name) {
        McVolumeOperation op = new McVolumeOperation(VolumeOperationType.LOCK_VOLUME);
        op.setName(name);
        
        return op;
    }
    
    /**
     * Create unlock volume operation
     * @param name
     * @return
     */
    public static McVolumeOperation unlockVolume(String name) {
        McVolumeOperation op = new McVolumeOperation(VolumeOperationType.UNLOCK_VOLUME);
        op.setName(name);
        
        return op;
    }
    
    /**
     * Create volume rename operation
     * @param name
     * @param newName
     * @return
     */
    public static McVolumeOperation renameVolume(String name, String newName) {
        McVolumeOperation op = new McVolumeOperation(VolumeOperationType.RENAME_VOLUME);
        op.setName(name);
        op.setNewName(newName);
        
        return op;
    }
    
    /**
     * Create volume copy operation
     * 
     * @param name Source name
     * @param target Target name
     * 
     * @return
     */
    public static McVolumeOperation copyVolume(String name, String target) {
        McVolumeOperation op = new McVolumeOperation(VolumeOperationType.COPY_VOLUME);
        op.setName(name);
        op.setTargetVolume(target);
        
        return op;
    }    
    
    /**
     * Create volume move operation
     * 
     * @param name Source name
     * @param pool Target pool
     * 
     * @return
     */
    public static McVolumeOperation moveVolume(String name, String pool) {
        McVolumeOperation op = new McVolumeOperation(VolumeOperationType.MOVE_VOLUME_TO_POOL);
        op.setName(name);
        op.setPool(pool);
        
        return op;
    }
    
    /**
     * Create volume compress operation
     * @param volName
     * @param deleteSource
     * @return
     */
    public static McVolumeOperation compressVolume(String volName, String deleteSource) {
        return compressVolumeImpl(volName, VolumeOperationType.COMPRESS_VOLUME, deleteSource);
    }
    
    /**
     * Create volume decompress operation
     * @param volName
     * @param deleteSource
     * @return
     */ 
    public static McVolumeOperation decompressVolume(String volName, String deleteSource) {
        return compressVolumeImpl(volName, VolumeOperationType.DECOMPRESS_VOLUME, deleteSource);
    }
    
    private static McVolumeOperation compressVolumeImpl(String volName, VolumeOperationType compressMode, String deleteSource) {
        McVolumeOperation op = new McVolumeOperation(compressMode);
        op.setName(volName);
        
        if (deleteSource == null) {
            deleteSource = McVolumeOperation.NO;
        }
        
        op.setDeleteSource(deleteSource);

        return op;
    }
}
