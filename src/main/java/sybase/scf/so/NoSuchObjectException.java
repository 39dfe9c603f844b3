/*
 * Reports a missing component, passing its name as the message argument.
 */
package sybase.scf.so;

public class NoSuchObjectException extends SOException {
	public NoSuchObjectException(String componentName) {
		super("MSG_NOSUCHOBJECTEXCEPTION");
		setArguments(componentName);
	}

}
