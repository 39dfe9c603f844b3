// Stand-in for the visual toolkit's multi-column list: column headings over a cell area, with scrollbars.
package symantec.itools.awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Column sizes are pixel widths, kept as strings; a new column is 100 pixels wide. The horizontal
 * scrollbar moves the columns when they are wider than the list.
 */
public class MultiList extends Panel {

	protected Scrollbar horizontalScrollbar;
	protected Scrollbar verticalScrollbar;

	private String[] _headings = new String[0];
	private int[] _sizes = new int[0];
	private Color _cellForeground = Color.black;
	private Color _cellBackground;
	private Font _cellFont = new Font("Dialog", Font.PLAIN, 12);

	public MultiList() {
		this(0);
	}

	public MultiList(int cols) {
		this(cols, false);
	}

	public MultiList(int cols, boolean multi) {
		this(cols, multi, Color.white);
	}

	public MultiList(int cols, boolean multi, Color bg) {
		super(new BorderLayout());
		_cellBackground = bg;
		setColumnCount(cols);
		horizontalScrollbar = new Scrollbar(Scrollbar.HORIZONTAL);
		verticalScrollbar = new Scrollbar(Scrollbar.VERTICAL);
		horizontalScrollbar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				repaint();
			}
		});
		add("South", horizontalScrollbar);
		add("East", verticalScrollbar);
	}

	public void setCellColors(Color fg, Color bg) {
		_cellForeground = fg;
		_cellBackground = bg;
		repaint();
	}

	public Font getCellFont() {
		return _cellFont;
	}

	/** Sets the headings; there are as many columns as headings. */
	public void setHeadings(String[] headings) {
		setColumnCount(headings.length);
		System.arraycopy(headings, 0, _headings, 0, headings.length);
		invalidate();
		repaint();
	}

	public String[] getHeadings() {
		return _headings.clone();
	}

	/** Sets the pixel widths of the leading columns; more sizes than columns adds columns. */
	public void setColumnSizes(String[] sizes) {
		int[] widths = new int[sizes.length];
		for (int i = 0; i < sizes.length; i++) {
			widths[i] = Integer.parseInt(sizes[i].trim());
		}
		if (sizes.length > _sizes.length) {
			setColumnCount(sizes.length);
		}
		System.arraycopy(widths, 0, _sizes, 0, widths.length);
		invalidate();
		repaint();
	}

	/** Returns a new array of the column widths. */
	public String[] getColumnSizes() {
		String[] sizes = new String[_sizes.length];
		for (int i = 0; i < sizes.length; i++) {
			sizes[i] = Integer.toString(_sizes[i]);
		}
		return sizes;
	}

	public void doLayout() {
		super.doLayout();
		int total = 0;
		for (int i = 0; i < _sizes.length; i++) {
			total += _sizes[i];
		}
		int visible = Math.max(1, getSize().width - verticalScrollbar.getSize().width);
		horizontalScrollbar.setValues(Math.min(horizontalScrollbar.getValue(), Math.max(0, total - visible)),
			visible, 0, Math.max(total, visible));
	}

	/**
	 * This stub holds no rows, so paint fills the cell area with the background and draws only the
	 * headings and the line under them, whereas the toolkit's multi-column list also draws its
	 * rows of cells.
	 */
	public void paint(Graphics g) {
		int w = getSize().width - verticalScrollbar.getSize().width;
		int h = getSize().height - horizontalScrollbar.getSize().height;
		g.setColor(_cellBackground);
		g.fillRect(0, 0, w, h);
		g.setFont(_cellFont);
		FontMetrics fm = g.getFontMetrics();
		int hh = fm.getHeight() + 4;
		int x = -horizontalScrollbar.getValue();
		g.clipRect(0, 0, w, h);
		for (int i = 0; i < _headings.length; i++) {
			g.setColor(SystemColor.control);
			g.fill3DRect(x, 0, _sizes[i], hh, true);
			Graphics cg = g.create(x + 3, 0, Math.max(0, _sizes[i] - 6), hh);
			cg.setColor(SystemColor.controlText);
			cg.drawString(_headings[i], 0, 2 + fm.getAscent());
			cg.dispose();
			x += _sizes[i];
		}
		g.setColor(_cellForeground);
		g.drawLine(0, hh, w, hh);
	}

	private void setColumnCount(int cols) {
		String[] headings = new String[cols];
		int[] sizes = new int[cols];
		for (int i = 0; i < cols; i++) {
			headings[i] = i < _headings.length ? _headings[i] : "";
			sizes[i] = i < _sizes.length ? _sizes[i] : 100;
		}
		_headings = headings;
		_sizes = sizes;
	}
}
