// Stand-in for the chart library's chart component: a header, a legend and a chart area drawing its data views.
package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Repaints when what is set on it or the data changes, unless it is batched.
 */
public class JCChart extends JComponent {

	private Vector _views = new Vector();
	private JCTitle _header;
	private JCChartArea _chartArea;
	private JCLegend _legend;
	private boolean _batched = false;

	public JCChart() {
		super();
		_header = new JCTitle(this);
		_chartArea = new JCChartArea(this);
		_legend = new JCLegend(this);
		setOpaque(true);
		setBackground(Color.lightGray);
		setPreferredSize(new Dimension(400, 300));
	}

	/** The data view at the index; views up to it are made when first asked for. */
	public synchronized ChartDataView getDataView(int index) {
		while (_views.size() <= index) {
			_views.addElement(new ChartDataView(this));
		}
		return (ChartDataView)_views.elementAt(index);
	}

	public JCTitle getHeader() {
		return _header;
	}

	public JCChartArea getChartArea() {
		return _chartArea;
	}

	public JCLegend getLegend() {
		return _legend;
	}

	/**
	 * The trigger is dropped, so mouse input does nothing on this chart, unlike the library, which
	 * runs the action for the modifiers.
	 */
	public void setTrigger(int index, EventTrigger trigger) {
	}

	/** While batched, changes do not repaint; ending the batch repaints once. */
	public void setIsBatched(boolean batched) {
		_batched = batched;
		if (!batched) {
			repaint();
		}
	}

	void changed() {
		if (!_batched) {
			repaint();
		}
	}

	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		Font font = getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12);
		Color fg = getForeground() != null ? getForeground() : Color.black;
		Rectangle r = SwingUtilities.calculateInnerArea(this, null);
		r.grow(-4, -4);
		r = _header.paint(g, r, font, fg);
		r = _legend.paint(g, r, getDataView(0), font, fg);
		if (r.width <= 0 || r.height <= 0) {
			return;
		}
		Rectangle inner = _chartArea.paintFrame(g, r);
		inner.grow(-2, -2);
		for (int i = 0; i < _views.size(); i++) {
			getDataView(i).paint(g, inner, _chartArea, _chartArea.font(font), _chartArea.foreground(fg));
		}
	}
}
