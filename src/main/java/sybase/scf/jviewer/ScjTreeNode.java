package sybase.scf.jviewer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import sybase.scf.bo.sctIDBXContainer;

/**
 * This class is the implementation of the node on the tree.
 */
public class ScjTreeNode extends DefaultMutableTreeNode implements
        IScjTreeNode {

    private java.awt.Image _openImage;
    private java.awt.Image _closedImage;
    private String _name = new String();
    private boolean _isExpanded, _isSelected;
    private boolean _hasBeenOpened;

    /**
     * Constructor for this node
     * @param data the sctIDBXContainer data object for this node
     * @param text the label for this tree node
     * @param collapsedImage the image to be displayed for this node when it is collapsed
     * @param expandedImage the image to be displayed for this node when it is expanded
     */
    public ScjTreeNode(sctIDBXContainer data, String text, java.awt.Image collapsedImage, java.awt.Image expandedImage) {
        super(data);
        _name = text;
        _openImage = expandedImage;
        _closedImage = collapsedImage;
    }

    /**
     * Constructor for this node
     * @param text label for this tree node
     * @param collapsedImage image to be displayed for this node when it is collapsed
     * @param expandedImage image to be displayed for this node when it is expanded
     */
    public ScjTreeNode(String text, java.awt.Image collapsedImage, java.awt.Image expandedImage) {
        // This node has no user object, unlike the sctIDBXContainer constructor.
        _name = text;
        _openImage = expandedImage;
        _closedImage = collapsedImage;
    }

    /**
     * Return the visible tree node label for this tree node
     */
    public String toString() {
        return _name;
    }

    /**
     * A new ImageIcon is made from the stored image on every call.
     */
    public Icon getOpenedImage() {
        ImageIcon ico = new ImageIcon(_openImage);
        return ico;
    }

    public Icon getClosedImage() {
        ImageIcon ico = new ImageIcon(_closedImage);
        return ico;
    }



    /**
     * Returns true if the node has been opened at some point in the past
     *
     * Certain containers may need to be treated differently depending on
     * whether they have been opened at some point in the past
     * (seond time).  So we have to be able to keep this info
     */
    public boolean hasBeenOpened() {
        return _hasBeenOpened;
    }

    /**
     * Set the node's opened state
     *
     * @param is_opened Specifies whether or not the node has been
     * opened.
     */
    public void setOpened(boolean is_opened) {
        _hasBeenOpened = is_opened;
    }

    /**
     * Set the node's expanded state
     *
     * @param is_expanded Specifies whether or not the node is expanded.
     */
    public void setExpanded(boolean is_expanded) {
        _isExpanded = is_expanded;
    }

    /**
     * Determine the nodes expanded state
     *
     * @return A boolean value indicating whether the node is expanded.
     */
    public boolean isExpanded() {
        return _isExpanded;
    }

    /**
     * Set the node's selected state
     *
     * @param is_selected Specifies whether or not the node is selected.
     */
    public void setSelected(boolean is_selected) {
        _isSelected = is_selected;
    }

    /**
     * Determine the nodes selected state
     *
     * @return A boolean value indicating whether the node is selected.
     */
    public boolean isSelected() {
        return _isSelected;
    }

    /**
     * Set the node's name
     *
     * @param name The name of the node.
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Get the expanded state of the node on the tree
     *
     * This is used when refreshing the tree to retain user's view
     * of tree before refresh
     *
     * @return A boolean value indicating whether node was expanded
     */
    public boolean isStateExpandedInRefresh() {
        // This returns the same field as isExpanded(), so the refresh state and the expanded state
        // are one value.
        return _isExpanded;
    }

    /**
     * Set the node's expanded state on the tree
     *
     * This is used when refreshing the tree to retain user's view
     * of tree before refresh
     *
     * @param state A boolean value indicating whether node was expanded
     */
    public void setStateExpandedInRefresh(boolean state) {
        // This writes the field that setExpanded() also sets.
        _isExpanded = state;
    }

    /**
     * Get the parent node of this node
     *
     * @return the parent node of this node
     */
    public IScjTreeNode getParentNode() {
        // This cast assumes every parent node implements IScjTreeNode.
        return (IScjTreeNode) getParent();
    }

    /**
     * Get the name associated with this node
     */
    public String getName() {
        return _name;
    }

    /**
     * Get the child node of this node
     *
     * The default implementation returns null
     *
     * @return the child node of this node
     */
    public IScjTreeNode getChildNode() {
        return null;
    }

    /**
     * Get the sibling node of this node
     *
     * The default implementation returns null
     *
     * @return the sibling node of this node
     */
    public IScjTreeNode getSiblingNode() {
        return null;
    }

    /**
     * Set the open image of this node
     *
     * The default implementation does nothing
     */
    public void setOpenImage() {
    }

    /**
     * Set the closed image of this node
     *
     * The default implementation does nothing
     */
    public void setClosedImage() {
    }

    /**
     * Collapse this node
     *
     * @param reDrawFlag determines whether the ancestral tree must be redrawn
     */
    public void collapse(boolean reDrawFlag) {
    }

    /**
     * Expand this node
     */
    public void expand(boolean reDrawFlag) {
    }

    /**
     * Handle the plus sign display on this node
     *
     * After the node has been made visible on the tree, determine whether it
     * should have a plus sign or not.  If the node does not have any child
     * nodes then it should not have a plus sign.
     *
     * The default implementation does nothing.
     */
    public void handlePlusSignDisplayAfterOpen() {
    }

}
