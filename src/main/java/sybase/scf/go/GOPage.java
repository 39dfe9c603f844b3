package sybase.scf.go;

import java.awt.Color;
import java.awt.Panel;

import sybase.scf.util.LogFile;

/**
 * GOPage implements the basic
 * functionality of a Page to be added to a Wizard.  The
 * surrounding Wizard may set its colors.
 * A subclass should override the
 * create() method to add widgets and actions to the display.
 */
public class GOPage extends Panel {
	/**
	 * The highlight and lowlight colors are stored but never read within this class; only the
	 * background color takes effect.
	 */
	private Color _hi;
	private Color _lo;
	private Color _bg;
	
	private boolean _modFlag; 
	private String _title = null;				// title/name of this page

	/**
	 * Sets the color attributes for the Page.
	 */
	public void setColors(Color h, Color l, Color b) {
		_hi = h;
		_lo = l;
		_bg = b;
		setBackground(_bg);
	}
	
	/**
	 * Calls the create() method; returns false if it returns false or throws.
	 */
	public boolean init() {
		// A create() that returns false or throws an exception makes init() return false.
		boolean result = true;
		try {
			result = create();
		} catch (Exception e) {
			// The exception is logged and swallowed, so callers learn of the failure only through
			// the false return.
			LogFile.print("Exception while creating page : " + e.getMessage());
			result = false;
		}
		return result;
	}

	/**
	 * This must be overridden by a subclass to create the widgets,
	 * adding them to itself as it does so.
         *
         * @return true if the create operation is successful, false otherwise
	 */
	protected boolean create() throws Exception {
		// The default adds nothing and reports success, so a page without an override is an empty
		// panel.
		return true;
	}

        /**
         * Checks if this page is modified
         *
         * @return true if this page is modified, false otherwise
         */

	public boolean isModified() {
		return _modFlag;
	}

        /**
         * Sets if this page is modified
         *
         * @param flag, true if this page is modified, false otherwise
         */
	public void setModified(boolean flag) {
		_modFlag = flag;
	}

        /**
         * Sets the title of this page
         *
         * @param title Title to set
         */
	public void setTitle(String title) {
		_title = title;
	}

        /**
         * This method returns the title/name of this page
         *
         * @return Title of this page
         */
	public String getTitle() {
		return _title;
	}

}
