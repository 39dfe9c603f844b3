// Stand-in for the chart library's data change message, passed by a data source to its observers.
package jclass.chart;

/**
 * What changed: a change code and the row and column it concerns. The chart rereads its whole
 * data source on any message, so the values are only carried.
 */
public class ChartDataModelUpdate {

	private int _type;
	private int _row;
	private int _column;

	public ChartDataModelUpdate(int type, int row, int column) {
		_type = type;
		_row = row;
		_column = column;
	}
}
