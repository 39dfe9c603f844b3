package sybase.scf.bo;

import sybase.scf.util.SCRuntimeException;

/**
 * A business object runtime exception we may throw.
 *
 */
public class BORuntimeException extends SCRuntimeException
{
    /**
     * Constructores
     */
    public BORuntimeException(String localizationKey)
    {
        // The key is looked up in the shared SC resource bundle.
        super(localizationKey,"sybase.scf.resources.sc.SCResourceBundle");
    }
}
