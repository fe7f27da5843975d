/*
 * Translates a user group operation into xcli parameters. ADD goes to user_group_create and REMOVE
 * to user_group_delete, while UPDATE is registered against both user_group_update and
 * user_group_rename. getMcOperationAsMap supplies the values under the same keys the mappings
 * read. The domain mapping is the only one given a version range.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McUserGroupOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

/**
 * An operation builder for User Groups related commands
 */
public class McUserGroupOperationXcliBuilder 
							extends McSimpleObjectXcliBuilder<McUserGroupOperation>{

    /**
     * Each key is also the parameter name its mappings send.
     */
    private static final String NAME_SET_ATT = "user_group";
    private static final String ACCESS_ALL_ATT = "access_all";
    private static final String LDAP_ROLE_ATT = "ldap_role";
    //Rename
    private static final String NEW_NAME_ATT = "new_name";
    private static final String DOMAIN_ATT = "domain";

    private static final String CREATE_COMMAND = "user_group_create";
    private static final String RENAME_COMMAND = "user_group_rename";
    private static final String DELETE_COMMAND = "user_group_delete";
    private static final String UPDATE_COMMAND = "user_group_update";

    public McUserGroupOperationXcliBuilder(McUserGroupOperation operation, String systemId){
        super(operation, systemId);
    }

    /**
     * Fills five keys on each call. Null getter results are kept as null entries, because HashMap
     * permits them.
     */
    @Override
    public Map<String, String> getMcOperationAsMap(McUserGroupOperation op, String systemId) {
        Map<String, String> operationAsMap = new HashMap<>();

        operationAsMap.put(NAME_SET_ATT, op.getName());
        operationAsMap.put(NEW_NAME_ATT, op.getNewName());
        operationAsMap.put(ACCESS_ALL_ATT, op.getAccessAll());
        operationAsMap.put(LDAP_ROLE_ATT, op.getLdapRole());
        operationAsMap.put(DOMAIN_ATT, op.getDomain());
        
        return operationAsMap;
    }

	@Override
	protected void initCommandMapping(McUserGroupOperation operation, String systemId) {

		// Built from "11.5.0" and attached only to the domain mapping of create; every other
		// mapping here passes no range.
		VersionRange initial = new VersionRange("11.5.0");

    	//create user group
    	addCommandMapping(operation.getClass(), 
                OperationsTypes.SimpleOperationType.ADD, 
                NAME_SET_ATT, 
                new McOperationFieldToCommandData(CREATE_COMMAND, NAME_SET_ATT));
    	
    	addCommandMapping(operation.getClass(), 
                OperationsTypes.SimpleOperationType.ADD, 
                ACCESS_ALL_ATT, 
                new McOperationFieldToCommandData(CREATE_COMMAND, ACCESS_ALL_ATT));

    	addCommandMapping(operation.getClass(), 
                OperationsTypes.SimpleOperationType.ADD, 
                LDAP_ROLE_ATT, 
                new McOperationFieldToCommandData(CREATE_COMMAND, LDAP_ROLE_ATT));

    	// Domain on create carries the version range with both flags false, the opposite of the
    	// flags on the name mappings for update and rename.
    	addCommandMapping(operation.getClass(), 
                OperationsTypes.SimpleOperationType.ADD, 
                DOMAIN_ATT, 
                new McOperationFieldToCommandData(CREATE_COMMAND, DOMAIN_ATT,
                		initial,
                		false, false));
    	
    	// Deletion needs only the group name.
    	addCommandMapping(operation.getClass(),
    			OperationsTypes.SimpleOperationType.REMOVE,
    			NAME_SET_ATT,
    			new McOperationFieldToCommandData(DELETE_COMMAND, NAME_SET_ATT));
    	
    	// The name key identifies the group for update with both flags true. access_all and
    	// ldap_role are the values that update sends.
    	addCommandMapping(operation.getClass(),
    			OperationsTypes.SimpleOperationType.UPDATE,
    			NAME_SET_ATT,
    			new McOperationFieldToCommandData(UPDATE_COMMAND, NAME_SET_ATT, null, true, true));
    	
    	addCommandMapping(operation.getClass(),
    			OperationsTypes.SimpleOperationType.UPDATE,
    			ACCESS_ALL_ATT,
    			new McOperationFieldToCommandData(UPDATE_COMMAND, ACCESS_ALL_ATT));
    	
    	addCommandMapping(operation.getClass(),
    			OperationsTypes.SimpleOperationType.UPDATE,
    			LDAP_ROLE_ATT,
    			new McOperationFieldToCommandData(UPDATE_COMMAND, LDAP_ROLE_ATT));
    	
    	// The same name key is registered again for the rename command, so one UPDATE operation
    	// feeds both commands. new_name supplies the new group name.
    	addCommandMapping(operation.getClass(),
    			OperationsTypes.SimpleOperationType.UPDATE,
    			NAME_SET_ATT,
    			new McOperationFieldToCommandData(RENAME_COMMAND, NAME_SET_ATT, null, true, true));

    	addCommandMapping(operation.getClass(),
    			OperationsTypes.SimpleOperationType.UPDATE,
    			NEW_NAME_ATT,
    			new McOperationFieldToCommandData(RENAME_COMMAND, NEW_NAME_ATT));
	}
    
}
