/*
 * Translates a three-way mirror operation into command-line commands for the storage system.
 * initCommandMapping registers which operation fields feed which command for each mirror operation
 * type: define, delete, activate, deactivate and add standby. All of these mappings share one
 * version range. getMcOperationAsMap supplies the field values under the same attribute names, and
 * the base builder combines the two. A field reaches a command only if its key appears in both
 * places.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.Mc3WayMirrorOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

public class Mc3WayMirrorOperationXcliBuilder extends McOperationXcliBuilder<Mc3WayMirrorOperation>{

	/**
	 * These public attribute names serve both as map keys and as the parameter names registered
	 * for each command, so renaming one changes both sides of the lookup.
	 */
	public final static String NAME_ATT = "xmirror";
	public final static String VOLUME_ATT = "vol";
	public final static String SMASTER_ATT = "smaster_target";
	public final static String SLAVE_ATT = "slave_target";
	/**
	 * The constant's name and its value differ: the key written is "force", filled from
	 * getForceNotMaster, and only the delete command maps it.
	 */
	public final static String FORCE_NOT_MASTER = "force";

	private final static String COMMAND_DEFINE = "xmirror_define";
	private final static String COMMAND_DELETE = "xmirror_delete";
	private final static String COMMAND_ACTIVATE = "xmirror_activate";
	private final static String COMMAND_DEACTIVATE = "xmirror_deactivate";
	private final static String COMMAND_REGISTER_STANDBY = "xmirror_register_standby_mirror";
	/**
	 * Every mapping below uses this one range object, so all mirror commands share the same
	 * version value as the third constructor argument.
	 */
	private static final VersionRange VALID_FROM_VERSION = new VersionRange("11.5.0");


	//-------------------------------------------------------------------------------------
	// C'tor
	//-------------------------------------------------------------------------------------
	public Mc3WayMirrorOperationXcliBuilder(Mc3WayMirrorOperation op, String xmp) {
		super(op, xmp);
	}

	//-------------------------------------------------------------------------------------
	// Base class overrides
	//-------------------------------------------------------------------------------------
	@Override
	protected void initCommandMapping(Mc3WayMirrorOperation op, String xmp) {
			// Define mirror command mapping
			addCommandMapping(op.getClass(),
								OperationsTypes.XMirrorOperationType.DEFINE,
								NAME_ATT,
								new McOperationFieldToCommandData(COMMAND_DEFINE, NAME_ATT, VALID_FROM_VERSION, true, false));
			// Define maps four fields (name, master volume, smaster target and slave target), all
			// with the same range and flags.
			addCommandMapping(op.getClass(),
								OperationsTypes.XMirrorOperationType.DEFINE,
								VOLUME_ATT,
								new McOperationFieldToCommandData(COMMAND_DEFINE, VOLUME_ATT, VALID_FROM_VERSION, true, false));
			addCommandMapping(op.getClass(),
								OperationsTypes.XMirrorOperationType.DEFINE,
								SMASTER_ATT,
								new McOperationFieldToCommandData(COMMAND_DEFINE, SMASTER_ATT, VALID_FROM_VERSION, true, false));
			addCommandMapping(op.getClass(),
								OperationsTypes.XMirrorOperationType.DEFINE,
								SLAVE_ATT,
								new McOperationFieldToCommandData(COMMAND_DEFINE, SLAVE_ATT, VALID_FROM_VERSION, true, false));


			// Delete mirror command mapping
			addCommandMapping(op.getClass(),
								OperationsTypes.XMirrorOperationType.DELETE,
								NAME_ATT,
								new McOperationFieldToCommandData(COMMAND_DELETE, NAME_ATT, VALID_FROM_VERSION, true, false));
			// The force field is the only mirror mapping whose first flag is false; every other
			// mapping in this builder passes true and then false.
			addCommandMapping(op.getClass(),
								OperationsTypes.XMirrorOperationType.DELETE,
								FORCE_NOT_MASTER,
								new McOperationFieldToCommandData(COMMAND_DELETE, FORCE_NOT_MASTER, VALID_FROM_VERSION, false, false));

			// Activate mirror command mapping
			addCommandMapping(op.getClass(),
								OperationsTypes.XMirrorOperationType.ACTIVATE,
								NAME_ATT,
								new McOperationFieldToCommandData(COMMAND_ACTIVATE, NAME_ATT, VALID_FROM_VERSION, true, false));


			// Deactivate mirror command mapping
			addCommandMapping(op.getClass(),
								OperationsTypes.XMirrorOperationType.DEACTIVATE,
								NAME_ATT,
								new McOperationFieldToCommandData(COMMAND_DEACTIVATE, NAME_ATT, VALID_FROM_VERSION, true, false));

			// Register standby mirror command mapping
			addCommandMapping(op.getClass(),
								OperationsTypes.XMirrorOperationType.ADD_STANDBY,
								NAME_ATT,
								new McOperationFieldToCommandData(COMMAND_REGISTER_STANDBY, NAME_ATT, VALID_FROM_VERSION, true, false));
			// Registering a standby needs only the mirror name and the slave target, the two
			// fields registered for ADD_STANDBY.
			addCommandMapping(op.getClass(),
								OperationsTypes.XMirrorOperationType.ADD_STANDBY,
								SLAVE_ATT,
								new McOperationFieldToCommandData(COMMAND_REGISTER_STANDBY, SLAVE_ATT, VALID_FROM_VERSION, true, false));

	}

	@Override
	public Map<String, String> getMcOperationAsMap(Mc3WayMirrorOperation op, String xmp) {
		// All five fields are put whatever the operation type, and the mappings choose which ones
		// each command reads. A getter that returns null leaves a null value under its key, which
		// HashMap allows.
		Map<String, String> operationAsMap = new HashMap<>();

		operationAsMap.put(NAME_ATT, op.getXmirrorName());
		operationAsMap.put(VOLUME_ATT, op.getMasterVolume());
		operationAsMap.put(SMASTER_ATT, op.getSmasterName());
		operationAsMap.put(SLAVE_ATT, op.getSlaveName());
		operationAsMap.put(FORCE_NOT_MASTER,op.getForceNotMaster());

		return operationAsMap;
	}
}
