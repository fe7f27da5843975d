/*
 * Turns a McMirrorOperation into the arguments of the XCLI mirror commands (create, delete,
 * activate, deactivate) by keeping two tables keyed by the same attribute-name constants.
 * initCommandMapping registers, for each mirror operation type, which attribute goes to which
 * command, sometimes with a VersionRange and two boolean flags. getMcOperationAsMap fills in the
 * value for each attribute name from the operation's getters. The constructor passes the operation
 * and system id to McOperationXcliBuilder, which declares both overridden methods.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McMirrorOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

/**
 * The public attribute constants are the keys shared by the mapping table and the value map, so
 * renaming one changes both sides at once.
 */
public class McMirrorOperationXcliBuilder extends McOperationXcliBuilder<McMirrorOperation> {
    public static final String TARGET_ATT = "target";
    /**
     * Array constants hold alternative spellings of one attribute; each alias is registered on its
     * own below with a different VersionRange, and the value map repeats the same value under
     * every alias.
     */
    public static final String[] VOLUME_ATT = new String[]{"local_volume", "vol"};
    public static final String CG_ATT = "cg";
    /**
     * Three names for the secondary volume; index 1 is the only one whose range has both a lower
     * and an upper bound ("10.0.0" to "10.1.0").
     */
    public static final String[] SLAVE_VOLUME_ATT = new String[]{"secondary", "slaveName", "slave_vol"};
    public static final String REMOTE_CG_ATT = "slave_cg";
    public static final String REMOTE_POOL_ATT = "remote_pool";
    /**
     * Both names take their value from getCreateOnSlave and are registered for CREATE only.
     */
    public static final String[] CREATE_SLAVE_ATT = new String[]{"create_secondary", "create_slave"};
    public static final String COUPLING_TYPE_ATT = "type";
    public static final String RPO_ATT = "rpo";
    public static final String REMOTE_RPO_ATT = "remote_rpo";
    public static final String SCHEDULE_ATT = "schedule";
    public static final String REMOTE_SCHEDULE_ATT = "remote_schedule";
    public static final String INIT_TYPE = "init_type";
    public static final String FORCE_ON_SLAVE = "force_on_slave";
    public static final String PART_OF_XMIRROR = "part_of_xmirror";

    /**
     * Command names are private because only the mappings below refer to them.
     */
    private static final String CREATE_COMMAND = "mirror_create";
    private static final String DELETE_COMMAND = "mirror_delete";
    private static final String ACTIVATE_COMMAND = "mirror_activate";
    private static final String DEACTIVATE_COMMAND = "mirror_deactivate";

    public McMirrorOperationXcliBuilder(McMirrorOperation operation, String systemId) {
        super(operation, systemId);
    }

    /**
     * Each call is keyed by the operation's runtime class, the MirrorOperationType and the
     * attribute name, so the same attribute (such as TARGET_ATT) can be registered once per
     * operation type with different settings.
     */
    @Override
    protected void initCommandMapping(McMirrorOperation operation, String systemId) {
        // Shared ranges for the single-argument form; ranges that take a second false argument or
        // another bound are built inline instead.
        VersionRange version_10_0 = new VersionRange("10.0.0");
        VersionRange version_10_1 = new VersionRange("10.1.0");
        VersionRange version_10_2 = new VersionRange("10.2.0");

        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, TARGET_ATT, new McOperationFieldToCommandData(CREATE_COMMAND, TARGET_ATT));

        // The two primary-volume names both use "10.1.0". "local_volume" passes false as a second
        // argument and "vol" uses the single-argument range, and both set the first flag to true.
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, VOLUME_ATT[0],
                new McOperationFieldToCommandData(CREATE_COMMAND, VOLUME_ATT[0], new VersionRange("10.1.0", false), true,false));

        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, VOLUME_ATT[1],
                new McOperationFieldToCommandData(CREATE_COMMAND, VOLUME_ATT[1], version_10_1, true,false));

        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, CG_ATT, new McOperationFieldToCommandData(CREATE_COMMAND, CG_ATT));

        // The secondary-volume aliases split along "10.0.0" and "10.1.0" in the same way as the
        // primary-volume aliases, and all three set the first flag to true.
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, SLAVE_VOLUME_ATT[0],
                new McOperationFieldToCommandData(CREATE_COMMAND, SLAVE_VOLUME_ATT[0], new VersionRange("10.0.0", false), true,false));

        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, SLAVE_VOLUME_ATT[1],
                new McOperationFieldToCommandData(CREATE_COMMAND, SLAVE_VOLUME_ATT[1], new VersionRange("10.0.0", "10.1.0", false), true,false));

        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, SLAVE_VOLUME_ATT[2],
                new McOperationFieldToCommandData(CREATE_COMMAND, SLAVE_VOLUME_ATT[2], version_10_1, true,false));

        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, REMOTE_CG_ATT, new McOperationFieldToCommandData(CREATE_COMMAND, REMOTE_CG_ATT));

        // The remote pool, the create-secondary flags and the init type use ranges starting at
        // 10.0.0, with both flags false.
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, REMOTE_POOL_ATT, new McOperationFieldToCommandData(CREATE_COMMAND, REMOTE_POOL_ATT, version_10_0, false,false));

        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, CREATE_SLAVE_ATT[0], new McOperationFieldToCommandData(CREATE_COMMAND, CREATE_SLAVE_ATT[0], new VersionRange("10.0.0", false), false,false));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, CREATE_SLAVE_ATT[1], new McOperationFieldToCommandData(CREATE_COMMAND, CREATE_SLAVE_ATT[1], version_10_0, false,false));

        // The coupling type, RPO and schedule attributes (local and remote) all use the 10.2.0
        // range.
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, COUPLING_TYPE_ATT, new McOperationFieldToCommandData(CREATE_COMMAND, COUPLING_TYPE_ATT, version_10_2, false,false));

        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, RPO_ATT,
                new McOperationFieldToCommandData(CREATE_COMMAND, RPO_ATT, version_10_2, false,false));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, REMOTE_RPO_ATT,
                new McOperationFieldToCommandData(CREATE_COMMAND, REMOTE_RPO_ATT, version_10_2, false,false));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, SCHEDULE_ATT,
                new McOperationFieldToCommandData(CREATE_COMMAND, SCHEDULE_ATT, version_10_2, false,false));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, REMOTE_SCHEDULE_ATT,
                new McOperationFieldToCommandData(CREATE_COMMAND, REMOTE_SCHEDULE_ATT, version_10_2, false,false));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, INIT_TYPE, new McOperationFieldToCommandData(CREATE_COMMAND, INIT_TYPE, version_10_0, false,false));
        // PART_OF_XMIRROR uses an 11.5.0 range, as TARGET_ATT does for delete, activate and
        // deactivate.
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.CREATE, PART_OF_XMIRROR, new McOperationFieldToCommandData(CREATE_COMMAND, PART_OF_XMIRROR,
                new VersionRange("11.5.0"), false,false));

        // Delete, activate and deactivate accept the primary volume only under "vol" and not under
        // "local_volume". They take a volume, a consistency group and, with an 11.5.0 range, a
        // target.
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.DELETE, VOLUME_ATT[1],
                new McOperationFieldToCommandData(DELETE_COMMAND, VOLUME_ATT[1]));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.DELETE, CG_ATT,
                new McOperationFieldToCommandData(DELETE_COMMAND, CG_ATT));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.DELETE, TARGET_ATT,
                new McOperationFieldToCommandData(DELETE_COMMAND, TARGET_ATT, new VersionRange("11.5.0"), false,false));
        // FORCE_ON_SLAVE is the only mapping given a null VersionRange, and it is registered for
        // DELETE only.
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.DELETE, FORCE_ON_SLAVE, new McOperationFieldToCommandData(DELETE_COMMAND, FORCE_ON_SLAVE, null, false,false));

        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.ACTIVATE, VOLUME_ATT[1],
                new McOperationFieldToCommandData(ACTIVATE_COMMAND, VOLUME_ATT[1]));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.ACTIVATE, CG_ATT,
                new McOperationFieldToCommandData(ACTIVATE_COMMAND, CG_ATT));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.ACTIVATE, TARGET_ATT,
                new McOperationFieldToCommandData(ACTIVATE_COMMAND, TARGET_ATT, new VersionRange("11.5.0"), false,false));

        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.DEACTIVATE, VOLUME_ATT[1],
                new McOperationFieldToCommandData(DEACTIVATE_COMMAND, VOLUME_ATT[1]));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.DEACTIVATE, CG_ATT,
                new McOperationFieldToCommandData(DEACTIVATE_COMMAND, CG_ATT));
        addCommandMapping(operation.getClass(), OperationsTypes.MirrorOperationType.DEACTIVATE, TARGET_ATT,
                new McOperationFieldToCommandData(DEACTIVATE_COMMAND, TARGET_ATT, new VersionRange("11.5.0"), false,false));
    }

    /**
     * Builds the full attribute map whatever the operation type is, so attributes with no mapping
     * for the current type are still present in it.
     */
    @Override
    public Map<String, String> getMcOperationAsMap(McMirrorOperation operation, String systemId) {

        // HashMap accepts null values, so a getter that returns null still produces an entry under
        // its key instead of leaving the key out.
        Map<String, String> operationAsMap = new HashMap<String, String>();
        operationAsMap.put(TARGET_ATT, operation.getSecondaryName());
        operationAsMap.put(VOLUME_ATT[0], operation.getPrimaryVolumeName());
        // The primary volume is stored under both names so that whichever alias a mapping uses
        // finds the same value.
        operationAsMap.put(VOLUME_ATT[1], operation.getPrimaryVolumeName());
        operationAsMap.put(CG_ATT, operation.getPrimaryCGName());
        operationAsMap.put(SLAVE_VOLUME_ATT[0], operation.getSecondaryVolumeName());
        // The secondary volume is copied under all three alias keys, for example
        // getSecondaryVolumeName() returning "v2" gives slaveName=v2, secondary=v2 and
        // slave_vol=v2.
        operationAsMap.put(SLAVE_VOLUME_ATT[1], operation.getSecondaryVolumeName());
        operationAsMap.put(SLAVE_VOLUME_ATT[2], operation.getSecondaryVolumeName());
        operationAsMap.put(REMOTE_CG_ATT, operation.getSecondaryCGName());
        operationAsMap.put(REMOTE_POOL_ATT, operation.getSecondaryPoolName());
        // One getter feeds both create-secondary aliases.
        operationAsMap.put(CREATE_SLAVE_ATT[0], operation.getCreateOnSlave());
        operationAsMap.put(CREATE_SLAVE_ATT[1], operation.getCreateOnSlave());
        operationAsMap.put(COUPLING_TYPE_ATT, operation.getMirrorCouplingType());
        operationAsMap.put(RPO_ATT, operation.getRPO());
        // The remote RPO takes its value from getRPO, so the local and remote RPO are always equal
        // here.
        operationAsMap.put(REMOTE_RPO_ATT, operation.getRPO());
        operationAsMap.put(SCHEDULE_ATT, operation.getSchedule());
        // Likewise, the remote schedule repeats getSchedule, so the local and remote schedule
        // never differ in this map.
        operationAsMap.put(REMOTE_SCHEDULE_ATT, operation.getSchedule());
        operationAsMap.put(INIT_TYPE, operation.getInitType());
        operationAsMap.put(FORCE_ON_SLAVE, operation.getForceOnSlave());
        operationAsMap.put(PART_OF_XMIRROR, operation.getPartOfXmirror());
        // The map holds one entry for each key put above, 19 in all, and the alias arrays account
        // for five of them.
        return operationAsMap;
    }
}
