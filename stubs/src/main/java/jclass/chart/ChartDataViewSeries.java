// Stand-in for the chart library's series: one y row of a data view.
package jclass.chart;

public class ChartDataViewSeries {

	private ChartDataView _view;
	private int _index;

	ChartDataViewSeries(ChartDataView view, int index) {
		_view = view;
		_index = index;
	}

	/** The index of the point whose x value is nearest v, or -1 when there are no points. */
	public int getX(double v) {
		return _view.nearest(-1, v);
	}

	/** The index of the point whose y value in this series is nearest v, or -1 when there are none. */
	public int getY(double v) {
		return _view.nearest(_index, v);
	}
}
