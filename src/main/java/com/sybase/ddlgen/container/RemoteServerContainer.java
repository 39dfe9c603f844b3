/*
 * Looks up remote servers through a catalog query loaded from the SQL resource bundle and turns
 * each returned row into a RemoteServerItem child. A top-level container matches the single name
 * taken from DDLGlobalParameters, while a container created under a parent matches every server
 * through the "%" pattern. open runs the query, hands each item to a free pool thread or opens it
 * inline, records it in _children and then calls generateDDL. Both constructors call sqlInit, so
 * the query text is loaded before open can run.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.RemoteServerItem;

import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * This class acts as a container for the extraction of RemoteServers from the
 * catalog, and manages their processing.
 */
public class RemoteServerContainer extends DDLBaseContainer {

    /**
     * Query text read from bundle key REMOTE_SERVER_QUERY by sqlInit; open fills its placeholder
     * with the server name or the wildcard.
     */
    private String REMOTE_SERVER_QUERY;

    /**
     * A non-null parent makes open match all remote servers and skip the not-found check.
     */
    public RemoteServerContainer(DDLBaseContainer parent) {
        _parent = parent;
        this.sqlInit();
    }

    /**
     * Creates a top-level RemoteServerContainer object.
     */
    public RemoteServerContainer() {
        this.sqlInit();
    }

    /**
     * Opens the contents of the folder and sets up the child objects to be
     * opened.
     *
     * @param con Connection object used for database query
     */
    @Override
    public void open(ASConnection con) {
        ASResultSet rs = null;
        String servername = null;
        RemoteServerItem remoteServerItem;
        String[] itemSql = new String[1];
        String[] ddlString;
        int numRows = 0;

        try {
            rs = new ASResultSet(con);
            // A child lists every server with the "%" wildcard; only a top-level request is
            // narrowed to the user-supplied object name.
            if (_parent != null) {
                servername = "%";
            } else {
                servername = new String(DDLGlobalParameters.getObjectName());
            }

            itemSql[0] = servername;

            if (rs != null) {
                rs.open(ASQueryParser.parseQuery(REMOTE_SERVER_QUERY,
                        itemSql));
            } else {
                throw new DDLBaseException("SQL_ERROR_REMOTE_SERVER_ERROR",
                        "SQL_ERROR_REMOTE_SERVER_ERROR",
                        servername, 2);
            }
        } catch (SQLException sqlE) {
            DDLBaseException ddlE = new DDLBaseException(
                    "SQL_ERROR_REMOTE_SERVER_ERROR",
                    sqlE.getMessage(),
                    servername, 2);
        } catch (DDLBaseException ddlE) {
            DDLBaseException ddlE2 = new DDLBaseException(
                    "SQL_ERROR_REMOTE_SERVER_ERROR",
                    ddlE.getMessage(),
                    servername, 2);
        }

        try {
            // Each row's columns become one item. With no free pool thread the item is opened here
            // on the calling thread, so open waits until that server is read. Either way the item
            // is added to _children in row order.
            while (rs.getNextRow()) {
                ddlString = rs.getColumnsAsArray();
                remoteServerItem = new RemoteServerItem(ddlString, this);

                numRows++;

                DDLThread newThread = _threadPool.getFreeThread();

                if (newThread != null) {
                    newThread.setItem(remoteServerItem);
                } else {
                    remoteServerItem.open(con);
                }
                _children.addElement(remoteServerItem);
            }

            if (rs != null) {
                rs.close();
            } else {
                throw new DDLBaseException("SQL_ERROR_REMOTE_SERVER_ERROR",
                        "SQL_ERROR_REMOTE_SERVER_ERROR",
                        servername, 2);
            }

        } catch (SQLException sqlE) {
            DDLBaseException ddlE = new DDLBaseException(
                    "SQL_ERROR_REMOTE_SERVER_ERROR",
                    sqlE.getMessage(),
                    2);
        } catch (DDLBaseException ddlE) {
            DDLBaseException ddlE2 = new DDLBaseException(
                    ddlE.getMessage(),
                    ddlE.getMessage(),
                    ddlE.getName(),
                    2);
        }

        try {
            // Zero rows are reported only for a top-level request, where one specific server name
            // was asked for; a child container that finds no servers raises nothing.
            if (numRows == 0 && _parent == null) {
                throw new DDLBaseException("REMOTE_SERVER_NOT_FOUND_ERROR",
                        "REMOTE_SERVER_NOT_FOUND_ERROR",
                        servername, 2);
            }
        } catch (DDLBaseException ddlE) {
            DDLBaseException ddlE2 = new DDLBaseException(
                    "REMOTE_SERVER_NOT_FOUND_ERROR",
                    "REMOTE_SERVER_NOT_FOUND_ERROR",
                    servername, 2);
        }


        ASQueryParser query = null;

        if (rs != null) {
            rs = null;
        }

        // Runs after every row has been handed out, so _children holds every item when DDL
        // generation starts.
        this.generateDDL();
    }

    /**
     * Both constructors call this, so REMOTE_SERVER_QUERY is set before open uses it.
     */
    protected void sqlInit() {

        ResourceBundle sqlBundle = SQLResourceBundle.getSQLBundle("");

        REMOTE_SERVER_QUERY =
                (String) sqlBundle.getObject("REMOTE_SERVER_QUERY");
    }
}
