/*
 * Lets the user pick a plugin .class or .jar file, registers that plugin with the viewer and saves
 * its registration. When OK is pressed, onOk trims the typed path, and loadClassName works out the
 * plugin's class name and sets the static _classPath. loadProvider then loads that class, checks
 * that it extends sctBaseProvider, creates and starts it, and refreshes the plugin list page.
 * _classPath and _LastBrowsePath are static, so every instance of the dialog shares them.
 * loadProvider reads _classPath, so it must run after loadClassName for the same file.
 */
package sybase.scf.jviewer;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import sybase.scf.bo.BOPageBase;
import sybase.scf.bo.BOTabDialogBase;
import sybase.scf.bo.MessageBox;
import sybase.scf.bo.RegisteredProvider;
import sybase.scf.bo.ScjProfile;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.go.GOJPage;
import sybase.scf.resources.sc.SCResourceConstants;
import sybase.scf.util.JavaClassFileReader;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCPlugginClassLoader;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCToolkit;
import sybase.scf.util.SCZipReader;

public class RegisterPlugInBO extends BOTabDialogBase {

    /**
     * Viewer whose provider list receives the new plugin and whose viewer manager is passed to the
     * plugin's Initialize.
     */
    ScjViewer _regProviderHandler = null;
    /**
     * Directory the browse dialog last returned; being static, it is reused by every later
     * instance of this dialog.
     */
    static String _LastBrowsePath = null;
    /**
     * Plugin list page that is asked to rebuild its list after a successful registration.
     */
    PluginBO.PluginBOPage _plugInMultiListHandler = null;
    /**
     * Class path written by loadClassName and read by loadProvider, both when building the plugin
     * class loader and when saving the registration.
     */
    static String _classPath = null;

    /**
     * Dialog that lets the user register a new plugin.
     */
    public RegisterPlugInBO(Frame parentFrame, boolean modalFlag, ScjViewer regProviderHandler, PluginBO.PluginBOPage plugInMultiListHandler) {
        super(parentFrame, modalFlag, 2);
        setBOItem(null);
        setVSO(null);

        _regProviderHandler = regProviderHandler;
        _plugInMultiListHandler = plugInMultiListHandler;

        // The page is built before initialize because the dialog title is taken from the page's
        // title label.
        RegisterPlugInBOPage page = new RegisterPlugInBOPage(this);
        String dialogTitle = page.getTitle();
        initialize(dialogTitle);

        addBOItem(page);

        toggleDialogButtonState(268435456);
    }

    /**
     * Renders the dialog.
     */
    public void show() {
        render();
    }

    /**
     * Looks up a class by name, turning a missing class into an error.
     */
    static Class classForName(String className) {
        try {
            // A missing class becomes an unchecked NoClassDefFoundError with the same message, so
            // callers need no checked-exception handling.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            String message = e.getMessage();
            throw new NoClassDefFoundError(message);
        }
    }

    // Page that lets the user pick a plugin class or JAR file.
    class RegisterPlugInBOPage extends BOPageBase implements ActionListener, SCResourceConstants {

        JLabel _titleLabel;
        JTextField _textf_pluginFile;
        JButton _cb_fileBrowse;
        JCheckBox _saveCheckbox;
        Object _layout;


        public RegisterPlugInBOPage(BOTabDialogBase dialog) {
            super(dialog);


            try {


                // Load the layout class.
                SCBundleMgr bundleMgr = new SCBundleMgr("sybase.scf.jviewer", (String)null);
                
            	// The layout object is loaded by name through the bundle manager; each widget
            	// below is then read from it by the field name given here.
            	_layout = bundleMgr.loadClass("dlg.RegisterPlugInGO");
                _titleLabel = (JLabel) getField(_layout, "JLabel_title");
                _textf_pluginFile = (JTextField) getField(_layout, "JTextField_pluginFile");
                _cb_fileBrowse = (JButton) getField(_layout, "JButton_browse");
                // Clicks on the browse button come back to this page's actionPerformed.
                _cb_fileBrowse.addActionListener(this);
                _saveCheckbox = (JCheckBox) getField(_layout, "JCheckBox_loadOnStartup");

                // Tell my base about the page
                setGOJPage((GOJPage) _layout);

            } catch (Throwable t) {
                 // Failures are only logged, so any widget not yet read when the exception was
                 // thrown stays null.
                 LogFile.println("Exception creating RegisterPlugInBOPage:"+
                                 SCToolkit.getMessage(t));
            }
        }


        /**
         * Return the title of this tab.
         */
        public String getTitle() {
            // Used as the dialog title, so it is the layout's label text.
            return _titleLabel.getText();
        }


        /**
         * Empty input returns true with nothing registered; a failed class-name lookup returns
         * false; otherwise the result of loadProvider is returned.
         */
        public boolean onOk() {
            String pluginFileName = _textf_pluginFile.getText().trim();
            // The trimmed path is written back so the field shows exactly what is processed.
            _textf_pluginFile.setText(pluginFileName);

            if (pluginFileName == null || pluginFileName.equals(""))
                return true;

            String pluginClassName = loadClassName(pluginFileName);
            if (pluginClassName == null || pluginClassName.equals(""))
                return false;

            return loadProvider(pluginClassName);
        }

        /**
         * This is called when the browse is clicked.
         */
        public void actionPerformed(ActionEvent e) {

            handleBrowseButtonClick();

        }

        void handleBrowseButtonClick() {
            FileDialog dialog = new FileDialog(getParentDialog().getFrame(), SCSettings.bundleMgr.getString("PLUGIN_FILE_TITLE"), FileDialog.LOAD);

            if (_LastBrowsePath != null) {
                dialog.setDirectory(_LastBrowsePath);
            }

            dialog.setVisible(true);
            String pluginFile = dialog.getFile();
            String pluginDir = dialog.getDirectory();
            // The path is joined before the cancel check. On cancel, getFile is null, so the
            // joined path is unused, but the remembered directory is still overwritten.
            String fullPath = pluginDir + pluginFile;
            _LastBrowsePath = pluginDir;

            // If the user pressed cancel, exit.
            if (pluginFile == null)
                return;

            _textf_pluginFile.setText(fullPath);
        }
        /**
         * Splits the path at its last separator, fills _classPath as a side effect, and returns
         * the class name. It returns an empty string for an unsupported extension and null on
         * error. The busy cursor is reset on every return path.
         */
        private String loadClassName(String fullPath) {
            SCSettings.setCursorBusy(true, this.getParentDialog().getFrame());
            String pluginClassName = "";
            int lastSeparator = fullPath.lastIndexOf(File.separatorChar);
            String pluginDir = "", pluginFile = "";
            if (lastSeparator != -1) {
                pluginDir = fullPath.substring(0, lastSeparator + 1);
                pluginFile = fullPath.substring(lastSeparator + 1, fullPath.length());
            } else
                pluginFile = fullPath;

            try {
                if (fullPath.toLowerCase().endsWith(".class")) {
                    pluginClassName = JavaClassFileReader.retrieveClassNameFromFile(fullPath);
                    // Have to decide the class path
                    String searchString = pluginClassName;
                    // Starts from the directory without its trailing separator and drops one
                    // directory level per dot in the class name. For example, with
                    // /opt/p/com/acme/Foo.class and class com.acme.Foo, the two dots reduce
                    // /opt/p/com/acme to /opt/p.
                    StringBuffer newPath = new StringBuffer(pluginDir.substring(0, pluginDir.length() - 1));
                    int dotIndex = searchString.indexOf(".");
                    while (dotIndex != -1) {
                        searchString = searchString.substring(dotIndex + 1);
                        dotIndex = searchString.indexOf(".");
                        newPath.setLength(newPath.toString().lastIndexOf(File.separatorChar));
                    }
                    // The package root is stored with forward slashes.
                    _classPath = newPath.toString().replace(File.separatorChar, '/');
                } else if (fullPath.toLowerCase().endsWith(".jar")) {
                    // use forward slashes in the plugin path
                    String thePath = fullPath.replace(File.separatorChar, '/');
                    // The class path is the jar itself plus its directory, joined by the platform
                    // path separator. For example, /opt/p/x.jar gives /opt/p/x.jar:/opt/p on Unix.
                    _classPath = thePath + java.io.File.pathSeparator + thePath.substring(0, thePath.lastIndexOf('/'));

                    String plugInClassFileName = null;
                    try {
                        // The plugin class comes from the jar manifest; an IOException here logs
                        // the problem and returns null.
                        plugInClassFileName = SCZipReader.getPlugInClassFileNameFromManifestInJarFile(fullPath);
                    } catch (IOException iox) {
                        LogFile.println("ERROR: Unable to Load or Find PlugIn Class in JAR File : " + fullPath,
                                1, "JVIEWER.PLUGIN");
                        SCSettings.setCursorBusy(false, this.getParentDialog().getFrame());
                        return null;
                    }
                    if (plugInClassFileName == null)
                        throw new Exception("Unable to Load or Find PlugIn Entry in JAR File : " + fullPath);
                    // An entry such as com/acme/Foo.class becomes com.acme.Foo; an entry without
                    // .class only has its slashes turned into dots.
                    int endOfClassName = plugInClassFileName.lastIndexOf(".class");
                    if (endOfClassName != -1)
                        pluginClassName = plugInClassFileName.replace('/', '.').substring(0, endOfClassName);
                    else pluginClassName = plugInClassFileName.replace('/', '.');
                } else {
                    // Neither extension matched: the error is shown and the empty class name makes
                    // onOk return false.
                    String errorMessage = SCSettings.bundleMgr.getString("PLUGIN_NOT_JAR_OR_CLASS_ERR");
                    Object[] args = {pluginFile};
                    MessageBox.showError(getParentDialog().getFrame(), MessageFormat.format(errorMessage, args));
                }

                SCSettings.setCursorBusy(false, this.getParentDialog().getFrame());
                return pluginClassName;
            } catch (Throwable t) {
                 LogFile.println("Exception Loading PlugINClass: "+SCToolkit.getMessage(t));
                String errorMessage = SCSettings.bundleMgr.getString("PLUGIN_GENERAL_LOAD_ERR");
                Object[] args = {SCToolkit.getMessage(t)};
                MessageBox.showError(getParentDialog().getFrame(), MessageFormat.format(errorMessage, args));
                SCSettings.setCursorBusy(false, this.getParentDialog().getFrame());
                return null;
            }
        }
        /**
         * Loads, starts and records the plugin. It returns true for a blank name, and false when
         * the class is already registered, is not an sctBaseProvider, or anything throws.
         */
        boolean loadProvider(String pluginClassName) {
            if (pluginClassName == null || pluginClassName.trim() == null || pluginClassName.trim().equals(""))
                return true;
            RegisteredProvider prvdr = RegisteredProvider.getRegisteredProvider(pluginClassName);
            // A class that is already registered is refused, and the error names the existing
            // provider.
            if (prvdr != null) {
                Object[] args = {prvdr.getName()};
                String errorMessage = SCSettings.bundleMgr.getString("PLUGIN_ALREADY_REGISTERED_ERR");
                MessageBox.showError(getParentDialog().getFrame(), MessageFormat.format(errorMessage, args));
                return false;
            }
            // A missing debug property counts as n. When it is n in any case, the class is loaded
            // through an SCPlugginClassLoader over _classPath; any other value uses Class.forName,
            // so the class must already be on the application's class path.
            String debugMode = SCToolkit.getProperty("debug");
            if (debugMode == null)
                debugMode = new String("n");
            try {
                Class classObject = null;
                SCPlugginClassLoader scpl = null;
                if (debugMode.toLowerCase().equals("n")) {
                    scpl = new SCPlugginClassLoader(_classPath);
                    classObject = scpl.loadClass(pluginClassName);


                }
                else
                    classObject = Class.forName(pluginClassName);
                // Looks up the sctBaseProvider class on first use and caches it in the static
                // field.
                Class c = sctBaseProviderClass;
                if (c == null) {
                    c = classForName("sybase.scf.bo.sctBaseProvider");
                    sctBaseProviderClass = c;
                }
                if (c.isAssignableFrom(classObject)) {
                    // newInstance needs an accessible no-argument constructor; its failures fall
                    // into the catch below.
                    Object pluginObject = classObject.newInstance();
                    sctBaseProvider sp = (sctBaseProvider) pluginObject;
                    // The plugin is given the class loader only when one was created.
                    if (debugMode.toLowerCase().equals("n"))
                        sp.setPlugginClassLoader(scpl);
                    // The plugin goes through onLoad, is added to the viewer's provider list, gets
                    // a profile, and is then initialized with the viewer manager and started.
                    sp.onLoad();
                    sctBaseProvider.extendProviders();
                    _regProviderHandler.getProviderList().insertElement(sp);
                    ScjProfile prof = new ScjProfile(sp);
                    sp.setProfile(prof);
                    sp.Initialize(_regProviderHandler.getViewerManager());
                    sp.Startup();
                    String spname = SCToolkit.makeEntryName(sp.getName());
                    // The record holds the entry name, display name, class name, version, the
                    // load-on-startup checkbox state and the class path used to load it.
                    RegisteredProvider regProvider = new RegisteredProvider(spname, sp.getName(),pluginClassName, sp.getProviderVersion(), _saveCheckbox.isSelected(), _classPath);
                    regProvider.save();

                    // Refresh the plugin list.
                    setupProviderMultiList();


                    return true;
                } else {
                    String errorMessage = SCSettings.bundleMgr.getString("PLUGIN_NOT_PLUGIN_ERR");
                    MessageBox.showError(getParentDialog().getFrame(), errorMessage);

                    return false;
                }
            } catch (Throwable t) {
                // Any failure while loading, creating or starting the plugin is logged at level 2
                // and shown to the user.
                LogFile.println("ERROR : Exception while registering plugin : " + pluginClassName
                                        + "\nMESSAGE : " + SCToolkit.getMessage(t),
                                        2, "JVIEWER.PLUGIN");
                String errorMessage = SCSettings.bundleMgr.getString("PLUGIN_GENERAL_LOAD_ERR");
                Object[] args = {SCToolkit.getMessage(t)};
                MessageBox.showError(getParentDialog().getFrame(), MessageFormat.format(errorMessage, args));
                return false;
            }
        }

        /**
         * Setup list with registered providers..
         */
        void setupProviderMultiList() {

            // Delegates to the plugin list page given to the dialog's constructor.
            _plugInMultiListHandler.setupProviderMultiList();
        }
    }

    // Cached on first use by loadProvider.
    static Class sctBaseProviderClass;

}
