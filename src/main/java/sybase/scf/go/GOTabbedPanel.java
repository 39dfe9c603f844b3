package sybase.scf.go;

import java.awt.Component;
import java.awt.Frame;
import java.beans.VetoableChangeListener;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

/**
 * This dialog holds a GOTabbedPane, whose preferred 
 * size is big enough to accommodate all the tabs.
 *
 */

public class GOTabbedPanel extends GODialog
{
    /**
     * Tabs are always placed on top; there is no constructor taking another placement.
     */
    private GOTabbedPane _tp = new GOTabbedPane(JTabbedPane.TOP);

    /**
     * Constructs a GOTabbedPanel whose tabs are
     * on the horizontal plane above the panels.
     * @param parent Parent frame of this tabbed panel.
     * @param modal If true, the dialog is modal.
     */
    public GOTabbedPanel(Frame parent, boolean modal)
    {
	super(parent, modal);
    }

    /**
     * Returns the GOTabbedPane used by this GOTabbedPanel instance.
     * @return The GOTabbedPane instance.
     */
    public GOTabbedPane getComponent()
    {
	return _tp;
    } 

    /**
     * Returns index of current panel
     * @return index of current panel
     */
    public int getCurrentPanelNdx()
    {
	// Returns -1 when no tab is selected, including when the pane is empty.
	return _tp.getSelectedIndex();
    }

    /**
     * Appends a panel to a GOTabbedPanel dialog.
     * @param sLabel Label to be displayed for tabbed panel.
     * @param bEnabled Whether the tab is enabled.
     * @param panel Panel to be added.
     * @return int Index of tabbed panel.
     */
    public int addTabPanel(String sLabel, boolean bEnabled, Component panel)
    {
	_tp.addTab(sLabel, panel);	
	// The new tab is always last, so its index is the count minus one; for example, the third tab
	// added gets index 2.
	_tp.setEnabledAt(_tp.getTabCount() - 1, bEnabled);
	// This assumes no other thread adds a tab between the add and this read.
	return _tp.getTabCount() - 1;	// return index of added panel
    }

    /**
     * Removes all tabbed panels.
     */
    public void removeAllTabPanels()
    {
	// After this the preferred size kept by the pane stays at its earlier maximum; it never
	// shrinks.
	_tp.removeAll();
    }

    /**
     * Sets the displayed panel of a tabbed panel dialog.
     * @param i Index of the panel to be displayed.
     */
    public void showTabPanel(int i)
    {
	// An index outside 0 to count minus one is rejected by JTabbedPane rather than ignored.
	_tp.setSelectedIndex(i);
    }
    
    /**
     * Adds a VetoableChangeListener interface for notification.
     * @param listener Object to be notified when something occurs.
     */
    public void addVetoableChangeListener(VetoableChangeListener listener)
    {
	// Listeners are registered on the inner tabbed pane, not on this dialog, so they hear the
	// pane's property changes only.
	_tp.addVetoableChangeListener(listener);
    }

    /**
     * Removes a VetoableChangeListener interface for notification.
     * @param listener Object to be notified when something occurs.
     */
    public void removeVetoableChangeListener(VetoableChangeListener listener)
    {
	_tp.removeVetoableChangeListener(listener);
    }

    /**
     * Adds a ChangeListener interface for notification.
     * @param listener Object to be notified when something occurs.
     */
    public void addChangeListener(ChangeListener listener)
    {
	// Change events come from the pane, typically when the selected tab changes.
	_tp.addChangeListener(listener);
    }

    /**
     * Removes a ChangeListener interface for notification.
     * @param listener Object to be notified when something occurs.
     */
    public void removeChangeListener(ChangeListener listener)
    {
	_tp.removeChangeListener(listener);
    }
}
