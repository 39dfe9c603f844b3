/*
 * Static helpers that read a JDBC ResultSet into Vectors of strings, log its column labels and
 * rows through LogFile, and walk SQL warning and exception chains. The reading helpers turn a SQL
 * NULL into an empty string, and none of the helpers closes the ResultSet.
 */
package sybase.scf.chart;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Vector;

import sybase.scf.util.LogFile;

/**
 * Some utility routines to support connectivity
 */

public class  ConnectUtils{

	/**
	 * The column labels are logged, then each row's value in colIndex is collected as a String; a
	 * SQL NULL value becomes an empty string.
	 */
	public static Vector  getRowsByColumn (ResultSet rs, int colIndex) throws SQLException 
	{
		int r;
		r = 0;
		ResultSetMetaData rsmd = rs.getMetaData();
    
		int numCols = rsmd.getColumnCount();
		for (int i=1; i<=numCols; i++) {
			// The first label starts a new log line at level 3 under CHART.RESULT, and each later
			// label is appended after a comma, which gives one comma-separated header line.
			if (i > 1) LogFile.print(","  + rsmd.getColumnLabel(i));
			else LogFile.println(rsmd.getColumnLabel(1), 3, "CHART.RESULT");
		}
		Vector resultString = new Vector();
		while (rs.next()) {
			String value = rs.getString(colIndex);
			resultString.addElement( value == null ? "" : new String(value));
			r++;
		}
		return resultString;        	
	}

	/**
	 * Each row becomes a String array of numColumns entries read from JDBC columns 1 to
	 * numColumns, and wasNull turns a SQL NULL into an empty string.
	 */
	public static Vector getAllRows (ResultSet rs, int numColumns) throws SQLException 
	{
		Vector allRows = new Vector();
		while (rs.next()) {
			String[] columns = new String[numColumns];
			for (int i=0; i<numColumns; i++) {
				columns[i] = rs.getString(i+1);
				if (rs.wasNull())
					columns[i] = "";
			}
			allRows.addElement(columns);
		}
		return allRows;
	}

	public static  void displayResultSet(ResultSet rs) throws SQLException
	{
		ResultSetMetaData rsmd = rs.getMetaData();
    
		int numCols = rsmd.getColumnCount();
		int i;
		for (i=1; i<=numCols; i++) {
			if (i > 1) LogFile.print(","  + rsmd.getColumnLabel(i));
			else LogFile.println(rsmd.getColumnLabel(1), 3, "CHART.RESULT");
		}
		// Rows are logged the same way as the header: the first value opens a new line and later
		// values follow commas, so values a, b and c log as a,b,c.
		while (rs.next()) {
			for (i=1; i<=numCols; i++) {
				if (i > 1) LogFile.print(","  + rs.getString(i));
				else LogFile.println(rs.getString(1), 3, "CHART.RESULT");
			}
		}        	
	}
    
	/**
	 * Returns true whenever a warning is passed in; the loop only follows the chain to its end
	 * through getNextWarning.
	 */
	public static boolean printSQLWarnings(SQLWarning warn) throws SQLException 
	{
		boolean rc = false;
		if (warn != null) {
			rc = true;
			while (warn != null) {
				warn = warn.getNextWarning();
			}
		}
		return rc;
	}
    
	/**
	 * Returns false only for a null argument; otherwise it follows the getNextException chain to
	 * its end and returns true.
	 */
	public static boolean printSQLExceptions(SQLException ex) 
	{
		boolean rc = false;
		if (ex != null) {
			rc = true;
			while (ex != null) {
				ex = ex.getNextException();
			}
		}
		return rc;
	}
    
	public static  void printDriverInfo(Connection con) throws SQLException
	{
		// The metadata is fetched and discarded, so callers see an effect only when the lookup
		// throws a SQLException.
		con.getMetaData();
	}
    
	public ConnectUtils()
	{
	}
    
}//ConnectUtils
