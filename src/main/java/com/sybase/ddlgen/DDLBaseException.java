/*
 * Builds and immediately reports a generator error when it is constructed, before any caller
 * throws it. The error code (the first argument) is looked up in a language-specific
 * ListResourceBundle, and both the code and the message found are stored as the global DDL error
 * code and string. The type then picks the output: the message with the usage table, the message
 * alone, or a plain stdout print. handleError writes to the global error writer if one is set,
 * otherwise to stdout when printing is allowed. It then marks the global status as DDL_ERROR and,
 * in stand-alone mode, ends the process.
 */
package com.sybase.ddlgen;

import com.sybase.ddlgen.io.DDLFileWriter;

import java.util.ListResourceBundle;
import java.util.Locale;

public class DDLBaseException extends Exception {
	/**
	 * Selects the reporting path in assignException: 0 adds the usage table, 1 and 2 print the
	 * message alone, and 4 prints to stdout only; any other value only records the global code and
	 * string.
	 */
	private int _type;
	/**
	 * Only consulted when no error writer is set; the first two constructors clear it in EXTERNAL
	 * mode, and the third takes it from its argument.
	 */
	private boolean _printFlag = true;
	/**
	 * Used both as the bundle key and as the global error code.
	 */
	private String _externalErrMsg;
	private String _exceptionErrMsg;
	private String _name;
	private ListResourceBundle _res;

	public DDLBaseException(String externalErrMsg, String exceptionErrMsg,
			String name, int type) {
        super (exceptionErrMsg);
		if( DDLGlobalParameters.getApplicationMode() == DDLGlobalParameters.EXTERNAL)
			_printFlag = false;
		_externalErrMsg = externalErrMsg;
		_exceptionErrMsg = exceptionErrMsg;
		_name = name;
		_type = type;
		// Must run last, because assignException reads _name and _externalErrMsg; with the
		// constructor that takes no name, _name stays null and the " : name" suffix is left out.
		assignException(_type);
	}

	public DDLBaseException(String externalErrMsg, String exceptionErrMsg,
			int type) {
        super (exceptionErrMsg);
		if( DDLGlobalParameters.getApplicationMode() == DDLGlobalParameters.EXTERNAL)
			_printFlag = false;
		_externalErrMsg = externalErrMsg;
		_exceptionErrMsg = exceptionErrMsg;
		_type = type;
		assignException(_type);
	}

	public DDLBaseException(String externalErrMsg, String exceptionErrMsg,
			boolean printFlag, int type) {
        super (exceptionErrMsg);
		_externalErrMsg = externalErrMsg;
		_exceptionErrMsg = exceptionErrMsg;
		_type = type;
		_printFlag = printFlag;
		assignException(_type);
	}

	private void assignException(int type) {
		String errStr = getErrorMessage(_externalErrMsg);
		// The global code and string are stored for every type, including types that print
		// nothing.
		DDLGlobalParameters.setDDLErrorCode(_externalErrMsg);
		DDLGlobalParameters.setDDLErrorString(errStr);
		switch (type) {
		case 0:
			StringBuffer usage = new StringBuffer();
			usage.append("\nUsage: genDDL [Option] where options are.. \n");
			usage
					.append("_____________________________________________________________________________\n\n");
			usage
					.append("Option   Parameter             Required   Default        Description         \n");
			usage
					.append("_____________________________________________________________________________\n\n");
			usage
					.append("  -U     <user name>             Yes      NA             User Name           \n\n");
			usage
					.append("  -P     <password>              Yes      NA             Password for Server \n\n");
			usage
					.append("  -S     <host name:port no>     Yes      NA             Host name and port  \n");
			usage
					.append("                                                         number seperated by \n");
			usage
					.append("                                                         a colon             \n\n");
			usage
					.append("  -T     <object type>            No      DB             Type of the object  \n");
			usage
					.append("                                                         Refer Docs for this \n\n");
			usage
					.append("  -N     <object name>            No      Default DB     Object Name         \n\n");
			usage
					.append("  -O     <output file name>       No      stdout         File to be used for \n");
			usage
					.append("                                                         writing the         \n");
			usage
					.append("                                                         DDL Output          \n\n");
			usage
					.append("  -E     <error file name>        No      stdout         File to be used for \n");
			usage
					.append("                                                         logging the errors  \n\n");
			usage
					.append("  -D     <database name>          No      Default db     Database in which   \n");
			usage
					.append("                                          for the login  the object specified\n");
			usage
					.append("                                                         in -N option exist  \n\n");
			usage
					.append("  -V     <version no.>            No      NA             Prints the Version  \n");
			usage
					.append("                                                         of the DDLGenerator \n\n");
			usage
					.append("_____________________________________________________________________________\n");
			// For example, type 0 with name "foo" gives the message, then " : foo", a newline and
			// the usage table.
			if (_name == null)
				handleError(errStr + usage.toString());
			else
				handleError(errStr + " : " + _name + "\n" + usage.toString());
			break;

		case 1:
			// Types 1 and 2 put two spaces after the colon, where type 0 puts one.
			if (_name == null)
				handleError(errStr);
			else
				handleError(errStr + " :  " + _name);
			break;
		case 2:
			if (_name == null)
				handleError(errStr);
			else
				handleError(errStr + " :  " + _name);
			break;
		case 4:
			// Bypasses the error writer, the print flag and the status change, so a type 4 report
			// never ends the process.
			System.out.println(errStr + "\n");
			break;
		}
	}

	/**
	 * Reads the resource bundle for the respective error message for a given
	 * error code.
	 * 
	 */
	private String getErrorMessage(String errCode) {
		if (_res == null) {
			try {
				// The bundle class comes from the language of the default locale. For example,
				// "en_US" loads com.sybase.ddlgen.lang.en.ErrorResourceBundle. The bundle is cached
				// per exception instance only.
				_res = (ListResourceBundle) Class.forName(
						"com.sybase.ddlgen.lang."
								+ Locale.getDefault().getLanguage() + ".ErrorResourceBundle")
						.newInstance();
			} catch (ExceptionInInitializerError e1) {
				// A new instance here loads its own bundle and reports through the same path.
				new DDLBaseException("INTERNAL_ERROR", e1.getMessage(), 1);
			} catch (LinkageError e2) {
				new DDLBaseException("INTERNAL_ERROR", e2.getMessage(), 1);
			} catch (ClassNotFoundException e3) {
				// No bundle for this language: the English messages are used.
				_res = new com.sybase.ddlgen.lang.en.ErrorResourceBundle();
			} catch (InstantiationException e4) {
				new DDLBaseException("INTERNAL_ERROR", e4.getMessage(), 1);
			} catch (IllegalAccessException e5) {
				new DDLBaseException("INTERNAL_ERROR", e5.getMessage(), 1);
			} catch (Exception e) {
				new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
			}

		}
		// ListResourceBundle.getObject throws MissingResourceException when the code is not a key
		// in the bundle.
		return (String) _res.getObject(errCode);

	}

	/**
	 * Handle Error
	 */
	private void handleError(String errorMessage) {
		DDLFileWriter errorWriter =  
				DDLGlobalParameters.getErrorWriter();
		if (errorWriter == null ) {
			if (_printFlag == true)
				System.out.println(errorMessage);
		}else
			errorWriter.writeNewLine(errorMessage);
		// Set even when nothing is printed; generateDDL stops polling once the status leaves
		// DDL_INPROGRESS.
		DDLGlobalParameters.setDDLStatus(DDLGlobalParameters.DDL_ERROR);
		// In STAND_ALONE mode the constructor never returns, so a throw that follows it is never
		// reached.
		if (DDLGlobalParameters.getApplicationMode() == DDLGlobalParameters.STAND_ALONE)
			System.exit(0);
	}
	
	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return _name;
	}
	
	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public int getType() {
		return _type;
	}

}
