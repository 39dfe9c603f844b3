/*
 * Menu item type for hint entries that only adds constructors, passing a command id, hint text,
 * menu text and an optional AWT shortcut to sctBaseMenuItem.
 */
package sybase.scf.bo;

import java.awt.MenuShortcut;

/* Base version of menu hint. */

public class sctBaseMenuHint extends sctBaseMenuItem 
{

	public sctBaseMenuHint() 
	{
	}

	public sctBaseMenuHint(int commandId, String hintText, String menuText)
		{ super(commandId, hintText, menuText); }
	
	public sctBaseMenuHint(int commandId, String hintText,
		String menuText, MenuShortcut shortcutKeyStroke) 
	{
		super(commandId, hintText, menuText, shortcutKeyStroke);
	}
}
