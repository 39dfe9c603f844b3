package sybase.scf.jviewer;

/**
 * A node of the viewer's tree, as the viewer manager sees it.
 */
public interface IScjTreeNode {
	public String getName();

	public boolean isExpanded();

	/**
	 * Expands the node; the flag says whether to redraw the tree afterwards.
	 */
	public void expand(boolean reDrawFlag);

	public void setClosedImage();

	public void setOpenImage();

	/**
	 * Shows or hides the node's expand sign once its children are known.
	 */
	public void handlePlusSignDisplayAfterOpen();
}
