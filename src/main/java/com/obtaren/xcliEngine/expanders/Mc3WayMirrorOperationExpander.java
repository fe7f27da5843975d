/*
 * Breaks a three-way mirror operation into the ordered operations one system must run, with
 * halt-execution markers placed between them. canExpand admits create and disband always, and the
 * two standby types only when a standby mirror operation is attached; getDirectSubOperations
 * dispatches on the same type. Create and disband results depend on whether systemId is the
 * master, the smaster or neither, and neither gives an empty list. The standby types produce the
 * same list for any system.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.Mc3WayMirrorOperation;
import com.obtaren.operationsManager.operations.Mc3WayMirrorOperationFactory;
import com.obtaren.operationsManager.operations.McMirrorOperation;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McSpecialOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;

import java.util.ArrayList;
import java.util.List;

public class Mc3WayMirrorOperationExpander extends McOperationExpander<Mc3WayMirrorOperation> {

	public Mc3WayMirrorOperationExpander(Mc3WayMirrorOperation operation, String systemId) {
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(Mc3WayMirrorOperation operation, String systemId) {
		switch (operation.getOperationType()) {
			case CREATE:
			case DISBAND:
				return true;
			case ADD_STANDBY:
				return operation.getStandbyMirrorOperation() != null;
			case DEFINE_WITH_STANDBY :
				return operation.getStandbyMirrorOperation() != null;
			default:
				return false;
		}
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(Mc3WayMirrorOperation operation, String systemId) throws Exception {
		
		switch (operation.getOperationType())
		{
		case CREATE:
			return getCreateOperations(operation, systemId);
		case DISBAND:
			return getDisbandOperations(operation, systemId);
		case ADD_STANDBY:
			return getAddStandbyOperations(operation, systemId);	
		case DEFINE_WITH_STANDBY:
			return getAddStandbyOperations(operation, systemId);
				
		default:
			break;
		}
		
		// Reached for any type canExpand rejects, so the result here is null rather than an empty
		// list.
		return null;
	}
	
	
	protected List<McOperation<?>> getCreateOperations(Mc3WayMirrorOperation operation, String systemId) throws Exception {
		List<McOperation<?>> operations = new ArrayList<McOperation<?>>();
		// getMasterId must be non-null, while the smaster test below is written from systemId and
		// tolerates a null smaster id. On the master with both combined and standby present, the
		// order is combined mirror, halt, halt, then define of the xmirror; with only a standby it
		// is halt, define; with neither it is just define.
		if(operation.getMasterId().equals(systemId)) {
			if(operation.getCombinedMirrorOperation()!=null) {
				operations.add(operation.getCombinedMirrorOperation());
				if( operation.getStandbyMirrorOperation() != null ) {
					operations.add(new McSpecialOperation(OperationsTypes.SpecialOperationType.HALT_EXECUTION));
				}
			}
			if( operation.getStandbyMirrorOperation() != null ) {
				operations.add(new McSpecialOperation(OperationsTypes.SpecialOperationType.HALT_EXECUTION));
			}
			operations.add(Mc3WayMirrorOperationFactory.define(operation.getXmirrorName(),
															   operation.getMasterVolume(), 
															   operation.getSmasterName(), 
															   operation.getSlaveName()));
		}
		else if(systemId.equals(operation.getSmasterId())) {
			// On the smaster with both operations present, the order is halt, standby mirror,
			// halt; with only a combined operation it is a single halt, and with only a standby it
			// is just the standby mirror.
			if(operation.getCombinedMirrorOperation()!=null) {
				operations.add(new McSpecialOperation(OperationsTypes.SpecialOperationType.HALT_EXECUTION));
			}
			if(operation.getStandbyMirrorOperation()!=null) {
				operations.add(operation.getStandbyMirrorOperation());
				if(operation.getCombinedMirrorOperation() != null) {
					operations.add(new McSpecialOperation(OperationsTypes.SpecialOperationType.HALT_EXECUTION));
				}
			}
		}
		return operations;
	}

	private List<McOperation<?>> getDisbandOperations(Mc3WayMirrorOperation operation, String systemId) {
		List<McOperation<?>> operations = new ArrayList<McOperation<?>>();
		
		if(operation.getMasterId().equals(systemId)) {
			// The master always deletes the xmirror first, ahead of any mirror operations, and
			// only adds mirrors whose primary is the master, each preceded by a halt marker.
			operations.add(Mc3WayMirrorOperationFactory.delete(operation.getXmirrorName(),false));
			// The combined and standby operations must be McMirrorOperation instances or these
			// casts throw ClassCastException; a null passes the cast and is skipped by the check
			// below.
			McMirrorOperation mirrorOperation = (McMirrorOperation)operation.getCombinedMirrorOperation();
			if(mirrorOperation!=null && mirrorOperation.getPrimaryId().equals(operation.getMasterId())) {
				operations.add(new McSpecialOperation(OperationsTypes.SpecialOperationType.HALT_EXECUTION));
				operations.add(mirrorOperation);
			}
			mirrorOperation = (McMirrorOperation)operation.getStandbyMirrorOperation();
			if(mirrorOperation!=null && mirrorOperation.getPrimaryId().equals(operation.getMasterId())) {
				operations.add(new McSpecialOperation(OperationsTypes.SpecialOperationType.HALT_EXECUTION));
				operations.add(mirrorOperation);
			}
		}
		else if(systemId.equals(operation.getSmasterId())) {
			// The smaster emits no delete and adds only mirrors whose primary id equals the
			// smaster id. A mirror is therefore added on whichever of the two systems is its
			// primary, and on neither if its primary is some other system.
			McMirrorOperation mirrorOperation = (McMirrorOperation)operation.getCombinedMirrorOperation();
			if(mirrorOperation!=null && mirrorOperation.getPrimaryId().equals(operation.getSmasterId())) {
				operations.add(new McSpecialOperation(OperationsTypes.SpecialOperationType.HALT_EXECUTION));
				operations.add(mirrorOperation);
			}
			mirrorOperation = (McMirrorOperation)operation.getStandbyMirrorOperation();
			if(mirrorOperation!=null && mirrorOperation.getPrimaryId().equals(operation.getSmasterId())) {
				operations.add(new McSpecialOperation(OperationsTypes.SpecialOperationType.HALT_EXECUTION));
				operations.add(mirrorOperation);
			}
		}
		
		return operations;
	}

	protected List<McOperation<?>> getAddStandbyOperations(Mc3WayMirrorOperation operation, String systemId) throws Exception {
		List<McOperation<?>> operations = new ArrayList<McOperation<?>>();
		
		// The standby operation must be a McMirrorOperation or the cast throws; systemId is never
		// consulted, so every system gets the same three operations: halt, standby mirror,
		// register.
		McMirrorOperation mirrorOperation = (McMirrorOperation)operation.getStandbyMirrorOperation();
		
		operations.add(new McSpecialOperation(OperationsTypes.SpecialOperationType.HALT_EXECUTION));
		operations.add(mirrorOperation);
		// the operation is shared by every system it is expanded for: register the standby mirror through a copy without it
		Mc3WayMirrorOperation registerOperation = Mc3WayMirrorOperationFactory.addStandByMirror(operation.getSmasterId(), operation.getXmirrorName(), operation.getSlaveName(), null);
		// Copying the type keeps the register operation as ADD_STANDBY or DEFINE_WITH_STANDBY;
		// because its standby is null, canExpand in this class returns false for it.
		registerOperation.setOperationType(operation.getOperationType());
		operations.add(registerOperation);
		
		
		return operations;
	}
	
}
