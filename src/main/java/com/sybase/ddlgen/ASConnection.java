/*
 * Wraps one JDBC connection to an Adaptive Server, reached either through jConnect by host and
 * port or through a JDBC-ODBC data source. The full constructor stores the credentials and driver
 * choice, loads the shared attribute query through sqlInit, then calls open. open builds the URL
 * with getURL, connects, installs a message handler for jConnect, clears login warnings and runs
 * setAttributes to fill in the database name, version and current user. ASResultSet and other
 * callers run SQL on the object returned by getConnection, and executeCommand runs statements that
 * return update counts.
 */
package com.sybase.ddlgen;

import com.sybase.jdbc.EedInfo;
import com.sybase.jdbc.SybConnection;
import com.sybase.jdbc.SybMessageHandler;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Properties;
import java.util.ResourceBundle;

public class ASConnection {
    
    /**
     * Status codes held in _connectionStatus; getConnectionStatus and isClosed return these raw
     * values, so 1 means open.
     */
    static final int CONNECTION_CLOSED = 0;
    static final int CONNECTION_OPENED = 1;
    
    public static final int USE_JCONNECT_DRIVER   = 0;
    public static final int USE_JDBC_ODBC_DRIVER  = 1;
    
    /**
     * Distinct bit values for server kinds; this class always reports CONN_ASE.
     */
    public static final int CONN_UNKNOWN  = 0;
    public static final int CONN_ASE      = 1;
    public static final int CONN_ASA      = 2;
    public static final int CONN_IQ       = 4;

    private Connection       _conn;
    private int              _connectionStatus;
    private Properties       _props;

    private String           _machine;
    private String           _portNum;
    /**
     * Starts empty, so the first URL carries no database; setAttributes then fills it, and a later
     * open() appends it as "/name".
     */
    private String           _databaseName     = new String();
    private String           _databaseVersion;
    private int              _driver;
    private String           _serverName;
    private String           _odbcDataSource;
    private String           _engineVersionStr;
    private String           _currentUser = "";
    
    /**
     * Shared by every instance and created lazily by getInterfacesDriver.
     */
    private static SyInterfacesDriver _interfacesDriver = null;

    public static SyInterfacesDriver getInterfacesDriver() throws Exception {
        // The driver is cached only after open() succeeds, so a failed open leaves the field null
        // and the next call tries again.
        if (_interfacesDriver == null) {
            SyInterfacesDriver driver =
                new SyInterfacesDriver(DDLGlobalParameters.getInterfacesFileName());
            driver.open();
            _interfacesDriver = driver;
        }
        return _interfacesDriver;
    }
    
    /**
     * Filled by sqlInit from the SQL resource bundle with the query text and the 1-based column
     * positions that setAttributes reads; being static, all instances share them and each
     * construction reloads them.
     */
    private static String SQL_DbAttr;
    private static int ATTR_COL_NAME; 
    private static int ATTR_COL_VER; 
    private static int ATTR_COL_CURRENT_USER; 

    /**
     * Installed only on jConnect connections; for each server message it decides whether the
     * driver passes the message on.
     */
    class ASMessageHandler implements SybMessageHandler {
    
        public SQLException messageHandler(SQLException ex) {
            boolean eatit;
            eatit = handleMessage(ex);
            if (eatit) {
                // A null return tells jConnect to drop the message instead of raising it.
                return ((SQLException) null);
            }
            else {
                return ex;
            }
        }
        
        protected boolean handleMessage(SQLException ex) {
            boolean eatit = false;
            
            String message = ex.getMessage();
            String sqlState = ex.getSQLState();
            int errorCode = ex.getErrorCode();
            
            // Only messages with error code 0 and no SQL state are swallowed; any other message is
            // handed back to the driver unchanged.
            if ( (errorCode == 0) && (sqlState == null) ) {
                eatit = true;
                if (ex instanceof EedInfo) {
                    String serverName = ((EedInfo)ex).getServerName();
                    String procName = ((EedInfo)ex).getProcedureName();
                    int line = ((EedInfo)ex).getLineNumber();
                    int state = ((EedInfo)ex).getState();
                    int severity = ((EedInfo)ex).getSeverity();
                    int status = ((EedInfo)ex).getStatus();
                    // A non-zero status means extra parameter rows are attached, and these are
                    // read through getEedParams.
                    if (status != 0) {
                        ResultSet rs = ((EedInfo)ex).getEedParams();
                        try {
                            handleExtendedEedInfo(rs);
                        } catch (SQLException e) {
                            new DDLBaseException("INTERNAL_ERROR",
                                                 (e.toString() + ": sqlState = " + e.getSQLState()), 1);
                        }
                    }
                }
            }
            return eatit;
        }
        
        /**
         * Formats the parameter result set as tab-separated text: a header of column labels, then
         * one line per row with "NULL" for null fields.
         */
        protected void handleExtendedEedInfo(ResultSet rs) throws SQLException {
            ResultSetMetaData metadata = rs.getMetaData();
            int nCols = metadata.getColumnCount(); 
            int i;
            String alistStr = new String("");
            
            // Build the header line from the column names
            
            for (i=1; i<=nCols; i++) {
                if (i>1) {
                    alistStr += "\t";
                }
                alistStr += metadata.getColumnLabel(i);
            }

            // Loop through the result set getting each field    
            while (rs.next()) {
                String vStr = new String("");
                for (i=1; i<=nCols; i++) {
                    if (i>1) {
                        vStr += "\t";
                    }
                    if (rs.wasNull()) {
                        vStr += "NULL";
                    }
                    else {
                        vStr += rs.getString(i);
                    }
                }
            }
        }
    }
    
    //
    //  2. Class constructors
    //
    public ASConnection() {
        // Does not set properties, driver or host and does not connect; only the closed status and
        // the SQL settings are initialised.
        _connectionStatus = CONNECTION_CLOSED;
        sqlInit();
      
    }

    public ASConnection(String userName, 
                        String password, 
                        int    driver,   
                        String serverName, 
                        String machine, 
                        String portNum, 
                        String odbcDataSource,
                        String characterSet) throws Exception {
        
        // Properties handed to DriverManager; CHARSET is added only when a character set is given,
        // and the language is fixed to us_english.
        _props = new Properties();
        _props.put("user", userName);
        _props.put("password", password);
        if (characterSet != null) 
          _props.put("CHARSET", characterSet);
        _props.put("LANGUAGE", "us_english");
        
        _driver           = driver;
        _machine          = machine;
        _portNum          = portNum;
        _odbcDataSource   = odbcDataSource;
        _serverName       = serverName;
        sqlInit();
        open();
        
    }
            
  	protected void sqlInit() { 
		
        ResourceBundle  sqlBundle = SQLResourceBundle.getSQLBundle("");
		
	    SQL_DbAttr = (String)sqlBundle.getObject("DbAttr");  
  		try { 	  
    		// Each index arrives as text from the bundle; a non-numeric value leaves that index at
    		// its previous value, which is zero on first load.
    		ATTR_COL_NAME = Integer.parseInt((String)sqlBundle.getObject("ATTR_COL_NAME"));
    		ATTR_COL_VER = Integer.parseInt((String)sqlBundle.getObject("ATTR_COL_VER"));
    		ATTR_COL_CURRENT_USER = Integer.parseInt((String)sqlBundle.getObject("ATTR_COL_CURRENT_USER"));
		} catch (NumberFormatException e) {
		    new DDLBaseException("INTERNAL_ERROR" , e.getMessage(), 1);
		}
  	}
  	
    // Opens the connection:
    public synchronized void open() throws Exception 
    {
        try {
            // Calling open on an open connection closes the old one first, so open() also serves
            // as a reconnect.
            if (_connectionStatus == CONNECTION_OPENED) {
            	_conn.close();
            }
            // Loading the class registers the driver with DriverManager before getConnection looks
            // for it.
            if (_driver == USE_JDBC_ODBC_DRIVER) 
            	Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            else { Class.forName("com.sybase.jdbc.SybDriver"); }	
                    	  
            _conn = DriverManager.getConnection(getURL(), _props);
            
            // Zero is USE_JCONNECT_DRIVER, and only then is the connection a SybConnection that
            // accepts a message handler.
            if (_driver == 0) {
            	((SybConnection)_conn).setMessageHandler(new ASMessageHandler());
            }
            // Drops any warnings raised during login, so later checks start from an empty chain.
            printSQLWarnings();
            printDriverInfo();
            
            // Status is set before setAttributes runs; if that query throws, the catch below puts
            // the status back to CONNECTION_CLOSED.
            _connectionStatus = CONNECTION_OPENED;
            setAttributes();
        } catch (SQLException e) {
            // Connection failures are reported with host and port as context.
            _connectionStatus = CONNECTION_CLOSED;
            new DDLBaseException("CONNECTION_ERROR", 
                e.getMessage(), (_machine + ":" + _portNum), 2);
        } catch (Exception ex) {
            _connectionStatus = CONNECTION_CLOSED;
            new DDLBaseException("INTERNAL_ERROR", 
                ex.getMessage(), 1);
        }
    }

    // Closes the connection:
    public synchronized void close() throws SQLException {
        // On an already closed instance this only resets the status.
        if (_connectionStatus == CONNECTION_OPENED) { 
        	_conn.close();
        }
        _connectionStatus = CONNECTION_CLOSED;
    }
  
    public synchronized int executeCommand(String query) throws SQLException {
        return executeCommand(query, null);
    }

    /**
     * Binds each entry of params as a string to placeholders 1..n in order, so params[0] fills the
     * first '?'; with null params the query runs with no bindings.
     */
    public synchronized int executeCommand(String query, String[] params) throws SQLException {
        // Returns the update count reported by the driver.
        int i;
        int rcode = 0;
        String debugStr = new String("");
        if (params != null)
            for (i=0; i<params.length; i++)
                debugStr += new String("\n[Args("+String.valueOf(i)+")]:"+params[i]);

        PreparedStatement stmt = _conn.prepareStatement(query);
        if (params != null) {
            for (i=0; i<params.length; i++) {
                stmt.setString(i+1, params[i]);
            }
        }
        
        // Result is the driver's update count, for example 3 after an UPDATE that touches three
        // rows.
        rcode = stmt.executeUpdate();

        stmt.close();
        return rcode;  
    }    
  
   //
   //  3. Public accessor and mutator methods
   //
   
   // Returns current connection status:
   public int getConnectionStatus() { 
   		return _connectionStatus; 
   }
   
   public boolean isConnectionOpen()  {
       if (_connectionStatus != CONNECTION_OPENED) {
       	 return false;
       }
       return true;
   }
  
   // Returns server name:
   public String getServerName() {
   	 return _serverName;
   }

   // Returns database name:
   public String getDatabaseName() { 
   	return _databaseName;
   }

   // Returns database version:
   public String getDatabaseVersion() { 
   	return _databaseVersion;
   }

   public String getEngineVersionString() {
   	 return _engineVersionStr;
   }
  
   public String getOdbcDataSource() { 
   	return _odbcDataSource;
   }

   
   public String getURL()  {
   
       String vstr = new String();
       // Example: data source "pubs" gives "jdbc:odbc:pubs".
       if (_driver == USE_JDBC_ODBC_DRIVER) {
           vstr = "jdbc:odbc:" + _odbcDataSource;
       }
       else { 
           // If host or port is missing, both come from the interfaces file entry for the globally
           // configured server name; a missing entry or a failed lookup is reported and leaves the
           // fields as they were.
           if (_machine == null || _portNum == null) {
               try {
                   SyInterfacesEntry interfacesEntry = 
                       getInterfacesDriver().getEntry(DDLGlobalParameters.getServerName());
                   if (interfacesEntry == null) {
                       throw new DDLBaseException("INVALID_HOSTNAME_PORTNO_ERROR", "", 1);
                   }
                   _machine = interfacesEntry.getHost();
                   _portNum = interfacesEntry.getPort();
               }
               catch (Exception e) {
                   new DDLBaseException("INVALID_HOSTNAME_PORTNO_ERROR", e.getMessage(), 1);
               }
           }

           // Example: host "dbhost", port "5000" and database "pubs2" give
           // "jdbc:sybase:Tds:dbhost:5000/pubs2"; with an empty database name the "/pubs2" suffix
           // is left off.
           vstr = "jdbc:" + "sybase:Tds:" + _machine 
                  + ":" + _portNum;
           if (_databaseName.length() > 0) {
               vstr = vstr + "/" + _databaseName;
           }
       }
       return vstr;
   }

   public int getConnectionType()        { return CONN_ASE; }
   public boolean isConnectionASE()      { return true; }
   public boolean isConnectionIQ()       { return false; }
   public boolean isConnectionASA()      { return false; }
   public Connection getConnection()     { return _conn; }
   public String getCurrentUser()        { return _currentUser; }
  
     //
    //  5. Utility methods
      //
    protected void setAttributes() throws SQLException {
        // Reads only the first row of the DbAttr result, at the column positions loaded by
        // sqlInit.
        ASResultSet rs = new ASResultSet(this);
        rs.open(SQL_DbAttr);
        rs.getNextRow();
        _databaseName      = rs.getColumnString(ATTR_COL_NAME);
        _engineVersionStr  = rs.getColumnString(ATTR_COL_VER);
        // getColumnString turns SQL NULL into an empty string, so trim is applied to "" rather
        // than to null.
        _currentUser       = rs.getColumnString(ATTR_COL_CURRENT_USER).trim();
        rs.close();
        // The database version is the same text as the engine version string.
        _databaseVersion = _engineVersionStr;
    }

    public void printDriverInfo() {
        try {
            DatabaseMetaData dmd  = _conn.getMetaData(); 
        } catch (SQLException e) {
            return;
        }
    }

   // Walks and clears the connection warnings; returns true if there were any:
    public boolean printSQLWarnings() throws SQLException {
        SQLWarning    warning; 
        boolean      rcode = false; 
        warning       = _conn.getWarnings(); 
        // Walks the whole warning chain; the result is true if at least one warning was present,
        // and the chain is cleared afterwards.
        while (warning != null) {
           rcode = true;
           warning.getSQLState().equals("010SJ");
           warning = warning.getNextWarning();
        }
        _conn.clearWarnings();
        return rcode;      
    }

    public boolean areStringsEqual(String str1, String str2) {
        // Case-insensitive match; str1 must not be null, while a null str2 gives false.
        if (str1.equalsIgnoreCase(str2)) {
            return true;
        }
         return false;
    }

    /**
     * Closes the JDBC connection if the object is collected while still open.
     */
    protected void finalize() {
        try {
            if(_connectionStatus != CONNECTION_OPENED) 
                return; 
            _conn.close();
        } catch (SQLException e) {
            new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
        }
    }  
   public long getConnectionID() throws Exception {
       // Asks the server for this session's connection number.
       String sQuery = "SELECT connection_property('Number')";
       String debugStr = new String();
       
       String  connectionIDStr;
       ASResultSet resultSet = new ASResultSet (this);
       resultSet.open(sQuery);
       // An empty result gives 0.
       if(resultSet.getNextRow() == false) {
          return 0;
       }
       connectionIDStr = resultSet.getColumnString(1);
       resultSet.close();
       try {
          // Example: a column value of "42" gives 42; text that is not a whole number is reported
          // and 0 is returned.
          return (new Long(connectionIDStr)).longValue();
       }
       catch( Exception e ) {
          new DDLBaseException("INTERNAL_ERROR" , e.getMessage(), 1);
       }
       return 0;
   }
    
   /**
    * Returns the status code itself, 0 when closed and 1 when open, not a boolean.
    */
   public int isClosed() {
       return _connectionStatus;
   }
}
