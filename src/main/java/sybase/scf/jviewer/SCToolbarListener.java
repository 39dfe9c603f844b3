package sybase.scf.jviewer;

import java.awt.Event;

/**
 * Told when a button of an SCToolbar has been pressed and released.
 */
public interface SCToolbarListener {
	/**
	 * Receives the button press as a java.awt.Event.
	 */
	public void SCToolbarButtonPress(Event e);
}
