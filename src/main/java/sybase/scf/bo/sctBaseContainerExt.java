package sybase.scf.bo;

import java.util.Vector;

/**
 * This is a plain list of extension items belonging to one container.
 */
public class sctBaseContainerExt {

	public sctBaseContainerExt()
	{
		super();
		_containerItems = new Vector();
	}

	public sctBaseContainerExt(sctBaseContainer container)
	{
		_containerItems = new Vector();
		_container = container;
	}

	public void setProvider(sctBaseProvider provider)
	{
		_provider = provider;
	}

	public sctBaseProvider getProvider()
	{
		return _provider;
	}

	public void setContainer(sctBaseContainer container)
	{
		_container = container;
	}

	public sctBaseContainer getContainer()
	{
		return _container;
	}
	
	public void resetContainers()
	{
		if (_containerItems.size() > 0)
			_containerItems.removeAllElements();
	}

	public int getNumItems()
	{
		return _containerItems.size();
	}

	public void Open(int sortByCol)
	{
		// base class doesn't do anything on open

		// derived class should add items when they are not build to start with
		// can add extension items here too
	}

	////////////////////////////////////////////

	public Vector getAllItems()
	{
		return _containerItems;
	}


	public void AddItem(sctBaseItem itemRef)
	{
		// Each item gets the owning container as its notify listener, so setContainer must come
		// before AddItem when the default constructor is used.
		itemRef.addOnNotifyListener(_container);
		_containerItems.insertElementAt(itemRef,_containerItems.size());
	}


	/**
	 * Matching is by reference. The result tells the caller whether anything was removed.
	 */
	public boolean removeItem(sctBaseItem itemRef)
	{
		for (int i=0; i< _containerItems.size(); i++)
		{
			sctBaseItem item = (sctBaseItem)_containerItems.elementAt(i);
			if (item == itemRef){
				_containerItems.removeElementAt(i);
				return true;
			}
		}

		return false;
	}

	public void Close()
	{
		// user is, likely, collapsing this guy
		// should be enough to get rid of the contained objects
		if(  _containerItems.size() > 0)
		{
			_containerItems.removeAllElements();
		}
	}

	public void GetItem(int nItem, sctBaseItem[] refItem, int[] itemType)
	{
		// An index out of range throws ArrayIndexOutOfBoundsException from the Vector, which
		// reaches callers of sctBaseContainer.GetItem.
		refItem[0] = (sctBaseItem)_containerItems.elementAt(nItem);
        itemType[0] = refItem[0].getType();

	}

	// instance variables
	private Vector _containerItems;
	private sctBaseContainer _container;
	private sctBaseProvider _provider;

}
