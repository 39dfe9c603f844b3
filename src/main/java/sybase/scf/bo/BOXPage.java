package sybase.scf.bo;

/** The BOXPage object contains the base class for classes implementing
 * page extensions added through a BOTabDialogHandle.
 * <BR><BR>
*@see BOTabDialogHandle
 **/

public class
BOXPage extends BOXBase
{
	public BOXPage() { }

	public BOXPage(String desc) { super(desc); }

	/**
	 * Does nothing by default; subclasses add pages through the handle.
	 */
	public void addPages(BOTabDialogHandle tabDialogHndl, Object context) { }
}
