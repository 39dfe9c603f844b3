// Stand-in for the HTML help library's link event: the href of a clicked hyperlink, as written in the page.
package jHelp;

import java.util.EventObject;

public class htmlLinkEvent extends EventObject {

    private final String _command;

    htmlLinkEvent(Object source, String command) {
        super(source);
        _command = command;
    }

    public String getLinkCommand() {
        return _command;
    }
}
