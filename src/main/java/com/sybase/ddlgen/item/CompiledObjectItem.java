/*
 * Produces the DDL text for one compiled object, named by its database, owner and object columns.
 * open runs the bundle's use-database and setuser commands and reads the source through
 * sp_helptext. When the parent's type is "XP", it turns that source into a CREATE PROCEDURE ... AS
 * EXTERNAL NAME script, then appends permissions and calls generateDDL. executeSPHelpText fills
 * strDDL and the isSourceCodeHidden flag that open and generateDDL read, so it runs first.
 * Failures create a DDLBaseException without throwing it, so open goes on with whatever text it
 * has.
 */
package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;
import com.sybase.ddlgen.util.Permission;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

public class CompiledObjectItem extends DDLBaseItem {

	// member variables
	private String strDDL;

	private String _dbName;

	private String _ownerName;

	private String _objectName;

	/**
	 * Set only by executeSPHelpText when the server message mentions hidden; it switches
	 * generateDDL to the wrapped form.
	 */
	private boolean isSourceCodeHidden = false;

	private String ESP_QUERY;

	// constants used
	private final int NAME = 2;

	private final int OWNER = 1;

	private int DBNAME;

	private final int ATTR_PARAM_NAME = 1;

	private final int ATTR_PARAM_TYPE = 2;

	private final int ATTR_PARAM_LENGTH = 3;

	private final int ATTR_PARAM_SCALE = 5;

	private final int ATTR_PARAM_STATUS = 6;

	private final int ATTR_PARAM_PRECISION = 4;

	private final int ATTR_PARAM_USERTYPE_ID = 7;

	public CompiledObjectItem() {}

	/**
	 * Columns 0, 1 and 2 must hold database, owner and object name; _name joins them with dots,
	 * e.g. db1.dbo.p1.
	 */
	public CompiledObjectItem(String[] columns, DDLBaseContainer parent) {
		_parent = parent;
		_dbName = columns[0];
		_ownerName = columns[1];
		_objectName = columns[2];

	      _name = _dbName + "." + _ownerName+ "." +_objectName ;

	} 

	/**
	 * overide the parent method
	 */
	public void open(ASConnection con) {


		ResourceBundle srb = SQLResourceBundle.getSQLBundle("");
		ESP_QUERY = (String) srb.getObject("ESP_QUERY");
		String strUse = (String) srb.getObject("SQL_USE_DB");
		String strSetUser = (String) srb.getObject("SETUSER_WITH_ARG");
		String[] dbNameArray = {_dbName};
		strUse = ASQueryParser.parseQuery(strUse, dbNameArray);
		try {
			con.executeCommand(strUse);
		} catch (SQLException e) {
			new DDLBaseException("SET_DATABASE_ERROR", e.getMessage(), dbNameArray[0], 2);
		} catch (Exception e) {
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);	
		} 

		String[] ownerNameArray = {_ownerName};
		strSetUser = ASQueryParser.parseQuery(strSetUser, ownerNameArray);
		try {
			con.executeCommand(strSetUser);
		} catch (SQLException e) {
			new DDLBaseException("SET_USER_ERROR", e.getMessage(), ownerNameArray[0], 2);
		} catch (Exception e) {
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);	
		} 

		// Null means sp_helptext gave no rows or failed; a hidden source gives a "--" comment line
		// instead.
		strDDL = executeSPHelpText(con.getConnection());


		if ((_parent.getType()).equals("XP")) {
			// XP's sp_helptext does not give out
			// usable code.
			if (strDDL == null || isSourceCodeHidden) {
				// A hidden or missing XP source is stored as is, without permissions or
				// generateDDL, so getDDL returns that comment text or null.
				_ddlString = strDDL;
				 return;
			}
			// getESPDDL quotes strDDL as the external name, so strDDL must already hold the
			// sp_helptext result here.
			strDDL = getESPDDL(con);

		} 
		if (strDDL == null && _parent != null) {
			
			new DDLBaseException("COMPILEDOBJECT_NOTFOUND_ERROR", "Database Message", _dbName + "." + _ownerName+ "." +_objectName, 2);

		} 
		 else { 
		    	
		 	strDDL = strDDL + Permission.getPermissions(_dbName,_ownerName,_objectName,con.getConnection());
		} 

		// 2 generate the DDL string
		_ddlString = generateDDL();
	} 

	/**
	 * generate the DDL for this compiled object
	 */
	public String generateDDL() {

		StringBuffer sb = new StringBuffer("");
		try {

			// Visible source is used as open built it; hidden source is wrapped in print, use and
			// setuser lines, with the user reset at the end.
			if (!isSourceCodeHidden) {
				sb.append(strDDL);
			} else {

				sb.append("print '");
				sb.append(_objectName).append("'");
				sb.append("\n\n");

				sb.append("use ");
				sb.append(_dbName);
				sb.append("\n");
				sb.append("go\n\n");

				sb.append("SETUSER '" + _ownerName + "'\ngo\n\n");
				sb.append(strDDL);
				sb.append("SETUSER \ngo\n");
			} 
		} catch (Exception t) {
			new DDLBaseException("INTERNAL_ERROR", t.getMessage(), "Error in Compiled Object", 1);
		} 
		return sb.toString();
	} 

	/**
	 * execute the stored procedure sp_helptext for this object , with the
	 * propper parameters
	 */
	private String executeSPHelpText(Connection con) {
		String sHelpText = "";
		Statement stmt = null;
		ResultSet rs = null;

		try {
			stmt = con.createStatement();
			// The name is spliced into the call text as db.owner.object inside quotes.
			stmt.executeQuery("{ call sp_helptext '" + _dbName + "." + _ownerName+ "." +_objectName + "'}");
			// The source rows are read from the result that follows the first one.
			stmt.getMoreResults(); // because of SP_HELPTEXT.
			rs = stmt.getResultSet();

			while (rs.next()) {

				// Column 1 of each row is appended with no separator, so the rows join into one
				// text.
				sHelpText += (new String("")) + (rs.getString(1));
			} 
		} catch (SQLException se) {

			// check for error message indicating that the source is hidden
			if (se.getMessage().lastIndexOf("hidden") != -1) {

				// Returning here skips the go suffix below, so the hidden-source message stays a
				// plain comment line.
				isSourceCodeHidden = true;
				sHelpText = "--" + se.getMessage() + "\n\n";
				return sHelpText;
			} else {
				new DDLBaseException("SQL_ERROR", se.getMessage(), "Error Occured While Generating DDL For Compiled Object Item " + _objectName,
						2);
			} 

		} catch (Exception e) {

			new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);

		} 
		// drop the references to the ResultSet and Statement objects
		rs = null;
		stmt = null;

		// Empty text becomes null, which open reports as not found; other text gets a go
		// terminator, except for an XP, whose text is later quoted as the external name.
		if (!sHelpText.equals("")) {

			if (!(_parent.getType()).equals("XP")) {
				sHelpText = sHelpText + "\ngo\n\n";
			} 
		} else {

			sHelpText = null;

		} 

		return sHelpText;

	} 

	/*****************************************************************************
	 * 
	 * Generate the DDL for an External stored oprocedure ESP
	 * 
	 */
	private String getESPDDL(ASConnection con) {
		boolean args = false;
		// With no parameter rows the script is just this header, the external name and go.
		StringBuffer espDDL = new StringBuffer("CREATE PROCEDURE " + _ownerName + "." + _objectName + "\n");
		try {
			ASResultSet as_col = new ASResultSet(con);
			String[] args1 = {_dbName, _objectName};
			as_col.open(ASQueryParser.parseQuery(ESP_QUERY, args1));

			while (as_col.getNextRow()) {
				args = true;
				espDDL.append("\t");
				espDDL.append(as_col.getColumnString(ATTR_PARAM_NAME));
				espDDL.append(" ");

				String colType = as_col.getColumnString(ATTR_PARAM_TYPE);

				// Character and binary types get their length, e.g. varchar with length 30 becomes
				// varchar(30).
				if (colType.equals("binary") || colType.equals("char") || colType.equals("nchar") || colType.equals("nvarchar") || colType.equals("unichar") || colType.equals("univarchar")
						|| colType.equals("varbinary") || colType.equals("varchar")) {
					colType = colType + "(" + as_col.getColumnString(ATTR_PARAM_LENGTH) + ")";
				} 
				if (colType.equals("float")) {
					Integer number = new Integer(as_col.getColumnString(ATTR_PARAM_LENGTH));
					int fl = number.intValue();
					// Float gets twice the stored length: length 8 becomes float(16).
					colType = colType + "(" + (2 * fl) + ")";
				} 
				// When precision and scale are both present and the user type id is below 100,
				// they are appended, e.g. numeric(10,2) followed by a space.
				if ((!(as_col.getColumnString(ATTR_PARAM_PRECISION)).equals("")) && (!(as_col.getColumnString(ATTR_PARAM_SCALE)).equals("")
						&& (as_col.getColumnInt(ATTR_PARAM_USERTYPE_ID) < 100))) {
					colType = colType + "(" + (as_col.getColumnString(ATTR_PARAM_PRECISION)) + "," + (as_col.getColumnString(ATTR_PARAM_SCALE)) + ") ";

				} 
				espDDL.append(colType);
				espDDL.append(",\n");
			} 
			as_col = null;
			if (args) {
				// Each parameter line ends with ",\n", so length - 2 is the last comma, which
				// becomes a space.
				espDDL.setCharAt(espDDL.length() - 2, ' ');
			} 
			espDDL.append("AS EXTERNAL NAME '");
			espDDL.append(strDDL);
			espDDL.append("'\ngo\n\n");

		} catch (SQLException se) {
			new DDLBaseException("SQL_ERROR", se.getMessage(), "Error Occured While Generating DDL For ESP " + _objectName, 2);
		} catch (Exception e) {
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
		} 
		// After an exception the partly built text is still returned.
		return espDDL.toString();
	} 

}
