/*
 * Gives mirror operations the expander class the name-based lookup expects, inheriting all
 * behaviour from McSimpleObjectOperationExpander.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McMirrorOperation;

public class McMirrorOperationExpander extends McSimpleObjectOperationExpander<McMirrorOperation> {

	public McMirrorOperationExpander(McMirrorOperation operation, String systemId) {
		super(operation, systemId);
	}
}
