package sybase.scf.jviewer;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import sybase.scf.bo.BOBoundMenu;
import sybase.scf.bo.BOProviderList;
import sybase.scf.bo.sctBaseItem;
import sybase.scf.bo.sctBaseMenu;
import sybase.scf.bo.sctBaseMenuCheck;
import sybase.scf.bo.sctBaseMenuItem;
import sybase.scf.bo.sctBaseMenuRadioButton;
import sybase.scf.bo.sctBaseMenuSeparator;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.resources.sc.SCResourceConstants;
import sybase.scf.util.SCSettings;

/**
 * ScjMenuManager builds and maintains the File, View, Tools and Help menus of the ScjViewer.
 *  - Creates menu items in each menu
 *  - Rebuilds the File menu from the selected items whenever it is opened.
 */

public class ScjMenuManager implements ScjConstants, SCResourceConstants, MenuListener {

  JMenuBar _menuBar;

  BOBoundMenu _boFileMenu;
  sctBaseMenu _sctFileMenu;

  BOBoundMenu _boViewMenu;
  sctBaseMenu _sctViewMenu;

  BOBoundMenu _boToolsMenu;
  sctBaseMenu _sctToolsMenu;
  
  BOBoundMenu _boHelpMenu;
  sctBaseMenu _sctHelpMenu;

  sctBaseMenu menuConnect ;
  sctBaseMenu menuDisConnect;

  sctBaseMenuItem menuItemConnect;
  sctBaseMenuItem menuItemDisConnect;

  sctBaseMenuItem menuPlugIn;
  sctBaseMenuItem menuConnProfile;

  ScjViewer _viewer;
  ScjViewerManager _viewerManager;
  BOProviderList _providerList;

  /*
   * Filemenu commands
   */
  public final static int EXIT_MENU_CMD_ID = 1;

  /*
   * About menu commands
   */
  public final static int ABOUT_MENU_CMD_ID = 10;
  public final static int SCHELP_MENU_CMD_ID = 11;

  /*
   * View menu commands
   */
  public final static int TOOLBAR_MENU_CMD_ID = 21;
  public final static int STATUS_BAR_MENU_CMD_ID = 22;

  public final static int LAF_BASE_MENU_CMD_ID = 23;
  
  public final static int REFRESH_MENU_CMD_ID = 24;
  public final static int REFRESH_ALL_MENU_CMD_ID = 25;
  public final static int NEW_WINDOW_MENU_CMD_ID = 26;
  public final static int DEBUG_OUTPUT_MENU_CMD_ID = 27;

  /*
   * Provider menu commands
   */
  public final static int CONN_PROFILE_MENU_CMD_ID = 31;
  public final static int PLUGINS_MENU_CMD_ID = 32;
  public final static int CONNECT_BASE_MENU_CMD_ID = 33;
  public final static int DISCONNECT_BASE_MENU_CMD_ID = 34;
  
  /**
   * Builds the four menus in a fixed bar order, File, View, Tools, Help. Each setter must run
   * before its getMenu() call, because the BOBoundMenu fields are only created inside the setters.
   */
  public ScjMenuManager(ScjViewer v) {
    _viewer = v;
    _viewerManager = v.getViewerManager();
    _providerList = v.getProviderList();

    _menuBar = new JMenuBar();
    setFileMenu (null);
    _menuBar.add (_boFileMenu.getMenu());
    setViewMenu (null);
    _menuBar.add (_boViewMenu.getMenu());
    setToolsMenu (null);
    _menuBar.add (_boToolsMenu.getMenu());
    setHelpMenu (null);
    _menuBar.add (_boHelpMenu.getMenu());

    _viewer.setJMenuBar (_menuBar);
  }

  /**
   * Set a File menu.
   *
   * @param  items  nodes
   */
  public void setFileMenu (Vector items) {
    // The first call creates the bound menu and registers this object as its MenuListener; later
    // calls (from menuSelected) only clear it, so the listener is never added twice.
    if (_boFileMenu == null) {
      _boFileMenu = new BOBoundMenu(ScjViewer.bundleMgr.getString ("MENU_FILE"));

      JMenu fmenu = _boFileMenu.getMenu();
      fmenu.addMenuListener (this);

      _boFileMenu.setMenuMnemonic (ScjViewer.bundleMgr.getString ("MENU_FILE_MNEMONIC"));
    }
    else
      _boFileMenu.removeAll();

    // The static File entries (separator and Exit) are built once and reused on every rebuild, so
    // they always come after any provider-bound context menus.
    if (_sctFileMenu == null) {
      _sctFileMenu = new sctBaseMenu();

      // - separator
      _sctFileMenu.addMenuItem (new sctBaseMenuSeparator());
      // - exit
      _sctFileMenu.addMenuItem (new sctBaseMenuItem (EXIT_MENU_CMD_ID, ScjViewer.bundleMgr.getString("MENU_HINT_EXIT"),
        ScjViewer.bundleMgr.getString ("MENU_ITEM_EXIT"), ScjViewer.bundleMgr.getString ("MENU_ITEM_EXIT_MNEMONIC")));
    }
    
    // if nodes are selected, make them be provider-bound menus in FileMenu
    if (items != null && items.size() > 0) {
      ((sctBaseItem)items.firstElement()).mergeAndBindContextMenus(_boFileMenu, items, _viewerManager);
      _boFileMenu.addHintListener(_viewer.getMainPanel());
    }
    
    _boFileMenu.addMenuItems (_sctFileMenu, _viewerManager);
    addStatusAsHintListener(_boFileMenu, _sctFileMenu);
  }

  /**
   * Set a View menu.
   *
   * @param  contextMenu  if null, the default View menu contents are built
   */
  public void setViewMenu (sctBaseMenu contextMenu) {
    if (_boViewMenu == null) {
      _boViewMenu = new BOBoundMenu(ScjViewer.bundleMgr.getString ("MENU_VIEW"));

      _boViewMenu.setMenuMnemonic (ScjViewer.bundleMgr.getString ("MENU_VIEW_MNEMONIC"));
    }
    else
      _boViewMenu.removeAll();

    // A non-null contextMenu is not stored; whatever _sctViewMenu was built last is re-added. If
    // the first call passes a non-null value, _sctViewMenu is still null at this point.
    if (contextMenu == null) {
      _sctViewMenu = new sctBaseMenu();

      // The initial check state is read from the current visibility of the tool panel and
      // the message label, so the View menu must be built after the main panel exists.
      _sctViewMenu.addMenuItem (new sctBaseMenuCheck (TOOLBAR_MENU_CMD_ID, ScjViewer.bundleMgr.getString("MENU_HINT_TOOLBAR"),
        ScjViewer.bundleMgr.getString ("MENU_ITEM_TOOLBAR"), _viewer.getMainPanel().getToolPanel().isVisible(),
        KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK), ScjViewer.bundleMgr.getString ("MENU_ITEM_TOOLBAR_MNEMONIC")));

      _sctViewMenu.addMenuItem (new sctBaseMenuCheck (STATUS_BAR_MENU_CMD_ID, ScjViewer.bundleMgr.getString("MENU_HINT_STATUSBAR"),
        ScjViewer.bundleMgr.getString ("MENU_ITEM_STATUSBAR"), _viewer.getMainPanel().getMessageLabel().isVisible(),
        KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK), ScjViewer.bundleMgr.getString ("MENU_ITEM_STATUSBAR_MNEMONIC")));
      
      sctBaseMenu menuLookAndFeel = getLookAndFeelMenu(LAF_BASE_MENU_CMD_ID, ScjViewer.bundleMgr.getString("MENU_HINT_LOOKANDFEEL"), 
    	  ScjViewer.bundleMgr.getString ("MENU_ITEM_LOOKANDFEEL"));
      menuLookAndFeel.setMenuMnemonic(ScjViewer.bundleMgr.getString ("MENU_ITEM_LOOKANDFEEL_MNEMONIC"));

      _sctViewMenu.addMenuItem(menuLookAndFeel);
      
      //Separator
      _sctViewMenu.addMenuItem(new sctBaseMenuSeparator());
      
      _sctViewMenu.addMenuItem(new sctBaseMenuItem (REFRESH_MENU_CMD_ID, ScjViewer.bundleMgr.getString("MENU_HINT_REFRESH"),
      	        ScjViewer.bundleMgr.getString ("MENU_ITEM_REFRESH"), 
      	        KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK),
      	        ScjViewer.bundleMgr.getString ("MENU_ITEM_REFRESH_MNEMONIC")));
      
      sctBaseMenuItem refreshAllItem = new sctBaseMenuItem (REFRESH_ALL_MENU_CMD_ID, ScjViewer.bundleMgr.getString("MENU_HINT_REFRESH_ALL"),
        	        ScjViewer.bundleMgr.getString ("MENU_ITEM_REFRESH_ALL"), 
        	        KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK),
        	        ScjViewer.bundleMgr.getString ("MENU_ITEM_REFRESH_ALL_MNEMONIC"));
      
      
      _sctViewMenu.addMenuItem(refreshAllItem);
      
      //Separator
      _sctViewMenu.addMenuItem(new sctBaseMenuSeparator());
      
      _sctViewMenu.addMenuItem(new sctBaseMenuItem (NEW_WINDOW_MENU_CMD_ID, ScjViewer.bundleMgr.getString("MENU_HINT_NEW_WINDOW"),
      	        ScjViewer.bundleMgr.getString ("MENU_ITEM_NEW_WINDOW"), 
      	        KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK),
      	        ScjViewer.bundleMgr.getString ("MENU_ITEM_NEW_WINDOW_MNEMONIC")));
      
      _sctViewMenu.addMenuItem(new sctBaseMenuItem (DEBUG_OUTPUT_MENU_CMD_ID, ScjViewer.bundleMgr.getString("MENU_HINT_DEBUG_OUTPUT"),
      	        ScjViewer.bundleMgr.getString ("MENU_ITEM_DEBUG_OUTPUT"), 
      	        KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK),
      	        ScjViewer.bundleMgr.getString ("MENU_ITEM_DEBUG_OUTPUT_MNEMONIC")));
    }
        
    _boViewMenu.addMenuItems (_sctViewMenu, _viewerManager);
    addStatusAsHintListener(_boViewMenu, _sctViewMenu);		
  }

  /**
   * Set a Default Tools menu.
   *
   * @param  contextMenu  not used; the default Tools menu contents are always built
   */
  public void setToolsMenu (sctBaseMenu contextMenu) {
    // The Tools contents depend on the provider list, so they are rebuilt on every call while the
    // bound menu itself is created only once.
    if (_boToolsMenu == null) {
      // menu display strings only set on first use
      _boToolsMenu = new BOBoundMenu(ScjViewer.bundleMgr.getString ("MENU_TOOLS"));

      _boToolsMenu.setMenuMnemonic (ScjViewer.bundleMgr.getString ("MENU_TOOL_MNEMONIC"));
    }
    // handle dynamic menu contents
    updateToolsMenu (null);
  }

  // Rebuilds the Tools menu from the current provider list
  public void updateToolsMenu (sctBaseMenu contextMenu) {
    // Clears the bound menu before the checks below. If contextMenu is non-null, the previous
    // _sctToolsMenu is re-added unchanged.
    _boToolsMenu.removeAll();

    if (contextMenu == null) {
      _sctToolsMenu = new sctBaseMenu();
      // With zero or one provider, flat Connect/Disconnect items are shown. With two or more,
      // submenus list each connectable provider. The toolbar buttons 2001 and 2002 are kept in
      // step with the enabled state of these items.
      if ( _providerList.size() < 2 ) {
        menuItemConnect = new sctBaseMenuItem(CONNECT_BASE_MENU_CMD_ID,
            ScjViewer.bundleMgr.getString("MENU_HINT_CONNECT"),
            ScjViewer.bundleMgr.getString("MENU_ITEM_CONNECT"),
            KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK),
            ScjViewer.bundleMgr.getString("MENU_ITEM_CONNECT_MNEMONIC"));

        menuItemDisConnect = new sctBaseMenuItem(DISCONNECT_BASE_MENU_CMD_ID,
            ScjViewer.bundleMgr.getString("MENU_HINT_DISCONNECT"),
            ScjViewer.bundleMgr.getString("MENU_ITEM_DISCONNECT"),
            KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK),
            ScjViewer.bundleMgr.getString("MENU_ITEM_DISCONNECT_MNEMONIC"));
        
        // Without providers, connect and disconnect are disabled
        if (_providerList.size() == 0) {
          menuItemConnect.setEnabled(false);
          _viewerManager.setEnabledToolBarButtonByCommandID(2001, false);
          menuItemDisConnect.setEnabled(false);
          _viewerManager.setEnabledToolBarButtonByCommandID(2002, false);
        } else {
          _viewerManager.setEnabledToolBarButtonByCommandID(2001, true);
          _viewerManager.setEnabledToolBarButtonByCommandID(2002, true);
        }

        _sctToolsMenu.addMenuItem(menuItemConnect);

        _sctToolsMenu.addMenuItem(menuItemDisConnect);

      } else {
        // Several providers: one connect submenu entry per connectable provider
        menuConnect = getProviderMenu(CONNECT_BASE_MENU_CMD_ID, ScjViewer.bundleMgr.getString ("MENU_HINT_CONNECT"),
            ScjViewer.bundleMgr.getString("MENU_ITEM_CONNECT"));
        menuConnect.setMenuMnemonic (ScjViewer.bundleMgr.getString ("MENU_ITEM_CONNECT_MNEMONIC"));
        _sctToolsMenu.addMenuItem(menuConnect);
        // Add the Connected to menu for disconnect
        menuDisConnect = getProviderMenu(DISCONNECT_BASE_MENU_CMD_ID, ScjViewer.bundleMgr.getString ("MENU_HINT_DISCONNECT"),
            ScjViewer.bundleMgr.getString ("MENU_ITEM_DISCONNECT"));
        menuDisConnect.setMenuMnemonic (ScjViewer.bundleMgr.getString ("MENU_ITEM_DISCONNECT_MNEMONIC"));
        _sctToolsMenu.addMenuItem(menuDisConnect);
        _viewerManager.setEnabledToolBarButtonByCommandID(2001, true);
        _viewerManager.setEnabledToolBarButtonByCommandID(2002, true);
      }
      _sctToolsMenu.addMenuItem(new sctBaseMenuSeparator());
      menuConnProfile = new sctBaseMenuItem (CONN_PROFILE_MENU_CMD_ID, ScjViewer.bundleMgr.getString("MENU_HINT_CONNPROFILES"),
          ScjViewer.bundleMgr.getString ("MENU_ITEM_CONNPROFILES"),
          KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK),
          ScjViewer.bundleMgr.getString ("MENU_ITEM_CONNPROFILES_MNEMONIC"));


      // Connection Profiles are not supported in Applet mode               
      if (SCSettings.isApplet()) menuConnProfile.setEnabled(false);
      _sctToolsMenu.addMenuItem(menuConnProfile);

      _sctToolsMenu.addMenuItem(new sctBaseMenuSeparator());

      menuPlugIn = new sctBaseMenuItem(PLUGINS_MENU_CMD_ID,
          ScjViewer.bundleMgr.getString("MENU_HINT_PLUGINS"),
          ScjViewer.bundleMgr.getString("MENU_ITEM_PLUGINS"),
          KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK),
          ScjViewer.bundleMgr.getString("MENU_ITEM_PLUGINS_MNEMONIC"));

      // Plugins are not supported in Applet mode
      if (SCSettings.isApplet()) menuPlugIn.setEnabled(false);

      _sctToolsMenu.addMenuItem(menuPlugIn);

    }

    _boToolsMenu.addMenuItems(_sctToolsMenu, _viewerManager);
    addStatusAsHintListener(_boToolsMenu, _sctToolsMenu);		
		}

  // get menu for connect or disconnection from providers in provider list
  private sctBaseMenu getProviderMenu(int menuCmd, String hint, String menuName) 
  {
	// Each entry shares menuCmd and uses the provider display name as both hint and text. The
	// display name is therefore what identifies the chosen provider.
	sctBaseMenu providerMenu = new sctBaseMenu(hint, menuName);
    
    for (int i=0; i<_providerList.size(); i++)
    {
           sctBaseProvider prvObject = _providerList.getElement(i);
           if ( prvObject.isConnectable() )
           {
              providerMenu.addMenuItem(new sctBaseMenuItem(menuCmd, prvObject.getDisplayName(),
                                                prvObject.getDisplayName()));                             
           }                                                                   
    }
    
    return providerMenu;
  }

  // one radio button per installed look and feel; the current one is selected
  private sctBaseMenu getLookAndFeelMenu(int menuCmd, String hint, String menuName) 
  {
	sctBaseMenu lafMenu = new sctBaseMenu(hint, menuName);
	
	// A shared ButtonGroup keeps the look-and-feel choices mutually exclusive.
	ButtonGroup bg = new ButtonGroup();

	UIManager.LookAndFeelInfo[] lfInfo = UIManager.getInstalledLookAndFeels();
	LookAndFeel currentLF = UIManager.getLookAndFeel();

	// os.name is read once and matched as a substring. For example, "Windows 10" contains
	// "Windows", so the Windows look and feel is offered there.
	String os = System.getProperty("os.name");

	for (int i = 0; i<lfInfo.length; ++i)
    {
	  Object[] args = {lfInfo[i].getName()};
	  // The hint is a MessageFormat pattern; the look-and-feel name fills its {0} placeholder.
	  String hintMessage = MessageFormat.format(hint, args); 
	  // The radio button is selected when the current look and feel's name equals this entry's
	  // name. The comparison is by name, not by class.
	  sctBaseMenuRadioButton rb = new sctBaseMenuRadioButton(menuCmd, hintMessage, 
                                                           lfInfo[i].getName(), true,
                                                           currentLF.getName().equals(lfInfo[i].getName()), bg);
	  // the Windows look and feel is only offered on Windows
	  if (( lfInfo[i].getName()).equals("Windows"))
	  {
	    if (os.indexOf("Windows") != -1)
		{
	      lafMenu.addMenuItem(rb);
		}
	  }
	  else
	  {
          lafMenu.addMenuItem(rb);
	  }
    }
	
	return lafMenu;	
  }

  /**
   * Set a Help menu.
   *
   * @param  prvdr  provider
   */
  public void setHelpMenu (sctBaseProvider prvdr) {
    // As with the File menu, the bound Help menu is created once and cleared on later calls. This
    // lets a provider's help entries be replaced when a new provider is passed.
    if (_boHelpMenu == null)
    {
      // menu display strings only set on first use
      _boHelpMenu = new BOBoundMenu(ScjViewer.bundleMgr.getString ("MENU_HELP"));

      _boHelpMenu.setMenuMnemonic (ScjViewer.bundleMgr.getString ("MENU_HELP_MNEMONIC"));
    }
    else
      _boHelpMenu.removeAll();

    // Provider help entries are bound first, so they appear above the shared static entries.
    if (prvdr != null)
      prvdr.bindHelpMenu (_boHelpMenu);

    // The static Help entries are built once. When showSybaseCentralHelp() is false, the list
    // stays empty and only provider entries remain.
    if (_sctHelpMenu == null) {
      _sctHelpMenu = new sctBaseMenu();

      if (_viewer.getConfiguration().showSybaseCentralHelp()) {
        _sctHelpMenu.addMenuItem (new sctBaseMenuItem (SCHELP_MENU_CMD_ID,
            ScjViewer.bundleMgr.getString("MENU_HINT_HELP_SCHELP"),
            ScjViewer.bundleMgr.getString ("MENU_ITEM_HELP_SCHELP"),
            ScjViewer.bundleMgr.getString ("MENU_ITEM_HELP_SCHELP_MNEMONIC")));

        // separator
        _sctHelpMenu.addMenuItem (new sctBaseMenuSeparator());
      }

      if (_viewer.getConfiguration().showSybaseCentralHelp()) {
        // about
        _sctHelpMenu.addMenuItem (new sctBaseMenuItem (ABOUT_MENU_CMD_ID,
          ScjViewer.bundleMgr.getString("MENU_HINT_ABOUT"),
          ScjViewer.bundleMgr.getString ("MENU_ITEM_ABOUT"),
          ScjViewer.bundleMgr.getString ("MENU_ITEM_ABOUT_MNEMONIC")));
      }
    }
    
    _boHelpMenu.addMenuItems (_sctHelpMenu, _viewerManager);
    addStatusAsHintListener(_boHelpMenu, _sctHelpMenu);
  }

  /**
   * Called after the menu has been canceled.
   */
  public void menuCanceled (javax.swing.event.MenuEvent event) {
    // do nothing
  }

  /**
   * Called after the menu has been deselected.
   *
   * @param  event  the event
   */
  public void menuDeselected (javax.swing.event.MenuEvent event) {
    // do nothing
  }

  /**
   * Called before a menu is shown. When it is the File menu, it is rebuilt
   * from the currently selected items.
   *
   * @param  event  the menu event
   */
  public void menuSelected (javax.swing.event.MenuEvent event) {    
    // The listener is registered only on the File menu, but the source is still checked so that a
    // listener added to another menu cannot rebuild File by mistake.
    if (_boFileMenu != null) {
      JMenu jmenu = _boFileMenu.getMenu();
      if (jmenu == event.getSource())
        setFileMenu(_viewerManager.getSelectedItems());
    }
  }

  /**
   * Removes all menu items from the menu.
   *
   * @param  aMenu  Object to clean
   */
  private void cleanMenu (Menu aMenu) {
    // Items are removed from the last index down, so earlier indices stay valid while the menu
    // shrinks.
    int itemCount = aMenu.countItems();
    for (int i = itemCount - 1;i > -1; i--)
      aMenu.remove (i);
  }

  /**
   * Presents default menu items.
   *
   * @param  aMenu      object to be used
   * @param  itemName   The name of default menu item
   * @param  toDisable  disabled menu
   */
  private void addDefaultMenuItem (Menu aMenu, String itemName, boolean toDisable) {
    MenuItem menuItem = new MenuItem (itemName);
    // Uses the deprecated AWT disable(), which is equivalent to setEnabled(false).
    if (toDisable)
      menuItem.disable();
    aMenu.add (menuItem);
  }

  /**
   * Presents a context menu.
   *
   * @param  aMenu        menu object to be used
   * @param  contextMenu  context menu
   */
  private void addContextMenu (Menu aMenu, sctBaseMenu contextMenu) {      
    // Recurses into submenus so that nesting depth is preserved. Only the text is copied; no
    // commands or listeners are attached.
    for (int i = 0;i < contextMenu.getNumMenuItems(); i++) {
      sctBaseMenuItem baseMenuItem = contextMenu.getMenuItem (i);
      if (baseMenuItem instanceof sctBaseMenu) {
        Menu subMenu = new Menu (baseMenuItem.getMenuText());
        aMenu.add (subMenu);
        addContextMenu (subMenu, (sctBaseMenu)baseMenuItem);
      }
      else if (baseMenuItem instanceof sctBaseMenuSeparator) 
        aMenu.addSeparator();
      else {
        MenuItem menuItem = new MenuItem (baseMenuItem.getMenuText());
        aMenu.add (menuItem);
      }
    }
  }

  /**
   * Registers the main panel as hint listener of the menu items.
   *
   * @param  menu   Menu to be maintained
   * @param  dmenu  menu
   */
  private void addStatusAsHintListener (BOBoundMenu menu, sctBaseMenu dmenu) {
    // Routes item hints to the main panel so the status area can show them. It is re-registered
    // after every rebuild because removeAll() discards the previous items.
    menu.addHintListener(dmenu, _viewer.getMainPanel());
  }
    
}
