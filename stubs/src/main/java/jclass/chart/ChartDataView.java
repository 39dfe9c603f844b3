// Stand-in for the chart library's data view: one data source drawn as lines, bars or a pie, with its two axes.
package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import sybase.scf.chart.DataFeedController;

/**
 * Row 0 of the data source holds the x values and each further row the y values of one series.
 * Chart types: 0 line, 9 bar, 11 pie (one slice per series, sized by the sum of its values); other
 * types draw lines. The view observes its data source and rereads it on every notification.
 */
public class ChartDataView implements Observer {

	private static final Color[] COLORS = {new Color(255, 215, 0), new Color(255, 90, 90),
		new Color(90, 220, 90), Color.cyan, Color.orange, Color.magenta, Color.white, Color.pink};

	private JCChart _chart;
	private int _chartType = 0;
	private JCAxis _xAxis;
	private JCAxis _yAxis;
	private DataFeedController _dataSource = null;
	private double[] _x = new double[0];
	private double[][] _y = new double[0][];
	private String[] _labels = new String[0];

	ChartDataView(JCChart chart) {
		_chart = chart;
		_xAxis = new JCAxis(this, true);
		_yAxis = new JCAxis(this, false);
	}

	public void setChartType(int type) {
		_chartType = type;
		changed();
	}

	public JCAxis getXAxis() {
		return _xAxis;
	}

	public JCAxis getYAxis() {
		return _yAxis;
	}

	public ChartDataViewSeries getSeries(int index) {
		return new ChartDataViewSeries(this, index);
	}

	/** Reads the source now and again whenever it notifies its observers. */
	public void setDataSource(DataFeedController source) {
		if (_dataSource != null) {
			_dataSource.deleteObserver(this);
		}
		_dataSource = source;
		if (source != null) {
			source.addObserver(this);
		}
		readData();
	}

	public void update(Observable o, Object arg) {
		readData();
	}

	void changed() {
		_chart.changed();
	}

	static Color seriesColor(int index) {
		return COLORS[index % COLORS.length];
	}

	synchronized int getNumSeries() {
		return _y.length;
	}

	synchronized String getSeriesLabel(int index) {
		return _labels[index];
	}

	/** The index of the value nearest v among the x values (row -1) or a series' y values. */
	synchronized int nearest(int row, double v) {
		double[] values = row < 0 ? _x : _y[row];
		int best = -1;
		for (int i = 0; i < values.length; i++) {
			if (Double.isNaN(values[i])) {
				continue;
			}
			if (best < 0 || Math.abs(values[i] - v) < Math.abs(values[best] - v)) {
				best = i;
			}
		}
		return best;
	}

	/** The lowest and highest x values, or y values (with 0 for bars), widened when equal. */
	synchronized double[] dataRange(boolean x) {
		double lo = Double.POSITIVE_INFINITY;
		double hi = Double.NEGATIVE_INFINITY;
		double[][] rows = x ? new double[][] {_x} : _y;
		for (int r = 0; r < rows.length; r++) {
			for (int i = 0; i < rows[r].length; i++) {
				if (!Double.isNaN(rows[r][i]) && !Double.isInfinite(rows[r][i])) {
					lo = Math.min(lo, rows[r][i]);
					hi = Math.max(hi, rows[r][i]);
				}
			}
		}
		if (!x && _chartType == 9) {
			lo = Math.min(lo, 0);
			hi = Math.max(hi, 0);
		}
		if (lo > hi) {
			return new double[] {0, 1};
		}
		if (lo == hi) {
			return new double[] {lo - 1, hi + 1};
		}
		return new double[] {lo, hi};
	}

	private void readData() {
		double[] x = new double[0];
		double[][] y = new double[0][];
		String[] labels = new String[0];
		DataFeedController ds = _dataSource;
		if (ds != null) {
			synchronized (ds) {
				int rows = ds.getNumRows();
				x = values(ds.getRow(0));
				y = new double[Math.max(0, rows - 1)][];
				labels = new String[y.length];
				for (int s = 0; s < y.length; s++) {
					y[s] = values(ds.getRow(s + 1));
					labels[s] = ds.getSeriesLabel(s);
				}
			}
		}
		synchronized (this) {
			_x = x;
			_y = y;
			_labels = labels;
		}
		changed();
	}

	private static double[] values(Vector row) {
		double[] v = new double[row.size()];
		for (int i = 0; i < v.length; i++) {
			Object o = row.elementAt(i);
			v[i] = o instanceof Number ? ((Number)o).doubleValue() : Double.NaN;
		}
		return v;
	}

	/** Draws the axes and series inside r, the inside of the chart area. */
	void paint(Graphics g0, Rectangle r, JCChartArea area, Font font, Color fg) {
		double[] x;
		double[][] y;
		synchronized (this) {
			x = _x;
			y = _y;
		}
		Graphics2D g = (Graphics2D)g0.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		if (_chartType == 11) {
			paintPie(g, r, area, y);
			g.dispose();
			return;
		}
		double xlo = _xAxis.getMin(), xhi = Math.max(_xAxis.getMax(), xlo + 1e-9);
		double ylo = _yAxis.getMin(), yhi = Math.max(_yAxis.getMax(), ylo + 1e-9);
		double xstep = _xAxis.step(xlo, xhi), ystep = _yAxis.step(ylo, yhi);

		int ylabelWidth = 0;
		for (int k = 0; k <= 100 && tick(ylo, ystep, k) <= yhi; k++) {
			ylabelWidth = Math.max(ylabelWidth, fm.stringWidth(_yAxis.format(tick(ylo, ystep, k))));
		}
		String[] xtitle = title(_xAxis);
		String[] ytitle = title(_yAxis);
		Font xtitleFont = _xAxis.title != null ? _xAxis.title.font(font) : font;
		Font ytitleFont = _yAxis.title != null ? _yAxis.title.font(font) : font;
		FontMetrics xfm = g.getFontMetrics(xtitleFont), yfm = g.getFontMetrics(ytitleFont);
		int line = fm.getHeight();
		int left = r.x + 4 + ylabelWidth + 4;
		int top = r.y + line / 2 + 4 + ytitle.length * yfm.getHeight();
		int right = r.x + r.width - 4 - fm.stringWidth(_xAxis.format(xhi)) / 2;
		int bottom = r.y + r.height - 4 - line - xtitle.length * xfm.getHeight();
		Rectangle plot = new Rectangle(left, top, right - left, bottom - top);
		if (plot.width <= 0 || plot.height <= 0) {
			g.dispose();
			return;
		}
		if (area.plotArea.background != null) {
			g.setColor(area.plotArea.background);
			g.fill(plot);
		}

		// Grid lines and numbers.
		for (int k = 0; k <= 100; k++) {
			double v = tick(xlo, xstep, k);
			if (v > xhi) {
				break;
			}
			int px = xpos(v, xlo, xhi, plot);
			if (_xAxis.gridIsShowing) {
				g.setColor(_xAxis.getGridStyle().getLineStyle().color);
				g.drawLine(px, plot.y, px, plot.y + plot.height);
			}
			String s = _xAxis.format(v);
			g.setColor(fg);
			g.drawString(s, px - fm.stringWidth(s) / 2, bottom + 2 + fm.getAscent());
		}
		for (int k = 0; k <= 100; k++) {
			double v = tick(ylo, ystep, k);
			if (v > yhi) {
				break;
			}
			int py = ypos(v, ylo, yhi, plot);
			if (_yAxis.gridIsShowing) {
				g.setColor(_yAxis.getGridStyle().getLineStyle().color);
				g.drawLine(plot.x, py, plot.x + plot.width, py);
			}
			String s = _yAxis.format(v);
			g.setColor(fg);
			g.drawString(s, left - 4 - fm.stringWidth(s), py - line / 2 + fm.getAscent());
		}
		g.setColor(fg);
		if (area.axisBoundingBox) {
			g.drawRect(plot.x, plot.y, plot.width, plot.height);
		} else {
			g.drawLine(plot.x, plot.y, plot.x, bottom);
			g.drawLine(plot.x, bottom, right, bottom);
		}

		// Axis titles.
		g.setFont(xtitleFont);
		for (int i = 0; i < xtitle.length; i++) {
			int w = xfm.stringWidth(xtitle[i]);
			g.drawString(xtitle[i], plot.x + (plot.width - w) / 2, bottom + line + 4 + i * xfm.getHeight() + xfm.getAscent());
		}
		g.setFont(ytitleFont);
		for (int i = 0; i < ytitle.length; i++) {
			g.drawString(ytitle[i], r.x + 4, r.y + 4 + i * yfm.getHeight() + yfm.getAscent());
		}

		// The series.
		g.clip(plot);
		int bars = Math.max(1, x.length);
		int barWidth = Math.max(1, (int)(plot.width * 0.8 / bars / Math.max(1, y.length)));
		int base = ypos(Math.max(ylo, Math.min(yhi, 0)), ylo, yhi, plot);
		for (int s = 0; s < y.length; s++) {
			int n = Math.min(x.length, y[s].length);
			int lastx = 0, lasty = 0;
			boolean last = false;
			for (int i = 0; i < n; i++) {
				if (Double.isNaN(x[i]) || Double.isNaN(y[s][i])) {
					last = false;
					continue;
				}
				int px = xpos(x[i], xlo, xhi, plot);
				int py = ypos(y[s][i], ylo, yhi, plot);
				g.setColor(seriesColor(s));
				if (_chartType == 9) {
					int bx = px - barWidth * y.length / 2 + s * barWidth;
					g.fillRect(bx, Math.min(py, base), barWidth, Math.abs(base - py));
					g.setColor(fg);
					g.drawRect(bx, Math.min(py, base), barWidth, Math.abs(base - py));
				} else if (last) {
					g.drawLine(lastx, lasty, px, py);
				}
				lastx = px;
				lasty = py;
				last = true;
			}
		}
		g.dispose();
	}

	private void paintPie(Graphics2D g, Rectangle r, JCChartArea area, double[][] y) {
		double[] sums = new double[y.length];
		double total = 0;
		for (int s = 0; s < y.length; s++) {
			for (int i = 0; i < y[s].length; i++) {
				if (y[s][i] > 0 && !Double.isInfinite(y[s][i])) {
					sums[s] += y[s][i];
				}
			}
			total += sums[s];
		}
		if (area.plotArea.background != null) {
			g.setColor(area.plotArea.background);
			g.fill(r);
		}
		int d = Math.min(r.width, r.height) - 16;
		if (d <= 0 || total <= 0) {
			return;
		}
		double x = r.x + (r.width - d) / 2.0, y0 = r.y + (r.height - d) / 2.0;
		double start = 90;
		for (int s = 0; s < sums.length; s++) {
			double extent = -360 * sums[s] / total;
			g.setColor(seriesColor(s));
			g.fill(new Arc2D.Double(x, y0, d, d, start, extent, Arc2D.PIE));
			start += extent;
		}
	}

	private static String[] title(JCAxis axis) {
		return axis.title != null && axis.title.isShowing ? axis.title.lines() : new String[0];
	}

	private static double tick(double lo, double step, int k) {
		return (Math.ceil(lo / step) + k) * step;
	}

	private static int xpos(double v, double lo, double hi, Rectangle plot) {
		return plot.x + (int)Math.round((v - lo) / (hi - lo) * plot.width);
	}

	private static int ypos(double v, double lo, double hi, Rectangle plot) {
		return plot.y + plot.height - (int)Math.round((v - lo) / (hi - lo) * plot.height);
	}
}
