package sybase.scf.jviewer;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import sybase.scf.bo.BOBoundPopupMenu;
import sybase.scf.bo.BODirectory;
import sybase.scf.bo.BOProviderList;
import sybase.scf.bo.GOClipboard;
import sybase.scf.bo.MessageBox;
import sybase.scf.bo.ScjConfiguration;
import sybase.scf.bo.ScjProfile;
import sybase.scf.bo.SybCentralRep;
import sybase.scf.bo.sctBaseItem;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCToolkit;
import sybase.scf.util.WindowScaler;

/**
	  The ScjViewer class is the main user interface for Sybase Central. The
  ScjConfiguration configuration platform and the SybCentralRep (a.k.a ScjRep) repository 
  that maintains the user preferences are passed in by the caller. 
	
	The constructor does the following:

	1. retrieves the base resource manager for accessing language-specific strings and images

	2. adds image and tooltip strings to the internal storage arrays for use in the toolBar

	3. initializes the viewer's panels using current configuration settings

	4. initializes the current L&F from the value stored in repository

	5. sets up the current size and location of the viewer as maintained in the repository
	
	6. loads SC providers in order to set up the toolbars and populate the containment tree panel

  ScjViewer also maintains properties and methods related to the viewer state as well as a centralized 
  drag and drop manager. 
	
*/
public class ScjViewer extends JFrame implements Cloneable {
	public static SCBundleMgr bundleMgr = null;
	private ScjViewerManager viewerManager;
	private ScjMainPanel _mainPanel;          
	private ScjMenuManager _menuManager;       
	/**
	 * The applet for this viewer, or null if the viewer is running as an
	 * application.
	 */
	private JApplet viewerApplet;
	/**
	 * The applet's code base, or null if the viewer is running as an
	 * application.
	 */
	private URL codeBase;
	
	/**
	 * The applet's toolkit, if the viewer is running as an applet.
	 */
	private Toolkit toolkit;
	/**
	 * The list  of providers currently loaded into the viewer
	 */
	private BOProviderList providerList;
	/**
	 * The viewer's configuration platform
	 */
	protected ScjConfiguration _configuration;
	/**
	 * The viewer's repository
	 */
	protected SybCentralRep _repository;
	protected BOBoundPopupMenu _viewerPopupMenu = null;

	final static int BASE_SCREEN_WIDTH  = 1024;
	final static int BASE_SCREEN_HEIGHT = 768;
	final static int BASE_VIEWER_WIDTH  = 650;
	final static int BASE_VIEWER_HEIGHT = 500;
	final static int BASE_X_OFFSET      = 200;
	final static int BASE_Y_OFFSET      = 100;
	final static int BASE_X_DELTA       = 30;
	final static int BASE_Y_DELTA       = 30;
	static WindowScaler _windowDims = null;

	static String[] imgNames;
	static String[] tips;

	/**
	 * Maintains a static count of the number of currently active instances of
	 * ScJviewer.
	 */
	private static int instances = 0;
	
	/**
	 * Directory prefix for viewer images.
	 */
	final static String SC_PICS_DIR = "";

/**
 * Manager for global drag-and-drop operations. All drag-and-drop containers
 * should register with this manager.
 */
	public static DragDropManager dragDropManager = new DragDropManager();
	/**
 * Main constructor. Used when the viewer is running either as an application or an applet 
 * @param applet the applet for this viewer, or null if running as an application.
 * @param rep the viewer's repository, a  ScjRep instance
 * @param config the viewer's configuration platform
 */

	public ScjViewer(JApplet applet,SybCentralRep rep, ScjConfiguration config){
		_configuration = config;
		_repository = rep;

		//Register the window listener to handle window events.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// The frame ignores the close button by itself (DO_NOTHING_ON_CLOSE), so handleExit
		// decides whether the window closes. Each activation re-points the shared providers at
		// this viewer's manager.
		addWindowListener (new WindowAdapter()
	    {
	      public final void windowClosing(WindowEvent e) 
	      {
	        handleExit();
	      }
	      public final void windowActivated(WindowEvent e) 
	      {
		    handleFocusGained();
	      }
	    });
		    
		//Initialize the resource bundle manager.
		Object bmgr = BODirectory.Root.getEntry("/Resources/sc/");
		// Only an SCBundleMgr registered under this path is accepted. Anything else stops
		// construction, so main() or the host must register it before any viewer is built.
		if (bmgr == null || ! (bmgr instanceof SCBundleMgr))
		  throw new MissingResourceException("Resource not found", "SC ResourceBundle", "");
		bundleMgr = (SCBundleMgr)bmgr;
		
		setTitle(_configuration.getApplicationTitle());

		getContentPane().setBackground(SystemColor.control);

		initImageNamesAndTipsArrays();

		// Initialize viewer appearance, etc.
		// (Styles and locations are initilized later.)
		
		if (applet != null) {
		  // The viewer is running as an applet.
		  this.viewerApplet = applet;
		  this.codeBase     = applet.getCodeBase();
		  this.toolkit      = applet.getToolkit();
		  // The applet is placed in the Center slot, and the main panel added to Center below
		  // takes that slot in the layout.
		  getContentPane().add("Center", applet);
		}
		else {
		  // The viewer is running flatout.
		  this.viewerApplet = null;
		  this.codeBase     = null;
		  this.toolkit      = null;
		}
        
		// The scaler is static and shared by all viewers. The first instance creates it, and each
		// later one uses the same object.
		if (_windowDims == null) {
			// First (or only) instance of the viewer
			_windowDims = new WindowScaler(this,
					BASE_SCREEN_WIDTH, BASE_SCREEN_HEIGHT,
					BASE_VIEWER_WIDTH, BASE_VIEWER_HEIGHT,
					BASE_X_OFFSET, BASE_Y_OFFSET,
					BASE_X_DELTA, BASE_Y_DELTA);
		}
		reshape(_windowDims.getStartX(), _windowDims.getStartY(),
				_windowDims.getWidth(), _windowDims.getHeight());
		// Each new viewer starts offset from the previous one (BASE_X_DELTA and BASE_Y_DELTA are
		// 30 each), so windows cascade instead of stacking exactly.
		_windowDims.addDeltas();
		
        // The viewer manager must exist before initProviders, because every provider's Initialize
        // receives it.
        this.viewerManager = new ScjViewerManager(this);

		_mainPanel = new ScjMainPanel(this);
		getContentPane().add("Center", _mainPanel);
		_mainPanel.initialize();

		// Initialize toolbar, set stored style in the panel.

		viewerManager.initialize();

		// Initialize providers
		initProviders();

		// Initialize LAF
		setLookAndFeel(_repository.getLookAndFeel());

		// Toolbar and status bar visibility come from the repository. handleExit writes the same
		// two flags back.
		_mainPanel.getToolPanel().setVisible(_repository.getToolbarVisible());
		_mainPanel.getMessageLabel().setVisible(_repository.getStatusbarVisible());
		
		// Initialize menu bar
		initMenus();

		// Set frame icon
		Image img = loadImageByKey("GIF_SYBASE_LOGO");
		getIconImage();
		setIconImage(img);

		// Initialize size and location
		Rectangle rc = new Rectangle();
		// Bounds saved in the repository override the scaled default set by reshape above, but
		// only when getViewerBounds reports that a value is stored.
		if (_repository.getViewerBounds(rc))
		  setBounds(rc);
		_mainPanel.setSplitterLocation(_repository.getSplitterLocation());

	    // Waits up to 100 ms on this frame's monitor before the providers start. The wait must
	    // hold the lock, which is why it sits in synchronized(this).
	    synchronized(this) {
	      try {wait(100); } catch(Exception e) { }
	    }		
	    
		// Start providers
		startupProviders();

		// Init drag-and-drop manager
		Image dndImages[] = new Image[3];
		dndImages[0] = loadImageByKey("GIF_DNDCOPY");
		dndImages[1] = loadImageByKey("GIF_DNDLINK");
		dndImages[2] = loadImageByKey("GIF_DNDREJECT");
		dragDropManager.setCursorImages(dndImages);
		
		// Initialization complete
		addInstance();
	   
	}
	
	
/**
  * Auxiliary constructor used to create clones of the viewer instance
  * @param srcViewer the viewerinstance that clones
 */
	public ScjViewer(ScjViewer srcViewer){

		// Register the window listener to handle window events.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener (new WindowAdapter()
		    {
		      public final void windowClosing(WindowEvent e) 
		      {
		        handleExit();
		      }
		      public final void windowActivated(WindowEvent e) 
		      {
			    handleFocusGained();
		      }
		    });
		// Initialize the resource bundle manager.
		Object bmgr = BODirectory.Root.getEntry("/Resources/sc/");
		if(bmgr == null || !(bmgr instanceof SCBundleMgr))
		{
		    throw new MissingResourceException("Resource not found", "SC ResourceBundle", "");
		} else
		{
		    bundleMgr = (SCBundleMgr)bmgr;
		}
		
		this._configuration = srcViewer.getConfiguration();
		this._repository = srcViewer.getRepository();
	
		setTitle(_configuration.getApplicationTitle());
	
		setBackground(SystemColor.control);

		initImageNamesAndTipsArrays();

		// Initialize viewer appearance, etc.
		// (Styles and locations are initilized later.)
		JApplet applet = srcViewer.getApplet();;
		if (applet != null) {
		  // The viewer is running as an applet.
		  this.viewerApplet = applet;
		  this.codeBase     = applet.getCodeBase();
		  this.toolkit      = applet.getToolkit();
		  getContentPane().add("Center", applet);
		}
		else {
		  // The viewer is running flatout.
		  this.viewerApplet = null;
		  this.codeBase     = null;
		  this.toolkit      = null;
		}
	
		// The clone opens at the source's size, shifted by BASE_X_OFFSET and BASE_Y_OFFSET. For
		// example, a source at (100, 50) gives a clone at (300, 150).
		setBounds(srcViewer.getBounds().x + BASE_X_OFFSET,
				  srcViewer.getBounds().y + BASE_Y_OFFSET,
				  srcViewer.getSize().width,
				  srcViewer.getSize().height);

		this.viewerManager = new ScjViewerManager(this);

		this._mainPanel = new ScjMainPanel(this);
		getContentPane().add("Center", _mainPanel);
		_mainPanel.initialize();

		// Initialize toolbar, set stored style in the panel.

		viewerManager.initialize();		
		// Initialize providers
		providerList = srcViewer.getProviderList();
		initProviders(this);

		// Initialize menu bar
		initMenus();
		
        // Set frame icon
        Image img = loadImageByKey("GIF_SYBASE_LOGO");
		getIconImage();
        setIconImage(img);

		setVisible(true);
		// This wait is not inside a synchronized block, so it throws IllegalMonitorStateException,
		// and the empty catch swallows it. No pause takes place.
		try	{
			wait(100);
		} catch(Exception e) { }

		addInstance();
	
		// Initialize tree
		viewerManager.initializeClone(srcViewer);
	}

	public int getInstanceCount() {
	  return instances;
	}
	
	private void addInstance() {
	  instances++;
	}
	private void removeInstance() { 
	  instances--;
	}
	
	public ScjConfiguration getConfiguration(){ 
	  return _configuration; 
	}
	
	public SybCentralRep getRepository(){ 
	  return _repository; 
	}

	/**
	 * Returns null when cloning fails, so callers must check the result.
	 */
	public ScjViewer cloneMe() {
	  ScjViewer me = null;
	  try {
		me = (ScjViewer)clone();
	  } catch (CloneNotSupportedException e) {
		me = null;
	  }
	  return me;
	}

	/**
	 * Looks for an installed look and feel by display name. If none matches, nothing changes, and
	 * any failure while switching is ignored.
	 */
	public void setLookAndFeel(String laf) {
      UIManager.LookAndFeelInfo[] looks =
         UIManager.getInstalledLookAndFeels();
      try
      {
        for (int i = 0; i < looks.length; i++)
        {
          if (looks[i].getName().equals(laf))
          {
            UIManager.setLookAndFeel(looks[i].getClassName());
            // Components created under the old look and feel are refreshed so the whole frame
            // repaints in the new one.
            SwingUtilities.updateComponentTreeUI(this);
            invalidate();
            validate();
            repaint();
            break;
          }
        }
      }
      catch (Exception e)
      {
      }
	}

	/**
	 * Returns a new, fully built viewer that shares the source's configuration, repository and
	 * providers, not a field-by-field copy.
	 */
	protected Object clone() throws CloneNotSupportedException {
	  ScjViewer me = null;
	  try
	  {
	    me = new ScjViewer(this);
	  }
	  catch(Exception ex)
	  {
	    System.out.println(ex.toString());
	    throw new CloneNotSupportedException();
	  }
	  return me;
	}

	public void initMenus()
	{
		_menuManager = new ScjMenuManager(this);

		// The help menu comes from the first provider only. With no providers, no help menu is
		// set.
		if(providerList.size() > 0)
		{
			sctBaseProvider prvdr = providerList.getElement(0);
			setHelpMenu(prvdr);
		}
	}
	
/**
 * Starts the providers 
 */
	public void startupProviders(){
		// A provider that fails to start is logged and skipped, so the others still start.
		for(int i = 0; i < providerList.size(); i++){
            sctBaseProvider prv = providerList.getElement(i);
            try {
              prv.Startup();
            }
            catch (Exception ex) {
              LogFile.println("Unable to start provider - prv.getName()\n"
                         + ex.toString());
            }
		}
	}
	/**
	 * Initializes the viewers's provider list
	 */
	public void initProviders(){
		providerList = new BOProviderList();

		// Try getting providers from the repository.
		BODirectory providers = (BODirectory)BODirectory.Root.getEntry(
                                                 "/Main/Providers");
		// Providers found under /Main/Providers are used as they are. Only when that node is
		// missing are the default class names loaded.
		if(providers != null)
        {
			Enumeration providerEnum = providers.getAllEntries();
			while(providerEnum.hasMoreElements())
            {
				Object provider = providerEnum.nextElement();
				// Entries that are not sctBaseProvider are skipped without notice.
				if ((provider instanceof sctBaseProvider)){
                    sctBaseProvider sp = (sctBaseProvider)provider;
					providerList.insertElement(sp);
					ScjProfile prof = new ScjProfile(sp);   // Set provider profile.
					sp.setProfile(prof);
                    sp.Initialize(viewerManager);
				}
			}
		} else {
		  // The repository does not contain a providers node,
		  // so load the default providers and add them to our list.
          String[] regProviders =this.findProviders();

		  for (int i = 0; i < regProviders.length; i++) {
		    // The list from findProviders ends at the first null. Slots after it are never read.
		    if (regProviders[i] == null)
		      break;
			try {
			  // Load the Java class.  This will invoke the static initializer of the
			  // provider, but not the constructor.
			  Class classObject = Class.forName(regProviders[i]);
			  // Create an instance of the provider class; invoke its no-arg constructor.
			  sctBaseProvider sp = (sctBaseProvider)classObject.newInstance();
			  // Add the provider to the provider list.
			  providerList.insertElement(sp);
	
			  // trigger the initialize.
			  sp.Initialize(viewerManager);
			}
			catch (java.lang.Exception e) {
			  // Falls back to the console when no log file instance exists yet.
			  if (LogFile.getInstance() != null)
			    LogFile.println( "ERROR : Exception while loading provider : " + regProviders[i] + "\n"
			                   + "MESSAGE : " + e.toString(), 2, "INITIALIZATION");
			  else {
			      System.out.println("ERROR : Exception while loading provider : " + regProviders[i] + "\n"
		                   + "MESSAGE : " + e.toString());
			    }
			  e.printStackTrace();
			}
		  } // loop for each provider class name returned.
		} // provider list was not present in repository
	}

	/**
	 * Points the providers of the given viewer at that viewer's manager
	 * @param srcViewer the viewer whose providers are updated
	 */
	public void initProviders(ScjViewer srcViewer){
		BOProviderList pl = srcViewer.getProviderList();
		
		// Despite the parameter name, this re-points each provider at the given viewer's manager.
		// Because the list is shared, the active viewer's manager wins.
		for(int i = 0; i < pl.size(); i++){
			sctBaseProvider prv = pl.getElement(i);
			prv.setViewerSupport(srcViewer.getViewerManager());
		}
	}
	
	/**
	 * Returns the default providers
	 * @return a null-terminated list of fully qualified Java class names
	 */
	public String[] findProviders(){
        // Fixed array of 10 with unused slots left null, matching the null terminator expected by
        // initProviders.
        String[] pl = new String[10];
        pl[0] = "sybase.scp.filesysprovider.SampleProvider";
        return pl;
	}	
	
	/**
	 * Shows message in the viewer's status bar
	 * @param msg the message
	 */
	public void showMessage(String msg){
		_mainPanel.updateStatusBar(msg);
	}
	
	// Methods that users can use to manipulate the viewer.
	/**
	 * Handles viewer exits. On the last viewer exit, either shuts down the applet or quits the application.
	 */
	
	public void handleExit(){

		boolean okToExit = true;
		// The count drops first, so only the closing of the last counted viewer runs the provider
		// checks and the shutdown.
		removeInstance();

		// Are all the viewers closing?
		if (instances == 0) {
		  for(int i = 0; i < providerList.size(); i++){
			  sctBaseProvider scp = providerList.getElement(i);
			  // A single provider refusing is enough to cancel the exit.
			  if (!scp.isOkToExit())
			  {
			    okToExit = false;
			    break;
			  } else
			    okToExit = true;
		  }

		  // Exit confirmed by all providers?
		  if (okToExit) {
		    Rectangle rc = getBounds();
		    _repository.setViewerBounds(rc);
		    _repository.setSplitterLocation(_mainPanel.getSplitterLocation());
		    // The look and feel is saved by display name, which is what setLookAndFeel matches on
		    // at startup.
		    _repository.setLookAndFeel(UIManager.getLookAndFeel().getName());
		    _repository.setToolbarVisible(_mainPanel.getToolPanel().isVisible());
		    _repository.setStatusbarVisible(_mainPanel.getMessageLabel().isVisible());
		    for(int i = 0; i < providerList.size(); i++){
		        sctBaseProvider scp = providerList.getElement(i);
				  // Providers are asked isOkToExit again, and only those that agree are
				  // disconnected and shut down.
				  if (scp.isOkToExit()) {
		          scp.Disconnect(null, 0);
		          scp.Shutdown();
				  }
		    }
		  	if (!isRunAsApplet()) {
		  	  // Shut down flat-out
			  try {
			    _repository.save();
			  }
			  catch (Exception e) {
			    MessageBox.showError(this, SCSettings.bundleMgr.getString("MSG_REPOSITORY_SAVE_ERROR"));
			  }
		      // As an application, the repository is saved and then the JVM exits, even if the
		      // save failed.
		      System.exit(0);
		    }
		    else LogFile.kill(); // Clean up if running as an applet
		  }
	    }

		// A non-last viewer always reaches this branch with okToExit true. Only that window is
		// removed, and the others keep running.
		if (okToExit) {
		  // Remove the viewer, but don't exit until all viewers removed.
		  dragDropManager.removeDragDropContainer(this);
		  setVisible(false);
		  dispose();
		}
		else {
	      // Exiting was cancelled.
		  // Increment viewer instances to only logical value.
		  instances ++;
		}
  }
	
	/**
	 * The actual management of the menus resides in the menu manager;
	 * this method delegates to it.
	 */
	public void setHelpMenu(sctBaseProvider prvdr)
    {
      _menuManager.setHelpMenu(prvdr);
    }
    
	public void setFileMenu(sctBaseItem item)
    {
        Vector items = new Vector();
        items.addElement(item);
        _menuManager.setFileMenu(items);
    }
    
	/**
	 * The actual management of the menus resides in the menu manager;
	 * this method delegates to it.
	 */
    public void setFileMenu(Vector sctBaseItems)
    {
      _menuManager.setFileMenu(sctBaseItems);
    }

    public void handleFocusGained() {
      // Re-attach the providers to this viewer's manager.
	  this.initProviders(this);
    }

	public URL getCodeBase() {
		return codeBase;
	}
	
	/**
	 * Loads the named image from the viewer's picture code base.
	 * @return The image, or null if there is an error
	 */
	public Image getImage(String s) 
	{
	  URL url = null;
	  try {
		    url = SCToolkit.getResourceURL(SCResourceBase.SC_PICS_CODEBASE, s);
	  } catch (MalformedURLException e) {
	      LogFile.println (e.toString(), 2, "IMAGES");
	      return null;
	  }
	  return SCToolkit.getImage(url);
	}
  
	/**
	 * Loads the named image resource relative to the given class.
	 * @return The image, or null if there is an error
	 */
	public Image getImage(Class cl, String rsrcName) 
	{
	  URL url = null;
	  try {
	    url = SCToolkit.getResourceURL(cl, rsrcName);
	  } catch (MalformedURLException e) {
	      LogFile.println (e.getLocalizedMessage(), 2, "IMAGES");
	      return null;
	  }
	  return SCToolkit.getImage (url);
	}
	
	/**
	 * Builds a Java Image instance from an entry in the viewer's SCBundleManager resources
	 * @param key the String used as a key to access the resource manager 
	 * @return found image as a java Image instance
	 */
	Image loadImageByKey(String key)
	{
		if(bundleMgr != null )
		{
			// The "" prefix turns a null lookup result into the text "null" rather than passing
			// null on.
			String imgName = "" + bundleMgr.getString(key);
			Image img = SCToolkit.loadImage (this, SCResourceBase.SC_PICS_CODEBASE, imgName);
		    return img;
		}
		else
		{
			return null;
		}
	}
	
	private void initImageNamesAndTipsArrays()
	{
		String []imgIDs = new String [] {
			"GIF_CUT", 
			"GIF_COPY",
			"GIF_PASTE",
			"GIF_DELETE",
			"GIF_PROPERTIES",
		};
		
		String  []tipIDs = new String [] {
			"TIP_CUT",
			"TIP_COPY",
			"TIP_PASTE",
			"TIP_DELETE",
			"TIP_PROPERTIES",
		};

		imgNames = new String [imgIDs.length];
		tips = new String [tipIDs.length];
		
		for(int i = 0; i < imgIDs.length; i++){
			// The two key arrays are read by the same index, so they must stay the same length and
			// in matching order.
			imgNames[i] = ("" + bundleMgr.getString(imgIDs[i]));
			tips[i] = bundleMgr.getString(tipIDs[i]);
		}
	}
	
	public JApplet getApplet() {
		return viewerApplet;
	}
	
	/**
	 * Determines whether the viewer is running as an application or applet.
	 * @see getApplet()
	 */
	public boolean isRunAsApplet() {
	  // An applet is present only when the constructor received a non-null one.
	  return (viewerApplet == null) ? false : true;
	}
	
	protected BOProviderList getProviderList(){
		return providerList;
	}
	
	public ScjViewerManager getViewerManager()
    {
        return viewerManager;
    }
	
	public ScjMenuManager getMenuManager()
    {
        return this._menuManager;
    }
	/**
	 * Returns a reference to _mainPanel at viewer startup
	 * @return _mainPanel
	 */
    public ScjMainPanel getMainPanel()
    {
        return this._mainPanel;
    }
	/**
	 * Application entry point
	 */
	public static void main(String[] args)
	{
	  bundleMgr = new SCBundleMgr();
	  SCSettings.setBundleMgr(bundleMgr);
	  LogFile.startDebugViewer();
	  
	  // Registers the bundle manager at the path the constructors look up. Without this,
	  // constructing a viewer throws MissingResourceException.
	  BODirectory.Root.addEntry("/Resources/sc/", bundleMgr);
	  // The clipboard of cut, copy and paste, which the viewer manager takes when its class loads.
	  BODirectory.Root.addEntry("/Share/Clipboard", new GOClipboard("Clipboard"));
	  
	  SybCentralRep rep = SybCentralRep.getSybCentralRep();
	  rep.load();
	  new ScjViewer(null, rep, new ScjConfiguration(rep)).setVisible(true);
	}
}
