package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;

import java.util.ResourceBundle;

/**
 * This class represents a user of a database. The user is scripted by
 * switching to its database and adding its login under the user name, in its
 * group.
 */

public class UserItem extends DDLBaseItem {

	/**
	 * Positions in the column array passed to the constructor. The array must hold at least three
	 * values, or load throws ArrayIndexOutOfBoundsException.
	 */
	private final static int LOGIN_NAME = 0;
	private final static int USER_NAME = 1;
	private final static int GROUP_NAME = 2;
	private String[] _columns;
	private String _loginName;
	private String _groupName;
	private String _dbName;

	/**
	 * 
	 * @param columns login name, user name and group name
	 * @param dbName database of the user
	 * @param parent
	 */
	public UserItem(String[] columns, String dbName, DDLBaseContainer parent) {
		_parent = parent;
		_columns = columns;
		_dbName = dbName;
	}

	@Override
	public void open(ASConnection dbCon) throws DDLBaseException {

		// load must run first because generateDDL reads the names it sets. Called alone,
		// generateDDL writes "null" for each name.
		load();
		_ddlString = generateDDL();
	}

	/**
	 * Loads the login, user and group names from the column values.
	 */
	private void load() {

		_loginName = _columns[LOGIN_NAME];
		_name = _columns[USER_NAME];
		_groupName = _columns[GROUP_NAME];
	}

	public String generateDDL() {
		ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
		String exec = (String) bundle.getObject("EXEC");
		String sp_add_user = (String) bundle.getObject("SP_ADD_USER");
		String SQL_GO = (String) bundle.getObject("SQL_GO");
		String SQL_USE_DB = ASQueryParser.parseQuery((String) bundle.getObject("SQL_USE_DB"),
				new String[] {_dbName});

		// Two batches, each closed by SQL_GO. The first prints the user name and switches
		// database. The second is the add-user call with login, user and group, each in single
		// quotes.
		StringBuffer buf = new StringBuffer("print '");
		buf.append(_name).append("'");
		buf.append("\n\n").append(SQL_USE_DB).append("\n");
		buf.append(SQL_GO).append("\n\n");
		buf.append(exec).append(sp_add_user).append(" '").append(_loginName)
				.append("', '").append(_name).append("', '").append(_groupName).append("'\n");
		buf.append(SQL_GO).append("\n\n");

		return buf.toString();
	}

}
