package sybase.scf.so;

import java.util.Observable;

/**
 * <pre>
 * Data is stored in an Attr object.  If the data itself doesn't derive from this class,
 * it can be wrapped in a new object that extends SOAttr.
 * It provides a common interface for getting data in different types.
 * They also support cross class conversion, i.e., converting an int to
 * a string or converting a float to integer, etc.
 *
 * </pre>
 *
 *
 */
public abstract class SOAttrBase extends Observable {

	/**
	 * Every subclass stores its value here; getAs converts it on demand.
	 */
	Object dataValue = null;
	boolean modifiable = true;

	// static property to define the different types of data defined in SOObject
	public static final int UNDEFINED = 0;
	/**
	 * Valid types run from SO_ATTR_REF to SO_ATTR_DATETIME; INVALID_SO_ATTR marks the upper bound.
	 */
	public static final int SO_ATTR_REF = 1;
	public static final int SO_ATTR_INT = 2;
	public static final int SO_ATTR_STRING = 3;
	public static final int SO_ATTR_LIST = 4;
	public static final int SO_ATTR_FLOAT = 5;
	public static final int SO_ATTR_DATETIME = 6;
	public static final int INVALID_SO_ATTR = 7;

	public void setModifiable(boolean arg) {
		modifiable = arg;
	}

	public boolean isModifiable() {
		return modifiable;
	}

	public Object getDataValue() {
		return dataValue;
	}

	
	// given a type or descriptive property,
	// need to return a value.
	public abstract Object getAs(int type);

	/**
	 * Writes are dropped silently when not modifiable; some subclasses override this and ignore
	 * the flag.
	 */
	public void set(Object arg) {
		if (modifiable)
			dataValue = arg;
	}

	public Object get() {
		return dataValue;
	}

	public static boolean isValidType(int i) {
		// Example: 0 and 7 are invalid, 1 through 6 valid.
		if (i < SO_ATTR_REF || i >= INVALID_SO_ATTR)
			return false;
		return true;
	}

}
