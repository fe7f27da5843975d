/*
 * Holds the fields of one host operation, all null until set. The setters are protected, so only
 * subclasses and classes in this package can fill the fields, while the getters are public for
 * readers. McHostOperationXcliBuilder reads every getter into a map keyed by XCLI attribute names,
 * so a field left null reaches that map as a null value.
 */
package com.obtaren.operationsManager.operations;

public class McHostOperation extends McOperation<OperationsTypes.HostOperationType>
{
  private static final long serialVersionUID = 1L;

  public McHostOperation(OperationsTypes.HostOperationType operation)
  {
    super(operation);
  }

  protected String name = null;

  protected String cluster = null;

  /**
   * The builder maps this to the iscsi_chap_name key, which is registered for host_define and
   * host_update.
   */
  protected String iscsiChapName = null;

  protected String iscsiChapSecret = null;

  protected String type = null;

  /**
   * The builder maps this to the new_name key, which is registered only for host_rename.
   */
  protected String newName = null;

  protected String domain = null;

  /**
   * The builder sends this under iscsi_name for the iSCSI port types, and sends fcPort under
   * fcaddress for the FC ones.
   */
  protected String iscsiPort = null;

  protected String fcPort = null;

  /**
   * The builder sends this under the map key, which is registered only for cluster_add_host.
   */
  protected String mapSource = null;

  protected void setName(String name)
  {
    this.name = name;
  }

  protected void setCluster(String cluster)
  {
    this.cluster = cluster;
  }

  protected void setIscsiChapName(String iscsiChapName)
  {
    this.iscsiChapName = iscsiChapName;
  }

  protected void setIscsiChapSecret(String iscsiChapSecret)
  {
    this.iscsiChapSecret = iscsiChapSecret;
  }

  protected void setType(String type)
  {
    this.type = type;
  }

  protected void setNewName(String newName)
  {
    this.newName = newName;
  }

  protected void setDomain(String domain)
  {
    this.domain = domain;
  }

  protected void setIscsiPort(String iscsiPort)
  {
    this.iscsiPort = iscsiPort;
  }

  protected void setFcPort(String fcPort)
  {
    this.fcPort = fcPort;
  }

  protected void setMapSource(String mapSource)
  {
    this.mapSource = mapSource;
  }

  public String getName()
  {
    return name;
  }

  public String getCluster()
  {
    return cluster;
  }

  public String getIscsiChapName()
  {
    return iscsiChapName;
  }

  public String getIscsiChapSecret()
  {
    return iscsiChapSecret;
  }

  public String getType()
  {
    return type;
  }

  public String getNewName()
  {
    return newName;
  }

  public String getDomain()
  {
    return domain;
  }

  public String getIscsiPort()
  {
    return iscsiPort;
  }

  public String getFcPort()
  {
    return fcPort;
  }

  public String getMapSource()
  {
    return mapSource;
  }
}
