package sybase.scf.so;

import sybase.scf.util.SCEventObject;

/**
 * <pre>
 * SOEvents are thrown when some operation is carried out on a VSO or
 * when a VSO contained in a VSOContainer is modified.
 *
 * </pre>
 *
 *
 */
public class SOEvent extends SCEventObject {
	// / Static Constants denoting eventsID's
	public final static int ADD = 1;
	public final static int REMOVE = 2;
	public final static int REFRESH = 3;
	/**
	 * Highest valid ID; IDs run from ADD to MAXTYPE.
	 */
	public final static int MAXTYPE = 3;

	private int eventID_;

	// /////////////////////////////////////////////////////////////
	/**
	 * Constructor. Creates an event object
	 * 
	 * @param source (VSOBase) the generator of the event
	 * @param a_EventID (int) the ID of the event
	 */
	// /////////////////////////////////////////////////////////////
	public SOEvent(VSOBase source, int a_EventID) {
		// The source is the VSO the event concerns, read back with getSource.
		super(source);
		eventID_ = a_EventID;
	}

	// /////////////////////////////////////////////////////////////
	/** Returns the ID of the event.
	 * @return (int) the ID of the event
	 */
	// /////////////////////////////////////////////////////////////
	public int getEventID() {
		return eventID_;
	}
}
