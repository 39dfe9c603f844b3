package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;

import java.util.ResourceBundle;

/**
 * This class represents Adaptive Server's Group. The Group is scripted by
 * switching to its database and calling the add-group system procedure with
 * the group name.
 */

public class GroupItem extends DDLBaseItem {

	private final static int GROUP_NAME = 0;
	private final static String GROUPNAME = "";
	private String[] _columns;
	/**
	 * Declared but not used by the shown code.
	 */
	private static String GROUP;
	private static String _commandDDL = null;
	/**
	 * Held in a one-element array because ASQueryParser.parseQuery takes the substitution values
	 * as an array.
	 */
	private String[] _dbName = new String[1];

	/**
	 * Creates default <code>GroupItem</code>.
	 */
	public GroupItem() {
	}

	/**
	 * 
	 * @param columns
	 * @param dbName database of the group
	 * @param parent
	 */
	public GroupItem(String[] columns, String dbName, DDLBaseContainer parent) {
		_parent = parent;
		_columns = columns;
		_dbName[0] = dbName;

	}

	@Override
	public void open(ASConnection dbCon) throws DDLBaseException {

		load();
		_ddlString = generateDDL();
	}

	/**
	 * Loads the name from the column values.
	 */
	private void load() {

		_name = _columns[GROUP_NAME];
	}

	public String generateDDL() {
		ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
		String exec = (String) bundle.getObject("EXEC");
		String sp_add_group = (String) bundle.getObject("SP_ADD_GROUP");
		String SQL_GO = (String) bundle.getObject("SQL_GO");
		// The group is created inside its database, so this use statement must come before the
		// add-group call.
		String SQL_USE_DB = ASQueryParser.parseQuery((String) bundle.getObject("SQL_USE_DB"),_dbName);

		// Only print group if we have data
		if (_name != null) {
			StringBuffer buf = new StringBuffer("print '");
			buf.append(_name).append("'");
			buf.append("\n\n").append(SQL_USE_DB).append("\n\n");
			buf.append(SQL_GO).append("\n\n");
			// No space is added after the procedure name, so any separator must come from the
			// bundle text.
			buf.append(exec).append(sp_add_group).append("").append("'")
					.append(_name).append("'").append("\n\n");
			buf.append(SQL_GO).append("\n\n");

			return buf.toString();
		} else {
			// no group name: return only line breaks
			return "\n\n";
		}
	}

}
