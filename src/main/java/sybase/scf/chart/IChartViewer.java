package sybase.scf.chart;

/**
 * A view that holds a chart and can be shown or hidden.
 */
public interface IChartViewer {
	public ChartGO getChartGO();

	public void setVisible(boolean visible);
}
