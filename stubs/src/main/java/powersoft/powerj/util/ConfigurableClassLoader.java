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
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Loads classes and resources from its own classpath (directories, jar and zip files, separated
 * by File.pathSeparator) before its parent. Classes under java. and under the system packages
 * always come from the parent. Jar and zip files stay open between lookups.
 */
public class ConfigurableClassLoader extends ClassLoader {

	private Vector _entries = new Vector();
	private Vector _systemPackages = new Vector();
	private Hashtable _zipCache = new Hashtable();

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

	// The one caller's settings (own classpath first, whole package names, no trace, jar and zip files
	// kept open) are the only behaviour, so the setters below keep nothing.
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
			if (c == null && isSystemClass(name)) {
				c = getParent().loadClass(name);
			}
			if (c == null) {
				byte[] b = findBytes(name.replace('.', '/') + ".class");
				if (b != null) {
					c = defineClass(name, b, 0, b.length);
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
		if (url == null) {
			url = getParent().getResource(name);
		}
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
					if (openZip(entry).getEntry(name) != null) {
						return new URL("jar:" + entry.toURI().toURL() + "!/" + name);
					}
				}
			} catch (IOException e) {
				// the entry is skipped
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
					ZipEntry ze = zf.getEntry(name);
					if (ze != null) {
						return readAll(zf.getInputStream(ze));
					}
				}
			} catch (IOException e) {
				// the entry is skipped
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
			if (name.startsWith(p + ".")) {
				return true;
			}
		}
		return false;
	}

	private synchronized ZipFile openZip(File f) throws IOException {
		ZipFile zf = (ZipFile)_zipCache.get(f);
		if (zf == null) {
			zf = new ZipFile(f);
			_zipCache.put(f, zf);
		}
		return zf;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (in) {
			return in.readAllBytes();
		}
	}
}
