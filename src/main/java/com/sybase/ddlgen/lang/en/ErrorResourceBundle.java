/*
 * Supplies the English texts of the error messages as a table of key and message pairs, which
 * getContents hands to ListResourceBundle for lookup. Code holding an instance reads a message
 * with getString or getObject on its key; a key missing from the table, with no parent bundle set,
 * makes the lookup throw MissingResourceException. Every value is a String, so getString does not
 * fail on a cast here. The keys are grouped by the kind of object or module they report on. None
 * of the texts carries an argument placeholder, so any detail has to be added by the code that
 * shows them.
 */
package com.sybase.ddlgen.lang.en;

/**
 * ListResourceBundle declares getContents as protected, and this class widens it to public, so
 * other code can also read the table directly. Each key below appears only once, so no message
 * shadows another, though PARAMETER_CONFLICT and PARAMETER_CONFLICT_ERROR map to the same text. A
 * new message needs a new pair in contents.
 */
public class ErrorResourceBundle extends java.util.ListResourceBundle {
	/**
	 * Object [][] The contents Array which will contain all the keys and the
	 * corresponding English values.
	 */

	public Object[][] getContents() {
		// ListResourceBundle copies the pairs into its own lookup table on the first lookup of
		// each instance. The same array object is handed out on every call, and it is not a copy.
		return contents;
	}

	/**
	 * The actual Key Values are here in the static contents element.
	 */
	static final Object[][] contents = {
			// Syntax Error
			{ "SYNTAX_ERROR", "Syntax error - the correct format is shown below" },
			// Database device related errors
			{ "DATABASE_DEVICE_ERROR", "Application error while generating DDL for the database device" },
			{ "DATABASE_DEVICE_NOT_FOUND_ERROR", "The specified database device does not exist" },
			{ "DATABASE_NOT_FOUND_ERROR", "The specified database does not exist" },
			{ "PAGE_SIZE_ERROR",
					"Error while generating DDL for database devices - the page size could not be read from the database" },
			{ "SQL_ERROR_DATABASE_DEVICE_ERROR", "SQL error while reading database device information from the server" },
			{ "DATABASE_DEVICE_PAGE_SIZE_ERROR",
					"The page size could not be determined while generating DDL for database devices" },
			{ "DATABASE_DEVICE_NAME_NULL_ERROR", "Null value for the database device name" },
			{ "DATABASE_DEVICE_PHYNAME_NULL_ERROR", "Null value for the physical name of the database device" },
			{ "DATABASE_DEVICE_SIZE_NULL_ERROR", "Null value for the database device size" },
			{ "DATABASE_DEVICE_NUMBER_NULL_ERROR", "Null value for the database device number" },
			// Dump device related errors
			{ "SQL_ERROR_DUMP_DEVICE_ERROR", "SQL error while reading dump device information from the server" },
			{ "DUMP_DEVICE_ERROR", "Application error while generating DDL for the dump device" },
			{ "DUMP_DEVICE_NOT_FOUND_ERROR", "The specified dump device does not exist" },
			{ "DUMP_DEVICE_NAME_NULL_ERROR", "Null value for the dump device name" },
			{ "DUMP_DEVICE_PHYNAME_NULL_ERROR", "Null value for the physical name of the dump device" },
			{ "DUMP_DEVICE_SIZE_NULL", "Null value for the dump device size" },
			{ "CLASS_NOT_FOUND_ERROR", "Class not found" },
			{ "DEFAULT_DATABASE_ERROR", "Error while reading the name of the default database" },
			{ "USER_NAME_NULL_ERROR", "Null value for the user name" },
			{ "DEFAULT_DATABASE_NULL_ERROR", "Null value for the default database name" },

			// Remote Server related errors
			{ "SQL_ERROR_REMOTE_SERVER_ERROR", "SQL error while reading remote server information from the server" },
			{ "REMOTE_SERVER_NOT_FOUND_ERROR", "The specified remote server does not exist" },
			{ "REMOTE_SERVER_NAME_NULL_ERROR", "Null value for the remote server name" },
			{ "REMOTE_SERVER_RNAME_NULL_ERROR", "Null value for the remote login name on the remote server" },
			{ "REMOTE_SERVER_CLASS_NULL_ERROR", "Null value for the remote server class" },
			{ "REMOTE_SERVER_STATUS_NULL_ERROR", "Null value for the remote server status" },

			// Cache related errors
			{ "SQL_CACHE_ERROR", "SQL error while reading cache information from the server" },
			{ "CACHE_NOT_FOUND_ERROR", "The specified cache does not exist" },
			{ "CACHE_NAME_NULL_ERROR", "Null value for the cache name" },
			{ "CACHE_STATUS_NULL_ERROR", "Null value for the cache status" },

			// Index related errors
			{ "TABLE_INDEX_ERROR",
					"Table or index name not defined. Specify db.owner.table.index to generate DDL for indexes." },
			{ "DATABASE_TABLE_NAME_ERROR",
					"The database and the table owner have the same name. Specify db.owner.table.index to generate DDL for indexes." },
			{ "SQL_INDEX_ERROR", "SQL error while reading index information from the server" },
			{ "INDEX_NOT_FOUND_ERROR", "The specified index does not exist" },
			{ "SQL_INDEX_CACHE_ERROR", "SQL error while reading the cache information of the index" },
			{ "INDEX_NAME_NULL_ERROR", "Null value for the index name" },
			{ "INDEX_DB_NAME_NULL_ERROR", "Null value for the database name of the index" },
			{ "INDEX_TABLE_NAME_NULL_ERROR", "Null value for the table name of the index" },
			{ "INDEX_ID_NULL_ERROR", "Null value for the index ID" },
			{ "INDEX_TABLE_OWNER_NAME_NULL_ERROR", "Null value for the table owner name of the index" },

			// Error messages for Login module
			{ "CONNECTION_ERROR", "Could not connect to the server" },
			{ "CONNECTION_FAILED_ERROR", "The connection to the server was lost" },
			{ "INTERNAL_ERROR", "A critical internal application error occurred" },
			{ "MAX_CONNECTION_REACHED_ERROR", "The maximum number of connections to the server has been reached" },
			{ "LOGIN_NOTFOUND_ERROR", "The specified login was not found" },
			{ "TRIGGER_NOTFOUND_ERROR", "The specified trigger was not found" },
			{ "COMPILEDOBJECT_NOTFOUND_ERROR", "The specified compiled object was not found on the server" },
			{ "LOGIN_CREATION_ERROR", "Error while creating the login" },

			{ "PARAMETER_MISSING_ERROR", "A parameter is missing" },
			{ "LOGIN_ATTRIBUTES_NOTFOUND_ERROR", "No information was found for the specified login" },
			{ "INVALID_OBJECTNAME_ERROR", "Invalid object name" },
			{ "OBJECTNAME_UNSPECIFIED", "The name of the object to generate DDL for was not given" },
			{ "PARAMETER_CONFLICT_ERROR",
					"Inconsistent parameters, for example -D and -N refer to different databases. Check the parameters" },
			{ "DEFAULT_DB_ERROR", "Error while reading the default database of this login" },
			{ "SET_DATABASE_ERROR", "The specified database could not be made the current database" },
			{ "SET_USER_ERROR", "The specified user could not be made the current user" },
			{ "PARAMETER_TYPE_ERROR", "Invalid parameter type given" },
			{ "PARAMETER_VALUE_ERROR", "Invalid parameter value given" },
			{ "INVALID_HOSTNAME_PORTNO_ERROR", "Invalid host name:port number given" },
			{ "INVALID_PORTNO_ERROR", "The given port number is not a valid integer" },
			{ "INVALID_OBJECTTYPE_ERROR", "The object type is not valid" },
			{ "INVALID_EXTENDEDOBJECTTYPE_ERROR", "The extended object type is not valid" },
			{ "INVALID_GROUP_ERROR", "The specified group does not exist" },
			{ "INVALID_USER_ERROR", "The specified user does not exist" },
			{ "PARAMETER_CONFLICT",
					"Inconsistent parameters, for example -D and -N refer to different databases. Check the parameters" },
			{ "TABLE_NOTFOUND_ERROR", "The specified table was not found on the server" },
			{ "ENGINEGROUP_NOTFOUND_ERROR", "The specified engine group was not found on the server" },
			{ "FILE_WRITING_ERROR", "The file does not exist or the specified file cannot be written" },
			{ "USER_DEFINED_DATA_TYPE_NOT_FOUND_ERROR", "The specified user-defined data type was not found" },
			{ "INVALID_EXECUTION_CLASS_ERROR", "The specified execution class was not found" },
			{ "SQL_ROLE_ERROR", "SQL error while reading role information from the server" },
			{ "ROLE_NOT_FOUND_ERROR", "The specified role does not exist" },
			{ "ROLE_NAME_NULL_ERROR", "Null value for the role name" },
			{ "INVALID_SEGMENT_ERROR", "The specified segment was not found" },

			{ "ERROR_OCCURED", "Error while generating DDL" },
			{ "UNKNOWN_ERROR", "An unknown error occurred while generating DDL" },
			{ "INTERFACE_FILE_NOT_FOUND", "Interfaces file not found" },
			{ "INTERFACE_FILE_PERMISSION", "No read permission for the interfaces file" },
			{ "INTERFACES_FILE_EMPTY", "The interfaces file could not be read because it is empty" },
			{ "INTERFACES_FILE_READING_ERROR", "The format of the interfaces file is not valid" },
			{ "INTERFACES_FILE_FORMAT_ERROR", "Creating the interfaces driver failed - format error" },
			{ "INTERFACES_FILE_CREATION_ERROR", "Creating the interfaces file parser failed:" },
			{ "SYBASE_HOME_NOT_SET_ERROR",
					"Creating the interfaces driver failed - the home directory is not set" },
			{ "INTERFACE_DRIVER_ERROR", "The interfaces driver could not read the interfaces file" },
			{ "INTERFACES_FILE_SAVING_ERROR", "Saving the interfaces file failed:" },
			{ "ERROR_OCCURED_IN_LOGIN", "An error occurred while generating DDL for the login" },
			{ "ERROR_OCCURED_IN_INDEX", "An error occurred while generating DDL for the index" },
			{ "ERROR_OCCURED_IN_USER", "An error occurred while generating DDL for the user" },
			{ "ERROR_OCCURED_IN_ROLE", "An error occurred while generating DDL for the role" },
			{ "ERROR_OCCURED_IN_CACHE", "An error occurred while generating DDL for the cache" },
			{ "ERROR_OCCURED_IN_GROUP", "An error occurred while generating DDL for the group" },
			{ "ERROR_OCCURED_IN_SERVER", "An error occurred while generating DDL for the server" },
			{ "ERROR_OCCURED_IN_DATABASE", "An error occurred while generating DDL for the database" },
			{ "ERROR_OCCURED_IN_USERTABLE", "An error occurred while generating DDL for the user table" },
			{ "ERROR_OCCURED_IN_SEGMENT", "An error occurred while generating DDL for the segment" },
			{ "ERROR_OCCURED_IN_SYSTEMTABLE", "An error occurred while generating DDL for the system table" },
			{ "ERROR_OCCURED_IN_DUMPDEVICE", "An error occurred while generating DDL for the dump device" },
			{ "ERROR_OCCURED_IN_ENGINEGROUP", "An error occurred while generating DDL for the engine group" },
			{ "ERROR_OCCURED_IN_REMOTESERVER", "An error occurred while generating DDL for the remote server" },
			{ "ERROR_OCCURED_IN_DATABASEDEVICE",
					"An error occurred while generating DDL for the database device" },
			{ "ERROR_OCCURED_IN_EXECUTIONCLASS",
					"An error occurred while generating DDL for the execution classes" },
			{ "ERROR_OCCURED_IN_USERDEFINEDDATATYPE",
					"An error occurred while generating DDL for the user-defined data type" },
			{ "ERROR_OCCURED_IN_TRIGGER", "An error occurred while generating DDL for the trigger" },
			{ "ERROR_OCCURED_IN_DEFAULT", "An error occurred while generating DDL for the default" },
			{ "ERROR_OCCURED_IN_STOREDPROCEDURE",
					"An error occurred while generating DDL for the stored procedure" },
			{ "ERROR_OCCURED_IN_EXTENDEDSTOREDPROCEDURE",
					"An error occurred while generating DDL for the extended stored procedure" },
			{ "ERROR_OCCURED_IN_VIEW", "An error occurred while generating DDL for the view" },
			{ "ERROR_OCCURED_IN_RULE", "An error occurred while generating DDL for the rule" },
			{ "SQL_ERROR", "An SQL error occurred while generating DDL" },
			{ "FILE_READING_ERROR", "I/O error while reading the file" },
			{ "FILE_NOT_FOUND_ERROR", "File not found" },
	};
}
