package sybase.scf.chart;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.JPanel;

/**
 * Panel that fills its centre with a single chart, on the system control colour.
 */
public class ChartAreaPanelGO extends JPanel{

	/** The chart displayed in this panel */
	ChartGO chartGO=null;

	public ChartAreaPanelGO(ChartGO chartDisplay) {
		super();
		this.setLayout(new BorderLayout());
		this.setBackground(SystemColor.control);
		setChartDisplay(chartDisplay);
		// The chart is cast to Component, so a ChartGO must also be a Swing or AWT component.
		add("Center", (Component) chartGO);
	}

	public void setChartDisplay(ChartGO chartDisplay) {
		chartGO=chartDisplay;
	}

	public ChartGO getChartDisplay() {
		return chartGO;
	}

	/** Return the minimum size of the panel, which is the parent size with padding of 30 */
	public Dimension getMinimumSize() {
		// Requires a parent; before the panel is added, getParent() is null and this throws. With
		// a 400x300 parent the result is 370x270.
		Container parent=this.getParent();
		Dimension pd=parent.getSize();
		return new Dimension(pd.width-30,pd.height-30);
	}

}
