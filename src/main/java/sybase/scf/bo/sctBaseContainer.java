package sybase.scf.bo;

import java.util.Vector;

import sybase.scf.jviewer.ScjTreeNode;
import sybase.scf.jviewer.ScjTreeView;
import sybase.scf.so.VSOBase;
import sybase.scf.util.LogFile;

/**
 * Holds the container's own items, optionally followed by extension items. Item indices run over
 * the own items first and then the extensions.
 */
public class sctBaseContainer extends sctBaseItem implements sctIDBXContainer

{
	public sctBaseContainer()
	{
		super();
		_type = 1;
		setParentContainer(null);
		setProvider(null);
		_containerItems = new Vector();
		_dbxHeadingInfoList = new sctBaseDbxHeadingInfo();

		_displayName = new String("Base Default Container");

		_opened = false;

		refreshForced_ = false;

		_creationMenu = null;

	}

	public sctBaseContainer(sctBaseProvider sctProvider, sctBaseContainer parentContainer, VSOBase vso )
	{
		super(sctProvider, parentContainer, vso );
		_type = 1;
		setParentContainer(parentContainer);
		setProvider(sctProvider);
		_containerItems = new Vector();
		_dbxHeadingInfoList = new sctBaseDbxHeadingInfo();

		_opened = false;

		refreshForced_ = false;

		_creationMenu = null;
	}


	public void InitializeHeadingInfo()
	{
		sctBaseDbxHeading heading = new sctBaseDbxHeading(0,40,0,"Name");
		this.addHeading(heading);
	}

	public boolean isTopLevelContainer()
	{
		// Get a reference to the container's provider
		sctBaseProvider prdr  = this.getProvider();
		if (prdr == null)
		{
			LogFile.println( "ERROR: In sctBaseProvider::isTopLevelContainer() - Provider is NULL for container " + this.getName(), 1, "BO");
			return false;
		}

		return prdr.isTopLevelContainer(this);
	}


	public void setRefreshForced(boolean refreshForced)
	{
		refreshForced_ = refreshForced;
	}

	public boolean isRefreshForced()
	{
		return refreshForced_;
	}

	public boolean isOpened()
	{
		return _opened;
	}

	public void setOpened(boolean open)
	{
		_opened = open;
	}

	public int getNumItems()
	{
		int nreturn = 0;

		// Extension items are counted only after setContainerExtRegister has built the extension
		// list.
		if (_containerItems != null && _extensionItems != null)
			nreturn = _containerItems.size() + _extensionItems.getNumItems();
		else if (_containerItems != null)
			nreturn = _containerItems.size();

		return nreturn;
	}


	public Vector getAllItems()
	{
		return _containerItems;
	}


	public void AddItem(sctBaseItem itemRef)
	{
		// New items are always appended at the end, so GetItem indices of existing items do not
		// shift.
		_containerItems.insertElementAt(itemRef,_containerItems.size());
	}


	public void removeItem(sctBaseItem itemRef)
	{
		// Matching is by reference and only the first match is removed. The extension list is
		// searched only if the item is not among the own items.
		for (int i=0; i < _containerItems.size(); i++)
		{
			sctBaseItem item = (sctBaseItem)_containerItems.elementAt(i);
			if (item == itemRef){
				_containerItems.removeElementAt(i);
				return;
			}
		}

		// if possible, take this out of the extension items if it's there
		if (_extensionItems != null)
			_extensionItems.removeItem(itemRef);

	}

	public void addHeading(sctBaseDbxHeading heading)
	{
		_dbxHeadingInfoList.addElement(heading);
	}

	public Vector getDetailsPanelsVector()
	{
		return null;
	}

	public int[] getDetailsPanels()
	{
		int[] panels = new int[1];
		panels[0] = 1;
		return panels;
	}

	public void GetNumHeadings( int[] numHeadings )
	{
		// The count is returned through the first element of the array.
		if(_dbxHeadingInfoList == null)
		{
			numHeadings[0] = 0;
		}
		else
		{
			numHeadings[0] = _dbxHeadingInfoList.size();
		}
	}

	public void GetDisplayHeading( int nCol, String[] headingText )
	{
		_dbxHeadingInfoList.GetDisplayHeading( nCol, headingText );
	}

	public void GetHeadingInfo( int headingIndex, int[] id, int[] width, int[] flags )
	{
		// An index outside the heading list throws ArrayIndexOutOfBoundsException from the Vector.
		sctBaseDbxHeading headingInfo = _dbxHeadingInfoList.elementAt(headingIndex);

		id[0]    = headingInfo.getId();
		width[0] = headingInfo.getWidth();
		flags[0] = headingInfo.getFlags();
	}

	public void Open(int sortByCol)
	{
		// base class doesn't do anything on open

		// derived class should add items when they are not build to start with
		// can add extension items here too

		LogFile.println("In OPEN of BASE CONTAINER", 3, "BO");
	}

	public void onOpen(int sortByCol)
	{
		// call open of this class
		Open(sortByCol);

		// if we have extension items, call open on them too
		if (_extensionItems != null)
			_extensionItems.openExtensions(this, sortByCol);

	}


	public void Close()
	{
		// user is, likely, collapsing this guy
		// should be enough to get rid of the contained objects
		if(  _containerItems.size() > 0)
		{
			for (int i=0; i < _containerItems.size(); i++)
			{
				sctBaseItem item = (sctBaseItem) _containerItems.elementAt(i);
				item.releaseResources();
			}
			_containerItems.removeAllElements();

			// close the extensions too
			if (_extensionItems != null)
				_extensionItems.closeExtensions();
			return;
		}
	}


	public sctBaseMenu GetCreationMenu()
	{
		return _creationMenu;
	}

	protected BOXMenuRegister getCreateMenuExtRegister()
	{
		return _createMenuExtRegister;
	}

	protected void setCreateMenuExtRegister(BOXMenuRegister createMenuExtRegister)
	{
		_createMenuExtRegister = createMenuExtRegister;
	}

	public void GetItem(int nItem, sctBaseItem[] refItem, int[] itemType)
        throws ArrayIndexOutOfBoundsException
	{
		//
		// We're either going to handle this read here in the container
		// itself or we go to one of the extension items
		//
		if (nItem < _containerItems.size())
		{
			refItem[0] = (sctBaseItem) _containerItems.elementAt(nItem);
			itemType[0] = refItem[0].getType();
		}
		else
		{
			if (_extensionItems == null)
				throw new ArrayIndexOutOfBoundsException();
			_extensionItems.GetItem(nItem - _containerItems.size(), refItem, itemType);
		}

	}

	public void QueryDropItems(int keyState, int[] effect, sctBaseContainer dropContainer)
	{
		//
		// the effect is returned through the array parameter;
		// the base container accepts no drops
		//
		effect[0] = 0;

	}


	public void GetKey(JavaGUID dbxid, String[] keyString)
	{
	}

	public void GetAttributes(int[] attribs)
	{
		//
		// implement this in derived class/internal container
		//
		attribs[0] = 2;
	}


	public void GetImageIndex(int[] nIconLarge, int[] nIconSmall, int[] nIconSelected  )
	{
	}

	public void OnCommand(int nCommandId, sctBaseContainer selContainer)
	{
	}

	public void GetDisplayName(int nCol, String[] name, int len)
	{
		super.GetDisplayName(nCol, name, len);
	}

	public void Advise(OnNotifyListener n)
	{
		addOnNotifyListener(n);
	}

	public void UnAdviseAll()
	{
		_onNotifyListeners.removeAllElements();
	}

	public int UnAdvise(OnNotifyListener n) throws BOException
	{
		// Search the list from last to first looking for this listener reference
		if(_onNotifyListeners == null){
			BOException e = new BOException("Internal Error:  OnNotifyListener is NULL for %0!.");
			e.setArguments(getName());
			throw e;
		}
		// The search runs newest first, so if the same listener was added twice, the latest is
		// removed. Its proxy ID is returned, and a missing listener throws.
		for (int i = _onNotifyListeners.size()-1; i >= 0; i--)
		{
			OnNotifyListener onl = (OnNotifyListener)_onNotifyListeners.elementAt(i);
			if (onl == n) // If this is the reference being searched for
			{
				int foundId = onl.getProxyID();
				_onNotifyListeners.removeElementAt(i);
				return foundId;
			}
		}
		// If the listener is not found, throw an exception
		BOException e = new BOException("Internal Error:  OnNotifyListener not found for %0!.");
		e.setArguments(getName());
		throw e;
	}


	public void OnNotify(OnNotifyEvent evt) throws BOException
	{
		sctBaseItem item = evt.getItemRef();
		if(item != null)
		{
			LogFile.println("In OnNotify in Base Implementation of CTR : " + getName() +
				" with  Item Name : " + item.getName(), 3, "BO");
		}
		else
		{
			LogFile.println("In OnNotify in Base Implementation of CTR : " + getName() +
				" with  Item Name :  NULL", 3, "BO");
		}

		int opID = evt.getOpID();
		switch(opID)
		{
			// Case 0 events and unknown op IDs are always forwarded. A null item fails the
			// instanceof checks, so cases 1 and 2 then do nothing.
			case 0:
				sendEvent(evt);
				break;
			case 1:
				// only pass on events for items directly in this container
				if (item instanceof sctBaseItem && item.getParentContainer() == this)
					sendEvent(evt);
				break;
			case 2:
				//
				// The item may be one of this container's items, or the
				// container itself.  In the latter case the event is passed
				// on and the parent is notified so it can drop this container.
				//
				if (item instanceof sctBaseItem)
				{
					// A child being removed is dropped silently. When this container is the item,
					// the event is forwarded and the parent is told so it can drop this container.
					if (item != this)
					{
						removeItem(item);
					}
					else
					{
						sendEvent(evt);
						OnNotifyEvent evt2 = new OnNotifyEvent(this, 0, this);
						sctBaseContainer ctr = getParentContainer();
						if (ctr != null)
							ctr.OnNotify(evt2);
					}

				}
				break;
			default:
				sendEvent(evt);
				break;
		}
	}

	public void releaseResourceReferences()
	{
		super.releaseResourceReferences();
		_dbxHeadingInfoList = null;
		_creationMenu = null;

		// After this the item list is null, so the container must not be used again.
		_containerItems.removeAllElements();
		_containerItems = null;
		_extensionItems = null;

		_createMenuExtRegister = null;
		_containerExtRegister = null;
	}

	public void setContainerExtRegister(BOXContainerRegister containerExtRegister)
	{
		_containerExtRegister = containerExtRegister;
		// A non-null register replaces the extension list with a new one. A null register leaves
		// any existing list in place.
		if (_containerExtRegister != null)
			_extensionItems = new BOXContainerList(_containerExtRegister, this);
	}

	public BOXContainerRegister getContainerExtRegister()
	{
		return _containerExtRegister;
	}


	public void flushContainerFromNode(ScjTreeView stv, ScjTreeNode node)
	{
	}

	public boolean getFlushOccuring()
	{
		return _flushOccuring;
	}

	public void setFlushOccuring(boolean state)
	{
		_flushOccuring = state;
	}

	// Instance variables
	protected sctBaseDbxHeadingInfo _dbxHeadingInfoList;

	protected boolean _opened;

	private Vector _containerItems;
	protected sctBaseMenu _creationMenu;

	private BOXContainerList _extensionItems;
	protected BOXMenuRegister _createMenuExtRegister;
	private BOXContainerRegister _containerExtRegister;
	private boolean refreshForced_;

	/**
	 * This flag is static, so it is shared by every container.
	 */
	static boolean _flushOccuring = false;

}
