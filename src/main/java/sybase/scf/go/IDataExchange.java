package sybase.scf.go;

/**
 * A control whose value can be read and written, so a binding can move it to and from an
 * attribute.
 */
public interface IDataExchange {
	/**
	 * Returns the control's current value, which the binding copies to the attribute.
	 */
	public Object get();

	public void set(Object o);
}
