/*
 * Lists database devices with a query that takes the server page size and a name pattern, turning
 * each result row into a DatabaseDeviceItem child. Each item is opened on a free pool thread when
 * one is available, and otherwise on the caller's thread. generateDDL runs after all items are
 * created. With a parent the pattern is "%", so every device is listed. Without a parent the
 * pattern is the global object name, and finding no device is reported as not found.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.DatabaseDeviceItem;

import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * This class holds a collection of DatabaseDevice objects
 *
 */
public class DatabaseDeviceContainer extends DDLBaseContainer
{

    /**
     * List of strings
     */
    private String DATABASE_DEVICE_QUERY;
    /**
     * Both query texts are loaded by sqlInit, which each constructor calls, so they are set before
     * open.
     */
    private String PAGE_SIZE_QUERY;


    /**
     * Constructs a new DatabaseDevice container
     * @return A new DatabaseDeviceContainer object
     */
    public DatabaseDeviceContainer(DDLBaseContainer parent)
    {
        super();

        _parent = parent;
        sqlInit();
    }

    /**
     * Constructs a new DatabaseDevice container
     * @return A new DatabaseDeviceContainer object
     */
    public DatabaseDeviceContainer()
    {
        super();

        sqlInit();
    }

    /**
     * Opens the model according to the parameterset.
     *
     * @param   conn    The ASConnection.
     */
    public void open(ASConnection conn)
    {
        ASResultSet rs = null;
        DatabaseDeviceItem item = null;
        String[] root = null;

        /*
         * get the list of database devices
         */
        try
        {
            rs = new ASResultSet(conn);

            root = new String[1];
            // Under a parent, this container is one part of a larger run and lists all devices; a
            // standalone run targets only the object named in the global parameters.
            if (_parent != null)
                root[0] = "%";
            else
                root[0] = new String(DDLGlobalParameters.getObjectName());

            String[] qryArgs = new String[2];
            // getPageSize runs its own query first; its result becomes the first query argument
            // and the name pattern the second.
            qryArgs[0] = getPageSize(conn);
            qryArgs[1] = root[0];

            if(rs!=null)
            {
                rs.open(ASQueryParser.parseQuery(DATABASE_DEVICE_QUERY,qryArgs));
            }
            else
            throw new DDLBaseException("SQL_ERROR_DATABASE_DEVICE_ERROR", "SQL_ERROR_DATABASE_DEVICE_ERROR", root[0], 2);
        }
        catch(SQLException e)
        {
            new DDLBaseException("SQL_ERROR_DATABASE_DEVICE_ERROR", e.getMessage(),root[0], 2);
        }
        catch (DDLBaseException e)
        {
            new DDLBaseException("SQL_ERROR_DATABASE_DEVICE_ERROR", e.getMessage(), root[0], 2);
        }
        /*
         * get the device names
         */
        int entries = 0;
        try
        {
            while (rs.getNextRow())
            {
                String[] line = rs.getColumnsAsArray();

                item = new DatabaseDeviceItem(line, this);
                // entries counts every row, whether the item is opened here or handed to a pool
                // thread.
                entries++;
                // With a free thread the item is handed to it; otherwise item.open runs here
                // before the next row is read.
                DDLThread thread = _threadPool.getFreeThread();
                if (thread != null)
                {
                    thread.setItem(item);
                }
                else
                {
                    item.open(conn);
                }
                // Items are added in query row order in both cases.
                _children.addElement(item);
            }

            if(rs!=null)
            {
                rs.close();
            }
            else
            throw new DDLBaseException("SQL_ERROR_DATABASE_DEVICE_ERROR", "SQL_ERROR_DATABASE_DEVICE_ERROR", root[0], 2);
        }
        catch(SQLException e)
        {
            new DDLBaseException("SQL_ERROR_DATABASE_DEVICE_ERROR", e.getMessage(), 2);
        }
        catch (DDLBaseException e)
        {
            new DDLBaseException(e.getMessage(), e.getMessage(), e.getName(), 2);
        }

        try
        {
            // Zero rows is an error only for a standalone run; under a parent an empty list is
            // accepted.
            if (entries == 0  )
            {
                if (_parent == null)
                    throw new DDLBaseException("DATABASE_DEVICE_NOT_FOUND_ERROR", "DATABASE_DEVICE_NOT_FOUND", root[0], 2);
            }
        }
        catch (DDLBaseException e)
        {
            new DDLBaseException("DATABASE_DEVICE_NOT_FOUND_ERROR", e.getMessage(), root[0], 2);
        }

        // Runs after every row has produced an item.
        generateDDL();
    }

    /**
     * Reads the page size; every row must deliver a value, the last one is returned.
     */
    private String getPageSize(ASConnection conn){
        ASResultSet ars;
        String[] tmpRow = null;
        String pageSize = null;

        try {

            ars = new ASResultSet(conn);

            if(ars!=null)
            {
                ars.open(PAGE_SIZE_QUERY);

                // Each row overwrites pageSize, so the last row's value is returned; rows "x" then
                // "y" give "y".
                while (ars.getNextRow()) {

                    tmpRow = ars.getColumnsAsArray();
                    pageSize = tmpRow[0];

                    // A null value leaves the loop through the error path with pageSize still
                    // null, so the method returns null. It also returns null when the query yields
                    // no rows or fails.
                    if (pageSize != null)
                        continue;

                    throw new DDLBaseException("DATABASE_DEVICE_PAGE_SIZE_ERROR","DATABASE_DEVICE_PAGE_SIZE_ERROR",2);
                }
            }else
            throw new DDLBaseException("SQL_ERROR_DATABASE_DEVICE_ERROR", "SQL_ERROR_DATABASE_DEVICE_ERROR", 2);

        } catch (SQLException e) {

            new DDLBaseException("SQL_ERROR_DATABASE_DEVICE_ERROR", e.getMessage(), 2);
        } catch (DDLBaseException e) {
            new DDLBaseException(e.getMessage(), e.getMessage(), 2);
        }
        return pageSize;
    }

    /**
     * fill the List of Strings
     */
    protected void sqlInit()
    {
        ResourceBundle sqlBundle = SQLResourceBundle.getSQLBundle("");
        // Both keys must exist in the SQL bundle; a missing key makes getObject throw
        // MissingResourceException, which the constructors do not catch.
        DATABASE_DEVICE_QUERY = (String)sqlBundle.getObject("DATABASE_DEVICE_QUERY");
        PAGE_SIZE_QUERY = (String)sqlBundle.getObject("PAGE_SIZE_QUERY");

    }
}
