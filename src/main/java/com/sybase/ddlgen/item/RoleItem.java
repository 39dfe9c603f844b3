package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.container.RoleContainer;
import com.sybase.ddlgen.util.Permission;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Builds a role DDL script from one row of columns: the role name. The queries and keywords come
 * from the owning RoleContainer.
 */
public class RoleItem extends DDLBaseItem {

	// member variables
	private static final int ROLE_NAME = 0;

	/**
	 * Columns of an exclusive role row: the other role, then "membership" or "activation".
	 */
	private static final int EXCLUSIVE_ROLE = 0;

	private static final int EXCLUSIVE_KIND = 1;

	/**
	 * Columns of a password parameter row: the value, then the attribute number, which is 0 for
	 * the password expiration, 1 for the minimum password length and 2 for the maximum failed
	 * logins.
	 */
	private static final int PARAMETER_VALUE = 0;

	private static final int PARAMETER_ATTRIBUTE = 1;

	/**
	 * The same object as _parent, held with its own type for the query and keyword getters.
	 */
	private RoleContainer _container;

	private String[] _columns;

	private Vector _logins;

	private Vector _roles;

	private Vector _exclusiveRoles;

	private Vector _passwordParameters;

	/**
	 * Permission DDL of the role, each database's part behind its use statement.
	 */
	private StringBuffer _permissions = new StringBuffer();

	public RoleItem(String[] columns, RoleContainer parent) {
		_parent = parent;
		_container = parent;
		_columns = columns;
	}

	/**
	 * overide the parent method
	 */
	public void open(ASConnection con) throws DDLBaseException {

		// 1. load the role properties
		load(con);

		// 2 generate the DDL string
		_ddlString = generateDDL();
	}

	/**
	 * Load the role properties
	 */
	private void load(ASConnection con) throws DDLBaseException {

		// 1. Set the name
		_name = _columns[ROLE_NAME];
		if (_name.equals("")) {
			throw new DDLBaseException("ROLE_NAME_NULL_ERROR", "ROLE_NAME_NULL_ERROR", 2);
		}

		// 2. The password parameters are read from master's attributes, and the permissions of an
		// earlier role leave the connection in another database.
		try {
			con.executeCommand(_container.getSqlUseMaster());
		} catch (SQLException sqle) {
			new DDLBaseException("SQL_ROLE_ERROR", sqle.getMessage(), _name, 2);
		}

		// 3. Read the logins, granted roles, exclusive roles and password parameters
		_logins = getRows(con, _container.getRoleLoginsQuery());
		_roles = getRows(con, _container.getRolesAssignedQuery());
		_exclusiveRoles = getRows(con, _container.getRolesExclusiveActivationQuery());
		_passwordParameters = getRows(con, _container.getRolesPasswordParametersQuery());

		// 4. Read the permissions of the role in each database
		Vector databases = _container.getDatabases();
		for (int i = 0; i < databases.size(); i++) {
			String database = (String) databases.elementAt(i);
			String permissions = Permission.getPermissions(database, null, _name, con.getConnection());
			// A database where the role has no permissions gets no use statement at all.
			if (!permissions.equals("")) {
				_permissions.append(_container.getSqlUse()).append(" ").append(database).append("\n");
				_permissions.append(_container.getGo()).append("\n\n").append(permissions);
			}
		}
	}

	/**
	 * Runs a query that takes the role name and returns its rows.
	 */
	private Vector getRows(ASConnection con, String query) {
		// Each element is the column array of one row; an empty vector means no rows or a failed
		// query.
		Vector rows = new Vector();
		ASResultSet result = null;

		try {

			result = new ASResultSet(con);
			String[] object = new String[] {_name};
			// The role name is the only value substituted into each query.
			result.open(ASQueryParser.parseQuery(query, object));
			while (result.getNextRow()) {
				rows.addElement(result.getColumnsAsArray());
			}
			result.close();

		} catch (SQLException sqle) {
			// As in the other items the exception is only recorded; the rows read so far are kept.
			new DDLBaseException("SQL_ROLE_ERROR", sqle.getMessage(), _name, 2);
		}
		return rows;
	}

	/**
	 * generate the DDL for this role item
	 */
	public String generateDDL() {

		String go = _container.getGo();
		StringBuffer str = new StringBuffer("print '");
		str.append(_name).append("'");
		str.append("\n\n");

		// Every role starts again from master, because the permission part of the role before it
		// ends in another database.
		str.append(_container.getSqlUseMaster()).append("\n").append(go).append("\n\n");

		// A role with password parameters has a password, which cannot be read back; the script
		// gives a placeholder to be changed.
		str.append(_container.getCreate()).append(_container.getRole()).append(_name);
		if (_passwordParameters.size() > 0) {
			str.append(" ").append(_container.getWith()).append(" ").append(_container.getPasswd());
			// The password is trimmed and put between double quotes.
			str.append("\"").append(_container.getPassword().trim()).append("\"");
		}
		str.append("\n").append(go).append("\n\n");

		for (int i = 0; i < _passwordParameters.size(); i++) {
			String[] row = (String[]) _passwordParameters.elementAt(i);
			String parameter = null;
			// Attribute numbers other than 0, 1 and 2 leave parameter null and the row is skipped;
			// a non-numeric attribute throws NumberFormatException.
			switch (Integer.parseInt(row[PARAMETER_ATTRIBUTE].trim())) {
			case 0:
				parameter = _container.getPasswdExpiration();
				break;
			case 1:
				parameter = _container.getMinPasswdLength();
				break;
			case 2:
				parameter = _container.getMaxFailedLogins();
				break;
			}
			if (parameter != null) {
				str.append(_container.getAlter()).append(_container.getRole()).append(_name);
				// No space is added between the keywords, the parameter and the value, so the
				// container strings must carry their own separators; the value goes in untrimmed.
				str.append(_container.getSet()).append(parameter).append(row[PARAMETER_VALUE]);
				str.append("\n").append(go).append("\n\n");
			}
		}

		for (int i = 0; i < _exclusiveRoles.size(); i++) {
			String[] row = (String[]) _exclusiveRoles.elementAt(i);
			str.append(_container.getAlter()).append(_container.getRole()).append(_name).append(" ");
			// Any kind other than "activation", once trimmed, is written as membership.
			if (row[EXCLUSIVE_KIND].trim().equals("activation")) {
				str.append(_container.getExclusiveActivation());
			} else {
				str.append(_container.getExclusiveMembership());
			}
			str.append(row[EXCLUSIVE_ROLE]).append("\n").append(go).append("\n\n");
		}

		// The roles this role contains, then the logins it is granted to.
		for (int i = 0; i < _roles.size(); i++) {
			String[] row = (String[]) _roles.elementAt(i);
			// The first column of the row is the contained role, which is granted to this role.
			str.append(_container.getGrant()).append(_container.getRole()).append(row[0]).append(" ");
			str.append(_container.getTo()).append(_name).append("\n").append(go).append("\n\n");
		}

		for (int i = 0; i < _logins.size(); i++) {
			String[] row = (String[]) _logins.elementAt(i);
			str.append(_container.getGrant()).append(_container.getRole()).append(_name).append(" ");
			str.append(_container.getTo()).append(row[0]).append("\n").append(go).append("\n\n");
		}

		// Permissions come last, since each part switches the script to its own database.
		str.append(_permissions);
		return str.toString();
	}

}
