/*
 * Thrown where a semantic object method has no implementation; fixed message.
 */
package sybase.scf.so;

public class NotImplementedException extends SOException {
	public NotImplementedException() {
		super("Internal Error: Semantic object method is not implemented!");
	}

}
