package sybase.scf.so;

/**
 * <pre>
 * Floating point data format
 * </pre>
 *
 *
 */
public class SOAttrFloat extends SOAttrBase {

	public SOAttrFloat() {
		dataValue = new Float((float) 0);
		modifiable = true;
	}

	public SOAttrFloat(float a_f) {
		// Boxes the primitive; the Float constructor leaves modifiable at its default.
		dataValue = new Float(a_f);
		modifiable = true;
	}

	public SOAttrFloat(Float a_f) {
		dataValue = a_f;
	}

	public Object get() {
		return dataValue;
	}

	public Object getAs(int type) {
		switch (type) {
			case SO_ATTR_INT :
				// truncated, not rounded!
				Float fF = (Float) dataValue;
				// Example: 2.9 becomes 2 and -2.9 becomes -2.
				int i = fF.intValue();
				Integer iI = new Integer(i);
				return iI;

			case SO_ATTR_STRING :

				Float f = (Float) dataValue;
				return new String(f.toString());
			case SO_ATTR_FLOAT :
				return (Float) dataValue;

			// Falls through to default and yields null.
			case SO_ATTR_DATETIME : // could return floatvalue as msec since
									// epoch, but not necessary/clear

			default :
				return null;
		}
	}

}
