package sybase.scf.bo;

/**
 * Common superclass of the items, menus, profiles and property sets that a provider hands to the
 * viewer.
 */
public class sctBaseObj {

	/**
	 * This class has no state of its own. Subclasses add all fields.
	 */
	public sctBaseObj() {
	}
}
