/*
 * Popup-menu counterpart of the bound menu. It owns a JPopupMenu and refills it from an
 * sctBaseMenu bound to an ICommandHandler or to a Vector of listeners. An optional BOXMenuRegister
 * then appends extension items after the base ones. Showing and hiding are skipped while the popup
 * has no entries.
 */
package sybase.scf.bo;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JPopupMenu;

public class BOBoundPopupMenu {
	protected JPopupMenu _menu = null;
	private sctBaseMenu _baseMenu = null;

	public BOBoundPopupMenu(String title) {
		_baseMenu = null;
		makeMenu(title);
	}

	protected void makeMenu(String title) {
		_menu = new JPopupMenu(title);
	}

	public JPopupMenu getMenu() {
		return (_menu);
	}

	// override to show status row messages
	public void showMessage(String msg) {
	}

	public void removeAll() {
		if (_menu != null)
			_menu.removeAll();
	}

	public void setMenuVisible(boolean isVisible){
		// The popup is hidden or shown only when it has entries; an empty popup is left as it is.
		if(_menu!=null && _menu.getSubElements().length>0){
			_menu.setVisible(isVisible);
		}
	}
	
	public boolean showMenu(Component component, int x, int y){
		if (_menu == null)
			return false;
		// A true result means only that a popup exists: an empty popup is not shown, yet the call
		// still returns true.
		if(_menu.getSubElements().length>0)
		{
			// only show the popup when it has items
			_menu.show(component, x, y);
		}
		return true;
	}

	public void setMenuItems(sctBaseMenu baseMenu, ICommandHandler handler) {
		setMenuItems(baseMenu, handler, null, null);
	}

	public void setMenuItems(sctBaseMenu baseMenu, ICommandHandler handler,
			BOXMenuRegister menuExtRegister, Object context) {
		_baseMenu = baseMenu;
		// A null baseMenu returns before clearing, so the old items stay. The stored menu that
		// addHintListener uses is dropped.
		if (_baseMenu == null)
			return;

		// Items are cleared on every call, so repeated calls replace the items rather than append
		// to them.
		removeAll();
		addMenuItems(_menu, baseMenu, handler);

		if (menuExtRegister != null)
			addMenuExtensions(menuExtRegister, context);
	}

	public void setMenuItems(sctBaseMenu baseMenu, Vector listeners,
			BOXMenuRegister menuExtRegister, Object context) {
		_baseMenu = baseMenu;
		if (_baseMenu == null)
			return;

		removeAll();
		addMenuItems(_menu, baseMenu, listeners);

		if (menuExtRegister != null)
			addMenuExtensions(menuExtRegister, context);
	}

	protected void addMenuExtensions(BOXMenuRegister menuExtRegister,
			Object context) {
		menuExtRegister.addMenuItems(this, context);
	}

	public void addMenuItems(sctBaseMenu baseMenu, ICommandHandler handler) {
		addMenuItems(_menu, baseMenu, handler);
	}

	protected void addMenuItems(JPopupMenu menu, sctBaseMenu baseMenu,
			ICommandHandler handler) {
		if (menu == null || baseMenu == null)
			return;
		baseMenu.bindMenu(menu, handler);
	}

	protected void addMenuItems(JPopupMenu menu, sctBaseMenu baseMenu,
			Vector listeners) {
		if (menu == null || baseMenu == null)
			return;
		baseMenu.bindMenu(menu, listeners);
	}

	public void addHintListener(IMenuHintListener listener) {
		if (_baseMenu == null)
			return;
		_baseMenu.addHintListener(listener);
	}

  }
