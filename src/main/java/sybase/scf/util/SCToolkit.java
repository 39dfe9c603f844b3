package sybase.scf.util;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JApplet;

/** Abstract class. Contains only static methods. General utility methods.
 */

public abstract class SCToolkit {
    private static final String SEP = "/";
    private static final String SELF = "."; //self reference
    private static final String PARENT = ".."; //parent reference
    
    /**
     * Shared by every caller in the JVM; put results are cast to String, so only String values
     * belong here.
     */
    static private Properties cProperty;

    static {
        try {
            // Layering over the system properties lets getProperty fall back to them; entries set
            // here never change System properties.
            cProperty = new Properties(System.getProperties());
        } catch(SecurityException ex) {
            // Without permission to read system properties, lookups only see values set through
            // this class.
            cProperty = new Properties();
        }
    }
    
    /** Provide resource URLs for use in loading of class resources.
     *  Could return null if the resource is not found through cl.
     */
    public static URL getResourceURL(Class cl, String name) throws MalformedURLException {

        // Should always use getResource as the standard way to
        // find the requested resources.
        URL url = cl.getResource(name);
        // Only an applet gets the codebase fallback; elsewhere a missing resource returns null.
        if ((url == null) && (SCSettings.isApplet())) {
            // When running as an applet, fall back to looking for the
            // resource relative to the applet's codebase.
            String className = cl.getName();
            // Assumes the class is in a package; a class with no dot in its name makes lastIndexOf
            // return -1 and substring throw.
            String dirName = className.substring(0, className.lastIndexOf("."));
            // For class a.b.C and name "x.gif" this builds "a/b/x.gif", relative to the codebase.
            String imageName = new StringBuffer(String.valueOf(dirName.replace('.', '/'))).append("/").append(name).toString();

            url = new URL(SCSettings.getApplet().getCodeBase(), imageName);
        }

        return url;
    }

    /** Re-use Applet or provide local Toolkit's image.
     */
    public static Image getImage(URL url) {
        // Null from getResourceURL passes through as null.
        if (url == null) {
            return null;
        }

        Image image = null;
        if (SCSettings.isApplet()) {
            JApplet app = SCSettings.getApplet();
            // In an applet the applet's loader is used so images share its cache and context.
            image = app.getImage(url);
        }
        else {
            image = Toolkit.getDefaultToolkit().getImage(url);
        }

        return image;
    }

    /** Bulletproof image loader.
     *  @return (Image) null if the image was not found
     */
    public static Image loadImage(Component componenet, Class cl, String name) { 
        if (cl == null || name == null || componenet == null)
            return null;

        // Load the image from the specified image package.
        URL url = null;
        try {
            url = getResourceURL(cl, name);
        } catch (MalformedURLException e) {
            LogFile.println(e.getLocalizedMessage(), 1, "IMAGES");
            return null;
        }

        if (url == null) {
            return null;
        }

        // Create image.
        Image image = getImage(url);
 
        // Wait until the image has been loaded.
        MediaTracker tracker = new MediaTracker(componenet); 
        // Image is null only if the URL was null, which is ruled out above.
        tracker.addImage(image, 0);

       try {
            // Blocks the calling thread until loading ends; calling this on the event thread
            // stalls the UI meanwhile.
            tracker.waitForAll();
            if (tracker.isErrorAny()) {
                LogFile.println("Error loading image", 1, "IMAGES");  
                return null;
            }
        } catch (InterruptedException e) {
            // Interruption is treated as a failed load; the interrupt flag is not restored.
            return null;
        }

        // Return the image.
        return image;
    }

    /*
     * Same method as above except accepts Frame
     */

    public static Image loadImage(Frame frame, Class cl, String name) { 
        if (cl == null || name == null || frame == null)
            return null;

        // Load the image from the specified image package.
       
        URL url = null;
        try {
            url = getResourceURL(cl, name);
        } catch (MalformedURLException e) {
            LogFile.println(e.getLocalizedMessage(), 1, "IMAGES");
            return null;
        }

        if (url == null) {
            return null;
        }
 
        // Create image.
        Image image = getImage(url);
 
        // Wait until the image has been loaded.
        MediaTracker tracker = new MediaTracker(frame); 
        tracker.addImage(image, 0);
       
        try {
            // Blocks until loaded, as in the Component variant.
            tracker.waitForAll();
            if (tracker.isErrorAny()) {
               LogFile.println("Error loading image", 1, "IMAGES");  
               return null;
            }
        } catch (InterruptedException e) {
            return null;
        }
 
        // Return the image.
        return image;
    }


    /** Property manipulation convenience method -- expects "key=value" pair as input.
     */
    public static String setProperty(String keyValuePair) throws SCPropertyFormatException {
        // Tokens split on every '=', so "a=b=c" stores value "b" and drops "=c"; leading '=' chars
        // are skipped, so "=x" gives key "x" with no value and throws.
        StringTokenizer st = new StringTokenizer(keyValuePair, "=");
        String key = "";
        String value = "";

        if (st.hasMoreTokens()) {
            // Keys from this form are lower-cased, unlike setProperty(key, value), so mixed-case
            // keys set the other way won't match.
            key = st.nextToken().toLowerCase();

            if (st.hasMoreTokens()) {
                value = st.nextToken();
            } else {
                SCPropertyFormatException e = new SCPropertyFormatException(keyValuePair);  // missing value
                throw e;
            }
        } else {
            SCPropertyFormatException e = new SCPropertyFormatException(keyValuePair);  // missing key
            throw e;
        }

        // key=value seems to have valid format, enter into property list.
        return (String) cProperty.put(key, value);
    }

    public static String setProperty(String key, String value) {
        return (String) cProperty.put(key, value);
    }

    /** Property manipulation convenience method -- will return null if key not found.
     */
    public static String getProperty(String key) {
        // Searches cProperty, then the system-property defaults.
        return cProperty.getProperty(key);
    }

    /** Property manipulation convenience method.
     */
    public static String getProperty(String key, String defaultValue) {
        return cProperty.getProperty(key, defaultValue);
    }

    /** Access to current properties.
     */
    public static Properties getProperties() {
        // Returns the live shared object; changes affect every caller.
        return cProperty;
    }

    /** Resourcebundle retrieval method.
     */
    public static PropertyResourceBundle getPropertyResource(String codeBase, String resource) throws IOException, SCException {                
        Class cl;
        try {
            cl = Class.forName(codeBase);
        } catch (ClassNotFoundException e) {
            SCException e1 = new SCException("MSG_CLASS_RESOURCEBUNDLE_NOT_FOUND");
            e1.setArguments(resource, codeBase);
            throw e1;
        }
        return getPropertyResource(cl, resource);
    }

    /** Resourcebundle retrieval method.
     */
    public static PropertyResourceBundle getPropertyResource(Class cl, String resource) throws IOException, SCException {
        // Resource name resolves relative to cl's package unless it starts with "/".
        InputStream stream = cl.getResourceAsStream(resource);
        if (stream != null) {
            BufferedInputStream bis = new BufferedInputStream(stream);
            // The stream is not closed here.
            return (new PropertyResourceBundle(bis));
        }
        else {
            SCException e1 = new SCException("MSG_CLASS_RESOURCEBUNDLE_NOT_FOUND");
            e1.setArguments(resource, cl.getName());
            throw e1;
        }
    }

    /** Identificiation facility.
     * @param o Object to identify.
     * @return Return full class name of the object, or null.
     */
    public static String getPath(Object o) {
        if (o != null)
            return o.getClass().getName();
        else
            return null;
    }

    /** Identificiation facility.
     * @param o Object to identify.
     * @return Return classname (short itentification).
     */
    public static String getName(Object o) {
        String id = null;
        if (o != null) {
            id = o.getClass().getName();
            // "a.b.C" gives "C"; a name with no dot is returned whole.
            if (id.indexOf(".") != -1) {
                int begin = id.lastIndexOf(".") + 1;
                id = id.substring(begin);
            }
        }
        return id;
    }

    /** ID (package) retrieval facility.
     * @param o Object to identify.
     * @return Return package name of the object's class, or null if no package.
     */
    public static String getPackage(Object o) {
        String pack = null;
        if (o != null) {
            pack = o.getClass().getName();
            if (pack.indexOf(".") != -1) {
                int end = pack.lastIndexOf(".");
                pack = pack.substring(0, end);
            } else {
                // Classes in the default package give null, not an empty string.
                pack = null;
            }
        }
        return pack;
    }

    /** ID concatenation facility.
     */
    public static String concat(String fName, String lName) {
        // Joins two slash paths, resolving "." and ".." like a filesystem; e.g. "/a/b" and "../c"
        // give "/a/c".
        Vector result = new Vector();

        Vector fn = vectorizeName(fName);
        Vector ln = vectorizeName(lName);

        for (int i = 0; i < fn.size(); i++) {
            if ( ! ((String) fn.elementAt(i)).equals(SELF)) {
                if (((String) fn.elementAt(i)).equals(PARENT)) {
                    // A ".." beyond the root is dropped silently rather than failing.
                    popElement(result);
                } else {
                    result.addElement((String) fn.elementAt(i));
                }
            }
        }
        for (int i = 0; i < ln.size(); i++) {
            if ( ! ((String) ln.elementAt(i)).equals(SELF)) {
                if (((String) ln.elementAt(i)).equals(PARENT)) {
                    popElement(result);
                } else {
                    result.addElement((String) ln.elementAt(i));
                }
            }
        }

        return assemblePath(result);
    } 

    /** Return a name with the last element removed.
     */
    public static String popElement(String vName) {
        Vector vn = vectorizeName(vName);
        popElement(vn);
        return assemblePath(vn);
    }
    /** Will modify the vName vector.
     */
    public static void popElement(Vector vName) { 
        // Empty vector gives -1, so nothing is removed.
        int lastElement = vName.size() - 1;  // Index, so 1 okay.
        if ( ! (lastElement < 0)) {
            vName.removeElementAt(lastElement);
        }
    }

    public static Vector vectorizeName(String scName) {
        Vector result = new Vector();
        // Empty segments vanish, so "//a//b/" and "a/b" both give [a, b]; a null name throws.
        StringTokenizer tokenizer = new StringTokenizer(scName, SCToolkit.SEP, false);
        while (tokenizer.hasMoreTokens()) {
            result.addElement(tokenizer.nextToken());
        }
        return result;
    }
    public static String assemblePath(Vector elements) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < elements.size(); i++) {
            // Each element gets a leading "/", so the result is always absolute, and empty input
            // gives "".
            sb.append(new StringBuffer(SEP).append((String) elements.elementAt(i)).toString());
        }
        return new String(sb);
    }
    
    /** Ensure SP names meet node name criteria.
     */
    public static String makeEntryName(String entry) {
        if (entry == null) {
            return null;
        }

        StringBuffer spname = new StringBuffer(entry);
        for (int i = 0; i < spname.length(); i++) {
            char c = spname.charAt(i);

            // Whitespace, '=' and ':' become '_' since they would break key=value or name parsing;
            // length is unchanged.
            if ((c == ' ') || 
                (c == '\t') || 
                (c == '=') || 
                (c == ':') || 
                (c == '\n') ||
                (c == '\r') ) {

                spname.setCharAt(i, '_');
            }
        }

        return spname.toString();
    }

    /** Formats and outputs a message from an exception.
     */
    public  static String getMessage(Throwable exc) {
        String outMessage = "";
        Throwable nextException = exc;

        // Walks the exception chain, one message per line, ending with a newline.
        while (nextException != null) {
            if (nextException instanceof SCException) {
                outMessage = new StringBuffer(String.valueOf(outMessage)).append(new StringBuffer(String.valueOf(nextException.getLocalizedMessage())).append('\n').toString()).toString();
                nextException = ((SCException)nextException).getChainedException();
                continue;
            }
            else if (nextException instanceof SQLException) {
                SQLException sql = (SQLException)nextException;
                while (sql != null) {
                    outMessage = new StringBuffer(String.valueOf(outMessage)).append(new StringBuffer(String.valueOf(sql.getMessage())).append('\n').toString()).toString();
                    sql = sql.getNextException();
                }
                // SQLException chains are followed via getNextException, then the walk stops; a
                // cause behind it is not reported.
                break;
            }
            else if (nextException instanceof SCRuntimeException) {
                outMessage = new StringBuffer(String.valueOf(outMessage)).append(new StringBuffer(String.valueOf(nextException.getLocalizedMessage())).append('\n').toString()).toString();
                // Runtime and unknown exceptions also print their stack trace to stderr as a side
                // effect.
                nextException.printStackTrace();
                nextException = ((SCRuntimeException)nextException).getChainedException();
                continue;
            }
            else {
                // Unknown types use toString so the class name shows with the message.
                outMessage = new StringBuffer(String.valueOf(outMessage)).append(new StringBuffer(String.valueOf(nextException.toString())).append('\n').toString()).toString();
                nextException.printStackTrace();
                break;
            }
        }

        return outMessage;
    } 
}
