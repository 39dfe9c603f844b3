/*
 * Keeps a table of menu extensions and lets each add items to a bound menu or popup menu. Each
 * addMenuItems overload wraps the menu in one sctMenuHandle and calls every registered extension
 * in table order with the same handle and context.
 */
package sybase.scf.bo;

import sybase.scf.util.LogFile;

/** The BOXMenuRegister implements the menu extension register. The registry is
 * a dynamic table where menu extensions are registered.
 * <BR><BR>
*@see sctMenuHandle
*/

public class
BOXMenuRegister extends BOXRegister
{
public BOXMenuRegister() { super(); }
public BOXMenuRegister(String nm) { super(nm); }

/**
 * The cast throws ClassCastException for extensions that are not BOXMenu, so other extension kinds
 * cannot enter this table.
 */
public void addExtension(BOXBase extension) { addMenuExtension((BOXMenu)extension); }

public void addMenuExtension(BOXMenu extension) { insertExtension(extension); }

public void removeExtension(BOXBase extension) { removeMenuExtension((BOXMenu)extension); }

public void removeMenuExtension(BOXMenu extension) { deleteExtension(extension); }

public void addMenuItems(BOBoundMenu menu, Object context)
{
	if(menu == null)
		return;
		
	sctMenuHandle menuHndl = new sctMenuHandle(menu);
	for(int i = 0; i < _extensions.size(); i++)
	{
		// Each extension runs in its own try, so one that throws is logged and the rest still add
		// their items.
		try
		{
			BOXMenu menuExt = (BOXMenu)_extensions.elementAt(i);
			menuExt.addMenuItems(menuHndl, context);
		}
		catch(Exception ex)
		{
			LogFile.println("BOXMenuRegister.addMenuItems exception for extension #" + i + " exception = " + ex);
			ex.printStackTrace();
		}
	}
}

public void addMenuItems(BOBoundPopupMenu menu, Object context)
{
	if(menu == null)
		return;
		
	sctMenuHandle menuHndl = new sctMenuHandle(menu);
	for(int i = 0; i < _extensions.size(); i++)
	{
		try
		{
			BOXMenu menuExt = (BOXMenu)_extensions.elementAt(i);
			menuExt.addMenuItems(menuHndl, context);
		}
		catch(Exception ex)
		{
			LogFile.println("BOXMenuRegister.addMenuItems exception for extension #" + i + " exception = " + ex);
			ex.printStackTrace();
		}
	}
}
}
