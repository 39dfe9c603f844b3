package sybase.scf.chart;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import sybase.scf.util.LogFile;

/**
 * Class DBConnection
 * <br>
 * Class that handles the details of connection with the server.
 */

	class  DBConnection {

	/** The SQL connection handle */
	private Connection _conn;

	/** Constants indicating the status of the connection */
	final static int CONNECTION_CLOSED = 0;
	/**
	 * Status stays OPENED only after a successful getConnection; every failure path resets it to
	 * CLOSED.
	 */
	final static int CONNECTION_OPENED = 1;
	    
	/** Connection utilities handle */
	static ConnectUtils _connUtils;
	    
	/** Current connection status **/
	private int _connectionStatus;
	    
	/** The connection property set **/
	private Properties _props;

	/**
	 * Class constructor
	 */
	DBConnection() {
		_connectionStatus = CONNECTION_CLOSED;
	}
    
	/**
	 * Constructor that initializes the connection properties and opens the connection
	 * @param props The connection property set
	 */
	DBConnection(Properties props) throws SQLException	{

		// Expects the keys user, password, machine, port and protocol; server and databaseName are
		// read only for reporting.
		_props = props;
		open();
	}
    
	/**
	 * Open the database connection based on the set properties
	 */	
	synchronized void open() {

		try {

			// Close any previously opened connection
			if(_connectionStatus == CONNECTION_OPENED) {
				// Reopening closes the old connection first so it is not leaked.
				_conn.close();
			}
	            
			// This is specific to the Sybase implementation
			Class.forName("com.sybase.jdbc.SybDriver");
	            
			String user = (String) _props.get("user");
			String password = (String) _props.get("password");
	            
			String url = getURL();
	            
			LogFile.println("URL = " + url, 3, "CHART.CONNECT");

			// For example protocol jdbc:sybase:Tds, machine db1 and port 4100 give
			// jdbc:sybase:Tds:db1:4100.
			_conn = DriverManager.getConnection(url, user, password);
	            
			ConnectUtils.printSQLWarnings(_conn.getWarnings());
	            
			ConnectUtils.printDriverInfo(_conn);
			
			_connectionStatus = CONNECTION_OPENED;
	            
		} catch (SQLException sqe) {
	            
			ConnectUtils.printSQLExceptions(sqe);
			_connectionStatus = CONNECTION_CLOSED;
	            
		}
		catch (Exception ex) {
	            
			ex.printStackTrace();
			_connectionStatus = CONNECTION_CLOSED;
		}

	}
    
	/**
	 * Close the database connection.
	 */	
	synchronized void close() {

		try {
	            
			// When called before any open, _conn is null and this throws NullPointerException.
			_conn.close();
	            
		} catch (SQLException sqe) {
	            
			ConnectUtils.printSQLExceptions(sqe);
		}
		_connectionStatus = CONNECTION_CLOSED;
	}
    
	/**
	 * Executes an SQL update against the database.
	 * @param query The SQL query to be executed
	 */
	synchronized void executeUpdate(String query)	{

		// query must not be null; an empty query is refused along with a closed connection.
		if(_connectionStatus == CONNECTION_CLOSED || query.length() == 0) {

			LogFile.println("Execution failed: no connection or statement", 1, "CHART.QUERY");
			return;

		}

		try	{
	            
			Statement stmt = _conn.createStatement();

			LogFile.println("Executing: " + query, 3, "CHART.QUERY");
			int num = stmt.executeUpdate(query);
			LogFile.println("Execution done: " + num, 3, "CHART.QUERY");

			stmt.close();
	            
		} catch(SQLException sqe)	{

			ConnectUtils.printSQLExceptions(sqe);
	            
		}

	}

	/**
	 * Executes an SQL query against the database and returns the results
	 * @param query The SQL query to be executed
	 * @param numColumns The number of columns to read from each row
	 * @return Vector of rows (String arrays), or null on failure
	 */
	synchronized Vector executeQuery(String query, int numColumns) {

		// Stays null when the statement fails, so callers must tell a failure from an empty
		// Vector.
		Vector vrs = null;
		if(_connectionStatus == CONNECTION_CLOSED || query.length() == 0) {
			LogFile.println("Query aborted: no connection or statement", 1, "CHART.QUERY");
			return null;
		}

		try	{
	  	
			Statement stmt = _conn.createStatement();

			LogFile.println("Query: " + query, 3, "CHART.QUERY");
			ResultSet rs = stmt.executeQuery(query);
			LogFile.println("Query done", 3, "CHART.QUERY");
			// On an exception the statement and result set are left unclosed.
			vrs = ConnectUtils.getAllRows (rs, numColumns);
			rs.close();
			stmt.close();
	  
		} catch(SQLException sqe) {

			ConnectUtils.printSQLExceptions(sqe);

		}

		return vrs; 

	}//executeQuery
    
	/**
	 * Return the connection status
	 * @return The connection status
	 */	
	int getConnectionStatus() {

		return _connectionStatus;
	
	}//getConnectionStatus
    
	/**
	 * Return the connection server name
	 * @return Server name
	 */	
	String getServerName() {

		if(_connectionStatus == CONNECTION_OPENED)
			return _props.getProperty("server");
				
		else
			return "";
	    
	}//getServerName
    
	/**
	 * Return the connection database name
	 * @return Database name
	 */	
	String getDatabaseName() {

		if(_connectionStatus == CONNECTION_OPENED)
			return _props.getProperty("databaseName");
				
		else
			return "";

	}//getDatabaseName
    
    /**
     * Return the connection URL (protocol, machine & port)
	 * @return Connection URL
	 */	
	String getURL(){

		String machine = _props.getProperty("machine");
		String port = _props.getProperty("port");
		String protocol = _props.getProperty("protocol");

		// Any missing property appears in the URL as the text null.
		String url = protocol+":"+machine+":"+port;
	    return url;
	}//getURL
    
	/**
	 * Runs at garbage collection as a fallback; closing explicitly with close() is the dependable
	 * route.
	 */
	protected void finalize() {
	try{
	 if(_connectionStatus == CONNECTION_OPENED)
	 	_conn.close();
	    }catch (SQLException sqe ) {
		  ConnectUtils.printSQLExceptions(sqe);
	    }
	}//finalize
    
}//DBConnection
