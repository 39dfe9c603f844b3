package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Builds a cache DDL script from one row of columns: name, status, size, in that order.
 */
public class CacheItem extends DDLBaseItem {

	// member variables
	private static final int CACHE_NAME = 0;

	private static final int STATUS = 1;

	private static final int CACHE_SIZE = 2;

	private static final int MEM_SIZE = 0;

	private static final int MEM_USED = 1;

	/**
	 * Status bit 4 marks a log-only cache; any other status produces a mixed cache.
	 */
	private static final int SY_CACHE_DEFAULT = 1;

	private static final int SY_CACHE_LOG = 4;

	/**
	 * These strings are static but are reloaded from the SQL bundle by each load(), so they are
	 * shared by every CacheItem.
	 */
	private static String CACHE_OPEN;

	private static String EXEC;

	private static String SP_CACHE_CONFIG;

	private static String SP_POOL_CONFIG;

	private static String SQL_GO;

	private static String KILO_SUFFIX;

	private static String LOG_ONLY;

	private static String MIXED;

	private static String WASH;

	private String _size;

	private String _status;

	private Vector _pools = new Vector();

	private String[] _columns;

	public CacheItem() {}

	public CacheItem(String[] columns, DDLBaseContainer parent) {
		_parent = parent;
		_columns = columns;
	}

	/**
	 * overide the parent method
	 */
	public void open(ASConnection con) throws DDLBaseException {

		// 1. load the cache properties
		load(con);

		// 2 generate the DDL string
		_ddlString = generateDDL();
	} 

	/**
	 * Load the cache properties
	 */
	private void load(ASConnection con) throws DDLBaseException {

		// 1. Set the name
		_name = _columns[CACHE_NAME];
		// Name, status and size must all be non-empty; an empty value stops the load before any
		// query runs.
		if (_name.equals("")) {
			throw new DDLBaseException("CACHE_NAME_NULL_ERROR", "CACHE_NAME_NULL_ERROR", 2);
		} 

		// 2. Set the cache status
		_status = _columns[STATUS];
		if (_status.equals("")) {
			throw new DDLBaseException("CACHE_STATUS_NULL_ERROR", "CACHE_STATUS_NULL_ERROR", _name, 2);
		} 

		// 3. Set the cache size
		_size = _columns[CACHE_SIZE];
		if (_size.equals("")) {
			throw new DDLBaseException("ERROR_OCCURED_IN_CACHE", "ERROR_OCCURED_IN_CACHE", _name,
					2);

		} 

		// 4. Initialize the strings
		setStrings();

		// 5. Initialize the parameters
		setParameters(con);

	} 

	/**
	 * Set the parameters for the cache
	 */
	private void setParameters(ASConnection con) {
		ASResultSet result = null;

		try {

			result = new ASResultSet(con);
			String[] object = new String[] {_name};
			if (result != null) {

				result.open(ASQueryParser.parseQuery(CACHE_OPEN, object));
				// One row for each memory pool of the cache: its size and the memory it uses.
				while (result.getNextRow()) {
					_pools.addElement(result.getColumnsAsArray());
				} 

				if (result != null) {
					result.close();
				} else {
					throw new DDLBaseException("SQL_CACHE_ERROR", "SQL_CACHE_ERROR", _name, 2);
				} 
			} else {
				throw new DDLBaseException("SQL_CACHE_ERROR", "SQL_CACHE_ERROR", _name, 2);
			} 

		} catch (SQLException sqle) {
			// These exceptions are created but not thrown, so a query failure leaves the item with
			// no pools and generation continues.
			new DDLBaseException("SQL_CACHE_ERROR", sqle.getMessage(), _name, 2);
		} catch (DDLBaseException ddle) {
			new DDLBaseException("SQL_CACHE_ERROR", ddle.getMessage(), ddle.getName(), 2);
		} 


	} 

	/**
	 * Initialize the strings for this item
	 */
	private void setStrings() {

		ResourceBundle srb = SQLResourceBundle.getSQLBundle("");

		SQL_GO = (String) srb.getObject("SQL_GO");
		EXEC = (String) srb.getObject("EXEC");
		SP_CACHE_CONFIG = (String) srb.getObject("SP_CACHE_CONFIG");
		SP_POOL_CONFIG = (String) srb.getObject("SP_POOL_CONFIG");
		KILO_SUFFIX = (String) srb.getObject("K");
		LOG_ONLY = (String) srb.getObject("LOG_ONLY");
		MIXED = (String) srb.getObject("MIXED");
		CACHE_OPEN = (String) srb.getObject("CACHE_OPEN_QUERY");
		WASH = (String) srb.getObject("WASH");
	} 

	/***************************************************************************
	 * Check if this cache is a log only cache
	 */
	private boolean isLogOnly() {

		// Throws NumberFormatException if the status is not a decimal integer; load() only rejects
		// an empty status.
		if ((Integer.parseInt(_status) & SY_CACHE_LOG) != 0) {
			return true;
		} else {
			return false;
		} 

	} 

	/**
	 * generate the DDL for this cache item
	 */
	public String generateDDL() {

		StringBuffer str = new StringBuffer("print '");
		str.append(_name).append("'");
		str.append("\n\n");

		int size = 0;
		try {
			// A size that fails to parse leaves size at 0, which skips the cache config step
			// rather than failing.
			size = Integer.parseInt(_size);
		} catch (Exception e) {
			new DDLBaseException("SQL_CACHE_ERROR", e.getMessage(), _name, 2);
		} 

		// For example name "c1", size "2048" and status 4 give cache config with '2048' plus the K
		// suffix and the log-only option.
		if (size > 0) {
			str.append(EXEC).append(" ").append(SP_CACHE_CONFIG);
			str.append(" '").append(_name).append("' , '").append(_size).append(KILO_SUFFIX).append("' , ");

			if (isLogOnly()) {
				str.append(LOG_ONLY);
			} else {
				str.append(MIXED);
			} 

			str.append("\n").append(SQL_GO).append("\n");
		} 

		// One pool statement for each memory pool; with no pool, one that names only the cache.
		for (int pool = 0; pool == 0 || pool < _pools.size(); pool++) {
			String[] mem = pool < _pools.size() ? (String[]) _pools.elementAt(pool) : new String[2];
			str.append("\n").append(EXEC).append(" ").append(SP_POOL_CONFIG);
			str.append(" '").append(_name).append("'");
			if (mem[MEM_SIZE] != null) {
				str.append(" , '").append(mem[MEM_SIZE]).append(KILO_SUFFIX).append("'");
			} 
			if (mem[MEM_USED] != null) {
				// The wash value is emitted as WASH=<memUsed><K>, e.g. "wash=512" followed by the K
				// suffix.
				str.append(" , '").append(WASH).append("=").append(mem[MEM_USED]).append(KILO_SUFFIX).append("'");
			} 

			str.append("\n").append(SQL_GO).append("\n");
		}
		return str.toString();
	} 

}
