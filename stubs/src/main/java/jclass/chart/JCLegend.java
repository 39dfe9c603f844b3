// Stand-in for the chart library's legend: a key of series colours and labels beside the chart area.
package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The legend sits east of the chart area (anchor 32).
 */
public class JCLegend extends ChartRegion {

	JCLegend(JCChart chart) {
		super(chart);
		isShowing = false;
	}

	/**
	 * The anchor is ignored, so the legend always sits east here; the library places it by the
	 * anchor.
	 */
	public void setAnchor(int anchor) {
	}

	/** Paints the legend for the view east of r when it shows; returns what is left of r. */
	Rectangle paint(Graphics g, Rectangle r, ChartDataView view, Font dflt, Color fg) {
		int n = view.getNumSeries();
		if (!isShowing || n == 0) {
			return r;
		}
		FontMetrics fm = g.getFontMetrics(font(dflt));
		int pad = 4 + border();
		int line = fm.getHeight();
		int textWidth = 0;
		for (int i = 0; i < n; i++) {
			textWidth = Math.max(textWidth, fm.stringWidth(view.getSeriesLabel(i)));
		}
		int w = line + 4 + textWidth + 2 * pad;
		int h = n * line + 2 * pad;
		Rectangle lr = new Rectangle(r.x + r.width - w, r.y + (r.height - h) / 2, w, h);
		Rectangle rest = new Rectangle(r.x, r.y, r.width - w - 4, r.height);
		paintFrame(g, lr);
		g.setFont(font(dflt));
		for (int i = 0; i < n; i++) {
			int y = lr.y + pad + i * line;
			g.setColor(ChartDataView.seriesColor(i));
			g.fillRect(lr.x + pad, y + 2, line - 4, line - 4);
			g.setColor(foreground(fg));
			g.drawString(view.getSeriesLabel(i), lr.x + pad + line + 4, y + fm.getAscent());
		}
		return rest;
	}
}
