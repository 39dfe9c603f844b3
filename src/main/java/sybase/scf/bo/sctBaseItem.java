package sybase.scf.bo;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.util.Vector;

import sybase.scf.so.VSOBase;
import sybase.scf.util.LogFile;

/**
 * Base item that can hold a context menu, a parent container, a provider and a list of change
 * listeners, and forwards change events to those listeners.
 */
public class sctBaseItem extends sctBaseObj implements sctIDBXItem, OnNotifyListener, ICommandHandler
{
	protected String _name = null;
	protected String _displayName = null;
	protected int _type = 0;
	protected VSOBase _thisVSO = null;               	// VSO 
	protected sctBaseMenu _contextMenu = null;               	// Context menu object
	protected sctBaseContainer _parent = null;               	// Parent Container object
	protected sctBaseProvider _provider = null;	    	// Provider to which this item belongs
	protected sctPropertyMgr _propertyMgr = null;   	// Properties sets object
	protected BOXMenuRegister _contextMenuExtRegister; 	// Extended context menu registrar
	protected Vector _onNotifyListeners = null;			// Vector of onNotify objects to be notified when this item changes
		
	public sctBaseItem() 
	{
		super();
		// The listener vector starts with capacity 5 and grows by 2 at a time.
		_onNotifyListeners = new Vector(5,2);
	    _propertyMgr = new sctPropertyMgr();
	}

	/**
	 * This constructor does not create a property manager, so addPropertySet, removePropertySet
	 * and getPropertyMgr see null unless one is set later.
	 */
	public sctBaseItem(sctBaseProvider sctProvider, sctBaseContainer parentContainer, VSOBase vso) 
	{
		super();
		this._parent = parentContainer;
		this._provider = sctProvider;
		this._thisVSO = vso;
		_onNotifyListeners = new Vector(5,2);
	}

	public VSOBase getVSO() {
		return _thisVSO;
	}

	public void setVSO(VSOBase vso) {
		this._thisVSO = vso;
	}

	// Item blankets
	public String getLongName()
	{
		// Falls back to the short name when no VSO is attached.
		return (_thisVSO == null) ? getName() : _thisVSO.getLongName();
	}
	
	public String getCompName()
	{
		return getLongName();
	}
	
	/**
	 * @return short name
	 */
	public String getName() 
	{
		return _name;
	}

	public int getType() 
	{
		return _type;
	}

	public void setName(char[] name) 
	{
		// Copies the characters; a null argument throws here.
		this._name = new String(name);
	}

	public void setName(String name) 
	{
		this._name = new String(name);
	}

	public void setType(int type) 
	{
		this._type = type;
	}
	
	public void setParentContainer(sctBaseContainer parentContainer) 
	{
		this._parent = parentContainer;
	}
	
	public sctBaseContainer getParentContainer() 
	{
		return this._parent; 
	}
	
	/**
	 * @return Provider
	 */
	public sctBaseProvider getProvider()
	{
		return this._provider;
	}
	
	/**
	 * @param sctProvider Provider to which this item belongs
	 */
	public void setProvider(sctBaseProvider sctProvider)
	{
		this._provider = sctProvider;
	}
	
	public String getDisplayName() 
	{
		return _displayName;
	}
	
	public void setDisplayName(String displayName) 
	{
		// A null display name throws here, because of the copy.
		this._displayName = new String(displayName);
	}
	
	public void setDisplayName(char[] displayName) 
	{
		this._displayName = new String(displayName);
	}
	
	/**
	* isOkToBatch returns boolean to tell whether or not item can be 
	*    used in batch mode.
	*                 
	* @param commandID	Command ID
	*
	* @return True if OK to Batch; False if not
	*/
	public boolean isOkToBatch(int commandID) 
	{
		return false;
	}
	
	/**
	 * QueryDropItems is called by a container before a drag-drop operation 
	 * is about to occur to see whether this item can be dropped on this 
	 * type of item or not.
	 * 	
	 * @param keyState		(in)  Modifier Key state
	 * @param effect		(out) Allowed drop effect
	 * @param dropContainer	(in)  Drag drop Source container
	 */
	 public void QueryDropItems(int keyState, int[] effect, sctBaseContainer dropContainer)
	{
		// Base items accept no drop, so effect[0] is set to 0.
		effect[0] = 0;	// DROPEFFECT_NONE
		return;
	}

	public void GetKey(JavaGUID dbxid, String[] keyString)
	{
	}

	public void GetAttributes(int[] attribs)
	{
	}

	public void GetImageIndex(int[] nIconLarge, int[] nIconSmall, int[] nIconSelected)
	{
	}

	public void GetImageName(String[] nIconLarge, String[] nIconSmall, String[] nIconSelected)
	{
	}
	
	// Handler for context menu	
	public void doCommand(AWTEvent e, int nCommandId)
	{
		// The AWT event is discarded; only the command id is passed on, with no selected
		// container.
		OnCommand(nCommandId, null);
	}

	// Handler for context menu	
	public void OnCommand(int nCommandId,  sctBaseContainer selContainer)
	{
	}
	
	// Binds the context menu for the item to the given menu
	public void bindContextMenu(BOBoundMenu boundMenu) 
	{
		boundMenu.setMenuItems(GetContextMenu(), this, getContextMenuExtRegister(), this);
	}
	
	// Binds the context menu for the item to the given popup menu
	public void bindContextMenu(BOBoundPopupMenu boundMenu) 
	{
		boundMenu.setMenuItems(GetContextMenu(), this, getContextMenuExtRegister(), this);
	}
	
	// Binds the merged context menu for multiple items, useful when multiple items are selected
	public void mergeAndBindContextMenus(BOBoundMenu boundMenu, Vector sctBaseItems, ICommandHandler listener) 
	{
		// check if there are no items at all
		if ((sctBaseItems == null) || (sctBaseItems.size() == 0)) {
			return;
		}

		sctBaseMenu mergedMenu = null;
		mergedMenu = ((sctBaseItem) sctBaseItems.firstElement()).GetContextMenu();
		// Folding left to right gives menu(1) merged with menu(2), then that result merged with
		// menu(3), and so on. A single item binds its own menu unchanged.
		for (int i = 1; i < sctBaseItems.size(); i++) {
			mergedMenu = mergeMenus(mergedMenu, ((sctBaseItem) sctBaseItems.elementAt(i)).GetContextMenu());
		}

		boundMenu.setMenuItems(mergedMenu, listener, getContextMenuExtRegister(), this);
	}
		
	// Binds the merged context menu for multiple items, useful when multiple items are selected
	public void mergeAndBindContextMenus(BOBoundPopupMenu boundMenu, Vector sctBaseItems, ICommandHandler listener) 
	{
		// check if there are no items at all
		if ((sctBaseItems == null) || (sctBaseItems.size() == 0)) {
			return;
		}

		sctBaseMenu mergedMenu = null;
		mergedMenu = ((sctBaseItem) sctBaseItems.firstElement()).GetContextMenu();
		for (int i = 1; i < sctBaseItems.size(); i++) {
			mergedMenu = mergeMenus(mergedMenu, ((sctBaseItem) sctBaseItems.elementAt(i)).GetContextMenu());
		}

		boundMenu.setMenuItems(mergedMenu, listener, getContextMenuExtRegister(), this);
	}
		
	/**
	 * Returns a new menu holding the entries of firstMenu that secondMenu also has. Commands match
	 * by command id, the nth separator is kept when secondMenu has at least n separators, and
	 * submenus match by text and are merged recursively. The item objects come from firstMenu and
	 * are not copied.
	 */
	private sctBaseMenu mergeMenus(sctBaseMenu firstMenu, sctBaseMenu secondMenu)
	{
		sctBaseMenu mergedMenu = new sctBaseMenu();
		
		mergedMenu.setMenuText(firstMenu.getMenuText());
	
		// Counts how many entries have been dropped so far, so a merged submenu goes back at the
		// same position. For example, if entry 1 was dropped and entry 3 is a submenu, it is
		// reinserted at index 2.
		int indexAdjustment = 0;
		
		Vector allFirstMenuItems = firstMenu.getAllMenuItems();
		
		int separatorCount = 0;
		
		for (int i = 0; i < allFirstMenuItems.size(); i++)
		{
			sctBaseMenuItem menuItem = (sctBaseMenuItem)allFirstMenuItems.elementAt(i);
			
			mergedMenu.addMenuItem(menuItem);
			
			if (menuItem instanceof sctBaseMenu)
			{
				int submenuNumber = 0;
				
				while (submenuNumber != -1)
				{
					sctBaseMenu currentSubMenu = (sctBaseMenu)menuItem;
				
					sctBaseMenu subMenu = findSubMenuInMenu(currentSubMenu, secondMenu, submenuNumber);
					
					if (subMenu != null)
					{
						// When this merge comes out empty, the search moves on to later submenus
						// of secondMenu with the same text before giving up.
						sctBaseMenu newSubMenu = mergeMenus(currentSubMenu, subMenu);
						
						if (newSubMenu.getAllMenuItems().size() != 0)
						{
							mergedMenu.removeMenuItem(menuItem);
							mergedMenu.insertMenuItemAt(newSubMenu, i - indexAdjustment);
						
							submenuNumber = -1;
						}
						else
						{
							submenuNumber++;
						}
					}
					else
					{
						// A submenu with no counterpart of the same text is dropped.
						mergedMenu.removeMenuItem(menuItem);
						
						indexAdjustment++;
						
						submenuNumber = -1;
					}
				}
			}
			else if (!(menuItem instanceof sctBaseMenuSeparator))
			{
				int commandId = menuItem.getCommandId();
				
				if (!commandIDExistsInMenu(commandId, secondMenu))
				{
					mergedMenu.removeMenuItem(menuItem);
					
					indexAdjustment++;
				}
			}
			else
			{
				separatorCount++;
				
				if (!separatorExists(separatorCount, secondMenu))
				{
					mergedMenu.removeMenuItem(menuItem);
					
					indexAdjustment++;
				}
			}
		}

		return mergedMenu;
	}

	private sctBaseMenu findSubMenuInMenu(sctBaseMenu subMenu, sctBaseMenu menu, int menuNumber)
	{
		int menuCount = 0;
		
		Vector allMenuItems = menu.getAllMenuItems();
		
		for (int i = 0; i < allMenuItems.size(); i++)
		{
			sctBaseMenuItem menuItem = (sctBaseMenuItem)allMenuItems.elementAt(i);
			
			if (menuItem instanceof sctBaseMenu)
			{
				// Skips the first menuNumber submenus of menu, so repeated submenus with the same
				// text can be tried in turn.
				if (menuCount >= menuNumber && menuItem.getMenuText().equals(subMenu.getMenuText()))
				{
					return (sctBaseMenu)menuItem;
				}
				
				menuCount++;
			}
		}
		
		return null;
	}
	
	/**
	 * Looks only at the top level of the menu; entries inside submenus are not searched.
	 */
	private boolean commandIDExistsInMenu(int commandID, sctBaseMenu menu)
	{
		Vector allMenuItems = menu.getAllMenuItems();
		
		for (int i = 0; i < allMenuItems.size(); i++)
		{
			sctBaseMenuItem menuItem = (sctBaseMenuItem)allMenuItems.elementAt(i);
					
			int itemCommandId = menuItem.getCommandId();
					
			if (itemCommandId == commandID)
			{
				return true;
			}
		}
			
		return false;
	}

	/**
	 * Returns true when menu has at least separatorTotal separators.
	 */
	private boolean separatorExists(int separatorTotal, sctBaseMenu menu)
	{
		Vector allMenuItems = menu.getAllMenuItems();
		
		int separatorCount = 0;
		
		for (int i = 0; i < allMenuItems.size(); i++)
		{
			sctBaseMenuItem menuItem = (sctBaseMenuItem)allMenuItems.elementAt(i);
					
			if (menuItem instanceof sctBaseMenuSeparator)
			{
				separatorCount++;
					
				if (separatorCount >= separatorTotal)
				{
					return true;
				}
			}
		}
			
		return false;
	}

	/**
	 * @return Context Menu object for item
	 */
	public sctBaseMenu GetContextMenu()
	{
		return _contextMenu;	
	}
	
	/**
	 * Get the display name for item
	 */
	public void GetDisplayName(int nCol, String[] name, int len)
	{
		// Ignores nCol and len and always returns the display name. A null display name throws.
		name[0] = new String(getDisplayName());
		return;
	}
	
	/**
	 * @return ToolbarButtonLayout
	 */
	public int getViewerToolBarButtonLayout()
	{
		return getProvider().getViewerToolBarButtonLayout();
	}
	
	//-----------------------------------------------------------------

	// get rid of the instance resources.
	public void releaseResources() 
	{
	}

  	/**
   	 *  Release references to any contained resources. These are the members that
   	 *  are not inherent "Java data types" (string, character, Object, etc.).
  	 */
    	public void releaseResourceReferences() 
    	{
        	
		// After this call the listener vector is null, so adding, removing or sending events later
		// throws NullPointerException.
		_thisVSO = null;
        	_contextMenu = null;
        	_parent = null;
        	_provider = null;
        	_propertyMgr = null;
		_contextMenuExtRegister = null;
		_onNotifyListeners.removeAllElements();
		_onNotifyListeners = null;
    	}

	/**
	 * @return _onNotifyListeners
	 */
	public Vector getOnNotifyListeners()
	{
		return _onNotifyListeners;
	}
	
	/**
	 * Add n as a listener for this item
	 * @param n
	 */
	public synchronized void addOnNotifyListener(OnNotifyListener n)
	{
		_onNotifyListeners.addElement(n);
	}
	
	/**
	 * Removes n as a listener for this item
	 * @param n
	 */
	public synchronized void removeOnNotifyListener(OnNotifyListener n)
	{
		try
		{
			// Walks backwards so that removing by index does not skip entries. Every identical
			// reference is removed, not only the first one.
			for (int i = _onNotifyListeners.size() - 1; i >=  0; i--)
			{
				OnNotifyListener onl = (OnNotifyListener)_onNotifyListeners.elementAt(i);
				if(onl == n)
				{
					_onNotifyListeners.removeElementAt(i);
				}
			}
		} catch (Exception e)
		{
			// The log text names sctBaseContainer, but this method belongs to the item.
			LogFile.println(  "ERROR: Exception in sctBaseContainer::removeOnNotifyListener() " +
												"MESSAGE: " + e.toString(), 2, "BO");					
		}
	}
	
	/**
	 * OnNotify is the method called when an object event happens
	 * @param item
	 * @throws BOException
	 */		
	public void OnNotify(int opID, sctBaseItem item) throws BOException
	{
		 OnNotifyEvent evt = new OnNotifyEvent(this, opID, item);
		 OnNotify(evt);
	}	

	/**
	 * OnNotify is the method called when an object event happens
	 * @param evt
	 * @throws BOException
	 */		
	public void OnNotify(OnNotifyEvent evt) throws BOException
	{
		LogFile.println("In OnNotify in Base Implementation of Item : " + getName(), 3, "BO");	
		int opID = evt.getOpID();
		sctBaseContainer ctr = null;	
		OnNotifyEvent evt2 = null;	
		
		switch(opID) 
		{
			// Op ids 0 and 1, like any other value except 2, are only forwarded to the listeners.
			case 0:
				sendEvent(evt);
				break;
			case 1:
				sendEvent(evt);
				break;
			case 2:
				sendEvent(evt);
				// also notify the parent container
				evt2 = new OnNotifyEvent(this, 0, this);
				ctr = this.getParentContainer();
				if(ctr != null)
				{
					ctr.OnNotify(evt2);				
				}
				break;
			default:
				sendEvent(evt);
				break;
		}
	}	
	
	/**
	 * Send the event to the appropriate listeners
	 * @param evt
	 * @throws BOException
	 */		
	protected void sendEvent(OnNotifyEvent evt) throws BOException
	{
		try
		{
			Vector sinks;
			
			synchronized(this)
			{
				// The listener list is copied under the lock, so listeners can add or remove
				// themselves during dispatch without disturbing this loop.
				sinks = (Vector) _onNotifyListeners.clone();
			}
			
			if (sinks.size() > 0)
			{
				for(int i = 0; i < sinks.size(); i++)
				{
					OnNotifyListener onl = (OnNotifyListener)sinks.elementAt(i);
					if(onl != null)
					{
						// Op-0 events are never sent to the parent container, which is how
						// notifications avoid bouncing between item and container.
						if((evt.getOpID() == 0) && (onl == this.getParentContainer()) )
						{							
							// Don't pass this event back to the parent container.  Otherwise give all an event
						}
						else
						{
							onl.OnNotify(evt);
						}						
					}
				}
			}
			else
			{
				LogFile.println("WARNING: In sendEvent() in Base Implementation of Item : " + getName() + " " +
					"MESSAGE :: - sink is NULL", 1, "BO");	
			}
		}catch(BOException e)
		{
			e.printStackTrace();
			LogFile.println("Exception in sendEvent() in Item " + getName() + " " +
					"MESSAGE :: " + e.toString(), 2, "BO");	
			// Any listener failure stops delivery to the remaining listeners, and the failure is
			// rethrown as a new BOException that carries the item name and the original message.
			BOException ex = new BOException("Exception in sendEvent() for item %0!.  Message is: %1!.");
			ex.setArguments(getName(), e.getLocalizedMessage());
			throw ex;
		}
	}	
		
	/**
	 * Get ProxyId if an item can be proxied across the network.
	 */
	public int getProxyID()
	{
		return -1;
	}

	/**
	 * isOkToCut returns true or falses to tell whether or not it is OK cut an item
	 * @return boolean
	 */
	public boolean isOkToCut()
	{
		return true;
	}
	
	/**
	 * isOkToCopy returns true or falses to tell whether or not it is OK copy an item
	 * 
	 * @return boolean
	 */
	public boolean isOkToCopy()
	{
		return true;
	}
	
	public sctBasePropertySet addPropertySet(JavaGUID guid)
	{
		Vector propertySets = this._propertyMgr.getPropertySets();
		sctBasePropertySet propertySet = new sctBasePropertySet(guid);
    	for (int i=0; i < propertySets.size();i++)
    	{
			// The duplicate exception is thrown and caught inside the loop. It is only logged, so
			// the new set is still appended even when one with the same GUID already exists.
			try{
    			sctBasePropertySet obj = (sctBasePropertySet) propertySets.elementAt(i);  
    			if( obj.getGUID().equals(guid))
    			{
	    			throw new BOException("Internal Error:  Propertyset already exists.");
    			}
			} catch (BOException e)
			{
				LogFile.println("ERROR: SCT EXCEPTION in sctBaseProvider addProperty " + e.toString(), 2, "BO.PROPERTY");	
			}
    	}
		propertySets.addElement(propertySet);
		return propertySet;
		
	}

	public void removePropertySet(JavaGUID guid)
	{
		LogFile.println("Entering: sctBaseProvider.removePropertySet", 3, "BO.PROPERTY");	
		Vector propertySets = _propertyMgr.getPropertySets();
    	for (int i=0; i < propertySets.size();i++)
    	{
			sctBasePropertySet obj = (sctBasePropertySet) propertySets.elementAt(i);
			if( obj.getGUID().equals(guid))
			{
				// Only the first set with a matching GUID is removed.
				propertySets.removeElementAt(i);
				LogFile.println("Exiting: sctBaseProvider.removePropertySet", 3, "BO.PROPERTY");	
				return;
			}
    	}
		LogFile.println("Exiting: sctBaseProvider.removePropertySet - no such property set", 3, "BO.PROPERTY");	
		return;
	}

	/**
	 * @return PropertyMgr object
	 */
	public sctPropertyMgr getPropertyMgr()
	{
		return this._propertyMgr;
	}

	protected BOXMenuRegister getContextMenuExtRegister()
	{
		return this._contextMenuExtRegister;
	}

	protected void setContextMenuExtRegister(BOXMenuRegister contextMenuExtRegister)
	{
		this._contextMenuExtRegister = contextMenuExtRegister;
	}
	
	protected Frame getViewerFrame()
	{
		// Every link in this chain must be non-null, or the call throws.
		return this.getProvider().getViewerSupport().getViewerContext().getFrame();
	}
}
