package com.sybase.ddlgen;

/**
 * This is DDL00  (Interface between download and other functions)
 */

public class Interpreter {


	public Interpreter(){

	}

	/**
	 * This function checks  that the required paramaters have been gathered, and
	 * reports each one that is missing.
	 */
	public static  void checkReqdParams(){

		if (DDLGlobalParameters.getUserName()==null)
			new DDLBaseException("PARAMETER_MISSING_ERROR","","User name",0);
		// A server can be given either as host plus port or through an interfaces file.
		if ((DDLGlobalParameters.getHostName()==null) || (DDLGlobalParameters.getPortNumber()==0) )
			if (DDLGlobalParameters.getInterfacesFileName()==null)
				new DDLBaseException("PARAMETER_MISSING_ERROR","","Server Name - Port No",0);
		// '?' means no object type was chosen.
		if (DDLGlobalParameters.getParameterType()=='?')
			new DDLBaseException("PARAMETER_MISSING_ERROR","","Object type",0);
	}
}
