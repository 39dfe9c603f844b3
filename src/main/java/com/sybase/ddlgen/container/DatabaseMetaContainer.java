package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;

import java.sql.SQLException;
import java.util.Vector;

/**
 * This class holds all information about possible databases
 *
 */
public class DatabaseMetaContainer extends DDLBaseContainer {

  /**
   * Constructs the Database Metacontainer.
   *
   * @param parent The parent container of this Container. (DDLGen).
   */
  public DatabaseMetaContainer(DDLBaseContainer parent) {
    super();
    _parent = parent;
  }

  /**
   * Constructs the Database Metacontainer.
   */
  public DatabaseMetaContainer() {
    super();
  }
  /**
   * List of strings
   */
  private String DATABASES_OF_LOGIN_QUERY = (String)(SQLResourceBundle.getSQLBundle("").getObject("DATABASES_OF_LOGIN_QUERY"));

  /**
   * Opens the Metacontainer according to the parameterset.
   *
   * @param conn The ASConnection.
   */
  public void open(ASConnection conn) {

    // May be null. parseDatabasesName then falls back to the default database.
    String objName = DDLGlobalParameters.getObjectName();

    /*
     * Parse the object name (cat.arg.arg)
     */
    Vector dbInfoSet = null;

    // dbInfoSet is filled only without a parent; the loop below skips a null set.
    if (_parent == null)
      dbInfoSet = parseDatabasesName(objName, conn);

    /*
     * loop through the dataset and open all found databases.
     */
    for (int i = 0; dbInfoSet != null && i < dbInfoSet.size(); i++) {
      // Passing this gives the child the DatabaseMetaContainer parent whose thread pool its
      // addChildren uses.
      DatabaseContainer child =
        new DatabaseContainer((String[]) dbInfoSet.elementAt(i), (DDLBaseContainer) this);

      // A free pool thread opens the child. Otherwise it opens synchronously, before the next row.
      DDLThread thread = _threadPool.getFreeThread();
      if(thread != null)
        thread.setContainer(child);
      else
        child.open(conn);


      _children.addElement(child);
    }
    generateDDLs();
  }

  /**
   * Parses a name and return all results.
   *
   * @param objName The name.
   * @param conn The Connection to Adaptive Server.
   *
   * @return Returns a Vector with sybsystemsdatabases-rows (String[]).
   */
  public Vector parseDatabasesName(String objName, ASConnection conn) {

    Vector retVector = new Vector();

    // if no object specified, use the default database
    if (objName == null)
      objName = super.getDefaultDatabaseName(conn);

    ASResultSet rs = null;

    try {
      rs = new ASResultSet(conn);

      String[] qryArgs = new String[2];
      // Argument order must match the query: database name first, then login name.
      qryArgs[0] = objName; // the database name
      qryArgs[1] = DDLGlobalParameters.getUserName(); // user name
      rs.open(ASQueryParser.parseQuery(DATABASES_OF_LOGIN_QUERY, qryArgs));

      while (rs.getNextRow())
        retVector.addElement(rs.getColumnsAsArray());
    }
    catch (SQLException e) {
      new DDLBaseException("CONNECTION_FAILED_ERROR", e.getMessage(), 2);
      // Null on connection failure. After any other exception, the rows read so far are kept.
      return null;
    }
    catch (Exception e) {
      new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
    }

    // no data was found, report an error
    if (retVector.size() == 0) {
      // An empty result is an error only without a parent, and then null is returned.
      if (_parent == null) {
        new DDLBaseException("DATABASE_NOT_FOUND_ERROR", objName, 2);
        return null;
      }
    }

    return retVector;
  }

}
