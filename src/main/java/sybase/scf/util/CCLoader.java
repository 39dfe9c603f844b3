package sybase.scf.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import powersoft.powerj.util.ConfigurableClassLoader;

/**
 * Adds lookups in plain directories, taken from the given classpath, before the configurable
 * loader's own resource search.
 */
public class CCLoader extends ConfigurableClassLoader{
	
	private Vector _classpaths = new Vector() ;

	public CCLoader(){
		super() ;
	}
	
	/**
	 * @param classpath java.lang.String
	 */
	public CCLoader(String classpath) {
		super(classpath);
		parsePath(classpath);
	}

	/**
	 * @param classpath java.lang.String
	 */
	private void parsePath(String classpath) {
		// Empty segments are dropped, so "a::b" gives two entries. The no-argument constructor
		// leaves the list empty, and only the superclass is searched.
		StringTokenizer st = new StringTokenizer(classpath,File.pathSeparator,false) ;
		while(st.hasMoreTokens()){
			String singlePath = st.nextToken() ;
			_classpaths.addElement(singlePath) ;
		}
	}

	/**
	 * getResource method
	 *
	 * Looks in the directory entries of the class path first (jar and zip
	 * entries are skipped), then falls back to the superclass.
	 *
	 * @param java.lang.String resourceName
	 * @return java.net.URL
	 */
	public URL getResource(String resourceName) {
		URL url = null ;
		for(int i=0 ; i<_classpaths.size() ; i++) {
			String path = (String)_classpaths.elementAt(i) ;
			try {
				// Entries ending in "jar" or "zip", with any case, are skipped here and left to
				// the superclass.
				if(!(path.toLowerCase().endsWith("jar")) && !(path.toLowerCase().endsWith("zip"))){
					url = getResourceURLFromDirectoryPath(path,resourceName) ;
				}
				// url is still null for skipped entries, so a hit from an earlier entry has
				// already returned.
				if(url!=null)
					return url ;
			} catch (Exception e) {
				// A bad entry is skipped instead of ending the whole search.
				url = null;
			}
		}
		return super.getResource(resourceName);
	}

	private URL getResourceURLFromDirectoryPath(String path, String resourceName) throws MalformedURLException {
		File file = new File(path,resourceName) ;
		if(!file.exists()) {
			return null ;
		}
		String absPath = file.getAbsolutePath().replace(File.separatorChar,'/') ;
		// Windows paths such as "C:/x" get a leading slash, giving "file:/C:/x".
		if(absPath.charAt(0)!='/') {
			absPath = "/" + absPath ;
		}
		return new URL("file:"+absPath);
	}	

	/**
	 * getResourceAsStream method
	 *
	 * Looks in the directory entries of the class path first (jar and zip
	 * entries are skipped), then falls back to the superclass.
	 *
	 * @param java.lang.String resourceName
	 * @return java.io.InputStream
	 */
	public InputStream getResourceAsStream(String resourceName) {
		FileInputStream fis = null ;
		for(int i=0 ; i<_classpaths.size() ; i++) {
			String path = (String)_classpaths.elementAt(i) ;
			try {
				if(!(path.toLowerCase().endsWith("jar")) && !(path.toLowerCase().endsWith("zip"))){
					fis = getResourceFISFromDirectoryPath(path,resourceName) ;
				}
				if(fis!=null)
					return fis ;
			} catch (Exception e) {
				fis = null;
			}
		}
		return super.getResourceAsStream(resourceName);
	}

	private FileInputStream getResourceFISFromDirectoryPath(String path,String resourceName)throws Exception{
		// A missing file throws, the caller catches it, and the search goes on to the next entry.
		// The returned stream belongs to the caller, who must close it.
		FileInputStream fis = new FileInputStream(path+File.separatorChar+resourceName);
		return fis ;
	}  
	
	public Vector getClasspaths(){
		// Returns the live list, so callers that change it change later lookups.
		return _classpaths;
	}

}
