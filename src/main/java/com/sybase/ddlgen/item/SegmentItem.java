package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;

import java.util.ResourceBundle;

/**
 * This class represents a segment of a database. The segment is scripted by
 * switching to its database and adding it on its first device; the container
 * extends it to its other devices and adds its thresholds.
 */

public class SegmentItem extends DDLBaseItem {

	private final static int SEGMENT_NAME = 0;
	private final static int DEVICE_NAME = 1;
	private String[] _columns;
	private String _deviceName;
	private String _dbName;

	/**
	 * 
	 * @param columns segment name and device name
	 * @param dbName database of the segment
	 * @param parent
	 */
	public SegmentItem(String[] columns, String dbName, DDLBaseContainer parent) {
		_parent = parent;
		_columns = columns;
		_dbName = dbName;
	}

	@Override
	public void open(ASConnection dbCon) throws DDLBaseException {

		// The connection is not used; everything comes from the row and the database name.
		load();
		_ddlString = generateDDL();
	}

	/**
	 * Loads the segment and device names from the column values.
	 */
	private void load() {

		_name = _columns[SEGMENT_NAME];
		_deviceName = _columns[DEVICE_NAME];
	}

	public String generateDDL() {
		ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
		String exec = (String) bundle.getObject("EXEC");
		String SQL_GO = (String) bundle.getObject("SQL_GO");
		// The use statement and the add-segment call are filled from bundle templates on every
		// call.
		String SQL_USE_DB = ASQueryParser.parseQuery((String) bundle.getObject("SQL_USE_DB"),
				new String[] {_dbName});
		// The template receives segment name, database and device in that order, and must expect
		// them so.
		String sp_add_segment = ASQueryParser.parseQuery((String) bundle.getObject("SP_SEGMENT_CREATE_QUERY"),
				new String[] {_name, _dbName, _deviceName});

		StringBuffer buf = new StringBuffer("print '");
		buf.append(_name).append("'");
		buf.append("\n\n").append(SQL_USE_DB).append("\n");
		buf.append(SQL_GO).append("\n\n");
		// The exec keyword goes directly before the filled template, with no space added here.
		buf.append(exec).append(sp_add_segment).append("\n");
		buf.append(SQL_GO).append("\n\n");

		return buf.toString();
	}

}
