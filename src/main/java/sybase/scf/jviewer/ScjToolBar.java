package sybase.scf.jviewer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.ListCellRenderer;
import javax.swing.tree.TreeNode;

import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.resources.sc.SCResourceConstants;
import sybase.scf.util.SCToolkit;

/**
 * This class is the toolbar attached to the top of the ScjViewer window. Its
 * buttons are enabled or disabled depending on what kind of node is in focus.
 * 
 */

public class ScjToolBar extends JPanel implements ScjConstants,
        SCResourceConstants, ActionListener {
    ScjViewer _viewer = null;
    ScjViewerManager _viewerManager = null;
    private JComboBox _dropdown;
    private JToolBar _toolbar;
    private int _toolBarButtonBitMask;

    public ScjToolBar(ScjViewer viewer) {
        _viewer = viewer;
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);
        _toolbar = new JToolBar();
        _toolbar.setFloatable(false);
        _toolbar.setBackground(SystemColor.control);
        initDropdown();
        addToolbarButtons();
        add(_toolbar);
        _toolbar.setMinimumSize(new Dimension(430, _toolbar
                .getPreferredSize().height));
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() instanceof ScjToolbarButton) {
            ScjToolbarButton btn = (ScjToolbarButton) event.getSource();

            // Connect/Disconnect command needs ActionEvent

            if (btn.getCommandId() == 2001
                    || btn.getCommandId() == 2002)
                _viewerManager.doCommand(event, btn.getCommandId());
            else
                _viewerManager.callSelectedItemsOnCommand(btn.getCommandId());

        } else if (event.getSource() instanceof JComboBox) {
            ScjTreeNode node;

            node = (ScjTreeNode) _dropdown.getSelectedItem();
            if (node != null) // null if just removed all elements
                _viewer.getMainPanel().getTreePanel().selectFolderInTree(node);
        }
    }

    /**
     * Set the toolbar buttons enabled/disabled according to the supplied bit
     * mask
     * 
     * Evaluate each toolbar button (if of type ScjToolbarButton) and set its
     * enabled/disabled state according to the supplied bit mask
     * 
     * @param mask
     *            the bit mask which controls the enabled/disabled state of the
     *            buttons
     */
    public void setToolBarButtonLayout(int mask) {
        _toolBarButtonBitMask = mask;

        int i = 0;

        for (i = 0; i < _toolbar.getComponentCount(); i++) {
            Object component = _toolbar.getComponentAtIndex(i);

            if (component instanceof ScjToolbarButton) {
                int commandId = ((ScjToolbarButton) component).getCommandId();

                // Connect and disconnect are skipped, so the mask never changes them; only
                // setEnabledToolBarButtonByCommandID() does.
                if (commandId != 2001
                        && commandId != 2002)
                    ((ScjToolbarButton) component).enable(mask);
            }
        }

        _toolbar.repaint();
    }

    /**
     * Enable/Disable individual ScjToolBarButton by command ID
     * 
     * @param commandID
     *            ID of the toolbar button whose enable state is to be modified
     * @param enabled
     *            enabled = true, disable = false
     */
    public void setEnabledToolBarButtonByCommandID(int commandID, boolean enabled) {
        int i = 0;

        for (i = 0; i < _toolbar.getComponentCount(); i++) {
            Object component = _toolbar.getComponentAtIndex(i);

            if (component instanceof ScjToolbarButton) {
                int currentCommandId = ((ScjToolbarButton) component)
                        .getCommandId();

                // Only the first button with a matching command ID is changed.
                if (currentCommandId == commandID) {
                    ((ScjToolbarButton) component).setEnabled(enabled);
                    break;
                }
            }
        }

        _toolbar.repaint();
    }

    /**
     * Set the parent browser context for this toolbar
     * 
     * @param viewerManager
     *            the viewer manager that handles the toolbar commands
     */
    public void setParentBrowser(ScjViewerManager viewerManager) {
        _viewerManager = viewerManager;
    }

    /**
     * Set the focused drop-down item to be the root folder item
     */
    public void setDropDownItem() {
        // This assumes the drop-down is not empty; index 0 is the root of the current path.
        _dropdown.setSelectedIndex(0);
    }

    /**
     * Set the display of the drop-down to match the hierarchy of the passed
     * node
     * 
     * @param node
     *            the node to make the current drop down item.
     */

    public void updateDropDown(ScjTreeNode node) {
        int i;

        // Returning when the node is already selected avoids rebuilding the list. The node must
        // not be null, because getPath() is called on it below.
        if (node == (ScjTreeNode) _dropdown.getSelectedItem())
            return; /* already selected */

        // Remove the ActionListener before modifying drop down and add it later

        _dropdown.removeActionListener(this);

        if (_dropdown.getItemCount() > 0)
            _dropdown.removeAllItems();

        TreeNode[] nodes = node.getPath();

        for (i = 0; i < nodes.length; i++)
            _dropdown.addItem(nodes[i]);
        // The last path element, which is the node itself, is selected.
        if (i > 0)
            _dropdown.setSelectedIndex(i - 1);

        _dropdown.repaint();
        _dropdown.addActionListener(this); // add ActionListener back
    }

    // sub-class for drop-down
    class DropDownRenderer extends JLabel implements ListCellRenderer {
        public DropDownRenderer() {
            setOpaque(true);
        }

        /**
         * Every cell gets the same plain 12-point font and control colours whether it is selected
         * or not. Items must be ScjTreeNode.
         */
        public Component getListCellRendererComponent(JList list, Object obj,
                int index, boolean isSelected, boolean cellHasFocus) {
            Font font = getFont();
            Font new_font = new Font(font.getName(), Font.PLAIN, 12);
            setFont(new_font);

            setBackground(SystemColor.control);
            setForeground(SystemColor.controlText);

            // Set the icon and text of the node
            if (obj != null) {
                ScjTreeNode node = (ScjTreeNode) obj;
                setIcon(node.getOpenedImage());
                setText(node.getName());
            }

            return this;
        }
    }

    // Initialize the drop down list and add to the tool bar
    private void initDropdown() {
        _dropdown = new JComboBox();
        _dropdown.setAlignmentY(0.5F);
        _dropdown.setAlignmentX(0.0F);
        _dropdown.setRenderer(new DropDownRenderer());
        _dropdown.addActionListener(this);

        Font font = _dropdown.getFont();
        Font new_font = new Font(font.getName(), Font.PLAIN, 12);
        _dropdown.setFont(new_font);
        _dropdown.setBackground(SystemColor.window);
        _dropdown.setForeground(SystemColor.windowText);
        _toolbar.add(_dropdown);
        _toolbar.addSeparator();
    }

    // Toolbar button table
    private static int TOOLBAR_X = 230;
    /**
     * These are column indexes into the rows of TbButton.
     */
    private static final int BTN_GIF = 0;
    private static final int BTN_TIP = 1;
    private static final int BTN_CMD = 2;
    private static final int BTN_MASK = 3;
    /**
     * Each row holds the image key, tooltip key, command ID and enable bit. Every mask value is a
     * distinct single bit, so one int mask can enable any set of buttons.
     */
    private static final Object[][] TbButton = {
            { "GIF_CONNECT", // 0 Button image/tip/command/bitmask
                    "TIP_CONNECT", new Integer(2001),
                    new Integer(16777216) },
            { "GIF_DISCONNECT", "TIP_DISCONNECT",
                    new Integer(2002),
                    new Integer(1048576) },
            { "GIF_CUT", "TIP_CUT", new Integer(1103),
                    new Integer(1) },
            { "GIF_COPY", "TIP_COPY", new Integer(1104),
                    new Integer(16) },
            { "GIF_PASTE", "TIP_PASTE", new Integer(1105),
                    new Integer(256) },
            { "GIF_DELETE", "TIP_DELETE", new Integer(1102),
                    new Integer(4096) },

            { "GIF_PROPERTIES", "TIP_PROPERTIES",
                    new Integer(1101),
                    new Integer(65536) } };

    /**
     * This must match the number of rows in TbButton, or the loop skips rows or goes out of
     * bounds.
     */
    private static final int BUTTON_COUNT = 7;
    private void addToolbarButtons() {
        ImageIcon temp_img;
        ScjToolbarButton button = null;
        String img_name;

        for (int i = 0; i < BUTTON_COUNT; i++) {
            // The table holds resource keys; the image file name and the tooltip text come from
            // the bundle.
            img_name = ScjViewer.bundleMgr.getString((String) TbButton[i][BTN_GIF]);
            temp_img = new ImageIcon(SCToolkit.loadImage(_viewer,
                    SCResourceBase.SC_PICS_CODEBASE, img_name));
            button = new ScjToolbarButton(temp_img, (Integer) TbButton[i][BTN_CMD],
                    (Integer) TbButton[i][BTN_MASK]);
            button.setToolTipText(ScjViewer.bundleMgr.getString((String) TbButton[i][BTN_TIP]));
            button.addActionListener(this);
            _toolbar.add(button);
            // separators after the paste and disconnect buttons
            if (((Integer) TbButton[i][BTN_CMD]).intValue() == 1105
                    || ((Integer) TbButton[i][BTN_CMD]).intValue() == 2002)
                _toolbar.addSeparator();
        }
    }
}
