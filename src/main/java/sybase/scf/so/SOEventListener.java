package sybase.scf.so;

import sybase.scf.util.SCEventListener;

/**
 * <pre>
 * Interface for so event management
 * The EventListener interface should be implemented to &quot;listen&quot; for event notifications from a
 * SOEvent object.
 * Once any of the notification methods is triggered by the SOEventSource, the
 * EventObject is passed to the SOEventListener so other methods can grab the
 * information
 *
 * </pre>
 *
 *
 */
public interface SOEventListener extends SCEventListener {
	/**
	 * Called synchronously on the sending thread, outside the sender's lock.
	 */
	public void onNotifySOEvent(SOEvent event);
}
