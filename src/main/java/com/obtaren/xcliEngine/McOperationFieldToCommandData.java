/*
 * Describes how one operation field turns into a command: the command name, the attribute to set,
 * the version range it applies to, whether an empty value is used, and whether other parameters
 * are required. Equality and hashing cover all five values, so equal mappings collapse to one
 * entry in the registry's sets.
 */
package com.obtaren.xcliEngine;

import com.obtaren.xcliEngine.xcliBuilders.VersionRange;

public class McOperationFieldToCommandData 
{
	private String cmd;
	private String commandAttribute;
	private VersionRange versionRange;
	private boolean useEmptyValue;
	/**
	 * Records whether the command needs other parameters besides this field.
	 */
	private boolean isRequiresOtherParams;
	
	/**
	 * The isMandatory argument is stored as useEmptyValue.
	 */
	public McOperationFieldToCommandData(String cmd, String commandAttribute, VersionRange versionRange, boolean isMandatory, boolean isRequiresOtherParams) 
	{
		this.cmd=cmd;
		this.commandAttribute=commandAttribute;
		// A null range becomes a default VersionRange, so getVersionRange returns non-null for
		// objects built here.
		this.versionRange=versionRange == null ? new VersionRange():versionRange;
		this.useEmptyValue=isMandatory;
		this.isRequiresOtherParams = isRequiresOtherParams;
	}
	
	/**
	 * Short form with a default version range, useEmptyValue set to true and isRequiresOtherParams
	 * set to false.
	 */
	public McOperationFieldToCommandData(String cmd, String commandAttribute) 
	{
		this(cmd, commandAttribute, null, true, false);
	}
	

	public VersionRange getVersionRange() 
	{
		return versionRange;
	}
	
	public String getCommand() 
	{
		return cmd;
	}

	public boolean useEmptyValue() 
	{
		return useEmptyValue;
	}

	public String getCommandAttribute() 
	{
		return commandAttribute;
	}
    
	public boolean isRequiresOtherParams() {
		return isRequiresOtherParams;
	}
	
	/**
	 * Folds all five fields with multiplier 31, mapping booleans to 1231 for true and 1237 for
	 * false, so objects that are equal by equals hash alike.
	 */
	@Override
	public int hashCode()
	{	
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cmd == null) ? 0 : cmd.hashCode());
		result = prime * result + ((commandAttribute == null) ? 0 : commandAttribute.hashCode());
		result = prime * result + (useEmptyValue ? 1231 : 1237);
		result = prime * result + (isRequiresOtherParams ? 1231 : 1237);
		result = prime * result + ((versionRange == null) ? 0 : versionRange.hashCode());
		return result;
	}

	/**
	 * Uses instanceof, so a subclass instance can be equal to this one. String fields are compared
	 * null-safely, and the range is compared through VersionRange.equals.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		
		if (obj == null)
			return false;
		
		if (!(obj instanceof McOperationFieldToCommandData))
			return false;
		
		McOperationFieldToCommandData other = (McOperationFieldToCommandData) obj;
		if (cmd == null)
		{
			if (other.cmd != null)
				return false;
		} 
		else if (!cmd.equals(other.cmd))
			return false;
		
		if (commandAttribute == null)
		{
			if (other.commandAttribute != null)
				return false;
		}
		else if (!commandAttribute.equals(other.commandAttribute)) 
			return false;
		
		if (useEmptyValue != other.useEmptyValue)
			return false;
		
		if (isRequiresOtherParams != other.isRequiresOtherParams)
		{
			return false;
		}
		
		if (versionRange == null)
		{
			if (other.versionRange != null) 
				return false;
		} 
		else if (!versionRange.equals(other.versionRange)) 
			return false;
		
		return true;
	}
	
}
