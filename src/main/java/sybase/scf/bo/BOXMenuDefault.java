/*
 * Keeps a provider and a menu controller class, given as a Class or resolved from a class name.
 * Each addMenuItems call creates a new controller and gives it the provider and the context as its
 * base item. It then passes the controller and its context menu to the menu handle; a missing
 * class or any failure is only logged.
 */
package sybase.scf.bo;

import sybase.scf.util.LogFile;

/** The BOXMenuDefault implements the default menu extension which can be used for any type of Provider object. <BR><BR>
*@see sctBaseProvider
*/
public class
BOXMenuDefault extends BOXMenu
{
	sctBaseProvider	_provider = null;
	Class	_menuControllerClass = null;

	public BOXMenuDefault() { }

	public BOXMenuDefault(sctBaseProvider provider, Class menuClass, String desc)
	{
		super(desc);
		_provider = provider;
		_menuControllerClass = menuClass;
	}

	public BOXMenuDefault(sctBaseProvider provider, String menuClassString, String desc)
	{
		super(desc);
		_provider = provider;
		// An unresolvable name is logged and leaves the class null, so addMenuItems later adds
		// nothing.
		setMenuControllerClassFromString(menuClassString);
	}

	public void setProvider(sctBaseProvider provider)
	{
		_provider = provider;
	}

	public sctBaseProvider getProvider()
	{
		return(_provider);
	}

	public void setMenuControllerClass(Class menuControllerClass)
	{
		_menuControllerClass = menuControllerClass;
	}

	public Class getMenuControllerClass()
	{
		return(_menuControllerClass);
	}

	public void setMenuControllerClassFromString(String menuClassString)
	{
		try
		{
			_menuControllerClass = Class.forName(menuClassString);
		}
		catch(Exception ex)
		{
			LogFile.println("BOXMenuDefault.setMenuControllerClassFromString(" + menuClassString + ") threw exception = " + ex);
		}
	}

	/** Creates the menu controller and adds its context menu items through the menu handle. */
	public void addMenuItems(sctMenuHandle menuHandle, Object context)
	{
		if(_menuControllerClass == null)
		{
			LogFile.println("BOXMenuDefault.addMenuItems: null menuControllerClass");
			return;
		}
		try
		{
			BOMenuController menuController = (BOMenuController)_menuControllerClass.newInstance();
			menuController.setProvider(_provider);
			menuController.setBaseItem((sctBaseItem)context);
			// Provider and base item are set first so the controller has both when its context
			// menu is requested.
			menuHandle.addMenuItems(menuController.getContextMenu(), menuController);
		
		}
		catch(Exception ex)
		{
			LogFile.println("BOXMenuDefault.addMenuItems: menuContrller creation exception = " + ex);
		}
	}
}
