package com.sybase.ddlgen;

import com.sybase.ddlgen.io.DDLFileWriter;

import java.util.Hashtable;

/**
 * Process-wide static state shared by the argument parser, the generator, the worker threads and
 * DDLBaseException. One generation can use it at a time per JVM.
 */
public class DDLGlobalParameters {


	private static String _sUserName;

	private static String _sPassword;

	private static String _sHostName;

	private static int _iPortNumber;

	private static String _sObjectType = "DB";

	private static String _sExtendedObjectType;

	private static String _sObjectName;

	private static String _sDatabaseName;

	private static String _sErrorLogFileName;

	private static String _sOutputFileName;

	private static String _sInterfacesFileName;

	/**
	 * One connection by default.
	 */
	private static int _iMAX_CONNECTIONS = 1;
	
	private static char _cParameterType;

	private static Hashtable _dbObjectClassNames = new Hashtable();

	private static String _ddlString = null;

	private static String _ddlErrorString = null;

	private static String _ddlErrorCode = "INTERNAL_ERROR";

	private static int _iVersion;

	/**
	 * Starts at 0, which is DDL_INPROGRESS, so generateDDL waits until a worker or an error
	 * changes it.
	 */
	private static byte _status;

	private static String _sComments;

	private static boolean _blnEnableTrace;

	private static String _charSet;
	
	/* DDLGen Status Codes */
	public static final byte DDL_INPROGRESS = 0;
	public static final byte DDL_COMPLETE = 1;
	public static final byte DDL_ERROR = 2;
	
	public static final boolean STAND_ALONE = false;
	public static final boolean EXTERNAL = true;
	
	/**
	 * The default is EXTERNAL, so errors do not end the JVM unless main switches to STAND_ALONE.
	 */
	private static boolean _applicationMode = EXTERNAL;
	
	/* Server Name */
	public static String _sName;
	
	private static DDLFileWriter _errorFileWriter;
	private static DDLFileWriter _outputFileWriter;
	
	
	static {
		// Keys are the -T object type codes. Each value becomes the prefix of a container class
		// name. TR, D, P, XP, V and R all share CompiledObjectContainer.
		_dbObjectClassNames.put("L", "Login");
		_dbObjectClassNames.put("I", "Index");
		_dbObjectClassNames.put("USR", "User");
		_dbObjectClassNames.put("RO", "Role");
		_dbObjectClassNames.put("C", "Cache");
		_dbObjectClassNames.put("GRP", "Group");
		_dbObjectClassNames.put("SVR", "Server");
		_dbObjectClassNames.put("DB", "DatabaseMeta");
		_dbObjectClassNames.put("U", "UserTableMeta");
		_dbObjectClassNames.put("SGM", "Segment");
		_dbObjectClassNames.put("DPD", "DumpDevice");
		_dbObjectClassNames.put("EG", "EngineGroup");
		_dbObjectClassNames.put("RS", "RemoteServer");
		_dbObjectClassNames.put("DBD", "DatabaseDevice");
		_dbObjectClassNames.put("EC", "ExecutionClass");
		_dbObjectClassNames.put("UDD", "UserDefinedDatatype");
		
		// Compiled Objects
		_dbObjectClassNames.put("TR", "CompiledObject");
		_dbObjectClassNames.put("D", "CompiledObject");
		_dbObjectClassNames.put("P", "CompiledObject");
		_dbObjectClassNames.put("XP", "CompiledObject");
		_dbObjectClassNames.put("V", "CompiledObject");
		_dbObjectClassNames.put("R", "CompiledObject");
	}

	/**
	 * Gets the objectClassName of the corresponding object type.
	 * 
	 * @param key
	 *            the key
	 * 
	 * @return the objectClassName of the corresponding object type
	 */
	public static String getObjectClassName(String key) {
		// Hashtable.get returns null for an unknown key, so toString then throws
		// NullPointerException. setObjectType accepts only keys in this table, so the default and
		// any accepted type resolve.
		return _dbObjectClassNames.get(key).toString();
	}
	
	/** Sets the parameter type. */
	public static void setParameterType(char parseType) {
		_cParameterType = parseType;
	}
	
	/** Gets the parameter type. */
	public static char getParameterType() {
		return _cParameterType;
	}

	/** Gets the object type. */
	public static String getObjectType() {
		return _sObjectType;
	}

	/** Sets the object type. */
	public static void setObjectType(String objectType) {
		// An unknown type is reported as a type 1 error and the previous type, "DB" by default, is
		// kept. In stand-alone mode the report exits the process.
		if (_dbObjectClassNames.containsKey(objectType))
			_sObjectType = objectType;
		else
			new DDLBaseException("INVALID_OBJECTTYPE_ERROR", "", objectType, 1);
	}
	
	/** Gets the extended object type. */
	public static String getExtendedObjectType() {
		return _sExtendedObjectType;
	}

	/** Sets the extended object type. */
	public static void setExtendedObjectType(String objectType) {
		// Null clears the extended type. Only "OD" and "OU" are accepted; anything else is
		// reported and the current value is kept.
		if(objectType != null &&
				!objectType.equals("OD") && !objectType.equals("OU"))
			new DDLBaseException("INVALID_EXTENDEDOBJECTTYPE_ERROR", "", objectType, 1);
		else 
			_sExtendedObjectType = objectType;
	}
	
	/** Gets the comments. */
	public static String getComments() {
		return _sComments;
	}

	/** Sets the comments. */
	public static void setComments(String comments) {
		_sComments = comments;
	}
	/** Gets the password. */
	public static String getPassword() {
		return _sPassword;
	}

	/** Sets the password. */
	public static void setPassword(String password) {
		_sPassword = password;
	}

	/** Gets the database name. */
	public static String getDatabaseName() {
		return _sDatabaseName;
	}

	/** Sets the database name. */
	public static void setDatabaseName(String databaseName) {
		_sDatabaseName = databaseName;
	}

	/** Gets the username. */
	public static String getUserName() {
		return _sUserName;
	}

	/** Sets the user name. */
	public static void setUserName(String username) {
		_sUserName = username;
	}

	/** Gets the object name. */
	public static String getObjectName() {
		// For types other than DB a missing name is reported, and null is returned when the report
		// does not exit. For DB a missing name falls back to the database name, which may also be
		// null.
		if (!_sObjectType.equals("DB")) {
			if (_sObjectName == null) {
				new DDLBaseException("OBJECTNAME_UNSPECIFIED", "OBJECTNAME_UNSPECIFIED", 1);
			}
		} else {
			if (_sObjectName == null)
				return _sDatabaseName;
		}
		return _sObjectName;
	}

	/** Sets the object name. */
	public static void setObjectName(String objectName) {
		_sObjectName = objectName;
	}

	/** Gets the host name. */
	public static String getHostName() {
		return _sHostName;
	}

	/** Sets the host name. */
	public static void setHostName(String hostName) {
		_sHostName = hostName;
	}

	/** gets the max no. of Connection */
	public static int getMaxConnections() {
		return _iMAX_CONNECTIONS;
	}

	/** Sets the maximum connections. */
	public static void setMaxConnections(int max_connections) {
		_iMAX_CONNECTIONS = max_connections;
	}

	/** Gets the output file name. */
	public static String getOutputFileName() {
		return _sOutputFileName;
	}

	/** Sets the outputFileName. */
	public static void setOutputFileName(String outputFileName) {
		_sOutputFileName = outputFileName;
	}

	/** Gets the error log file name. */
	public static String getErrorLogFileName() {
		return _sErrorLogFileName;
	}

	/** Sets the errorLogFileName. */
	public static void setErrorLogFileName(String errorLogFileName) {
		_sErrorLogFileName = errorLogFileName;
	}

	/** Gets the interfaces file name. */
	public static String getInterfacesFileName() {
		return _sInterfacesFileName;
	}

	/** Sets the interfaces file name. */
	public static void setInterfacesFileName(String sInterfacesFileName) {
		_sInterfacesFileName = sInterfacesFileName;
	}

	/** Gets the port number. */
	public static int getPortNumber() {
		return _iPortNumber;
	}

	/** Sets the port number. */
	public static void setPortNumber(int portNumber) {
		_iPortNumber = portNumber;
	}

	public static void setDDLString(String ddlString) {
		_ddlString = ddlString;
	}

	/** Gets the DDL error string. */
	public static String getDDLErrorString() {
		return _ddlErrorString;
	}

	/** Sets the DDLErrorString. */
	public static void setDDLErrorString(String ddlErrorCodeStr) {
		_ddlErrorString = ddlErrorCodeStr;
	}

	/** Gets the DDL error code.
	 * 
	 * @return the String
	 */
	public static String getDDLErrorCode() {
		return _ddlErrorCode;
	}

	/** Sets the DDL error code. */
	public static void setDDLErrorCode(String ddlErrorCode) {
		_ddlErrorCode = ddlErrorCode;
	}

	public static String getDDLString() {
		return _ddlString;
	}

	public static void setDDLStatus(byte status) {
		_status = status;
	}

	public static byte getDDLStatus() {
		return _status;
	}

	public static void setApplicationMode(boolean mode) {
		_applicationMode = mode;
	}

	public static boolean getApplicationMode() {
		return _applicationMode;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the new name
	 */
	public static void setServerName(String name) {
		_sName = name;
	}
	
	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public static String getServerName() {
		return _sName;
	}

	public static void setErrorWriter(DDLFileWriter writer) {
		_errorFileWriter = writer;
	}

	public static void setOutputWriter(DDLFileWriter writer) {
		_outputFileWriter = writer;
	}

	public static DDLFileWriter getErrorWriter() {
		return _errorFileWriter;
	}
	
	public static DDLFileWriter getOutputWriter() {
		return _outputFileWriter;
	}
	
	public static void setCharacterSet(String characterSet) {
		_charSet = characterSet;
	}

	public static String getCharacterSet() {
		return _charSet;
	}
}
