package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.UserDefinedDatatypeItem;

import java.sql.SQLException;
import java.util.Vector;

/** 
  * This class represents the object container for
  * user-defined data types and it also fetches the list of
  * user-defined data types at database level (when object name is expcitly 
  * specifed) and creates an item for each of the user-defined data types. 
  * It delegates the responsibility of generating the DDL for each user-defined 
  * data type by passing in the user-defined item.
 */
public class UserDefinedDatatypeContainer extends DDLBaseContainer {

    /**
      * * String constant holding SQL query for getting user-defined data
     * types.
     */
    private String USER_DATA_TYPE_QUERY;

    /**
      * Constructor - Initializes the base class (DDLBaseContainer) objects, and
      * the SQL query string constants for getting information about user
      * defined data types.
     * <p>
     * @param parent - reference to parent container
     */
    public UserDefinedDatatypeContainer(DDLBaseContainer parent) {
        super();
        _parent = parent;
        sqlInit();
    }

    /**
      * Constructor - Initializes the base class (DDLBaseContainer) objects, and
      * the SQL query string constants for getting information about user
      * defined data types.
     */
    public UserDefinedDatatypeContainer() {
        super();
        sqlInit();
    }

    /**
     * This method initializes the SQL query string constant for getting the 
     * list of user-defined data types.
     *
     */
    protected void sqlInit() {
        java.util.ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");

        USER_DATA_TYPE_QUERY = (String) bundle
                .getObject("SQL_GET_USER_DEFINED_DATA_TYPES");
    }

    /**
      *This method will fetch the list of user-defined datatyoes and for each
      * user-defined data type found, it will create a UserDefinedDataTypeItem
      * and will pass in the user-defined data type information to this item. A
      * UserDefinedDatatypeItem is responsible for generating the DDL for
      * user-defined data type.
      * 
     * @param asconn - AS database connection used by the application
     */
    public void open(ASConnection asconn) {
        String[] queryParameters = null;
        String databaseName = null;
        String userDefinedDatatypeName = null;
        Vector deferredChildren = new Vector();

        try {
            ASResultSet rsUserDefinedDatatype = new ASResultSet(asconn);

            if (_parent == null) {
                String objectName = new String(DDLGlobalParameters
                        .getObjectName());
                if (objectName == null) {
                    new DDLBaseException("OBJECTNAME_UNSPECIFIED",
                            "OBJECTNAME_UNSPECIFIED",
                            DDLGlobalParameters.getObjectName(),
                            2);
                }

                Vector objectParts = new Vector();
                // Splits the name on dots, so "db1.money_t" gives db1 and money_t and a bare name
                // gives one part.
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
                    new DDLBaseException(
                            "USER_DEFINED_DATA_TYPE_NOT_FOUND_ERROR",
                            "USER_DEFINED_DATA_TYPE_NOT_FOUND_ERROR",
                            DDLGlobalParameters.getObjectName(),
                            2);
                }

                // A second part names the database. It must match the database given globally,
                // when one is given.
                if (objectParts.size() > 1) {
                    databaseName = (String) objectParts.elementAt(0);

                    if ((databaseName != null)
                            && (DDLGlobalParameters.getDatabaseName() != null)) {
                        if (!databaseName.equals(DDLGlobalParameters
                                .getDatabaseName())) {
                            new DDLBaseException("PARAMETER_CONFLICT_ERROR",
                                    "PARAMETER_CONFLICT_ERROR",
                                    DDLGlobalParameters.getObjectName(),
                                    2);
                        }
                    }
                }

                // An empty or blank database name counts as missing here, so the fallback goes
                // first to the global name and then to the connection default.
                if (databaseName == null || databaseName.trim().length() == 0) {
                    databaseName = DDLGlobalParameters.getDatabaseName();
                }
                if (databaseName == null || databaseName.trim().length() == 0) {
                    databaseName = super.getDefaultDatabaseName(asconn);
                }
                if (databaseName == null || databaseName.trim().length() == 0) {
                    new DDLBaseException("DEFAULT_DB_ERROR",
                            "DEFAULT_DB_ERROR",
                            DDLGlobalParameters.getObjectName(),
                            2);
                }

                userDefinedDatatypeName = (String) objectParts
                        .elementAt(objectParts.size() - 1);

            } else {
                // Under a parent, "%" passed as the type name lists every user-defined type in the
                // parent's database.
                databaseName = _parent._name;
                userDefinedDatatypeName = "%";
            }

            queryParameters = new String[2];
            queryParameters[0] = databaseName;
            queryParameters[1] = userDefinedDatatypeName;

            // fetch user-defined data types.
            String[] userDefinedDatatypeNames = null;

           rsUserDefinedDatatype.open(ASQueryParser.parseQuery(this.USER_DATA_TYPE_QUERY,
					                              queryParameters));
            
            int count = 0;
            while (rsUserDefinedDatatype.getNextRow()) {
                count++;
                userDefinedDatatypeNames = rsUserDefinedDatatype
                        .getColumnsAsArray();

				UserDefinedDatatypeItem userDefinedDatatype = new UserDefinedDatatypeItem(
						userDefinedDatatypeNames, databaseName, this);
				// A type item runs on a free pool thread when one exists. Otherwise it is queued
				// and opened here after the loop, on the caller's thread.
				DDLThread nextThread = _threadPool.getFreeThread();
				if (nextThread != null) {
					nextThread.setItem(userDefinedDatatype);
				} else {
					deferredChildren.addElement(userDefinedDatatype);
				}
				_children.addElement(userDefinedDatatype);
			}

            // open children added to the deferred queue when no threads
            // were available to execute them.
            for (int i = 0; i < deferredChildren.size(); i++) {
                ((UserDefinedDatatypeItem) deferredChildren.elementAt(i))
                        .open(asconn);
            }

            userDefinedDatatypeNames = null;
            if (rsUserDefinedDatatype != null) {
                rsUserDefinedDatatype.close();
            }
            // An empty result is an error only when a single type was asked for by name; a parent
            // listing an empty database raises nothing.
            if (count == 0 && _parent == null) {
                new DDLBaseException("USER_DEFINED_DATA_TYPE_NOT_FOUND_ERROR",
                        "USER_DEFINED_DATA_TYPE_NOT_FOUND_ERROR",
                        DDLGlobalParameters.getObjectName(),
                        2);
            }
        } catch (SQLException sqle) {
            new DDLBaseException("CONNECTION_FAILED_ERROR", sqle.getMessage(),
                    2);
        }

        catch (Exception excp) {
            new DDLBaseException("INTERNAL_ERROR", 
            		excp.getMessage(),
                    2);
        }

        // DDL is generated even after a caught exception, from whatever children were added.
        generateDDLs();
    }

}
