package sybase.scf.so;

import sybase.scf.util.SCRuntimeException;

/**
 * <pre>
 * Semantic Object Run-time Exception
 *
 * </pre>
 *
 *
 */

public class SORuntimeException extends SCRuntimeException {
	/**
	 * Constructor for SOResourceBundle
	 *
	 * @param localizationKey the key for the properties message in the resource bundle
	 */
	protected SORuntimeException(String localizationKey) {
		// Messages resolve against the semantic object resource bundle.
		super(localizationKey, "sybase.scf.resources.so.SOResourceBundle");
	}

}
