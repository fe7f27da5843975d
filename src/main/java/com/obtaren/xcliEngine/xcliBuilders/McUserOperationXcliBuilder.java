/*
 * Translates a user operation into xcli parameters. initCommandMapping registers, for each
 * UserOperationType, which command and parameter each map key feeds. ADD touches user_define and
 * user_group_add_user, and UPDATE touches user_update, user_rename and user_group_add_user. REMOVE
 * uses user_delete, and REMOVE_FROM_GROUP uses user_group_remove_user. getMcOperationAsMap fills
 * the keys once. Several keys feed more than one command, and the password key feeds two
 * parameters.
 */
package com.obtaren.xcliEngine.xcliBuilders;

import com.obtaren.operationsManager.operations.McUserOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.McOperationFieldToCommandData;

import java.util.HashMap;
import java.util.Map;

/**
 * An operation builder for User related commands
 */
public class McUserOperationXcliBuilder 
				extends McOperationXcliBuilder<McUserOperation>{

	/**
	 * Keys match parameter names, with two exceptions. password_verify has no map entry of its
	 * own, and category is filled from the role getter.
	 */
	private static final String NAME_SET_ATT = "user";
	private static final String NEW_NAME_ATT = "new_name";
	private static final String PASSWORD_ATT = "password";
	private static final String PASSWORD_VERIFY_ATT = "password_verify";
	private static final String EMAIL_ATT = "email_address";
	private static final String AREA_CODE_ATT = "area_code";
	private static final String PHONE_ATT = "number";
	private static final String USER_GROUP_ATT = "user_group";
	private static final String CATEGORY_ATT = "category";
	private static final String DOMAIN_ATT = "domain";

	private static final String ADD_COMMAND = "user_define";
	private static final String DELETE_COMMAND = "user_delete";
	private static final String EDIT_COMMAND = "user_update";
	private static final String ADD_TO_GROUP_COMMAND = "user_group_add_user";
	protected static final String REMOVE_FROM_GROUP_COMMAND = "user_group_remove_user";
	private static final String RENAME_COMMAND = "user_rename";

	public McUserOperationXcliBuilder(McUserOperation operation, String systemId){
		super(operation, systemId);
	}

	/**
	 * Builds a fresh map on each call. The password is put only once, and both the password and
	 * password_verify parameters are later read from this single entry.
	 */
	@Override
	public Map<String, String> getMcOperationAsMap(McUserOperation op, String systemId) {
		Map<String, String> operationAsMap = new HashMap<>();

		operationAsMap.put(NAME_SET_ATT, op.getName());
		operationAsMap.put(NEW_NAME_ATT, op.getNewName());
		operationAsMap.put(PASSWORD_ATT, op.getPassword());
		operationAsMap.put(EMAIL_ATT, op.getEmail());
		operationAsMap.put(AREA_CODE_ATT, op.getAreaCode());
		operationAsMap.put(PHONE_ATT, op.getPhone());
		operationAsMap.put(USER_GROUP_ATT, op.getGroup());
		// The role value is stored under category, the parameter name that user_define and
		// user_update use for it.
		operationAsMap.put(CATEGORY_ATT, op.getRole());
		operationAsMap.put(DOMAIN_ATT, op.getDomain());

		return operationAsMap;
	}

	@Override
	protected void initCommandMapping(McUserOperation operation, String systemId) {
		// Used only by the domain mapping of ADD; all other mappings pass no range.
		VersionRange initial = new VersionRange("11.5.0");

		//create user
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.ADD,
				NAME_SET_ATT,
				new McOperationFieldToCommandData(ADD_COMMAND, NAME_SET_ATT));

		addCommandMapping(operation.getClass(), 
				OperationsTypes.UserOperationType.ADD, 
				PASSWORD_ATT, 
				new McOperationFieldToCommandData(ADD_COMMAND, PASSWORD_ATT));

		// Same password key but a different parameter, so the one password value is also sent as
		// password_verify.
		addCommandMapping(operation.getClass(), 
				OperationsTypes.UserOperationType.ADD, 
				PASSWORD_ATT, 
				new McOperationFieldToCommandData(ADD_COMMAND, PASSWORD_VERIFY_ATT));

		addCommandMapping(operation.getClass(), 
				OperationsTypes.UserOperationType.ADD, 
				EMAIL_ATT, 
				new McOperationFieldToCommandData(ADD_COMMAND, EMAIL_ATT));

		addCommandMapping(operation.getClass(), 
				OperationsTypes.UserOperationType.ADD, 
				AREA_CODE_ATT, 
				new McOperationFieldToCommandData(ADD_COMMAND, AREA_CODE_ATT));
		
		addCommandMapping(operation.getClass(), 
				OperationsTypes.UserOperationType.ADD, 
				PHONE_ATT, 
				new McOperationFieldToCommandData(ADD_COMMAND, PHONE_ATT));
		
		addCommandMapping(operation.getClass(), 
				OperationsTypes.UserOperationType.ADD, 
				CATEGORY_ATT, 
				new McOperationFieldToCommandData(ADD_COMMAND, CATEGORY_ATT));
		
		// Group membership on ADD goes through the separate user_group_add_user command. That
		// command takes the group from user_group and the user name from the name key with both
		// flags true.
		addCommandMapping(operation.getClass(), 
				OperationsTypes.UserOperationType.ADD, 
				USER_GROUP_ATT, 
				new McOperationFieldToCommandData(ADD_TO_GROUP_COMMAND, USER_GROUP_ATT));
		
		addCommandMapping(operation.getClass(), 
				OperationsTypes.UserOperationType.ADD, 
				NAME_SET_ATT, 
				new McOperationFieldToCommandData(ADD_TO_GROUP_COMMAND, NAME_SET_ATT, null, true, true));
		
		// Domain carries the version range with both flags false, unlike the name mappings that
		// pass true, true.
		addCommandMapping(operation.getClass(), 
                OperationsTypes.UserOperationType.ADD, 
                DOMAIN_ATT, 
                new McOperationFieldToCommandData(ADD_COMMAND, DOMAIN_ATT,
                		initial,
                		false, false));
		
		// Deletion needs only the user name.
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.REMOVE,
				NAME_SET_ATT,
				new McOperationFieldToCommandData(DELETE_COMMAND, NAME_SET_ATT));

		// UPDATE registers the name key for user_update, user_rename and user_group_add_user, each
		// with both flags true, so one update can feed three commands.
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				NAME_SET_ATT,
				new McOperationFieldToCommandData(EDIT_COMMAND, NAME_SET_ATT, null, true, true));
		
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				PASSWORD_ATT,
				new McOperationFieldToCommandData(EDIT_COMMAND, PASSWORD_ATT));
		
		// As on ADD, password_verify is fed from the password key.
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				PASSWORD_ATT,
				new McOperationFieldToCommandData(EDIT_COMMAND, PASSWORD_VERIFY_ATT));
		
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				EMAIL_ATT,
				new McOperationFieldToCommandData(EDIT_COMMAND, EMAIL_ATT));
		
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				AREA_CODE_ATT,
				new McOperationFieldToCommandData(EDIT_COMMAND, AREA_CODE_ATT));
		
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				PHONE_ATT,
				new McOperationFieldToCommandData(EDIT_COMMAND, PHONE_ATT));
		
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				CATEGORY_ATT,
				new McOperationFieldToCommandData(EDIT_COMMAND, CATEGORY_ATT));
		
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				NAME_SET_ATT,
				new McOperationFieldToCommandData(RENAME_COMMAND, NAME_SET_ATT, null, true, true));

		// new_name goes only to the rename command.
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				NEW_NAME_ATT,
				new McOperationFieldToCommandData(RENAME_COMMAND, NEW_NAME_ATT));
		
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				NAME_SET_ATT,
				new McOperationFieldToCommandData(ADD_TO_GROUP_COMMAND, NAME_SET_ATT, null, true, true));
		
		// user_group on UPDATE feeds only the add-to-group command, which reuses the name mapping
		// registered just above.
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.UPDATE,
				USER_GROUP_ATT,
				new McOperationFieldToCommandData(ADD_TO_GROUP_COMMAND, USER_GROUP_ATT));
		
		// Removal from a group is its own operation type rather than part of UPDATE. It needs the
		// user name with both flags true and the group name from user_group.
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.REMOVE_FROM_GROUP,
				NAME_SET_ATT,
				new McOperationFieldToCommandData(REMOVE_FROM_GROUP_COMMAND, NAME_SET_ATT, null, true, true));
		
		addCommandMapping(operation.getClass(),
				OperationsTypes.UserOperationType.REMOVE_FROM_GROUP,
				USER_GROUP_ATT,
				new McOperationFieldToCommandData(REMOVE_FROM_GROUP_COMMAND, USER_GROUP_ATT));
	}
}
