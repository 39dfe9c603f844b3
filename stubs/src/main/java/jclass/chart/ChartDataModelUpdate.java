// Stand-in for the chart library's data change message, passed by a data source to its observers.
package jclass.chart;

/**
 * The chart rereads its whole data source on any message, so the change code, row and column are
 * not kept.
 */
public class ChartDataModelUpdate {

	public ChartDataModelUpdate(int type, int row, int column) {
	}
}
