/*
 * Expands an xcg snap group operation for one system into an ordered list of local sub-operations,
 * one or two per consistency group (CG). getDirectSubOperations picks a builder by operation type.
 * Each builder reads CSCG_CG or CSSG_SG rows through the McExecutorPool execution service,
 * resolves CG ids and snapshot group descriptors to names, and appends operations made by the
 * static factory methods. A local snapshot group is tied to its cross snap group by a descriptor
 * string: create and duplicate set a fresh descriptor on each new group, and lookups skip groups
 * without one. When a create or overwrite request needs I/O paused, the builders instead emit
 * per-CG pauses, a HALT_EXECUTION marker and a copy of the request with pausing turned off.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McSpecialOperation;
import com.obtaren.operationsManager.operations.McXcgSnapGroupOperation;
import com.obtaren.operationsManager.operations.McXcgSnapGroupOperationFactory;
import com.obtaren.operationsManager.operations.OperationsTypes.SpecialOperationType;
import com.obtaren.operationsManager.operations.OperationsTypes.XcgSnapGroupOperationType;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This expander class manages the split of McXcgSnapGroupOperation initial operation type into smaller operations in
 * order to complete the request
 */
public class McXcgSnapGroupOperationExpander extends McOperationExpander<McXcgSnapGroupOperation> {

    /**
     * Object type passed to getObjectNameById when turning a CG id from a persistent row into its
     * name.
     */
    private static final String CG_OBJECT_TYPE = "CONSISTENCY_GROUP";
    private static final String SNAP_GROUP_OBJECT_TYPE = "SNAPSHOT_GROUP";
    /**
     * A one-element list, so getObjects fetches only snapshot groups; the result is then read
     * under SNAP_GROUP_OBJECT_TYPE.
     */
    private static final List<String> SNAPSHOT_GROUP_OBJECT_TYPE_LIST = Arrays.asList(SNAP_GROUP_OBJECT_TYPE);
    /**
     * Key in each snapshot group's data that holds the descriptor written by SG_SET_DESCRIPTOR
     * sub-operations; its value is matched against the sg_id column of CSSG_SG.
     */
    private final static String SNAP_GROUP_DESCRIPTOR = "snap_group_descriptor";
    public final static String SNAP_GROUP_AUTO_NAME_PART = ".snap_group.";
    /**
     * Upper bound on the length of every name returned by createSnapGroupName.
     */
    private static final int MAX_NAME_LENGTH = 63;
    /**
     * Persistent table whose rows link a cscg_id to a member cg_id for one system, filtered by the
     * columns below.
     */
    private static final String CSCG_CG_TABLE = "CSCG_CG";
    /**
     * Persistent table whose rows link a cssg_id to a cg_id and a local snap group descriptor
     * (sg_id) for one system.
     */
    private static final String CSSG_SG_TABLE = "CSSG_SG";
    private static final String NAME_COLUMN = "name";
    private static final String CSCG_CG_TABLE_CSCG_ID_COLUMN = "cscg_id";
    private static final String CSCG_CG_TABLE_CG_ID_COLUMN = "cg_id";
    private static final String CSCG_CG_TABLE_SYSTEM = "system";
    private static final String CSSG_SG_TABLE_SG_ID = "sg_id";
    private static final String CSSG_SG_TABLE_CG_ID = "cg_id";
    private static final String CSSG_SG_TABLE_SYSTEM = "system";
    private static final String CSSG_SG_TABLE_CSSG_ID = "cssg_id";

    public McXcgSnapGroupOperationExpander(McXcgSnapGroupOperation op, String systemId) {
        super(op, systemId);
    }

    /**
     * Expansion depends only on the operation type; the systemId argument is passed along but not
     * consulted.
     */
    @Override
    protected boolean canExpand(McXcgSnapGroupOperation op, String systemId) {

        return isComplexSGCreate(op, systemId);

    }

    /**
     * True for the nine top-level types that getDirectSubOperations handles; local sub-operation
     * types such as CG_IO_PAUSE return false.
     */
    private boolean isComplexSGCreate(McXcgSnapGroupOperation op, String systemId) {

        switch (op.getOperationType()) {
        case CREATE_XCG_SNAP_GROUP:
        case RENAME_XCG_SNAP_GROUP:
        case DUPLICATE_XCG_SNAP_GROUP:
        case OVERWRITE_XCG_SNAP_GROUP:
        case DELETE_XCG_SNAP_GROUP:
        case DISBAND_XCG_SNAP_GROUP:
        case RESTORE_XCG:
        case CHANGE_DELETE_PRIORITY:
        case CHANGE_LOCK_STATUS_XCG_SNAP_GROUP:
            return true;
        default:
            return false;
        }
    }

    /**
     * Returns a new list that each builder appends to in order; a type that reaches the default
     * branch yields an empty list.
     */
    @Override
    protected List<McOperation<?>> getDirectSubOperations(McXcgSnapGroupOperation op, String systemId) throws Exception {

        List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
        switch (op.getOperationType()) {
        case CREATE_XCG_SNAP_GROUP:
            addCreateOperations(op, operations, systemId);
            break;
        case RENAME_XCG_SNAP_GROUP:
            addRenameOperations(op, operations, systemId);
            break;
        case DUPLICATE_XCG_SNAP_GROUP:
            addDuplicateOperations(op, operations, systemId);
            break;
        case OVERWRITE_XCG_SNAP_GROUP:
            addOverwriteOperations(op, operations, systemId);
            break;
        case DELETE_XCG_SNAP_GROUP:
            // Delete and disband share one builder; the boolean picks which local sub-operation is
            // emitted for each snap group.
            addDeleteOperations(op, operations, systemId, false);
            break;
        case DISBAND_XCG_SNAP_GROUP:
            addDeleteOperations(op, operations, systemId, true);
            break;
        case RESTORE_XCG:
            addRestoreOperations(op, operations, systemId);
            break;
        case CHANGE_DELETE_PRIORITY:
            addChangePriorityOperations(op, operations, systemId);
            break;
        case CHANGE_LOCK_STATUS_XCG_SNAP_GROUP:
            addLockOperations(op, operations, systemId);
            break;
        default:
            break;
        }
        return operations;

    }

    /**
     * Emits one CHANGE_LOCAL_DELETE_PRIORITY per local snap group of the cross snap group, all
     * carrying the request's priority.
     */
    private void addChangePriorityOperations(McXcgSnapGroupOperation op, List<McOperation<?>> operations, String systemId) throws Exception {
        List<String> localSnapGroupNames = getLocalSnapGroupNames(op.getCrossSnapGroupId(), systemId, op.getUserContext());
        for (String localSgName : localSnapGroupNames) {
            operations.add(changeDelPriorityForLocalSnapGroup(localSgName, op.getDeletionPriority(), op.getUserContext()));
        }
    }

    /**
     * For each CG, duplicates its local snap group under a name built from the new cross snap
     * group name; order follows HashMap iteration, so it is not fixed.
     */
    private void addDuplicateOperations(McXcgSnapGroupOperation op, List<McOperation<?>> operations, String systemId) throws Exception {
        Map<String, String> cGsToLocalSnapGroupNames = getCGsToLocalSnapGroupNames(op.getCrossSnapGroupId(), systemId, op.getUserContext());
        for (String cgName : cGsToLocalSnapGroupNames.keySet()) {
            String localSgName = cGsToLocalSnapGroupNames.get(cgName);
            String duplicatedSgName = createSnapGroupName(cgName, op.getCrossSnapGroupName());
            operations.add(duplicateLocalSnapGroupForCG(localSgName, duplicatedSgName, op.getUserContext()));
            // The copy gets a fresh time-based descriptor right after its duplicate step, which is
            // what lets later lookups find it again.
            operations.add(setDescriptorForSG(createUniqueIdForSnapGroup(duplicatedSgName), duplicatedSgName, op.getUserContext()));
        }
    }

    /**
     * Builds creation steps for every CG of the xcg, in sorted CG-name order.
     */
    private void addCreateOperations(McXcgSnapGroupOperation op, List<McOperation<?>> operations, String systemId) throws Exception {
        Long xcgId = op.getXcgId();
        List<String> cgNamesList = getSortedLocalCgs(xcgId, systemId, op.getUserContext());
        // Pausing branch: no snap groups are created here, only the pauses and a re-queued
        // request.
        if (op.isNeedToPauseIOonCG()) {
            if (cgNamesList != null) {
                // add pause operation for each involved CG
                for (String cgName : cgNamesList) {
                    operations.add(pauseIOonCG(cgName, op.getUserContext()));
                }
            }
            // Placed after all pause operations and before the re-queued create, so the pauses
            // come first in the list.
            operations.add(new McSpecialOperation(SpecialOperationType.HALT_EXECUTION));
            McXcgSnapGroupOperation createXcgSnapGroup = McXcgSnapGroupOperationFactory.createXcgSnapGroupWithDeletePriority(xcgId,
                    op.getDeletionPriority(), op.getCrossSnapGroupName());
            // The copy has pausing turned off, so if it is expanded again it takes the non-pausing
            // branch below.
            createXcgSnapGroup.setNeedToPauseIOonCG(false);
            createXcgSnapGroup.setUserContext(op.getUserContext());
            operations.add(createXcgSnapGroup);

        } else {
            // Starts at the CG count and grows by one per CG, so each create sub-operation carries
            // a distinct value.
            int resultsBackToFindTokenId = cgNamesList.size();
            if (cgNamesList != null) {
                for (String cgName : cgNamesList) {
                    String newSgName = createSnapGroupName(cgName, op.getCrossSnapGroupName());
                    // Each CG gets a create followed immediately by a descriptor set on the same
                    // new name.
                    operations.add(createLocalSnapGroupForCG(cgName, newSgName, op.getDeletionPriority(),
                            resultsBackToFindTokenId, op.getUserContext()));
                    operations.add(setDescriptorForSG(createUniqueIdForSnapGroup(newSgName), newSgName, op.getUserContext()));
                    // Example: with CGs "a" and "b" the create for "a" carries 2 and the create
                    // for "b" carries 3.
                    resultsBackToFindTokenId++;
                }
            }
        }
    }

    /**
     * Renames each CG's local snap group to the name derived from the new cross snap group name;
     * one operation per map entry.
     */
    private void addRenameOperations(McXcgSnapGroupOperation op, List<McOperation<?>> operations, String systemId) throws Exception {
        Map<String, String> cGsToLocalSnapGroupNames = getCGsToLocalSnapGroupNames(op.getCrossSnapGroupId(), systemId, op.getUserContext());
        for (String cgName : cGsToLocalSnapGroupNames.keySet()) {
            String localSgName = cGsToLocalSnapGroupNames.get(cgName);
            String newSgName = createSnapGroupName(cgName, op.getCrossSnapGroupName());
            operations.add(renameLocalSnapGroupForCG(localSgName, newSgName, op.getUserContext()));
        }
    }

    /**
     * Mixes the name's hash with System.nanoTime, so two calls with the same name usually differ;
     * the result is the decimal text of the absolute value.
     */
    private static String createUniqueIdForSnapGroup(String sgName) {
        long uniqueId = sgName.hashCode() ^ System.nanoTime();
        return Long.toString(Math.abs(uniqueId));
    }

    /**
     * Sorts in place by natural String order, giving a stable CG order for the create and
     * overwrite sub-operations.
     */
    private List<String> getSortedLocalCgs(Long xcgId, String systemId, Object userContext) throws Exception {
        List<String> cgNamesList = getLocalCGNames(xcgId, systemId, userContext);
        Collections.sort(cgNamesList);
        return cgNamesList;
    }

    /**
     * Mirrors addCreateOperations: either pause, halt and re-queue, or one overwrite plus one
     * resume per CG.
     */
    private void addOverwriteOperations(McXcgSnapGroupOperation op, List<McOperation<?>> operations, String systemId) throws Exception {
        List<String> cgNamesList = getSortedLocalCgs(op.getXcgId(), systemId, op.getUserContext());
        if (op.isNeedToPauseIOonCG()) {
            for (String cgName : cgNamesList) {
                operations.add(pauseIOonCG(cgName, op.getUserContext()));
            }
            operations.add(new McSpecialOperation(SpecialOperationType.HALT_EXECUTION));
            // The re-queued copy keeps the target cross snap group id and priority, with pausing
            // off.
            McXcgSnapGroupOperation createXcgSnapGroup = McXcgSnapGroupOperationFactory.overwriteXcgSnapGroup(op.getXcgId(),
                    op.getCrossSnapGroupId(), op.getDeletionPriority());
            createXcgSnapGroup.setNeedToPauseIOonCG(false);
            createXcgSnapGroup.setUserContext(op.getUserContext());
            operations.add(createXcgSnapGroup);

        } else {
            // Incremented before each resume, so with two CGs the resumes carry 3 and 4.
            int resultsBackToFindTokenId = cgNamesList.size();
            Map<String, String> cGsToLocalSnapGroupNames = getCGsToLocalSnapGroupNames(op.getCrossSnapGroupId(), systemId, op.getUserContext());
            for (String cgName : cgNamesList) {
                // Returns null when the cross snap group has no row for this CG.
                String snapGroupToOverwriteName = cGsToLocalSnapGroupNames.get(cgName);
                operations.add(overwriteLocalSnapGroupForCG(cgName, snapGroupToOverwriteName, op.getUserContext()));
                resultsBackToFindTokenId++;
                operations.add(resumeIOonCG(resultsBackToFindTokenId, op.getUserContext()));
            }
        }
    }

    /**
     * One delete or disband per local snap group, in CSSG_SG row order.
     */
    private void addDeleteOperations(McXcgSnapGroupOperation op, List<McOperation<?>> operations, String systemId, boolean isDisband)
            throws Exception {
        List<String> localSnapGroupNames = getLocalSnapGroupNames(op.getCrossSnapGroupId(), systemId, op.getUserContext());
        for (String localSgName : localSnapGroupNames) {
            if (isDisband) {
                operations.add(disbandLocalSnapGroupForCG(localSgName, op.getUserContext()));
            } else {
                operations.add(deleteLocalSnapGroupForCG(localSgName, op.getUserContext()));
            }
        }
    }

    /**
     * One RESTORE_LOCAL_CG per local snap group found for the cross snap group.
     */
    private void addRestoreOperations(McXcgSnapGroupOperation op, List<McOperation<?>> operations, String systemId) throws Exception {
        List<String> localSnapGroupNames = getLocalSnapGroupNames(op.getCrossSnapGroupId(), systemId, op.getUserContext());
        for (String localSgName : localSnapGroupNames) {
            operations.add(restoreLocalSnapGroupForCG(localSgName, op.getUserContext()));
        }
    }

    /**
     * One lock or unlock per local snap group, chosen by the request's lock status.
     */
    private void addLockOperations(McXcgSnapGroupOperation op, List<McOperation<?>> operations, String systemId) throws Exception {
        List<String> localSnapGroupNames = getLocalSnapGroupNames(op.getCrossSnapGroupId(), systemId, op.getUserContext());
        for (String localSgName : localSnapGroupNames) {
            operations.add(changeLockStatusForLocalSnapGroup(localSgName, op.isLockStatus(), op.getUserContext()));
        }
    }

    /*
     * Sub operations creation methods
     */

    private static McXcgSnapGroupOperation pauseIOonCG(String cgName, Object userContext) {
        // Pause step for a single CG, identified by name.
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.CG_IO_PAUSE);
        op.setCgName(cgName);
        op.setUserContext(userContext);
        return op;
    }

    /**
     * Resume step carries only the token count, no CG name.
     */
    private static McXcgSnapGroupOperation resumeIOonCG(Integer resultsBackToFindTokenId, Object userContext) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.CG_IO_RESUME);
        op.setResultsBackToFindTokenId(resultsBackToFindTokenId);
        op.setUserContext(userContext);
        return op;
    }

    /**
     * Writes the descriptor onto the named snap group, so getSnapshotGroupsNamesByIds can map it
     * back.
     */
    private static McXcgSnapGroupOperation setDescriptorForSG(String descriptor, String sgName, Object userContext) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.SG_SET_DESCRIPTOR);
        op.setSnapGroupName(sgName);
        op.setSgDescriptor(descriptor);
        op.setUserContext(userContext);
        return op;
    }

    /**
     * Carries both the CG and the new snap group name plus the priority and token count from the
     * caller.
     */
    private static McXcgSnapGroupOperation createLocalSnapGroupForCG(String cgName, String sgNewName, Integer deletionPriority,
            Integer resultsBackToFindTokenId, Object userContext) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.CREATE_LOCAL_CG_SNAP_GROUP);
        op.setCgName(cgName);
        op.setSnapGroupName(sgNewName);
        op.setDeletionPriority(deletionPriority);
        op.setResultsBackToFindTokenId(resultsBackToFindTokenId);
        op.setUserContext(userContext);
        return op;
    }

    /**
     * Normally cssgName + "." + cgName; over MAX_NAME_LENGTH the CG name is dropped and a
     * time-based id is appended to a possibly shortened cssgName.
     */
    public static String createSnapGroupName(String cgName, String cssgName) {
        String name = cssgName + "." + cgName;
        // Example: a 50-char cssgName and 20-char cgName give 71 chars, so the long-name path
        // runs.
        if (name.length() > MAX_NAME_LENGTH) {
            // we have potential conflict use long name, calculate unique id for this name to avoid name conflict
            String uniqueId = createUniqueIdForSnapGroup(name);
            // Caps the id at half the limit, 31 characters.
            if (uniqueId.length() > MAX_NAME_LENGTH / 2) {
                uniqueId = uniqueId.substring(0, MAX_NAME_LENGTH / 2);
            }
            // now we will build the name from the pieces
            int charsRemainForPrefix = MAX_NAME_LENGTH - uniqueId.length();
            String prefix = cssgName;
            // lets have some room for the separator
            int charsToRemoveFromPrefix = prefix.length() + 1 - charsRemainForPrefix;
            if (charsToRemoveFromPrefix > 0) {
                prefix = prefix.substring(0, prefix.length() - charsToRemoveFromPrefix);
            }
            // Example result: 44 + 1 + 18 = 63 characters, exactly at the limit; a short cssgName
            // is kept whole.
            name = prefix + "." + uniqueId;
        }
        return name;
    }

    /**
     * Targets the CG and its existing local snap group by name.
     */
    private static McXcgSnapGroupOperation overwriteLocalSnapGroupForCG(String cgName, String snapGroupToOverwrite, Object userContext) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.OVERWRITE_LOCAL_CG_SNAP_GROUP);
        op.setCgName(cgName);
        op.setSnapGroupName(snapGroupToOverwrite);
        op.setUserContext(userContext);
        return op;
    }

    private static McXcgSnapGroupOperation duplicateLocalSnapGroupForCG(String snapGroupToDuplicate, String sgNewName, Object userContext) {
        // Source name goes in snapGroupName and the copy's name in newSnapGroupName.
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.DUPLICATE_LOCAL_CG_SNAP_GROUP);
        op.setSnapGroupName(snapGroupToDuplicate);
        op.setNewSnapGroupName(sgNewName);
        op.setUserContext(userContext);
        return op;
    }

    private static McXcgSnapGroupOperation renameLocalSnapGroupForCG(String snapGroupToRename, String sgNewName, Object userContext) {
        // Same field layout as duplicate: old name, then new name.
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.RENAME_LOCAL_CG_SNAP_GROUP);
        op.setSnapGroupName(snapGroupToRename);
        op.setNewSnapGroupName(sgNewName);
        op.setUserContext(userContext);
        return op;
    }

    private static McXcgSnapGroupOperation restoreLocalSnapGroupForCG(String snapGroupName, Object userContext) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.RESTORE_LOCAL_CG);
        op.setSnapGroupName(snapGroupName);
        op.setUserContext(userContext);
        return op;
    }

    private static McXcgSnapGroupOperation deleteLocalSnapGroupForCG(String snapGroupToDelete, Object userContext) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.DELETE_LOCAL_CG_SNAP_GROUP);
        op.setSnapGroupName(snapGroupToDelete);
        op.setUserContext(userContext);
        return op;
    }

    private static McXcgSnapGroupOperation disbandLocalSnapGroupForCG(String snapGroupToDisband, Object userContext) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.DISBAND_LOCAL_CG_SNAP_GROUP);
        op.setSnapGroupName(snapGroupToDisband);
        op.setUserContext(userContext);
        return op;
    }

    private static McOperation<?> changeDelPriorityForLocalSnapGroup(String snapGroupName, Integer deletionPriority, Object userContext) {
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(XcgSnapGroupOperationType.CHANGE_LOCAL_DELETE_PRIORITY);
        op.setSnapGroupName(snapGroupName);
        op.setDeletionPriority(deletionPriority);
        op.setUserContext(userContext);
        return op;
    }

    private static McOperation<?> changeLockStatusForLocalSnapGroup(String snapGroupName, boolean isLocked, Object userContext) {
        // The operation type and the lockStatus field are both taken from isLocked.
        McXcgSnapGroupOperation op = new McXcgSnapGroupOperation(
                isLocked ? XcgSnapGroupOperationType.LOCK_SNAP_GROUP : XcgSnapGroupOperationType.UNLOCK_SNAP_GROUP);
        op.setSnapGroupName(snapGroupName);
        op.setLockStatus(isLocked);
        op.setUserContext(userContext);
        return op;
    }

    /*
     * Persistency access methods
     */

    private List<String> getLocalSnapGroupNames(Long cssgId, String systemId, Object userContext) throws Exception {
        // Returns local snap group names for the cross snap group in CSSG_SG row order.
        List<String> snapGroupsNames = new LinkedList<>();
        // Table rows are keyed by the persistent system id, not the systemId argument.
        String persistentSysId = McExecutorPool.getInstance().getExecutionService().getSystemPersistentId(systemId);
        Map<String, Object> condValues = new HashMap<>();
        condValues.put(CSSG_SG_TABLE_CSSG_ID, cssgId);
        condValues.put(CSSG_SG_TABLE_SYSTEM, persistentSysId);
        // Built before reading rows so each row's sg_id can be mapped to a live snap group name.
        Map<String, String> sgIdToNameMap = getSnapshotGroupsNamesByIds(systemId, userContext);
        List<Map<String, Object>> persistentObjects = McExecutorPool.getInstance().getExecutionService().getPersistentObjects(CSSG_SG_TABLE,
                condValues);
        for (Map<String, Object> map : persistentObjects) {
            String sgId = map.get(CSSG_SG_TABLE_SG_ID).toString();
            // A row whose sg_id matches no descriptor adds null to the list.
            snapGroupsNames.add(sgIdToNameMap.get(sgId));
        }
        return snapGroupsNames;

    }

    /**
     * Maps each descriptor to the snap group name, for the live snapshot groups on the system.
     */
    private Map<String, String> getSnapshotGroupsNamesByIds(String systemId, Object userContext) throws Exception {
        Map<String, List<Map<String, Object>>> objects = McExecutorPool.getInstance().getExecutionService().getObjects(userContext, systemId,
                SNAPSHOT_GROUP_OBJECT_TYPE_LIST);
        List<Map<String, Object>> snapGroups = objects.get(SNAP_GROUP_OBJECT_TYPE);
        Map<String, String> snapGroupsIdsToNames = new HashMap<>();
        for (Map<String, Object> sgData : snapGroups) {
            Object descriptor = sgData.get(SNAP_GROUP_DESCRIPTOR);
            // Empty or missing descriptors are skipped, so only groups tagged by descriptor are
            // reachable.
            if (descriptor != null && !descriptor.toString().isEmpty()) { // keep only snap groups that have a descriptor
                                                                          // set by us
                snapGroupsIdsToNames.put(descriptor.toString(), sgData.get(NAME_COLUMN).toString());
            }
        }

        return snapGroupsIdsToNames;
    }

    /**
     * Builds CG name to local snap group name for one cross snap group.
     */
    private Map<String, String> getCGsToLocalSnapGroupNames(Long cssgId, String systemId, Object userContext) throws Exception {
        Map<String, String> cgsToSnapGroupsNames = new HashMap<>();
        String persistentSysId = McExecutorPool.getInstance().getExecutionService().getSystemPersistentId(systemId);
        Map<String, Object> condValues = new HashMap<>();
        condValues.put(CSSG_SG_TABLE_CSSG_ID, cssgId);
        condValues.put(CSSG_SG_TABLE_SYSTEM, persistentSysId);
        List<Map<String, Object>> persistentObjects = McExecutorPool.getInstance().getExecutionService().getPersistentObjects(CSSG_SG_TABLE,
                condValues);
        for (Map<String, Object> map : persistentObjects) {
            String cgId = map.get(CSSG_SG_TABLE_CG_ID).toString();
            // One name lookup call per row.
            String cgName = McExecutorPool.getInstance().getExecutionService().getObjectNameById(userContext, systemId, CG_OBJECT_TYPE, cgId);
            // Writes the resolved CG name back into the row map under "name" so the second loop
            // can read it.
            map.put(NAME_COLUMN, cgName);
        }
        Map<String, String> sgIdToNameMap = getSnapshotGroupsNamesByIds(systemId, userContext);
        for (Map<String, Object> map : persistentObjects) {
            String sgId = map.get(CSSG_SG_TABLE_SG_ID).toString();
            // If two rows resolve to the same CG name, the later row's snap group replaces the
            // earlier one.
            cgsToSnapGroupsNames.put(map.get(NAME_COLUMN).toString(), sgIdToNameMap.get(sgId));
        }

        return cgsToSnapGroupsNames;
    }

    /**
     * Lists the CG names linked to the xcg on this system, one name lookup per CSCG_CG row,
     * unsorted.
     */
    private List<String> getLocalCGNames(Long xcgId, String systemId, Object userContext) throws Exception {
        List<String> cgNames = new LinkedList<>();
        String persistentSysId = McExecutorPool.getInstance().getExecutionService().getSystemPersistentId(systemId);
        Map<String, Object> condValues = new HashMap<>();
        condValues.put(CSCG_CG_TABLE_CSCG_ID_COLUMN, xcgId);
        condValues.put(CSCG_CG_TABLE_SYSTEM, persistentSysId);
        List<Map<String, Object>> persistentObjects = McExecutorPool.getInstance().getExecutionService().getPersistentObjects(CSCG_CG_TABLE,
                condValues);
        for (Map<String, Object> map : persistentObjects) {
            String cgId = map.get(CSCG_CG_TABLE_CG_ID_COLUMN).toString();
            cgNames.add(
                    McExecutorPool.getInstance().getExecutionService().getObjectNameById(userContext, systemId, CG_OBJECT_TYPE, cgId));
        }
        return cgNames;
    }

}
