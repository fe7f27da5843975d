/*
 * Builds command input for volume operations: initCommandMapping ties each volume operation type
 * to one command and the attribute names it takes, and getMcOperationAsMap fills those names from
 * the operation. Compression and decompression share vol_transform_create and the same attributes,
 * and differ only in the mode value, which getCompressionMode derives from the operation type. The
 * compressed attribute of volume creation is the only mapping given a VersionRange.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McVolumeOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class McVolumeOperationXcliBuilder extends McOperationXcliBuilder<McVolumeOperation>
{

	private static final String ADD_CMD = "vol_create";
	private static final String REMOVE_CMD = "vol_delete";
	private static final String RESIZE_CMD = "vol_resize";
	private static final String LOCK_CMD = "vol_lock";
	private static final String UNLOCK_CMD = "vol_unlock";
	private static final String RENAME_CMD = "vol_rename";
	private static final String COPY_CMD = "vol_copy";
	private static final String MOVE_CMD = "vol_move";
	private static final String COMPRESS_CMD = "vol_transform_create";
	
	private static final String NAME_ATT = "vol";
	private static final String SIZE_ATT = "size";
	private static final String POOL_ATT = "pool";
	private static final String SIZE_BLOCKS_ATT = "size_blocks";
	private static final String SHRINK_ATT = "shrink_volume";
	private static final String NEW_NAME_ATT = "new_name";
	private static final String TARGET_VOLUME_ATT = "vol_trg";
	private static final String SOURCE_VOLUME_ATT = "vol_src";
	private static final String COMPRESSED_ATT = "compressed";
	
	private static final String MODE_ATT = "mode";
	private static final String DELETE_SOURCE_ATT = "delete_source";
	
	/**
	 * The two values the mode attribute can take, chosen by getCompressionMode.
	 */
	public static final String DECOMPRESS = "decompress";
	public static final String COMPRESS = "compress";
	
	public McVolumeOperationXcliBuilder(McVolumeOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected void initCommandMapping(McVolumeOperation operation, String systemId)
	{
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.ADD_VOLUME, NAME_ATT , new McOperationFieldToCommandData(ADD_CMD, NAME_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.ADD_VOLUME, POOL_ATT , new McOperationFieldToCommandData(ADD_CMD, POOL_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.ADD_VOLUME, SIZE_ATT  , new McOperationFieldToCommandData(ADD_CMD, SIZE_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.ADD_VOLUME, SIZE_BLOCKS_ATT, new McOperationFieldToCommandData(ADD_CMD, SIZE_BLOCKS_ATT));
		// VersionRange("11.6.0") keeps the default upper bound 99.9.9, inclusive, so for example
		// 11.5.2 falls outside the range and 11.6.0 inside it.
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.ADD_VOLUME, COMPRESSED_ATT, new McOperationFieldToCommandData(ADD_CMD, COMPRESSED_ATT, new VersionRange("11.6.0"), false, false));

		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.DELETE_VOLUME, NAME_ATT, new McOperationFieldToCommandData(REMOVE_CMD, NAME_ATT));
		
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.RESIZE_VOLUME, NAME_ATT  , new McOperationFieldToCommandData(RESIZE_CMD, NAME_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.RESIZE_VOLUME, SIZE_ATT  , new McOperationFieldToCommandData(RESIZE_CMD, SIZE_ATT));
		// Resize takes shrink_volume and size_blocks next to size; which of them are filled
		// depends on the operation's getters.
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.RESIZE_VOLUME, SHRINK_ATT, new McOperationFieldToCommandData(RESIZE_CMD, SHRINK_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.RESIZE_VOLUME, SIZE_BLOCKS_ATT, new McOperationFieldToCommandData(RESIZE_CMD, SIZE_BLOCKS_ATT));
		
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.LOCK_VOLUME, NAME_ATT, new McOperationFieldToCommandData(LOCK_CMD, NAME_ATT));
		
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.UNLOCK_VOLUME, NAME_ATT, new McOperationFieldToCommandData(UNLOCK_CMD, NAME_ATT));
		
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.RENAME_VOLUME, NAME_ATT, new McOperationFieldToCommandData(RENAME_CMD, NAME_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.RENAME_VOLUME, NEW_NAME_ATT, new McOperationFieldToCommandData(RENAME_CMD, NEW_NAME_ATT));
		
		// Copy names its volumes vol_src and vol_trg instead of vol; getMcOperationAsMap fills
		// vol_src from the operation's own name.
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.COPY_VOLUME, SOURCE_VOLUME_ATT, new McOperationFieldToCommandData(COPY_CMD, SOURCE_VOLUME_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.COPY_VOLUME, TARGET_VOLUME_ATT, new McOperationFieldToCommandData(COPY_CMD, TARGET_VOLUME_ATT));
		
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.MOVE_VOLUME_TO_POOL, NAME_ATT, new McOperationFieldToCommandData(MOVE_CMD, NAME_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.MOVE_VOLUME_TO_POOL, POOL_ATT, new McOperationFieldToCommandData(MOVE_CMD, POOL_ATT));
		
		// Compress and decompress register identical command and attribute entries, so the mode
		// value put by getMcOperationAsMap is the only thing that tells them apart.
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.COMPRESS_VOLUME, NAME_ATT, new McOperationFieldToCommandData(COMPRESS_CMD, NAME_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.COMPRESS_VOLUME, MODE_ATT, new McOperationFieldToCommandData(COMPRESS_CMD, MODE_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.COMPRESS_VOLUME, DELETE_SOURCE_ATT, new McOperationFieldToCommandData(COMPRESS_CMD, DELETE_SOURCE_ATT));
		
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.DECOMPRESS_VOLUME, NAME_ATT, new McOperationFieldToCommandData(COMPRESS_CMD, NAME_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.DECOMPRESS_VOLUME, MODE_ATT, new McOperationFieldToCommandData(COMPRESS_CMD, MODE_ATT));
		addCommandMapping(operation.getClass(), OperationsTypes.VolumeOperationType.DECOMPRESS_VOLUME, DELETE_SOURCE_ATT, new McOperationFieldToCommandData(COMPRESS_CMD, DELETE_SOURCE_ATT));
		
	}

	@Override
	public Map<String, String> getMcOperationAsMap(McVolumeOperation op, String systemId)
	{
		
		Map<String, String> operationAsMap = new HashMap<String, String>();
		operationAsMap.put(NAME_ATT, op.getName());
		operationAsMap.put(POOL_ATT, op.getPool());
		operationAsMap.put(SIZE_ATT, op.getSize());
		operationAsMap.put(SIZE_BLOCKS_ATT, op.getSizeInBlocks());
		operationAsMap.put(SHRINK_ATT, op.getShrinkAllowed());
		operationAsMap.put(NEW_NAME_ATT, op.getNewName());
		operationAsMap.put(TARGET_VOLUME_ATT, op.getTargetVolume());
		// The source volume reuses getName, so vol and vol_src always hold the same value.
		operationAsMap.put(SOURCE_VOLUME_ATT, op.getName());
		operationAsMap.put(COMPRESSED_ATT, op.getCompressed());
		
		// Null for every type except COMPRESS_VOLUME and DECOMPRESS_VOLUME.
		String compressMode = getCompressionMode(op);
		
		// For other types the mode key is left out of the map entirely, unlike the other
		// attributes, which are put even when their getter gives null.
		if (compressMode != null) {
			operationAsMap.put(MODE_ATT, compressMode);
		} 

			
		// delete_source is put for every type, though only the compress and decompress mappings
		// register it.
		operationAsMap.put(DELETE_SOURCE_ATT, op.getDeleteSource());
		return operationAsMap;
	}

	/**
	 * Compares the operation type by reference against the two compression types, giving
	 * "compress", "decompress", or null for anything else.
	 */
	private static String getCompressionMode(McVolumeOperation op) {
		
		String compressMode = null;
		if (op.getOperationType() == OperationsTypes.VolumeOperationType.COMPRESS_VOLUME) {
			compressMode = COMPRESS;
		}
		else if (op.getOperationType() == OperationsTypes.VolumeOperationType.DECOMPRESS_VOLUME) {
			compressMode = DECOMPRESS;
		}
		return compressMode;
	}

}
