package sybase.scf.jviewer;

import java.awt.Event;
import java.awt.Point;

/**
 * The object passed to the interface methods in the DragSourceListener interface
 * @see DragSourceListener
 */

public class DragSourceEvent extends Event {
		/**
		 * The object on which the Event initially occurred.
		 */

		DragSourceListener _dragSource;

		/**
		 * The integer that identifies this event.
		 */

		int _eventId;

		/**
		 * The mouse location when the drag gesture is recognized.
		 */
		Point _mousePoint;

		/**
		 * The DragDropManager of the drag source.
		 */

		DragDropManager _dragDropManager;

		/**
		 * Creates a DragSource Event.
		 * @param dragSource	A DragSourceListener object that fired the event.
		 * @param eventId	An Integer indicated the event type.
		 * @param mousePoint A Point object that contains
		 *			the mouse coordinates at the time this event occurred.
		 * @param dragDropManager The DragDropManager of the drag source.
	   */

		public DragSourceEvent (DragSourceListener dragSource, int eventId, Point mousePoint, DragDropManager dragDropManager) {
			// Event's constructor sets the id field, which the next lines read back; the manager
			// goes in as Event's arg.
			super(dragSource, eventId,dragDropManager); 
			_dragSource = dragSource;
			// The value comes from the inherited id, which is the eventId that was passed in.
			_eventId = id;
			// The point is relative to the drag source component.
			_mousePoint = mousePoint;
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
		 * Returns the Mouse Location at the time the drag gesture occurred.
		 * @return The Point at the time the drag gesture was recognized.
		 */

		public Point getMousePoint() {
			return _mousePoint;   
    }

		/**
		 * Returns the DragDropManager of this object.
		 * @return The DragDropManager of this drop operation.
		 */

		public DragDropManager getDragDropManager() {
			return _dragDropManager;
		}
}
