/*
 * Runs queries on an ASConnection's JDBC connection and reads the rows back as typed values,
 * mostly text. open prepares the query, binds string parameters, executes it and caches the
 * metadata and column count. getNextRow then advances through the current result set, the
 * getColumn methods read from the current row, and close releases both result set and statement.
 * getNextResultSet and getResultsAndMetadata step through the several results of one statement,
 * skipping an update count that comes before a result set, while executeSPWithoutResultSet runs a
 * statement for its messages rather than its rows.
 */
package com.sybase.ddlgen;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.text.DateFormat;

public class ASResultSet
{
	private ASConnection    _asConn; 
	private ResultSet 	      _rSet;
	private int         	  _rsetCount;
	private PreparedStatement  _sqlStatement;
	private int             _nColumns;
	private boolean         _isClosed;
	private boolean         _moreResults;
	private boolean         _isResultSet;
	private boolean         _firstTime;
	private ResultSetMetaData _metaData;

	static final int DB_BASE_ERR  = 0xB;

	public ASResultSet(ASConnection aConnection) {
		_asConn = aConnection;
		// A new instance counts as closed until open succeeds.
		_isClosed = true;
		_rsetCount = 0;
		_rSet = null;
		_metaData = null;
	}

	public synchronized void execute(String queryString) throws Exception{
		try {
			Connection conn = _asConn.getConnection();
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(queryString);
		} catch (Exception e) {
		    new DDLBaseException("INTERNAL_ERROR" , e.getMessage(), 1);
		}
	}
  
   /**
    * Returns the trimmed text of the first warning seen while stepping through the results, or the
    * message of an exception raised while reading warnings, or "" if neither appears.
    */
   public synchronized String executeSPWithoutResultSet(String sQuery) 
   {
      String rQueryResult = new String();
      String messageKey;
      rQueryResult = "";
      try {
          Connection conn = _asConn.getConnection();
          SQLWarning warning = null;
          Statement stmt = conn.createStatement();
          stmt.execute(sQuery.toString());
          while (true) {
              try {             
                  warning = stmt.getWarnings();
                  if(warning != null) {
                      messageKey = warning.getMessage();
                      return messageKey.trim();
                  }
              } catch (SQLException e) {
                  if (e != null) {
                      messageKey = e.getMessage();
                      return messageKey;
                  }
              }              
              stmt.clearWarnings();
              int nUpdateCount = stmt.getUpdateCount();             
              stmt.clearWarnings();
              
              // JDBC marks the end of all results when getMoreResults is false and the update
              // count is -1; the count is read first because getMoreResults moves on to the next
              // result.
              if (stmt.getMoreResults() == false && 
                  nUpdateCount ==-1) {
                  break;
              }
          }
      } catch (Exception e) {
          new DDLBaseException("INTERNAL_ERROR" , e.getMessage(), 1);
      }
      return rQueryResult;
  }  

   public synchronized void open(String queryString, String [] par) {
	int i;
	try {
		String debugStr = new String("");
		
		Connection conn = _asConn.getConnection();
		
		if (par != null) 
			for (i=0; i<par.length; i++)
				debugStr += new String("\n[Args("+String.valueOf(i)+")]:"+par[i]);
			
		_sqlStatement = conn.prepareStatement(queryString);
			
		if (par != null)
			for (i=0; i< par.length; i++) {
				// Parameters bind as strings in order, par[0] to the first '?'.
				_sqlStatement.setString(i+1, par[i]);
		}
		
		_rSet = _sqlStatement.executeQuery();
		
		_metaData = _rSet.getMetaData();
		_nColumns = _metaData.getColumnCount();
		// With _firstTime false, getNextRow calls next directly on this first result set.
		_firstTime = false;
		_isClosed  = false;
	}
	catch(SQLException e) {
	        // An SQL error here, such as a query naming an absent object, is reported as an
	        // invalid object name.
	        new DDLBaseException("INVALID_OBJECTNAME_ERROR" , e.getMessage(), 1);
	} catch (Exception e) {
		    new DDLBaseException("INTERNAL_ERROR" , e.getMessage(), 1);
	}
	
	}

	public synchronized void open(String queryString) throws SQLException {
		open (queryString, null);
	}

    public void close() throws SQLException {
		try {
			if (_rSet != null) {
				_rSet.close();
				_metaData = null;
			}
			if (_sqlStatement != null)
				_sqlStatement.close();
			_isClosed = true;
		}
		catch(Exception e) {
	        new DDLBaseException("INTERNAL_ERROR" , e.getMessage(), 1);
		}
	}

    public boolean getNextRow() throws SQLException {
		// Only when _firstTime is set is the current result chosen through getNextResultSet before
		// reading.
		if (_firstTime) {
			boolean ok = getNextResultSet(true);
		}
		if ( _rSet != null) 
			return _rSet.next();
		else return false;
	}

    public ResultSetMetaData getResultSetMetaData() throws SQLException {
		if (_firstTime) {
			boolean ok = getNextResultSet(true);
		}
		return _metaData;
	}

    private boolean getNextResultSet(boolean first) throws SQLException {
		if (_isClosed) return false;
		
		if (_firstTime) {
			_firstTime = false;
		}
		else {
			_isResultSet = _sqlStatement.getMoreResults();
		}
		// If the current result is an update count and this is the first call, advance once more
		// so the caller lands on the result set that follows, for example an insert's count
		// followed by a select's rows.
		if (getResultsAndMetadata() == false && first) {
			_isResultSet = _sqlStatement.getMoreResults();
			getResultsAndMetadata();
		}
		return _moreResults;
	}

    /**
     * The array length is the cached column count, and null columns appear as "".
     */
    public String[] getColumnsAsArray() throws SQLException {
		String[] colList;
		
		colList = new String[_nColumns];
		for (int i=0; i<_nColumns; i++)
			colList[i] = this.getColumnString(i+1);
		
		return colList;
	}

    public String getColumnString(int column) throws SQLException {
		String str = 
			_rSet.getString(column);
		
		// SQL NULL becomes "" for every type; non-null values are reformatted by column type in
		// the default locale.
		if (! _rSet.wasNull()) {
			switch (_metaData.getColumnType(column)) {
				
				case Types.CHAR :
					// Fixed-width CHAR values come back padded, so "abc" stored in CHAR(6) is
					// returned as "abc" rather than "abc   ".
					str = str.trim();  
					break;
					
				case Types.DATE :
					java.sql.Date thedate = _rSet.getDate(column);
					str = DateFormat.getDateInstance(DateFormat.MEDIUM).format(thedate);
					break;
					
				case Types.TIME :
					java.sql.Date theTime = _rSet.getDate(column);
					str = DateFormat.getTimeInstance(DateFormat.SHORT).format(theTime);
					break;
					
				case Types.TIMESTAMP :
					java.sql.Timestamp theStamp = _rSet.getTimestamp(column);
					str = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, 
														 DateFormat.SHORT).format(theStamp);
					break;
					
				default :
					break;  
			} 
		} // end if wasNull()
		else
			str = "";
				return str;
	}

    public int getColumnInt(int column) throws SQLException {
	int val = _rSet.getInt(column);
	return val;
	}

    public long getColumnLong(int column) throws SQLException {
	long val = _rSet.getLong(column);
	return val;
    }
    
    public boolean getColumnBool(int column) throws SQLException {
	boolean val = _rSet.getBoolean(column);
	return val;
    }

    public java.util.Date getColumnDate(int column) throws SQLException {
	return (java.util.Date)_rSet.getTimestamp(column);
    }

    public byte[] getColumnBytes(int column) throws SQLException {
	byte[] val = _rSet.getBytes(column);
	return val;
    }

    public long getColumnBigIntAsLong(int column) throws SQLException {
	// Scale 0 drops any fraction; a null column gives 0.
	BigDecimal bignum = _rSet.getBigDecimal(column, 0);
	if (_rSet.wasNull()) 
	    return 0L;
	else
	    return bignum.longValue();
    }


    public static boolean isColumnYes(String col) {
		// Case-insensitive: "Y", "yes" and "1" count as yes and anything else as no; col must not
		// be null.
		if (col.equalsIgnoreCase("y") ||
			col.equalsIgnoreCase("yes") ||
			col.equalsIgnoreCase("1")) {
			return true;
		}
		return false;
	}

    public boolean isColumnYes(int column) throws SQLException {
		String col = new String();
		col = this.getColumnString(column);
		// Goes through getColumnString, so a null column reads as "" and counts as no.
		return ASResultSet.isColumnYes(col);
	}

	/**
	 * Returns false only when the current result is an update count; _moreResults ends up true if
	 * there is either a result set or an update count other than -1.
	 */
	private boolean getResultsAndMetadata() throws SQLException {
		
	    _metaData = null;
		_moreResults = false;
		
		if (_isResultSet) {
			_rSet = _sqlStatement.getResultSet();
			if (_rSet != null) {
				_metaData = _rSet.getMetaData();
				_nColumns = _metaData.getColumnCount();
				_moreResults = true;
			}
		}
		else {
			if (_sqlStatement.getUpdateCount() != -1) {
				_moreResults = true;
				return false;
			}
			else {
				return true;
			}
		}
		return true;
	}
}
