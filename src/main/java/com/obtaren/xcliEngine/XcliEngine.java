/*
 * Turns operations into XCLI command strings for each system id, in two passes per system. First,
 * every operation is expanded by the expander McOperationExpander picks for it and that system.
 * Then each resulting atomic operation goes to the builder McOperationXcliBuilder picks, and the
 * builders' command lists are joined in order. The public overloads take either one operation list
 * for many systems or a list per system, and both return a map from system id to its commands. One
 * lazily created instance is shared through getInstance.
 */
package com.obtaren.xcliEngine;

import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.xcliEngine.expanders.McOperationExpander;
import com.obtaren.xcliEngine.xcliBuilders.McOperationXcliBuilder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class XcliEngine {

	Logger log = Logger.getLogger(XcliEngine.class); 
	
	private static XcliEngine instance = null;
	
	private XcliEngine() {
	}
	
	public static synchronized XcliEngine getInstance()
	{
		// The method is synchronized, so concurrent first calls cannot create two instances.
		if(instance==null) {
			instance = new XcliEngine();
		}
		return instance;
	}

	private List<String> getXcliCommands(List<McOperation<?>> operations, String systemId) throws Exception
	{
			List<String> commands = new LinkedList<String>();
			
			List<McOperation<?>> atomicOperations = new LinkedList<McOperation<?>>();
			for (McOperation<?> op : operations)
			{
				McOperationExpander expander = McOperationExpander.getExpander(op, systemId);
				
				atomicOperations.addAll(expander.expand(op, systemId));
			}
			
			try
			{
				for (McOperation<?> op : atomicOperations)
				{
					McOperationXcliBuilder builder = McOperationXcliBuilder.getXcliBuilder(op, systemId);
					
					// Atomic operations with no builder produce no commands and are skipped
					// without any log entry.
					if(builder != null) {
					  commands.addAll(builder.getXcliCommands(op, systemId));
					}
				}
				
			}
			catch(Exception e)
			{
			    log.error("Failed to create XCLI commands",e );
			    throw e;
			}
			
			return commands;
	}

	public Map<String, List<String>> getXcliCommands(List<McOperation<?>> operations,List<String> systemIds) throws Exception
	{
		try{
		    Map<String, List<String>> commandsBySystem = new HashMap<String, List<String>>();
		    
			for (String systemId : systemIds)
			{
			// A system id listed twice is computed again and replaces its earlier entry, since the
			// map holds one list per key.
			commandsBySystem.put(systemId,getXcliCommands(operations, systemId));
			}
			
			return commandsBySystem;
		}catch(Exception e){
			 log.error("Failed to create XCLI commands",e );
			 throw e;
		}
	}

	public Map<String, List<String>> getXcliCommands(Map<String, List<McOperation<?>>> operationsBySystem) throws Exception
 {
		try{	
		    Map<String, List<String>> commandsBySystem = new HashMap<String, List<String>>();
		    
			for (Map.Entry<String, List<McOperation<?>>> operationsForSystem : operationsBySystem.entrySet())
			{
				commandsBySystem.put(operationsForSystem.getKey(), getXcliCommands(operationsForSystem.getValue(), operationsForSystem.getKey()));
			}
			
			return commandsBySystem;
		}
		catch(Exception e)
		{
			 log.error("Failed to create XCLI commands",e );
			 throw e;
		}
	}
	
}
