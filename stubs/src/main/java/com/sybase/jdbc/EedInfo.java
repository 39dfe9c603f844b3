/*
 * Stand-in for the database driver's extended error information, carried by its SQLExceptions.
 */
package com.sybase.jdbc;

import java.sql.ResultSet;

public interface EedInfo {
    String getServerName();
    String getProcedureName();
    int getLineNumber();
    int getState();
    int getSeverity();
    int getStatus();
    ResultSet getEedParams();
}
