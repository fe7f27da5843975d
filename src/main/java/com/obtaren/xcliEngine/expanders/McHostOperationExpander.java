/*
 * Splits a host add or update that carries several kinds of change into separate single-purpose
 * host operations. canExpand decides whether a split is needed, and getDirectSubOperations builds
 * the pieces through McHostOperationFactory, each addressed by the host's current name. The base
 * expander then passes each piece back through expansion, where a piece holding one change is kept
 * as it is.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McHostOperation;
import com.obtaren.operationsManager.operations.McHostOperationFactory;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.LinkedList;
import java.util.List;

public class McHostOperationExpander extends McOperationExpander<McHostOperation> {

	public McHostOperationExpander(McHostOperation operation,String systemId) {
		super(operation,systemId);
	}

	@Override
	protected boolean canExpand(McHostOperation operation, String systemId) {
	    // An add or update that maps to a single command is left whole; only the combined cases
	    // are split.
	    return isComplexUpdate(operation) || isComplexCreate(operation);
	}

   /**
    * A create that also needs a separate type change.
    */
	private boolean isComplexCreate(McHostOperation operation) {
	    return operation.getOperationType().equals(OperationsTypes.HostOperationType.ADD) && isTypeUpdate(operation);
	}

   /**
    * An update that needs more than one sub-command.
    */
	private boolean isComplexUpdate(McHostOperation operation) {
	    return operation.getOperationType().equals(OperationsTypes.HostOperationType.UPDATE) && getUpdateSubCommandsCount(operation) > 1;
	}

	private int getUpdateSubCommandsCount(McHostOperation operation) {
	    // Counts the independent changes an update carries; for example, a new name plus a CHAP
	    // secret gives 1 + 1 + 0 = 2, so the update is split.
	    return (isRename(operation) ? 1 : 0) + (isSimpleUpdate(operation) ? 1 : 0) + (isTypeUpdate(operation) ? 1 : 0);
	}

	private boolean isTypeUpdate(McHostOperation operation) {
	    // A type given together with a cluster is not treated as a separate type change.
	    return operation.getType() != null && operation.getCluster() == null;
	}

	private boolean isSimpleUpdate(McHostOperation operation) {
	    // Either CHAP field alone is enough, since both travel in one update command.
	    return operation.getIscsiChapName() != null || operation.getIscsiChapSecret() != null;
	}

	private boolean isRename(McHostOperation operation) {
	    return operation.getNewName() != null;
	}

	@Override
	protected List<McOperation< ? >> getDirectSubOperations(McHostOperation operation, String systemId) throws Exception {
	    List<McOperation< ? >> operations = new LinkedList<McOperation< ? >>();
        // Operation types other than UPDATE and ADD yield an empty list.
        switch (operation.getOperationType()) {
            case UPDATE :
            	addUpdateOperations(operation, operations);
                break;
            case ADD :
            	addCreateOperations(operation, operations);
            default :
                break;
        } 
		return operations;
	}

	private void addCreateOperations(McHostOperation operation, List<McOperation< ? >> operations) {
		// The add carries the cluster, CHAP and domain settings in one command; only the type
		// needs a follow-up change.
		operations.add(McHostOperationFactory.add(operation.getName(), operation.getCluster(), operation.getIscsiChapName(), operation.getIscsiChapSecret(), null, operation.getDomain()));
		if (isTypeUpdate(operation)) {
			operations.add(McHostOperationFactory.changeType(operation.getName(), operation.getType()));
		}
	}

	private void addUpdateOperations(McHostOperation operation, List<McOperation< ? >> operations) {
		if (isSimpleUpdate(operation)) {
			operations.add(McHostOperationFactory.update(operation.getName(), operation.getIscsiChapName(), operation.getIscsiChapSecret()));
		}
		if (isTypeUpdate(operation)) {
			operations.add(McHostOperationFactory.changeType(operation.getName(), operation.getType()));
		}
		// The rename is added last because the preceding commands address the host by its current
		// name.
		if (isRename(operation)) {
			operations.add(McHostOperationFactory.rename(operation.getName(), operation.getNewName()));
		} 
	}
}
