/*
 * Carries the parameters of one consistency-group operation, a name, pool and volume that stay
 * null until set, together with the operation type passed to the superclass constructor.
 */
package com.obtaren.operationsManager.operations;

public class McConsistencyGroupOperation extends McOperation<OperationsTypes.ConsistencyGroupOperationType>{

	private static final long serialVersionUID = 1L;
	
	private String name = null;
	private String pool = null;
	private String volume = null;
	
	public McConsistencyGroupOperation(OperationsTypes.ConsistencyGroupOperationType operation) {
		super(operation);
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getPool() {
		return pool;
	}
	
	public void setPool(String pool) {
		this.pool = pool;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}
	
}
