package sybase.scf.bo;

import java.util.Vector;

import sybase.scf.util.LogFile;

/** The BOXContainerList manages the extension containers registered for a base container.
 * <BR><BR>
*@see BOXContainerRegister
 **/

public class
BOXContainerList
{
	private Vector	_extensionContainers = new Vector();
	private int[]	_containerSizes;
	private BOXContainerRegister _register;
	private int		_registerUpdateCount;
	private boolean	_createFlag = true;
	private	sctBaseContainer	_container;

	public BOXContainerList(BOXContainerRegister register, sctBaseContainer container)
	{
		_container = container;	
		_register = register;
		// The update count is taken at creation, so register changes made later are detected in
		// openExtensions.
		if(_register != null)
			_registerUpdateCount = _register.getUpdateCount();
	}

	public sctBaseContainer getBaseContainer()
	{
		return(_container);
	}
	
	public void setBaseContainer(sctBaseContainer container)
	{
		_container = container;
	}

	public void resetContainers()
	{
		if(_extensionContainers.size() > 0)
			_extensionContainers.removeAllElements();
		_createFlag = true;	
	}

	public void createContainers(Object context)
	{
		if(_register != null)	
		{
			_register.addExtContainers(_extensionContainers, context);
			// One size slot per extension, in the same order; sizes are filled in by
			// openExtensions.
			_containerSizes = new int[_extensionContainers.size()];
		}
		_createFlag = false;
	}

	public void openExtensions(Object context, int sortByCol)
	{
		if(_register == null)	// registry not installed, so just return
			return;
		
		// A changed register count means extensions were added or removed, so the list is
		// discarded and rebuilt.
		if(_registerUpdateCount != _register.getUpdateCount())	// registry has changed, so cleanup and create containers extensions
		{
			_registerUpdateCount = _register.getUpdateCount();
			resetContainers();	
		}
			
		if(_createFlag)		// extensions have not been created, so create the containers extensions
			createContainers(context);

		// A failing extension is logged and skipped, and its size slot keeps its old value, 0
		// after creation.
		for(int i = 0; i < _extensionContainers.size(); i++)
		{
			try
			{
				((sctBaseContainerExt)_extensionContainers.elementAt(i)).Open(sortByCol);
				_containerSizes[i] = ((sctBaseContainerExt)_extensionContainers.elementAt(i)).getNumItems();
			}
			catch(Exception ex)
			{
				LogFile.println("BOXContainerList.openExtensions exception for extension #" + i + " exception = " + ex);
				ex.printStackTrace();
			}
		}
	}

	public void closeExtensions()
	{
		// Also returns when the list was reset but not rebuilt.
		if(_createFlag)		// extensions have not been created, so there is nothing to close
			return;
		for(int i = 0; i < _extensionContainers.size(); i++)
			((sctBaseContainerExt)_extensionContainers.elementAt(i)).Close();	
	}

	public int getNumItems()
	{
		int count = 0;
		// Asks each extension for a live count, which can differ from the cached sizes that
		// GetItem uses.
		for(int i = 0; i < _extensionContainers.size(); i++)
			count += ((sctBaseContainerExt)_extensionContainers.elementAt(i)).getNumItems();
		return(count);		
	}

	/** Gets the item at the given index, counted across all extension containers. */
	public void GetItem(int nItem, sctBaseItem[] refItem, int[] itemType) throws ArrayIndexOutOfBoundsException
	{
		int numContainers = _extensionContainers.size();
		// Index spans all extensions in order: with sizes 3 and 5, item 4 is item 1 of the second
		// extension.
		int relItem = nItem;
		
		for(int i = 0; i < numContainers; i++)
		{
			if(relItem < _containerSizes[i])
			{
				((sctBaseContainerExt)_extensionContainers.elementAt(i)).GetItem(relItem, refItem, itemType);
				return;				
			}
			else
				relItem -= _containerSizes[i];
		}
		// Raised when nItem is at or past the total of the cached sizes.
		throw(new ArrayIndexOutOfBoundsException());
	}
	
	public void removeItem(sctBaseItem itemRef)
	{
		for(int i = 0; i < _extensionContainers.size(); i++)
		{
			if(((sctBaseContainerExt)_extensionContainers.elementAt(i)).removeItem(itemRef) == true)
			{
				// Only the first extension that reports removal is changed, so the cached sizes
				// stay in step with GetItem.
				_containerSizes[i]--;	// decr size of the container whose item went away
				return;
			}
		}
	}
}
