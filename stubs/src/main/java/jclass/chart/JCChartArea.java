// Stand-in for the chart library's chart area: the region that holds the plot area and the axes.
package jclass.chart;

public class JCChartArea extends ChartRegion {

	ChartRegion plotArea;
	boolean axisBoundingBox = false;

	JCChartArea(JCChart chart) {
		super(chart);
		plotArea = new ChartRegion(chart);
	}

	/** The region inside the axes, where the data is drawn. */
	public ChartRegion getPlotArea() {
		return plotArea;
	}

	/** True draws a box round the plot area; false draws only the two axis lines. */
	public void setAxisBoundingBox(boolean box) {
		axisBoundingBox = box;
		chart.changed();
	}

	/**
	 * These three are ignored here, so nothing is drawn in 3D as the library does.
	 */
	public void setDepth(int depth) {
	}

	public void setElevation(int elevation) {
	}

	public void setRotation(int rotation) {
	}
}
