package sybase.scf.bo;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

/**
 * sctBaseMenuCheck is a specialized sctBaseMenuItem for checkbox menu items
 */
public class sctBaseMenuCheck extends sctBaseMenuItem {

	/** indicates if check menu item state is checked or not */
	private boolean						_checked;

	/**
	 * Kept null here; the shortcut is passed to the superclass constructor instead.
	 */
	private KeyStroke						_shortcutKeyStroke = null;
	
	/**
	 * Default Constructor
	 */
	public sctBaseMenuCheck() {
		// Calls the superclass no-argument constructor implicitly, so command id and texts take
		// its defaults.
		setChecked(false);
	}

	public sctBaseMenuCheck(int commandId, String hintText, String menuText) {
		super(commandId, hintText, menuText);
		setChecked(false);
	}

	public sctBaseMenuCheck(int commandId, String hintText, String menuText, boolean enabled) {
		super(commandId, hintText, menuText, enabled);
		setChecked(false);
	}

	public sctBaseMenuCheck(int commandId, String hintText, String menuText,
			boolean enabled, boolean checked) {
		super(commandId, hintText, menuText, enabled);
		setChecked(checked);
	}

	public sctBaseMenuCheck(int commandId, String hintText, String menuText,
			boolean checked, KeyStroke shortcutKeyStroke) {
		super(commandId, hintText, menuText, shortcutKeyStroke);
		setChecked(checked);
	}

	public sctBaseMenuCheck(int commandId, String hintText, String menuText,
			boolean checked, KeyStroke shortcutKeyStroke, String mnemonic) {
		super(commandId, hintText, menuText, shortcutKeyStroke, mnemonic);
		setChecked(checked);
	}
	
	/**
	 * boolean isChecked. Tells if menu item has been checked or not
	 * 
	 * @return boolean true if menu item state is checked, false if menu item
	 *         state is unchecked
	 */
	public boolean isChecked() {
		return _checked;
	}

	/**
	 * void setChecked. sets the menu item to checked
	 */
	public void setChecked() {
		setChecked(true);
	}

	/**
	 * void setChecked. Sets the menu item to checked
	 * 
	 * @param checked
	 *            boolean, Menu item is set to checked when true, unchecked when
	 *            false
	 */
	public void setChecked(boolean checked) {
		// The state is stored even before a Swing peer exists. Once the peer exists, it is updated
		// too, so both stay in step.
		_checked = checked;
		if(_jItem != null)
		{
			((JCheckBoxMenuItem) _jItem).setState(checked);
		}
	}
	
	protected void createJMenuItem()
	{
		// The peer must be a JCheckBoxMenuItem, because setChecked casts _jItem to that type.
		_jItem = new JCheckBoxMenuItem();	
	}
}
