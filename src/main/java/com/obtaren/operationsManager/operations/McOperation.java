/*
 * Base for operations that pair an operation type with string attributes taken from a property
 * map. initOperation walks the runtime class and each superclass, copies map values into every
 * field marked with Attribute, and only then calls doAdditionalInitTask so subclasses can derive
 * values from the filled fields. The user context is transient and is lost on serialization.
 */
package com.obtaren.operationsManager.operations;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public abstract class McOperation<T extends OperationType> implements Serializable
{
    
    private static final long serialVersionUID = 1L;
    
    private static final String END_CERTIFICATE = "-----END CERTIFICATE-----*";
    private static final String BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----*";

    private static final String INTERNAL_ATT = "internal";

    @Attribute(INTERNAL_ATT)
    protected String internal = null;

    private T operation;
    
    private transient Object userContext;


    public Object getUserContext() 
    {
        return userContext;
    }

    public void setUserContext(Object userContext) 
    {
        this.userContext = userContext;
    }

    public T getOperationType()
    {
        return operation;
    }
    
    public McOperation(T operation)
    {
        this.operation = operation;
    }
    
    public void initOperation(Map<String, Object> properties, String... extraData)
    {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) // this class's annotated fields too
        for (Field field :type.getDeclaredFields()) 
        {
            if(field.isAnnotationPresent(Attribute.class))
            {
                Attribute attrName = field.getAnnotation(Attribute.class);
                // A value such as "a~b~c" is a path: with a -> [{b -> [{c -> "x"}]}], "a" is read
                // from the top map, b holds a List so the loop below moves into that List's first
                // Map, c holds the String "x" and the field gets "x"; if the segments run out
                // first, innerMap becomes null and the field is left as it was.
                String[] key = attrName.value().split("~");
                if(properties.containsKey(key[0]))
                { 
                    // Any exception here, such as a single-segment key whose value is not a String
                    // (key[1] does not exist) or a value that is not a List of Maps, is swallowed
                    // and the field keeps its current value.
                    try
                    {
                        if(properties.get(key[0]) instanceof String)
                        {
                            field.set(this, properties.get(attrName.value()));
    
                        }
                        else
                        {
                            int i=1;
                            Map<String, Object> innerMap = null;
                            String innerKey = key[i];
                            innerMap =(Map)((List)properties.get(key[0])).get(0);
                            while(null!= innerMap&& !(innerMap.get(innerKey) instanceof String))
                            {
                                i++;
                                if(i<key.length)
                                {
                                    innerMap = (Map)((List)innerMap.get(innerKey)).get(0);
                                    innerKey = key[i];
                                }
                                else
                                {
                                    innerMap = null;
                                }
                            }
                            if(null != innerMap)
                                field.set(this, innerMap.get(innerKey));
                        }
                    }
                    catch(Exception e)
                    {
                        // fields that cannot be filled are skipped
                    }
                }
            }
        }
        // Runs outside the try, so an exception thrown by a subclass hook reaches the caller.
        doAdditionalInitTask();
    }
    
    /***
     * subclass overide this method to initialize inner derivative values
     */
    protected void doAdditionalInitTask()
    {}

    public void setOperationType(T type)
    {
        operation = type;
    }

    protected String getWrappedCertificate(String val)
    {
        // Null or empty input is returned unchanged, and input already starting with the begin
        // marker is not wrapped a second time.
        if(val!=null    && !val.isEmpty()
        && !val.startsWith(BEGIN_CERTIFICATE))
        {
            return BEGIN_CERTIFICATE + val + END_CERTIFICATE;
        }
        else
        {
            return val;
        }
    }

    public String getInternal()
    {
        return internal;
    }

    protected void setInternal(boolean internalFlag) {
        internal = internalFlag?"yes":null;        
    }

    public boolean isInternal() {
        // Any non-null value counts, including one copied from the "internal" key by
        // initOperation.
        return internal != null;
    }
}
