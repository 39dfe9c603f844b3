package sybase.scf.bo;

/** The BOXMenu implements the external menu extension base class.
 * <BR><BR>
*@see sctMenuHandle
*@see BOMenuController
**/

public class
BOXMenu extends BOXBase
{
	public BOXMenu() { }

	public BOXMenu(String desc) { super(desc); }

	/**
	 * Does nothing by default; subclasses add items through the handle.
	 */
	public void addMenuItems(sctMenuHandle menuHandle, Object context) { }
}
