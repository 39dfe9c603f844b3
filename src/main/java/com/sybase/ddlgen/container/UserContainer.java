package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.UserItem;
import com.sybase.ddlgen.util.Permission;

import java.sql.SQLException;
import java.util.Vector;

/** 
  * This class represents the object container for Users.
 */
public class UserContainer extends DDLBaseContainer {

    /**
     * String constant for SQL query for getting users in a database. 
     */
    private String USERS_QUERY;
    /**
     * Boolean for storing whether dbo name is used or not.
     */
    private boolean _bDBOUserName = false;

    /**
     * Boolean for storing whether guest user name is used or not.
    */
    private boolean _bGuestUser = false;
    private String DBO_USER = "dbo";
    private String GUEST_USER = "guest";

    /**
    * String for the query for fetching information about user aliases in a
    * databases
     */
    private String USER_ALIASES_QUERY;

    /**
     * String for storing sql statement "exec"
     */
    private String EXEC;

    /**
     * String for storing sql statement "go"
     */
    private String SQL_GO;

    /**
     * String for storing sql statement "use"
     */
    private String SQL_USE;

    /**
     * String for storing sql statement "sp_addalias"
     */
    private String SP_ADDALIAS;

    /**
     * StringBuffer for storing alias ddl
     */
    private StringBuffer strAliasDDL;

    /**
     * index for fetching user name from result set
     */
    private int ALIAS_USER_NAME;
    private final int USER_NAME = 1;

    public UserContainer() {
        super();
        sqlInit();
    }

    public UserContainer(DDLBaseContainer parent) {
        super();
        _parent = parent;
        sqlInit();
    }

    /**
     * This method fetches the list of users and assigns a user item to each
     * user.
     */
    public void open(ASConnection asconn) {
        String[] queryParameters = null;
        String databaseName = null;
        String userName = null;
        Vector deferredChildren = new Vector();
        strAliasDDL = new StringBuffer("");

        try {
            ASResultSet userResultSet = new ASResultSet(asconn);
            if (_parent == null) {
                String objectName = new String(
                        DDLGlobalParameters.getObjectName());
                if (objectName == null) {
                    new DDLBaseException("OBJECTNAME_UNSPECIFIED",
                            "OBJECTNAME_UNSPECIFIED",
                            DDLGlobalParameters.getObjectName(), 2);
                }

                Vector objectParts = new Vector();
                // Splits on every dot, so "db1.bob" gives parts db1 and bob. A trailing dot leaves
                // an empty remainder and the loop stops without adding an empty part.
                while (objectName.length() > 0) {
                    if (objectName.indexOf('.') == -1) {
                        objectParts.addElement(objectName);
                        break;
                    }

                    String part = objectName.substring(0, objectName
                            .indexOf('.'));
                    objectName = objectName.substring(part.length() + 1);
                    objectParts.addElement(part);
                }
                if (objectParts.size() > 2) {
                    new DDLBaseException("INVALID_USER_ERROR",
                            "INVALID_USER_ERROR",
                            DDLGlobalParameters.getObjectName(), 2);
                } else if (objectParts.size() > 1) {
                    databaseName = (String) objectParts.elementAt(0);
                    if ((databaseName != null)
                            && (DDLGlobalParameters.getDatabaseName() != null)) {
                        if (!databaseName.equals(DDLGlobalParameters
                                .getDatabaseName())) {
                            new DDLBaseException("PARAMETER_CONFLICT_ERROR",
                                    "PARAMETER_CONFLICT_ERROR",
                                    DDLGlobalParameters.getObjectName(), 2);
                        }
                    }
                }

                if (databaseName == null) {
                    databaseName = DDLGlobalParameters.getDatabaseName();
                }
                if (databaseName == null) {
                    databaseName = super.getDefaultDatabaseName(asconn);
                }

                if (databaseName == null) {
                    new DDLBaseException("DEFAULT_DB_ERROR",
                            "DEFAULT_DB_ERROR",
                            DDLGlobalParameters.getObjectName(),
                            2);
                }

                userName = (String) objectParts.elementAt(objectParts.size() - 1);

                // checks for dbo user name or guest user name 
                if (userName.equals(this.DBO_USER)) {
                    // The user specifed is dbo ; DDL for this user should not be displayed
                    _bDBOUserName = true;
                } 
                else if (userName.equals(this.GUEST_USER)){
                    // The user specified is guest ; DDL for this user should not be displayed
                    _bGuestUser = true;
                }
            } 
            else {
                // Under a parent the database is the parent's name and "%" is passed as the user
                // name, so every user of that database is listed.
                databaseName = _parent._name;
                userName = "%";
            }

            // The database name fills two query slots and the user name fills the third; their
            // order follows the placeholders in the USERS_QUERY text.
            queryParameters = new String[3];
            queryParameters[0] = databaseName;
            queryParameters[1] = databaseName;
            queryParameters[2] = userName;
            // fetch user names

          userResultSet.open(ASQueryParser.parseQuery(this.USERS_QUERY,
					                              queryParameters));
            
            int count = 0;
            while (userResultSet.getNextRow()) {
                count++;
                String[] userName1 = userResultSet.getColumnsAsArray();
                // checks for dbo user name or guest user name 
                if (userName1[USER_NAME].equals(this.DBO_USER)) {
                    // The user specifed is dbo ; DDL for this user should not be displayed
                    _bDBOUserName = true;
                    continue;
                }
                else if (userName1[USER_NAME].equals(this.GUEST_USER)) {
					// The user specifed is guest ; DDL for this user should not be displayed
					_bGuestUser = true;
					continue;
				}
				            	
            	UserItem user = new UserItem(userName1, databaseName, this);
            	// A child goes to a free pool thread when one exists; otherwise it is queued and
            	// opened on this thread after the loop, so every child is opened one way or the
            	// other.
            	DDLThread nextThread = _threadPool.getFreeThread();
            	if (nextThread != null) {
            		nextThread.setItem(user);
            	} else {
					deferredChildren.addElement(user);
				}
            	_children.addElement(user);
            }

            // open children added to the deferred queue when no threads
            // were available to execute them.
            for (int i = 0; i < deferredChildren.size(); i++) {
                ((UserItem) deferredChildren.elementAt(i)).open(asconn);
            }

            if (userResultSet != null) {
                userResultSet.close();
            }
            
            // A named user that matched no row is an error only when it was not dbo or guest,
            // since those two are skipped on purpose.
            if ((count == 0) && (_parent == null) && (false == _bDBOUserName) && (false == _bGuestUser)) {
                new DDLBaseException("INVALID_USER_ERROR",
                        "INVALID_USER_ERROR",
                        DDLGlobalParameters.getObjectName(), 2);
            }
            else if (count > 0 || _bGuestUser) {
                generateAliasDDL(userResultSet, databaseName, userName);
            }
            else if (((_bDBOUserName) || (_bGuestUser)) && (count == 0)){
                _ddlString = "";
            }
        }
        catch (SQLException sqle) {
            new DDLBaseException("CONNECTION_FAILED_ERROR", sqle.getMessage(),
                    2);
        }

        catch (Exception excp) {
            new DDLBaseException("INTERNAL_ERROR", excp.getMessage(),
                    2);
        }
        queryParameters = null;
        // Alias DDL comes first and permission DDL is appended after it. This runs even after a
        // caught exception.
        _ddlDepString = "";
        if (strAliasDDL.length() > 0)
            _ddlDepString = strAliasDDL.toString();

        _ddlDepString = _ddlDepString
                + Permission.getPermissions(databaseName, null, userName,
                        asconn.getConnection());
        generateDDLs();
    }

    /**
     * This method initializes all the SQL query strings.
     *
     */
    protected void sqlInit() {
        java.util.ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
        USERS_QUERY = (String) bundle.getObject("SQL_GET_USERS_IN_A_DATABASE");
        USER_ALIASES_QUERY = (String) bundle
                .getObject("SQL_USER_ALIASES_QUERY");
        EXEC = (String) bundle.getObject("EXEC");
        SQL_GO = (String) bundle.getObject("SQL_GO");
        SQL_USE = (String) bundle.getObject("SQL_USE");
        SP_ADDALIAS = (String) bundle.getObject("SP_ADDALIAS");
    }

    /**
     * This method sets the dependent string (either ite is alias, permission
     * created by sp_addalises, sp_addgroup etc.)
     */
    public synchronized void setDependencyString(String strDDL_DDlDependency) {
        if (_ddlDepString == null) {
            _ddlDepString = new String(strDDL_DDlDependency);
        } else {
            _ddlDepString = _ddlDepString + strDDL_DDlDependency;
        }
    }

    /**
      * This method generates DDL for user aliases.
      */

    private void generateAliasDDL(ASResultSet rsUserAlias, String dbName,
            String userName) {

        String[] queryParameters = null;
        try {
            queryParameters = new String[2];
            queryParameters[0] = dbName;
            queryParameters[1] = userName;
                        
            // fetch user name and user alias
            rsUserAlias.open(ASQueryParser.parseQuery(this.USER_ALIASES_QUERY,
                    queryParameters));
            String[] userrNamesAlias = null;
            // Column 0 of each row goes first in the sp_addalias call and column 1 second. Each
            // alias block prints column 1, switches to dbName and ends with go.
            while (rsUserAlias.getNextRow()) {
                userrNamesAlias = rsUserAlias.getColumnsAsArray();
                strAliasDDL.append("print '").append(userrNamesAlias[1])
                        .append("'").append("\n");
                strAliasDDL.append(SQL_USE).append(" ").append(dbName).append(
                        "\n").append(SQL_GO).append("\n\n");
                strAliasDDL.append(EXEC).append(SP_ADDALIAS).append(" '")
                        .append(userrNamesAlias[0]);
                strAliasDDL.append("', '").append(userrNamesAlias[1]).append("'");
                strAliasDDL.append("\n").append(SQL_GO).append("\n\n");
            }

            if (rsUserAlias != null) {
                rsUserAlias.close();
            }
        } catch (SQLException sqle) {
            // alias lookup failures are ignored
        } 

    }
}
