/*
 * Paints a separator line centred across the panel, horizontal or vertical, after filling the
 * background; the style picks a plain foreground line or a bevel of a foreground line and a white
 * line side by side. Changing type or style repaints at once.
 */
package sybase.scf.go;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class GOLine extends JPanel {
    public static final int HORIZONTAL_LINE = 0;
    public static final int VERTICAL_LINE = 1;

    public static final int THIN = 0;
    public static final int BEVEL_LOWERED = 1;
    public static final int BEVEL_RAISED = 2;

    /**
     * Holds HORIZONTAL_LINE or VERTICAL_LINE; any other value leaves only the filled background.
     */
    private int _lineType;
    private int _lineStyle;

    public GOLine ( ) {
    }

    public void setLineType ( int lineType ) {
	_lineType = lineType;
	repaint ( );
    }

    public int getLineType ( ) {
	return ( _lineType );
    }

    public void setLineStyle ( int lineStyle ) {
	_lineStyle = lineStyle;
	repaint ( );
    }

    public int getLineStyle ( ) {
	return ( _lineStyle );
    }

    public void paintComponent ( Graphics g ) {
	Dimension size = getSize ( );

	g.setColor ( getBackground ( ) );
	g.fillRect ( 0, 0, size.width, size.height );

	// Fill comes first so an empty panel still clears; a zero width or height then draws nothing.
	if((size.width <= 0) || (size.height <= 0) ) return;

	if ( _lineType == HORIZONTAL_LINE ) {
	    if ( _lineStyle == THIN ) {
		g.setColor ( getForeground ( ) );
		g.drawLine (
		    0, size.height / 2, size.width,
		    size.height / 2
		);
	    }

	    // Lowered bevel: foreground on top, white one pixel below and shifted right by one; for
	    // height 10 the lines sit at y 5 and y 6.
	    if ( _lineStyle == BEVEL_LOWERED ) {
		g.setColor ( getForeground ( ) );
		g.drawLine (
		    0, size.height / 2, size.width - 1,
		    size.height / 2
		);

		g.setColor ( Color.white );
		g.drawLine (
		    1, size.height / 2 + 1, size.width,
		    size.height / 2 + 1
		);
	    }

	    // Raised bevel swaps the colours, white above and foreground below.
	    if ( _lineStyle == BEVEL_RAISED ) {
		g.setColor ( Color.white );
		g.drawLine (
		    1, size.height / 2, size.width,
		    size.height / 2
		);

		g.setColor ( getForeground ( ) );
		g.drawLine (
		    0, size.height / 2 + 1, size.width - 1,
		    size.height / 2 + 1
		);
	    }
	}

	if ( _lineType == VERTICAL_LINE ) {
	    if ( _lineStyle == THIN ) {
		g.setColor ( getForeground ( ) );
		g.drawLine (
		    size.width / 2, 0, size.width / 2,
		    size.height
		);
	    }

	    if ( _lineStyle == BEVEL_LOWERED ) {
		g.setColor ( getForeground ( ) );
		g.drawLine (
		    size.width / 2, 0, size.width / 2,
		    size.height - 1
		);

		// White line sits one pixel right of the foreground line, starting one pixel lower.
		g.setColor ( Color.white );
		g.drawLine (
		    size.width / 2 + 1, 1, size.width / 2 + 1,
		    size.height
		);
	    }

	    if ( _lineStyle == BEVEL_RAISED ) {
		g.setColor ( Color.white );
		g.drawLine (
		    size.width / 2, 0, size.width / 2,
		    size.height - 1
		);

		g.setColor ( getForeground ( ) );
		g.drawLine (
		    size.width / 2 + 1, 1, size.width / 2 + 1,
		    size.height
		);
	    }
	}
    }
}
