/*
 * Holds a rules full-config action as a serializable object, typed by
 * RulesFullConfigOperationType. It adds a source system id and its own internal flag, which backs
 * the overridden base accessors.
 */
package com.obtaren.operationsManager.operations;

import com.obtaren.operationsManager.operations.OperationsTypes.RulesFullConfigOperationType;

public class McRulesFullConfigOperation extends McOperation<RulesFullConfigOperationType>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private field that stays false until setInternal is called.
	 */
	boolean internal;
	
	public McRulesFullConfigOperation(RulesFullConfigOperationType operation)
	{
		super(operation);
	}

	protected String sourceSystemId;

	public String getSourceSystemId() {
		return sourceSystemId;
	}

	/**
	 * The setter is protected, so only subclasses and this package can assign the id; the public
	 * API can only read it.
	 */
	protected void setSourceSystemId(String sourcrSystemId) {
		this.sourceSystemId = sourcrSystemId;
	}

	@Override
	protected void setInternal(boolean internal) {
		this.internal = internal;
		
	}

	@Override
	public boolean isInternal() {
		return internal;
	}
	
}
