/*
 * Expands a VPD COPY operation into one UPDATE sub-operation for each VPD attribute fetched from
 * the source system. Through McExecutorPool's execution service, it reads the source system's
 * VPD_CONFIG objects and the target system's version. It then turns each fetched map into an
 * UPDATE operation and keeps it only if the attribute name is on a static allow-list. Entries on
 * that list may also carry a VersionRange that the target version must fall within. Copying onto
 * the source system itself produces no sub-operations.
 */
package com.obtaren.xcliEngine.expanders;

import com.obtaren.jobsManager.McExecutorPool;
import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.McVpdOperation;
import com.obtaren.operationsManager.operations.OperationsTypes;
import com.obtaren.xcliEngine.xcliBuilders.VersionRange;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class McVpdOperationExpander extends McOperationExpander<McVpdOperation> 
{
	/**
	 * Object type requested from the source system; the same key is used to pick the configuration
	 * list out of the returned map.
	 */
	private final static String VPD_CONFIG = "VPD_CONFIG";
	private static class VPDAttributes 
	{
		/**
		 * Maps each allowed attribute name to an optional version range, and a null value means
		 * the attribute is allowed on any version.
		 */
		private HashMap<String, VersionRange> attribs = new HashMap<>();

		public void add(String attName) 
		{
			attribs.put(attName, null);
		}

		public void add(String attName, VersionRange versionRange) 
		{
			attribs.put(attName, versionRange);
		}

		/**
		 * An unknown name is rejected. A known name is accepted when it has no range or the target
		 * version is null; otherwise the range decides. For example, "site.name" is always
		 * accepted, while "site.telephone_number" depends on the target version.
		 */
		public boolean isAttributeAcceptable(String attName, String targetSystemVersion) 
		{
			if (attribs.containsKey(attName)) 
			{
				VersionRange attVersionRange = attribs.get(attName);
				if (attVersionRange != null && targetSystemVersion != null) 
				{
					return attVersionRange.isVersionInRange(targetSystemVersion);
				} 
				else 
				{
					return true;
				}
			} 
			else 
			{
				return false;
			}
		}
	}

	/**
	 * Shared by all instances and filled once by the static block below; only
	 * isAttributeAcceptable reads it afterwards.
	 */
	private static final VPDAttributes validAttributes = new VPDAttributes();
	static 
	{
		validAttributes.add("customer.name");
		validAttributes.add("customer.primary_contact.name");
		validAttributes.add("customer.primary_contact.office_phone");
		validAttributes.add("customer.primary_contact.mobile_phone");
		validAttributes.add("customer.primary_contact.email");
		validAttributes.add("customer.primary_contact.calling_hours");
		validAttributes.add("customer.primary_contact.time_zone");

		validAttributes.add("customer.secondary_contact.name");
		validAttributes.add("customer.secondary_contact.office_phone");
		validAttributes.add("customer.secondary_contact.mobile_phone");
		validAttributes.add("customer.secondary_contact.email");
		validAttributes.add("customer.secondary_contact.calling_hours");
		validAttributes.add("customer.secondary_contact.time_zone");

		validAttributes.add("site.name");
		validAttributes.add("site.street_address");
		validAttributes.add("site.building_location");
		validAttributes.add("site.city");
		validAttributes.add("site.state");
		validAttributes.add("site.postal_code");
		validAttributes.add("site.country");
		// The only entry with a VersionRange, so it is the only attribute whose acceptance depends
		// on the target system version.
		validAttributes.add("site.telephone_number", new VersionRange("11.4.0"));

		validAttributes.add("main_ibm_contact.name");
		validAttributes.add("main_ibm_contact.office_phone");
		validAttributes.add("main_ibm_contact.mobile_phone");
		validAttributes.add("main_ibm_contact.email");
		validAttributes.add("main_ibm_contact.calling_hours");
		validAttributes.add("main_ibm_contact.time_zone");

		validAttributes.add("remote_support.modem_phone_number");
		validAttributes.add("remote_support.primary_ibm_ip");
		validAttributes.add("remote_support.secondary_ibm_ip");
		validAttributes.add("remote_support.vpn_ip_1");
		validAttributes.add("remote_support.vpn_ip_2");
		validAttributes.add("remote_support.customer_contact.name");
		validAttributes.add("remote_support.customer_contact.office_phone");
		validAttributes.add("remote_support.customer_contact.mobile_phone");
		validAttributes.add("remote_support.customer_contact.email");
		validAttributes.add("remote_support.customer_contact.calling_hours");
		validAttributes.add("remote_support.customer_contact.time_zone");
		validAttributes.add("remote_support.special_instructions");
	}

	public McVpdOperationExpander(McVpdOperation operation, String systemId) 
	{
		super(operation, systemId);
	}

	@Override
	protected boolean canExpand(McVpdOperation operation, String systemId) 
	{
		return operation.getOperationType().equals(OperationsTypes.VpdOperationType.COPY);
	}

	@Override
	protected List<McOperation<?>> getDirectSubOperations(McVpdOperation operation, String systemId)
			throws Exception 
	{
		List<McOperation<?>> operations = new LinkedList<McOperation<?>>();
		// When the target is the source system, there is nothing to copy and an empty list is
		// returned before any remote call.
		if (systemId.equals(operation.getSourceSystemId())) 
		{
			return operations;
		}
		if (canExpand(operation, systemId)) 
		{
			List<String> objectTypes = new LinkedList<String>();
			objectTypes.add(VPD_CONFIG);
			// Fetches only the VPD_CONFIG type from the source system, using the caller's user
			// context.
			Map<String, List<Map<String, Object>>> sourceObjectsByType = McExecutorPool
						.getInstance().getExecutionService()
							.getObjects(operation.getUserContext(), operation.getSourceSystemId(), objectTypes);
			List<Map<String, Object>> vpdConfiguration = sourceObjectsByType.get(VPD_CONFIG);
			// The target system's version is fetched once and reused for every attribute check in
			// the loop below.
			String targetVersion = McExecutorPool.getInstance()
										.getExecutionService().getSystemVersion(systemId);
			for (Map<String, Object> vpdObject : vpdConfiguration) 
			{
				McVpdOperation tempOperation = new McVpdOperation(
						OperationsTypes.VpdOperationType.UPDATE);
				// Each fetched map fills a fresh UPDATE operation, and its name is then used as
				// the attribute key for the allow-list check.
				tempOperation.initOperation(vpdObject);
				// Attributes that are unknown or out of version range for the target are silently
				// dropped instead of failing the whole copy.
				if (validAttributes.isAttributeAcceptable(
						tempOperation.getName(), targetVersion)) 
				{
					operations.add(tempOperation);
				}
			}
		}
		return operations;
	}

}
