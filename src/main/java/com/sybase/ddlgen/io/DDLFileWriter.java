package com.sybase.ddlgen.io;

import com.sybase.ddlgen.DDLGlobalParameters;

import java.io.FileWriter;
import java.io.IOException;

public class DDLFileWriter extends FileWriter {

	/**
	 * The constructor
	 */
	public DDLFileWriter(String file) throws IOException {
		super(file);


	} 

    public DDLFileWriter(String file,boolean append) throws IOException {
     super(file,append);


    } 

	/*
	 * write this line in the file , automatically flush the buffer
	 */
	public synchronized void writeLine(String sLine) {
		try {
			write(sLine);
			flush();
		} catch (IOException e) {
			// A write failure is reported on stdout and the error writer is cleared instead of
			// throwing, so callers never see an IOException.
			System.out.println("Error writing to the file : File does not exist\n" + sLine);
			DDLGlobalParameters.setErrorWriter(null);
		} 
	} 

	/*
	 * write this line in the file , automatically flush the buffer
	 */
	public synchronized void writeNewLine(String sLine) {
		try {
			// Same as writeLine but appends a single "\n"; both writes share one try, so a failure
			// after the text still clears the error writer.
			write(sLine);
			write("\n");
			flush();
		} catch (IOException e) {
			System.out.println("Error writing to the file : File does not exist\n" + sLine);
			DDLGlobalParameters.setErrorWriter(null);
		} 
	} 

}
