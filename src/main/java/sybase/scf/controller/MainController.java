/*
 * Starts the application either standalone through main or inside an applet, and run() drives
 * every step in a fixed order. It reads startup options (command-line -D and -T switches, or
 * applet parameters) and builds the bundle manager and localized dialog button labels. It then
 * loads the repository and configuration, may show a splash screen, and registers the bundle
 * manager and clipboard in the directory tree. Finally it loads autoload providers, extends them,
 * and registers and shows the viewer. openRepository must run before the splash check because it
 * sets _configuration.
 */
package sybase.scf.controller;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import sybase.scf.bo.BODirectory;
import sybase.scf.bo.BODirectoryPersist;
import sybase.scf.bo.ConnectionProfile;
import sybase.scf.bo.GOClipboard;
import sybase.scf.bo.RegisteredProvider;
import sybase.scf.bo.ScjConfiguration;
import sybase.scf.bo.SybCentralRep;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.jviewer.ScjViewer;
import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCPlugginClassLoader;
import sybase.scf.util.SCPropertyFormatException;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCSplash;
import sybase.scf.util.SCToolkit;
import sybase.scf.util.SplashScreen;

public class MainController extends BODirectory {

    /**
     * Arguments must begin with this character; the second character picks property (D) or trace
     * (T) handling in readApplicationArgs.
     */
    public static final char OPTION = '-';
    public static final char PROPERTY_OPTION = 'D';
    public static final char TRACE_OPTION = 'T';

    /**
     * Stays null until run creates it; addBundleMgr later registers it under /Resources/sc/.
     */
    public static SCBundleMgr bundleMgr = null;

    static final String CONTROLLER_PICS_DIR = "";

    /**
     * Created by loadRegisteredProviders as a child directory named "Providers" under this
     * controller.
     */
    protected BODirectory _providers;

    protected BODirectory _repository;

    protected BODirectoryPersist _toolkitRep;

    protected ScjConfiguration _configuration;

    protected JApplet _app;

    /**
     * Set by main before run; readApplicationArgs walks it when there is no applet.
     */
    protected static String[] _args;

    /**
     * A non-null applet makes run read applet parameters and makes provider loading use
     * Class.forName.
     */
    public MainController(JApplet app) {
        super(BODirectory.Root, "Main");
        _app = app;
    }

    public MainController() {
        super(BODirectory.Root, "Main");
        _app = null;
    }

    /**
     * Order matters: the bundle manager must exist before its strings are read, and the
     * configuration before the splash decision. Providers load after the clipboard and bundle
     * manager are registered, and the splash closes just before the viewer is shown.
     */
    public void run() {
        SplashScreen sc = null;
        SybCentralRep repository = null;

        // Stored first because readAppletArgs reads the applet back through SCSettings.getApplet.
        SCSettings.setApplet(_app);

        if (_app != null) {
            readAppletArgs();
        } else {
            readApplicationArgs();
        }

        bundleMgr = new SCBundleMgr();
        SCSettings.setBundleMgr(bundleMgr);
        LogFile.startDebugViewer();

        initializeOptionStrings(bundleMgr);
    
        repository = openRepository();

        // The splash appears only when standalone and when the configuration asks for it.
        if (_configuration.showSplashScreen() && _app == null) {

            String imageFile = _configuration.getSplashImageFile();
            // A configured image is loaded from pics/ under the resource codebase; otherwise the
            // built-in splash is used.
            if (imageFile != null) {

                sc = new SplashScreen(SCResourceBase.SC_PICS_CODEBASE,
                                      "pics/" + imageFile);
            } else {

                sc = new SplashScreen(SCSplash.getSCSplash());
            }
        }

        addBundleMgr();

        addClipboard();

        loadRegisteredProviders();

        extendProviders();

        ScjViewer j = new ScjViewer(_app, repository, _configuration);

        LogFile.show();
        BODirectory.Root.addEntry("/Main/JavaViewers/TreeList", j);
        ConnectionProfile.restoreConnections();

        if (sc != null) {
            sc.close();
        }
        j.setVisible(true);
    }

    /**
     * Replaces Swing's global JOptionPane button labels, so every option pane created afterwards
     * shows these localized texts.
     */
    private void initializeOptionStrings(SCBundleMgr mgr) {

        UIDefaults def = UIManager.getDefaults();

        def.put("OptionPane.yesButtonText",
                mgr.getString("PROFILE_AUTOSTART_TRUE"));
        def.put("OptionPane.noButtonText",
                mgr.getString("PROFILE_AUTOSTART_FALSE"));
        def.put("OptionPane.okButtonText",
                mgr.getString("DV_FILTER_OK_BTN"));
        def.put("OptionPane.cancelButtonText",
                mgr.getString("DV_FILTER_CANCEL_BTN"));
    }

    /**
     * Loads the shared repository before wrapping it in the configuration that run consults.
     */
    private SybCentralRep openRepository() {
       SybCentralRep rep =  SybCentralRep.getSybCentralRep();
       rep.load();
       _configuration = new ScjConfiguration(rep);
       return rep;
    }

    /**
     * Receives the text after "-D". A format error is logged at level 2 under INITIALIZATION only
     * when a log exists; otherwise it is dropped and startup continues.
     */
    private void processPropertyOption(String arg) {
        try {
            sybase.scf.util.SCToolkit.setProperty(arg);
        } catch (sybase.scf.util.SCPropertyFormatException e) {
            if (sybase.scf.util.LogFile.getInstance() != null) {
                sybase.scf.util.LogFile.println(
                    e.getLocalizedMessage(),
                    2,
                    "INITIALIZATION");
            }
        };
    }

    // Expects an argument of the form -T{group1,group2}=yes|no
    private void processTraceOption(String arg) {
        // Example "-T{sql,net}=yes": endBracket is 10, and charAt(11) is '='. substring(12) is
        // "yes", so printOut becomes true. Tokenizing "sql,net}" on ",}" yields "sql" and "net",
        // which are added to the shown groups.
        if ((arg.endsWith("yes") || arg.endsWith("no")) &&
                arg.indexOf("=") != -1)
        {
            boolean printOut = false;
            Vector groups = new Vector();
            int nextGroup = 0;

            int startBracket = arg.indexOf("{");
            int endBracket = arg.lastIndexOf("}");
            // Without a closing brace, lastIndexOf gives -1, so charAt(0), which is '-', is tested
            // and the argument is ignored.
            if (arg.charAt(endBracket+1) == '=') {
                if (arg.substring(endBracket+2).equalsIgnoreCase("yes"))
                    printOut = true;
                else if (arg.substring(endBracket+2).equalsIgnoreCase("no"))
                    printOut = false;
                else
                    return;

                // The end index includes the '}', and the delimiter set drops it.
                java.util.StringTokenizer st =
                    new java.util.StringTokenizer(
                        arg.substring(startBracket+1, endBracket+1), ",}");

                while (st.hasMoreTokens()) {
                    String group = st.nextToken();
                    groups.addElement(group);
                }
                if (printOut)
                    LogFile.addToShownGroup(groups);
                else
                    LogFile.addToHiddenGroup(groups);
            }
        }
    }

    /**
     * Tries "SybCentral.Rep" first, then the lowercase spelling, and copies any value found into
     * the toolkit properties.
     */
    protected void readAppletArgs() {
        String p;
        if (_app != null) {
            JApplet a = SCSettings.getApplet();
            p = a.getParameter("SybCentral.Rep");

            if (p == null)
                p = a.getParameter("sybcentral.rep");
            if (p != null) {
                sybase.scf.util.SCToolkit.setProperty("sybcentral.rep", p);
            }

            p = a.getParameter("interfaces.file");
            if (p != null) {
                sybase.scf.util.SCToolkit.setProperty("interfaces.file", p);
            }


        }
    }

    /**
     * Only arguments starting with '-' are examined, and unknown option letters are ignored. -D
     * passes the text after its two characters, while -T passes the whole argument.
     */
    protected void readApplicationArgs() {
        int i = 0;
        for (i = 0 ; i < _args.length ; i++) {
            if (_args[i].startsWith(
                    String.valueOf(OPTION)) == true) {
                switch(_args[i].charAt(1))
                {
                case PROPERTY_OPTION:
                    processPropertyOption(_args[i].substring(2));
                    break;
                case TRACE_OPTION:
                    processTraceOption(_args[i]);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * Each autoload provider is instantiated and its onLoad is called. If the name or version it
     * reports differs from the registry entry, the entry is updated and saved. A failure on one
     * provider is logged and the loop moves on to the next.
     */
    public void loadRegisteredProviders() {
        _providers = new BODirectory(this, "Providers");
        RegisteredProvider[] providerList =
            RegisteredProvider.getRegisteredProviders();
        String debugMode = sybase.scf.util.SCToolkit.getProperty("debug");

        if (debugMode == null) {
            debugMode = new String("n");
        }

        // The scan stops at the end of the array or at the first null entry.
        for (int i = 0;
             i < providerList.length && providerList[i] != null;
             i++)
        {
            try {
                if (providerList[i].getAutoload()) {

                    sctBaseProvider sp;

                    // Direct Class.forName loading is used in an applet or when the debug property
                    // is anything but "n" (compared lowercased, so "N" also counts as off).
                    if (_app != null || !debugMode.toLowerCase().equals("n")) {
                        Class classObject;
                        classObject = Class.forName(providerList[i].getProvider());
                        sp = (sctBaseProvider)classObject.newInstance();
                        sp.onLoad();
                    } else {
                        // The stored classpath uses '/' and is converted to the platform separator
                        // for the plugin class loader.
                        String classPath =
                            providerList[i].getClasspath().
                                replace('/',  File.separatorChar);
                        sp = loadOneProvider(providerList[i].getProvider(),
                                             classPath);
                    }

                    if (!sp.getName().equals(providerList[i].getName())
                        || !sp.getProviderVersion().equals(
                            providerList[i].getVersion()))
                    {
                        providerList[i].setName (sp.getName());
                        providerList[i].setVersion(sp.getProviderVersion());
                        providerList[i].save();
                    }
                }
            } catch (Exception e) {
                if (sybase.scf.util.LogFile.getInstance() != null) {
                    sybase.scf.util.LogFile.println(
                        "ERROR: Exception while loading provider : " +
                        providerList[i] +
                        "MESSAGE : " + e.getLocalizedMessage(),
                        1,
                        "INITIALIZATION");
                } else {
                    System.err.println(
                         "ERROR: Exception while loading provider : " +
                         providerList[i] + "\n" +
                         "MESSAGE : " + e.getLocalizedMessage());
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call builds its own class loader on the given path. The loader is attached to the
     * provider before onLoad, so onLoad can already reach it. Any loading or instantiation failure
     * propagates to the caller.
     */
    public sctBaseProvider loadOneProvider(String prov_name,
                                           String class_path)
        throws Exception
    {
        sctBaseProvider provider = null;

        SCPlugginClassLoader scpl = new SCPlugginClassLoader(class_path);
        Class cl = scpl.loadClass(prov_name);

        provider = (sctBaseProvider) cl.newInstance();
        provider.setPlugginClassLoader(scpl);

        provider.onLoad();

        return provider;
    }

    public void extendProviders() {
        sctBaseProvider.extendProviders();
    }

    /**
     * Added through this controller's addEntry, while addBundleMgr adds through BODirectory.Root.
     */
    private void addClipboard() {
       GOClipboard clipboard = new GOClipboard("Clipboard");
        addEntry("/Share/Clipboard", clipboard);
    }

    private void addBundleMgr() {
        BODirectory.Root.addEntry("/Resources/sc/", bundleMgr);
    }


    /**
     * Stores the arguments for readApplicationArgs and runs with no applet.
     */
    public static void main(String[] args) {
        _args = args;

        MainController toplevel = new MainController(null);
        toplevel.run();
    }
}
