package com.sybase.ddlgen;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import sybase.scf.util.SCPropertyFormatException;
import sybase.scf.util.SCToolkit;

/**
 * Quick code to open an interfaces file
 */
public class SyInterfacesDriver extends SyInterfacesDriverBase {

	/**
	 * Entries keyed by server name
	 */
	private	Hashtable				_lookup;

	public SyInterfacesDriver() {
		super();
		_lookup = new Hashtable();
	}

	/**
	 * Create the object from the given interfaces file
	 * and fetch its entries.
	 * @throws Exception if the file doesn't open
	 */
	public SyInterfacesDriver(String fileName) throws Exception {
		super(fileName);
		_lookup = new Hashtable();
		// The lookup table is filled only after the base class has read and parsed the file.
		fetch();
	}

	/**
	 * Create the object using a bundle relative path
	 * and locale, then fetch its entries.
	 * @param propertyFileName name of property file
	 * @param locale true indicates to load locale specific part of bundle
	 */
	 public SyInterfacesDriver(String propertyFileName, boolean locale) throws Exception {
		super(propertyFileName, locale);
		_lookup = new Hashtable();
		fetch();
	}

	/**
	 * change the bundle file name only
	 * @param fileName
	 */
	public void setBundle(String fileName){
		_fileName=fileName;
	}

	/**
	 * get the bundle file name
	 * @return the bundle file name
	 */
	public String getBundle(){
		return _fileName;
	}

	public void setSaveOnChange(boolean onOff){
		_saveOnChange=onOff;
	}

	public boolean getSaveOnChange(){
		return _saveOnChange;
	}

	/**
	 * Loads the interfaces file named in the global parameters, else the one the
	 * interfaces.file property names, else the one under the sybase.home property
	 * (interfaces, or ini/sql.ini on Windows), and fetches its entries.
	 * @throws Exception if no file name is set or it can't be loaded.
	 */
	public void open() throws Exception {
		String fileName = DDLGlobalParameters.getInterfacesFileName();
		String home = SCToolkit.getProperty("sybase.home");
		if (fileName == null)
			fileName = SCToolkit.getProperty("interfaces.file");
		if (fileName == null && home != null)
			fileName = home + File.separator + (System.getProperty("os.name").indexOf("Windows") != -1
				? "ini" + File.separator + "sql.ini" : "interfaces");
		if (fileName != null){
			// The file named in the global parameters replaces whatever was loaded before.
			super.load(fileName);
			fetch();
		}else{
			throw new DDLBaseException("SYBASE_HOME_NOT_SET_ERROR","",4);
		}
	}

/**
 * refresh the entire file
 */
	synchronized public void refresh() throws IOException {
		// Reading, parsing and rebuilding the table are done in this order, because each step uses
		// the result of the one before.
		this.loadFile();
		this.parseLines();
		this.fetch();
	}

	/**
	 * get an enumeration of keys
	 */
	public Enumeration servers() {
		return _lookup.keys();
	}

	/**
	 * get an array of keys
	 */
	public String[] getServers(){
		Vector v = new Vector();
		try {
			for (Enumeration e = _lookup.keys() ; e.hasMoreElements() ;) {
				v.addElement((String)e.nextElement());
			}
			// Returns null rather than an empty array when there are no servers.
			if (v.size() > 0) {
				String ig[] = new String[v.size()];
				v.copyInto(ig);
				return ig;
			}
		} catch (IndexOutOfBoundsException iobe) {
			new DDLBaseException("INTERFACE_DRIVER_ERROR","",4);
		} catch (NoSuchElementException nse) {
			new DDLBaseException("INTERFACE_DRIVER_ERROR","",4);
		}
		return null;
	}

	public String[] getServers(int foo){
		Vector v = new Vector();
			for (Enumeration e = _lookup.keys() ; e.hasMoreElements() ;) {
				v.addElement((String)e.nextElement());
			}
			if (v.size() > 0) {
				String ig[] = new String[v.size()];
				v.copyInto(ig);
				return ig;
			}
		return null;
	}

	/**
	 * Gets an enumeration represtening entries from the interfaces file.
	 * @return Enumeration contains entries of the form
	 * SyInterfacesEntry {subject, name, value}.
	 */
	public Enumeration entries() {
		return _lookup.elements();
	}

	public Vector getEntries() {
		Vector v = new Vector();
		Enumeration e = _lookup.elements();
		while (e.hasMoreElements()) {
			v.addElement((SyInterfacesEntry)e.nextElement());
		}
		return v;
	}

	/**
	 * Check for a particular interface entry.
	 * @param e the entry to check for based on the
	 * subject name.
	 * @return true the subject name is in the list. The name to check for
	 * the subject is the key.
	 */
	synchronized public boolean contains(SyInterfacesEntry e) {
		// The table is rebuilt from the parsed subjects before the check. This also re-adds every
		// subject still held by the base class.
		this.fetch();
		if (e != null) {
			String name = e.getName();
			if (name!=null) {
				return _lookup.containsKey(name);
			}
		}
		return false;
	}

	synchronized public boolean containsServer(String key) {
		if (key!=null) {
			return _lookup.containsKey(key);
		}
		return false;
	}

	/**
	 * Get an entry
	 * @param key name of subject to retrieve
	 * @return SyInterfacesEntry if found otherwise null
	 */
	public SyInterfacesEntry getEntry(String key){
		return (SyInterfacesEntry) _lookup.get(key);
	}

	synchronized public boolean addEntry(SyInterfacesEntry e) {
		if  ((e != null)&&(e.getName() != null)) {
			// An entry whose name is already present is rejected and nothing is written.
			if (!contains(e)) {
					_lookup.put(e.getName(), e);
					// The subject line is written before its values, so each addValue call has a
					// subject to attach to.
					this.addSubjectLine(e.getName());
					String keys[] = e.getKeys();
					for (int i = 0; i < keys.length; i++) {
						this.addValue(
							e.getName(), 		// subject line
							keys[i], 		// value name of subject
							e.getValue(keys[i]),// the actual value to set
							true);
					}
				return true;
			}else{
				return false;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the lookup table from the parsed subjects.
	 */
	private void fetch() {
		_lookup.clear();
		String keys[] = this.getSubjects();
		for (int i = 0; i < keys.length; i++) {
			SyInterfacesEntry e = new SyInterfacesEntry(keys[i]);
			String subj[] = this.getVariables(keys[i]);
			for (int j=0; j < subj.length; j++) {
				e.setValue(
					subj[j],
					getValue(keys[i], subj[j])
				);
				_lookup.put(keys[i], e);
			}
		}
	}

	public String toString() {
		Enumeration E = this.entries();
		StringBuffer sb = new StringBuffer();
		while (E.hasMoreElements()) {
			sb.append(
				new StringBuffer(
					E.nextElement().toString()
				).append("\n")
				 .toString()
			);
		}
		return sb.toString();
	}

	/**
	 * just for testing open() and toString().
	 */
	public static void main(String args[]){
		SyInterfacesDriver interfaces =null;
		// With no arguments, the program only prints usage and exits with status 0.
		if (args.length == 0) {
			System.out.println(
				"SyInterfacesDriver <filename>");
			System.exit(0);
		} else {
			parseArgs(args);
			try{
		 		interfaces = new SyInterfacesDriver(args[0]);
			 } catch(Exception e){
			 	System.out.println(
			 		e.getLocalizedMessage());
			}
			// If the named file could not be loaded, the program falls back to open(): the file
			// from the global parameters, else the one the -D properties name.
			if (interfaces==null){
				interfaces = new SyInterfacesDriver();

				try{
					interfaces.open();
				} catch(Exception e){
			 		System.out.println(
			 			e.getLocalizedMessage());
					System.exit(1);
				}
			}
			if (interfaces != null) {
				System.out.println("----- Start unit test: toString()");
				System.out.println(interfaces.toString());
				System.out.println("----- End of unit test\n");

				System.out.println("----- Start unit test: getServers(), getEntry()");
				String s[] = interfaces.getServers();
				for(int i=0;i<s.length;i++){
					SyInterfacesEntry tmpE = interfaces.getEntry(s[i]);
					System.out.println(tmpE.toString());
				}
				System.out.println("----- End of unit test\n");
			}
		}
	}

	// Private constants
	private static final char	OPTION			= '-';
	private static final char	PROPERTY_OPTION = 'D';
	private static final char	TRACE_OPTION  =	'T';

	private static void parseArgs(String args[]) {

		for (int i = 0; i < args.length; i++) {
			if (args[i].startsWith(String.valueOf(OPTION))) {
				// Only "-D" is recognised, and any other option is ignored.
				switch (args[i].charAt(1)) {
				case PROPERTY_OPTION:
					processPropertyOption(args[i].substring(2));
					break;
				}
			}
		}
	}

	private static void processPropertyOption(String s) {
		try {
			SCToolkit.setProperty(s);
		} catch (SCPropertyFormatException e) {
			System.out.println(e.getLocalizedMessage());
		}
	}
}
