/*
 * Hands out ASConnection objects up to the configured maximum, each built from the global user,
 * password, host, port and character set with the jConnect driver. getConnection opens a fresh
 * connection on every call and keeps it in a vector, so the limit counts connections opened so far
 * rather than those in use. clean closes them all and discards the vector.
 */
package com.sybase.ddlgen;

import java.sql.SQLException;
import java.util.Vector;

public class ConnectionPool
{
    private Vector _connections = new Vector();

    private void openConnection() throws Exception {
        try {
            // Server name and ODBC source are null, so the URL is built from host and port; the
            // port number is passed as its decimal text.
            ASConnection conn = 
                new ASConnection(DDLGlobalParameters.getUserName(),
                                 DDLGlobalParameters.getPassword(),
                                 ASConnection.USE_JCONNECT_DRIVER,
                                 null,
                                 DDLGlobalParameters.getHostName(),
                                 (new Integer(DDLGlobalParameters.getPortNumber())).toString(),
                                 null,
                                 DDLGlobalParameters.getCharacterSet());
                // Only a successfully constructed connection is appended.
                _connections.addElement(conn);
        }
        catch (SQLException e) {
            new DDLBaseException("CONNECTION_ERROR", e.getMessage(), 
                                 ("'" + DDLGlobalParameters.getHostName() + 
                                  "' at port no. :" + DDLGlobalParameters.getPortNumber()), 2);
        }
        catch (NumberFormatException e) {
            new DDLBaseException("INVALID_PORTNO_ERROR", e.getMessage(),
                (String.valueOf(DDLGlobalParameters.getPortNumber())), 1);
        }
        catch (Exception ex) {
            new DDLBaseException("INTERNAL_ERROR", ex.getMessage(), 1);
        }
    }

    public synchronized ASConnection getConnection() throws Exception {
        ASConnection conn;
        if (_connections.size() < DDLGlobalParameters.getMaxConnections()) {
            openConnection();
            // The new connection is the one just appended at the end of the vector.
            conn =(ASConnection)_connections.lastElement();
            return conn;
        }
        else {
            // Once the count reaches getMaxConnections, every further call fails.
            throw new DDLBaseException("MAX_CONNECTION_REACHED_ERROR", "Connection Error", 2);
        }
    }
    public void clean()  {
        ASConnection conn;
        
        for (int i=0; i<_connections.size(); i++) {
            conn = null;
            try {
                conn = (ASConnection)(_connections.elementAt(i));
                conn.close();
                // The slot is cleared so the vector no longer refers to the closed connection.
                _connections.setElementAt(null, i);
            } 
            catch (ArrayIndexOutOfBoundsException e) {
                new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
            }
            catch (SQLException e) {
                new DDLBaseException("CONNECTION_FAILED_ERROR", e.getMessage(), 2);
            }
            catch (Exception e) {
                new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
            }
            conn = null;
        }
        if (_connections != null) {
            _connections.removeAllElements();
            // With the vector set to null, clean is final: getConnection must not be called
            // afterwards.
            _connections = null;
        }
    }
}
