/*
 * Holds a simple cluster operation's name, hosts and type, each tagged through @Attribute with the
 * matching attribute constant, plus untagged domains and new-name values.
 */
package com.obtaren.operationsManager.operations;

public class McClusterOperation extends McOperation<OperationsTypes.SimpleOperationType>
{
  private static final long serialVersionUID = 1L;
  /**
   * Attribute names used in the annotations below.
   */
  public static final String NAME_ATT = "name";
  public static final String TYPE_ATT = "type";
  public static final String HOSTS_ATT = "hosts";
  
  public McClusterOperation(OperationsTypes.SimpleOperationType operation)
  {
    super(operation);
  }
  
  @Attribute(NAME_ATT)
  protected String name = null;
  
  @Attribute(HOSTS_ATT)
  protected String hosts = null;
  
  @Attribute(TYPE_ATT)
  protected String type = null;
  
  /**
   * Unlike the fields above, this and newName carry no attribute name.
   */
  protected String domains = null;
  
  protected String newName = null;

  /**
   * Setters are protected, so only this package or subclasses can change values; getters are
   * public.
   */
  protected void setName(String name)
  {
    this.name = name;
  }

  protected void setHosts(String hosts)
  {
    this.hosts = hosts;
  }
  
  protected void setType(String type)
  {
    this.type = type;
  }
  
  protected void setNewName(String newName)
  {
    this.newName = newName;
  }
  
  protected void setDomains(String domains)
  {
    this.domains = domains;
  }

  public String getName()
  {
    return name;
  }

  public String getHosts()
  {
    return hosts;
  }

  public String getType()
  {
    return type;
  }

  public String getNewName()
  {
    return newName;
  }

  public String getDomains()
  {
    return domains;
  }
}
