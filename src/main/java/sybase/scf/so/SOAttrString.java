package sybase.scf.so;

import java.util.Date;

/**
 * <pre>
 * Supports methods to get the data as different formats
 *
 * </pre>
 *
 *
 */
public class SOAttrString extends SOAttrBase {

	public SOAttrString() {
		dataValue = null;
	}

	public SOAttrString(String data) {
		dataValue = data;
	}

	public Object get() {
		return dataValue;
	}

	public void set(Object s) {
		// A non-String argument throws ClassCastException; the modifiable flag is not checked.
		dataValue = (String) s;
	}

	public Object getAs(int type) {
		switch (type) {
			case SO_ATTR_INT :

				// Throws NumberFormatException for text that is not an integer, and for null.
				Integer i = new Integer((String) dataValue);
				return i;

			case SO_ATTR_STRING :
				return (String) dataValue;

			case SO_ATTR_FLOAT :
				Float f = new Float((String) dataValue);
				return f;

			case SO_ATTR_DATETIME :

				// The text is parsed into a Date; unparsable text throws
				// IllegalArgumentException.
				Date d = new Date((String) dataValue);
				return d;

			default :
				return null;
		}
	}

}
