/*
 * Stand-in for the database server behind the driver stand-in: it answers each statement from a
 * plain-text reply file that describes one server. Lines of the file:
 *
 *   # a comment
 *   login USER PASSWORD           the one login the server accepts
 *   sql STATEMENT                 starts a reply; following lines that begin with white space go on with it
 *   cols NAME|NAME|...            starts a result set of that reply, column names first
 *   row VALUE|VALUE|...           a row of that result set (\N is NULL)
 *   error NUMBER SEVERITY TEXT    the reply is this error instead (the severity is not used)
 *
 * Statements match with white space collapsed and case ignored, each ? replaced by its quoted
 * parameter. Several replies to one statement are served in turn, the last one again after that.
 * A statement with no reply succeeds with no rows; unless it is a USE or SETUSER it is printed
 * on stderr, so that a reply can be written for it.
 */
package com.sybase.jdbc;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

/**
 * Each reply file is parsed once per path and cached in SERVERS, so changes to the file after the
 * first connection go unseen. Connections and statements are dynamic proxies, and any call outside
 * the few they handle has no effect and returns false, zero or null.
 */
class ReplyServer {

    private static final Map<String, ReplyServer> SERVERS = new HashMap<String, ReplyServer>();

    private String _user;
    private String _password;
    private final Map<String, List<Reply>> _replies = new HashMap<String, List<Reply>>();
    private final Map<String, Integer> _served = new HashMap<String, Integer>();

    /** One reply: the rows of each result set, or an error. */
    private static class Reply {
        List<List<String[]>> results = new ArrayList<List<String[]>>();
        SQLException error;
    }


    static synchronized ReplyServer forFile(String file) throws SQLException {
        ReplyServer server = SERVERS.get(file);
        if (server == null) {
            server = new ReplyServer();
            try {
                server.read(Files.readAllLines(Paths.get(file)));
            } catch (IOException e) {
                throw new SQLException("Cannot read the reply file " + file + ": " + e, "08001");
            }
            SERVERS.put(file, server);
        }
        return server;
    }

    private void read(List<String> lines) {
        StringBuilder sql = null;
        Reply reply = null;
        List<String[]> result = null;
        for (String line : lines) {
            if (sql != null && !line.isEmpty() && Character.isWhitespace(line.charAt(0))) {
                sql.append(' ').append(line);
                continue;
            }
            if (sql != null) {
                _replies.computeIfAbsent(key(sql.toString()), k -> new ArrayList<Reply>()).add(reply);
                sql = null;
            }
            String[] word = line.trim().split("\\s+", 2);
            String rest = word.length > 1 ? word[1] : "";
            switch (word[0]) {
            case "login":
                String[] login = rest.split("\\s+", 2);
                _user = login[0];
                _password = login.length > 1 ? login[1] : "";
                break;
            case "sql":
                sql = new StringBuilder(rest);
                reply = new Reply();
                break;
            case "cols":
                result = new ArrayList<String[]>();
                result.add(rest.split("\\|", -1));
                reply.results.add(result);
                break;
            case "row":
                result.add(rest.split("\\|", -1));
                break;
            case "error":
                String[] error = rest.split("\\s+", 3);
                reply.error = new SQLException(error.length > 2 ? error[2] : "", "ZZZZZ", Integer.parseInt(error[0]));
                break;
            default:
                break;
            }
        }
        if (sql != null)
            _replies.computeIfAbsent(key(sql.toString()), k -> new ArrayList<Reply>()).add(reply);
    }

    private static String key(String statement) {
        return statement.trim().replaceAll("\\s+", " ").toLowerCase();
    }

    SybConnection connect(String user, String password) throws SQLException {
        if (_user == null || !_user.equals(user) || !_password.equals(password == null ? "" : password))
            throw new SQLException("Login failed.", "ZZZZZ", 4002);
        return (SybConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { SybConnection.class }, new ConnectionHandler());
    }

    /** Answers one statement: its result sets, an empty list, or the error it raises. */
    private synchronized List<ResultSet> answer(String statement) throws SQLException {
        String key = key(statement);
        List<Reply> replies = _replies.get(key);
        if (replies == null) {
            if (!key.startsWith("use ") && !key.startsWith("setuser"))
                System.err.println("no reply for: " + statement.trim().replaceAll("\\s+", " "));
            return new ArrayList<ResultSet>();
        }
        int turn = _served.merge(key, 1, Integer::sum) - 1;
        Reply reply = replies.get(Math.min(turn, replies.size() - 1));
        if (reply.error != null)
            throw reply.error;
        List<ResultSet> sets = new ArrayList<ResultSet>();
        for (List<String[]> rows : reply.results)
            sets.add(rowSet(rows));
        return sets;
    }

    private static ResultSet rowSet(List<String[]> rows) throws SQLException {
        String[] names = rows.get(0);
        RowSetMetaDataImpl meta = new RowSetMetaDataImpl();
        meta.setColumnCount(names.length);
        for (int c = 0; c < names.length; c++) {
            boolean number = true;
            for (int r = 1; r < rows.size() && number; r++) {
                String v = c < rows.get(r).length ? rows.get(r)[c].trim() : "\\N";
                number = v.equals("\\N") || v.matches("-?\\d{1,9}");
            }
            meta.setColumnName(c + 1, names[c].trim());
            meta.setColumnLabel(c + 1, names[c].trim());
            // A column whose values are all integers of up to nine digits, or \N, is typed
            // INTEGER, and any other column is VARCHAR, where a real server reports the declared
            // type. For example, values 12 and \N give INTEGER, but 0123456789 has ten digits and
            // makes the column VARCHAR.
            meta.setColumnType(c + 1, number ? Types.INTEGER : Types.VARCHAR);
            meta.setNullable(c + 1, java.sql.ResultSetMetaData.columnNullable);
        }
        CachedRowSet set = RowSetProvider.newFactory().createCachedRowSet();
        set.setMetaData(meta);
        for (int r = 1; r < rows.size(); r++) {
            set.moveToInsertRow();
            for (int c = 0; c < names.length; c++) {
                String v = c < rows.get(r).length ? rows.get(r)[c] : "\\N";
                if (v.trim().equals("\\N"))
                    set.updateNull(c + 1);
                else if (meta.getColumnType(c + 1) == Types.INTEGER)
                    set.updateInt(c + 1, Integer.parseInt(v.trim()));
                else
                    set.updateString(c + 1, v);
            }
            set.insertRow();
            set.moveToCurrentRow();
            set.last();
        }
        set.beforeFirst();
        return set;
    }

    /** The default value of a method's return type, for the calls that have nothing to do here. */
    private static Object none(Method m) {
        Class<?> t = m.getReturnType();
        if (t == boolean.class)
            return Boolean.FALSE;
        if (t == int.class)
            return 0;
        return t == long.class ? 0L : null;
    }

    private class ConnectionHandler implements InvocationHandler {
        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            switch (m.getName()) {
            case "createStatement":
                return statement(null);
            case "prepareStatement":
                return statement((String) args[0]);
            case "toString":
                return "reply connection";
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            // Every other connection call, such as commit or close, does nothing. prepareCall
            // gives null, whereas JDBC returns a CallableStatement.
            default:
                return none(m);
            }
        }

        private Object statement(String sql) {
            return Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { CallableStatement.class }, new StatementHandler(this, sql));
        }

        List<ResultSet> run(String statement) throws SQLException {
            return answer(statement);
        }
    }

    private static class StatementHandler implements InvocationHandler {
        private final ConnectionHandler _connection;
        private final String _sql;
        private final Map<Integer, String> _params = new TreeMap<Integer, String>();
        private List<ResultSet> _results = new ArrayList<ResultSet>();
        private int _current;

        StatementHandler(ConnectionHandler connection, String sql) {
            _connection = connection;
            _sql = sql;
        }

        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            try {
                return call(proxy, m, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        private Object call(Object proxy, Method m, Object[] args) throws Throwable {
            String sql = args != null && args.length > 0 && args[0] instanceof String ? (String) args[0] : _sql;
            switch (m.getName()) {
            case "setString":
                // Only setString binds a parameter. setInt and the other setters fall to the
                // default case and are ignored, so their ? is sent as NULL.
                _params.put((Integer) args[0], args[1] == null ? null : args[1].toString());
                return null;
            case "execute":
                run(sql);
                return !_results.isEmpty();
            case "executeQuery":
                run(sql);
                if (_results.isEmpty())
                    _results.add(rowSet(emptyResult()));
                return _results.get(0);
            case "executeUpdate":
                // The update count is always 0 here and getUpdateCount is always -1, whatever the
                // statement did, unlike a driver, which reports the rows affected.
                run(sql);
                return 0;
            case "getResultSet":
                return _current < _results.size() ? _results.get(_current) : null;
            case "getMoreResults":
                _current++;
                return _current < _results.size();
            case "getUpdateCount":
                return -1;
            case "toString":
                return "reply statement";
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            default:
                return none(m);
            }
        }

        private void run(String sql) throws SQLException {
            _results = _connection.run(bind(sql));
            _current = 0;
        }

        private static List<String[]> emptyResult() {
            List<String[]> rows = new ArrayList<String[]>();
            rows.add(new String[] { "" });
            return rows;
        }

        /** The statement with each ? outside quotes replaced by its parameter, quoted. */
        private String bind(String sql) {
            StringBuilder text = new StringBuilder();
            boolean quoted = false;
            int n = 0;
            for (char c : sql.toCharArray()) {
                if (c == '\'')
                    quoted = !quoted;
                if (c == '?' && !quoted) {
                    String v = _params.get(++n);
                    text.append(v == null ? "NULL" : "'" + v.replace("'", "''") + "'");
                } else
                    text.append(c);
            }
            return text.toString();
        }
    }
}
