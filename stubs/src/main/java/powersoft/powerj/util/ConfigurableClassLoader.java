// Stand-in for the plug-in class loader of the form designer's runtime: its own classpath first, system packages to the parent.
package powersoft.powerj.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Loads classes and resources from its own classpath (directories, jar and zip files, separated
 * by File.pathSeparator) before its parent, unless the system is searched first. Classes under
 * java. and under the system packages always come from the parent.
 */
public class ConfigurableClassLoader extends ClassLoader {

	private Vector _entries = new Vector();
	private Vector _systemPackages = new Vector();
	private Hashtable _zipCache = new Hashtable();
	private String _name = "";
	private boolean _systemSearchedFirst = false;
	private boolean _exactMatch = false;
	private boolean _trace = false;
	private boolean _cacheEnabled = false;

	public ConfigurableClassLoader() {
		this("");
	}

	public ConfigurableClassLoader(String classpath) {
		super();
		StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator, false);
		while (st.hasMoreTokens()) {
			_entries.addElement(new File(st.nextToken()));
		}
	}

	public void setName(String name) {
		_name = name;
	}

	/** True: the parent is asked before the own classpath for every class and resource. */
	public void setSystemSearchedFirst(boolean first) {
		_systemSearchedFirst = first;
	}

	/**
	 * True: a system package matches only whole package names ("a.b" takes a.b.C and a.b.c.D,
	 * not a.bc.E). False: it matches as a plain prefix of the class name.
	 */
	public void setExactMatch(boolean exact) {
		_exactMatch = exact;
	}

	public void setTraceToLog(boolean trace) {
		_trace = trace;
	}

	/** True: jar and zip files stay open between lookups. False: each lookup opens and closes them. */
	public synchronized void setCacheEnabled(boolean enabled) {
		_cacheEnabled = enabled;
		if (!enabled) {
			for (java.util.Enumeration e = _zipCache.elements(); e.hasMoreElements();) {
				try {
					((ZipFile)e.nextElement()).close();
				} catch (IOException ex) {
				}
			}
			_zipCache.clear();
		}
	}

	/** The packages, separated by commas, semicolons or spaces, whose classes always come from the parent. */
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
			boolean system = isSystemClass(name);
			if (c == null && (system || _systemSearchedFirst)) {
				try {
					c = getParent().loadClass(name);
				} catch (ClassNotFoundException e) {
					if (system) {
						throw e;
					}
				}
			}
			if (c == null) {
				byte[] b = findBytes(name.replace('.', '/') + ".class");
				if (b != null) {
					c = defineClass(name, b, 0, b.length);
				}
			}
			if (c == null && !_systemSearchedFirst) {
				c = getParent().loadClass(name);
			}
			if (c == null) {
				throw new ClassNotFoundException(name);
			}
			trace("class " + name + " from " + (c.getClassLoader() == this ? "classpath" : "parent"));
			if (resolve) {
				resolveClass(c);
			}
			return c;
		}
	}

	public URL getResource(String name) {
		URL url = null;
		if (_systemSearchedFirst) {
			url = getParent().getResource(name);
		}
		if (url == null) {
			url = findResource(name);
		}
		if (url == null && !_systemSearchedFirst) {
			url = getParent().getResource(name);
		}
		trace("resource " + name + (url == null ? " not found" : " at " + url));
		return url;
	}

	protected URL findResource(String name) {
		for (int i = 0; i < _entries.size(); i++) {
			File entry = (File)_entries.elementAt(i);
			try {
				if (entry.isDirectory()) {
					File f = new File(entry, name);
					if (f.isFile()) {
						return f.toURI().toURL();
					}
				} else if (entry.isFile()) {
					ZipFile zf = openZip(entry);
					try {
						if (zf.getEntry(name) != null) {
							return new URL("jar:" + entry.toURI().toURL() + "!/" + name);
						}
					} finally {
						closeZip(zf);
					}
				}
			} catch (IOException e) {
				trace("skipped " + entry + ": " + e);
			}
		}
		return null;
	}

	private byte[] findBytes(String name) {
		for (int i = 0; i < _entries.size(); i++) {
			File entry = (File)_entries.elementAt(i);
			try {
				if (entry.isDirectory()) {
					File f = new File(entry, name);
					if (f.isFile()) {
						return readAll(new FileInputStream(f));
					}
				} else if (entry.isFile()) {
					ZipFile zf = openZip(entry);
					try {
						ZipEntry ze = zf.getEntry(name);
						if (ze != null) {
							return readAll(zf.getInputStream(ze));
						}
					} finally {
						closeZip(zf);
					}
				}
			} catch (IOException e) {
				trace("skipped " + entry + ": " + e);
			}
		}
		return null;
	}

	private boolean isSystemClass(String name) {
		if (name.startsWith("java.")) {
			return true;
		}
		for (int i = 0; i < _systemPackages.size(); i++) {
			String p = (String)_systemPackages.elementAt(i);
			if (_exactMatch ? name.startsWith(p + ".") : name.startsWith(p)) {
				return true;
			}
		}
		return false;
	}

	private synchronized ZipFile openZip(File f) throws IOException {
		ZipFile zf = (ZipFile)_zipCache.get(f);
		if (zf == null) {
			zf = new ZipFile(f);
			if (_cacheEnabled) {
				_zipCache.put(f, zf);
			}
		}
		return zf;
	}

	private synchronized void closeZip(ZipFile zf) throws IOException {
		if (!_zipCache.contains(zf)) {
			zf.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (in) {
			return in.readAllBytes();
		}
	}

	private void trace(String text) {
		if (_trace) {
			Logger.getLogger(ConfigurableClassLoader.class.getName()).info(_name + ": " + text);
		}
	}
}
