package com.sybase.ddlgen;

import com.sybase.ddlgen.container.DDLBaseContainer;
import com.sybase.ddlgen.io.DDLFileWriter;

import java.io.IOException;

public class DDLGenerator {

	private String[] _args;

	private ThreadPool _threadPool;

	private ConnectionPool _connectionPool;

	private String _ddlString;

	// Constructor
	public DDLGenerator(String[] args) {
		_args = args;
	}

	/**
	 * Stand-alone mode is set before generation starts, so any type 0, 1 or 2 error ends the
	 * process.
	 */
	public static void main(String[] args) {
		DDLGenerator genDDL = new DDLGenerator(args);
		DDLGlobalParameters.setApplicationMode(DDLGlobalParameters.STAND_ALONE);

		try {
			// This is the starting point of the Program
			genDDL.generateDDL();
		} catch (DDLBaseException e) {
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
		}

		// Program Exit point
		System.exit(0);
	}

	// This is the method which coordinates the complete DDL Generation
	public String generateDDL() throws DDLBaseException {

		initParams();

		checkParams();

		initPools();

		createFileWriters();

		try {
			// Gets the className for the specified objectType given
			String className = DDLGlobalParameters
					.getObjectClassName(DDLGlobalParameters.getObjectType());
			// Creates a new instance for the Container
			DDLBaseContainer container = (DDLBaseContainer) Class.forName(
					"com.sybase.ddlgen.container." + className + "Container")
					.newInstance();
			container.setType(DDLGlobalParameters.getObjectType());
			container.load(_threadPool);
		} catch (ClassNotFoundException e) {
			throw new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
		} catch (InstantiationException e1) {
			throw new DDLBaseException("INTERNAL_ERROR", e1.getMessage(), 1);
		} catch (IllegalAccessException e2) {
			throw new DDLBaseException("INTERNAL_ERROR", e2.getMessage(), 1);
		} catch (Exception e) {
			throw new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
		}

		// load only dispatches work to the thread pool. This loop polls every 100 ms until a
		// worker or an error report moves the status away from DDL_INPROGRESS.
		while (DDLGlobalParameters.getDDLStatus() == DDLGlobalParameters.DDL_INPROGRESS) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
			}
		}

		_connectionPool.clean();
		_threadPool.clean();

		if (_connectionPool != null)
			_connectionPool = null;
		if (_threadPool != null)
			_threadPool = null;

		if (DDLGlobalParameters.getDDLStatus() == DDLGlobalParameters.DDL_ERROR) {
			// The status and the DDL string are reset before throwing or returning, so a later
			// call in the same JVM starts from DDL_INPROGRESS with no leftover text.
			DDLGlobalParameters.setDDLStatus(DDLGlobalParameters.DDL_INPROGRESS);
			DDLGlobalParameters.setDDLString(null);
			// printFlag is false, so in this case the message is not printed to stdout. It still
			// goes to the error writer when one is set.
			throw new DDLBaseException("INTERNAL_ERROR",
					DDLGlobalParameters.getDDLErrorString(), false, 1);

		}

		String ddlString = DDLGlobalParameters.getDDLString();
		DDLGlobalParameters.setDDLStatus(DDLGlobalParameters.DDL_INPROGRESS);
		DDLGlobalParameters.setDDLString(null);

		DDLFileWriter outputWriter = DDLGlobalParameters.getOutputWriter();
		// Without an output file, text is printed only in stand-alone mode. External callers get
		// it from the return value.
		if (outputWriter == null) {
			if (DDLGlobalParameters.getApplicationMode() == DDLGlobalParameters.STAND_ALONE)
				System.out.print(ddlString);
		} else
			outputWriter.writeLine(ddlString);

		return ddlString;

	}

	// This member function invokes the methods of Interpreter class to check
	// whether all the required parameter are passed or not for the specified
	// objectType given
	private void checkParams() {
		Interpreter.checkReqdParams();
	}

	// This member function invokes the methods of Initializer class to
	// initialize the Parameters
	private void initParams() {
		Initializer.init(_args);
	}

	// This method initializes the ConnectionPool and ThreadPool
	private void initPools() {
		_connectionPool = new ConnectionPool();
		_threadPool = new ThreadPool(_connectionPool);
	}

	private void createFileWriters() {
		String outputFileName = DDLGlobalParameters.getOutputFileName();
		if (outputFileName != null) {

			try {
				DDLGlobalParameters.setOutputWriter(new DDLFileWriter(outputFileName));
			} catch (IOException e) {
				// Type 4 only prints the message, so the writer stays null and output falls back
				// as if no file had been given.
				new DDLBaseException("FILE_WRITING_ERROR", e.getMessage(), 4);
			}
		}

		String errorLogFileName = null;
		errorLogFileName = DDLGlobalParameters.getErrorLogFileName();
		if (errorLogFileName != null) {

			try {
				DDLGlobalParameters.setErrorWriter(new DDLFileWriter(errorLogFileName));
			} catch (IOException e) {
				new DDLBaseException("FILE_WRITING_ERROR", e.getMessage(), 4);
			}
		}

	}

	/**
	 * The new arguments take effect on the next generateDDL call, which lets an external caller
	 * reuse this instance.
	 */
	final public void setParams(String[] params) {
		_args = params;
	}
}
