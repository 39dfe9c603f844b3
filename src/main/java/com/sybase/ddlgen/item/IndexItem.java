/*
 * Turns one row of index metadata into a script that recreates that index. The constructor stores
 * the row, and open then works in a fixed order. load parses the row, reads SQL keywords from the
 * resource bundle and decodes the status bit masks into flags. Two connection queries follow: one
 * for each key column and one for the bound cache. Last, generateDDL assembles the text into
 * _ddlString. That order matters because generateDDL reads the keyword statics, the column array
 * and the cache name. Any name containing a space turns on quoted identifiers, which wraps the
 * script in set on and off statements and quotes the table and column names.
 */
package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;

import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Holds one index's parsed attributes and its generated DDL; _name, _parent and _ddlString are
 * inherited fields that this class writes.
 */
public class IndexItem extends DDLBaseItem {

	/**
	 * Holds whichever query template was loaded last: the column query in setIndexColumns, then
	 * the cache query in setCache.
	 */
	private String CREATE_INDEX_QUERY;
	
	// Positions of the values in the index row
	private static final int DBNAME = 0,
			TABLE_NAME = 1,
			INDEX_NAME = 2,
			INDEX_ID = 3,
			STATUS = 4,
			OWNER_NAME = 5,
			KEY_COUNT = 6,
			MAX_ROWS_PER_PAGE = 7,
			FILL_FACTOR = 8,
			RES_PAGE_GAP = 9,
			SEGMENT = 10,
			STATUS2 = 11;

	/**
	 * Static, so every IndexItem shares these keyword strings; each load reloads them from the
	 * bundle before generateDDL reads them.
	 */
	private static String SQL_CREATE;
	protected static String SQL_UNIQUE;
	private static String SQL_CLUSTERED,
			SQL_NON_CLUSTERED,
			SQL_INDEX,
			SQL_ON,
			SQL_WITH,
			SQL_FILL_FACTOR,
			SQL_MAX_ROWS_PER_PAGE,
			SQL_RESERVE_PAGE_GAP,
			SQL_IGNORE_DUP_KEY,
			SQL_SORTED_DATA,
			SQL_IGNORE_DUP_ROW,
			SQL_ALLOW_DUP_ROW,
			SQL_DEFAULT_SEGMENT,
			SQL_USE,
			SQL_CHANGE_ATTR,
			SQL_SP_BIND_CACHE,
			SQL_GO,
			SQL_DEFAULT_CACHE,
			SQL_SET_QUOTED_IDENTIFIER_ON,
			SQL_SET_QUOTED_IDENTIFIER_OFF;

	// Local attributes
	private String _databaseName = "",
			_tableName = "",
			_tableOwner = "",
			_indexColumns[],
			_cacheName = "",
			_columns[],
			_segment = "";
	/**
	 * Zero is rejected in load, and only id 1 keeps the full key count in setIndexColumns.
	 */
	private long _indexID;
	/**
	 * When a row column is blank, its numeric option stays at the default zero, and zero leaves
	 * that option out of the with clause.
	 */
	private int _colKeyCnt,
			_maxRowsPerPage,
			_reservePageGap,
			_indexStatus,
			_fillFactor,
			_indexStatus2;
	private boolean _ignoreDuplicateKeys = false,
			_abortDuplicateRows = false,
			_isClustered = false,
			_isUnique = false,
			_allowDuplicateRows = false,
			_isSorted = false,
			_setQuotedIdentifierOn = false;
			
	// indexstatus values
	/** Ignore duplicate keys */
	private int IDX_STATUS_IGNORE_DUPKEYS = 0x01;
	/** Ignore duplicate rows */
	private int	IDX_STATUS_ABORT_DUPROWS = 0x04;
	/** Clustered index */
	private int	IDX_STATUS_CLUSTERED = 0x10;
	/** Unique index */
	private int IDX_STATUS_UNIQUE = 0x02;
	/** Allow duplicate rows */
	private int	IDX_STATUS_ALLOW_DUPROWS = 0x40;
	/** Sorted data */
	private int	IDX_STATUS_SORTED = 0x200;
	/** Sorted data clustered index */
	private int	IDX_STATUS_SORTEDCLUSTERED = 0x80;

	/**
	 * Tested against the second status word; the same value in the first word means sorted data
	 * instead.
	 */
	private int	IDX_STATUS2_DATA_CLUSTERED = 0x200;
	private ASConnection _serverConnection;


	/**
	 * load indexes into _columns, which this constructor leaves null, so open relies on the
	 * row-taking constructor.
	 */
	public IndexItem () {
	}

	/**
	 * Creates an <CODE>IndexItem</CODE> object with a container
	 * 
	 * @param columns The values of the index row
	 * @param container The <CODE>DDLBaseItem</CODE> container
	 */
	public IndexItem (String[] columns, DDLBaseContainer container) {
		_parent = container;
		// load reads entries by the position constants, up to STATUS2, so the row needs at least
		// twelve entries.
		_columns = columns;
	}

	/**
	 * @param connection The JDBC connection
	 */
	public void open(ASConnection connection) throws DDLBaseException {
		// Must run first, because both queries below use the names and id it fills and generateDDL
		// uses the keywords it loads.
		load();

		// Can turn on quoted identifiers when a column name has a space, so it has to run before
		// generateDDL.
		_indexColumns = setIndexColumns( connection);	// puts columns into _indexColumns

		// Fills _cacheName, which decides whether a cache bind statement is generated.
		setCache(connection);

		// Generate DDL
		_ddlString = generateDDL();
	}
	
	
	/**
	 * Loads the index.
	 */
	private void load() throws DDLBaseException {
		// Index values
		_name = _columns[ INDEX_NAME];
		// An empty name is an error; a space sets quoting, and none of the checks here ever clear
		// it again.
		if (_name.equals(""))
			throw new DDLBaseException("INDEX_NAME_NULL_ERROR", "INDEX_NAME_NULL_ERROR", 2);
		else
		if (_name.indexOf(" ") != -1)
			_setQuotedIdentifierOn = true;

		_databaseName = _columns[ DBNAME];
		if (_databaseName.equals(""))
			throw new DDLBaseException("INDEX_DB_NAME_NULL_ERROR", "INDEX_DB_NAME_NULL_ERROR", _name, 2);
		else
		if (_databaseName.indexOf(" ") != -1)
			_setQuotedIdentifierOn = true;

		_tableName = _columns[ TABLE_NAME];
		if (_tableName.equals(""))
			throw new DDLBaseException("INDEX_TABLE_NAME_NULL_ERROR", "INDEX_TABLE_NAME_NULL_ERROR", _databaseName + "." + _name, 2);
		else
		if (_tableName.indexOf(" ") != -1)
			_setQuotedIdentifierOn = true;

		// Trimmed and parsed as a long; text that is not numeric throws NumberFormatException,
		// which nothing here catches.
		_indexID = (new Long(_columns[ INDEX_ID].trim())).longValue();
		if (_indexID == 0)
			throw new DDLBaseException("INDEX_ID_NULL_ERROR", "INDEX_ID_NULL_ERROR", _databaseName + "." + _tableName + "." + _name, 2);

		// Blank numeric fields are skipped. For example, a blank fill factor leaves _fillFactor at
		// 0, so no fill factor appears in the DDL.
		String temp = _columns[ STATUS].trim();
		if (!temp.equals(""))
			_indexStatus = (new Integer(temp)).intValue();
		
		temp = _columns[ STATUS2].trim();
		if (!temp.equals(""))
			_indexStatus2 = (new Integer(temp)).intValue();

		_tableOwner = _columns[ OWNER_NAME];
		if (_tableOwner.equals(""))
			throw new DDLBaseException("INDEX_TABLE_OWNER_NAME_NULL_ERROR", "INDEX_TABLE_OWNER_NAME_NULL_ERROR", _databaseName + "." + _tableName + "." + _name, 2);

		temp = _columns[ KEY_COUNT].trim();
		if (!temp.equals(""))
			_colKeyCnt = (new Integer(temp)).intValue();

		temp = _columns[ MAX_ROWS_PER_PAGE].trim();
		if (!temp.equals(""))
			_maxRowsPerPage = (new Integer(temp)).intValue();

		temp = _columns[ FILL_FACTOR].trim();
		if (!temp.equals(""))
			_fillFactor = (new Integer(temp)).intValue();

		temp = _columns[ RES_PAGE_GAP].trim();
		if (!temp.equals(""))
			_reservePageGap = (new Integer(temp)).intValue();

		// Kept untrimmed; generateDDL compares it exactly against the default segment keyword.
		_segment = _columns[ SEGMENT];
		
		// Keywords must be loaded before generateDDL runs; the flag setters read only the two
		// status words parsed above, so their order among themselves is free.
		setStrings();
		ignoreDuplicateKeys();
		abortDuplicateRows();
		setClustered();
		setUnique();
		setSorted();
		allowDuplicateRows();
	}

	/**
	 * Loads the SQL keyword strings from the resource bundle.
	 */
	private void setStrings() {
		// Retreive values
		ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
		// ResourceBundle.getObject throws MissingResourceException for an absent key, so every key
		// listed here must exist in the bundle.
		SQL_CREATE = (String)bundle.getObject("SQL_CREATE");
		SQL_UNIQUE = (String)bundle.getObject("SQL_UNIQUE");
		SQL_CLUSTERED = (String)bundle.getObject("SQL_CLUSTERED");
		SQL_NON_CLUSTERED = (String)bundle.getObject("SQL_NON_CLUSTERED");
		SQL_INDEX = (String)bundle.getObject("SQL_INDEX");
		SQL_ON = (String)bundle.getObject("SQL_ON");
		SQL_WITH = (String)bundle.getObject("SQL_WITH");
		SQL_FILL_FACTOR = (String)bundle.getObject("SQL_FILL_FACTOR");
		SQL_MAX_ROWS_PER_PAGE = (String)bundle.getObject("SQL_MAX_ROWS_PER_PAGE");
		SQL_RESERVE_PAGE_GAP = (String)bundle.getObject("SQL_RESERVE_PAGE_GAP");
		SQL_IGNORE_DUP_KEY = (String)bundle.getObject("SQL_IGNORE_DUP_KEY");
		SQL_SORTED_DATA = (String)bundle.getObject("SQL_SORTED_DATA");
		SQL_IGNORE_DUP_ROW = (String)bundle.getObject("SQL_IGNORE_DUP_ROW");
		SQL_ALLOW_DUP_ROW = (String)bundle.getObject("SQL_ALLOW_DUP_ROW");
		SQL_DEFAULT_SEGMENT = (String)bundle.getObject("SQL_DEFAULT_SEGMENT");
		SQL_USE = (String)bundle.getObject("SQL_USE");
		SQL_CHANGE_ATTR = (String)bundle.getObject("SQL_CHANGE_ATTR");
		SQL_SP_BIND_CACHE = (String)bundle.getObject("SQL_SP_BIND_CACHE");
		SQL_GO = (String)bundle.getObject("SQL_GO"); 
		SQL_DEFAULT_CACHE = (String)bundle.getObject("SQL_DEFAULT_CACHE");
		// These two keys, unlike the others, have no SQL_ prefix.
		SQL_SET_QUOTED_IDENTIFIER_ON = (String)bundle.getObject("SET_QUOTED_IDENTIFIER_ON");
		SQL_SET_QUOTED_IDENTIFIER_OFF = (String)bundle.getObject("SET_QUOTED_IDENTIFIER_OFF");
	}

	/**
	 * Sets <code>_ignoreDuplicateKeys</code> to true if the index contains this parameter
	 */
	private void ignoreDuplicateKeys() {
		// Example: status 0x13 has bits 0x01, 0x02 and 0x10 set, giving ignore-duplicate-key,
		// unique and clustered.
		if((_indexStatus & IDX_STATUS_IGNORE_DUPKEYS ) != 0)
			_ignoreDuplicateKeys = true;
	}

	/**
	 * Sets <code>_abortDuplicateRows</code> to true if the index contains this parameter
	 */
	private void abortDuplicateRows() {
		if((_indexStatus & IDX_STATUS_ABORT_DUPROWS ) != 0)
			_abortDuplicateRows = true;
	}
	/**
	 * Sets <code>_allowDuplicateRows</code> to true if the index contains this parameter
	 */
	private void allowDuplicateRows() {
		if((_indexStatus & IDX_STATUS_ALLOW_DUPROWS ) != 0)
			_allowDuplicateRows = true;		
	}

	/**
	 * Sets <code>_isClustered</code> to true if the index is clustered
	 */
	private void setClustered() {
		// Either status bit 0x10 or status2 bit 0x200 makes the index clustered; status 0 with
		// status2 0x200 still yields clustered.
		if((_indexStatus & IDX_STATUS_CLUSTERED ) != 0)
			_isClustered = true;	
		else
		{
			if ((_indexStatus2 & IDX_STATUS2_DATA_CLUSTERED) != 0)
				_isClustered = true;
		}	
	}

	/**
	 * Sets <code>_isUnique</code> to true if the index is unique
	 */
	private void setUnique() {
		if ((_indexStatus & IDX_STATUS_UNIQUE) != 0)
			_isUnique = true;	
	}

	/**
	 * Sets <code>_isSorted</code> to true if the index uses sorted data
	 */
	private void setSorted() {
		// Only bit 0x200 of the first status word marks sorted data.
		if ((_indexStatus & IDX_STATUS_SORTED) != 0)
		{
			_isSorted = true;
		}
	
	}


	/**
	 * Looks up and sets cache info.
	 */
	private void setCache(ASConnection connection) {
		try {
			//		Retrieve values
			ASResultSet rs = new ASResultSet(connection);
			ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
			// Replaces the column query that setIndexColumns left in the shared field.
			CREATE_INDEX_QUERY = (String)bundle.getObject("CACHE_QUERY");

			// Passed to the parser in this order: database, table, index id, owner.
			String values[] = { _databaseName, _tableName, String.valueOf(_indexID), _tableOwner };

			ASQueryParser.parseQuery( CREATE_INDEX_QUERY, values);

			if (rs != null) {
				rs.open( ASQueryParser.parseQuery( CREATE_INDEX_QUERY, values));

				// With several rows, the first column of the last row wins; with none, _cacheName
				// stays empty and no bind is generated.
				while (rs.getNextRow()) {
					_cacheName = rs.getColumnsAsArray()[ 0];
				}
				if (rs != null) {
					rs.close();
				}
				else
				{
					throw new DDLBaseException("SQL_INDEX_CACHE_ERROR", "SQL_INDEX_CACHE_ERROR", _databaseName + "." + _tableOwner + "." + _tableName + "." + _name, 2);
				}
			}
			else
			{
				throw new DDLBaseException("SQL_INDEX_ERROR", "SQL_INDEX_ERROR", _databaseName + "." + _tableOwner + "." + _tableName + "." + _name, 2);
			}
		} catch (SQLException e) {
			DDLBaseException ex = new DDLBaseException("SQL_INDEX_CACHE_ERROR", e.getMessage(), _databaseName + "." + _tableOwner + "." + _tableName + "." + _name, 2);
		} catch (DDLBaseException e) {
			DDLBaseException ex = new DDLBaseException("SQL_INDEX_CACHE_ERROR", e.getMessage(), e.getName(), 2);
		}
	}

	/**
	 * Looks up and sets column info.  Returns string array of columns.
	 */
	private String[] setIndexColumns(ASConnection connection) {
		// check for keycnt;
		if (_indexID != 1) _colKeyCnt--;

		// Retrieve values
		ASResultSet rs = new ASResultSet(connection);
		// _colKeyCnt was reduced by one just above for any id other than 1, so a key count of 3 on
		// index id 2 gives a two-slot array.
		String[] indCols = new String[ _colKeyCnt];
		try
		{		
			// name header
			ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
			// Template for looking up a single key column of the index.
			CREATE_INDEX_QUERY = (String) bundle.getObject("INDEX_COL");			

			// The ith column of the index
			for( int i = 0; i < _colKeyCnt; i++)
			{   
				 // Each lookup passes the owner-qualified table, the index id and the 1-based key
				 // position, so position i+1 fills slot i.
				 String values[] = { _databaseName + "." +_tableOwner + "." + _tableName, String.valueOf( _indexID), String.valueOf( i+1) };

				 ASQueryParser.parseQuery( CREATE_INDEX_QUERY, values);

                                 if (rs != null) { 
                                        rs.open( ASQueryParser.parseQuery( CREATE_INDEX_QUERY, values));
					// If several rows return, the last one fills slot i; if none return, the slot
					// stays null, which the DESC test in generateDDL allows for.
					while (rs.getNextRow()) {
						String temp[] = rs.getColumnsAsArray();
						String s = temp[ 1];
					
						// The second column holds the sort order; only DESC is written, after a
						// space, as in price DESC, since ascending is the default.
						if (s.equals("DESC")) {
							indCols[i] = temp[ 0] + " " + s;
						} else {
							indCols[i] = temp[ 0];  // ASC is default
						}	

						if (temp[0].indexOf(" ") != -1)
						 	_setQuotedIdentifierOn = true;			
					}
				}
				else
				{
					throw new DDLBaseException("SQL_INDEX_CACHE_ERROR", "SQL_INDEX_CACHE_ERROR", _databaseName + "." + _tableOwner + "." + _databaseName + "." + _tableOwner + "." + _name, 2); 
				}
			}

			// One result set is reused for every key position and closed once after the loop.
			if (rs != null) {
				rs.close();
			}	
			else
			{
				throw new DDLBaseException("SQL_INDEX_CACHE_ERROR", "SQL_INDEX_CACHE_ERROR", _databaseName + "." + _tableOwner + "." + _databaseName + "." + _tableOwner + "." + _name, 2);
			}
		}
		catch (SQLException e) {
			DDLBaseException ex = new DDLBaseException("SQL_INDEX_ERROR", e.getMessage(), _databaseName + "." + _tableOwner + "." + _tableName + "." + _name, 2);
		} catch (DDLBaseException e) {
			DDLBaseException ex = new DDLBaseException("SQL_INDEX_CACHE_ERROR", e.getMessage(), e.getName(), 2);
		}

		if (rs != null) rs = null;

		// Slots whose lookup filled nothing are still null when the array is returned.
		return indCols;
	}


	/**
	 * Generates the DDL
	 * 
	 * @return Returns the DDL.
	 */
	public String generateDDL() {
		StringBuffer temp = new StringBuffer();
		boolean flag = false;		// checks for configuration attributes
		boolean changeMaxRows = false;	// max_rows_per_page goes through the change attribute call
	
		// A print statement names the index ahead of its create statement.
		temp.append("print '" + _name + "'\n");

		if (_setQuotedIdentifierOn)
		{
			// Quoted identifiers must be on before the create statement uses double quotes.
			temp.append(SQL_SET_QUOTED_IDENTIFIER_ON).append("\n").append(SQL_GO).append("\n\n");
		}

		temp.append(SQL_CREATE).append(" ");

		if (_isUnique)
		{
			temp.append(SQL_UNIQUE).append(" ");
		}

		if (_isClustered)
		{
			temp.append(SQL_CLUSTERED).append(" ");
		}
		else
		{
			temp.append(SQL_NON_CLUSTERED).append(" ");
		}

		temp.append(SQL_INDEX).append(" ").append(_name).append(" ");

		temp.append("\n");
		
		temp.append(SQL_ON).append(" ");

		temp.append(_databaseName);
		temp.append(".");
		temp.append(_tableOwner).append(".");
		
		// A quote is added only on a side that lacks one; load rejected an empty table name, so
		// both charAt calls are in range.
		if (_setQuotedIdentifierOn && _tableName.charAt(0) != '\"')
			temp.append("\"");
		temp.append(_tableName);
		if (_setQuotedIdentifierOn && _tableName.charAt(_tableName.length()-1) != '\"')
			temp.append("\"");			
		temp.append(" ( ");

		for (int i = 0; i < _indexColumns.length; i++) {
			// The DESC suffix is split off so that the quotes wrap only the name: price DESC
			// becomes "price" DESC. Five is the length of " DESC".
			boolean desc = _indexColumns[ i] != null && _indexColumns[ i].endsWith(" DESC");
			if (_setQuotedIdentifierOn)
				temp.append("\"");
			temp.append(desc ? _indexColumns[ i].substring(0, _indexColumns[ i].length() - 5) : _indexColumns[ i]);
			if (_setQuotedIdentifierOn)
				temp.append("\"");
			if (desc)
				temp.append(" DESC");
			if (i != _indexColumns.length - 1)
				temp.append(", ");
		}
		temp.append(") ");

		temp.append("\n");


		// With statement
		boolean configuration = false;
		// The with keyword is written if any option will follow, and flag records this so that the
		// option line can be ended later.
		if (_ignoreDuplicateKeys || _isSorted || _abortDuplicateRows || _allowDuplicateRows || _fillFactor != 0 ||  _maxRowsPerPage != 0 || _reservePageGap != 0) {
			temp.append(SQL_WITH).append(" ");
			flag = true;	
		}

		// With a fill factor, max rows per page moves out of the with clause to a change-attribute
		// call after the create. Example: fill factor 80 with max rows 10 writes only the fill
		// factor =80 here and sets changeMaxRows.
		if (_fillFactor != 0) {
			temp.append(SQL_FILL_FACTOR).append("=").append(_fillFactor).append(" ");
			configuration = true;
			if (_maxRowsPerPage != 0)
				changeMaxRows = true;
		}
		else {
			if (_maxRowsPerPage != 0) {
				if (configuration)
					temp.append(", ");
				temp.append(SQL_MAX_ROWS_PER_PAGE).append("=").append(_maxRowsPerPage).append(" ");
				configuration = true;
			}
		}

		if (_reservePageGap != 0) {
			if (configuration) 
				temp.append(", ");
			temp.append(SQL_RESERVE_PAGE_GAP).append("=").append(_reservePageGap).append(" ");
			configuration = true;
		}

		if (_ignoreDuplicateKeys) {
			if (configuration) 
				temp.append(", ");
			temp.append(SQL_IGNORE_DUP_KEY).append(" ");
			configuration = true;
		}

		if (_isSorted) {
			if (configuration) 
				temp.append(", ");
			temp.append(SQL_SORTED_DATA).append(" ");
			configuration = true;
		}


		// Ends the line opened by with, so the duplicate-row option starts a new line while
		// staying in the same comma-separated list.
		if (flag)
			temp.append("\n");

		flag = false;

		// Allow-duplicate-rows wins; the ignore-duplicate-row keyword appears only when allow is
		// off and abort bit 0x04 is set.
		if (_allowDuplicateRows) {
			if (configuration) 
				temp.append(", ");
			temp.append(SQL_ALLOW_DUP_ROW).append(" ");
			configuration = true;
			flag = true;
		}
		else if (_abortDuplicateRows) {
			if (configuration) 
				temp.append(", ");
			temp.append(SQL_IGNORE_DUP_ROW).append(" ");
			configuration = true;
			flag = true;
		}

		if (flag) {
			temp.append("\n");
			flag = false;
		}

		// Any segment other than the default keyword gets an on clause naming it.
		if (!_segment.equals(SQL_DEFAULT_SEGMENT)) {
			temp.append(SQL_ON).append(" ").append(_segment);
			flag = true;
		}

		if (flag) {
			temp.append("\n");
			flag = false;
		}

		//
		// go
		//
		temp.append(SQL_GO).append("\n\n");

		//
		// Index max_rows_per_page config, when a fill factor is also configured
		//
		if (changeMaxRows) {
			//
			// change attr
			//
			temp.append(SQL_USE).append(" ").append(_databaseName).append("\n");
			// Switches to the index's database, because the call below names the index as
			// table.index without a database.
			temp.append(SQL_GO).append("\n\n");

			// Passes the table-qualified index name, the max-rows keyword and the stored value.
			temp.append(SQL_CHANGE_ATTR).append("  ").append("'").append(_tableName).append(".").append(_name).append("' , '").append(SQL_MAX_ROWS_PER_PAGE).append("' , ").append(_maxRowsPerPage);
			temp.append("\n").append(SQL_GO).append("\n");
			flag = true;
		}

		if (flag)
			temp.append("\n");

		// bind to Cache statement
		if (!_cacheName.equals(SQL_DEFAULT_CACHE) && !_cacheName.equals("") ) 
		{
			// Runs only for a named cache that is not the default. The bind passes the cache, the
			// database, owner.table and the index name.
			temp.append(SQL_SP_BIND_CACHE).append(" '").append(_cacheName).append("', '").append(_databaseName).append("', '").append(_tableOwner).append(".").append(_tableName).append("', '").append(_name).append("' ");
			temp.append("\n").append(SQL_GO).append("\n\n");
		}
		if (_setQuotedIdentifierOn)
		{
			// Turns quoting back off at the end, so statements after this script run with it off.
			temp.append(SQL_SET_QUOTED_IDENTIFIER_OFF).append("\n").append(SQL_GO).append("\n\n");
		}

		return temp.toString();
	}
}
