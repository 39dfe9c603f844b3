// Stand-in for the visual toolkit's tab panel: a row of tabs, each holding one component.
package symantec.itools.awt;

import java.awt.Component;
import java.beans.PropertyVetoException;

import javax.swing.JTabbedPane;

public class TabPanel extends JTabbedPane {

	private static final int[] PLACEMENTS = {TOP, BOTTOM, LEFT, RIGHT};

	/**
	 * @param placement Where the tabs sit: 0 top, 1 bottom, 2 left, 3 right.
	 * @param tabLayout 0 wraps the tabs onto more rows, 1 scrolls them in one row.
	 */
	public TabPanel(int placement, int tabLayout) {
		super(PLACEMENTS[placement], tabLayout);
	}

	/** Adds a tab with the given label, enabled or not, that shows the component. */
	public void addTabPanel(String label, boolean enabled, Component panel) {
		addTab(label, panel);
		setEnabledAt(getTabCount() - 1, enabled);
	}

	/** Enables or disables the tab at the index. */
	public void enableTabPanel(boolean enabled, int index) throws PropertyVetoException {
		fireVetoableChange("tabEnabled", isEnabledAt(index), enabled);
		setEnabledAt(index, enabled);
	}
}
