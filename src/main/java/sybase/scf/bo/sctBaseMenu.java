package sybase.scf.bo;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/* Base version of menu object. */

public class sctBaseMenu extends sctBaseMenuItem 
{
   
	/**
	 * Child entries in display order. They may be plain items, separators, hints or nested
	 * sctBaseMenu objects.
	 */
	private Vector _menuItems;

	public sctBaseMenu() 
	{
		// Command id 0 is used for menus; commandIDExistsInMenu may therefore treat submenus as
		// matching a command id of 0.
		super(0, null, null);
		init();
	}
	
	public sctBaseMenu(String hintText, String menuText) 
	{
		super(0, hintText, menuText);
		init();
	}
	
	public sctBaseMenu(String menu_text) 
	{
		super(0, null, menu_text);
		init();
	}

	public sctBaseMenu(String hintText, String menuText, boolean enabled) 
	{
		super(0, hintText, menuText, enabled);
		init();
	}
	
	public sctBaseMenu(int menuHndl) 
	{
		super(menuHndl, null, null);
		init();
	}

	public void addMenuItem(sctBaseMenuItem obj) 
	{
		_menuItems.addElement(obj);
	}
		
	/**
	 * Throws when index is below 0 or greater than the current count.
	 */
	public void insertMenuItemAt(sctBaseMenuItem obj, int index) 
	{
		_menuItems.insertElementAt(obj, index);
	}
	
	public void addMenuHint(sctBaseMenuHint obj)
	{
		addMenuItem(obj);
	}
	
	/**
	 * Searches only direct children and returns the first match, or null.
	 */
	public sctBaseMenuItem getMenuItemByCommandId(int cmdID)
	{
		for (int i=0; i < _menuItems.size();i++) 
		{
	    	sctBaseMenuItem item = (sctBaseMenuItem) _menuItems.elementAt(i);

	    	if (item.getCommandId() == cmdID)
	    		return item;
		}
		
		return null;
	}
	
	public sctBaseMenuItem getMenuItem(int index) 
	{
		return (sctBaseMenuItem) _menuItems.elementAt(index);
	}
	
	public sctBaseMenuItem getMenuHint(int index)
	{
		return getMenuItem(index);
	}
	
	public Vector getAllMenuItems() 
	{
		// Returns the live vector, not a copy, so callers such as mergeMenus change this menu
		// directly.
		return _menuItems;
	}
	
	public Vector getAllMenuHints()
	{
		return getAllMenuItems();
	}
	
	/**
	 * Removes only the first entry that is the same object, compared by identity, not equals. Does
	 * nothing if it is absent.
	 */
	public void removeMenuItem(sctBaseMenuItem itemObj) 
	{
		for (int i=0; i < _menuItems.size();i++) 
		{
	    	sctBaseMenuItem obj = (sctBaseMenuItem) _menuItems.elementAt(i);
	    	if (obj == itemObj) 
	    	{
	    		_menuItems.removeElementAt(i);
	    		return;
	    	}
		}
	}
	
	public void removeMenuHint(sctBaseMenuHint hintObj)
	{
		removeMenuItem(hintObj);
	}
	    
	public int getNumMenuItems() 
	{
		return _menuItems.size();
	}
	
	public int getNumMenuHints()
	{
		return getNumMenuItems();
	}
	
	public void removeMenuItemAt(int index) 
	{
		_menuItems.removeElementAt(index);
	}
	
	public void removeMenuHintAt(int index)
	{
		removeMenuItemAt(index);
	}
	
	// recursively iterates through the menu hierarchy
	// this sctBaseMenu obj represents the 'parent' of all the menu objs and the selected menu obj will
	// be displayed in the 'child'
	public void bindMenu(JMenu jmenu, ICommandHandler cmdHndlr) 
	{
		// for each sctBaseMenuItem object
		for (int i = 0; i < getNumMenuItems(); i++) 
		{
			// define the menuitem object
			sctBaseMenuItem item = getMenuItem(i);
			
			// bind it to menu
			item.bindMenuItem(jmenu, cmdHndlr);
	
			// if the menu item is a sctBaseMenu (child menu)
			if (item instanceof sctBaseMenu)
			{
				// define the child menu
				sctBaseMenu menu = (sctBaseMenu)item;
	
				// strip off the java menu item object from the child menu
				JMenu jsub_menu = (JMenu) menu.getJItem();
	
				// recursively iterate until no further child menu's exist
				menu.bindMenu(jsub_menu, cmdHndlr);
			}   
		}
	}  
	    
	/**
	 * Same as above, but binds with a listener vector instead of a single command handler.
	 */
	public void bindMenu(
		JMenu jmenu, 
		Vector listeners)
	{
		// for each sctBaseMenuItem object
		for (int i = 0; i < getNumMenuItems(); i++) 
		{
			// define the menuitem object
			sctBaseMenuItem item = getMenuItem(i);
			
			// bind it to menu
			item.bindMenuItem(jmenu, listeners);
			
			// if the menu item is a sctBaseMenu (child menu)
			if (item instanceof sctBaseMenu)
			{
				// define the child menu
				sctBaseMenu menu = (sctBaseMenu)item;
	
				// strip off the java menu item object from the child menu
				JMenu jsub_menu = (JMenu) menu.getJItem();
	
				// recursively iterate until no further child menu's exist
				menu.bindMenu(jsub_menu, listeners);
			}   
		}    
	}
	
	// recursively iterates through the menu hierarchy
	// this sctBaseMenu obj represents the 'parent' of all the menu objs and the selected menu obj will
	// be displayed in the 'child'
	public void bindMenu(JPopupMenu jpopup, ICommandHandler cmdHndlr) 
	{
		// for each sctBaseMenuItem object
		for (int i = 0; i < getNumMenuItems(); i++) 
		{
			// define the menuitem object
			sctBaseMenuItem item = getMenuItem(i);

			// bind it to menu
			item.bindMenuItem(jpopup, cmdHndlr);
		
			// if the menu item is a sctBaseMenu (child menu)
			if (item instanceof sctBaseMenu)
			{
				// define the child menu
				sctBaseMenu menu = (sctBaseMenu)item;
		
				// strip off the java menu item object from the child menu
				JMenu jsub_menu = (JMenu) menu.getJItem();
		
				// recursively iterate until no further child menu's exist
				menu.bindMenu(jsub_menu, cmdHndlr);
			}   
		}
	}
	
	public void bindMenu(
		JPopupMenu jpopup, 
		Vector listeners)
	{
		// for each sctBaseMenuItem object
		for (int i = 0; i < getNumMenuItems(); i++) 
		{
			// define the menuitem object
			sctBaseMenuItem item = getMenuItem(i);
		
			// bind it to menu
			item.bindMenuItem(jpopup, listeners);
						
			// if the menu item is a sctBaseMenu (child menu)
			if (item instanceof sctBaseMenu)
			{
				// define the child menu
				sctBaseMenu menu = (sctBaseMenu)item;
			
				// strip off the java menu item object from the child menu
				JMenu jsub_menu = (JMenu) menu.getJItem();
			
				// recursively iterate until no further child menu's exist
				menu.bindMenu(jsub_menu, listeners);
			}   
		}
	 }
	 	 
	 /**
	  * Menus use a JMenu as their Swing peer, so bindMenu can cast getJItem to JMenu for submenus.
	  */
	 protected void createJMenuItem() 
	 {
		_jItem = new JMenu();	             
	 }
	 
	 /**
	  * Default implementation adds the listener to all children.
	  * @param listener the listener to add
	  */
	 public void addHintListener(IMenuHintListener listener) 
	 {
	 	for (int i=0; i < getNumMenuItems();i++) 
	 	{
			getMenuItem(i).addHintListener(listener);
	    }
	 }
	 
	 /**
	  * Called by every constructor; it replaces any existing children with a new empty list.
	  */
	 protected void init() 
	 {
		_menuItems = new Vector(); 
	 }
}
