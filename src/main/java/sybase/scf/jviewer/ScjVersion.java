package sybase.scf.jviewer;

/**
 * Version information for the viewer.
 */
public class ScjVersion {
    static final int MAJOR = 3;
    static final int MINOR = 2;
    static final int PATCH = 0;

    //true for a BETA build, false for a GA build
    public static final boolean IS_BETA = false;

    /**
     * getVersionString()
     * It returns the current version string in
     * major.minor.patch.build format.
     */
    static String getVersionString()
    {
	String major = new String(Long.toString(MAJOR));
	String minor = new String(Long.toString(MINOR));
	String patch = new String(Long.toString(PATCH));

	String ret = new String(); 

	// The build part is fixed in the string; with 3, 2 and 0 this returns "3.2.0.1983".
	ret = major + "." + minor + "." + patch + "." + "1983";

	return ret;
    }

} // end ScjVersion
