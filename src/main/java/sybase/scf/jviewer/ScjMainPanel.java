package sybase.scf.jviewer;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.SystemColor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import sybase.scf.bo.IMenuHintListener;

/**
 * <p>
 * Title: ScjMainPanel
 * </p>
 * <p>
 * Description: This is the main SCF panel. It contains the toolbar, the tree
 * and details panels and the status bar.
 * </p>
 * 
 */

public class ScjMainPanel extends JPanel implements IMenuHintListener
{
	/** Toolbar panel. */
	private ScjToolBar _toolBar;

	/** Tree panel. */
	private ScjTreeView _treePanel;

	/** Details panel: contains tabs. */
	private ScjJDetailsPanel _detailsTabPanel;

	/** Status bar. */
	private JLabel _messageLabel;

	/** Splitter between tree and details panels. */
	private JSplitPane _splitter;

	/**
	 * Class constructor.
	 * 
	 * @param viewer SCF viewer
	 */
	public ScjMainPanel(ScjViewer viewer)
	{
		super();

		// The components below are added by region name, so the panel must use BorderLayout.
		setLayout(new BorderLayout());

		// create the tree panel
		_treePanel = new ScjTreeView(viewer);

		// create the toolbar panel
		_toolBar = new ScjToolBar(viewer);

		// create the details panel
		_detailsTabPanel = new ScjJDetailsPanel(viewer);

		// create the splitter
		_splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false, _treePanel,
				_detailsTabPanel);
		_splitter.setBackground(SystemColor.control);
		_splitter.setForeground(SystemColor.controlText);

		// create the message label
		_messageLabel = new JLabel(" ");
		// The label starts as a single space so the status bar keeps its height before any hint
		// text arrives.
		_messageLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));

		// lay out the three components
		this.add("North", _toolBar);
		this.add("Center", _splitter);
		this.add("South", _messageLabel);

		setBackground(SystemColor.control);
	}

	/**
	 * Initialize the main panel: update the toolbar drop-down and initialize
	 * the tree.
	 */
	public void initialize()
	{
		// The drop-down is filled from the root node before the tree is initialized.
		_toolBar.updateDropDown((ScjTreeNode) _treePanel.getTreeRootNode());
		_treePanel.initialize();
	}//initialize

	/**
	 * Update status bar text.
	 * 
	 * @param messageText new status bar text.
	 */
	public void updateStatusBar(String messageText)
	{
		// Text is set only while the label is visible, so a hidden status bar stays hidden and
		// drops messages.
		if (_messageLabel.isVisible())
		{
			_messageLabel.setText(messageText);
			_messageLabel.setVisible(true);
		}
	}//updateStatusBar

	/**
	 * Get tree panel.
	 * 
	 * @return instance of tree panel.
	 */
	public ScjTreeView getTreePanel()
	{
		return _treePanel;
	}

	/**
	 * Get details panel.
	 * 
	 * @return instance of details panel.
	 */
	public ScjJDetailsPanel getDetailsPanel()
	{
		return _detailsTabPanel;
	}

	/**
	 * Get tool panel.
	 * 
	 * @return instance of toolbar panel.
	 */
	public ScjToolBar getToolPanel()
	{
		return _toolBar;
	}

	/**
	 * Get message label.
	 * 
	 * @return instance of message label.
	 */
	public JLabel getMessageLabel()
	{
		return _messageLabel;
	}

	/**
	 * Get splitter location.
	 * 
	 * @return splitter location.
	 */
	public int getSplitterLocation()
	{
		return _splitter.getDividerLocation();
	}

	/**
	 * Set splitter location.
	 * 
	 * @param size splitter location.
	 */
	public void setSplitterLocation(int size)
	{
		// Zero or negative sizes are ignored and the divider keeps its current position.
		if (size > 0)
			_splitter.setDividerLocation(size);
	}

	/**
	 * Implement interface IMenuHintListener.
	 */
	public void menuItemHilited(String hint_text)
	{
		// Menu hints go to the status bar.
		updateStatusBar(hint_text);
	}
}
