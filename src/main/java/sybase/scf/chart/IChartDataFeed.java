package sybase.scf.chart;

import java.util.Vector;

/**
 * The data behind a chart: row 0 holds the x values, rows 1 and up the y series.
 */
public interface IChartDataFeed {
	public Object getDataFeedItem(int row, int column);

	public Vector getDataFeedRow(int row);

	/**
	 * The count leaves out row 0, which holds the x values.
	 */
	public int getNumYDataFeedRows();

	public String[] getDataFeedPointLabels();

	public String getDataFeedSeriesName(int row);

	public String getDataFeedSeriesLabel(int row);

	/**
	 * Called when the data should be read anew.
	 */
	public void onUpdate();
}
