package com.sybase.ddlgen;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Fills %N placeholders in a query text with entries from a 1-based parameter list.
 */
public class ASQueryParser {
	public static String parseQuery(String queryString, String[] paramList) {
		String newQuery = new String();
		String aString  = new String(queryString);
		
		int i 	  	  = 0;	  // loop control variable
		int number	  = 0; 	  // to store the parameter number.

		Hashtable ht  = new Hashtable();
		boolean isExecuted[] = null;
		
		putParametersIntoHashTable(ht, isExecuted, paramList);
		
		try {
			// Each %N is replaced by paramList[N-1]; a % not followed by a digit is copied as is.
			// For "%1x" with {"a"} the result is "ax".
			while(i < queryString.length()) {
				if(queryString.charAt(i) == '%') {
					number = getNumber(queryString, i+1);
					if(number == 0) {
						newQuery += queryString.charAt(i);
					}
					else if(number < 10) {
						// Skips the parameter digits: one for N below 10, two for N from 10 to 99;
						// three-digit numbers are not skipped.
						i += 1;
					}
					else if(number >= 10 && number < 100) {
						i += 2;
					}
					if(number != 0) {
						newQuery += (String) ht.get(new Integer(number));
					}
				} // if queryString.charAt
				else {
					newQuery += queryString.charAt(i);
				}
				i++;
			} // end while
		} // try
		catch(Exception e) {
            new DDLBaseException("INTERNAL_ERROR" , e.getMessage(), 1);
		} 
		return newQuery;
	} // parseQuery
	

	/**
	 * Every %N marker is replaced by all parameters joined in order, for example "%1" with
	 * {"a","b"} gives "ab".
	 */
	public static String parseSingleParameterQuery(String queryString, String[] paramList) {
		String newQuery = new String();
		String aString  = new String(queryString);
		
		int i 	  	  = 0;	// loop control variable
		int number;	// to store the parameter number.

		Hashtable ht  = new Hashtable();
		boolean isExecuted[] = null;
		
		putParametersIntoHashTable(ht, isExecuted, paramList);
		try {
			while(i < queryString.length()) {
				if(queryString.charAt(i) == '%') {
					number = getNumber(queryString, i+1);
					if(number == 0) {
						newQuery += queryString.charAt(i);
					}
					else {  // if a parameter is present, copy all the parameters as they are.
						i += 1;
						for(int j=1; j <= ht.size(); j++)
							newQuery += (String) ht.get(new Integer(j));
					}
					
				} 
				else {
					newQuery += queryString.charAt(i);
				}
				i++;
			}
		} catch(Exception e)  { 
            new DDLBaseException("INTERNAL_ERROR" , e.getMessage(), 1);
		}
		return newQuery;
	} // parseSingleParameterQuery

	
	private static void putParametersIntoHashTable(Hashtable ht,  
												   boolean isExecuted[],
                                                   String[] par) {
        try {
		    boolean allExecuted[] = new boolean[par.length];
            for (int i=0; i<par.length; i++) {
                ht.put(new Integer(i+1), par[i]);
                allExecuted[i] = false;
            }
        } catch (Exception e) {
            new DDLBaseException("INTERNAL_ERROR" , e.getMessage(), 1);
		}
	}

	//  this method will parse a string and returns the number formed by the
	//  consecutive digits that start at the offset.
	//  e.g, if the string is %14xyz the number returned is 14
	//       if the string is %xyz14 the number returned is 0 (i.e. no number)
	//		 if the string is %1yx   the number returned is 1
	//		 if the string is %256zzz   the number returned is 256
	private static int getNumber(String str, int offset) throws Exception {
		char ch;
		int offsetPointer;
	    String integerStr = new String("");
		offsetPointer	  = offset;
		ch				  = offsetPointer < str.length() ? str.charAt(offsetPointer) : ' ';
		while (Character.isDigit(ch)) {
			integerStr += ch;
			offsetPointer ++;
			ch = offsetPointer < str.length() ? str.charAt(offsetPointer) : ' ';
		}
		if (integerStr.equals("")) return 0;
		return Integer.parseInt(integerStr);
	}
		
	/**
	 * Doubles single quotes inside the text, for example "it's" gives "it''s"; leading, trailing
	 * or adjacent quotes are dropped by the tokenizer.
	 */
	public static String quoteToDoubleQuote(String instring){
		String returnString = new String("");
		try {
			StringTokenizer tokenizedString = 
							new StringTokenizer(instring, new String("\'"));
			int nTokens = tokenizedString.countTokens();
			int i = 0;
			while (tokenizedString.hasMoreTokens()) {
				i++;
				if (i < nTokens)
					returnString +=	tokenizedString.nextToken() + "\'\'";
				else
					returnString += tokenizedString.nextToken();
			}
		}
		catch(Exception e) {
            new DDLBaseException("INTERNAL_ERROR" , e.getMessage(), 1);
		}
		return returnString;
	}
}
