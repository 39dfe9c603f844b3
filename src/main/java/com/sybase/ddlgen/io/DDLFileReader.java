package com.sybase.ddlgen.io;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * A BufferedReader over one file whose readLine never throws, so a read failure looks the same to
 * callers as the end of the file.
 */
public class DDLFileReader extends BufferedReader {

	/**
	 * The constructor
	 */
	public DDLFileReader(String file) throws FileNotFoundException {
		super(new FileReader(file));
	} 

	/*
	 * read the next line of the file, null at its end
	 */
	public String readLine() {
		try {
			return super.readLine();
		} catch (IOException e) {
			// A read failure is reported on stdout and read as the end of the file, so callers
			// never see an IOException.
			System.out.println("Error reading the file\n" + e.getMessage());
			return null;
		} 
	} 
}
