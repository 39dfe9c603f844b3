// Stand-in for the chart library's title region: the header text above the chart.
package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class JCTitle extends ChartRegion {

	private JCChartLabel _label;

	JCTitle(JCChart chart) {
		super(chart);
		_label = new JCChartLabel(chart);
	}

	public JCChartLabel getLabel() {
		return _label;
	}

	/** Paints the title centred at the top of r when it shows; returns what is left of r. */
	Rectangle paint(Graphics g, Rectangle r, Font dflt, Color fg) {
		String text = _label.getText();
		if (!isShowing || text == null || text.length() == 0) {
			return r;
		}
		FontMetrics fm = g.getFontMetrics(font(dflt));
		int pad = 4 + border();
		int w = fm.stringWidth(text) + 2 * pad;
		int h = fm.getHeight() + 2 * pad;
		paintFrame(g, new Rectangle(r.x + (r.width - w) / 2, r.y, w, h));
		g.setFont(font(dflt));
		g.setColor(foreground(fg));
		g.drawString(text, r.x + (r.width - w) / 2 + pad, r.y + pad + fm.getAscent());
		return new Rectangle(r.x, r.y + h + 4, r.width, r.height - h - 4);
	}
}
