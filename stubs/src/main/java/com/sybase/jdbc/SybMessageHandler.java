/*
 * Stand-in for the database driver's message handler: returning null swallows the message.
 */
package com.sybase.jdbc;

import java.sql.SQLException;

public interface SybMessageHandler {
    SQLException messageHandler(SQLException ex);
}
