/*
 * Stand-in for the database server's JDBC driver. It opens no socket: a connection answers from
 * the reply file named by the system property "replies.file" (see ReplyServer), which describes
 * one server.
 */
package com.sybase.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Registers itself with DriverManager when the class loads. Every accepted URL, whatever host it
 * names, reaches the one server described by the reply file.
 */
public class SybDriver implements Driver {

    static final String URL_PREFIX = "jdbc:sybase:Tds:";

    static {
        try {
            DriverManager.registerDriver(new SybDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public SybDriver() {
    }

    public void setKey(SybKey key) {
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        String file = System.getProperty("replies.file");
        if (file == null)
            throw new SQLException("No server answers at " + url + ": set -Dreplies.file", "08001");
        return ReplyServer.forFile(file).connect(info.getProperty("user"), info.getProperty("password"));
    }

    public boolean acceptsURL(String url) {
        return url != null && url.regionMatches(true, 0, URL_PREFIX, 0, URL_PREFIX.length());
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
