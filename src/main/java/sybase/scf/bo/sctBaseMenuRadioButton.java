/*
 * Turns the menu item into a radio button: createJMenuItem supplies a JRadioButtonMenuItem, and
 * the selected state is stored here and copied to that peer. The group constructor adds the peer
 * to a ButtonGroup, so Swing deselects the group's other members when one is chosen.
 */
package sybase.scf.bo;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

public class sctBaseMenuRadioButton extends sctBaseMenuItem
{
	/* Public Methods */
	public sctBaseMenuRadioButton()
	{
		// The base no-argument constructor creates no peer, so this only stores the flag.
		setSelected(false);
	}
	
	public sctBaseMenuRadioButton(int commandId, String hintText, String menuText)
	{
		super(commandId, hintText, menuText);
		setSelected(false);
	}
	
	public sctBaseMenuRadioButton(int commandId, String hintText, String menuText, boolean enabled)
	{
		super(commandId, hintText, menuText, enabled);
		setSelected(false);
	}

	public sctBaseMenuRadioButton(int commandId, String hintText, String menuText, boolean enabled, boolean selected)
	{
        super(commandId, hintText, menuText, enabled);
		setSelected(selected);
	}

	public sctBaseMenuRadioButton(int commandId, String hintText, String menuText, boolean enabled, boolean selected, ButtonGroup group)
	{
        super(commandId, hintText, menuText, enabled);
        
        _group = group;
        
        // The peer joins the group after super() has created it and before the first selection is
        // applied.
        if (_group != null && _jItem != null)
        {
        	_group.add(_jItem);
        }
        
        setSelected(selected);
	}

	 public boolean isSelected()
	 {
	 	return _selected;
	 }
	 
	 public void setSelected()
	 {
	 	setSelected(true);
	 }
	 
	 public void setSelected(boolean selected)
	 {
		_selected = selected;
		
		// The cast holds because createJMenuItem here builds a JRadioButtonMenuItem.
		if (_jItem != null)
		{
			((JRadioButtonMenuItem)_jItem).setSelected(selected);
		}
	 }

	// Uses a radio button item as the Swing peer.
	protected void createJMenuItem()
	{
		_jItem = new JRadioButtonMenuItem();
	}

	/* Private Properties */
	private boolean _selected;
	private ButtonGroup _group = null;
}
