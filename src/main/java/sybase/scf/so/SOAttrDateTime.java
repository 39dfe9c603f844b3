package sybase.scf.so;

import java.util.Date;

/**
 * <pre>
 * provides support for datetime.
 * this can be extended to deal with time zones, etc., eg., the way WSDL does.
 * </pre>
 *
 *
 */
public class SOAttrDateTime extends SOAttrBase {

	public SOAttrDateTime(String role) {
		// The role argument is ignored; the value starts as null.
		dataValue = null;
	}

	public SOAttrDateTime(Date a_d) {
		dataValue = a_d;
	}

	public Object getAs(int type) {
		switch (type) {
			case SO_ATTR_INT :
				return null;

			case SO_ATTR_STRING :

				// Throws NullPointerException when no date is set.
				Date d = (Date) dataValue;
				return d.toString();

			case SO_ATTR_FLOAT :

				return null;

			case SO_ATTR_DATETIME :

				return (Date) dataValue;

			// Int and float conversions are unsupported and give null.
			default :
				return null;
		}
	}

}
