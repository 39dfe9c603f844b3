package sybase.scf.jviewer;

import java.awt.Event;
import java.awt.Point;
import java.awt.datatransfer.Transferable;

/**
 * The object passed to the interface methods in the DropTargetListener interface
 * @see DropTargetListener
 */

public class DropTargetEvent extends Event {

	/**
	 * The object on which the Event initially occurred.
	 */

	DragSourceListener _dragSource;


	/**
	 * The integer that identifies this event.
	 */

	int 		_eventId;

	/**
	 * The DragDropManager of this object.
	 */

	DragDropManager _dragDropManager;

	/**
	 * The position of the mouse pointer.
	 */

	Point _mousePoint;
	
	/**
	 * The Transferable object that represents the drag item that was
	 * dragged over by a pointer.
	 */

	Transferable _transferableData;	


	/**
	 * Creates a DropTarget event with the specified parameters.
	 * @param dragSource The Drag Source object of the drag target being dragged
	 *		over.
	 * @param eventId The integer that identifies this event.
	 * @param mousePoint The position of the mouse pointer.
	 * @param transferableData The Transferable object that represents the drag item that was
	 * dragged over by a pointer.
	 * @param dragDropManager The DragDropManager of this DnD operation.
	 */

	public DropTargetEvent (DragSourceListener dragSource, int eventId, Point mousePoint, Transferable transferableData, DragDropManager dragDropManager) {
		// Event's constructor also stores the manager as the event's arg.
		super(dragSource, eventId,dragDropManager); 
			_dragSource = dragSource;
			// For dragOver, the id is the held key code; for drop, it is the accepted action.
			_eventId = id;
			// The point is relative to the drop target's top-left corner.
			_mousePoint = mousePoint;
			_transferableData = transferableData;
			_dragDropManager = dragDropManager;
	}

	/**
	 * Returns the DragSourceListener that was the source of this event.
	 * @return  The DragSourceListener that originated the event.
	 * 
	 */



	public DragSourceListener getDragSource() {
		return _dragSource; 
    }

		/**
		 * Returns the ID for the event.
		 * @return The Integer value for the event.
     */

	public int getEventID() {
		return this._eventId;  
    }

		/**
		 * Returns the position of the mouse pointer.
		 * @return The Point of the mouse pointer for this event.
		 */

		public Point getMousePoint() {
			return _mousePoint;   
    }

	public Transferable getTransferable() {
		return _transferableData;
		}

	/**
	 * Returns the DragDropManager of the drop operation.
	 * @return  The DragDropManager of the drop operation.
	 */


	public DragDropManager getDragDropManager() {
			return _dragDropManager;
	}

	/**
	 * These calls let a target answer dragOver through the manager. The last call made before
	 * dragOver returns decides the cursor and the drop action.
	 */
	public void acceptDrag(int dragAction) {
			_dragDropManager.acceptDrag(dragAction);
		}
	public void rejectDrag() {
			_dragDropManager.rejectDrag();
		}
	}
