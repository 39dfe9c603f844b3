package sybase.scf.bo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * A layout that moves nothing: the components keep the bounds they are given, and the container
 * asks for the room that reaches to the right and bottom edges of its components.
 */
public class BONullLayoutManager implements LayoutManager {

	public BONullLayoutManager() {
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		int width = 0;
		int height = 0;
		int count = parent.getComponentCount();
		for (int i = 0; i < count; i++) {
			Rectangle r = parent.getComponent(i).getBounds();
			width = Math.max(width, r.x + r.width);
			height = Math.max(height, r.y + r.height);
		}
		// Component bounds are measured from the container's top left corner, so they already
		// include the left and top insets; only the right and bottom insets are added. For example
		// a component at x 10 with width 50 and a right inset of 4 gives a width of 64.
		Insets insets = parent.getInsets();
		return new Dimension(width + insets.right, height + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
	}
}
