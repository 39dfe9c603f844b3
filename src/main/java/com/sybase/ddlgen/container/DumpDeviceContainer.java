/*
 * Lists dump devices with a query whose single argument is a name pattern, turning each result row
 * into a DumpDeviceItem child. Each item is opened on a free pool thread, or on the caller's
 * thread when none is free, and generateDDL runs afterwards. With a parent the pattern is "%", so
 * all dump devices are listed. Standalone, the pattern is the global object name, and an empty
 * result is reported as not found.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.DumpDeviceItem;

import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * This class holds a collection of DumpDevice objects
 *
 */
public class DumpDeviceContainer extends DDLBaseContainer
{

    /**
     * List of strings
     */
    private String DUMP_DEVICE_QUERY;

    /**
     * Construct a new Dump Device container
     * @return A new DumpDeviceContainer object
     */
    public DumpDeviceContainer(DDLBaseContainer parent)
    {
        super();

        // sqlInit runs in each constructor, so DUMP_DEVICE_QUERY is set before open.
        _parent = parent;
        sqlInit();
    }

    /**
     * Construct a new Dump Device container
     * @return A new DumpDeviceContainer object
     */
    public DumpDeviceContainer()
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
        DumpDeviceItem item = null;
        String[] root = null;

        /*
         * get the list of dump devices
         */
        try
        {
            rs = new ASResultSet(conn);

            root = new String[1];
            // Under a parent every dump device is listed; otherwise only the object named in the
            // global parameters.
            if (_parent != null)
                root[0] = "%";
            else
                root[0] = new String(DDLGlobalParameters.getObjectName());

            String[] qryArgs = new String[1];
            // Unlike the database device query, this query takes only the name pattern.
            qryArgs[0] = root[0];

            if(rs!=null)
            {
                rs.open(ASQueryParser.parseQuery(DUMP_DEVICE_QUERY,qryArgs));
            }
            else
            throw new DDLBaseException("SQL_ERROR_DUMP_DEVICE_ERROR", "SQL_ERROR_DUMP_DEVICE_ERROR", root[0], 2);
        }
        catch(SQLException e)
        {
            new DDLBaseException("SQL_ERROR_DUMP_DEVICE_ERROR", e.getMessage(),root[0], 2);
        }
        catch (DDLBaseException e)
        {
            new DDLBaseException("SQL_ERROR_DUMP_DEVICE_ERROR", e.getMessage(), root[0], 2);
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

                item = new DumpDeviceItem(line, this);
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
            throw new DDLBaseException("SQL_ERROR_DUMP_DEVICE_ERROR", "SQL_ERROR_DUMP_DEVICE_ERROR", root[0], 2);
        }
        catch(SQLException e)
        {
            new DDLBaseException("SQL_ERROR_DUMP_DEVICE_ERROR", e.getMessage(), 2);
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
                    throw new DDLBaseException("DUMP_DEVICE_NOT_FOUND_ERROR", "DUMP_DEVICE_NOT_FOUND_ERROR", root[0], 2);
            }
        }
        catch (DDLBaseException e)
        {
            new DDLBaseException("DUMP_DEVICE_NOT_FOUND_ERROR", e.getMessage(), root[0], 2);
        }


        // Drops the result set reference once all rows have been read.
        rs= null;

        generateDDL();
    }


    /**
     * fill the List of Strings
     */
    protected void sqlInit()
    {
        ResourceBundle sqlBundle = SQLResourceBundle.getSQLBundle("");
        // The key must exist in the SQL bundle; a missing key makes getObject throw
        // MissingResourceException.
        DUMP_DEVICE_QUERY = (String)sqlBundle.getObject("DUMP_DEVICE_QUERY");
    }
}
