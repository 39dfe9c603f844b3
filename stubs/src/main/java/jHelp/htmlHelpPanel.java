// Stand-in for the HTML help library's page panel: a read-only JEditorPane with back/forward history.
package jHelp;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.print.PrinterException;
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;

/**
 * Shows HTML pages. A host is a Frame (application) or an Applet. A name given to goTo is looked
 * up, after the goTo base, under the root: inside the jar when the panel was built with a ".jar"
 * path (relative to the working directory), else under the applet's code base or the working
 * directory. A string that is not a ".jar" path (a page name) gives a panel with no jar; the
 * caller then goes to that page itself. A full URL ("file:...") and "#anchor" are also accepted.
 */
public class htmlHelpPanel extends Panel {

    private final Object _host;
    private final String _jar;
    private String _base = "";
    private URL _current;
    private final Stack<URL> _back = new Stack<URL>();
    private final Stack<URL> _forward = new Stack<URL>();
    private final Button _nextButton;
    private final Button _backButton;
    private final JEditorPane _pane = new JEditorPane();

    // The style picks the look of a bottom bar that this panel does not have.
    public htmlHelpPanel(Object host, String jarOrHtml, Button next, Button back, int style) {
        _host = host;
        _jar = jarOrHtml != null && jarOrHtml.toLowerCase().endsWith(".jar") ? jarOrHtml : null;
        _nextButton = next;
        _backButton = back;
        _pane.setEditable(false);
        // Ctrl+H deletes a character in a text pane; a read-only page leaves it to the window's menu.
        _pane.getInputMap().put(KeyStroke.getKeyStroke("ctrl H"), "none");
        _pane.setContentType("text/html");
        _pane.addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                handleLink(new htmlLinkEvent(this, e.getDescription()));
        });
        setLayout(new BorderLayout());
        add(new JScrollPane(_pane), BorderLayout.CENTER);
        if (next != null)
            next.addActionListener(e -> goForward());
        if (back != null)
            back.addActionListener(e -> goBack());
        updateButtons();
    }

    public htmlHelpPanel(Object host, String jar, int style) {
        this(host, jar, null, null, style);
    }

    /** Shows the panel; a panel in a row of tabs selects its tab, so that the tab and the page agree. */
    public void show() {
        if (getParent() instanceof JTabbedPane)
            ((JTabbedPane) getParent()).setSelectedComponent(this);
        super.show();
    }

    public void setGoToBase(String base) {
        _base = base == null ? "" : base;
    }

    public void goTo(String name) {
        onEventThread(() -> {
            try {
                if (name.startsWith("#") && _current != null)
                    visit(new URL(_current, name));
                else
                    visit(resolve(name));
            } catch (MalformedURLException e) {
                showError(name, e);
            }
        });
    }

    /** Called for a clicked hyperlink; follows it from the current page. */
    public void handleLink(htmlLinkEvent e) {
        try {
            visit(new URL(_current, e.getLinkCommand()));
        } catch (MalformedURLException ex) {
            showError(e.getLinkCommand(), ex);
        }
    }

    public void goBack() {
        onEventThread(() -> {
            if (_back.isEmpty())
                return;
            if (_current != null)
                _forward.push(_current);
            show(_back.pop());
        });
    }

    public void goForward() {
        onEventThread(() -> {
            if (_forward.isEmpty())
                return;
            if (_current != null)
                _back.push(_current);
            show(_forward.pop());
        });
    }

    // Shows the system print dialog, then prints the page over as many sheets as it needs.
    public void printHelpFile(Frame frame) {
        try {
            _pane.print();
        } catch (PrinterException e) {
            System.err.println(e);
        }
    }

    /** A name under this panel's root with the goTo base, or a full URL. */
    private URL resolve(String name) throws MalformedURLException {
        try {
            return new URL(name);
        } catch (MalformedURLException e) {
            return new URL(new URL(root(), _base), name);
        }
    }

    /**
     * The lines of a UTF-8 text file (an index or word file) inside the jar, or, with no jar, under
     * the applet's code base or the working directory; an unreadable file gives none.
     */
    static List<String> readLines(Object host, String jar, String name) {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                new URL(rootOf(host, jar), name).openStream(), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine())
                lines.add(line);
        } catch (IOException e) {
            System.err.println("Cannot read " + name + ": " + e);
        }
        return lines;
    }

    private URL root() throws MalformedURLException {
        return rootOf(_host, _jar);
    }

    private static URL rootOf(Object host, String jar) throws MalformedURLException {
        if (jar != null)
            return new URL("jar:" + new File(jar).getAbsoluteFile().toURI() + "!/");
        if (host instanceof Applet)
            return ((Applet) host).getCodeBase();
        return new File("").getAbsoluteFile().toURI().toURL();
    }

    private void visit(URL url) {
        onEventThread(() -> {
            if (_current != null && !_current.equals(url))
                _back.push(_current);
            _forward.clear();
            show(url);
        });
    }

    private void show(URL url) {
        _current = url;
        try {
            // setPage loads in the background and drops a page it cannot open without a word.
            url.openStream().close();
            URL loaded = _pane.getPage();
            _pane.setPage(url);
            // setPage leaves the view where it was when the same page comes back without an anchor.
            if (url.getRef() == null && loaded != null && url.sameFile(loaded))
                _pane.scrollRectToVisible(new Rectangle());
        } catch (IOException e) {
            showError(url.toString(), e);
        }
        updateButtons();
    }

    private void showError(String name, Exception e) {
        _pane.setContentType("text/html");
        // A new document, so that setPage does not take the failed page for the one already shown.
        _pane.setDocument(_pane.getEditorKit().createDefaultDocument());
        _pane.setText("<html><body><p>Cannot show " + escape(name) + ": " + escape(String.valueOf(e)) + "</p></body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }

    private void updateButtons() {
        if (_backButton != null)
            _backButton.setEnabled(!_back.isEmpty());
        if (_nextButton != null)
            _nextButton.setEnabled(!_forward.isEmpty());
    }

    private static void onEventThread(Runnable r) {
        if (EventQueue.isDispatchThread())
            r.run();
        else
            EventQueue.invokeLater(r);
    }
}
