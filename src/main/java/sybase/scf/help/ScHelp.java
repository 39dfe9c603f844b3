/*
 * Opens and manages a single help window: a Frame showing HTML pages in an htmlHelpPanel,
 * optionally beside a left pane of contents, index and word lists built on a separate thread. The
 * static showHelp overloads are the entry points. Each one either reuses the open window when the
 * same jar is asked for again, or disposes the old window, constructs a new one and calls the
 * matching showFrameUI to lay out the panels and load the first page. Static fields hold the live
 * window, its jar, the shared right-pane panel hp, the help base path and the window placement, so
 * only one window exists at a time. Closing by window close, the Exit menu item or Esc goes
 * through handleExit, and dispose clears the static state so the next call builds a fresh window.
 */
package sybase.scf.help;

import jHelp.htmlHelpPanel;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Vector;

import javax.swing.JApplet;

import sybase.scf.jviewer.ScjSplitterPanel;
import sybase.scf.util.CCLoader;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;
import sybase.scf.util.WindowScaler;

import symantec.itools.awt.BorderPanel;

public class ScHelp extends Frame 
{

	FileDialog openFileDialog1;
	ScjSplitterPanel splitterPanel1;
	BorderPanel borderPanel1;

	/**
	 * The one live help window; set by the constructor and cleared by dispose and handleExit.
	 */
	private static ScHelp instanceofhelp = null;
	ScHelpExtendedPanel contentsPanel=null;
	ScHelpExtendedPanel indexPanel = null;
	SCBundleMgr bundleMgr;
	ScHelpLeftPanelThread leftpanelthread1;
	Panel testpanel;
	/**
	 * Prefix for help paths; starts as "help/" and in applet mode is replaced by the directory
	 * part of the jar path, so "docs/help.jar" gives "docs/". ScHelpExtendedPanel cuts links that
	 * start with it down to a bare file name.
	 */
	static String _helpBase = "help/";
	/**
	 * Static, so the reuse path in showHelp drives whichever panel the latest showFrameUI built.
	 */
	static htmlHelpPanel hp;
	Button nextDummyButton = new Button();
	Button backDummyButton = new Button();
	static final int BASE_SCREEN_WIDTH = 1024;
	static final int BASE_SCREEN_HEIGHT = 768;
	static final int BASE_VIEWER_WIDTH = 700;
	static final int BASE_VIEWER_HEIGHT = 500;
  	static final int BASE_X_OFFSET = 200; 
	static final int BASE_Y_OFFSET = 100;
 	static final int BASE_X_DELTA = 30; 
	static final int BASE_Y_DELTA = 30;
	/**
	 * Built by the first showFrameUI and kept for later windows, so the state addDeltas leaves
	 * behind feeds the next window's placement.
	 */
	static WindowScaler _windowDims = null;
	/**
	 * Jar of the open window; a later showHelp with an equal jar reuses the window instead of
	 * rebuilding it. Cleared by dispose.
	 */
	static String _jarFile=null;

	// Keys pressed in the pages and lists do not come up to keyDown, so Esc is taken here for the
	// whole window.
	private final KeyEventDispatcher escapeKey = new KeyEventDispatcher()
	{
		public boolean dispatchKeyEvent(KeyEvent e)
		{
			// Only an Esc press while this frame holds focus is acted on; returning false passes
			// every other key on, and returning true consumes the Esc.
			if (e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_ESCAPE
				|| KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow() != ScHelp.this)
				return false;
			handleExit();
			return true;
		}
	};

//Construct the frame

	private ScHelp() 
	{
		// Disposing any previous window keeps a single help frame; the dispatcher registered below
		// is removed again in dispose.
		if (instanceofhelp != null) {
			instanceofhelp.setVisible(false);
			instanceofhelp.dispose();
		}
		this.bundleMgr = new SCBundleMgr("sybase.scf.help.resources.SCHResourceBundle");
		this.setTitle(this.bundleMgr.getString("SCHELP_TITLE"));
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(escapeKey);
		instanceofhelp = this;
	}

  public static ScHelp getInstance() {
    return instanceofhelp;
  }

	// called when an app tries to call us, 
	// Applets can directly call this version passing thier jars file

	public static ScHelp showHelp(Class theClass, 
					  String jarFile, // applet jar file(s) 
					  String contentsFile,
					  String htmlFile,
					  String indexFile,
					  String wordFile) {

	        // Java 
		if(theClass.getClassLoader() instanceof CCLoader){		
			String javaPath = "";
			Vector classpaths = ( (CCLoader) theClass.getClassLoader() ).getClasspaths();
					
			// Walks the class loader's classpath entries looking for a folder that holds jarFile:
			// a jar entry contributes its folder, and any other entry is taken as a folder. For
			// "C:\app\lib\x.jar" on Windows the folder is "C:\app\lib", giving "C:/app/lib/" plus
			// jarFile. The loop stops at the first existing file; if none exists the last entry's
			// folder is used, and with no entries javaPath stays empty.
			for ( int t = 0; t < classpaths.size(); t++ )
			{
				String classpath = (String)classpaths.elementAt(t);
				String path = "";
				if (classpath.endsWith("jar")) 
				{
					int sep = classpath.lastIndexOf(File.separator);
					// A jar entry with no separator leaves path empty, so jarFile is resolved
					// relative to the working directory.
					if (sep != -1)
					{
						String dropJar = new String(classpath.substring(0,sep));
						path = new StringBuffer().append(dropJar).append("/").toString();
					}
				}
				else
				{
					path = new StringBuffer().append(classpath).append("/").toString();
				}
				javaPath = path.replace(File.separatorChar,'/');
				File helpJarFile = new File(new StringBuffer().append(javaPath).append(jarFile).toString());
				// Any exception from the existence check is ignored and the search moves to the
				// next entry.
				try 
				{
					if (helpJarFile.exists()) 
					{
						break;
					}
				} 
				catch(Exception ex) {}
			} 
			return showHelp( new StringBuffer().append(javaPath).append(jarFile).toString(), 
				contentsFile, htmlFile, indexFile, wordFile );
		} else if (SCSettings.isApplet()) {
			// In applet mode _helpBase becomes the jar's folder with its trailing slash, or empty
			// when jarFile has no slash.
			int index = jarFile.lastIndexOf("/");
			if (index != -1)
				_helpBase = new StringBuffer().append(jarFile.substring(0,index)).append("/").toString();
			else
				_helpBase = "";
			return showHelp( jarFile, contentsFile, htmlFile, indexFile, wordFile );
		} else {
			return showHelp( jarFile, contentsFile, htmlFile, indexFile, wordFile );
		}

	}

  public static ScHelp showHelp(String jarFile, // applet jar file(s) 
				String contentsFile,
				String htmlFile,
				String indexFile,
				String wordFile) 
	{				
		// jarFile must not be null. An equal jar reuses the open window: it comes to the front,
		// the contents pane shows contentsFile once the left-panel thread has built it, and the
		// right pane moves to htmlFile.
		if (jarFile.equals(_jarFile)) {
			instanceofhelp.toFront();
			if (instanceofhelp.leftpanelthread1 != null && instanceofhelp.leftpanelthread1.contentsPanel != null)
				instanceofhelp.leftpanelthread1.contentsPanel.show(contentsFile);
			hp.goTo(htmlFile);
			return instanceofhelp;
		}
		// Otherwise the old window is disposed, which also clears _jarFile, before the new jar is
		// recorded.
		if (instanceofhelp != null) {
			instanceofhelp.setVisible(false);
			instanceofhelp.dispose();
		}
		_jarFile = jarFile;
		instanceofhelp = new ScHelp();
		// In an applet only the index and word paths get the _helpBase prefix, while contents and
		// page names pass unchanged; outside an applet all four pass as given.
		if (SCSettings.isApplet()) {
			int index = jarFile.lastIndexOf("/");
			if (index != -1)
				_helpBase = new StringBuffer().append(jarFile.substring(0,index)).append("/").toString();
			else
				_helpBase = "";
			instanceofhelp.showFrameUI(jarFile,
				contentsFile, htmlFile, 
				new StringBuffer().append(_helpBase).append(indexFile).toString(), 
				new StringBuffer().append(_helpBase).append(wordFile).toString());
		} else {
			instanceofhelp.showFrameUI(jarFile,
				contentsFile, htmlFile, 
				indexFile, 
				wordFile);
		}
		return instanceofhelp;
	}
	
	
	// setup a TOC and index without a word file
	public static ScHelp showHelp(String jarFile, // applet jar file(s) 
				String contentsFile,
				String htmlFile,
				String indexFile) 
	{	
		// Same flow as the five-argument form but with no word file; the left-panel thread
		// receives null for it.
		if (jarFile.equals(_jarFile)) {
			instanceofhelp.toFront();
			if (instanceofhelp.leftpanelthread1 != null && instanceofhelp.leftpanelthread1.contentsPanel != null)
				instanceofhelp.leftpanelthread1.contentsPanel.show(contentsFile);
			hp.goTo(htmlFile);
			return instanceofhelp;
		}
		if (instanceofhelp != null) {
			instanceofhelp.setVisible(false);
			instanceofhelp.dispose();
		}
		_jarFile = jarFile;
		instanceofhelp = new ScHelp();
		if (SCSettings.isApplet()) {
			int index = jarFile.lastIndexOf("/");
			if (index != -1)
				_helpBase = new StringBuffer().append(jarFile.substring(0,index)).append("/").toString();
			else
				_helpBase = "";
			instanceofhelp.showFrameUI(jarFile, contentsFile, htmlFile, new StringBuffer().append(_helpBase).append(indexFile).toString()); 
		} else {
			instanceofhelp.showFrameUI(jarFile, contentsFile, htmlFile, indexFile); 
		}
		return instanceofhelp;
	}
	
	
	public static ScHelp showHelp(String jarFile, // applet jar file(s) 
				String htmlFile) 
	{	
		// A reused window here only moves to htmlFile, since this form has no contents pane.
		if (jarFile.equals(_jarFile)) {
			instanceofhelp.toFront();
			hp.goTo(htmlFile);
			return instanceofhelp;
		}
		if (instanceofhelp != null) {
			instanceofhelp.setVisible(false);
			instanceofhelp.dispose();
		}
		_jarFile = jarFile;
		instanceofhelp = new ScHelp();
		// _helpBase is updated in applet mode but no path is prefixed with it here; the panel
		// picks it up through setGoToBase in showFrameUI.
		if (SCSettings.isApplet()) {
			int index = jarFile.lastIndexOf("/");
			if (index != -1)
				_helpBase = new StringBuffer().append(jarFile.substring(0,index)).append("/").toString();
			else
				_helpBase = "";
		}
		instanceofhelp.showFrameUI(jarFile, htmlFile); 
		return instanceofhelp;
	}
	
	/**
	 * Always builds a new window and records no jar, so a later jar-based call never matches it
	 * and builds its own window.
	 */
	public static ScHelp showHelp(String htmlFile) 
	{	
		if (instanceofhelp != null) {
			instanceofhelp.setVisible(false);
			instanceofhelp.dispose();
		}
		instanceofhelp = new ScHelp();
		instanceofhelp.showFrameUI(htmlFile); 
		return instanceofhelp;
	}

//Component initialization

	public void showFrameUI(String jarFile, // html+toc+index jars 
							String contentsFile,
							String htmlFile,
							String indexFile,
							String wordFile) 
	{
		// Builds the full layout: the frame holds borderPanel1, which holds splitterPanel1. The
		// right side is testpanel with the toolbar above hp, and the left side is filled by
		// ScHelpLeftPanelThread, which gets the splitter and runs on its own thread, so the left
		// pane may appear after the frame is shown.
		this.setBackground(Color.lightGray );

		if (_windowDims == null)
			_windowDims = new WindowScaler (this,
												BASE_SCREEN_WIDTH,
												BASE_SCREEN_HEIGHT,
												BASE_VIEWER_WIDTH, 
												BASE_VIEWER_HEIGHT,
  												BASE_X_OFFSET, 
												BASE_Y_OFFSET, 
 												BASE_X_DELTA, 
												BASE_Y_DELTA);
		// Placement comes from the shared scaler; addDeltas runs after it is read, so the next
		// window built uses the shifted values.
		this.reshape( _windowDims.getStartX(), _windowDims.getStartY(), _windowDims.getWidth(), _windowDims.getHeight() );
		_windowDims.addDeltas();
  	
		// An applet panel is built from the applet and the first page and resolves pages against
		// _helpBase; an application panel is built from this frame and the jar.
		if (SCSettings.isApplet()) {
			hp = new htmlHelpPanel(SCSettings.getApplet(),
				htmlFile, 
				nextDummyButton, backDummyButton,
				2);

			hp.setGoToBase(_helpBase);
		} else {
			hp = new htmlHelpPanel(this, // the host frame
							jarFile, // html+toc+index jars 
							nextDummyButton, backDummyButton,
							2); // bottom panel style
		}
		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout( new BorderLayout( 0, 0));
		this.add( borderPanel1);
		try 
		{
			borderPanel1.setBevelStyle(1);
		}
		catch (PropertyVetoException error) 
		{
			LogFile.print(error.toString());
		}
	
		splitterPanel1 = new ScjSplitterPanel(1, 0.4);

		// The left pane is given hp so its links can drive the right pane.
		leftpanelthread1= new ScHelpLeftPanelThread(jarFile,
						contentsFile,
						htmlFile,
						indexFile,
						wordFile, 
						hp, this, 
						splitterPanel1);

		new Thread(leftpanelthread1).start();

		splitterPanel1.setLayout( new BorderLayout( 0, 0));
		splitterPanel1.setBackground( Color.lightGray );

		ScHelpToolBarGO helpToolBar = new ScHelpToolBarGO(splitterPanel1, hp, this, null, null);

		testpanel = new Panel();
 		testpanel.setLayout(new BorderLayout());
 		testpanel.add("North", helpToolBar);
 		testpanel.add("Center", hp);		
 		splitterPanel1.add((Component)testpanel, -1);
		
 		borderPanel1.add( "Center", splitterPanel1);
		this.setVisible(true); 
  	
		// must be after declaration of hp
		new ScHelpFrameMenuBO(this,hp);
 		// The first page loads only once the frame is visible and the menu is in place.
 		hp.goTo( htmlFile);   	
	}


	/**
	 * Same layout as the five-argument form, without a word file.
	 */
	public void showFrameUI(String jarFile, // html+toc+index jars 
							String contentsFile,
							String htmlFile,
							String indexFile) 
	{
		this.setBackground( Color.lightGray );

		if (_windowDims == null)
			_windowDims = new WindowScaler (this,
												BASE_SCREEN_WIDTH,
												BASE_SCREEN_HEIGHT,
												BASE_VIEWER_WIDTH, 
												BASE_VIEWER_HEIGHT,
  												BASE_X_OFFSET, 
												BASE_Y_OFFSET, 
 												BASE_X_DELTA, 
												BASE_Y_DELTA);
		this.reshape( _windowDims.getStartX(), _windowDims.getStartY(), _windowDims.getWidth(), _windowDims.getHeight() );
		_windowDims.addDeltas();
  

		if (SCSettings.isApplet()) {
			hp = new htmlHelpPanel(SCSettings.getApplet(),
				htmlFile, 
				nextDummyButton, backDummyButton,
				2);

			hp.setGoToBase(_helpBase);
		} else {
			hp = new htmlHelpPanel(this, // the host frame
							jarFile, // html+toc+index jars 
							nextDummyButton, backDummyButton,
							2); // bottom panel style
		}
		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout( new BorderLayout( 0, 0));
		this.add( borderPanel1);
		try 
		{
			borderPanel1.setBevelStyle(1);
		}
		catch (PropertyVetoException error) 
		{
			LogFile.print(error.toString());
		}
	
		splitterPanel1 = new ScjSplitterPanel(1, 0.4);

		leftpanelthread1= new ScHelpLeftPanelThread(jarFile,
						contentsFile,
						htmlFile,
						indexFile,
						null, 
						hp, this, 
						splitterPanel1);

		new Thread(leftpanelthread1).start();

		splitterPanel1.setLayout( new BorderLayout( 0, 0));
		splitterPanel1.setBackground( Color.lightGray );

		ScHelpToolBarGO helpToolBar = new ScHelpToolBarGO(splitterPanel1, hp, this, null, null);

		testpanel = new Panel();
 		testpanel.setLayout(new BorderLayout());
 		testpanel.add("North", helpToolBar);
 		testpanel.add("Center", hp);		
 		splitterPanel1.add((Component)testpanel, -1);
		
 		borderPanel1.add( "Center", splitterPanel1);
		this.setVisible(true); 
  	
		// must be after declaration of hp
		new ScHelpFrameMenuBO(this,hp);
 		hp.goTo( htmlFile);   	
	}


	public void showFrameUI( String jarFile, // html+toc+index jars 
							String htmlFile
						) 
	{
	
		// Single-pane layout with no splitter and no left-panel thread, so splitterPanel1 and
		// leftpanelthread1 stay null and their getters return null for such a window.
		this.setBackground( Color.lightGray );

		if (_windowDims == null)
			_windowDims = new WindowScaler (this,
												BASE_SCREEN_WIDTH,
												BASE_SCREEN_HEIGHT,
												BASE_VIEWER_WIDTH, 
												BASE_VIEWER_HEIGHT,
  												BASE_X_OFFSET, 
												BASE_Y_OFFSET, 
 												BASE_X_DELTA, 
												BASE_Y_DELTA);
 		this.reshape( _windowDims.getStartX(), _windowDims.getStartY(), _windowDims.getWidth(), _windowDims.getHeight() );
		_windowDims.addDeltas();
  	

		if (SCSettings.isApplet()) {
			hp = new htmlHelpPanel(SCSettings.getApplet(),
				htmlFile,
				nextDummyButton, backDummyButton,
				2); // bottom panel style

			hp.setGoToBase(_helpBase);
		} else {
			hp = new htmlHelpPanel(this, // the host frame
				jarFile, // html+toc+index jars 
				nextDummyButton, backDummyButton,
				2); // bottom panel style
		}

		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout( new BorderLayout( 0, 0));
		this.add( borderPanel1);
		try 
		{
			borderPanel1.setBevelStyle(1);
		}
		catch (PropertyVetoException error) 
		{
			LogFile.print(error.toString());
		}
	
	
		testpanel = new Panel();
		// The toolbar is given testpanel where the split layouts give it the splitter.
		ScHelpToolBarGO helpToolBar = new ScHelpToolBarGO(testpanel, hp, this, null, null);

		testpanel.setLayout( new BorderLayout());
		testpanel.add("North", helpToolBar);
		testpanel.add("Center", hp);		
		borderPanel1.add( "Center", testpanel);
		this.setVisible(true); 
	
		// must be after declaration of hp
		new ScHelpFrameMenuBO(this,hp);
		hp.goTo( htmlFile);   	
	}

	// the most simple htmlHelpPanel
	public void showFrameUI( String htmlFile) 
	{
		// Same single-pane layout as the two-argument form, but the panel is built with a null jar
		// argument.
		this.setBackground( Color.lightGray );
  
		if (_windowDims == null)
			_windowDims = new WindowScaler (this,
				BASE_SCREEN_WIDTH,
				BASE_SCREEN_HEIGHT,
				BASE_VIEWER_WIDTH, 
				BASE_VIEWER_HEIGHT,
				BASE_X_OFFSET, 
				BASE_Y_OFFSET, 
				BASE_X_DELTA, 
				BASE_Y_DELTA);


		this.reshape( _windowDims.getStartX(), _windowDims.getStartY(), _windowDims.getWidth(), _windowDims.getHeight() );
		_windowDims.addDeltas();

		if (SCSettings.isApplet()) {
			hp = new htmlHelpPanel(SCSettings.getApplet(),
				null, // html+toc+index jars 
				nextDummyButton, backDummyButton,
				2); // bottom panel style

			hp.setGoToBase(_helpBase);
		} else {
			hp = new htmlHelpPanel(this, // the host frame
				null, // html+toc+index jars 
				nextDummyButton, backDummyButton,
				2); // bottom panel style
		}

		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout( new BorderLayout( 0, 0));
		this.add( borderPanel1);

		try 
		{
			borderPanel1.setBevelStyle(1);
		}
		catch (PropertyVetoException error) 
		{
			LogFile.print(error.toString());
		}
	
		testpanel = new Panel();
		ScHelpToolBarGO helpToolBar = new ScHelpToolBarGO(testpanel, hp, this, null, null);
		testpanel.setLayout( new BorderLayout());
		testpanel.add("North", helpToolBar);
		testpanel.add("Center", hp);		
		borderPanel1.add( "Center", testpanel);

		this.setVisible(true); 
	
		// must be after declaration of hp
		new ScHelpFrameMenuBO(this,hp);

		hp.goTo( htmlFile);   	
	}

//Returns the thread that builds the left pane 
	protected ScHelpLeftPanelThread getLeftPanel()
	{
		return leftpanelthread1;
	} 

//Returns the right pane  (html text) 
	protected Panel getTestPanel()
	{	
		return testpanel;
	} 


//Returns the BorderPanel 
	protected BorderPanel getBorderPanel()
	{	
		return borderPanel1;
	} 


//Returns the SplitterPanel 			 
	protected ScjSplitterPanel getSplitterPanel()
	{	
		return splitterPanel1;
	}

	protected ScHelp getScHelp()
	{
		return this;
	}


	/**
	 * Besides the applet teardown below, removes the Esc dispatcher and clears the static window
	 * and jar so the next showHelp builds a new frame.
	 */
	public synchronized void dispose() {
                //
                // Destroy any JApplet installed in the Frame, so that its threads
                // are killed and no longer cause class-loading problems.
                //

                Component[] comp = this.getComponents();

                for (int i = 0; i < comp.length; i++) {
                    if (comp[i] instanceof JApplet) {
                        ((JApplet) comp[i]).destroy();
                    }
                } 

		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(escapeKey);
		_jarFile = null;
		instanceofhelp = null; 
	    	super.dispose();
  	}

	public boolean handleEvent(Event e) 
	{
		// Window close and a menu item whose label equals the bundle's Exit text both close the
		// window; other events get the Frame's default handling.
		if (e.id == Event.WINDOW_DESTROY) 
		{
			handleExit();
		} 
		else if (e.target instanceof MenuItem) 
		{
			MenuItem mi = (MenuItem) e.target;
			if (mi.getLabel().equals(bundleMgr.getString("MENU_ITEM_EXIT"))) 
			{
				handleExit();
				return true;
			}
		}
		return super.handleEvent(e);
	}
 
	/**
	 * Hides and disposes this window, then returns focus to the parent frame that SCSettings finds
	 * for it.
	 */
	public void handleExit() 
	{
		super.setVisible(false);
		instanceofhelp = null;
 		dispose();
        	SCSettings.getParentFrame(this).requestFocus();
	}

	/**
	 * Returns true for every key, so the 1.0 event model treats all keys as handled here; the
	 * dispatcher above covers Esc when focus is inside pages and lists.
	 */
	public boolean keyDown(Event event, int c) 	
	{
		// Escape closes the help window
		if ( c == 27)
		{	
        	handleExit();
		}	
		return true;
	}


	/**
	 * Read by ScHelpExtendedPanel to recognise links inside the help base.
	 */
	public static String getHelpBase() {
		return _helpBase;
	}

	public static void setHelpBase(String helpBase) {
		_helpBase = helpBase;
	}
		
}
