package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.ExecutionClassItem;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class holds a collection of Execution Class objects and the bindings of objects to them
 *
 */
public class ExecutionClassContainer extends DDLBaseContainer {

  /**
   * Constructs the execution class container.
   */
  public ExecutionClassContainer() {
    super();
    // sqlInit must run before open, because every query and keyword field stays null until it
    // does.
    sqlInit();
  }

  /**
   * Columns of a row of the execution class query: object name, login of the scope, login of
   * the object, object type, class name or, for a class, its properties.
   */
  private final int OBJECT_NAME = 0;
  private final int SCOPE_LOGIN = 1;
  private final int OBJECT_LOGIN = 2;
  private final int OBJECT_TYPE = 3;
  private final int CLASS_NAME = 4;

  /**
   * Columns of a row of the procedure bindings query: procedure, owner, database, type, class.
   */
  private final int PROCEDURE_OWNER = 1;

  /**
   * List of strings
   */
  private String SQL_EXEC_CLASS_QUERY;
  private String SQL_EXEC_CLASS_PROCEURE_BINDINGS;
  private String DATABASES_NAME_QUERY;
  private String SQL_USE_DB;
  private String EXEC;
  private String SP_BIND_EC;
  private String SQL_GO;

  /**
   * Opens the model according to the parameterset.
   *
   * @param conn The ASConnection.
   */
  public void open(ASConnection conn) {

    ASResultSet rs = null;
    ExecutionClassItem item = null;
    String[] root = null;
    StringBuffer bindings = new StringBuffer();
    Vector databases = new Vector();

    try {
      rs = new ASResultSet(conn);
      root = new String[1];
      root[0] = DDLGlobalParameters.getObjectName();
      rs.open(ASQueryParser.parseQuery(SQL_EXEC_CLASS_QUERY,root));

    }
    catch (SQLException e) {
      new DDLBaseException("INVALID_EXECUTION_CLASS_ERROR",
      e.getMessage(),root[0], 2);
    }
    catch (Exception e) {
      new DDLBaseException("INTERNAL_ERROR", e.getMessage(),  1);
    }

    /*
     * get the execution classes (type UC) and the applications and logins bound to them
     */
    try {
      while (rs.getNextRow()) {
        String[] line = rs.getColumnsAsArray();

        if (line[OBJECT_TYPE].equals("UC")) {
          item = new ExecutionClassItem(line, null, this);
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
        // An application is scoped by a login, a login by an application.
        else if (line[OBJECT_TYPE].equals("AP")) {
          bindings.append(getBinding(line[OBJECT_NAME], "AP", line[SCOPE_LOGIN], line[CLASS_NAME]));
        }
        else {
          // A row of any other type is written as an LG binding: the login column is the object
          // and OBJECT_NAME is the scope.
          bindings.append(getBinding(line[OBJECT_LOGIN], "LG", line[OBJECT_NAME], line[CLASS_NAME]));
        }
      }

      /*
       * get the stored procedures bound to the classes, database by database
       */
      rs.open(DATABASES_NAME_QUERY);
      while (rs.getNextRow()) {
        // Only the first column, the database name, is kept.
        databases.addElement(rs.getColumnsAsArray()[0]);
      }

      for (int i = 0; i < databases.size(); i++) {
        // Each database is searched with the same class pattern, root[0], that the class query
        // used.
        String[] args = new String[] {(String)databases.elementAt(i), root[0]};
        StringBuffer procedures = new StringBuffer();
        rs.open(ASQueryParser.parseQuery(SQL_EXEC_CLASS_PROCEURE_BINDINGS, args));
        while (rs.getNextRow()) {
          String[] line = rs.getColumnsAsArray();
          // In a bindings row, OBJECT_NAME and CLASS_NAME index columns 0 and 4, the procedure and
          // its class.
          procedures.append(getBinding(line[OBJECT_NAME], "PR", line[PROCEDURE_OWNER], line[CLASS_NAME]));
        }
        // A database with no bound procedures writes nothing, not even its use statement.
        if (procedures.length() > 0) {
          // The use statement comes before that database's procedure bindings so that they run in
          // it.
          bindings.append(ASQueryParser.parseQuery(SQL_USE_DB, new String[] {args[0]})).append("\n");
          bindings.append(SQL_GO).append("\n\n").append(procedures);
        }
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

    // The class counts as not found only when neither a class nor any binding came back. Bindings
    // alone count as a result.
    if (_children.size() == 0 && bindings.length() == 0) {
      new DDLBaseException("INVALID_EXECUTION_CLASS_ERROR", "INVALID_EXECUTION_CLASS_ERROR", root[0], 2);
    }

    rs = null;
    // The bindings follow the classes, as dependent DDL.
    _ddlDepString = bindings.toString();
    generateDDLs();
  }

  /**
   * Writes the bind call of one object: its name, type, scope (NULL when empty) and class.
   */
  private String getBinding(String object, String type, String scope, String className) {
    // For example, object p1, type PR, scope dbo and class c1 give EXEC and SP_BIND_EC followed by
    // 'p1', 'PR', 'dbo', 'c1', then a line with SQL_GO and a blank line.
    StringBuffer buf = new StringBuffer(EXEC);
    buf.append(SP_BIND_EC).append("'").append(object).append("', '").append(type).append("', ");
    // An empty scope writes NULL unquoted; scope x writes 'x'.
    buf.append(scope.equals("") ? "NULL" : "'" + scope + "'");
    buf.append(", '").append(className).append("'");
    buf.append("\n").append(SQL_GO).append("\n\n");
    return buf.toString();
  }

  /**
   * fill the List of Strings
   */
  protected void sqlInit() {
    ResourceBundle sqlBundle = SQLResourceBundle.getSQLBundle("");
    SQL_EXEC_CLASS_QUERY = (String)sqlBundle.getObject("SQL_EXEC_CLASS_QUERY");
    SQL_EXEC_CLASS_PROCEURE_BINDINGS = (String)sqlBundle.getObject("SQL_EXEC_CLASS_PROCEURE_BINDINGS");
    DATABASES_NAME_QUERY = (String)sqlBundle.getObject("DATABASES_NAME_QUERY");
    SQL_USE_DB = (String)sqlBundle.getObject("SQL_USE_DB");
    EXEC = (String)sqlBundle.getObject("EXEC");
    SP_BIND_EC = (String)sqlBundle.getObject("SP_BIND_EC");
    SQL_GO = (String)sqlBundle.getObject("SQL_GO");
  }
}
