/*
 * An operation typed by OperationsTypes.SpecialOperationType that adds no fields, so the type
 * passed to McOperation is its whole content.
 */
package com.obtaren.operationsManager.operations;

public class McSpecialOperation extends McOperation<OperationsTypes.SpecialOperationType> {

	private static final long serialVersionUID = 1L;

	public McSpecialOperation(OperationsTypes.SpecialOperationType operation) {
		super(operation);
	}
}
