package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;

import java.sql.SQLException;
import java.util.Vector;

/** 
  * This class represents the object container for Usertables.
  * It also fetches the list of tables
  * and creates a table container for each of the tables.
  * It delegates the responsibility of generating the DDL for
  * each of the tables to the table container.
 */
public class UserTableMetaContainer extends DDLBaseContainer {
	/**
	 * * index for fetching database name from result set
	 */
	private int databaseIndex;

	/**
	 * * index for fetching owner from result set
	 */
	private final int OWNER = 1;

	/**
	 * * index for fetching table name from result set
	 */
	private final int TABLE = 2;

	/**
	 * * index for fetching table status from result set
	 */
	private final int STATUS = 3;

	/**
	 * User tables in a database
	 */
	private String USER_TABLES_QUERY;

	/**
	 * This constructor does not call super() explicitly, so Java calls the no-argument base
	 * constructor implicitly.
	 */
	public UserTableMetaContainer(DDLBaseContainer parent) {
		_parent = parent;
		sqlInit();
	}

	public UserTableMetaContainer() {
		super();
		_parent = null;
		sqlInit();
	}

	/** 
	  * This method fetches the list of tables and assigns a table container
	  * to each table.
	 */
	public void open(ASConnection asconn) {
		Vector tables = null;
		String tm = DDLGlobalParameters.getObjectName();
		if (_parent == null) {
			tables = parseTableName(tm, asconn);
		} else {
			// Under a parent the name becomes "<db>.%.%", so every owner and every table in that
			// database is matched.
			tables = parseTableName(_parent._name + ".%.%", asconn);
		}

		for (int i = 0; i < tables.size(); i++) {
			String[] tableName = (String[]) tables.elementAt(i);

			UserTableContainer tableContainer = new UserTableContainer(
					tableName, this);
			DDLThread nextThread = _threadPool.getFreeThread();
			if (nextThread != null) {
				nextThread.setContainer(tableContainer);
			} else {
				// With no free pool thread, the table container is opened right away on this
				// thread.
				tableContainer.open(asconn);
			}
			// add the table container to the children
			_children.addElement(tableContainer);
		}

		generateDDLs();
	}

    /**
     * This method initializes all the SQL query strings.
     *
     */
    protected void sqlInit() {
        java.util.ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
        this.USER_TABLES_QUERY = (String) bundle.getObject("USER_TABLES_QUERY");
    }
	/** 
	  * This splits the object name into database, owner and table names and
	  * returns the matching user tables.
	  * This method also checks for the validity of object name specified if not
	  * then generates appropriate error codes.
	 */
	public Vector parseTableName(String fullName, ASConnection asconn) {
		String[] tableName = new String[10];
		Vector tables = new Vector();
		
		try {

			// The text after the last dot is the table. Of what is left, the part before the first
			// dot is the database and the rest is the owner, so "db1.dbo.t1" gives db1, dbo, t1.
			if (fullName.indexOf('.') != -1) {
				tableName[TABLE] = fullName
						.substring(fullName.lastIndexOf('.') + 1);
				String temp = fullName.substring(0,
						fullName.lastIndexOf('.'));

				if (temp.indexOf('.') != -1) {
					tableName[databaseIndex] = temp.substring(0, temp
							.indexOf('.'));
					tableName[OWNER] = temp.substring(temp.indexOf('.') + 1);
				} else {
					tableName[OWNER] = temp;
				}
			} else {

				tableName[TABLE] = fullName;
				// A bare table name matches any owner.
				tableName[OWNER] = "%";
			}
		} catch (StringIndexOutOfBoundsException ex) {
			new DDLBaseException("INTERNAL_ERROR", ex.getMessage(),
					1);
		} catch (IndexOutOfBoundsException iee) {
			new DDLBaseException("INTERNAL_ERROR", iee.getMessage(),
					1);

		}

		if (tableName[databaseIndex] != null) {
			if (DDLGlobalParameters.getDatabaseName() != null && 
				!tableName[databaseIndex].equals(DDLGlobalParameters.getDatabaseName())) {
				new DDLBaseException("PARAMETER_CONFLICT", "",
						1);
			}
		} else {
			tableName[databaseIndex] = DDLGlobalParameters.getDatabaseName();
			if (tableName[databaseIndex] == null) {
				try { // get the default database name.

					tableName[databaseIndex] = super.getDefaultDatabaseName(asconn);
				} catch (Exception excp) {
					new DDLBaseException("DEFAULT_DB_ERROR", excp.getMessage(),
							2);
				}

			}
		}

		String[] params = new String[4];
		// Uses index 0 directly; this is the same slot as databaseIndex only while that field
		// keeps its default value of 0.
		params[0] = tableName[0];
		params[1] = tableName[OWNER];
		params[2] = tableName[TABLE];
		// "U" is passed as the fourth query parameter.
		params[3] = "U";
		try {
			// fetch the user tables
			ASResultSet userTableResultSet = new ASResultSet(asconn);
			userTableResultSet.open(ASQueryParser.parseQuery(
					this.USER_TABLES_QUERY, params));
			
			while (userTableResultSet.getNextRow()) {
				String[] userTableNames = userTableResultSet.getColumnsAsArray();
				 // With extended type "OD" only tables whose status has bit 0x400 (1024) set are
				 // kept; with any other extended type those tables are dropped. Status is column 3
				 // and must parse as an int.
				 if (DDLGlobalParameters.getExtendedObjectType() != null) {
                 	if ( DDLGlobalParameters.getExtendedObjectType().equals("OD") ) {
                 		if ( ( Integer.parseInt(userTableNames[3]) & 0x400)  != 1024) continue;
                 	} else {
                 		if ( ( Integer.parseInt(userTableNames[3]) & 0x400)  == 1024) continue;	
                 	}
                 }
				
				tables.addElement(userTableNames);
			}
			if (userTableResultSet != null) {
				userTableResultSet.close();
				userTableResultSet = null;
			}
		} catch (SQLException sqle) {
            new DDLBaseException("CONNECTION_FAILED_ERROR", sqle.getMessage(),
                    2);
		}

		if (tables.size() == 0) {
			// An empty result is an error only for a table named directly; under a parent an empty
			// list is returned.
			if (_parent == null) {
				new DDLBaseException("TABLE_NOTFOUND_ERROR", "",
						2);
			}
		}
		return tables;
	}

}
