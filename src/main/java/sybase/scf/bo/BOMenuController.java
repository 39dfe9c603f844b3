/*
 * Holds the provider, base item and context menu that a business object menu works with, set
 * through constructors or setters. Commands reach doCommand, which passes only the command id on
 * to OnCommand; OnCommand does nothing here.
 */
package sybase.scf.bo;

import java.awt.AWTEvent;

/**
 * Class for defining a business object menu controller class.
 */
public class BOMenuController extends sctBaseObj implements ICommandHandler
{
    protected sctBaseProvider	_provider;
    protected sctBaseItem		_baseItem;
    protected sctBaseMenu		_contextMenu;


	/**
	 * Leaves provider, base item and context menu null until their setters are called.
	 */
	public BOMenuController()
	{
	}

	public BOMenuController(sctBaseProvider provider, sctBaseItem baseItem)
	{
	    _provider	= provider;
	    _baseItem	= baseItem;
	}

	public sctBaseProvider getProvider()
	{
		return _provider;
	}

	public void setProvider (sctBaseProvider provider)
	{
		_provider = provider;
	}

	public sctBaseItem getBaseItem()
	{
		return _baseItem;
	}

	public void setBaseItem (sctBaseItem baseItem)
	{
		_baseItem = baseItem;
	}

	public sctBaseMenu getContextMenu()
	{
		return _contextMenu;
	}

    public void setContextMenu(sctBaseMenu contextMenu)
	{
        _contextMenu = contextMenu;
	}
    
    /**
     * Calls getContextMenu, so overriding that method changes what both return.
     */
    public sctBaseMenu GetContextMenu()
    {
        return getContextMenu();
    }
    
	/**
	 * The AWT event is dropped and the selection is passed as null, so OnCommand overrides must
	 * handle a null selContainer.
	 */
	public void doCommand (AWTEvent e, int nCommandId)
	{
		OnCommand (nCommandId, null);
	}
	
    public void OnCommand(int nCommandId, sctBaseContainer selContainer)
    {
    	return;
    }

}
