package sybase.scf.bo;

/**
 * Common superclass of the business object pages, actions, dialogs and wizards.
 */
public class BOBase {

	/**
	 * Holds no state, so the constructor does nothing.
	 */
	public BOBase() {
	}
}
