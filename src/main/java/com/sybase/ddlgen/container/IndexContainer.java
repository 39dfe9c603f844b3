/*
 * Lists the indexes of one table and turns each row into an IndexItem, then generates the DDL. At
 * top level the global object name is split on dots into two to four parts: the last two are table
 * and index, and an owner and a database may come before them. Under a parent, the parent's
 * "db.owner.table" name is split and every index is taken. Items go to a free pool thread when one
 * is available and are otherwise opened here once the result set is closed; all join _children in
 * result order. Caught exceptions become DDLBaseExceptions, and generateDDL runs at the end of
 * every path.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.IndexItem;

import java.sql.SQLException;
import java.util.Vector;

/**
 * This class acts as a container for the indexes of a table.
 */
public class IndexContainer extends DDLBaseContainer {

    /**
     * Query for the indexes of one table; its parameters are the database, the
     * table, the index name pattern and the owner.
     */
    private String INDEXESCTR_OPEN_QUERY;

    public IndexContainer() {
        super();
        sqlInit();
    }

    /**
     * With a parent, open lists all indexes of the table the parent names instead of parsing the
     * global object name.
     */
    public IndexContainer(DDLBaseContainer parent) {
        super();
        _parent = parent;
        sqlInit();
    }

    /**
     * Loads the indexes of the table and generates their DDL. A top-level call
     * takes "db.owner.table.index", "owner.table.index" or "table.index"; under
     * a table every index of the table named "db.owner.table" is listed.
     */
    public void open(ASConnection con) {
        String databaseName = null;
        // The owner stays empty when the object name gives only "table.index".
        String ownerName = "";
        String tableName = null;
        String indexName = null;
        int count = 0;

        try {
            if (_parent == null) {
                String objectName = DDLGlobalParameters.getObjectName();
                Vector objectParts = new Vector();
                while (objectName.length() > 0) {
                    if (objectName.indexOf('.') == -1) {
                        objectParts.addElement(objectName);
                        break;
                    }
                    String part = objectName.substring(0, objectName.indexOf('.'));
                    objectName = objectName.substring(part.length() + 1);
                    objectParts.addElement(part);
                }
                int size = objectParts.size();
                // A single part, or more than four, cannot be split into table and index; the
                // early return still generates the DDL of the empty container.
                if (size < 2 || size > 4) {
                    new DDLBaseException("TABLE_INDEX_ERROR", "TABLE_INDEX_ERROR",
                            DDLGlobalParameters.getObjectName(), 2);
                    generateDDL();
                    return;
                }
                // Parts are read from the end: "db1.dbo.t1.i1" gives index i1, table t1, owner dbo
                // and database db1, while "t1.i1" gives only the index and the table.
                indexName = (String) objectParts.elementAt(size - 1);
                tableName = (String) objectParts.elementAt(size - 2);
                if (size > 2)
                    ownerName = (String) objectParts.elementAt(size - 3);
                if (size > 3) {
                    databaseName = (String) objectParts.elementAt(0);
                    // A database in the object name must agree with the global database parameter
                    // when both are given.
                    if (DDLGlobalParameters.getDatabaseName() != null
                            && !databaseName.equals(DDLGlobalParameters.getDatabaseName()))
                        new DDLBaseException("PARAMETER_CONFLICT_ERROR",
                                "PARAMETER_CONFLICT_ERROR",
                                DDLGlobalParameters.getObjectName(), 2);
                }
                // Without a database part, the global parameter is used, then the connection's
                // default.
                if (databaseName == null)
                    databaseName = DDLGlobalParameters.getDatabaseName();
                if (databaseName == null)
                    databaseName = super.getDefaultDatabaseName(con);
            } else {
                // The parent's name is "db.owner.table".
                String name = _parent._name;
                // The parent name is split at its first two dots; a name with fewer dots makes
                // substring throw StringIndexOutOfBoundsException, which is handled below as an
                // invalid object name.
                databaseName = name.substring(0, name.indexOf('.'));
                name = name.substring(name.indexOf('.') + 1);
                ownerName = name.substring(0, name.indexOf('.'));
                tableName = name.substring(name.indexOf('.') + 1);
                indexName = "%";
            }

            ASResultSet rs = new ASResultSet(con);
            // The argument order, database, table, index, owner, must match the query's parameter
            // order.
            rs.open(ASQueryParser.parseQuery(INDEXESCTR_OPEN_QUERY,
                    new String[] {databaseName, tableName, indexName, ownerName}));

            Vector deferredChildren = new Vector();
            while (rs.getNextRow()) {
                count++;
                IndexItem item = new IndexItem(rs.getColumnsAsArray(), this);
                DDLThread fThread = _threadPool.getFreeThread();
                if (fThread != null)
                    fThread.setItem(item);
                else
                    deferredChildren.addElement(item);
                _children.addElement(item);
            }
            rs.close();

            // The result set is in use until the loop ends, so the items that
            // found no free thread are opened only now.
            for (int i = 0; i < deferredChildren.size(); i++)
                ((IndexItem) deferredChildren.elementAt(i)).open(con);
        } catch (StringIndexOutOfBoundsException sioobe) {
            new DDLBaseException("INVALID_OBJECTNAME_ERROR",
                    sioobe.getMessage(), 1);
        } catch (SQLException sqle) {
            new DDLBaseException("SQL_INDEX_ERROR", sqle.getMessage(), 2);
        } catch (DDLBaseException ddle) {
            // The nested exception's message and name are kept under an index-specific key.
            new DDLBaseException("ERROR_OCCURED_IN_INDEX", ddle.getMessage(),
                    ddle.getName(), 2);
        } catch (Exception e) {
            new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
        }

        // Only a top-level request with no matching index is reported as not found.
        if (count == 0 && _parent == null)
            new DDLBaseException("INDEX_NOT_FOUND_ERROR", "INDEX_NOT_FOUND_ERROR",
                    DDLGlobalParameters.getObjectName(), 2);
        generateDDL();
    }

    /**
     * This method initializes the SQL query string.
     */
    protected void sqlInit() {
        INDEXESCTR_OPEN_QUERY = (String) SQLResourceBundle.getSQLBundle("")
                .getObject("INDEXESCTR_OPEN_QUERY");
    }
}
