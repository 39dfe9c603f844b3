package sybase.scf.jviewer.lang.en.dlg;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import sybase.scf.go.GOJMultiList;
import sybase.scf.go.GOJPage;

/**
 * Plug-ins dialog page: the list of registered plug-ins, a box that sets whether the selected one
 * loads at startup, and Load, Unload, Register and Close buttons. The list is wide enough for the
 * column widths the dialog sets; controls keep fixed bounds.
 */
public class PluginGO extends GOJPage
{
    public GOJMultiList GOJMultiList_plugins = new GOJMultiList();
    public JCheckBox JCheckBox_loadOnStartup = new JCheckBox("Load automatically at startup");
    public JButton JButton_load = new JButton("Load");
    public JButton JButton_unload = new JButton("Unload");
    public JButton JButton_register = new JButton("Register...");
    public JButton JButton_close = new JButton("Close");

    public PluginGO ()
    {
        setLayout(null);
        setFont(new Font("Dialog", Font.PLAIN, 12));

        place(GOJMultiList_plugins, 10, 10, 700, 250);
        // The box sits 8 pixels below the list, which ends at 260.
        place(JCheckBox_loadOnStartup, 10, 268, 300, 24);
        place(JButton_load, 720, 10, 110, 25);
        place(JButton_unload, 720, 45, 110, 25);
        place(JButton_register, 720, 80, 110, 25);
        // 235 + 25 = 260, so Close ends level with the list.
        place(JButton_close, 720, 235, 110, 25);

        // 840 = button x 720 + width 110 + margin 10. 300 = box bottom 292 + 8.
        setSize(840, 300);
    }

    private void place (Component comp, int x, int y, int w, int h)
    {
        add(comp);
        comp.setBounds(x, y, w, h);
    }
}
