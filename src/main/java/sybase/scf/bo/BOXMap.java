package sybase.scf.bo;

/** The BOXMap object maps an extension register name to an extension.
 * <BR><BR>
*@see BOXRegister
 **/

public class
BOXMap
{
	public String _extRegisterName;

	public BOXBase _extension;

	public BOXMap(String extRegisterName, BOXBase extension)
	{
		// Holds the register name paired with one extension.
		_extRegisterName = extRegisterName;
		_extension = extension;
	}
}
