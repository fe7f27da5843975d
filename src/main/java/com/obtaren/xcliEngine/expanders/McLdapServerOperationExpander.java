/*
 * Lets the name-based expander lookup find a class for LDAP server operations; all behaviour comes
 * from McSimpleObjectOperationExpander.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.operationsManager.operations.McLdapServerOperation;

public class McLdapServerOperationExpander extends McSimpleObjectOperationExpander<McLdapServerOperation> {

	public McLdapServerOperationExpander(McLdapServerOperation operation,
			String systemId) {
		super(operation, systemId);
	}
}
