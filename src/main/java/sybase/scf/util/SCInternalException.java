package sybase.scf.util;

/**
 * Thrown when the framework finds itself in a state it should never reach.
 */
public class SCInternalException extends SCRuntimeException {

	/**
	 * It has no key and no bundle manager, so getLocalizedMessage returns the preset message.
	 */
	public SCInternalException() {
		super();
	}
}
