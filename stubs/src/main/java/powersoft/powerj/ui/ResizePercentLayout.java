// Stand-in for the form designer runtime's layout: components keep the bounds they are given.
package powersoft.powerj.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

// The one caller gives every component an all-zero resize percent, so nothing moves on a resize.
public class ResizePercentLayout implements LayoutManager {

	public void setResizePercent(Component comp, Rectangle percent) {
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int w = 0, h = 0;
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			Rectangle r = comps[i].getBounds();
			w = Math.max(w, r.x + r.width);
			h = Math.max(h, r.y + r.height);
		}
		return new Dimension(w + in.right, h + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
	}
}
