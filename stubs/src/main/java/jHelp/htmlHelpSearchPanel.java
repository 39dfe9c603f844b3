// Stand-in for the HTML help library's search panel: type a word, list the pages that hold it.
package jHelp;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Collection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.swing.JApplet;

/**
 * Word file (.wdx): UTF-8 text, one word a line, "word<TAB>page page2 ...", the word in lower case
 * and the names of the pages in the help jar that hold it separated by spaces (for example
 * "table<TAB>objects.htm tables.htm"). Lines without a TAB are skipped. The file is read from the
 * jar, or, for an applet, from under its code base. A typed word is looked up in lower case.
 */
public class htmlHelpSearchPanel extends Panel {

    private final Map<String, java.util.List<String>> _words = new HashMap<String, java.util.List<String>>();

    public htmlHelpSearchPanel(String wdxFile, JApplet applet, htmlHelpPanel hp) {
        this(wdxFile, applet, hp, null);
    }

    public htmlHelpSearchPanel(String wdxFile, Frame frame, htmlHelpPanel hp, String jar) {
        this(wdxFile, (Object) frame, hp, jar);
    }

    private htmlHelpSearchPanel(String wdxFile, Object host, htmlHelpPanel hp, String jar) {
        for (String line : htmlHelpPanel.readLines(host, jar, wdxFile)) {
            int tab = line.indexOf('\t');
            if (tab < 0)
                continue;
            String pages = line.substring(tab + 1).trim();
            _words.put(line.substring(0, tab).trim(),
                    pages.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(pages.split("\\s+")));
        }
        layOut(this, hp, text -> pages(text.trim()));
    }

    /** The pages that hold the word, in file order. */
    java.util.List<String> pages(String word) {
        java.util.List<String> pages = _words.get(word.toLowerCase(Locale.ROOT));
        return pages == null ? Collections.<String>emptyList() : pages;
    }

    /** A text field over a list: Enter lists the pages found for the text, choosing one shows it. */
    static void layOut(Panel panel, htmlHelpPanel hp, Function<String, Collection<String>> finder) {
        TextField field = new TextField();
        List list = new List();
        field.addActionListener(e -> {
            list.removeAll();
            for (String page : finder.apply(field.getText()))
                list.add(page);
        });
        list.addItemListener(e -> {
            String page = list.getSelectedItem();
            if (page != null)
                hp.goTo(page);
        });
        panel.setLayout(new BorderLayout());
        panel.add(field, BorderLayout.NORTH);
        panel.add(list, BorderLayout.CENTER);
    }
}
