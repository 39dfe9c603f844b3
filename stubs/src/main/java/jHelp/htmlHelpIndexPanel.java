// Stand-in for the HTML help library's index panel: the entries of an index file, each opening its page.
package jHelp;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.util.ArrayList;

import javax.swing.JApplet;

/**
 * Index file (.idx): UTF-8 text, one entry a line, "term<TAB>page", where page is a page name in
 * the help jar, optionally with "#anchor" (for example "tables<TAB>objects.htm#tables"). A term may
 * have several lines, one for each page. Entries are listed in file order; lines without a TAB are
 * skipped. The file is read from the jar, or, for an applet, from under its code base.
 */
public class htmlHelpIndexPanel extends Panel {

    private final htmlHelpPanel _pages;
    private final ArrayList<String> _targets = new ArrayList<String>();
    private final List _list = new List();

    public htmlHelpIndexPanel(String idxFile, JApplet applet, htmlHelpPanel hp) {
        this(idxFile, applet, hp, null);
    }

    public htmlHelpIndexPanel(String idxFile, Frame frame, htmlHelpPanel hp, String jar) {
        this(idxFile, (Object) frame, hp, jar);
    }

    private htmlHelpIndexPanel(String idxFile, Object host, htmlHelpPanel hp, String jar) {
        _pages = hp;
        for (String line : htmlHelpPanel.readLines(host, jar, idxFile)) {
            int tab = line.indexOf('\t');
            if (tab < 0)
                continue;
            _list.add(line.substring(0, tab));
            _targets.add(line.substring(tab + 1).trim());
        }
        _list.addItemListener(e -> {
            int i = _list.getSelectedIndex();
            if (i >= 0)
                _pages.goTo(_targets.get(i));
        });
        setLayout(new BorderLayout());
        add(_list, BorderLayout.CENTER);
    }
}
