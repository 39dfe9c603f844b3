package sybase.scf.util;

/** Exception for an error accessing persisted objects.
    @param	objectName The name of the object for which persistence failed.
	*/

public class SCPersistException extends SCException {

	public SCPersistException (String objectName) {
		// The object name becomes the argument of this message key.
		super("MSG_PERSISTENCE_FAILURE");
        setArguments (objectName);
	}
}
