package sybase.scf.so;

import java.util.Date;

/**
 * <pre>
 * Integer data format
 *
 * Note: this class should implement constructors with
 * int int2, which must be converted in constructor and passed
 * down for new Integer()
 * </pre>
 *
 *
 */
public class SOAttrInt extends SOAttrBase {
	public SOAttrInt() {
		dataValue = new Integer(0);
	}

	public SOAttrInt(int a_i) {

		dataValue = new Integer(a_i);
	}

	public SOAttrInt(Integer a_i) {
		dataValue = a_i;
	}

	public Object get() {
		return dataValue;
	}
	/**
	 * Overloads rather than overrides set(Object), so it ignores the modifiable flag.
	 */
	public void set(Integer i) {
		dataValue = i;
	}

	
	public Object getAs(int type) {
		switch (type) {
			case SO_ATTR_INT :
				return ((Integer) dataValue);
			case SO_ATTR_STRING :

				Integer i = (Integer) dataValue;
				return new String(i.toString());
			case SO_ATTR_FLOAT :

				Integer ii = (Integer) dataValue;
				return new Float(ii.floatValue());
			case SO_ATTR_DATETIME : // value taken as msec since epoch

				// Example: 1000 becomes one second after the epoch.
				long ll = ((Integer) dataValue).longValue();
				return new Date(ll);
			default :
				return null;
		}
	}

}
