/*
 * A toolbar button that keeps a command id and a bit mask, shows a filtered copy of its image
 * while disabled, and enables itself only when a supplied mask shares a bit with its own.
 */
package sybase.scf.jviewer;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.image.FilteredImageSource;

import javax.swing.ImageIcon;
import javax.swing.JButton;

class ScjToolbarButton extends JButton {
    private int _cmdId;
    private int _btnMask;

    ScjToolbarButton(ImageIcon image, Integer id, Integer mask) {
        super(image);

        // Make a disabled icon
        Image temp = image.getImage();
        ImageIcon disabled_img = new ImageIcon(createImage(new FilteredImageSource(
                temp.getSource(), new DisableImageFilter())));
        setDisabledIcon(disabled_img);

        _cmdId = id.intValue();
        _btnMask = mask.intValue();
        setAlignmentY(0.5F);
        setFocusPainted(false);
        Dimension d = getPreferredSize();
        // Width is set to the preferred height, so each button is square.
        setPreferredSize(new Dimension(d.height, d.height));

        setBackground(SystemColor.control);
        setForeground(SystemColor.controlText);
    }

    public int getCommandId() {
        return _cmdId;
    }

    public void enable(int mask) {
        // For example, mask 17 enables buttons with mask 1 or 16 but disables one with mask 256.
        setEnabled((mask & _btnMask) != 0);
    }
}
