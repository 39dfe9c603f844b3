package sybase.scf.go;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.JTabbedPane;

/**
 * This class extends JTabbedPane to set a preferred 
 * size which is big enough to accomodate all the tabs.
 * This makes sure that
 * the dialog containing this tabbed pane does not resize itself
 * as different panels are added to it.
 *
 */
public class GOTabbedPane extends JTabbedPane
{
    /**
     * Starts at 10 by 10 and only grows as tabs are added, so the preferred size is the largest
     * width and height seen.
     */
    private Dimension _maxPanelSize = new Dimension(10, 10);

    /**
     * Constructs a GOTabbedPane so that tabs are
     * on the horizontal plane above the panels.
     */
    public GOTabbedPane() {

	super();
	this.setFont(new Font("Dialog", Font.PLAIN, 12));
	this.setBackground(SystemColor.control);
	this.setForeground(SystemColor.controlText);
    }

    /** 
     * Constructs a GOTabbedPane with the given tab placement.
     * @param tabTypes the tab placement
     */
    public GOTabbedPane(int tabTypes) {

	super(tabTypes);
	this.setFont(new Font("Dialog", Font.PLAIN, 12));
	this.setBackground(SystemColor.control);
	this.setForeground(SystemColor.controlText);
    }

    /**
     * Overide the preferred size.
     * @return The preferred size.
     */
    public Dimension getPreferredSize()
    {
        // The same Dimension object is handed out and also mutated by addTab, so callers holding
        // it see later growth.
        return _maxPanelSize;
    }

    /**
     * Overide the preferred size.
     */
    public void setPreferredSize(Dimension preferredSize)
    {
        // Takes the caller's Dimension by reference; later addTab calls widen or heighten that
        // same object.
        _maxPanelSize = preferredSize;
    }

    /**
     * Overide the add tabs.
     */
    public void addTab(String label, Component panel)
    {
        super.addTab(label, panel);

        // Uses the panel's current bounds, so a panel not yet sized (0 by 0) leaves the preferred
        // size unchanged.
        Rectangle panelBounds = panel.getBounds();

        if (panelBounds.width > _maxPanelSize.width)
            _maxPanelSize.width = panelBounds.width;

        if (panelBounds.height > _maxPanelSize.height)
            _maxPanelSize.height = panelBounds.height;
    }
}
