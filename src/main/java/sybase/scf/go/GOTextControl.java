package sybase.scf.go;

import java.awt.TextField;

public class GOTextControl extends GOBase
{
	/**
	 * Constructor.
	 */
	public GOTextControl(Object c)
	{
		super(c);
	}
	
	/**
	 * Sets the text control's string display.
	 */
	public void set(Object s)
	{
		((TextField)component).setText((String)s);
	}

	/**
	 * Returns the text control's string.
	 */
	public Object get()
	{
		// Returns a String typed as Object; the wrapped component must be a TextField or the cast
		// fails.
		return ((TextField)component).getText();
	}
}
