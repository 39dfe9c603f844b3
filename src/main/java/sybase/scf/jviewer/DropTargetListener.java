package sybase.scf.jviewer;

/**
 * A component that items can be dropped on, registered with a DragDropManager.
 * Implementers must be Components.
 * @see DragDropManager
 */
public interface DropTargetListener {
	/**
	 * Called while a drag moves over the target; the target accepts or rejects the drag on the
	 * event.
	 */
	public void dragOver(DropTargetEvent e);

	/**
	 * Called when the dragged items are released over this target.
	 */
	public void drop(DropTargetEvent e);
}
