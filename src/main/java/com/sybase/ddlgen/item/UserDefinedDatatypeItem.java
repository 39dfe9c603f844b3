package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;
import com.sybase.ddlgen.util.Binder;

import java.util.ResourceBundle;

/**
 * This class represents a user-defined datatype. The type is scripted by
 * switching to its database and adding it with its physical type and its
 * identity or null property, followed by the bindings of its default and rule.
 */

public class UserDefinedDatatypeItem extends DDLBaseItem {

	// Positions of the values in the type row
	private final static int TYPE_NAME = 1,
			PHYSICAL_TYPE = 2,
			TYPE_LENGTH = 3,
			TYPE_PRECISION = 4,
			TYPE_SCALE = 5,
			ALLOW_NULLS = 6,
			IS_IDENTITY = 7,
			DEFAULT_NAME = 8,
			RULE_NAME = 9;
	/**
	 * Index 0, the owner, is never read.
	 */
	private String[] _columns;
	private String _dbName;
	private String _bindings;

	/**
	 * 
	 * @param columns owner, name, physical type, length, precision, scale,
	 *            allow nulls, identity, default and rule of the type
	 * @param dbName database of the type
	 * @param parent
	 */
	public UserDefinedDatatypeItem(String[] columns, String dbName, DDLBaseContainer parent) {
		_parent = parent;
		_columns = columns;
		_dbName = dbName;
	}

	@Override
	public void open(ASConnection dbCon) throws DDLBaseException {

		// The name is taken from index 1, since index 0 holds the owner.
		_name = _columns[TYPE_NAME];
		// Only a type with a default or a rule bound to it has bindings to read.
		if (!_columns[DEFAULT_NAME].equals("") || !_columns[RULE_NAME].equals(""))
			_bindings = Binder.getBindings(_dbName, _name, dbCon, "UDD");
		_ddlString = generateDDL();
	}

	/**
	 * Writes the physical type the way the columns of a procedure are written:
	 * character and binary types with their length, float with twice its
	 * length, and types with a precision and scale with both.
	 */
	private String getPhysicalType() {
		String type = _columns[PHYSICAL_TYPE];
		if (type.equals("binary") || type.equals("char") || type.equals("nchar") || type.equals("nvarchar") || type.equals("unichar")
				|| type.equals("univarchar") || type.equals("varbinary") || type.equals("varchar")) {
			// The length is appended as read, untrimmed.
			type = type + "(" + _columns[TYPE_LENGTH] + ")";
		}
		if (type.equals("float")) {
			// Float is written with twice its stored length, so a length of 4 gives float(8); a
			// non-numeric length throws NumberFormatException.
			type = type + "(" + (2 * Integer.parseInt(_columns[TYPE_LENGTH].trim())) + ")";
		}
		// This applies to any type whose row has both values, so precision 10 and scale 2 turn
		// type into type(10,2).
		if (!_columns[TYPE_PRECISION].equals("") && !_columns[TYPE_SCALE].equals("")) {
			type = type + "(" + _columns[TYPE_PRECISION] + "," + _columns[TYPE_SCALE] + ")";
		}
		return type;
	}

	public String generateDDL() {
		ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
		String exec = (String) bundle.getObject("EXEC");
		String sp_add_type = (String) bundle.getObject("SP_ADD_TYPE");
		String SQL_GO = (String) bundle.getObject("SQL_GO");
		String SQL_USE_DB = ASQueryParser.parseQuery((String) bundle.getObject("SQL_USE_DB"),
				new String[] {_dbName});
		String nullType;
		// An identity type takes no null property; otherwise the type allows
		// nulls or not.
		if (_columns[IS_IDENTITY].trim().equals("1"))
			nullType = (String) bundle.getObject("IDENTITY");
		else if (_columns[ALLOW_NULLS].trim().equals("1"))
			nullType = (String) bundle.getObject("NULL");
		else
			nullType = (String) bundle.getObject("USER_DATA_TYPE_NOT_NULL");

		StringBuffer buf = new StringBuffer("print '");
		buf.append(_name).append("'");
		buf.append("\n\n").append(SQL_USE_DB).append("\n");
		buf.append(SQL_GO).append("\n\n");
		// The name, physical type and null property each go between single quotes, exactly as
		// read.
		buf.append(exec).append(sp_add_type).append(" '").append(_name).append("', '")
				.append(getPhysicalType()).append("', '").append(nullType).append("'\n");
		buf.append(SQL_GO).append("\n\n");
		if (_bindings != null)
			buf.append(_bindings);

		return buf.toString();
	}

}
