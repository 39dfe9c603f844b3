// Stand-in for the HTML help library's query panel: several words, the pages that hold all of them.
package jHelp;

import java.awt.Panel;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Looks words up in the search panel's word file (see htmlHelpSearchPanel for its format). The
 * typed words are separated by spaces; the pages listed hold every one of them.
 */
public class htmlHelpQueryPanel extends Panel {

    public htmlHelpQueryPanel(htmlHelpSearchPanel words, htmlHelpPanel hp) {
        htmlHelpSearchPanel.layOut(this, hp, text -> {
            Set<String> found = null;
            for (String word : text.trim().split("\\s+")) {
                if (word.isEmpty())
                    continue;
                if (found == null)
                    found = new LinkedHashSet<String>(words.pages(word));
                else
                    found.retainAll(words.pages(word));
            }
            return found == null ? new LinkedHashSet<String>() : found;
        });
    }
}
