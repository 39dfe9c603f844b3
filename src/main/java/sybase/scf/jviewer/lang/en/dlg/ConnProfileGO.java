package sybase.scf.jviewer.lang.en.dlg;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;

import sybase.scf.go.GOJMultiList;
import sybase.scf.go.GOJPage;

/**
 * Connection profiles page: the list of profiles and the Connect, New, Edit, Remove, Startup and
 * Close buttons. The list is wide enough for the column widths the dialog sets.
 */
public class ConnProfileGO extends GOJPage
{
    public GOJMultiList _profilesML = new GOJMultiList();
    public JButton connectBtn = new JButton("Connect");
    public JButton newBtn = new JButton("New...");
    public JButton editBtn = new JButton("Edit...");
    public JButton removeBtn = new JButton("Remove");
    public JButton startupBtn = new JButton("Startup");
    public JButton closeBtn = new JButton("Close");

    public ConnProfileGO ()
    {
        setLayout(null);
        setFont(new Font("Dialog", Font.PLAIN, 12));

        // The list's bottom at 240 is the line the Close button aligns to.
        place(_profilesML, 10, 10, 450, 230);
        place(connectBtn, 470, 10, 100, 25);
        place(newBtn, 470, 45, 100, 25);
        place(editBtn, 470, 80, 100, 25);
        place(removeBtn, 470, 115, 100, 25);
        place(startupBtn, 470, 150, 100, 25);
        // 215 + 25 = 240, so Close ends level with the list.
        place(closeBtn, 470, 215, 100, 25);

        // 580 = button x 470 + width 100 + margin 10. 250 = list bottom 240 + 10.
        setSize(580, 250);
    }

    private void place (Component comp, int x, int y, int w, int h)
    {
        add(comp);
        comp.setBounds(x, y, w, h);
    }
}
