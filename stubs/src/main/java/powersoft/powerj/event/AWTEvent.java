// Stand-in for the form designer runtime's event class: an AWT event built from an old-style Event.
package powersoft.powerj.event;

import java.awt.Event;

public class AWTEvent extends java.awt.AWTEvent {

	/** Takes the source (the event's target) and the id of the old-style event. */
	public AWTEvent(Event event) {
		super(event);
	}
}
