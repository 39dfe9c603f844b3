// Stand-in for the plug-in class loader of the form designer's runtime: its own classpath first, system packages to the parent.
package powersoft.powerj.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Loads classes and resources from its own classpath (directories, jar and zip files, separated
 * by File.pathSeparator) before its parent. Classes under java. and under the system packages
 * always come from the parent. The one caller's other settings are the only behaviour, so their
 * setters keep nothing.
 */
public class ConfigurableClassLoader extends URLClassLoader {

	private Vector _systemPackages = new Vector();

	public ConfigurableClassLoader() {
		this("");
	}

	public ConfigurableClassLoader(String classpath) {
		super(urls(classpath));
	}

	private static URL[] urls(String classpath) {
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator, false);
		while (st.hasMoreTokens()) {
			try {
				v.addElement(new File(st.nextToken()).toURI().toURL());
			} catch (MalformedURLException e) {
			}
		}
		return (URL[])v.toArray(new URL[0]);
	}

	public void setName(String name) {
	}

	public void setSystemSearchedFirst(boolean first) {
	}

	public void setExactMatch(boolean exact) {
	}

	public void setTraceToLog(boolean trace) {
	}

	public void setCacheEnabled(boolean enabled) {
	}

	public void setSystemPackages(String packages) {
		_systemPackages.removeAllElements();
		StringTokenizer st = new StringTokenizer(packages, ",; ", false);
		while (st.hasMoreTokens()) {
			_systemPackages.addElement(st.nextToken());
		}
	}

	public Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class c = findLoadedClass(name);
			if (c == null && !isSystemClass(name)) {
				try {
					c = findClass(name);
				} catch (ClassNotFoundException e) {
					// left to the parent
				}
			}
			if (c == null) {
				c = getParent().loadClass(name);
			}
			if (resolve) {
				resolveClass(c);
			}
			return c;
		}
	}

	public URL getResource(String name) {
		URL url = findResource(name);
		return url != null ? url : getParent().getResource(name);
	}

	private boolean isSystemClass(String name) {
		if (name.startsWith("java.")) {
			return true;
		}
		for (int i = 0; i < _systemPackages.size(); i++) {
			if (name.startsWith(_systemPackages.elementAt(i) + ".")) {
				return true;
			}
		}
		return false;
	}
}
