package sybase.scf.so;

import sybase.scf.util.SCException;

/**
 * <pre>
 * Semantic Object Exception
 *
 * </pre>
 *
 *
 */
public class SOException extends SCException {
	/**
	 * Constructor for SOResourceBundle
	 *
	 * @param localizationKey the key for the properties message in the resource bundle
	 */
	public SOException(String localizationKey) {
		// All messages resolve against the semantic object resource bundle.
		super(localizationKey, "sybase.scf.resources.so.SOResourceBundle");
	}
}
