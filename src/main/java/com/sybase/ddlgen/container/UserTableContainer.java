/*
 * Builds the DDL script that recreates one database table from catalog query results: the table
 * header and create statement, key procedure calls, partitioning, storage placement, cache
 * bindings, permissions, and a separate dependent part with default and rule bindings and foreign
 * key constraints. open drives the work: getIndependentDDL first attaches index and trigger child
 * containers and builds the create script, and getDependentDDL then reuses state that the create
 * pass left in fields. Two quoted-identifier flags, set as a side effect whenever a name is
 * quoted, decide whether the output is wrapped in the bundle's quoted-identifier on and off
 * commands. SQL templates come from a resource bundle and are filled through
 * ASQueryParser.parseQuery.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.util.Permission;

import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * <code>UserTableContainer</code> constructs a model for a Sybase ASE table. It
 * consists of columns, rules and defaults bound to the columns.
 *  
 */
public class UserTableContainer extends DDLBaseContainer
{

	//Created members
	private int _status;

	/**
	 * _tableName stays unquoted; _name, built in the constructor, is the dotted and possibly
	 * quoted form written into the DDL.
	 */
	private String _dbName, _tableID, _ownerName, _tableName;

	private int _res_page_gap, _exp_row_size, _identity_gap;

	private String _segmentName;

	private int _max_rows_per_page;

	/**
	 * Collects sp_bindefault and sp_bindrule commands while the columns are read; the empty start
	 * value lets getBindings tell whether any were found.
	 */
	private String _sBindings = "";

	private int _number_of_partitions;
	
	/**
	 * Set by getKeys to the wrapped sp_foreignkey and sp_commonkey calls, or to "" when there are
	 * none.
	 */
	private String _dependentKeys = "";
	
	/**
	 * Set by getKeys to the sp_primarykey calls followed by a go line, or to "".
	 */
	private String _independentKeys = "";
	
	/**
	 * Holds the create script only while open runs, then is cleared.
	 */
	private String _sCreateTableDDL; 
	
	/**
	 * Only ever set to true here, by enQuoteToken or enQuoteCol; it then stays true for every
	 * later script this object builds.
	 */
	private boolean _bIsQuotedIdentifierOn = false;
	
	/**
	 * Kept apart from the table flag so that only quoting inside key procedure calls wraps the
	 * dependent key block.
	 */
	private boolean _bIsQuotedIdentifierOnKeys = false;

	//Offsets of the creation parameters
	private final int NAME = 2;

	/**
	 * Indexes into the constructor's parameters array; the constructor reads indexes 0, 1, 2, 4
	 * and 10 by literal, and index 0 holds the database name.
	 */
	private final int OWNER = 1;

	private int DBNAME;

	private final int STATUS = 3;

	private final int SEGMENT = 4;

	private final int OBJECT_ID = 10;
	
	private final int EXP_ROW_SIZE = 6;
	
	private final int IDENTITY_GAP = 8;
	
	private final int RESRVE_PAGE_GAP = 7;
	
	private final int NO_OF_PARTITIONS = 9;
	
	private final int MAX_ROWS_PER_PAGE = 5;

	//Offsets in the columns query result
	private final int ATTR_COL_NAME = 1;

	/**
	 * Positions of the fields in each row of the column query, read through getColumnString and
	 * getColumnInt.
	 */
	private final int ATTR_COL_TYPE = 2;

	private final int ATTR_COL_LENGTH = 3;

	private final int ATTR_COL_SCALE = 5;

	private final int ATTR_COL_STATUS = 6;

	private final int ATTR_COL_PRECISION = 4;

	private final int ATTR_COL_USERTYPE_ID = 7;

	private final int ATTR_COL_OFFLINE_RULE = 13;

	private final int ATTR_COL_INLINE_DEFAULT = 10;

	private final int ATTR_COL_OBJECT_STORAGE = 11;

	private final int ATTR_COL_OFFLINE_DEFAULT = 12;

	private final int ATTR_COL_INLINE_CHECKCONSTRAINTS = 9;

	/**
	 * SQL templates loaded by setStrings; their placeholders are filled from parameter arrays by
	 * ASQueryParser.parseQuery.
	 */
	private String SQL_GO,
	//Obtained from the resource bundle
	INDEX_COL, SQL_USE_DB, CREATE_TABLE, SETUSER_WITH_ARG,
			KEYS_OF_TABLE_QUERY, DB_OWNER_OBJECT_QUERY,
			COLUMNS_OF_TABLE_QUERY, SET_QUOTED_IDENTIFIER_ON, SET_QUOTED_IDENTIFIER_OFF, 
			USER_TABLE_PARTITION_QUERY;

	private String PLACE_OBJECT_OF_TABLE_QUERY, CACHE_BINDINGS_OF_TABLE_QUERY,
			CHECKCONSTRAINTS_OF_TABLE_QUERY,
			REMOTE_OBJECT_OF_PROXY_TABLE_QUERY,
			FOREIGN_KEY_CONSTRAINTS_OF_TABLE_QUERY,
			PRIMARY_AND_UNIQUE_CONSTRAINTS_OF_TABLE_QUERY;

	/**
	 * creation constructor
	 */
	public UserTableContainer(String[] parameters, DDLBaseContainer parent)
	{
		_parent = parent;
		//Try to parse the parameters 
		_tableName = parameters[2];
		_ownerName = parameters[1];
		_dbName = parameters[0];
		_segmentName = parameters[4];
		// The array must hold at least 11 entries, because index 10 is read.
		_tableID = parameters[10];
		// For database sales, owner dbo and table "order items" this gives sales.dbo."order
		// items", and the call already sets the quoted-identifier flag.
		_name = _dbName + "." + _ownerName + "." + enQuoteToken(_tableName);
		//Then set the ints
		try
		{
			// The values parse in this order; a non-numeric value leaves it and every later field
			// at 0, while the fields before it keep their values.
			_status = Integer.parseInt(parameters[STATUS]);
			_res_page_gap = Integer.parseInt(parameters[RESRVE_PAGE_GAP]);
			_exp_row_size = Integer.parseInt(parameters[EXP_ROW_SIZE]);
			_identity_gap = Integer.parseInt(parameters[IDENTITY_GAP]);
			_max_rows_per_page = Integer.parseInt(parameters[MAX_ROWS_PER_PAGE]);
			_number_of_partitions = Integer.parseInt(parameters[NO_OF_PARTITIONS]);
		} catch (NumberFormatException _nfe)
		{
			// Construction continues after this, so setStrings still runs.
			new com.sybase.ddlgen.DDLBaseException("INTERNAL_ERROR", _nfe
					.getMessage(), 1);
		}
		setStrings();
	}

	/**
	 * recuperative constructor
	 */
	public UserTableContainer()
	{
		// With no parent, addIndexesToTable and addTriggersToTable cannot get a thread pool, so
		// only methods that avoid them suit this form.
		_parent = null;
		setStrings();
	}

	/**
	 * Forms the "add" ddl for creating UserTables
	 */
	private String getCreateTableDDL(ASConnection _acConnection)
	{
		Object _oResultSet = null;
		StringBuffer _sddl = new StringBuffer("");
		StringBuffer _sDescriptionDDL = new StringBuffer("\n-----------------------------------------------------------------------------"+
														 "\n-- DDL for ");
		// Status bit 1024 marks a proxy table; the same bit later chooses the create-existing and
		// external clauses in place of the lock and storage clauses.
		if ((_status & 1024) == 1024) 
			_sDescriptionDDL.append("Proxy table ");
		else	
			_sDescriptionDDL.append("Table ");
			 // This append is outside the if/else and runs for both labels.
			 _sDescriptionDDL.append("'"+_name+"'"+
									 "\n-----------------------------------------------------------------------------"+
									 "\nprint '");
		try
		{
			// One result set serves every query below, and it is closed before each reopen.
			ASResultSet _result = new ASResultSet(_acConnection);
			String[] qparams =
			{ _dbName, _tableID };
			_sDescriptionDDL.append(_name);
			_sDescriptionDDL.append("'");
			_sDescriptionDDL.append("\n\n" );
			// The header switches to the table's database and owner so that the create statement
			// and the later procedure calls resolve there.
			_sDescriptionDDL.append("use ");
			_sDescriptionDDL.append(_dbName);
			_sDescriptionDDL.append("\ngo\n\n");
			_sDescriptionDDL.append("SETUSER '");
			_sDescriptionDDL.append(_ownerName);
			_sDescriptionDDL.append("'\ngo\n\n");
			// Check and append the proxy table information
			if ((_status & 1024) == 1024)
			                if((_status & 2048) == 2048)
				    _sddl.append("create existing table");
			        	else
					_sddl.append(CREATE_TABLE);
			else	
				_sddl.append(CREATE_TABLE);

			_sddl.append(" " + _name);
			_sddl.append(" (\n");
			// Each row describes one column, and each column becomes one line of the column list.
			_result.open(ASQueryParser.parseQuery(COLUMNS_OF_TABLE_QUERY,
					qparams));
			while (_result.getNextRow())
			{
				_sddl.append("\t");
				// The name is padded to 31 characters so that the type column lines up.
				_sddl.append(formatToken(enQuoteCol(_result.getColumnString(ATTR_COL_NAME))));
				_sddl.append(" ");
				String _datatype = _result.getColumnString(ATTR_COL_TYPE);
				// Only these string and binary types carry a length suffix, for example
				// varchar(30).
				if (_datatype.equals("binary") || _datatype.equals("char")
						|| _datatype.equals("nchar")
						|| _datatype.equals("nvarchar")
						|| _datatype.equals("unichar")
						|| _datatype.equals("univarchar")
						|| _datatype.equals("varbinary")
						|| _datatype.equals("varchar"))
				{
					_datatype = _datatype + "("
							+ _result.getColumnString(ATTR_COL_LENGTH) + ")";
				}
				if (_datatype.equals("float"))
				{
					//Get hold of the length
					Integer _i = new Integer(_result
							.getColumnString(ATTR_COL_LENGTH));
					int _k = _i.intValue();
					// A float length of 4 gives float(8), and 8 gives float(16).
					_datatype = _datatype + "(" + (_k * 2) + ")";
				}
				if (!(_result.getColumnString(ATTR_COL_PRECISION).equals(""))
						&& !(_result.getColumnString(ATTR_COL_SCALE)
								.equals("")))
				{
					// Precision and scale are appended only for user type ids below 100;
					// other user types are emitted by name alone.
					if (_result.getColumnInt(ATTR_COL_USERTYPE_ID) < 100)
					{
						_datatype = _datatype + "("
								+ _result.getColumnString(ATTR_COL_PRECISION)
								+ "," + _result.getColumnString(ATTR_COL_SCALE)
								+ ") ";
					}
				}
				_sddl.append(formatToken(_datatype));
				if (!(_result.getColumnString(ATTR_COL_INLINE_DEFAULT)
						.equals("")))
				{
					_sddl.append(" ");
					_sddl.append(_result.getColumnString(ATTR_COL_INLINE_DEFAULT));
				}
				if (!(_result.getColumnString(ATTR_COL_INLINE_CHECKCONSTRAINTS)
						.equals("")))
				{
					_sddl.append(" ");
					_sddl.append(_result
							.getColumnString(ATTR_COL_INLINE_CHECKCONSTRAINTS));
				}
				// Column status bit 8 wins and writes null; otherwise bit 128 writes identity, and
				// any other column is not null.
				if ((_result.getColumnInt(ATTR_COL_STATUS) & 8) == 8)
				{
					_sddl.append("      null");
				} else
				{
					if ((_result.getColumnInt(ATTR_COL_STATUS) & 128) == 128)
					{
						_sddl.append("  identity");
					} else
					{
						_sddl.append("  not null");
					}
				}
				//Bind object
				if (!(_result.getColumnString(ATTR_COL_OBJECT_STORAGE)
						.equals("")))
				{
					_sddl.append(" ");
					_sddl.append(_result
							.getColumnString(ATTR_COL_OBJECT_STORAGE));
				}
				// Defaults and rules bound by name are left out of the create statement and
				// collected for getBindings, using the raw table and column names.
				if (!(_result.getColumnString(ATTR_COL_OFFLINE_DEFAULT)
						.equals("")))
				{
					_sBindings = _sBindings + "sp_bindefault '"
							+ _result.getColumnString(ATTR_COL_OFFLINE_DEFAULT)
							+ "', '" + _tableName + "."
							+ _result.getColumnString(ATTR_COL_NAME) + "'";
					_sBindings = _sBindings + "\ngo\n";
				}
				if (!(_result.getColumnString(ATTR_COL_OFFLINE_RULE)
						.equals("")))
				{
					_sBindings = _sBindings + "sp_bindrule '"
							+ _result.getColumnString(ATTR_COL_OFFLINE_RULE)
							+ "', '" + _tableName + "."
							+ _result.getColumnString(ATTR_COL_NAME) + "'";
					_sBindings = _sBindings + "\ngo\n";
				}
				// Every column line ends in ",\n"; the comma on the final line is removed below.
				_sddl.append(",\n");
			}
			// Key constraints are added after the columns, and each constraint line also ends in
			// ",\n".
			_sddl.append(getPrimaryAndUniqueConstraints(_acConnection));
			_result.close();
			_result
					.open(ASQueryParser.parseQuery(
							CHECKCONSTRAINTS_OF_TABLE_QUERY, qparams));
			while (_result.getNextRow())
			{
				_sddl.append("\t\t");
				_sddl.append(_result.getColumnString(1));
				_sddl.append(",\n");
			}
			// Turns the comma of the last line into a space, so "\tb int  not null,\n" becomes
			// "\tb int  not null \n" before the closing parenthesis.
			_sddl.setCharAt(_sddl.length() - 2, ' ');
			_sddl.append(")");
			if ((_status & 1024) == 1024)
			{
			                // The remote location lookup uses the raw table name and reads only
			                // the first row; with no row the external clause is left out.
			                String[] qparams1 = {  _dbName, _tableName };
					_result.close();
					_result.open(ASQueryParser.parseQuery(
									     REMOTE_OBJECT_OF_PROXY_TABLE_QUERY,
									     qparams1));
					if (_result.getNextRow())
					{
						_sddl.append("\nexternal ");
						_sddl.append(_result.getColumnString(1));
						_sddl.append(" at \"");
						_sddl.append(_result.getColumnString(2));
						_sddl.append("\"");
					}
					
			} else
			{
				// Bit 32768 is checked first, so it gives lock datarows even when bit 16384 is
				// also set.
				if ((_status & 32768) == 32768)
					_sddl.append("\nlock datarows\n");
				else if ((_status & 16384) == 16384)
					_sddl.append("\nlock datapages\n");
				else
					_sddl.append("\nlock allpages\n");
				// Passing false makes getAttributes label the row size as exp_row_size, and the
				// identity gap is passed on.
				_sddl.append(getAttributes(_max_rows_per_page, _exp_row_size, _res_page_gap, _identity_gap, false));
				_sddl.append(" on '" + _segmentName + "'");
			}
			_sddl.append("\ngo\n\n");
			// The on command goes at the end of the header, after the columns and constraints are
			// built, so the flag already reflects any quoting done there.
			_sDescriptionDDL.append(_bIsQuotedIdentifierOn?SET_QUOTED_IDENTIFIER_ON + "\ngo\n\n":"");
			// The header is built apart and placed in front, so the quoted-identifier choice can
			// be made after the body.
			_sddl.insert(0, _sDescriptionDDL.toString());
			// getKeys fills _independentKeys here, and _dependentKeys for getDependentDDL.
			getKeys(_acConnection);
			// Primary key calls come right after the create statement.
			_sddl.append(_independentKeys);
			
			// A count of 4 adds "alter table <name> partition 4"; a count of 0 or less adds
			// nothing.
			if(_number_of_partitions > 0) {
				_sddl.append("alter table " + _name +" partition " );
				_sddl.append(_number_of_partitions);
				_sddl.append("\ngo\n\n" );
			}
			String[] qobjparams =
			{ _dbName, _tableID };
			_result.close();
			_result.open(ASQueryParser.parseQuery(
					PLACE_OBJECT_OF_TABLE_QUERY, qobjparams));
			while (_result.getNextRow())
			{
				// One sp_placeobject call per row; column 2 is the first argument and column 1 is
				// the last dotted part of the second argument.
				_sddl.append("sp_placeobject '");
				_sddl.append(_result.getColumnString(2));
				_sddl.append("', '");
				_sddl.append(_ownerName);
				_sddl.append(".");
				_sddl.append(enQuoteToken(_tableName));
				_sddl.append(".");
				_sddl.append(_result.getColumnString(1));
				_sddl.append("'\ngo\n\n");
			}
			_result.close();
			_result.open(ASQueryParser.parseQuery(
					CACHE_BINDINGS_OF_TABLE_QUERY, qobjparams));
			while (_result.getNextRow())
			{
				// A second column equal to "T" binds the table alone; any other value adds the
				// 'text only' argument.
				_sddl.append("sp_bindcache '");
				_sddl.append(_result.getColumnString(1));
				_sddl.append("', '");
				_sddl.append(_dbName);
				_sddl.append("', '");
				_sddl.append(enQuoteToken(_tableName));
				_sddl.append("'");
				_sddl.append(_result.getColumnString(2)
						.equals("T") ? "" : ", 'text only'");
				_sddl.append("\ngo\n\n");
			}
			// Permissions are added last, before the quoted-identifier off command.
			_sddl.append(Permission.getPermissions(_dbName, _ownerName, _tableName, _acConnection.getConnection()));
			if (_result != null)
			{
				_result.close();
				_result = null;
			}
			_sddl.append(_bIsQuotedIdentifierOn?SET_QUOTED_IDENTIFIER_OFF + "\ngo\n\n":"");
		} catch (SQLException _sqe)
		{
			// Both handlers return null, which open treats as a table that was not found.
			new DDLBaseException("CONNECTION_FAILED_ERROR", _sqe.getMessage(),
					2);
			return null;
		} catch (Exception _se)
		{
			new DDLBaseException("INTERNAL_ERROR", _se.getMessage(),
					1);
			return null;
		}

		return _sddl.toString();
	}

	/**
	 * formatToken is a pretising funtion for displaying formatted output of
	 * column names and table names.
	 */
	private String formatToken(String tablename)
	{
		// For example "id" gets 29 trailing spaces; a token of 31 or more characters is returned
		// unchanged.
		String ret = tablename;
		for (int k = tablename.length(); k < 31; k++)
		{
			ret = ret + " ";
		}
		return (ret);
	}

	/**
	 * returns the quoted string of name if it has a space, otherwise returns.
	 * name
	 */
	private String enQuoteToken(String token)
	{
		String retToken = token;
		// Any name containing a space is quoted, and as a side effect the create and foreign key
		// scripts get wrapped in quoted-identifier commands.
		if (token.indexOf(' ') != -1)
		{
			_bIsQuotedIdentifierOn = true;
			retToken = "\"" + token + "\"";
		}
		return retToken;
	}

	/**
	 * Returns the quoted string of columns if they are of special columns If
	 * they are not they return the name
	 * 
	 */
	private String enQuoteCol(String colToken)
	{
		String retToken = colToken;
		// The two identity column names are quoted even when they contain no space.
		if (colToken.indexOf(' ') != -1
				|| colToken.equals("SYB_IDENTITY_COL")
				|| colToken.equals("OMNI_IDENTITY_COL"))
		{
			_bIsQuotedIdentifierOn = true;
			retToken = "\"" + colToken + "\"";
		}
		return retToken;
	}
	
	/**
	 * returns the quoted string of name if it has a space, otherwise returns.
	 * name to be used for the keys whose name in case of the quoted Identifer ON!
	 */
	private String enQuoteTokenKeys(String token)
	{
		String retToken = token;
		if (token.indexOf(' ') != -1)
		{
			// This sets only the key flag, which getKeys reads to wrap the dependent key block.
			_bIsQuotedIdentifierOnKeys = true;
			retToken = "\"" + token + "\"";
		}
		return retToken;
	}
	
	/**
	 * Returns the quoted string of columns if they are of special columns If
	 * they are not they return the name. It will be used for the keys with the set
	 * quoted Identifer ON!
	 * 
	 */
	private String enQuoteColKeys(String colToken)
	{
		String retToken = colToken;
		if (colToken.indexOf(' ') != -1
				|| colToken.equals("SYB_IDENTITY_COL")
				|| colToken.equals("OMNI_IDENTITY_COL"))
		{
			_bIsQuotedIdentifierOnKeys = true;
			retToken = "\"" + colToken + "\"";
		}
		return retToken;
	}

	
	
	/**
	 * Appends triggers to the table
	 */
	public void addTriggersToTable()
	{
		// The parent must be a UserTableMetaContainer, because its thread pool is used to load the
		// child.
		DDLBaseContainer _triggers = new CompiledObjectContainer(this);
		_triggers.setType("TR");
		_triggers.load(((UserTableMetaContainer) _parent)._threadPool);
		_children.addElement(_triggers);
	}

	/**
	 * Appends indexes to the table
	 */
	public void addIndexesToTable()
	{
		// Index definitions become a child container, loaded with the parent's thread pool.
		DDLBaseContainer _indexes = new IndexContainer(this);
		_indexes.setType("I");
		_indexes.load(((UserTableMetaContainer) _parent)._threadPool);
		_children.addElement(_indexes);
	}

	/**
	 * Returns the DDL that depends on the table: keys, bindings and foreign
	 * key constraints.
	 */
	public String getDependentDDL(ASConnection _acConnection)
	{//use db; setuser ; sp_bindefault ;sp_bindrule
		String ret = "";
		String qparams[] =
		{ _dbName };
		// use and SETUSER run on the live connection before the foreign key queries; a failure of
		// either does not stop the method.
		String _sUsedb = ASQueryParser.parseQuery(SQL_USE_DB, qparams);

		try
		{
			_acConnection.executeCommand(_sUsedb);
		} catch (SQLException sqe)
		{
			new DDLBaseException("SET_DATABASE_ERROR", sqe.getMessage(),
					qparams[0], 2);
		} catch (Exception e)
		{
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(),
					1);
		}
		String _qowner[] =
		{ _ownerName };
		String _sSetUser = ASQueryParser.parseQuery(SETUSER_WITH_ARG, _qowner);

		try
		{
			_acConnection.executeCommand(_sSetUser);
		} catch (SQLException sqe)
		{
			new DDLBaseException("SET_USER_ERROR", sqe.getMessage(),
					_qowner[0], 2);
		} catch (Exception e)
		{
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(),
					1);
		}

		// _dependentKeys and _sBindings are filled by getCreateTableDDL, which open() runs first.
		ret = _dependentKeys + getBindings() + getForeignKeys(_acConnection);
		return ret;
	}

	/**
	 * Returns all bindings for the table
	 */
	public String getBindings()
	{
		// Only a non-empty binding list is wrapped in use and SETUSER lines with a closing reset
		// SETUSER; an empty list is returned as "".
		if(!_sBindings.equals(""))
			return  "use " + _dbName + "\ngo\n\nSETUSER '" + _ownerName
					+ "'\ngo\n\n" + _sBindings + "\nSETUSER\ngo\n\n";
		else
			return _sBindings;
	}

	/**
	 * getKeys collects the sp_primarykey, sp_foreignkey and sp_commonkey
	 * calls for the table
	 */
	public void getKeys(ASConnection _acConnection)
	{
		StringBuffer _sDependentKeys = new StringBuffer("");
		StringBuffer _sIndependentKeys = new StringBuffer("");
		// k produces the result offsets: COL_TYPE 1, COL_NAME 2, COL_REF_NAME 3 and COL_FIRSTCOL
		// 4; k is then 5, so COL_LASTCOL is 11 and COL_LAST_COMMON is 19.
		int i = 0;
		int k = 1;
		//Constants for maintaining the offset of the static Stringbuffers
		final int COL_TYPE = k++;
		
		final int COL_NAME = k++;

		final int COL_REF_NAME = k++;

		final int COL_FIRSTCOL = k++;

		final int COL_LASTCOL = k + 6;

		final int COL_LAST_COMMON = k + 14;

		String qparams[] =
		{ _dbName, _tableID };
		try
		{
			ASResultSet _aresult = new ASResultSet(_acConnection);
			_aresult.open(ASQueryParser.parseQuery(KEYS_OF_TABLE_QUERY,
					qparams));
			while (_aresult.getNextRow())
			{
				i = 0;
				// Key type 1 is a primary key and goes to the independent part; types 2 and 3 go
				// to the dependent part.
				switch (new Integer(_aresult
				.getColumnString(COL_TYPE)).intValue())
{
				case 1:
					{
						_sIndependentKeys.append("\nexec sp_primarykey '");
						_sIndependentKeys.append(_dbName)
								.append(".").append(_ownerName).append(".");
						_sIndependentKeys.append(enQuoteTokenKeys(_aresult
								.getColumnString(COL_NAME)));
						_sIndependentKeys.append("'");
						// Up to eight key columns, result columns 4 to 11, are read, and empty
						// ones are skipped.
						for (i = COL_FIRSTCOL; i <= COL_LASTCOL; i++)
						{
							if (!_aresult.getColumnString(i).equals(""))
							{
								_sIndependentKeys.append(", '");
								_sIndependentKeys.append(enQuoteColKeys(_aresult
										.getColumnString(i)));
								_sIndependentKeys.append("'");
							}
						}
					}
					break;
				case 2:
					{
						_sDependentKeys.append("\nexec sp_foreignkey '");
						_sDependentKeys.append(_dbName)
								.append(".").append(_ownerName).append(".");
						_sDependentKeys.append(enQuoteTokenKeys(_aresult
								.getColumnString(COL_NAME)));
						_sDependentKeys.append("', '");
						_sDependentKeys.append(enQuoteTokenKeys(_aresult
								.getColumnString(COL_REF_NAME)));
						_sDependentKeys.append("'");
						for (i = COL_FIRSTCOL; i <= COL_LASTCOL; i++)
						{
							if (!_aresult.getColumnString(i).equals(""))
							{
								_sDependentKeys.append(", '");
								_sDependentKeys.append(enQuoteColKeys(_aresult
										.getColumnString(i)));
								_sDependentKeys.append("'");
							}
						}
					}
					break;
				case 3:
					{
						_sDependentKeys.append("\nexec sp_commonkey '");
						_sDependentKeys.append(_dbName)
								.append(".").append(_ownerName).append(".");
						_sDependentKeys.append(enQuoteTokenKeys(_aresult
								.getColumnString(COL_NAME)));
						_sDependentKeys.append("', '");
						_sDependentKeys.append(enQuoteTokenKeys(_aresult
								.getColumnString(COL_REF_NAME)));
						_sDependentKeys.append("'");
						// Common keys read up to sixteen columns, 4 to 19.
						for (i = COL_FIRSTCOL; i <= COL_LAST_COMMON; i++)
						{
							if (!_aresult.getColumnString(i).equals(""))
							{
								_sDependentKeys.append(", '");
								_sDependentKeys.append(enQuoteColKeys(_aresult
										.getColumnString(i)));
								_sDependentKeys.append("'");
							}
						}
					}
					break;
				default:
					// An unknown key type produces no output for that row.
					new com.sybase.ddlgen.DDLBaseException("INTERNAL_ERROR",
					"", 1);
				}
			}
			if (_aresult != null)
			{
				_aresult.close();
			}
		} catch (SQLException sqe)
{
			new DDLBaseException("CONNECTION_FAILED_ERROR", sqe.getMessage(),
					2);
		} catch (IndexOutOfBoundsException ioe)
		{
			new DDLBaseException("CONNECTION_FAILED_ERROR", ioe.getMessage(),
					2);
		} catch (Exception e)
		{
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(),
					1);
		}
		// The dependent calls are wrapped in use and SETUSER lines, plus the quoted-identifier
		// commands when any key name was quoted.
		if (!(_sDependentKeys.toString().equals("")))
		{
			_sDependentKeys.insert(0,  "use " + _dbName + "\ngo\n\nSETUSER '"
					+ _ownerName + "'\ngo\n\n" + (_bIsQuotedIdentifierOnKeys?SET_QUOTED_IDENTIFIER_ON + "\ngo\n\n":""));
			_sDependentKeys.append("\ngo\n\nSETUSER\ngo\n\n");
			_sDependentKeys.append(_bIsQuotedIdentifierOnKeys?SET_QUOTED_IDENTIFIER_OFF + "\ngo\n\n":"");
		}
		if (!(_sIndependentKeys.toString().equals("")))
		{
			_sIndependentKeys.append("\ngo\n\n");
		}
		// Both fields are assigned even after a caught failure, so they hold whatever rows were
		// processed.
		_dependentKeys = _sDependentKeys.toString();
		_independentKeys = _sIndependentKeys.toString();

	}

	/**
	 * Builds one alter table add constraint FOREIGN KEY statement per row of the foreign key
	 * query; the referenced table's owner-qualified name comes from a second query per row.
	 */
	public String getForeignKeys(ASConnection _acConnection)
	{
		String _foreignKeys;

		//Keys for foreign key constraints
		String _refDbName = null;

		String _fkCols = null;

		String _refCols = null;

		String[] _columnsArray = new String[35];

		StringBuffer _sDDL = new StringBuffer("");

		String[] _fkColumnsArray = new String[16];

		String[] _refColumnsArray = new String[16];

		StringBuffer _sFKref = null;

		String _fesname = null;

		String[] qownerparam = new String[3];

		ASResultSet _result = null;

		ASResultSet _ownerresult = null;

		String qowner[] =
		{ _dbName, _tableID };

		try
		{
			_result = new ASResultSet(_acConnection);
			_ownerresult = new ASResultSet(_acConnection);
			_result.open(ASQueryParser.parseQuery(
					FOREIGN_KEY_CONSTRAINTS_OF_TABLE_QUERY, qowner));
			while (_result.getNextRow())
			{
				_fkCols = "";
				_refCols = "";
				// Row layout: entries 0 to 15 are the foreign key columns, 16 to 31 the referenced
				// columns, 32 the referenced database, 33 the referenced table name and 34 the
				// constraint name.
				_columnsArray = _result.getColumnsAsArray();
				// Non-empty names are joined with trailing commas and the final comma is cut, so
				// "a,b," becomes "a,b".
				for (int k = 0; k < 16; k++)
				{
					String _response = _columnsArray[k];
					_fkCols += _response.equals("") ? "" : (enQuoteCol(_response) + ",");
				}
				//Take the Foreign keys			
				_foreignKeys = _fkCols.substring(0, _fkCols.length() - 1);
				for (int k = 16; k < 32; k++)
				{
					String _response = _columnsArray[k];
					_refCols += _response.equals("") ? "" : (enQuoteCol(_response) + ",");
				}
				//take the referenced keys
				_fesname = _refCols.substring(0, _refCols.length() - 1);
				_refDbName = _columnsArray[32];
				// An empty referenced database means the reference is in the table's own database.
				if (_refDbName.equals(""))
					_refDbName = _dbName;
				qownerparam[0] = _refDbName;
				// "%" fills the middle parameter of the owner lookup, and the referenced table
				// name is the third.
				qownerparam[1] = "%";
				qownerparam[2] = _columnsArray[33];
				_ownerresult.open(ASQueryParser.parseQuery(DB_OWNER_OBJECT_QUERY,
						qownerparam));
				// When several rows match, the last one sets the referenced name.
				while (_ownerresult.getNextRow())
				{
					String[] _sFKeyRefResult = _ownerresult
							.getColumnsAsArray();
					_sFKref = new StringBuffer(_sFKeyRefResult[0]);
					_sFKref.append(".").append(_sFKeyRefResult[1]).append(".").append(enQuoteToken(_sFKeyRefResult[2]));
				}
				if (_ownerresult != null)
					_ownerresult.close();
				// Each constraint is printed and emitted as its own statement, ended by go.
				_sDDL.append("print '"+_name+"'\n");
				_sDDL.append(_bIsQuotedIdentifierOn?SET_QUOTED_IDENTIFIER_ON + "\ngo\n\n":"");
				_sDDL.append("alter table ").append(_name).append("\n");
				_sDDL.append("add constraint ").append(enQuoteToken(_columnsArray[34]));
				_sDDL.append(" FOREIGN KEY (").append(_foreignKeys);
				_sDDL.append(") REFERENCES ").append(_sFKref);
				_sDDL.append("(").append(_fesname);
				_sDDL.append(")\ngo\n\n");
				_sDDL.append(_bIsQuotedIdentifierOn?SET_QUOTED_IDENTIFIER_OFF + "\ngo\n\n":"");
			}
			if (_result != null)
			{
				_result.close();
				_result = null;
			}
			_fkColumnsArray = null;
			_refColumnsArray = null;

		} catch (SQLException sqe)
{
			new DDLBaseException("CONNECTION_FAILED_ERROR", sqe.getMessage(),
					2);
			return null;
		} catch (IndexOutOfBoundsException ioe)
		{
			// Also reached when a column group is all empty, because substring(0, -1) throws
			// StringIndexOutOfBoundsException.
			new DDLBaseException("CONNECTION_FAILED_ERROR", ioe.getMessage(),
					2);
			return null;
		} catch (Exception e)
		{
			// This handler does not return null, so the statements built before the failure are
			// returned.
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(),
					1);
		}

		return _sDDL.toString();
	}

	/**
	 * Independent DDL. In our case, it contains table definition.
	 */
	public String getIndependentDDL(ASConnection _acConnection)
	{
		// The child containers are added before the create script is built.
		addIndexesToTable();
		addTriggersToTable();
		return getCreateTableDDL(_acConnection);
	}

	/**
	 * getPrimaryAndUniqueConstraints returns table contstraints
	 */
	public String getPrimaryAndUniqueConstraints(ASConnection _acConnection)
	{
		ASResultSet _result = null;

		ASResultSet _indexResult = null;

		StringBuffer _sDDL = new StringBuffer("");

		// Positions of the fields in each row of the constraint query.
		final int CONST_KEYCNT = 1;

		final int CONST_NAME = 2;

		int CONST_STATUS = 4;

		int CLUSTERED = 3;

		final int CONST_FLAGS = 5;

		final int CONST_EXP_ROW_SIZE = 6;

		final int CONST_MAX_ROWS_PER_PAGE = 7;

		final int CONST_RES_PAGEGAP = 8;

		final int CONST_SEGMENT = 9;
		
		final int INDEX_COLNAME = 1;
		
		final int INDEX_DESCEND = 2;

		String[] qconstparams =
		{ _dbName, _tableID };
		try
		{
			_result = new ASResultSet(_acConnection);
			_indexResult = new ASResultSet(_acConnection);
			_result
					.open(ASQueryParser
							.parseQuery(
									PRIMARY_AND_UNIQUE_CONSTRAINTS_OF_TABLE_QUERY,
									qconstparams));
			while (_result.getNextRow())
			{
				_sDDL.append("\t\tCONSTRAINT ");
				_sDDL.append(enQuoteToken(_result.getColumnString(CONST_NAME)));
				// Constraint status bit 2048 gives PRIMARY KEY; any other row is UNIQUE.
				if ((_result.getColumnInt(CONST_STATUS) & 2048) == 2048)
				{
					_sDDL.append(" PRIMARY KEY");
				} else
				{
					_sDDL.append(" UNIQUE");
				}
				// A CLUSTERED value of 1 gives keycnt + 1; a value above 1 gives keycnt; any other
				// value gives 0, so no keyword is written and no columns are looked up.
				int _start_index = 0;
				if (_result.getColumnInt(CLUSTERED) == 1)
				{
					_sDDL.append(" CLUSTERED");
					_start_index = _result.getColumnInt(CONST_KEYCNT) + 1;
				} else
				{
					if (_result.getColumnInt(CLUSTERED) > 1)
					{
						//Get the number of columns in the key
						_start_index = _result.getColumnInt(CONST_KEYCNT);
						//			check if the key is nonclustered explicitly
						if ((_result.getColumnInt(CONST_FLAGS) & 512) == 512
								|| (_result.getColumnInt(CONST_STATUS) & 16) == 16)
						{
							_sDDL.append(" CLUSTERED");
						} else
						{
							_sDDL.append(" NONCLUSTERED");
						}
					}
				}
				_sDDL.append(" ( ");
				//get the columns from the column names of the keys
				for (int j = 1; j < _start_index; j++)
				{
					String[] _keyparam = new String[3];
					_keyparam[0] = _dbName + "." + _ownerName + "."
							+ _tableName;
					// The CLUSTERED column value is passed as the index id for the column lookup.
					_keyparam[1] = _result.getColumnString(CLUSTERED);
					String sIndid = new Integer(j).toString();
					_keyparam[2] = sIndid;
					_indexResult.open(ASQueryParser.parseQuery(INDEX_COL,
							_keyparam));
					while (_indexResult.getNextRow())					
					{
						_sDDL.append(enQuoteCol(_indexResult.getColumnString(INDEX_COLNAME)));
						// check whether the key is descending or not
						if(_indexResult.getColumnString(INDEX_DESCEND).toLowerCase().equals("desc"))
			                               {
			                               		_sDDL.append(" desc");
			                                }
						_sDDL.append(", ");
					}
					if (_indexResult != null)
						_indexResult.close();
				}
				// Replaces the trailing ", " with " )", so "( a, b, " becomes "( a, b )".
				_sDDL.setCharAt(_sDDL.length() - 2, ' ');
				_sDDL.setCharAt(_sDDL.length() - 1, ')');
				_sDDL.append(" ");
				// Passing true makes getAttributes label the row size value as fillfactor, and the
				// identity gap is fixed at 0.
				_sDDL.append(getAttributes(_result
						.getColumnInt(CONST_MAX_ROWS_PER_PAGE), _result
						.getColumnInt(CONST_EXP_ROW_SIZE), _result
						.getColumnInt(CONST_RES_PAGEGAP), 0, true));
				_sDDL.append(" on '");
				_sDDL.append(_result.getColumnString(CONST_SEGMENT));
				_sDDL.append("',\n");
			}
			if (_result != null)
				_result.close();
		} catch (SQLException sqe)
{
			new DDLBaseException("CONNECTION_FAILED_ERROR", sqe.getMessage(),
					2);
		} catch (Exception e)
		{
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(),
					1);
		}
		return _sDDL.toString();
	}

	/**
	 * Runs the independent pass before the dependent one, because getDependentDDL reads the keys
	 * and bindings that the create pass stores, then hands both scripts to generateDDLs.
	 */
	public void open(ASConnection _acConnection)
	{
		_sCreateTableDDL = getIndependentDDL(_acConnection);
		_ddlDepString = getDependentDDL(_acConnection);
		_ddlString = _sCreateTableDDL;
		_sCreateTableDDL = null;
		// A null create script means getCreateTableDDL caught a failure.
		if (_ddlString == null)
		{
			new DDLBaseException("TABLE_NOTFOUND_ERROR", "Database Message",
					2);
		}
		generateDDLs();
	}

	/**
	 * setStrings locates and gets the needed strings
	 */
	private void setStrings()
	{
		// ResourceBundle.getObject throws MissingResourceException for an absent key, and that
		// would end the constructor.
		ResourceBundle bundle = SQLResourceBundle.getSQLBundle("");
		//Straightaway dangerous...the bundle must contain it
		SQL_GO = (String) bundle.getObject("SQL_GO");
		INDEX_COL = (String) bundle.getObject("INDEX_COL");
		SQL_USE_DB = (String) bundle.getObject("SQL_USE_DB");
		CREATE_TABLE = (String) bundle.getObject("CREATE_TABLE");
		SETUSER_WITH_ARG = (String) bundle.getObject("SETUSER_WITH_ARG");
		KEYS_OF_TABLE_QUERY = (String) bundle.getObject("KEYS_OF_TABLE_QUERY");
		DB_OWNER_OBJECT_QUERY = (String) bundle
				.getObject("DB_OWNER_OBJECT_QUERY");
		COLUMNS_OF_TABLE_QUERY = (String) bundle
				.getObject("COLUMNS_OF_TABLE_QUERY");
		SET_QUOTED_IDENTIFIER_ON = (String) bundle
				.getObject("SET_QUOTED_IDENTIFIER_ON");
		SET_QUOTED_IDENTIFIER_OFF = (String) bundle
				.getObject("SET_QUOTED_IDENTIFIER_OFF");
		PLACE_OBJECT_OF_TABLE_QUERY = (String) bundle
				.getObject("PLACE_OBJECT_OF_TABLE_QUERY");
		CACHE_BINDINGS_OF_TABLE_QUERY = (String) bundle
				.getObject("CACHE_BINDINGS_OF_TABLE_QUERY");
		CHECKCONSTRAINTS_OF_TABLE_QUERY = (String) bundle
				.getObject("CHECKCONSTRAINTS_OF_TABLE_QUERY");
		REMOTE_OBJECT_OF_PROXY_TABLE_QUERY = (String) bundle
				.getObject("REMOTE_OBJECT_OF_PROXY_TABLE_QUERY");
		FOREIGN_KEY_CONSTRAINTS_OF_TABLE_QUERY = (String) bundle
				.getObject("FOREIGN_KEY_CONSTRAINTS_OF_TABLE_QUERY");
		PRIMARY_AND_UNIQUE_CONSTRAINTS_OF_TABLE_QUERY = (String) bundle
				.getObject("PRIMARY_AND_UNIQUE_CONSTRAINTS_OF_TABLE_QUERY");
	}

	/**
	 * getAttributes returns attributes of a table in asc order with parameter 
	 * arguments 
	 */
	public String getAttributes(int iMaxRowsPerpage, int iExpRowSize, int iReservePageGap, int iIdentityGap, boolean isAlterDDL)
	{
		StringBuffer _sDDL = new StringBuffer("");
		// The same value is labelled fillfactor for constraint clauses and exp_row_size for the
		// table.
		String _sColName = (isAlterDDL)? "fillfactor" : "exp_row_size";
		// Each non-zero value appears in a fixed order: max_rows_per_page, the row size,
		// reservepagegap and identity_gap; for example (0, 80, 5, 0, true) gives "with fillfactor
		// = 80, reservepagegap = 5".
		if (iMaxRowsPerpage != 0)
		{
			if (iExpRowSize != 0)
			{
				if (iReservePageGap != 0)
				{
					if (iIdentityGap != 0)
					{
                        _sDDL.append("with max_rows_per_page = "+iMaxRowsPerpage);
                        _sDDL.append(", "+_sColName+" = "+iExpRowSize);
                        _sDDL.append(", reservepagegap = "+iReservePageGap);
                        _sDDL.append(", identity_gap = "+iIdentityGap);
					} else
					{
                        _sDDL.append("with max_rows_per_page = "+iMaxRowsPerpage);
                        _sDDL.append(", "+_sColName+" = "+iExpRowSize);
                        _sDDL.append(", reservepagegap = "+iReservePageGap);						
					}
				} else if (iIdentityGap != 0)
				{
                    _sDDL.append("with max_rows_per_page = "+iMaxRowsPerpage);
                    _sDDL.append(", "+_sColName+" = "+iExpRowSize);
                    _sDDL.append(", identity_gap = "+iIdentityGap);
				} else
				{
                    _sDDL.append("with max_rows_per_page = "+iMaxRowsPerpage);
                    _sDDL.append(", "+_sColName+" = "+iExpRowSize);
				}
			} else if (iReservePageGap != 0)
			{
				if (iIdentityGap != 0)
				{
                    _sDDL.append("with max_rows_per_page = "+iMaxRowsPerpage);
                    _sDDL.append(", reservepagegap = "+iReservePageGap);
                    _sDDL.append(", identity_gap = "+iIdentityGap);
				} else
				{
                    _sDDL.append("with max_rows_per_page = "+iMaxRowsPerpage);
                    _sDDL.append(", reservepagegap = "+iReservePageGap);					
				}
			} else if (iIdentityGap != 0)
			{
                _sDDL.append("with max_rows_per_page = "+iMaxRowsPerpage);
                _sDDL.append(", identity_gap = "+iIdentityGap);
			} else
			{
                _sDDL.append("with max_rows_per_page = "+iMaxRowsPerpage);
			}
		} else if (iExpRowSize != 0)
		{
			if (iReservePageGap != 0)
			{
				if (iIdentityGap != 0)
				{
                    _sDDL.append("with "+_sColName+" = "+iExpRowSize);
                    _sDDL.append(", reservepagegap = "+iReservePageGap);
                    _sDDL.append(", identity_gap = "+iIdentityGap);
				} else
				{
                    _sDDL.append("with "+_sColName+" = "+iExpRowSize);
                    _sDDL.append(", reservepagegap = "+iReservePageGap);					
				}
			} else if (iIdentityGap != 0)
			{
                _sDDL.append("with "+_sColName+" = "+iExpRowSize);
                _sDDL.append(", identity_gap = "+iIdentityGap);
			} else
			{
                _sDDL.append("with "+_sColName+" = "+iExpRowSize);
			}
		} else if (iReservePageGap != 0)
		{
			if (iIdentityGap != 0)
			{
                _sDDL.append("with reservepagegap = "+iReservePageGap);
                _sDDL.append(", identity_gap = "+iIdentityGap);
			} else
			{
                _sDDL.append("with reservepagegap = "+iReservePageGap);
			}
		} else if (iIdentityGap != 0)
		{
            _sDDL.append("with identity_gap = "+iIdentityGap);
		}
		// When all four values are 0 the result is "", so callers add no with clause.
		return _sDDL.toString();
	}

}
