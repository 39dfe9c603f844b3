// Stand-in for the form designer runtime's layout: components keep the bounds they are given and follow container resizes by set percentages.
package powersoft.powerj.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * The first layout records each component's bounds and the container's size. When the container
 * later grows (or shrinks) by dw, dh, a component with resize percent (x, y, w, h) is moved by
 * x% of dw and y% of dh, and grows by w% of dw and h% of dh. A component without a percent stays put.
 */
public class ResizePercentLayout implements LayoutManager {

	private Hashtable _percents = new Hashtable();
	private Hashtable _bases = new Hashtable();
	private Dimension _baseSize = null;

	public ResizePercentLayout() {
	}

	public void setResizePercent(Component comp, Rectangle percent) {
		_percents.put(comp, new Rectangle(percent));
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		_percents.remove(comp);
		_bases.remove(comp);
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int w = 0, h = 0;
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			Rectangle r = (Rectangle)_bases.get(comps[i]);
			if (r == null) {
				r = comps[i].getBounds();
			}
			w = Math.max(w, r.x + r.width);
			h = Math.max(h, r.y + r.height);
		}
		return new Dimension(w + in.right, h + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Dimension size = parent.getSize();
		if (_baseSize == null) {
			_baseSize = size;
		}
		int dw = size.width - _baseSize.width;
		int dh = size.height - _baseSize.height;
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			Rectangle b = baseBounds(comps[i]);
			Rectangle p = (Rectangle)_percents.get(comps[i]);
			if (p == null) {
				p = new Rectangle();
			}
			comps[i].setBounds(b.x + dw * p.x / 100, b.y + dh * p.y / 100,
				b.width + dw * p.width / 100, b.height + dh * p.height / 100);
		}
	}

	/** The bounds the component had when it was first laid out. */
	private Rectangle baseBounds(Component comp) {
		Rectangle r = (Rectangle)_bases.get(comp);
		if (r == null) {
			r = comp.getBounds();
			_bases.put(comp, r);
		}
		return r;
	}
}
