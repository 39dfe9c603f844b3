package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.EngineGroupItem;

import java.sql.SQLException;

/**
 * This class holds a collection of Engine Group objects
 *
 */
public class EngineGroupContainer extends DDLBaseContainer {

  /**
   * Constructs the engine group container.
   *
   * @param parent The parent container of this Container. (DDLGen).
   */
  public EngineGroupContainer(DDLBaseContainer parent) {
    super();
    _parent = parent;
  }

  /**
   * Constructs the engine group container.
   */
  public EngineGroupContainer() {
    super();
  }

  /**
   * List of strings
   */
  private String ENGINEGROUP_QUERY = (String)(SQLResourceBundle.getSQLBundle("").getObject("ENGINEGROUP_QUERY"));

  /**
   * Opens the model according to the parameterset.
   *
   * @param conn The ASConnection.
   */
  public void open(ASConnection conn) {

    ASResultSet rs = null;
    EngineGroupItem item = null;
    String[] root = null;

    try {
      rs = new ASResultSet(conn);
      root = new String[1];
      // Without a parent the named engine group is queried. Under a parent, '%' is passed as the
      // pattern.
      root[0] = _parent == null ? DDLGlobalParameters.getObjectName() : "%";
      rs.open(ASQueryParser.parseQuery(ENGINEGROUP_QUERY,root));

    }
    catch (SQLException e) {
      new DDLBaseException("ENGINEGROUP_NOTFOUND_ERROR",
      e.getMessage(),root[0], 2);
    }
    catch (Exception e) {
      new DDLBaseException("INTERNAL_ERROR", e.getMessage(),  1);
    }

    /*
     * get the engine groups
     */
    try {
      while (rs.getNextRow()) {
        String[] line = rs.getColumnsAsArray();

        item = new EngineGroupItem(line, this);
        // A free pool thread opens the item. Otherwise it is opened synchronously.
        DDLThread thread = _threadPool.getFreeThread();
        if (thread != null) {
          thread.setItem(item);
        }
        else {
          item.open(conn);
        }
        _children.addElement(item);
      }

      if (rs != null) {
        rs.close();
      }

    }
    catch (SQLException e) {
      new DDLBaseException("INTERNAL_ERROR", e.getMessage(),  2);
    }
    catch (Exception e) {
      new DDLBaseException("INTERNAL_ERROR", e.getMessage(),  1);
    }

    rs = null;
    generateDDL();
    // An empty DDL string after generation is reported as no engine group found when there is no
    // parent.
    if (_parent == null && _ddlString.equals("")) {
      new DDLBaseException("ENGINEGROUP_NOTFOUND_ERROR", " ", 2);
    }

  }
}
