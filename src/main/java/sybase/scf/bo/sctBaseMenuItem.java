/*
 * Wraps a Swing JMenuItem with a command id, hint text, shortcut and enabled state, so menus can
 * be built from these objects and bound to command handlers. Every constructor except the
 * no-argument one goes through a setMenuItem overload, which first creates the Swing peer through
 * createJMenuItem and then runs the setters. Each setter stores its value and, once the peer
 * exists, copies it to the peer. bindMenuItem puts the peer into a JMenu or JPopupMenu and
 * registers the handlers and this object as listeners on the first bind only. Mouse and menu-drag
 * enter and exit events then send the hint text, or a single space on exit, to the one hint
 * listener.
 */
package sybase.scf.bo;

import java.awt.MenuShortcut;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.MenuDragMouseEvent;
import javax.swing.event.MenuDragMouseListener;

public class sctBaseMenuItem extends sctBaseObj implements MouseListener, MenuDragMouseListener
{
	/* Public Methods */
	public sctBaseMenuItem()
	{
		// The no-argument form creates no Swing peer, so _jItem stays null and every setter that
		// checks the peer only stores its value.
		_commandId = -99;
		_hintText = null;	
		_menuText = null;
		_enabled = true;
		_isBound = false;
	}
	
	public sctBaseMenuItem(int commandId, String hintText, String menuText)
	{
		setMenuItem(commandId, hintText, menuText, (MenuShortcut) null, true);
	}
	
	public sctBaseMenuItem(int commandId, String hintText, String menuText, String mnemonic)
	{
		setMenuItem(commandId, hintText, menuText, (MenuShortcut) null,true);
		setMenuMnemonic(mnemonic);
	}
	
	public sctBaseMenuItem(int commandId, String hintText, String menuText, boolean enabled)
	{
		setMenuItem(commandId, hintText, menuText, (MenuShortcut) null, enabled);
	}
	
	public sctBaseMenuItem(int commandId, String hintText, String menuText, MenuShortcut shortcut)
	{
		setMenuItem(commandId, hintText, menuText, shortcut, true);
	}
	
	public sctBaseMenuItem(int commandId, String hintText, String menuText, MenuShortcut shortcut, boolean enabled)
	{
		setMenuItem(commandId, hintText, menuText, shortcut, enabled);
	}	
	
	public sctBaseMenuItem(int commandId, String hintText, String menuText, KeyStroke shortcutKeyStroke)
	{
		setMenuItem(commandId, hintText, menuText, true, shortcutKeyStroke);
	}

	public sctBaseMenuItem(int commandId, String hintText, String menuText, KeyStroke shortcutKeyStroke, String mnemonic)
	{
		setMenuItem(commandId, hintText, menuText, true, shortcutKeyStroke);
		setMenuMnemonic(mnemonic);
	}

	public sctBaseMenuItem(int commandId, String hintText, String menuText, KeyStroke shortcutKeyStroke, boolean enabled)
	{
		setMenuItem(commandId, hintText, menuText, enabled, shortcutKeyStroke);
	}	

	// Add a one character mnemonic to the menu text.
	public void setMenuMnemonic(String m)
	{
		// Only the first character is used, so "File" gives mnemonic 'F'; an empty string, or an
		// item with no peer, leaves the mnemonic unchanged.
		if (_jItem != null && m.length() >= 1)
			_jItem.setMnemonic(m.charAt(0));
	}

	 public void setCommandId(int commandId)
	 {
	 	_commandId = commandId;
	 }
	 
	 public int getCommandId()
	 {
	 	return _commandId;
	 }
	 
	public void setHintText(String hintText)
	{
		// A copy is kept, and null is stored as the empty string, so getHintText returns non-null
		// once this has run.
		if (hintText != null) 
		{
			_hintText = new String(hintText);
		}
		else
		{
     		_hintText = new String("");
		}
	}
	 
	 public String getHintText()
	 {
	 	return _hintText;
	 }
	 
	public void setMenuText(String menuText)
	{
		if (menuText != null)
		{
			_menuText = new String(menuText);
		}
		else
		{
     		_menuText = new String("");
		}

		// The peer's label is kept in step with the stored text, including the empty string that
		// replaces null.
		if (_jItem != null)
		{
			_jItem.setLabel(_menuText);
		}
	}
	 
	 public String getMenuText()
	 {
	 	return _menuText;
	 }

	public void setShortcut(MenuShortcut shortcut)
	{
		// Only stored; unlike the key stroke, this shortcut is not applied to the Swing peer here.
		_shortcut = shortcut;
	}
	 
	 public MenuShortcut getShortcut()
	 {
	 	return _shortcut;
	 }
	 
	public void setShortcutKeyStroke(KeyStroke shortcutKeyStroke)
	{
		_shortcutKeyStroke = shortcutKeyStroke;
		// A null key stroke is stored but not applied, so any accelerator already on the peer
		// stays in place.
		if (_jItem != null && _shortcutKeyStroke != null)
		{
			_jItem.setAccelerator(_shortcutKeyStroke);
		}
	}
	 
	 public KeyStroke getShortcutKeyStroke()
	 {
	 	return _shortcutKeyStroke;
	 }
	 
	 public boolean isEnabled()
	 {
	 	return _enabled;
	 }
	 
	public void enable()
	{
		setEnabled(true);	
	}
	 
	public void disable()
	{
		setEnabled(false);
	}

	public void setEnabled(boolean enabled)
	{
		_enabled = enabled;
		
		if (_jItem != null)
		{
			_jItem.setEnabled(_enabled);
		}
	}
	 
	public void bindMenuItem(JMenu menu, ICommandHandler cmdHndlr)
	{		
		// Listeners are registered only on the first bind, so binding the same item again adds it
		// to the menu without duplicating handler calls or hint events.
		if (!_isBound)
		{
			// Menu actions reach the handler through a BOBoundMenuItem built from this item and
			// that handler.
			_jItem.addActionListener(new BOBoundMenuItem(this, cmdHndlr));
			
			_jItem.addMouseListener(this);
			_jItem.addMenuDragMouseListener(this);
			
			_isBound = true;
		}
		
		// The add runs on every call; a Swing component has only one parent, so adding the peer to
		// a second menu moves it there.
		menu.add(_jItem);
	}

	public void bindMenuItem(JMenu menu, Vector listeners)
	{
		if (!_isBound)
		{
			// One action listener per vector element, each cast to ICommandHandler; an empty
			// vector still marks the item bound, so later binds add no handlers.
			for (int i = 0; i < listeners.size(); i++)
			{
				ICommandHandler cmdHndlr = (ICommandHandler) listeners.elementAt(i);
				
				_jItem.addActionListener(new BOBoundMenuItem(this, cmdHndlr));
			}
			
			_jItem.addMouseListener(this);
			_jItem.addMenuDragMouseListener(this);
			
			_isBound = true;
		}
		
		menu.add(_jItem);
	}

	/**
	 * Same registration as the JMenu forms, but the peer goes into a popup menu.
	 */
	public void bindMenuItem(JPopupMenu menu, ICommandHandler cmdHndlr)
	{
		if (!_isBound)
		{
			_jItem.addActionListener(new BOBoundMenuItem(this, cmdHndlr));

			_jItem.addMouseListener(this);
			_jItem.addMenuDragMouseListener(this);

			_isBound = true;
		}
		
		menu.add(_jItem);
	}

	public void bindMenuItem(JPopupMenu menu, Vector listeners)
	{
		if (!_isBound)
		{
			for (int i = 0; i < listeners.size(); i++)
			{
				ICommandHandler cmdHndlr = (ICommandHandler) listeners.elementAt(i);
				
				_jItem.addActionListener(new BOBoundMenuItem(this, cmdHndlr));
			}
			
			_jItem.addMouseListener(this);
			_jItem.addMenuDragMouseListener(this);
			
			_isBound = true;
		}

		menu.add(_jItem);
	}

	public void addHintListener(IMenuHintListener listener)
	{
		// Only one hint listener is held; a later call replaces the earlier one.
		_listener = listener;
	}

	public JMenuItem getJItem()
	{
		return _jItem;
	}

	// Part of MouseListener support.
	public void mouseEntered(MouseEvent evt)
	{
	   if (_listener != null)
	   {
			_listener.menuItemHilited(_hintText);
	   }
	}

	// Part of MouseListener support.
	public void mouseExited(MouseEvent evt)
	{
	   if (_listener != null)
	   {
			// A single space is sent as the cleared hint when the pointer leaves the item.
			_listener.menuItemHilited(" ");
		}
	}
	
	// Part of MouseListener support.
	public void mousePressed(MouseEvent evt)
	{
	}
	
	// Part of MouseListener support.
	public void mouseReleased(MouseEvent evt)
	{
	}
	
	// Part of MouseListener support.
	public void mouseClicked(MouseEvent evt)
	{
	}

	// Part of MenuDragMouseListener support.
	public void menuDragMouseEntered(MenuDragMouseEvent e)
	{
	   // Drag-enter and drag-exit do the same as mouseEntered and mouseExited, so the hint also
	   // follows a press-and-drag through the menu.
	   if (_listener != null)
	   {
			_listener.menuItemHilited(_hintText);
	   }
	}
	
	// Part of MenuDragMouseListener support.
	public void menuDragMouseExited(MenuDragMouseEvent e)
	{
	   if (_listener != null)
	   {
			_listener.menuItemHilited(" ");
	   }
	}
	
	// Part of MenuDragMouseListener support.
	public void menuDragMouseDragged(MenuDragMouseEvent e)
	{
	}

	// Part of MenuDragMouseListener support.
	public void menuDragMouseReleased(MenuDragMouseEvent e)
	{
	}



	/* Protected Methods */
	protected void setMenuItem(int commandId, String hintText, String menuText, MenuShortcut shortcut, boolean enabled)
	{
		// The peer must exist before the setters run, because setMenuText, setEnabled and
		// setShortcutKeyStroke only reach the peer when it is non-null.
		createJMenuItem();
		
		_commandId = commandId;
		setHintText(hintText);
		setMenuText(menuText);
		setShortcut(shortcut);
		setEnabled(enabled);
	}
	
	protected void setMenuItem(int commandId, String hintText, String menuText, boolean enabled, KeyStroke shortcutKeyStroke)
	{
		createJMenuItem();

		_commandId = commandId;
		setHintText(hintText);
		setMenuText(menuText);
		setShortcutKeyStroke(shortcutKeyStroke);
		setEnabled(enabled);
		
		// This key-stroke form clears the bound flag; the MenuShortcut form leaves it at its
		// default of false.
		_isBound = false;
	}
	
	// Creates the Swing peer item; subclasses override to supply another item type.
	protected void createJMenuItem()
	{
		// Called first by both setMenuItem overloads; an override runs inside the base
		// constructor, before the subclass's own field initializers.
		_jItem = new JMenuItem();
	}
	
	/* Private Properties */
	private int _commandId;
	private String _hintText;
	private MenuShortcut _shortcut = null;
	private KeyStroke _shortcutKeyStroke = null;
	private boolean _enabled = true;
	
	/* Protected Properties */
	protected String _menuText;

	/**
	 * Read on every enter and exit event; while null, hint events are dropped.
	 */
	protected IMenuHintListener _listener = null;	
	protected JMenuItem _jItem = null;
	
	// This flag is used to make sure that menu items which are bound only bind once to their listeners.
	protected boolean  _isBound;
}
