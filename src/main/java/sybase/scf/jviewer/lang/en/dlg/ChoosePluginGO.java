/*
 * Lays out the choose plug-in page at fixed pixel bounds, with the prompt above the plug-in list
 * on the left and OK above Cancel on the right.
 */
package sybase.scf.jviewer.lang.en.dlg;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import sybase.scf.go.GOJPage;

/**
 * Choose plug-in page: a prompt (the dialog adds its icon), the list of plug-ins, and OK and
 * Cancel buttons.
 */
public class ChoosePluginGO extends GOJPage
{
    public JLabel JLabel_label = new JLabel("Choose the plug-in to use:");
    public JComboBox JComboBox_providers = new JComboBox();
    public JButton JButton_ok = new JButton("OK");
    public JButton JButton_cancel = new JButton("Cancel");

    public ChoosePluginGO ()
    {
        setLayout(null);
        setFont(new Font("Dialog", Font.PLAIN, 12));

        place(JLabel_label, 10, 10, 300, 36);
        place(JComboBox_providers, 10, 56, 300, 24);
        place(JButton_ok, 320, 10, 90, 25);
        place(JButton_cancel, 320, 45, 90, 25);

        // Leaves a 10-pixel margin past the rightmost edge (320 + 90 = 410) and the lowest edge
        // (56 + 24 = 80).
        setSize(420, 90);
    }

    /**
     * These bounds hold because the page has no layout manager.
     */
    private void place (Component comp, int x, int y, int w, int h)
    {
        add(comp);
        comp.setBounds(x, y, w, h);
    }
}
