/*
 * Lays out the new connection profile page at fixed pixel bounds, with the labeled name field and
 * plug-in list on the left and OK above Cancel on the right.
 */
package sybase.scf.jviewer.lang.en.dlg;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import sybase.scf.go.GOJPage;

/**
 * New connection profile page: the profile name, the plug-in it connects with, and OK and Cancel
 * buttons.
 */
public class CreateProfileGO extends GOJPage
{
    public JTextField nameEdit = new JTextField();
    public JComboBox providerCombo = new JComboBox();
    public JButton okButton = new JButton("OK");
    public JButton cancelButton = new JButton("Cancel");

    public CreateProfileGO ()
    {
        setLayout(null);
        setFont(new Font("Dialog", Font.PLAIN, 12));

        // The labels are local variables, so code outside the page can reach only the field and
        // the list beside them.
        JLabel nameLabel = new JLabel("Profile name:");
        JLabel providerLabel = new JLabel("Plug-in:");

        place(nameLabel, 10, 10, 300, 20);
        place(nameEdit, 10, 32, 300, 24);
        place(providerLabel, 10, 66, 300, 20);
        place(providerCombo, 10, 88, 300, 24);
        place(okButton, 320, 32, 90, 25);
        place(cancelButton, 320, 67, 90, 25);

        // Covers the lowest edge (88 + 24 = 112) and the rightmost edge (320 + 90 = 410), plus a
        // 10-pixel margin.
        setSize(420, 122);
    }

    private void place (Component comp, int x, int y, int w, int h)
    {
        add(comp);
        comp.setBounds(x, y, w, h);
    }
}
