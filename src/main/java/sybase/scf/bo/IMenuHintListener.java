package sybase.scf.bo;

/**
 * Shown the hint of the menu item under the pointer.
 */
public interface IMenuHintListener {
	/**
	 * Called with the hint of the menu item just highlighted.
	 */
	public void menuItemHilited(String hintText);
}
