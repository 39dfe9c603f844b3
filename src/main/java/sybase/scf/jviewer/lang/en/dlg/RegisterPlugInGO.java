package sybase.scf.jviewer.lang.en.dlg;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import sybase.scf.go.GOJPage;

/**
 * Register plug-in page: the title label (its text is also the dialog title), the field naming the
 * plug-in's JAR or class file with a Browse button, and a box that loads it at startup. OK and
 * Cancel are the dialog's own buttons.
 */
public class RegisterPlugInGO extends GOJPage
{
    public JLabel JLabel_title = new JLabel("Register a Plug-in");
    public JTextField JTextField_pluginFile = new JTextField();
    public JButton JButton_browse = new JButton("Browse...");
    public JCheckBox JCheckBox_loadOnStartup = new JCheckBox("Load automatically at startup");

    public RegisterPlugInGO ()
    {
        setLayout(null);
        setFont(new Font("Dialog", Font.PLAIN, 12));

        JLabel fileLabel = new JLabel("Plug-in JAR or class file:");

        // The dialog takes its title from this label, so its text is the title too.
        place(JLabel_title, 10, 10, 400, 20);
        place(fileLabel, 10, 40, 400, 20);
        place(JTextField_pluginFile, 10, 62, 290, 24);
        // Browse starts 10 pixels right of the field, which ends at 300.
        place(JButton_browse, 310, 62, 110, 25);
        place(JCheckBox_loadOnStartup, 10, 96, 300, 24);

        // 430 = 310 + 110 + 10. 130 = box bottom 120 + 10.
        setSize(430, 130);
    }

    private void place (Component comp, int x, int y, int w, int h)
    {
        add(comp);
        comp.setBounds(x, y, w, h);
    }
}
