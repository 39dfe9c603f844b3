package sybase.scf.bo;

import java.awt.Color;
import java.awt.Font;
import java.io.PrintStream;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import sybase.scf.util.LogFile;
import sybase.scf.util.SCStringEncrypt;

/**
 * The BODirectoy class is a "directory structure" class.
 * Entries in the directory can be other BODirectory objects,
 * or just plain objects.
 *
 * Properties are a BODirectory object with certain operations.
 */
public class BODirectory extends sctBaseObj {
    
    // allows relative addressing
    public static final String  selfEntry = ".";                                // reference to current BODirectory
    /**
     * Both relative names are resolved only while reading paths; addLocalEntry refuses to store
     * entries under these names.
     */
    public static final String  parentEntry = "..";                             // reference to parent BODirectory

    // allow full addressing
    public static final String  pathSeparator = "/";                            // separator of fields in full address
    public static final String  rootName = "Root";                              // top of the full address space
    /**
     * This is a single shared tree for the whole JVM, and every path that begins with "/" is
     * resolved from here.
     */
    public static final BODirectory Root = new BODirectory(rootName);           // handle to Root BODirectory

    // directory entries
    protected Dictionary _entries = new Hashtable();                             // collection of all entries
    /**
     * The parent is null for Root and for directories that are detached.
     */
    protected BODirectory _parent;                                              // parent of this object
    protected String _name;                                                     // name of this object
    protected String _comment;                                                  // comment describing the object

    /**********************************************************************
     * BODirectory creates a directory entry with name and no parent
     */
    public BODirectory(String name) {

        this.setBODirectory(null, name);
    }

    /**********************************************************************
     * BODirectory creates a directory entry with name attached to the parent
     */
    public BODirectory(BODirectory parent, String name) {

        this.setBODirectory(parent, name);
    }

    /**********************************************************************
     * BODirectory creates a directory entry with name attached to the parent
     * with path parentDir. If the parentDir does not exist, a full path
     * from the root entry "/" is sought and created.
     */
    public BODirectory(String parentDir, String name) {

        BODirectory dir = null;

        // A relative parentDir is ignored, which leaves the new directory with no parent.
        if ( isFullPath(parentDir) ) {

        // Full paths are looked up under Root, and any missing directories are created there.
        dir = (BODirectory)Root.getEntry(parentDir);
            if (dir == null)
                dir = this.addDirectory(parentDir);
        }
        
        this.setBODirectory(dir, name);
    }

    /************************************************************************ 
     * getName() returns the relative name of this entry within it's parent
     */
    public String  getName() {

        // The copy throws NullPointerException when the name is null.
        return new String(_name);
    }

    /************************************************************************ 
     * getFullName() returns the full resolved name of this entry in the Root space
     */
    public String  getFullName() {

        // Root contributes an empty string, so a child of Root gets a full name such as
        // "/SQLServer".
        if (this == Root)
            return "";

        if (_parent != null)
            return(_parent.getFullName() + pathSeparator + this.getName());
        else
            return this.getName();
    }

    /************************************************************************ 
     * getParent() returns the reference to the parent BODirectory in which
     * the current entry resides.
     */
    public BODirectory  getParent() {
        return _parent;
    }

    /************************************************************************ 
     * setComment() sets the current entry's comment variable
     */
    public void  setComment(String comment) {
        // The comment must not be null, since copying it throws NullPointerException.
        _comment = new String(comment);
    }

    /************************************************************************ 
     * getComment() returns the current entry's comment variable
     */
    public String  getComment() {
        return _comment;
    }

    /************************************************************************ 
     * numEntries() returns the number of entries (properties and dirs) 
     * that are contained in this directory.
     * \return Number of entries in this directory list
     */
    public int  numEntries() {
        return _entries.size();
    }

    /************************************************************************ 
     * getAllEntries() returns the Enumeration of all the entries in this directory
     */
    public Enumeration getAllEntries() {
        // These enumerations come straight from the Hashtable, so their order is unspecified.
        return _entries.elements();
    }

    /************************************************************************ 
     * getAllNames() returns the Enumeration of all the named entries in this directory
     */
    public Enumeration getAllNames() {
        return _entries.keys();
    }

    /************************************************************************ 
     * setBODirectory() changes the name of the current BODirectory entry and
     * re-attaches the entry to the new parent.
     */
    protected void setBODirectory(BODirectory parent, String name) {

        // The entry is removed from the old parent first, so that renaming or moving it never
        // leaves a stale key behind.
        if (_parent != null)
            _parent._entries.remove(_name);
    
        _parent = parent;
        _name = name;

        // An entry with a null name is never registered, because a Hashtable rejects null keys.
        if ( (_parent != null) && (_name != null) )
            _parent._entries.put(_name, this);        
    }

    /************************************************************************ 
     * removeBODirectory() removes the currently named entry from it's parent.
     * NOTE: Effectively this removes this object from the list.
     */
    public void  removeBODirectory() {
        
        if (_parent != null)
            _parent._entries.remove(_name);
    }
    
    /************************************************************************ 
     * makeDirectory() creates a new directory within the current directory
     */
    protected BODirectory makeDirectory(BODirectory parent, String name) {
        return (new BODirectory(parent, name));
    }

    /************************************************************************
     * addLocalEntry() adds an object as a new item to the parent with the
     * name provided. An existing entry with the name is replaced, and a
     * null object removes it.
     */
    public void addLocalEntry(String entry, Object obj) {

        // The relative names "." and ".." are silently refused, because they would hide path
        // navigation.
        if ( entry.equals(selfEntry) || entry.equals(parentEntry) )
            return;

        // A directory re-parents itself under this name, while any other object is stored
        // directly; if an earlier directory held that name, it keeps its own _parent link after
        // being replaced.
        if (obj instanceof BODirectory)
            ((BODirectory)obj).setBODirectory(this, entry);
        else if (obj == null)
            _entries.remove(entry);
        else
            _entries.put(entry, obj);
    }

    /************************************************************************ 
     * addDirectory() adds a new directory to this hierarchy. The new
     * name can be in the form <newdir>, ../<newdir>, ../../<newdir>,
     * <dir>/newdir> or based from the root, </dir/newdir>.
     */
    public BODirectory addDirectory(String dirEntry) {

        BODirectory startingSpace = this;
        if ( isFullPath(dirEntry) )
            startingSpace = Root;

        // StringTokenizer drops empty tokens, so "/a//b/" resolves the same as "a/b".
        StringTokenizer tokenPath = new StringTokenizer(dirEntry, pathSeparator);
        return startingSpace.addDirectory(tokenPath);
    }

    /************************************************************************ 
     * removeEntry() removes an entry. The name can be in the form
     * <name>, ../<name>, ../../<name>, <dir>/<name> or a full path
     * /<dir>/<name>.
     * NOTE: Effectively this removes the object from the list.
     */
    public void  removeEntry(String entry) {
        // Storing null removes the final entry. The intermediate directories are still created
        // when they are missing.
        this.addEntry(entry, null);
    }
    
    /**********************************************************************
     * This addDirectory adds a directory onto this space
     */
    protected BODirectory addDirectory(StringTokenizer tokenPath) {

        // walk the tokenized path
        if ( tokenPath.hasMoreTokens() ) {
            
            String entryName = tokenPath.nextToken();
            // The names "." and ".." resolve here, so "../x" climbs up a level; a ".." token at
            // the top returns null.
            Object nspace = this.getEntry( entryName );

            if (nspace == null) {

                // directory does not exist - make a new BODirectory
                // with the name given and start again
                BODirectory dir = this.makeDirectory(this, entryName);

                // A missing level is created and the walk continues from inside the new directory.
                return dir.addDirectory(tokenPath);
            }
            else if (nspace instanceof BODirectory) {

                // found the item so set the next level
                return ((BODirectory)nspace).addDirectory(tokenPath);
            }
            else
                return null;                
        }

        // we found the entry
        return this;
    }
    
    /************************************************************************ 
     * addEntry() adds an object as a new item to this BODirectory
     */
    public void addEntry(String entry, Object obj) {

        BODirectory startingSpace = this;
        if ( isFullPath(entry) )
            startingSpace = Root;

        StringTokenizer tokenPath = new StringTokenizer(entry, pathSeparator);
        startingSpace.addEntry(tokenPath, obj);
    }

    /************************************************************************ 
     * addEntry() adds an object to this BODirectory or continue along the path.
     * NOTE: If the path did not exist, it is created. If intermediate
     * paths are objects to this function will have no action.
     */
    protected void addEntry(StringTokenizer tokenPath, Object obj) {

        // walk the tokenized path
        if ( tokenPath.hasMoreTokens() ) {

            String entryName = tokenPath.nextToken();

            // Only the last segment is stored, and every earlier segment must resolve to a
            // directory.
            if ( !tokenPath.hasMoreTokens() )
                this.addLocalEntry(entryName, obj);
            else {

                // Through getEntry, "." and ".." are followed here as well, but a ".." at the top
                // gives null, and a directory named ".." is then created.
                Object nspace = this.getEntry( entryName );

                // When an intermediate segment is an object that is not a directory, the whole add
                // is silently dropped.
                if ( (nspace == null) || !(nspace instanceof BODirectory) ) {

                    if (nspace == null) {

                        // directory does not exist - make a new BODirectory
                        // with the name given and make the next entry
                        BODirectory temp = this.makeDirectory(this, entryName);
                        temp.addEntry(tokenPath, obj);
                    }
                }
                else
                    ((BODirectory)nspace).addEntry(tokenPath, obj);
            }
        }
    }

    /************************************************************************ 
     * getEntry() returns the object whose handle path is in the name. 
     */
    public Object getEntry(String path) {

        BODirectory startingSpace = this;
        if ( isFullPath(path) )
            startingSpace = Root;

        StringTokenizer tokenPath = new StringTokenizer(path, pathSeparator);
        return startingSpace.getEntry(tokenPath);
    }

    /************************************************************************ 
     * getEntry() returns the object whose tokenized path is in the name. 
     */
    protected Object getEntry(StringTokenizer tokenPath) {

        // walk the tokenized path
        if ( tokenPath.hasMoreTokens() ) {

            String entryName = tokenPath.nextToken();

            Object entry = null;
            
            // check for self and parent
            if ( entryName.equals(selfEntry) )
                entry = this;
            else if ( entryName.equals(parentEntry) )
                entry = _parent;
            else
                entry = _entries.get(entryName);

            // if entry not found, return null here
            if (entry == null)
                return entry;

            // Once the path runs out, the current entry is returned whatever its type.
            if( tokenPath.hasMoreTokens() ) {

                // check if the current entry object is another directory
                if ( entry instanceof BODirectory )
                    return ((BODirectory)entry).getEntry(tokenPath);
                else
                    return null;                // return no value
            }
            else
                return entry;                   // return current entry
        }

        // return no value
        return null;
    }

    /************************************************************************ 
     * getProperty() returns the String value matching the entry. 
     */
    public String getProperty(String entry) {

        // The cast throws ClassCastException when the entry is a directory or any object other
        // than a String.
        return (String)this.getEntry(entry);
    }

    /************************************************************************ 
     * setProperty() Adds a String value matching the entry to the database. 
     */
    public void setProperty(String entry, String value) {

        this.addEntry(entry, value);
    }

    /************************************************************************ 
     * getEncryptedProperty() returns the String value matching the entry.
     * NOTE: This routine decrypts the value before returning it.
     */
    public String getEncryptedProperty(String entry) {

        // The stored text is passed to the decryptor as it is, and a missing entry gives it null.
        return SCStringEncrypt.StringEncryptor.decrypt((String)this.getEntry(entry));
    }

    /************************************************************************ 
     * setEncryptedProperty() Adds a String value matching the entry to the database.
     * NOTE: This routine encrypts the value before it is added to the database.
     */
    public void setEncryptedProperty(String entry, String value) {

        this.addEntry(entry, SCStringEncrypt.StringEncryptor.encrypt(value));
    }

    /************************************************************************ 
     * getPropertyInt() returns the int matching the entry. 
     */
    public int getPropertyInt(String entry) {

        String val = this.getProperty(entry);
        // A missing entry throws NumberFormatException, because parseInt rejects null.
        return Integer.parseInt(val);
    }

    /************************************************************************ 
     * setPropertyInt() sets the int value of the entry in the database. 
     */
    public void setPropertyInt(String entry, int value) {

        this.setProperty(entry, String.valueOf(value));
    }
    
    /************************************************************************ 
     * getPropertyLong() returns the long matching the entry. 
     */
    public long getPropertyLong(String entry) {

        String val = this.getProperty(entry);
        return Long.parseLong(val);
    }

    /************************************************************************ 
     * setPropertyLong() sets the long value of the entry in the database. 
     */
    public void setPropertyLong(String entry, long value) {

        this.setProperty(entry, String.valueOf(value));
    }
    
    /************************************************************************ 
     * getPropertyFloat() returns the float matching the entry. 
     */
    public float getPropertyFloat(String entry) {

        String val = this.getProperty(entry);
        // A missing entry throws NullPointerException, because Float.valueOf rejects null.
        return Float.valueOf(val).floatValue();
    }

    /************************************************************************ 
     * setPropertyFloat() sets the float value of the entry in the database. 
     */
    public void setPropertyFloat(String entry, float value) {

        this.setProperty(entry, String.valueOf(value));
    }
    
    /************************************************************************ 
     * getPropertyDouble() returns the double matching the entry. 
     */
    public double getPropertyDouble(String entry) {

        String val = this.getProperty(entry);
        return Double.valueOf(val).doubleValue();
    }

    /************************************************************************ 
     * setPropertyDouble() sets the double value of the entry in the database. 
     */
    public void setPropertyDouble(String entry, double value) {

        this.setProperty(entry, String.valueOf(value));
    }

    /************************************************************************ 
     * getPropertyBoolean() returns the boolean matching the entry.
     * NOTE: if no entry is found, false is returned.
     */
    public boolean getPropertyBoolean(String entry) {

        String val = this.getProperty(entry);
        
        // null returns false
        if (val == null)
            return false;

        // Any text other than "true", ignoring case, reads as false.
        return Boolean.valueOf(val).booleanValue();
    }

    /************************************************************************ 
     * getPropertyBooleanTrueIfNone() returns the boolean matching the entry.
     * NOTE: if no entry is found, true is returned.
     */
    public boolean getPropertyBooleanTrueIfNone(String entry) {

        String val = this.getProperty(entry);
        
        if (val == null)
            return true;

        return Boolean.valueOf(val).booleanValue();
    }

    /************************************************************************ 
     * setPropertyBoolean() sets the boolean value of the entry in the database. 
     */
    public void setPropertyBoolean(String entry, boolean value) {

        this.setProperty(entry, String.valueOf(value));
    }

    /************************************************************************ 
     * getPropertyColor() returns the Color object matching the entry.
     * NOTE:BODirectory specific entry. The Color is represented in the directory
     * by an unsigned 0x00RRGGBB - without the alpha channel.
     */
    public Color getPropertyColor(String entry) {

        String val = this.getProperty(entry);
        // Color.decode accepts the "0x" form written by setPropertyColor; a missing entry throws
        // NullPointerException.
        return Color.decode(val);
    }

    /************************************************************************ 
     * setPropertyColor() sets the Color value of the entry in the database. 
     * NOTE:BODirectory specific entry. The color is stored as an unsigned RGB hex 
     * RRGGBB string - without the alpha channel.
     */
    public void setPropertyColor(String entry, Color value) {
        // The alpha channel is masked off and leading zeros are dropped; for example, pink
        // (255,175,175) is stored as "0xffafaf" and blue as "0xff".
        this.setProperty(entry, "0x" + Integer.toHexString(value.getRGB() & 0xFFFFFF));
    }

    /************************************************************************ 
     * getPropertyFont() returns the Font object matching the entry.
     * NOTE:BODirectory specific entry. The Font name is specified with these strings.
     */
    public Font getPropertyFont(String entry) {

        String val = this.getProperty(entry);
        return Font.decode(val);
    }

    /************************************************************************ 
     * setPropertyFont() sets the Font value of the entry in the database. 
     * NOTE:BODirectory specific entry. The Font contains the family name, type and point.
     */
    public void setPropertyFont(String entry, Font value) {

        String style = "";
        // Bold and italic together give "bolditalic", the form Font.decode expects, so
        // "Dialog-italic-10" reads back the same font.
        if ( (value.getStyle() & Font.BOLD) != 0 )
            style = "bold";
        if ( (value.getStyle() & Font.ITALIC) != 0 )
            style += "italic";
        
        this.setProperty(entry, value.getName() + "-" + style + "-" + value.getSize());
    }

    /************************************************************************ 
     * getProperties() returns the BODirectory structure expressed as a Java Properties
     * list. This allows existing Java programs to understand an applications organization
     * or portions, depending on what branch the function is called.
     * \return Property object containing the directory correlates to the BODirectory.
     */
    public Properties  getProperties()
    {
        Properties p = new Properties();
        String prefix = "";
        // From Root, keys start with "/" and so resolve as full paths when read back; from any
        // other directory, keys are relative to it.
        if (this == Root)
            prefix =  "/"; 
        return this.getProperties(p, prefix);
    }
    
    /************************************************************************ 
     * getProperties() returns the BODirectory structure expressed as a Java Properties
     * list. This allows existing Java programs to understand an applications organization
     * or portions, depending on what branch the function is called.
     * \return Property object containing the directory correlates to the BODirectory.
     * \exception Errors are logged and the Properties collected so far are returned.
     */
    protected Properties getProperties(Properties p, String path) {

        try {

            // get the list of children
            Enumeration children = getAllNames(); 
            if (children != null) {
                while ( children.hasMoreElements() ) { 
                    String childName = (String)children.nextElement(); 
                    Object child = getEntry(childName); 
                    // Only String values are exported; other stored objects are skipped.
                    if (child instanceof BODirectory) {
                        ((BODirectory)child).getProperties(p, path + childName + "/");
                    } 
                    else if( child instanceof String ) { 
                        p.put(path + childName, child); 
                    } 
                }
            }
        }
        catch (Exception ex) {
            // An exception stops the walk, and whatever was gathered up to that point is returned.
            LogFile.println("BODirectory.getProperties(p, " + path + ") exception = " + ex);
        } 

        return p;
    }
    
    /************************************************************************ 
     * setProperties() takes values from a Java Properties list and stores them into the
     * directory tree accordingly. The applications directory organization must closely
     * follow the Java properties indentation.
     */
    public void setProperties(Properties prop)
    {
        Enumeration propenum = prop.propertyNames();
        if (propenum != null) {
            while (propenum.hasMoreElements()) {
                String propkey = (String)propenum.nextElement();
                // Each key goes through addEntry, so missing directories are created, and a key
                // beginning with "/" lands under Root.
                this.addEntry(propkey, prop.getProperty(propkey));
            }
        }
    }
    
    /************************************************************************ 
     * writeProperties() writes the BODirectory structure to the PrintStream specified as
     * a Java Properties list. This allows existing Java programs to understand an
     * applications organization or portions, depending on what branch the function
     * is called.
     * \exception Catches and logs exceptions.
     */
    protected void writeProperties(PrintStream p, String path) {

        try {

            // get the list of children and split them into directories and properties
            boolean firstTime = true;
            Vector childDirs = new Vector();
            Enumeration children = getAllNames(); 
            if (children != null) {
                while ( children.hasMoreElements() ) { 
                    String childName = (String)children.nextElement(); 
                    Object child = getEntry(childName); 
                    
                    if (child instanceof BODirectory) {
                        childDirs.addElement(child);
                    }
                    else if( child instanceof String ) {

                        // print the section header only once
                        if (firstTime == true) {
                            p.println("#");
                            firstTime = false;
                        }
                        // Values are written without escaping, so an "=", ":" or line break inside
                        // a value does not round-trip through Properties.load.
                        p.println(path + childName + "=" + (String)child);             
                    }                
                }
            
                // show the directories
                for ( int i=0; i < childDirs.size(); i++ ) {
                    BODirectory dir = (BODirectory)childDirs.elementAt(i);
                    dir.writeProperties(p, path + dir.getName() + "/");
                }
            }
        }
        catch (Exception ex) {
            LogFile.println("BODirectory.writeProperties() exception = " + ex);
        } 
    }
    
    /************************************************************************ 
     * dump() lists the current directory and it's children. If recursive
     * is true, all children objects that are BODirectory items are also displayed.
     */
    public void dump(boolean recursive) {
        
        // call the Dumper
        dumpChildren(recursive, 1);
    }

    /************************************************************************ 
     * dumpChildren() walks the children of the current directory. If recursive
     * is true, each BODirectory child is unwound.
     */
    public void dumpChildren(boolean recursive, int level) {

        Enumeration dirList = _entries.keys();
        while (dirList.hasMoreElements()) {

            // print the directory information
            printSpaces(level);
            Object key = dirList.nextElement();
            Object entry = getEntry((String)key);
            LogFile.print(key + " = " + entry);

            // check for parent to recursively display
            if (recursive && entry instanceof BODirectory )
                ((BODirectory)entry).dumpChildren(recursive, level+1);
        }
    }

    /************************************************************************ 
     * printSpaces() outputs spaces to line up the hierarchy to display
     */
    protected void printSpaces(int level) {
        // Level 1 gets no indent, and each level below it adds two spaces.
        for ( int lvl=1; lvl < level; lvl++ )
            LogFile.print("  ");
    }

    /*********************************************************************
     * main routines for test only
     */
    public static void main(String args[])
    {
        // start the Directory Viewer
        LogFile.startDebugViewer(1);

        System.out.println("======>In BODirectory test routine");
        boolean	repRead = true;
        if ((args.length > 0) && (args[0].equalsIgnoreCase("write")) )
            repRead = false;
        try {

            BODirectory SQLServer = new BODirectory(Root, "SQLServer");
            BODirectory SampleProvider = new BODirectory(Root, "SampleProvider");
            BODirectory Login = new BODirectory(SQLServer, "Login");
            BODirectory Database = new BODirectory(SQLServer, "Database");
            BODirectory Table =  new BODirectory(Database, "Table");
            
            System.out.println("SQLServer = " + SQLServer.getFullName() );
            System.out.println("SampleProvider = " + SampleProvider.getFullName() );
            System.out.println("Login = " + Login.getFullName() );
            System.out.println("Database = " + Database.getFullName() );
            System.out.println("Table = " + Table.getFullName() );

            String master = new String("masterdb");
            Table.addLocalEntry("master", master);

            String  me = new String("Alex Morgan Hale");
            Root.addEntry( pathSeparator + "Alex"+pathSeparator+"Morgan"+pathSeparator+"Hale", me );


            // walk from the Login entry to Table entries to find master
            String path = new String(pathSeparator + "SQLServer" + pathSeparator + "Database" + pathSeparator + "Table" + pathSeparator + "master");
            String entry = (String)Login.getEntry(path);
            System.out.println("Login: " + path + " = " + entry);

            // walk from the database to the Table entries to find master
            Object x = Database.getEntry("Table/master");
            System.out.println("Database: Table/master = " + x);

            x = Login.getEntry("../Database/Table/master");
            System.out.println("Login: ../Database/Table/master = " + x);

            x = Table.getEntry("../../././Login");  //deliberately use ../ and . to test out their functionality
            System.out.println("Table: ../../././Login = " + x);

            x = Login.getEntry("Table/master");
            System.out.println("Login: Table/master = " + x);

            x = Login.getEntry("/SQLServer/Table");
            System.out.println("Login: /SQLServer/Table = " + x);

            x = Login.getEntry("/SQLServer/Database");
            System.out.println("Login: /SQLServer/Database = " + x);
            
            x = Login.getEntry("/Alex/Morgan/Hale");
            System.out.println("Login: /Alex/Morgan/Hale = " + x);

            BODirectoryPersist rep = new BODirectoryPersist(SampleProvider, "Rep");
            rep.setPersistBase("c:\\projects\\temp");
            if (!repRead) {
                System.out.println("\nWriting Properties to " + rep.getFileName() + "\n");

                // load keeps a file's entries only when it carries the repository version
                rep.setPropertyLong(SybCentralRep.RepVersionPath, SybCentralRep.RepVersion);
                rep.setProperty("provider/reg/Name", "myProvider");
                rep.setProperty("provider/reg/Version", "3.2");
                rep.setProperty("provider/reg/id", "0x00034567xec");

                rep.setProperty("keyboard/lang", "en_US");
                rep.setProperty("user", "Alex Hale");

                rep.setPropertyInt("int", 1);
                rep.setPropertyLong("long", 2L);
                rep.setPropertyFloat("float", 1.1f);
                rep.setPropertyDouble("double", 2.2);
                rep.setPropertyBoolean("booleanTrue", true);
                rep.setPropertyBoolean("booleanFalse", false);
                rep.setPropertyColor("color", Color.pink);
                rep.setPropertyFont("font", new Font("Dialog",Font.ITALIC, 10));

                rep.save();
            }
            else {
                System.out.println("\nReading Properties from " + rep.getFileName() + "\n");

                // verify the load
                rep.load();
                Font ff = rep.getPropertyFont("font");
                System.out.println("Font ff = " + ff);
                Color cc = rep.getPropertyColor("color");
                System.out.println("Color cc = " + cc);
            }

            // output full directory structure
            Root.writeProperties(System.out,pathSeparator);
            
        }
        catch (Exception ex) {
            System.out.println("Exception caught in main: " + ex.toString());
        }
    }

    /*********************************************************************
     * protected methods follow
     */

    /**********************************************************************
     * check if the path is a full path from Root - starts with "/"
     * isFullPath() returns true or false from the check of the "/" root.
     */
    protected boolean isFullPath(String path) {

        // Only a leading "/" marks a path as full, and an empty path counts as relative.
        if (path.regionMatches(0, pathSeparator, 0, 1))
            return true;
        
        return false;
    }

    /**********************************************************************
     * check if the path is a local entry - has no path separator
     * isLocalEntry() returns true or false from the check of "/"
     */
    protected boolean isLocalEntry(String path) {

        // Returns true only for a name with no "/" in it.
        if (path.indexOf(pathSeparator) == -1)
            return true;

        return false;
    }
}
