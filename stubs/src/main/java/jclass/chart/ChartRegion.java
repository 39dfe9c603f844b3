// Stand-in for the chart library's region: a part of the chart with its own colours, border and font.
package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The border is raised (border type 4). A region without its own colours or font uses the chart's.
 */
public class ChartRegion {

	JCChart chart;
	boolean isShowing = true;
	Color background = null;
	Color foreground = null;
	int borderWidth = 1;
	Font font = null;

	ChartRegion(JCChart chart) {
		this.chart = chart;
	}

	public void setIsShowing(boolean showing) {
		isShowing = showing;
		chart.changed();
	}

	public void setBackground(Color color) {
		background = color;
		chart.changed();
	}

	public void setForeground(Color color) {
		foreground = color;
		chart.changed();
	}

	/**
	 * The type is ignored and the border is always raised here, while the library draws the border
	 * type it is given.
	 */
	public void setBorderType(int type) {
	}

	public void setBorderWidth(int width) {
		borderWidth = width;
		chart.changed();
	}

	public void setFont(Font f) {
		font = f;
		chart.changed();
	}

	/** The width the border takes on each side. */
	int border() {
		return borderWidth;
	}

	Font font(Font dflt) {
		return font != null ? font : dflt;
	}

	Color foreground(Color dflt) {
		return foreground != null ? foreground : dflt;
	}

	/** Fills the region and draws its border; returns the area inside the border. */
	Rectangle paintFrame(Graphics g, Rectangle r) {
		if (background != null) {
			g.setColor(background);
			g.fillRect(r.x, r.y, r.width, r.height);
		}
		for (int i = 0; i < border(); i++) {
			g.setColor(background != null ? background : Color.lightGray);
			g.draw3DRect(r.x + i, r.y + i, r.width - 1 - 2 * i, r.height - 1 - 2 * i, true);
		}
		int b = border();
		return new Rectangle(r.x + b, r.y + b, r.width - 2 * b, r.height - 2 * b);
	}
}
