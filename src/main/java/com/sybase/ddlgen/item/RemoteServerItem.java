package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;

import java.util.ResourceBundle;

/**
 * This class represents a REMOTE SERVER known to the server. The SQL to script the
 * REMOTE SERVER is a call of the add-server system procedure with the server
 * name, its class and, when known, its network name, followed by one call of
 * the server-option system procedure for each option held in the status.
 */

public class RemoteServerItem extends DDLBaseItem {
    private String EXEC;
    private String SP_ADD_SERVER;
    private String SP_SERVER_OPTION;
    private String TIMEOUTS;
    private String NET_PASSWORD_ENCRYPTION;
    private String READONLY;
    private String RPC_SECURITY_MODEL_A;
    private String RPC_SECURITY_MODEL_B;
    private String SQL_GO;

    private String _netName;
    private String _class;
    private int _status;
    private String[] _columns;
    /**
     * Indexes into the columns array: name, network name, status, class.
     */
    private final static int SERVER_NAME = 0;
    private final static int NET_NAME = 1;
    private final static int SERVER_STATUS = 2;
    private final static int SERVER_CLASS = 3;
    /**
     * Status bits: timeouts off, net password encryption, read only, rpc security model B.
     */
    private final static int NO_TIMEOUTS = 1;
    private final static int NET_PASSWORD = 2;
    private final static int READ_ONLY = 4;
    private final static int RPC_MODEL_B = 8;

    /**
     * The array is kept, not copied, and only read when open runs; it needs at least four entries,
     * none of them null, in the order of the index constants.
     */
    public RemoteServerItem(String[] columns, DDLBaseContainer parent) {

        _parent = parent;
        _columns = columns;

    }

    @Override
    public void open(ASConnection dbCon) throws DDLBaseException {

        load();
        _ddlString = generateDDL();
    }

    /**
     * Loads the fields from the column values.
     */
    private void load() throws DDLBaseException {

        _name = _columns[SERVER_NAME];
        if (_name.equals(""))
            throw new DDLBaseException("REMOTE_SERVER_NAME_NULL_ERROR", "REMOTE_SERVER_NAME_NULL_ERROR", 2);
        // An empty network name leaves the third argument of the add-server call out.
        _netName = _columns[NET_NAME];
        String status = _columns[SERVER_STATUS];
        if (status.equals(""))
            throw new DDLBaseException("REMOTE_SERVER_STATUS_NULL_ERROR", "REMOTE_SERVER_STATUS_NULL_ERROR", _name, 2);
        // The status must be an integer once trimmed; anything else throws NumberFormatException,
        // not a DDLBaseException.
        _status = Integer.parseInt(status.trim());
        _class = _columns[SERVER_CLASS];
        if (_class.equals(""))
            throw new DDLBaseException("REMOTE_SERVER_CLASS_NULL_ERROR", "REMOTE_SERVER_CLASS_NULL_ERROR", _name, 2);
        // generateDDL needs these strings; called before open, it writes "null" in their place.
        setStrings();

    }


    private void setStrings() {
        ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
        EXEC = (String)bundle.getObject("EXEC");
        SP_ADD_SERVER = (String)bundle.getObject("SP_ADD_SERVER");
        SP_SERVER_OPTION = (String)bundle.getObject("SP_SERVER_OPTION");
        TIMEOUTS = (String)bundle.getObject("TIMEOUTS");
        NET_PASSWORD_ENCRYPTION = (String)bundle.getObject("NET_PASSWORD_ENCRYPTION");
        READONLY = (String)bundle.getObject("READONLY");
        RPC_SECURITY_MODEL_A = (String)bundle.getObject("RPC_SECURITY_MODEL_A");
        RPC_SECURITY_MODEL_B = (String)bundle.getObject("RPC_SECURITY_MODEL_B");
        SQL_GO = (String)bundle.getObject("SQL_GO");
    }


    /**
     * Get the add server and server option statements for this object.
     *
     * @return a <code> String </code> containing the SQL statements.
     */
    public String generateDDL() {

        StringBuffer buf = new StringBuffer("print '");
        buf.append(_name).append("'");
        buf.append("\n");

        buf.append(EXEC).append(SP_ADD_SERVER);
        buf.append("'").append(_name).append("' , '").append(_class).append("'");
        // An empty network name is the only form of absence checked here; a null entry would
        // throw.
        if (!_netName.equals(""))
            buf.append(" , '").append(_netName).append("'");
        buf.append("\n").append(SQL_GO).append("\n");

        // Every option is written, set or not, so the script does not rest on the defaults.
        appendOption(buf, TIMEOUTS, (_status & NO_TIMEOUTS) == 0);
        appendOption(buf, NET_PASSWORD_ENCRYPTION, (_status & NET_PASSWORD) != 0);
        appendOption(buf, READONLY, (_status & READ_ONLY) != 0);
        // Exactly one security model is always written, and always as true.
        if ((_status & RPC_MODEL_B) != 0)
            appendOption(buf, RPC_SECURITY_MODEL_B, true);
        else
            appendOption(buf, RPC_SECURITY_MODEL_A, true);

        return buf.toString();
    }

    private void appendOption(StringBuffer buf, String option, boolean value) {
        buf.append(EXEC).append(SP_SERVER_OPTION);
        // The boolean goes in as the bare word true or false, unquoted.
        buf.append("'").append(_name).append("' , '").append(option).append("' , ").append(value);
        buf.append("\n").append(SQL_GO).append("\n");
    }

}
