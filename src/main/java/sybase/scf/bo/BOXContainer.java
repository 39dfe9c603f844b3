package sybase.scf.bo;

/** The BOXContainer implements the external container extension base class.
 * <BR><BR>
*@see sctBaseProvider
 **/

public class
BOXContainer extends BOXBase
{

	public BOXContainer() { }

	public BOXContainer(String desc) { super(desc); }

	/**
	 * Does nothing by default; subclasses fill containerXList[0].
	 */
	public void addExtContainer(sctBaseContainerExt[] containerXList, Object context) { }
}
