package sybase.scf.jviewer.lang.en.dlg;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import sybase.scf.go.GOJPage;

/**
 * About page: the viewer's picture and name with version (both set by the dialog), a notice and an
 * OK button. The notice is a disabled text area, so it cannot be edited.
 */
public class HelpAboutGO extends GOJPage
{
    public JLabel jlabel_icon = new JLabel();
    public JLabel jlabel_version = new JLabel();
    public JTextArea jtexta_copyright = new JTextArea(
        "Copyright (c) the authors. All rights reserved.\n" +
        "The viewer shows the servers and objects that its plug-ins manage.");
    public JButton jbutton_ok = new JButton("OK");

    public HelpAboutGO ()
    {
        setLayout(null);
        setFont(new Font("Dialog", Font.PLAIN, 12));

        jtexta_copyright.setLineWrap(true);
        // Lines break between words within the 300 pixel width. Text beyond the 60 pixel height is
        // cut off, since there is no scroll pane.
        jtexta_copyright.setWrapStyleWord(true);
        // Not opaque, so the page background shows behind the notice as behind the labels.
        jtexta_copyright.setOpaque(false);
        jtexta_copyright.setEnabled(false);

        place(jlabel_icon, 10, 10, 64, 64);
        place(jlabel_version, 90, 10, 300, 24);
        place(jtexta_copyright, 90, 40, 300, 60);
        place(jbutton_ok, 300, 110, 90, 25);

        // 400 = OK's right edge 390 + 10. 145 = OK's bottom 135 + 10.
        setSize(400, 145);
    }

    private void place (Component comp, int x, int y, int w, int h)
    {
        add(comp);
        comp.setBounds(x, y, w, h);
    }
}
