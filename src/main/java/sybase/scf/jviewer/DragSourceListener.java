package sybase.scf.jviewer;

import java.awt.datatransfer.Transferable;

/**
 * A component that items can be dragged from, registered with a DragDropManager.
 * Implementers must be Components.
 * @see DragDropManager
 */
public interface DragSourceListener {
	/**
	 * Returns true when a drag may start at the event's mouse point.
	 */
	public boolean dragGestureRecognized(DragSourceEvent e);

	/**
	 * The data that a drag started here carries.
	 */
	public Transferable getTransferable();
}
