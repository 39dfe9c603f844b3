// Stand-in for the chart library's axis: range, numbering, grid and title of one chart direction.
package jclass.chart;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * An unset minimum or maximum follows the data. Annotation method 2 numbers the axis with times:
 * the time base plus the value in time units of that many milliseconds, as hours:minutes:seconds
 * (UTC); any other method numbers it with the values.
 */
public class JCAxis {

	private ChartDataView _view;
	private boolean _isX;
	private int _annotationMethod = 0;
	private int _timeUnit = 1;
	private Date _timeBase = new Date(0);
	private double _numSpacing = 0;
	private Double _min = null;
	private Double _max = null;
	boolean gridIsShowing = false;
	JCAxisTitle title = null;
	private GridStyle _gridStyle = new GridStyle();

	JCAxis(ChartDataView view, boolean isX) {
		_view = view;
		_isX = isX;
	}

	public void setAnnotationMethod(int method) {
		_annotationMethod = method;
		_view.changed();
	}

	public void setTimeUnit(int unit) {
		_timeUnit = unit;
		_view.changed();
	}

	public void setTimeBase(Date base) {
		_timeBase = base;
		_view.changed();
	}

	/** The distance between numbers on the axis, in axis values. */
	public void setNumSpacing(double spacing) {
		_numSpacing = spacing;
		_view.changed();
	}

	public void setGridIsShowing(boolean showing) {
		gridIsShowing = showing;
		_view.changed();
	}

	public void setTitle(JCAxisTitle axisTitle) {
		title = axisTitle;
		_view.changed();
	}

	public GridStyle getGridStyle() {
		return _gridStyle;
	}

	public boolean getMinIsDefault() {
		return _min == null;
	}

	public double getMin() {
		return _min != null ? _min.doubleValue() : _view.dataRange(_isX)[0];
	}

	public double getMax() {
		return _max != null ? _max.doubleValue() : _view.dataRange(_isX)[1];
	}

	/** Null returns the minimum to the data's. */
	public void setMin(Double min) {
		_min = min;
		_view.changed();
	}

	/** Null returns the maximum to the data's. */
	public void setMax(Double max) {
		_max = max;
		_view.changed();
	}

	/** The numbering step for the range: the set spacing, or a round step giving about five numbers. */
	double step(double lo, double hi) {
		if (_numSpacing > 0 && (hi - lo) / _numSpacing <= 50) {
			return _numSpacing;
		}
		double raw = (hi - lo) / 5;
		if (!(raw > 0) || Double.isInfinite(raw)) {
			return 1;
		}
		double p = Math.pow(10, Math.floor(Math.log10(raw)));
		double f = raw / p;
		return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * p;
	}

	String format(double v) {
		if (_annotationMethod == 2) {
			SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
			return f.format(new Date(_timeBase.getTime() + Math.round(v * _timeUnit)));
		}
		return new DecimalFormat("0.##").format(v);
	}

	/** How the grid lines are drawn. */
	public class GridStyle {

		private LineStyle _lineStyle = new LineStyle();

		public LineStyle getLineStyle() {
			return _lineStyle;
		}
	}

	public class LineStyle {

		Color color = Color.gray;

		public void setColor(Color c) {
			color = c;
			_view.changed();
		}
	}
}
