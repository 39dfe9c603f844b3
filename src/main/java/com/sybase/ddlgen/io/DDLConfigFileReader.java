/*
 * Reads a configuration file line by line and keeps only trimmed lines starting with '-'. readLine
 * returns the next such line, and setParameters passes each one to Initializer.setParameter until
 * the file ends.
 */
package com.sybase.ddlgen.io;

import com.sybase.ddlgen.Initializer;

import java.io.FileNotFoundException;

public class DDLConfigFileReader extends DDLFileReader {

	/**
	 * The constructor
	 */
	public DDLConfigFileReader(String file) throws FileNotFoundException {
		super(file);
	} 


	/*
	 * return the next parameter to be set
	 */
	public String readLine() {

		String line = null;
		line = super.readLine();
		if (line != null) {
			line = line.trim();
			if (line.length() > 0 && line.charAt(0) == '-') {
				return line;
			} 

			// Blank and other lines are skipped by recursion, one call for each skipped line.
			line = readLine();
		}

		return line;
	} 


	/**
	 * initialize global parameters
	 */
	public void setParameters() {
		String line = null;

		while ((line = super.readLine()) != null) {
			line = line.trim();
			if (line.length() > 0 && line.charAt(0) == '-') {
				Initializer.setParameter(line);
			} 
		} 
	} 
}
