package sybase.scf.util;

/**
 * An object of this class can be used to load plugginClasses from a certain
 * classpath.
 *
 * The classpath used by the class loader can be queried from this object.
 */

public class SCPlugginClassLoader {
    
    private CCLoader _classLoader;
    
    private String _classpath;
    
    
    
    /**
     * Class constructor.
     *@param classpath The classpath containing the SCPlugginClasss.
     */
    public SCPlugginClassLoader(String classpath) {
        // Each instance owns a separate CCLoader, configured below before any class is loaded
        // through it.
        _classLoader = new CCLoader(classpath);
        
        _classLoader.setName("SCPClassLoader - " + classpath);
        _classLoader.setSystemSearchedFirst(false);
        _classLoader.setExactMatch(true);
        _classLoader.setTraceToLog(false);
        _classLoader.setCacheEnabled(true);
        _classLoader.setSystemPackages("sybase.scf");
        
        // A separate copy of the constructor argument is kept for getClasspath.
        _classpath = new String(classpath);
    }
    
    
    
    /**
     * Loads and returns the plugginClass class.
     *@param plugginClassName The plugginClass to be loaded and returned.
     *@exception Exception An exception occurred during loading of the class.
     */
    public Class loadClass(String plugginClassName) throws Exception {
        // Any loading failure propagates to the caller unchanged.
        Class cl = _classLoader.loadClass(plugginClassName, true);
        return cl;
    }
    
    
    /**
     * Gets the ClassLoader object.
     *@return CCLoader The ClassLoader object for this SCPlugginClass.
     */
    public CCLoader getConfigurableClassLoader() {
        // This returns the live loader, so changes made through it affect later loadClass calls.
        return _classLoader;
    }
    
    
    /**
     * Gets the classpath object of the classloader for this SCPlugginClassLoader.
     *@return String The classpath for the classloader of this SCPlugginClassLoader.
     */
    public String getClasspath() {
        return _classpath;
    }
    
    
    
}
