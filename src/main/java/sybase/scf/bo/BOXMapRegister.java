package sybase.scf.bo;

/** The BOXMapRegister object contains the register key and the initial
 * BOXRegister.
 * <BR><BR>
*@see BOXRegister
 **/

public class
BOXMapRegister
{
	public String _entry;

	public BOXRegister _extList;

	public BOXMapRegister(String entry, BOXRegister extList)
	{
		// Pairs a register key with its register.
		_entry = entry;
		_extList = extList;
	}
}
