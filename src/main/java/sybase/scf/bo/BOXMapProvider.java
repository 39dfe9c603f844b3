package sybase.scf.bo;

/** The BOXMapProvider object maps a provider name to its extension maps.
 * <BR><BR>
*@see BOXMap
 **/

public class
BOXMapProvider
{
	public String _provider;

	public BOXMap[] _extensions;

	public BOXMapProvider(String provider, BOXMap[] extensions)
	{
		// One provider name with its list of register-to-extension maps.
		_provider = provider;
		_extensions = extensions;		
	}

}
