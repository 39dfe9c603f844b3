/*
 * Loads the caches matching a name pattern, turns each result row into a CacheItem and collects
 * their DDL. Both constructors call sqlInit, which reads the query from the SQL resource bundle,
 * so the query is ready before open runs. open picks the pattern and runs the query. It hands each
 * item to a free pool thread or opens it inline, then finishes with generateDDL.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.CacheItem;

import java.sql.SQLException;
import java.util.ResourceBundle;

public class CacheContainer extends DDLBaseContainer {
	private String CACHE_CTR_OPEN;

	public CacheContainer(DDLBaseContainer parent) {
		_parent = parent;
		sqlInit();
	}
	public CacheContainer() {
		sqlInit();
	}

	public void open(ASConnection con) {
		ASResultSet rs_open = null;
		CacheItem Item = null;
		String objName = null;
		String[] columns;
		int nrows = 0;
		try {
			rs_open = new ASResultSet(con);
			// A child container lists every cache with the pattern "%"; a top-level one uses the
			// single name from the global parameters.
			if (_parent != null)
				objName = "%";
			else
				objName = new String(DDLGlobalParameters.getObjectName());
			String[] args = { objName };
			if (rs_open == null) {
				throw new DDLBaseException("SQL_CACHE_ERROR",
						"SQL_CACHE_ERROR", objName, 2);
			}
			rs_open.open(ASQueryParser.parseQuery(CACHE_CTR_OPEN, args));
		} catch (SQLException e) {
			new DDLBaseException("SQL_CACHE_ERROR", e.getMessage(), objName,
					2);
		} catch (DDLBaseException e) {
			new DDLBaseException("SQL_CACHE_ERROR", e.getMessage(), objName,
					2);
		}
		try {
			while (rs_open.getNextRow()) {
				columns = rs_open.getColumnsAsArray();
				Item = new CacheItem(columns, this);
				nrows++;
				// An item goes to a free pool thread when one exists; otherwise it is opened
				// inline on this connection, and open waits for it.
				DDLThread fThread = _threadPool.getFreeThread();
				if (fThread != null) {
					fThread.setItem(Item);
				} else
					Item.open(con);
				_children.addElement(Item);
			}
			if (rs_open == null) {
				throw new DDLBaseException("SQL_CACHE_ERROR",
						"SQL_CACHE_ERROR", objName, 2);
			}
			rs_open.close();
		} catch (SQLException e) {
			new DDLBaseException("SQL_CACHE_ERROR", e.getMessage(), 2);
		} catch (DDLBaseException e) {
			new DDLBaseException("SQL_CACHE_ERROR", e.getMessage(), e.getName(),
					2);
		}
		try {
			// An empty result is an error only for a top-level request; a child container with no
			// caches just ends up with empty DDL.
			if (nrows == 0 && _parent == null) {
				throw new DDLBaseException("CACHE_NOT_FOUND_ERROR",
						"CACHE_NOT_FOUND_ERROR", objName, 2);
			}
		} catch (DDLBaseException e) {
			new DDLBaseException("CACHE_NOT_FOUND_ERROR", e.getMessage(),
					objName, 2);
		}
		try {
			if (rs_open != null) {
				rs_open = null;
			}
		} catch (Exception ee1) {
		}
		generateDDL();
	}

	protected void sqlInit() {
		ResourceBundle SQL = SQLResourceBundle.getSQLBundle("");
		CACHE_CTR_OPEN = (String) SQL.getObject("CACHE_CTR_OPEN_QUERY");
	}
}
