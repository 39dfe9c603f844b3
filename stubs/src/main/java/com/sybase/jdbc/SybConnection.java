/*
 * Stand-in for the database driver's connection type: a JDBC connection with a message handler.
 */
package com.sybase.jdbc;

import java.sql.Connection;

public interface SybConnection extends Connection {
    void setMessageHandler(SybMessageHandler handler);
}
