package sybase.scf.jviewer;

import sybase.scf.bo.sctBaseContainer;

/**
 * A panel of the details pane that shows the container selected in the tree.
 */
public interface IScjDetailsPanel {
	/**
	 * The name shown on the panel's tab.
	 */
	public String getPanelName();

	/**
	 * Called when the panel becomes the visible one (true) or stops being it (false).
	 */
	public void onSetActive(boolean visibleState);

	/**
	 * Fills the panel for the given container; returns true on success.
	 */
	public boolean onOpen(sctBaseContainer currCtr);

	public boolean onReset();

	/**
	 * Frees the panel's resources.
	 */
	public void releaseResources();
}
