// Stand-in for the visual toolkit's bordered panel: a container drawn with a bevelled edge.
package symantec.itools.awt;

import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Bevel style 1 draws the edge raised.
 */
public class BorderPanel extends JPanel {

	/**
	 * Any style gives a raised edge in this stub, while the toolkit's panel also draws lowered and
	 * line edges.
	 */
	public void setBevelStyle(int style) throws PropertyVetoException {
		setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	}
}
