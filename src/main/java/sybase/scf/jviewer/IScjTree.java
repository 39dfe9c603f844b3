package sybase.scf.jviewer;

import java.awt.Image;

import sybase.scf.bo.sctBaseContainer;

/**
 * The viewer's tree panel, as the viewer manager sees it.
 */
public interface IScjTree {
	/**
	 * Adds a node for the container under the given parent, or at the top level when the parent is
	 * null.
	 */
	public IScjTreeNode addTreeNode(Image cImage, Image oImage, String displayName, IScjTreeNode iparent, sctBaseContainer cont);

	/**
	 * Removes the given node from the tree.
	 */
	public void removeTreeNode(IScjTreeNode inode);

	public IScjTreeNode getTreeSelectedNode();

	public IScjTreeNode getTreeRootNode();

	public void reDraw();

	public void openFolderInTree(IScjTreeNode treeNode);

	public void setTreeSelection(IScjTreeNode currentTreeNode);

	/**
	 * True shows the selection highlighted; false shows it in the normal color.
	 */
	public void toggleSelectionColor(boolean hiliteFlag);
}
