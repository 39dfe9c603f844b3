package sybase.scf.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/** SCPersist
 *	Stores and restores serialized objects below the persist home directory.
 */
public final class SCPersist 
{
  
  
  /** scSave()
   @param objName The name of the file that the object is written to.
   @param object the object being persisted.
   
   Write the object to a filesystem directory.
   The file will be written to a subdirectory of "home".
   The name of the subdirectory and of the file are given by the
   slash separated parts of "objName".
   If the subdirectory does not exist it is created.
   */
  
  public final static void scSave(String objName, Serializable object)
    throws SCPersistException {
    try {
      // getOutStream returns null when a directory cannot be created or the file cannot be opened.
      // The writeObject call then throws NullPointerException, which the catch below wraps in
      // SCPersistException.
      ObjectOutputStream outs = getOutStream(objName);
      outs.writeObject(object);
      outs.close();
      outs = null;
    }
    catch (Exception e) {
      // Every failure, including a null stream, reaches the caller as SCPersistException naming
      // objName, with the cause chained.
      SCPersistException pe = new SCPersistException(objName);
      pe.chainException(e);
      throw pe;
    }
  }
  
  /** scRestore()
   @param objName The name of the file that the object was written to.  
   
   restore the persisted object defined by objName, return the object.
   The file is read from a subdirectory of "home".
   The name of the subdirectory and of the file are given by the
   slash separated parts of "objName".
   */
  
  public final static Object scRestore(String objName)
    throws SCPersistException {
    Object returnObject = null;
    try {
      ObjectInputStream in = getInStream(objName);
      if (in ==  null) return null;
      returnObject = in.readObject();
      in.close();
      in = null;
    } catch (Exception e) {
        SCPersistException pe = new SCPersistException(objName);
        pe.chainException(e);
        throw pe;

    }
    return returnObject;
  }
  
  
  
  /** list()
   @param objName name of directory to list.
   return the names of the files in the directory.
   */
  public final static String[] list(String objName) {
    File dir = null;
    Vector names = null;			// vector of filename elements from a fully qualifed name
    
    // Empty tokens are dropped, so "/cfg//user/" lists the same file as "cfg/user".
    names = vectorizeName(objName);
    String dirName = assemblePath(names);
    // getPersistBase ends with a separator and assemblePath ends each part with one. With home
    // "./" and "/" as separator, "cfg/user" gives "./cfg/user/".
    String pathName = getPersistBase() + dirName;
    try {
      dir = new File(pathName);
    }
    catch (Exception e) {
      LogFile.println("SCPersist Directory open Error:" + objName + "  " + e, 1, CLASS_NAME);
      return (new String[0]);
    }
    
    if (dir.isDirectory()) {
      return (dir.list());
    }
    return (new String[0]);
  }
  
  
  /** delete()
   @param	objName The name of the object instance that is to be deleted.
   from the persistent store.
   Will not delete directories that are not empty.
   @return boolean value indicating the success of the operation
   */
  
  public final static boolean delete(String objName) {
    File file = null;
    File parent = null;
    Vector names = null;
    String pathName = null;
    int i = 0;
    
    names = vectorizeName(objName);
    // java.io.File drops the trailing separator added by assemblePath, so this path can name a
    // plain file as well as a directory.
    pathName = getPersistBase() + assemblePath(names);
    
    
    try {
      file = new File(pathName);
    } catch (Exception e) {
      LogFile.println("SCPersist: File Error-" + pathName + " " + e, 1, CLASS_NAME);
      return false;
    }
    
    if (!file.exists()) {
      return false;
    }
    
    if (file.isDirectory()) {
      String[] fileList = file.list();
      if (fileList.length > 1) {
        LogFile.println("SCPersist: attempted to delete a non empty directory", 1, CLASS_NAME);
        return false;
      }
    }
    
    // File.delete returns false, and does not throw, when the file cannot be removed.
    return file.delete();
    
  }
  
  
  /** getOutStream()
   @param objName name of the object whose stream is needed.
   return an ObjectOutputStream for the specified object.
   
   The objName is broken into path and filename by forward slashes.
   
   Leading/trailing slashes are trimmed.
   */
  public static final ObjectOutputStream getOutStream(String objName)
    throws SCPersistException {
    ObjectOutputStream outs = null;
    Vector names = null;			// vector of filename elements from a fully qualifed name
    // The base always ends with FILE_SEP, so the name parts can be appended to it directly.
    StringBuffer path = new StringBuffer(getPersistBase());
    File dir = new File(path.toString());
    
    names = vectorizeName(objName);
    if (names.size() < 1) {
      LogFile.println("SCPersist.getOutputStream must be given a name", 1, CLASS_NAME);
      SCPersistException ex = new SCPersistException("Empty string");
      throw ex;
    }
    
    /*
     * Create a directory for each element of "names" except the last use the last element
     * as the object name.
     */
    for (int i = 0; i < names.size() - 1; i++) {
      path.append((String)names.elementAt(i));
      dir = new File(new String(path));
      if (!dir.exists()) {
        if (!dir.mkdir()) {
          LogFile.println("Can't create directory " + new String(path), 1, CLASS_NAME);
          // This path returns null instead of throwing, so callers must handle a null stream.
          return null;
        }
      }
      // An existing plain file that has a directory's name stops the walk here.
      if (!dir.isDirectory()) {
        LogFile.println("SCPersist attempt to use a file as directory: " + new String(path), 1, CLASS_NAME);
        return null;
      }
      path.append(FILE_SEP);
    }
    
    try {
      String fileName = (String)names.lastElement();
      // For a one-part name the loop does not run, so dir is still the home directory set above.
      File f = new File(dir, fileName);
      FileOutputStream fos = new FileOutputStream(f);
      outs = new ObjectOutputStream(fos);
      LogFile.println("Serialized to: " + dir + fileName, 4, CLASS_NAME);
    }
    catch (Exception ex) {
      // An open failure is only logged, and null is returned.
      LogFile.println("SCPersist could not create file:" + (String)names.lastElement(), 1, CLASS_NAME);
    }
    return outs;
  }
  
  /** getInStream()
   *
   * return an ObjectInputStream for the specified object
   */
  public static final ObjectInputStream getInStream(String objName)
    throws SCPersistException {
    ObjectInputStream ins = null;
    Vector names = null;			// vector of filename elements from a fully qualifed name
    StringBuffer path = new StringBuffer(getPersistBase());
    names = vectorizeName(objName);
    String dirName = assemblePath(names);
    // Because of the trailing separator, "cfg/user" opens "<home>cfg/user".
    String pathName = getPersistBase() + dirName;
    
    try {
      ins = new ObjectInputStream(new FileInputStream(pathName));
    }
    catch (Exception e) {
      LogFile.println("Failed Serialize in:" + pathName, 1, CLASS_NAME);
      SCPersistException pe = new SCPersistException(objName);
      pe.chainException(e);
      throw pe;
    }
    
    return ins;
  }
  
  
  /*
   * parse a fully qualified name delimited by FORWARD SLASHES
   * return a vector containing the parsed pieces.
   */
  private static final Vector vectorizeName(String objName) {
    Vector result = new Vector();
    // When returnDelims is false, runs of slashes yield no empty tokens. An empty or all-slash
    // name gives an empty vector.
    StringTokenizer tokenizer = new StringTokenizer(objName, SEP, false);
    
    while (tokenizer.hasMoreTokens()) {
      result.addElement(tokenizer.nextToken());
    }
    return result;
  }
  
  
  private static final String getPersistBase() {
    String commandLineHome = null;
    PropertyResourceBundle pr = null;
    String relConfig = ".." + FILE_SEP + ".." + FILE_SEP + ".." + FILE_SEP + "SCconfig.prop";
    
    // The home is resolved only once. Property changes made after the first call are not seen.
    if (_home != null) {
      return _home;
    }
    
    // The default is set first, so both catch blocks below can log the value that stays in effect.
    _home = "." + FILE_SEP;		// if local wasn't specified, use this as default
    
    try {
      Class c = persistClass;
      if (c == null) {
        c = classForName("sybase.scf.util.SCPersist");
        persistClass = c;
      }
      pr = SCToolkit.getPropertyResource(c, relConfig);
      _home = pr.getString("persist.path");
    } catch (Exception e) {
      LogFile.println("persist.path not found in SCconfig.prop.  Using: " + _home, 3, CLASS_NAME);
    }
    
    
    /**
     * Check the command line and override local, if found
     **/
    try {
      // A command-line value overrides the config file. A null value is thrown so the same log
      // branch handles it.
      commandLineHome = SCToolkit.getProperty("persist.path");
      if (commandLineHome == null) {
        Exception x = new Exception();
        throw x;
      }
      _home = commandLineHome;
    }
    catch (Exception e) {
      LogFile.println("persist.path not Specified on command line.  Using: " + _home, 3, CLASS_NAME);
    }
    
    // Callers concatenate names directly onto the home, so it must end with a separator.
    if (!_home.endsWith(FILE_SEP)) {
      _home += FILE_SEP;
    }
    
    LogFile.println("Persist home is: " + _home, 3, CLASS_NAME);
    return _home;
  }
  
  
  private final static String assemblePath(Vector names) {
    StringBuffer sb = new StringBuffer();
    int i = 0;
    
    for (i = 0; i < names.size(); i++) {
      sb.append((String)names.elementAt(i) + FILE_SEP);
    }
    return new String(sb);
  }
  
  
  /**
   * Loads a class by name, turning a missing class into a NoClassDefFoundError.
   */
  private static Class classForName(String s) {
    try {
      // The checked ClassNotFoundException is turned into an Error, so callers need no throws
      // clause.
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
        String message = e.getMessage();
        throw new NoClassDefFoundError(message);
    }
  }
  
  
  //------------------------------------------------------------------- variables
  public static final String SEP="/";
  private final static String CLASS_NAME = "SCPersist";
  /**
   * SEP separates parts of object names on every platform. FILE_SEP is used only to build
   * filesystem paths.
   */
  private static final String FILE_SEP=System.getProperty("file.separator");
  private static String _home = null;
  private static Class persistClass;
  
}
