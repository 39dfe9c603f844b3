package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.SQLResourceBundle;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class acts as a container for the extraction of Logins from the catalog; it writes the DDL
 * of each login itself.
 */
public class LoginContainer extends DDLBaseContainer {
    private String LOGIN_QUERY;
    private String LOGIN_PASSWORD_QUERY;
    private String LOGIN_INIT_ROLE;
    private String SQL_USE_MASTER;
    private String EXEC;
    private String SP_ADD_LOGIN;
    private String SP_LOCK_LOGIN;
    private String SP_ROLE;
    private String PASSWORD;
    private String SQL_GO;

    /**
     * Columns of a login row: default database, language, full name, suid, status, name.
     */
    private static final int DEFAULT_DB = 0;
    private static final int LANGUAGE = 1;
    private static final int FULL_NAME = 2;
    private static final int SUID = 3;
    private static final int STATUS = 4;
    private static final int LOGIN_NAME = 5;

    /**
     * Status bit of a locked login.
     */
    private static final int LOCKED = 2;

    /**
     * Attribute numbers of the password expiration, minimum password length and maximum failed
     * logins, in the order the add-login call takes them after the full name.
     */
    private static final String[] PASSWORD_ATTRIBUTES = { "0", "1", "2" };

    public LoginContainer() {
        // sqlInit must run before open, which reads every field it sets.
        this.sqlInit();
    }

    @Override
    public void open(ASConnection con) {
        // Reads the logins matching the object name; for each one the password parameters and the
        // roles are read and its DDL is written. No matching login is a not-found error.
        ASResultSet rs = null;
        // The object name must not be null here, since copying it with new String would throw
        // NullPointerException.
        String loginName = new String(DDLGlobalParameters.getObjectName());
        String[] itemSql = new String[1];
        Vector logins = new Vector();
        StringBuffer ddl = new StringBuffer();

        try {
            // The password parameters are read from master's attributes.
            con.executeCommand(SQL_USE_MASTER);
            rs = new ASResultSet(con);
            itemSql[0] = loginName;
            rs.open(ASQueryParser.parseQuery(LOGIN_QUERY, itemSql));
            while (rs.getNextRow()) {
                logins.addElement(rs.getColumnsAsArray());
            }
            rs.close();
        } catch (SQLException sqlE) {
            new DDLBaseException("ERROR_OCCURED_IN_LOGIN", sqlE.getMessage(), loginName, 2);
        }

        // This is also reached after a failed query, which leaves logins empty and so adds a
        // not-found report.
        if (logins.size() == 0) {
            new DDLBaseException("LOGIN_NOTFOUND_ERROR", "LOGIN_NOTFOUND_ERROR", loginName, 2);
        }

        try {
            for (int i = 0; i < logins.size(); i++) {
                // A failure in one login stops the loop. The DDL of the logins before it is kept.
                ddl.append(getLoginDDL(con, (String[]) logins.elementAt(i)));
            }
        } catch (SQLException sqlE) {
            new DDLBaseException("ERROR_OCCURED_IN_LOGIN", sqlE.getMessage(), loginName, 2);
        }

        // The text is set before generateDDLs, which adds to it what children there are (none).
        _ddlString = ddl.toString();
        this.generateDDLs();
    }

    /**
     * Writes the add-login call of one login row, its lock when the login is locked, and a grant
     * of each of its roles.
     */
    private String getLoginDDL(ASConnection con, String[] login) throws SQLException {
        String name = login[LOGIN_NAME];
        ASResultSet rs = new ASResultSet(con);
        StringBuffer ddl = new StringBuffer();

        ddl.append(getHeader(name, _type));
        ddl.append("print '").append(name).append("'\n\n");

        // The password cannot be read back: the script gives a placeholder to be changed.
        Vector args = new Vector();
        args.addElement(quote(name));
        // PASSWORD is trimmed so that whitespace around it in the bundle does not end up inside
        // the quoted literal.
        args.addElement(quote(PASSWORD.trim()));
        args.addElement(quote(login[DEFAULT_DB]));
        args.addElement(quote(login[LANGUAGE]));
        args.addElement(quote(login[FULL_NAME]));
        // One query runs per attribute, and the values must follow the quoted arguments in this
        // order. With several rows the last value is used; with none the value stays NULL.
        for (int i = 0; i < PASSWORD_ATTRIBUTES.length; i++) {
            String value = "NULL";
            rs.open(ASQueryParser.parseQuery(LOGIN_PASSWORD_QUERY,
                    new String[] { login[SUID], PASSWORD_ATTRIBUTES[i] }));
            while (rs.getNextRow()) {
                value = rs.getColumnsAsArray()[0];
            }
            rs.close();
            // Attribute values are added without quotes.
            args.addElement(value);
        }
        // Trailing arguments that are not set are left out.
        while (args.lastElement().equals("NULL")) {
            // Only trailing NULLs are removed. Attribute values 90, NULL, NULL end the call at 90,
            // while NULL, 5, NULL keeps the first NULL so that 5 stays in its position. When all
            // three are NULL, a full name or language that quote turned into NULL is removed as
            // well.
            args.removeElementAt(args.size() - 1);
        }

        ddl.append(EXEC).append(SP_ADD_LOGIN);
        for (int i = 0; i < args.size(); i++) {
            ddl.append(i == 0 ? "" : " , ").append(args.elementAt(i));
        }
        ddl.append("\n").append(SQL_GO).append("\n\n");

        // LOCKED is bit value 2, so status 2 or 3 writes the lock call and status 1 does not. trim
        // drops padding before parsing; a non-numeric status throws NumberFormatException.
        if ((Integer.parseInt(login[STATUS].trim()) & LOCKED) == LOCKED) {
            ddl.append(EXEC).append(SP_LOCK_LOGIN).append(quote(name)).append(" , 'lock'");
            ddl.append("\n").append(SQL_GO).append("\n\n");
        }

        // Each role row adds one grant of that role to the login.
        rs.open(ASQueryParser.parseQuery(LOGIN_INIT_ROLE, new String[] { name }));
        while (rs.getNextRow()) {
            ddl.append(EXEC).append(SP_ROLE).append("'grant' , ").append(quote(rs.getColumnsAsArray()[0]));
            ddl.append(" , ").append(quote(name)).append("\n").append(SQL_GO).append("\n\n");
        }
        rs.close();

        return ddl.toString();
    }

    /**
     * Quotes a value for a procedure argument; an empty value becomes NULL.
     */
    private String quote(String value) {
        // For example, quote("") gives NULL and quote("x") gives 'x'.
        return value.equals("") ? "NULL" : "'" + value + "'";
    }

    protected void sqlInit() {
        ResourceBundle sqlBundle = SQLResourceBundle.getSQLBundle("");

        LOGIN_QUERY = (String) sqlBundle.getObject("LOGIN_QUERY");
        LOGIN_PASSWORD_QUERY = (String) sqlBundle.getObject("LOGIN_PASSWORD_QUERY");
        LOGIN_INIT_ROLE = (String) sqlBundle.getObject("LOGIN_INIT_ROLE");
        SQL_USE_MASTER = (String) sqlBundle.getObject("SQL_USE_MASTER");
        EXEC = (String) sqlBundle.getObject("EXEC");
        SP_ADD_LOGIN = (String) sqlBundle.getObject("SP_ADD_LOGIN");
        SP_LOCK_LOGIN = (String) sqlBundle.getObject("SP_LOCK_LOGIN");
        SP_ROLE = (String) sqlBundle.getObject("SP_ROLE");
        PASSWORD = (String) sqlBundle.getObject("PASSWORD");
        SQL_GO = (String) sqlBundle.getObject("SQL_GO");
    }
}
