/*
 * Holds one shared registry that maps each operation class, then each operation type, then each
 * field name, to the set of commands that field produces. addMappingData builds the nested maps on
 * demand. getOperationCommandData reads one class-and-type level, and
 * isCommandMappingInitializedForObject checks whether a class has any entry at all. All three
 * methods lock the same outer map object, so reads and writes from different threads do not
 * interleave inside it.
 */
package com.obtaren.xcliEngine;

import com.obtaren.operationsManager.operations.McOperation;
import com.obtaren.operationsManager.operations.OperationType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class McCommandMappingData
{
    /**
     * Created on the first getInstance call and then reused for the life of the class loader.
     */
    private static McCommandMappingData instance = null;
    
    /**
     * Levels are operation class, operation type, field name, then command data; the set keeps an
     * entry once by its equals and hashCode, so registering the same mapping twice stores one
     * copy.
     */
    private Map<Class<? extends McOperation>, Map<OperationType,Map<String, HashSet<McOperationFieldToCommandData>>>> commandsMapping;
    
    private McCommandMappingData()
    {
        commandsMapping = new HashMap<Class<? extends McOperation>, Map<OperationType,Map<String,HashSet<McOperationFieldToCommandData>>>>();
    }
    
    /**
     * Synchronized on the class so that two threads calling this for the first time cannot each
     * build their own instance.
     */
    public static synchronized McCommandMappingData getInstance()
    {
        if (instance == null)
            instance = new McCommandMappingData();
        
        return instance;
    }

    /**
     * Creates each missing level in order (class map, type map, field set) before adding, so the
     * chained get calls below never see a null.
     */
    public void addMappingData(Class<? extends McOperation> operationClass, OperationType operationType, String field, McOperationFieldToCommandData commandData) 
    {
        synchronized(commandsMapping)
        {
            if (!commandsMapping.containsKey(operationClass))
                commandsMapping.put(operationClass, new HashMap<OperationType,Map<String, HashSet<McOperationFieldToCommandData>>>());
            
            if (!commandsMapping.get(operationClass).containsKey(operationType))
                commandsMapping.get(operationClass).put(operationType, new HashMap<String, HashSet<McOperationFieldToCommandData>>());
            
            if (!commandsMapping.get(operationClass).get(operationType).containsKey(field))
                commandsMapping.get(operationClass).get(operationType).put(field, new HashSet<McOperationFieldToCommandData>());
           
            commandsMapping.get(operationClass).get(operationType).get(field).add(commandData);
        }
    }
    
    /**
     * Accepts any Class, not only operation subclasses; when both the class and the type are
     * present it returns the registry's own inner map, so changes to it show up in later lookups.
     */
    public Map<String, HashSet<McOperationFieldToCommandData>> getOperationCommandData(Class<?> clazz, OperationType operationType)
    {
        synchronized(commandsMapping)
        {
            if (commandsMapping.containsKey(clazz) && commandsMapping.get(clazz).containsKey(operationType))
                return commandsMapping.get(clazz).get(operationType);
            
            // The empty map is not stored, so adding to it registers nothing.
            return new HashMap<String, HashSet<McOperationFieldToCommandData>>();
        }
    }

    /**
     * True as soon as any mapping for the class was added, whatever its operation type.
     */
    public boolean isCommandMappingInitializedForObject(Class<? extends McOperation> clazz) 
    {
        synchronized(commandsMapping)
        {
            return commandsMapping != null && commandsMapping.containsKey(clazz);       
        }
    }
    
}
