/*
 * Lists the groups of one database and turns each row into a GroupItem whose DDL this container
 * then generates. At top level the target comes from the global object name, split on dots into an
 * optional database and a group; under a parent the parent's name is the database and every group
 * is taken. Each item is handed to a free pool thread when there is one and is otherwise opened
 * here after the rows are read. All items join _children in result order, and generateDDLs runs
 * even after a caught exception.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.GroupItem;

import java.sql.SQLException;
import java.util.Vector;

/** 
  * This class represents the object container for the groups of a database.
 */
public class GroupContainer extends DDLBaseContainer {

    /**
     * String constant for SQL query for getting groups in a database. 
     */
    private String GROUPS_QUERY;

    public GroupContainer() {
        super();
        sqlInit();
    }

    /**
     * With a parent, open skips the global object name and lists all groups of the database named
     * by the parent's _name.
     */
    public GroupContainer(DDLBaseContainer parent) {
        super();
        _parent = parent;
        sqlInit();
    }

    /**
     * This method fetches the list of groups and assigns a group item to each
     * group.
     */
    public void open(ASConnection asconn) {
        String databaseName = null;
        String groupName = null;
        Vector deferredChildren = new Vector();

        try {
            ASResultSet groupResultSet = new ASResultSet(asconn);
            if (_parent == null) {
                String objectName = new String(
                        DDLGlobalParameters.getObjectName());

                // "db1.grp1" names the database and the group, "grp1" the group
                // alone.
                Vector objectParts = new Vector();
                // Each pass cuts off the text before the first dot, so "db1.grp1" yields "db1" and
                // then, with no dot left, "grp1". A trailing dot, as in "grp1.", leaves an empty
                // rest and ends the loop with one part.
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
                // Three or more parts, as in "a.b.c", cannot name a database and a group.
                if (objectParts.size() > 2) {
                    new DDLBaseException("INVALID_GROUP_ERROR",
                            "INVALID_GROUP_ERROR",
                            DDLGlobalParameters.getObjectName(), 2);
                } else if (objectParts.size() > 1) {
                    databaseName = (String) objectParts.elementAt(0);
                    // A database given both in the object name and as a global parameter must
                    // agree.
                    if (DDLGlobalParameters.getDatabaseName() != null
                            && !databaseName.equals(DDLGlobalParameters
                                    .getDatabaseName())) {
                        new DDLBaseException("PARAMETER_CONFLICT_ERROR",
                                "PARAMETER_CONFLICT_ERROR",
                                DDLGlobalParameters.getObjectName(), 2);
                    }
                }

                // The database falls back from the object name to the global parameter and then to
                // the connection's default.
                if (databaseName == null) {
                    databaseName = DDLGlobalParameters.getDatabaseName();
                }
                if (databaseName == null) {
                    databaseName = super.getDefaultDatabaseName(asconn);
                }

                // The group is the last part; an empty object name leaves no parts, so
                // elementAt(-1) throws and lands in the generic Exception handler.
                groupName = (String) objectParts.elementAt(objectParts.size() - 1);
            }
            else {
                // Under a parent every group of the parent's database is listed.
                databaseName = _parent._name;
                groupName = "%";
            }

            // The database name fills both the first and the third query parameter.
            groupResultSet.open(ASQueryParser.parseQuery(this.GROUPS_QUERY,
                    new String[] {databaseName, groupName, databaseName}));

            int count = 0;
            while (groupResultSet.getNextRow()) {
                count++;
                GroupItem group = new GroupItem(groupResultSet.getColumnsAsArray(),
                        databaseName, this);
                DDLThread nextThread = _threadPool.getFreeThread();
                if (nextThread != null) {
                    nextThread.setItem(group);
                } else {
                    // Items without a free thread wait until the loop ends and are then opened on
                    // this thread.
                    deferredChildren.addElement(group);
                }
                _children.addElement(group);
            }

            // open children added to the deferred queue when no threads
            // were available to execute them.
            for (int i = 0; i < deferredChildren.size(); i++) {
                ((GroupItem) deferredChildren.elementAt(i)).open(asconn);
            }

            groupResultSet.close();

            // Only a top-level request reports a missing group; under a parent, a database with no
            // groups is not an error.
            if (count == 0 && _parent == null) {
                new DDLBaseException("INVALID_GROUP_ERROR",
                        "INVALID_GROUP_ERROR",
                        DDLGlobalParameters.getObjectName(), 2);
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
        generateDDLs();
    }

    /**
     * This method initializes the SQL query string.
     */
    protected void sqlInit() {
        GROUPS_QUERY = (String) SQLResourceBundle.getSQLBundle("")
                .getObject("SQL_GET_GROUPS_IN_A_DATABASE");
    }
}
