package sybase.scf.util;

import java.util.EventObject;

/**
 * Superclass of the framework's events.
 */
public class SCEventObject extends EventObject {

	/**
	 * EventObject rejects a null source with IllegalArgumentException.
	 */
	public SCEventObject(Object source) {
		super(source);
	}
}
