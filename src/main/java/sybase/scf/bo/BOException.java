package sybase.scf.bo;

import sybase.scf.util.SCException;

/**
 * A business object exception we may throw.
 *
 */
public class BOException extends SCException
{
	public BOException(String localizationKey)
	{
		// The key is looked up in the shared SC resource bundle.
		super(localizationKey, "sybase.scf.resources.sc.SCResourceBundle");
	}
}
