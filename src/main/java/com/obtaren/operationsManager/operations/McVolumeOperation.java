/*
 * Holds the parameters of one volume operation, whose kind is the VolumeOperationType given to the
 * constructor and passed to McOperation. Every parameter is stored as a string, and the flag-like
 * ones use the YES and NO constants.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.VolumeOperationType;

public class McVolumeOperation extends McOperation<VolumeOperationType> {

    private static final long serialVersionUID = 1L;
    /**
     * These are the flag values stored in shrinkAllowed, compressed and deleteSource.
     */
    public static final String YES = "yes";
    public static final String NO = "no";
    
    
    public McVolumeOperation(VolumeOperationType operation) {
        super(operation);
    }

    /**
     * These fields stay null until set, so null means the parameter was not given; compressed and
     * deleteSource start as NO instead.
     */
    private String volumeName = null;
    private String pool = null;
    private String size = null;  
    /**
     * Stored separately from size, and this class does no conversion between the two.
     */
    private String sizeBlocks = null;    
    private String shrinkAllowed = null;
    private String newName = null;
    private String targetVolume = null;
    private String compressed = NO;
    private String deleteSource = NO;    

    // getters and setters
    public String getName() {
        return volumeName;
    }

    public void setName(String volume) {
        this.volumeName = volume;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSizeInBlocks() {
        return sizeBlocks;
    }

    public void setSizeInBlocks(String sizeBlocks) {
        this.sizeBlocks = sizeBlocks;
    }      

    public String getShrinkAllowed() {
        return shrinkAllowed;
    }
    
    /**
     * Takes a boolean but stores "yes" or "no", so getShrinkAllowed returns null only before this
     * setter is first called.
     */
    public void setShrinkAllowed(boolean isShrinkAllowed) {
        this.shrinkAllowed = isShrinkAllowed?YES:NO;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getTargetVolume() {
        return targetVolume;
    }

    public void setTargetVolume(String targetVolume) {
        this.targetVolume = targetVolume;
    }

    public String getCompressed() {
        return compressed;
    }

    /**
     * Unlike setShrinkAllowed, this stores the string exactly as given, so values other than YES
     * and NO are kept; setDeleteSource works the same way.
     */
    public void setCompressed(String compressed) {
        this.compressed = compressed;
    }

    public String getDeleteSource() {
        return deleteSource;
    }

    public void setDeleteSource(String deleteSource) {
        this.deleteSource = deleteSource;
    }    

        
}
