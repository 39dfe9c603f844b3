/*
 * Static logging facade: each message goes to a DebugViewer window once one has been created,
 * otherwise to System.out when startDebugViewer chose the stdout stream, and is dropped when
 * neither exists. Stdout output is filtered by a BitSet indexed by severity and by a list of
 * hidden group names; the viewer receives severity and group and filters on its own. Group names
 * registered through addGroup or addHiddenGroup before startDebugViewer are kept in static vectors
 * and replayed into the viewer when it is built. The println overloads record the last severity
 * and group, so later print and append calls inherit that filter.
 */
package sybase.scf.util;

import java.io.File;
import java.io.PrintStream;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

public abstract class LogFile {
	// severity levels
	public static final int TRACE			= 4;
    public static final int INFO			= 3;
    public static final int EXCEPTION		= 2;
	public static final int ERROR			= 1;
    
	/**
	 * Short aliases of the four severities; these numbers are also the bit indexes used in
	 * _bitMask.
	 */
	public static final int T =4;
	public static final int I =3;
	public static final int X =2;
	public static final int E =1;
	
	/**
	 * One-letter names that addToShownGroup and addToHiddenGroup, after upper-casing, treat as
	 * severity switches instead of group names.
	 */
	public static final String Trace = "T";
    public static final String Info  = "I";
    public static final String Exc   = "X";
    public static final String Err   = "E";
    
	final static int SET_SIZE	  		= 16;
	final static public int NO_DEBUG_LEVEL 	= 0;
	final static public int MAX_DEBUG_LEVEL	= 10;
	final static public String UNNAMED		= "UNNAMED";

	/**
	 * When non-null, every message and visibility call goes here and cOut is not consulted.
	 */
	static DebugViewer cDbg = null;		
	/**
	 * Set only when log.stream is stdout; it stays null otherwise, so without a viewer all output
	 * is discarded.
	 */
	private static PrintStream cOut = null;

	// keep the names of the groups that have explicitly been added to log
	private static Vector _shownGroup = new Vector(); 
	
	// keep the names of the groups that have explicitly been removed from log
	private static Vector _hiddenGroup = new Vector(); 

	// by default turn on all of the bits nice and tidy - Trace explicitly turned off.
	private static BitSet _bitMask = new BitSet(SET_SIZE);

	static {
		// Bit 0 (NO_DEBUG_LEVEL) is never set, so a message logged at severity 0 is suppressed on
		// stdout.
		_bitMask.clear(T);
		_bitMask.set(I);
		_bitMask.set(X);
		_bitMask.set(E);
	}

	/**
	 * Group and severity of the most recent println; print and append reuse them so continuation
	 * text is filtered like the line it continues.
	 */
	private static String _tag = null;

	private static int _severity = NO_DEBUG_LEVEL;

    
	/**
	 * Logs at TRACE under UNNAMED; with the initial mask bit 4 is clear, so on stdout nothing
	 * appears until trace is enabled, e.g. by addGroup with "T".
	 */
	public static void println(String s) {
	    if (s == null) return;
		_severity = T;
		_tag = UNNAMED;
		if (cDbg != null) {
			cDbg.println(s, T, UNNAMED);
		} else if (cOut != null && _bitMask.get(T) && ! _hiddenGroup.contains(UNNAMED)) {
			cOut.println(s);
		}
	}

	/**
	 * A severity above 15 reads a clear bit and is dropped on stdout; a negative one makes
	 * BitSet.get throw IndexOutOfBoundsException.
	 */
	public static void println(String s, int severity) {
	    if (s == null) return;
		_severity = severity;
		_tag = UNNAMED;
		if (cDbg != null) {
			cDbg.println(s, severity, UNNAMED);
		} else if (cOut != null && _bitMask.get(severity) && ! _hiddenGroup.contains(UNNAMED)) {
			cOut.println(s);
		}
	}

	public static void println(String s, String group) {
	    if (s == null) return;
		_severity = T;
		_tag = group;
		if (cDbg != null) {
			cDbg.println(s, T, group);
		} else if (cOut != null && _bitMask.get(T) && ! _hiddenGroup.contains(group)) {
			cOut.println(s);
		}
	}

	/**
	 * The group is compared exactly as given against _hiddenGroup, whose entries are stored
	 * upper-cased.
	 */
	public static void println(String s, int severity, String group) {
	    if (s == null) return;
		_severity = severity;
		_tag = group;
		if (cDbg != null) {
			cDbg.println(s, severity, group);
		} else if (cOut != null && _bitMask.get(severity) && ! _hiddenGroup.contains(group)) {
			cOut.println(s);
		}
	}

	// do not append new line!
	public static void append(String s) {
	    if (s == null) return;
		if (cDbg != null) {
			cDbg.print(s);
		} else if (cOut != null) {
			// Before any println, _tag is null and _severity is 0, so the text goes through
			// println at TRACE and gets a newline. Afterwards it is printed without one under the
			// last filter, e.g. after println("a", INFO, "NET") it shows only if bit 3 is set and
			// NET is not hidden.
			if (_tag == null && _severity == NO_DEBUG_LEVEL) {
				println(s, T, UNNAMED);
			} else if (_bitMask.get(_severity) && ! _hiddenGroup.contains(_tag)) {
				cOut.print(s);
			}
		}
	}

	/**
	 * Same routing and fallback as append.
	 */
	public static void print(String s) {
	    if (s == null) return;
		if (cDbg != null) {
			cDbg.print(s);
		} else if (cOut != null) {
			if (_tag == null && _severity == NO_DEBUG_LEVEL) {
				println(s, T, UNNAMED);
			} else if (_bitMask.get(_severity) && ! _hiddenGroup.contains(_tag)) {
				cOut.print(s);
			}
		}
	}

	/**
	 * Returns whatever DebugViewer.getInstance yields, but only once cDbg has been created.
	 */
	public static DebugViewer getInstance() {
		if (cDbg != null)
			return DebugViewer.getInstance();
		else
			return null;
	}

	public static void hide() {
		if (cDbg != null)
			cDbg.setVisible(false);
	}
	
	/**
	 * Needs log.stream equal to viewer; a viewer started because the property was absent is not
	 * made visible here.
	 */
	public static void show() {
		if (cDbg != null) {
			String s = SCToolkit.getProperty("log.stream");
			if (s != null && s.equals("viewer"))
				cDbg.setVisible(true);
		}
	}

	public static boolean isVisible() {
		if (cDbg != null) {
			return cDbg.isVisible();
		} else {
			return false;
		}
	}

	/**
	 * Copies the array into a Vector so both entry points share addToShownGroup; a null array
	 * throws NullPointerException.
	 */
	public static void addGroup(String[] groups) { 
		Vector _groups = new Vector();
		for (int i = 0; i < groups.length; i++)
			_groups.addElement(groups[i]);
		addToShownGroup(_groups);
	}

	public static void addHiddenGroup(String[] groups) { 
		Vector _groups = new Vector();
		for (int i = 0; i < groups.length; i++)
			_groups.addElement(groups[i]);
		addToHiddenGroup(_groups);
	}

	/**
	 * Each name is upper-cased first, so "t" and "T" both enable trace (bit 4). Other names are
	 * added once; a repeat is ignored, and the viewer, if present, hears only of new names.
	 */
	public static void addToShownGroup(Vector groups) { 
		for (Enumeration e = groups.elements(); e.hasMoreElements();) {
			String g = ((String)e.nextElement()).toUpperCase();
			if (g.equals(Trace))
				_bitMask.set(T);
			else if (g.equals(Info))
				_bitMask.set(I);
			else if (g.equals(Exc))
				_bitMask.set(X);
			else if (g.equals(Err))
				_bitMask.set(E);
			else if (! _shownGroup.contains(g)) {
				_shownGroup.addElement(g);
				if (cDbg != null)
					cDbg.add2ChoiceGroup(g.toUpperCase());
			}
		}
	}	

	/**
	 * Mirror of addToShownGroup: severity letters clear their bit, other names join _hiddenGroup
	 * and, with a viewer, are placed in its choice list and then moved to its trace group.
	 */
	public static void addToHiddenGroup(Vector groups) { 
		for (Enumeration e = groups.elements(); e.hasMoreElements();) {
			String g = ((String)e.nextElement()).toUpperCase();
			if (g.equals(Trace))
				_bitMask.clear(T);
			else if (g.equals(Info))
				_bitMask.clear(I);
			else if (g.equals(Exc))
				_bitMask.clear(X);
			else if (g.equals(Err))
				_bitMask.clear(E);
			else if (! _hiddenGroup.contains(g)) {
				_hiddenGroup.addElement(g);
				if (cDbg != null) { 
					cDbg.add2ChoiceGroup(g.toUpperCase());
					cDbg.fromChoice2TraceGroup(g.toUpperCase());
				}
			}
		}
	}	

	/**
	 * The argument is ignored; the level always comes from the debug.level property.
	 */
	public static void startDebugViewer(int level) {
		startDebugViewer();
	}
	
	/**
	 * Level defaults to ERROR (1) and falls back to 1 when debug.level is not an integer, e.g.
	 * "high". A log.stream of viewer, or no log.stream at all, builds a DebugViewer; stdout sets
	 * cOut; any other value only prints a message and leaves both outputs null.
	 */
	public static void startDebugViewer() {
		int level=LogFile.ERROR;
		if (SCToolkit.getProperty("debug.level")!= null) {
			try {	
				level = Integer.parseInt(SCToolkit.getProperty("debug.level"));
			} catch (Exception e) {
				System.err.println("Exception parsing debug.level property - integer expected");
				level=LogFile.ERROR;	
			}
		} 
		String s = SCToolkit.getProperty("log.stream");
		if ( s != null ) {
			if (s.equals("viewer")) {
				try {
					// If construction throws, cDbg stays null and the viewer setup below is
					// skipped.
					cDbg = new DebugViewer(level);
				} catch (Exception e) {
					// Neither output is set on this path, so later messages are dropped.
					System.err.println("Exception creating debug viewer: " + e);
					return;
				}
				// add to ChoiceGroup first
				if ( ! _shownGroup.isEmpty()) {
					// Groups registered before the viewer existed are replayed, upper-cased with
					// the locale from SCBundleMgr, so its lists match the static vectors.
					int n = _shownGroup.size();
					String[] _toChoiceGroup = new String[n];
					_shownGroup.copyInto(_toChoiceGroup);
					for (int i = 0; i < _shownGroup.size(); i++) {
						cDbg.add2ChoiceGroup(_toChoiceGroup[i].toUpperCase((SCBundleMgr.cSCLocaleGet())));
					}
				}
				if ( ! _hiddenGroup.isEmpty()) {
					int n = _hiddenGroup.size();
					String[] _toChoiceGroup2 = new String[n];
					_hiddenGroup.copyInto(_toChoiceGroup2);
					for (int i = 0; i < n; i++) {
						String g = _toChoiceGroup2[i].toUpperCase(SCBundleMgr.cSCLocaleGet());
						cDbg.add2ChoiceGroup(g);
						cDbg.fromChoice2TraceGroup(g);
					}
				}

				// Hands over the current severity mask, including changes made by addGroup or
				// addHiddenGroup before startup.
				cDbg.setDefaultBitmask(_bitMask);
			} else if (s.equals("stdout"))
				cOut = System.out;
			else
				System.err.println("-Dlog.stream=" + s + " is wrong property value. Should be: 'stdout' or 'viewer'");
		} else {
			// Same setup as the viewer branch, taken when log.stream is unset.
			try {
				cDbg = new DebugViewer(level);
			} catch (Exception e) {
				System.err.println("Exception creating debug viewer: " + e);
				return;
			}
			// add to ChoiceGroup first
			if ( ! _shownGroup.isEmpty()) {
				int n = _shownGroup.size();
				String[] _toChoiceGroup = new String[n];
				_shownGroup.copyInto(_toChoiceGroup);
				for (int i = 0; i < _shownGroup.size(); i++) {
					cDbg.add2ChoiceGroup(_toChoiceGroup[i].toUpperCase((SCBundleMgr.cSCLocaleGet())));
				}
			}
			if ( ! _hiddenGroup.isEmpty()) {
				int n = _hiddenGroup.size();
				String[] _toChoiceGroup2 = new String[n];
				_hiddenGroup.copyInto(_toChoiceGroup2);
				for (int i = 0; i < n; i++) {
					String g = _toChoiceGroup2[i].toUpperCase(SCBundleMgr.cSCLocaleGet());
					cDbg.add2ChoiceGroup(g);
					cDbg.fromChoice2TraceGroup(g);
				}
			}

			cDbg.setDefaultBitmask(_bitMask);
		} 
	}
	
	/**
	 * Only checks the file and prints messages; neither cOut nor cDbg is changed.
	 */
	private void setDebugOutStream(String fname) {

		File f = new File(fname);
		
		try {
			
			if (!f.canWrite()) {
				System.err.println("Can not write");
			} else  {
				if (f.exists())
					System.err.println("File " +fname +" already exists.");
				System.out.println("Trace output goes to " + fname);
			}
		} catch (SecurityException e) {
			System.err.println(e.getLocalizedMessage());
		}
	}

	/**
	 * Does nothing when no viewer was created.
	 */
	public static void kill() {
		if (cDbg != null)
			cDbg.kill();
	}
}
