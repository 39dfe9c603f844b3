package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;

/**
 * This class holds every server-level object container of the server
 *
 */
public class ServerContainer extends DDLBaseContainer {

  /**
   * Constructs the Server container.
   */
  public ServerContainer() {
    super();
  }

  /**
   * Opens the server: its children list every object of their kind, as they do under any parent.
   *
   * @param conn The ASConnection.
   */
  public void open(ASConnection conn) {

    // conn is not used. The six children are each loaded through _threadPool in addChildren, and
    // generateDDL runs only after all of them are in _children.
    addChildren();
    generateDDL();
  }

  /**
   * Adds all sortof server object containers to the child list.
   */
  private void addChildren() {

    // database devices
    DDLBaseContainer container = new DatabaseDeviceContainer(this);
    // Children are kept in the order added: database devices, dump devices, caches, remote
    // servers, roles, engine groups.
    container.setType("DBD");
    // Each child gets its type before load and is added only after load returns, so every entry in
    // _children is typed and loaded.
    container.load(_threadPool);
    _children.addElement(container);

    // dump devices
    container = new DumpDeviceContainer(this);
    container.setType("DPD");
    container.load(_threadPool);
    _children.addElement(container);

    // caches
    container = new CacheContainer(this);
    container.setType("C");
    container.load(_threadPool);
    _children.addElement(container);

    // remote servers
    container = new RemoteServerContainer(this);
    container.setType("RS");
    container.load(_threadPool);
    _children.addElement(container);

    // roles
    container = new RoleContainer(this);
    container.setType("RO");
    container.load(_threadPool);
    _children.addElement(container);

    // engine groups
    container = new EngineGroupContainer(this);
    container.setType("EG");
    container.load(_threadPool);
    _children.addElement(container);
  }
}
