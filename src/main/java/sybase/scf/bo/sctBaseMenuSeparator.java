/*
 * Shows as a separator line: every bindMenuItem overload ignores the handlers, registers no
 * listeners and only adds a separator to the JMenu or JPopupMenu.
 */
package sybase.scf.bo;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class sctBaseMenuSeparator extends sctBaseMenuItem
{	
	// A separator has no menu item peer.
	protected JMenuItem makeMenuPeer()
	{
		return null;	
	}

	public void bindMenuItem(JMenu menu, ICommandHandler cmdHndlr)
	{
		menu.addSeparator();
	}

	public void bindMenuItem(JMenu menu, Vector listeners)
	{
		menu.addSeparator();
	}
	
	public void bindMenuItem(JPopupMenu menu, ICommandHandler cmdHndlr)
	{
		menu.addSeparator();
	}

	public void bindMenuItem(JPopupMenu menu, Vector listeners)
	{
		menu.addSeparator();
	}
}
