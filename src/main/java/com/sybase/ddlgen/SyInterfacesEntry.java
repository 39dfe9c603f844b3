/*
 * Holds the attributes of one named section of an interfaces file in a key-to-value Hashtable and
 * reads a server's host and port from them. bind copies the section named by _entryName from the
 * inherited file model into the table. The constructors load nothing, so the inherited data must
 * be loaded first, for example through load. getHost and getPort then parse the "query" value,
 * following a "$base;key" reference first. The other methods change only the table, not the file
 * text.
 */
package com.sybase.ddlgen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

public class SyInterfacesEntry extends SyInterfacesDriverBase {

    private String			_entryName;
    /**
     * Hashtable accepts no null key or value, which is why setValue guards against nulls.
     */
    private	Hashtable 		_lookup;
	
	//
	// Constructors
	//
    SyInterfacesEntry() {
        _lookup = new Hashtable();
    }

    SyInterfacesEntry(String EntryName)
    {
        _entryName = EntryName.trim();
        _lookup = new Hashtable();
    }

    //
	// Accessor / Mutators
	//
	public void setName(String EntryName) 
	{
		_entryName = EntryName.trim();
	}



	public String getName()
	{
		return _entryName.trim();
	}
	

	/**
	 * Overloads rather than overrides the inherited two-argument getValue: this one reads the
	 * table, while bind uses the inherited one to read the parsed file. Returns null for an
	 * unknown key.
	 */
	public String getValue(String Key) 
	{
		return (String)_lookup.get(Key);
	}

	public void setValue(String Key, String Value)
	{
		if (Key == null || Value == null) {
			return;
		}
		//
		// If we don't have the key, add it - else update it
		//
		if(_lookup.get(Key) == null) {
			try {
				_lookup.put(Key, Value);
			}
			catch(NullPointerException e) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
			}
		}
		else {
			try {
				String currentValue = (String)_lookup.put(Key, Value);
			}
			catch(NullPointerException e) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
			}
		}
	}


	public Enumeration keys() 
	{
		return _lookup.keys();
	}

	/**
	 * Returns null rather than an empty array when the table is empty; keys come back trimmed, in
	 * the table's own order.
	 */
	public String[] getKeys()	{
		String key;
		String array[];
		Enumeration keys;
		Vector vecKeys;

		try {
			if (_lookup.isEmpty()) {
				return (String[])null;
			}
			else {
				vecKeys = new Vector();
				keys = _lookup.keys();
				while(keys.hasMoreElements()) {
					key = (String)keys.nextElement();
					vecKeys.addElement(key);
				}
				array = new String[_lookup.size()];
				vecKeys.copyInto(array);
				for(int i = 0; i < array.length; i++)	{
					array[i] = array[i].trim();
				}
				return array;
			}
		}
		catch(NoSuchElementException e)	{
			new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
			return (String[])null;
		}
	}

	/**
	 * Unlike setValue, this keeps the old value of an existing key; the key is trimmed for both
	 * the lookup and the store.
	 */
	public void addService(String Key, String Value) 
	{
		//
		// If we don't have the key, add it
		//
		if(_lookup.get(Key.trim()) == null) {
			try {
				_lookup.put(Key.trim(), Value);
			}
			catch(NullPointerException e) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
			}
		}
	}

	public void removeService(String Key) 
	{
		if (_lookup.get(Key.trim()) != null) {
			_lookup.remove(Key.trim());
		}
	}
	
	
	/**
	 * Each element is "key=value", trimmed; returns null when the table is empty.
	 */
	public String[] getServices() {
		String key;
		String value;
		String array[];
		Enumeration keys;
		Vector vecEntries;

		try {
			if (_lookup.isEmpty()) {
				return (String[])null;
			}
			else {
				vecEntries = new Vector();
				keys = _lookup.keys();
				while(keys.hasMoreElements()) {
					key = (String)keys.nextElement();
					value = (String)_lookup.get(key);
					vecEntries.addElement(key + "=" + value);
				}
				array = new String[vecEntries.size()];
				vecEntries.copyInto(array);
				for(int i = 0; i < array.length; i++) {
					array[i] = array[i].trim();
				}
				return array;
			}
		}
		catch(IndexOutOfBoundsException e) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
			return (String[])null;
		}
	}

	public Enumeration services() {
		String key;
		String value;
		Enumeration keys;
		Vector vecEntries;

		try {
			if (_lookup.isEmpty()) {
				return (Enumeration)null;
			}
			else {
				vecEntries = new Vector();
				keys = _lookup.keys();
				while(keys.hasMoreElements()) {
					key = (String)keys.nextElement();
					value = (String)_lookup.get(key);
					vecEntries.addElement(key + "=" + value);
				}
				return vecEntries.elements();
			}
		}
		catch(IndexOutOfBoundsException e) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
			return (Enumeration)null;
		}
	}
	
	//
	// Returns the "query" value; a "$base;<key>" value is resolved through the named key.
	//
	private String getQueryKeyValue() {
		int indexSemiColon;
		int indexSemiColon2;
		String value = null;
		String getBaseKey;

		try {
			if (!_lookup.isEmpty())	{
				value = (String)_lookup.get("query");
				if (value != null && (value.startsWith("$base") || value.startsWith("$BASE"))) {
					indexSemiColon = value.indexOf(';');
					if(indexSemiColon >= 0)	{
						// Example: "$base;Master;x" takes the text after the first ';', lowercases
						// it to "master;x" and cuts it at the next ';', so the value of key
						// "master" is returned. The referenced key must therefore be stored in
						// lower case. Only the prefixes "$base" and "$BASE" are followed, and a
						// reference with no ';' yields null.
						getBaseKey = value.substring(indexSemiColon + 1, value.length()).toLowerCase();
						indexSemiColon2 = getBaseKey.indexOf(';');
						if(indexSemiColon2 >= 0) {
							getBaseKey = getBaseKey.substring(0, indexSemiColon2);
						}
						value = (String)_lookup.get(getBaseKey);
					}
					else {
						value = null;
					}	
				}
			}
		}
		catch(IndexOutOfBoundsException e) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
			return (String)null;
		}
		return value;
	}

    public  String getPort() {
        int		i;
        String  value;
        String	port = null;
        
        value = getQueryKeyValue();
        try {
        	//
        	// Parse the value to get the port.
			// Value is the query Key field from interfaces file.
			// It will look like <anyText > <anyText> <space|\t|,> port.
        	//
        	if(value != null) {
	            // Scans back from the end for the last space, tab or comma and takes the text
	            // after it. Example: "tcp ether myhost 5000" gives "5000". A value with no
	            // separator after index 0 gives null, and one ending in a separator gives "".
	            for(i = value.length() - 1; i > 0; i--) {
            		if((value.charAt(i) == ' ') || (value.charAt(i) == '\t') || (value.charAt(i) == ',')) {
		                port = value.substring(i + 1, value.length());
                        break;
	                }
            	}
        	}
        }
        catch(StringIndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
            port = null;
        }
        catch(IndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
            port = null;
        }
        return port;
    }

    public String getHost() {
        String		value;
        String		host = null;
		int			i;

		try {
			value = getQueryKeyValue();
			//
			// Parse the value to get the host.
			// Value is the query Key field from interfaces file.
			// It will look like <anyText > <anyText> <space|\t|,> port.
			//
			// Remove the port from the host string
			//
			if(value != null) {
				i = value.length() - 1;
				while(i > 0) {
					if((value.charAt(i) == ' ') || (value.charAt(i) == '\t') || (value.charAt(i) == ',')) {
						break;
					}
					i--;
				}

				// Takes the text before getPort's separator, trims it and drops one trailing
				// comma, then keeps the token after the separator before that. Example: "tcp ether
				// myhost 5000" gives "tcp ether myhost" and then "myhost"; "myhost,5000" has no
				// earlier separator and gives null.
				if(i > 0) {
					host = value.substring(0, i).trim();
					if(host.charAt(host.length() - 1) == ',') {
						host = host.substring(0, host.length() - 1);
					}
					for(i = host.length() - 1; i > 0; i--) {
			    	   if((host.charAt(i) == ' ') || (host.charAt(i) == '\t') || (host.charAt(i) == ',')) {
			    	       host = host.substring(i + 1, host.length());
			    	       break;
			    	   }
					}
					// no separator before the host
					if(i <= 0) {
						host = null;
					}
				}
			}
		}
		catch(StringIndexOutOfBoundsException e) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
			host = null;
		}
		catch(IndexOutOfBoundsException e) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
			host = null;
		}
		return host;
	}

    // bind a single entry
    public boolean bind() {
        String [] vars;

        // Needs the exact "[name]" line in the inherited text. A section found there with no
        // parsed assignments returns true with nothing copied, and file values replace any equal
        // keys already in the table.
        if (findSubjectLine(_entryName) != -1) {
            vars = this.getVariables(_entryName);
            for (int i = 0; i < vars.length; i++) {
                try {
                    _lookup.put(vars[i], this.getValue(_entryName, vars[i]));
                }
                catch(NullPointerException e)
                {
                    new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
                }
            }
            return true;
        }
        else
            return false;
    }


	public String toString() {
		String result = _entryName + "\n";
		String[] services=getServices();

		if (services != null) {
			for (int i = 0; i < services.length; i++) {
				result += services[i];
				result += "\n";
			}
		}

		return result;
	}

}
