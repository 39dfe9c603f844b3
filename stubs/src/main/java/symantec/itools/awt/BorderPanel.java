// Stand-in for the visual toolkit's bordered panel: a container drawn with a bevelled edge.
package symantec.itools.awt;

import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Bevel styles: 0 lowered, 1 raised, 2 a plain line, anything else no border.
 */
public class BorderPanel extends JPanel {

	private int _bevelStyle = 0;

	public BorderPanel() {
		super();
		setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	}

	public void setBevelStyle(int style) throws PropertyVetoException {
		fireVetoableChange("bevelStyle", _bevelStyle, style);
		_bevelStyle = style;
		if (style == 0) {
			setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		} else if (style == 1) {
			setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		} else if (style == 2) {
			setBorder(BorderFactory.createLineBorder(getForeground()));
		} else {
			setBorder(null);
		}
	}
}
