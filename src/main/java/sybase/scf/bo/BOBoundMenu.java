/*
 * Wraps a Swing JMenu built from the title and fills it from an sctBaseMenu, which binds its items
 * either to an ICommandHandler or to a Vector of listeners. setMenuItems clears the menu and binds
 * the new items. It then lets an optional BOXMenuRegister add extensions, so these are added after
 * the base items. The last sctBaseMenu passed is kept so that hint listeners can be attached
 * later.
 */
package sybase.scf.bo;

import java.util.Vector;

import javax.swing.JMenu;

public class BOBoundMenu 
{
	protected JMenu _menu = null;
	private sctBaseMenu _baseMenu = null;
	protected String _menuText;

	public BOBoundMenu(String title) 
	{
		_baseMenu = null;
		_menuText = new String(title);
		makeMenu();
	}

	protected void makeMenu() 
	{
		_menu = new JMenu(_menuText);
	}

 	public JMenu getMenu() 
 	{ 
 		return (_menu);
 	}

    public void setMenuMnemonic(String m) 
    { 
       if (_menu != null)
       {
       		// An empty string leaves the mnemonic unchanged, only the first character is used, and
       		// a null string throws.
       		if (m.length() < 1)
       			return;
           	_menu.setMnemonic(m.charAt(0)); 
       }
    }

    // override to show status row messages 
    public void showMessage(String msg)
    {
    }

	public void removeAll()
	{
		if (_menu == null)
			return;
		if ( _menu.getItemCount() == 0 )
			return;
		_menu.removeAll();
	}

	public void setMenuItems(sctBaseMenu baseMenu, ICommandHandler handler)
	{
		setMenuItems(baseMenu,handler,null,null);
	}

	public void setMenuItems(sctBaseMenu baseMenu, ICommandHandler handler, BOXMenuRegister menuExtRegister,Object context)
	{
		_baseMenu = baseMenu;
		// A null baseMenu returns before removeAll, so the old items stay. It also clears
		// _baseMenu, so addHintListener(listener) then does nothing.
		if (_baseMenu == null)
			return;

		removeAll();
		addMenuItems(_menu, baseMenu, handler);
		
		if (menuExtRegister != null)
			addMenuExtensions(menuExtRegister, context);	
	}

	public void setMenuItems(sctBaseMenu baseMenu, Vector listeners,BOXMenuRegister menuExtRegister,Object context)
	{
		_baseMenu = baseMenu;
		if (_baseMenu == null)
			return;

		removeAll();
		addMenuItems(_menu, baseMenu, listeners);
		
		if (menuExtRegister != null)
			addMenuExtensions(menuExtRegister, context);	
	}


	protected void addMenuExtensions(BOXMenuRegister menuExtRegister, Object context)
	{
		menuExtRegister.addMenuItems(this,context);
	}
	

	public void addMenuItems(sctBaseMenu baseMenu, ICommandHandler handler)
	{
		addMenuItems(_menu, baseMenu, handler);
	}

	public void addHintListener(sctBaseMenu baseMenu, IMenuHintListener listener)
	{
		if (baseMenu == null)
			return;
		baseMenu.addHintListener(listener);
	}

	public void addHintListener(IMenuHintListener listener)
	{
		if (_baseMenu == null)
			return;
		_baseMenu.addHintListener(listener);
	}

	protected void addMenuItems(JMenu menu, sctBaseMenu baseMenu, ICommandHandler handler)
	{
		if (menu == null || baseMenu == null)
			return;
		baseMenu.bindMenu(menu, handler);
	}
	protected void addMenuItems(JMenu menu, sctBaseMenu baseMenu, Vector listeners)
	{
		if (menu == null || baseMenu == null)
			return;
		baseMenu.bindMenu(menu, listeners);
	}
}
