package sybase.scf.jviewer;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * The table UI of the viewer's look and feel (see SybaseMetalLAF) and of ScjJMultiList.
 */
public class SybaseBasicTableUI extends BasicTableUI {

	public SybaseBasicTableUI() {
		super();
	}

	/**
	 * Called by the UIManager for each table while the look and feel is installed.
	 */
	public static ComponentUI createUI(JComponent c) {
		// A new UI for each table, since a BasicTableUI keeps the one table it is installed on.
		return new SybaseBasicTableUI();
	}
}
