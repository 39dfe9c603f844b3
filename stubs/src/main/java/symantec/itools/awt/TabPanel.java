// Stand-in for the visual toolkit's tab panel: a row of tabs, each holding one component.
package symantec.itools.awt;

import java.awt.Component;
import java.beans.PropertyVetoException;

import javax.swing.JTabbedPane;

public class TabPanel extends JTabbedPane {

	/**
	 * @param placement 0: the tabs sit on top.
	 * @param tabLayout 0 wraps the tabs onto more rows, 1 scrolls them in one row.
	 */
	public TabPanel(int placement, int tabLayout) {
		super(TOP, tabLayout);
	}

	/** Adds a tab with the given label, enabled or not, that shows the component. */
	public void addTabPanel(String label, boolean enabled, Component panel) {
		addTab(label, panel);
		setEnabledAt(getTabCount() - 1, enabled);
	}

	/** Enables or disables the tab at the index. */
	public void enableTabPanel(boolean enabled, int index) throws PropertyVetoException {
		setEnabledAt(index, enabled);
	}
}
