package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;

import java.util.ResourceBundle;

/**
 * This class represents Adaptive Server's Execution Classes. The SQL to script
 * an Execution Class is a call of the add-exec-class system procedure with the
 * class name followed by the optional priority, time slice and engine group,
 * which are read together from a single colon-separated entry.
 */

public class ExecutionClassItem extends DDLBaseItem {

    /**
     * Never assigned, so it is always 0 and the name is read from column 0.
     */
    private int EXEC_CLASS_NAME;
    /**
     * The properties column sits at index 4, so the columns array needs at least five entries.
     */
    private final int EXEC_CLASS_PROPERTIES = 4;
    private String[] _columns;
    private String _strExecClassPriority = "";
    private String _strExecClassTimeSlice = "";
    private String _strExecClassEngineGroup = "";

    /**
     * Creates default <code>ExecutionClassItem</code>.
     */
    public ExecutionClassItem() {
    }

    /**
     * 
     * @param columns
     * @param dirName not used
     * @param parent
     */
    public ExecutionClassItem(String[] columns, String dirName, DDLBaseContainer parent) {
        _parent = parent;
        _columns = columns;

    }

    @Override
	public void open(ASConnection dbCon) throws DDLBaseException {

        load();
        _ddlString = generateDDL();
    }

    /**
     * Loads the name from the column values.
     */
    private void load() {

        _name = _columns[EXEC_CLASS_NAME];
    }

    public String generateDDL() {
        StringBuffer buf = new StringBuffer("");
        ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
        String exec = (String) bundle.getObject("EXEC");
        String sp_add_execclass = (String) bundle.getObject("SP_ADD_EXEC_CLASS");
        String SQL_GO = (String) bundle.getObject("SQL_GO");

        // Reads the column directly and does not use the name that load sets.
        buf.append("print '").append(_columns[EXEC_CLASS_NAME]).append("'").append("\n\n");

        //exec sp_add_exec_class 'High Priorty Class','HIGH',1,'OLTP Engine'

        buf.append(exec).append(sp_add_execclass).append(" '").append(_columns[EXEC_CLASS_NAME]).append("'");

        // split the colon-separated properties: priority, time slice, engine group
        String opt = _columns[EXEC_CLASS_PROPERTIES];
        int index = opt.indexOf(":");
        if (index != -1) {
            // Everything before the first colon is the priority; an empty string still produces an
            // empty quoted argument.
            _strExecClassPriority = opt.substring(0, index);
            opt = opt.substring(index + 1).trim();
            buf.append(", '").append(_strExecClassPriority).append("'");

        }

        // Searches the remainder of the text. With no colon at all, the whole entry falls through
        // to the engine group.
        index = opt.indexOf(":");
        if (index != -1) {
            _strExecClassTimeSlice = opt.substring(0, index);
            opt = opt.substring(index + 1).trim();
            // The time slice is unquoted because it is numeric. For example, "HIGH:1:OLTP" gives
            // 'HIGH', 1, 'OLTP'.
            buf.append(", ").append(_strExecClassTimeSlice);
        }

        // A trailing empty remainder adds no engine group argument.
        if (opt.length() > 0) {
            _strExecClassEngineGroup = opt;
            buf.append(", '").append(_strExecClassEngineGroup).append("'");
        }

        buf.append("\n").append(SQL_GO).append("\n");
        buf.append("\n");

        return buf.toString();
    }

}
