package sybase.scf.util;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class to manage the Sybase interfaces file.
 */
public class SyInterfacesDriver extends SyInterfacesDriverBase
{

  private Hashtable _lookup = new Hashtable();

  private static final char OPTION = '-';
  private static final char PROPERTY_OPTION = 'D';
  private static final char TRACE_OPTION = 'T';


  public SyInterfacesDriver() {
  }


  /**
   * Constructor
   * @param name - Path to the Sybase interfaces file
   */
  public SyInterfacesDriver(String name) throws Exception, SCException {
    super(name);
    fetch();
  }


  /**
   * Constructor
   * @param name - Path to the Sybase interfaces file
   * @param save True iff changes are saved automatically
   */
  public SyInterfacesDriver(String name, boolean save)
                                        throws Exception, SCException {
    super(name, save);
    fetch();
  }


  /**
   * Sets the path to the Sybase interfaces file
   * @param name - Path to the Sybase interfaces file
   */
  public void setBundle(String name) {
    _fileName = name;
  }


  /**
   * Returns the path to the Sybase interfaces file
   * @return String - Path to the Sybase interfaces file
   */
  public String getBundle() {
    return _fileName;
  }


  /**
   * Sets the automatic save state.
   * @param save True iff the changes are saved automatically
   */
  public void setSaveOnChange(boolean save) {
    _saveOnChange = save;
  }


  /**
   * Returns the automatic save state
   * @return boolean True iff the changes are saved automatically
   */
  public boolean getSaveOnChange() {
    return _saveOnChange;
  }


  /**
   * opens sql.ini or interfaces file
   * then parse the file in the memory in a hierachical structure
   * (sections.subsection)
   */
  public void open() throws Exception, SCException {
    String str   = null;
    String sybInterfacesFile;


    // Retrieve path for Sybase interfaces file using interfaces.file property
    if ((sybInterfacesFile = SCToolkit.getProperty("interfaces.file")) != null) {

      // Select the file name
      _fileName = sybInterfacesFile;
      // The interfaces.file property takes precedence over sybase.home; when set, the path is used
      // as is, without any OS-specific suffix.
      str = sybInterfacesFile;

    } else if ((sybInterfacesFile = SCToolkit.getProperty("sybase.home")) != null) {

      // Select the type of file
      String os = System.getProperty("os.name");
      str = null;

      // Any os.name containing "Windows" selects ${sybase.home}/ini/sql.ini; every other platform
      // selects ${sybase.home}/interfaces.
      if (os.indexOf("Windows") != -1) {
        // Concatenates interfaces filename with Sybase home path according to the
        // following pattern: ${sybase.home}/ini/sql.ini
        str = new StringBuffer(sybInterfacesFile)
                              .append(System.getProperty("file.separator"))
                              .append("ini")
                              .append(System.getProperty("file.separator"))
                              .append("sql.ini").toString();

      } else {
        // Concatenates interfaces filename with Sybase home path according to
        // the following pattern: ${sybase.home}/interfaces
        str = new StringBuffer(sybInterfacesFile)
                              .append(System.getProperty("file.separator"))
                              .append("interfaces").toString();
      }

    }


    if (str != null) {
      // fetch() must follow load() so that _lookup reflects the newly loaded file.
      super.load(str);
      fetch();

    } else {
      // With neither property defined, the file name is cleared before throwing, so getBundle()
      // returns null after a failed open().
      _fileName = null;
      SCException e = new SCException("MSG_SYBASE_ENV_NOT_DEFINED");
      throw(e);
    }

  }




  /**
   * refresh the file
   */
  public synchronized void refresh() throws IOException, SCException {

    // Order matters: the file must be reread and reparsed before fetch() copies the parsed
    // subjects into _lookup, otherwise _lookup would mirror stale data.
    loadFile();
    parseLines();
    fetch();

  }


  /**
   * getServers list
   */
  public Enumeration servers() {
    return _lookup.keys();
  }


  /**
   * getServers list
   */
  public String[] getServers() {
    Vector entryNames = new Vector();
    Enumeration e = _lookup.keys();
    String[] result;


    while (true == e.hasMoreElements()) {
      entryNames.addElement((String) e.nextElement());
    }

    // An empty lookup yields null rather than a zero-length array, so callers must test for null
    // before reading the length.
    if (entryNames.size() > 0) {
      result = new String[entryNames.size()];
      entryNames.copyInto(result);

    } else {
      result=null;
    }

    return result;
  }


  /**
   * getServers list
   */
  public String[] getServers(int sortHow) {
    Vector entryNames = new Vector();
    Enumeration e = _lookup.keys();
    String[] result;


    while (true == e.hasMoreElements()) {
      entryNames.addElement((String) e.nextElement());
    }

    if (entryNames.size() > 0) {
      result = new String[entryNames.size()];
      entryNames.copyInto(result);

    } else {
      result=null;
    }

    return result;
  }



  /**
   * Get an enunmeration on the entries
   */
  public Enumeration entries() {
    return _lookup.elements();
  }



  /**
   * Get a Vector on the entries
   */
  public Vector getEntries() {
    Vector entries = new Vector();
    Enumeration e = _lookup.elements();

    while (true == e.hasMoreElements()) {
      SyInterfacesEntry entry = (SyInterfacesEntry) e.nextElement();
      entries.addElement(entry);
    }

    return entries;
  }




  /**
   * check if entry is already exists
   */
  public synchronized boolean contains(SyInterfacesEntry entry) {

    // Update _lookup
    fetch();

    if (entry != null) {

      String name = entry.getName();

      if (name != null) {
        return _lookup.containsKey(name);
      }
    }

    return false;
  }



  /**
   * check if entry is already exists by using the name
   */
  public synchronized boolean containsServer(String name) {
    // Unlike contains(), this checks _lookup as it stands, without calling fetch() first.
    if (name != null) {
      return _lookup.containsKey(name);
    } else {
      return false;
    }
  }


  /**
   * get the desired entry
   */
  public SyInterfacesEntry getEntry(String name) {
    return (SyInterfacesEntry)_lookup.get(name);
  }



  /**
   * add an entry to the interface file.
   * if serverName already exists the entry is not added.
   * @param entry entry to add
   * @return boolean true if the entry have been added.
   *                 false if entry name is null or if serverName already exists
   */
  public synchronized boolean addEntry(SyInterfacesEntry entry) {

    // Check name value
    if ((entry == null) ||
        (entry.getName() == null)) {
      return false;
    }


    // contains() also refreshes _lookup, so a duplicate already in the parsed file is rejected
    // here.
    if (false == contains(entry)) {
      _lookup.put(entry.getName(), entry);
      // The subject line is written before its values, since addValue() attaches each key to an
      // existing subject.
      addSubjectLine(entry.getName());

      String[] keys = entry.getKeys();
      // Each key of the entry is written under its subject; getKeys() must not return null.
      for (int i=0; i<keys.length; i++) {
        addValue(entry.getName(), keys[i], entry.getValue(keys[i]), true);
      }

    } else {
      LogFile.println("SyInterfacesDriver.addEntry ERROR : the named entry is already exists", 1, "INTERFACSES");
      return false;
    }

    return true;

  }


  /**
   * Rebuilds _lookup from the parsed subjects and variables. _lookup is cleared first, so a
   * subject that vanished from the file is dropped after refresh() or
   * open(). A subject with no variables never reaches the put inside the inner loop and is left
   * out of _lookup.
   */
  private void fetch() {
    _lookup.clear();
    String[] entryNames = getSubjects();

    for (int i=0; i<entryNames.length; i++) {
      SyInterfacesEntry entry = new SyInterfacesEntry(entryNames[i]);
      String[] keys = getVariables(entryNames[i]);

      for (int j=0; j<keys.length; j++) {
        entry.setValue(keys[j], getValue(entryNames[i], keys[j]));
        // Putting the same entry object once per key is harmless: the map ends up holding one
        // entry per subject name, with every value already set on it.
        _lookup.put(entryNames[i], entry);
      }

    }
  }

  /**
   * Print the parsing result for debug reasons.
   */
  public String toString() {
    Enumeration enumeration = entries();
    StringBuffer buff       = new StringBuffer();

    while (true == enumeration.hasMoreElements()) {
      buff.append(new StringBuffer(enumeration.nextElement().toString())
                       .append("\n")
                       .toString());
    }

    return buff.toString();
  }

  /**
   * System main
   */
  public static void main(String[] args) {

    if (args.length == 0) {
      System.out.println("SyInterfacesDriver <filename>");
      System.exit(0);
    } else {
      parseArgs(args);

      SyInterfacesDriver f = null;
      try {
        // Falls back to open() below when construction fails, resolving the file from the
        // interfaces.file or sybase.home properties set by -D options.
        f = new SyInterfacesDriver(args[0]);
      } catch (SCException e) {
        System.out.println(e.getLocalizedMessage());
      } catch (Exception e) {
        System.out.println(e.getLocalizedMessage());
      }

      if (f == null) {
        f = new SyInterfacesDriver();
        try {
          f.open();
        } catch (SCException e) {
          System.out.println(e.getLocalizedMessage());
          System.exit(1);

        } catch (Exception e) {
          System.out.println(e.getLocalizedMessage());
          System.exit(1);
        }
      }

      if (f != null) {
        System.out.println("----- Start unit test: toString()");
        System.out.println(f.toString());

        System.out.println("----- End of unit test\n");

        System.out.println("----- Start unit test: getServers(), getEntry()");
        String[] servers = f.getServers();
        SyInterfacesEntry entries = null;
        // getServers() returns null when no entries exist, so servers.length fails on an empty
        // file.
        for (int i=0; i<servers.length; i++) {
          entries = f.getEntry(servers[i]);
          System.out.println(entries.toString());
        }

        System.out.println("----- End of unit test\n");
      }

      // Looks up the fixed server name ATLANTA; getEntry returns null when that server is absent.
      System.out.println("----- Start unit test: geHost(), getPort()");
      System.out.println(new StringBuffer("Server : ")
                           .append(f.getEntry("ATLANTA").getName())
                           .toString());
      System.out.println(new StringBuffer("Host : ")
                           .append(f.getEntry("ATLANTA").getHost())
                           .toString());
      System.out.println(new StringBuffer("Port : ")
                           .append(f.getEntry("ATLANTA").getPort())
                           .toString());
      System.out.println("----- End of unit test\n");
    }
  }



  /**
   * Parses the command line arguments to find embedded options.
   * @param args - The commmand line arguments
   */
  private static void parseArgs(String[] args) {
    for (int i=0; i<args.length; i++) {
      if (args[i].startsWith(String.valueOf(OPTION)) == true) {

        // Process available options
        switch (args[i].charAt(1)) {
          case PROPERTY_OPTION:
            // The text after "-D" is passed on, e.g. "-Dsybase.home=/opt/sybase" passes
            // "sybase.home=/opt/sybase".
            processPropertyOption(args[i].substring(2));
            break;
        }
      }
    }

  }


  /**
   * Process option -D available on command line to define property
   * @param arg - The additionnal argument value
   */
  private static void processPropertyOption(String arg) {
    try {
      // Set a property
      SCToolkit.setProperty(arg);

    } catch (SCPropertyFormatException e) {

      // Log a message to end user to indicate the format
      if (DebugViewer.getInstance() != null) {
        LogFile.println(e.getLocalizedMessage(), 2,
                        "INITIALIZATION");
      }
    }

  }


}
