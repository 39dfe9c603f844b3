/*
 * Hosts an editor component in a frame with a menu bar, a tool bar and a status bar, and lets
 * registered EditorListener objects run its script. Menu selections arrive through actionPerformed
 * or itemStateChanged and are dispatched by their label text in doCommand, which edits text
 * through the component, toggles the bars, opens the find dialog, or saves and closes. Saving
 * calls executeScript on every listener in registration order and then clears the pending-script
 * flag. Closing from the menu or the window button goes through closeConditional, which asks
 * before dropping a pending script or modified text. Caret callbacks from the component keep the
 * line and column on the status bar current.
 */
package sybase.scf.editor;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import sybase.scf.bo.MessageBox;
import sybase.scf.jviewer.HelpAboutBO;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCException;
import sybase.scf.util.SCToolkit;
import sybase.scf.util.WindowScaler;

import wingsoft.component.EditorEventListener;
import wingsoft.component.SearchPatternImpl;

/**
 * <b>EditorViewer</b> is a text editor window whose script can be executed
 * by the registered editor listeners
 */
public class EditorViewer extends JFrame implements ActionListener, ItemListener,
    EditorEventListener, WindowListener 
{
    /**
     * Reference screen and window geometry handed to the shared WindowScaler when the first viewer
     * is built; the two deltas are the per-window shift values it receives.
     */
    static final int BASE_SCREEN_WIDTH  = 1024; // Base screen width
    static final int BASE_SCREEN_HEIGHT = 768; // Base screen height
    static final int BASE_VIEWER_WIDTH  = 650; // Base viewer width
    static final int BASE_VIEWER_HEIGHT = 500; // Base viewer height
    static final int BASE_X_OFFSET      = 230; // Base x offset of the window
    static final int BASE_Y_OFFSET      = 130; // Base y offset of the window
    static final int BASE_X_DELTA       = 30;  // Shift for x-coord
    static final int BASE_Y_DELTA       = 30;  // Shift for y-coord

    /**
     * Shared by all viewers and created only by the first one, with that viewer as its window, so
     * later viewers reuse the same scaler for their start position and size.
     */
    static WindowScaler _windowDims = null;

    static String[] _imgNames;
    static String[] _tips;

    private static SCBundleMgr _bundleMgr;
    private FindBoxBO _findBox;

    // Registered editor listeners
    private Vector _listeners = new Vector();

    private EditorToolBar _toolBar;     // tool bar
    private EditorComponent _textEd; // external editor component
    private Label _statusBar;      // status bar to show messages
    /**
     * True while the script supplied at construction has not been run; save clears it, and
     * closeConditional prompts while it is set even if the text is unchanged.
     */
    private boolean _mustExecuteScript;
    /**
     * Both start at 1 and are kept together because each editor callback reports only one of the
     * two values.
     */
    private int _line = 1;         // caret line and column shown on the status bar
    private int _column = 1;

    static {
        // Get the Sybase Central editor's code base 
        // and bundle resource name for editor string support
        String strCodeBase   = "sybase.scf.editor";
        String strBundleName = "EditorResourceBundle";

        // If the bundle cannot be loaded the failure is only logged and _bundleMgr stays null, so
        // every getString call depends on this block succeeding.
        try { 
            _bundleMgr = new SCBundleMgr(strCodeBase, strBundleName); 
        } catch (SCException e) {
            LogFile.println("Cannot find the Sybase Central editor's resource bundle.", 2);
            LogFile.println(e.toString(), 2);
        }
    }

    /**
     * Menu labels, messages and the command matching in doCommand all come from this bundle, so an
     * item's label and the key tested for it resolve to the same text.
     */
    static String getString(String key) { return _bundleMgr.getString(key); }
    static SCBundleMgr getBundleMgr()   { return _bundleMgr; }

    /**
     * Builds the frame chrome only; the editor component, title and text come from the other
     * constructor, which calls this one first.
     */
    public EditorViewer() {
        // use BorderLayout; Center - EditorComponent; North - EditorToolBar;
        // South - status bar. MenuBar is set by setMenuBar
        getContentPane().setLayout(new BorderLayout());

        if (_windowDims == null)
            _windowDims = new WindowScaler(this, BASE_SCREEN_WIDTH, BASE_SCREEN_HEIGHT, BASE_VIEWER_WIDTH, 
                                           BASE_VIEWER_HEIGHT, BASE_X_OFFSET, BASE_Y_OFFSET, 
                                           BASE_X_DELTA, BASE_Y_DELTA);
            
        // Placement and size come from the scaler rather than from the base constants directly.
        reshape(_windowDims.getStartX(), _windowDims.getStartY(), 
                _windowDims.getWidth(), _windowDims.getHeight());

        setBackground(SystemColor.control);

        _toolBar = new EditorToolBar(this);
        _statusBar = new Label();
        _statusBar.setFont(new Font("Helvetica", Font.PLAIN, 10));

        getContentPane().add("North", _toolBar);
        getContentPane().add("South", _statusBar);

        initMenus();
        // The window button does nothing by itself; windowClosing routes it through
        // closeConditional so the user can save or cancel first.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(this);
    }

    /**
     * Registers this viewer as the component's event listener so caret moves update the status
     * bar, loads the initial text and shows the frame at once; mustExecuteScript marks text that
     * has to be run even if the user never edits it.
     */
    public EditorViewer(Applet applet, String title, Image frameIconImage,
                        String initialText, EditorComponent textEd, 
                        boolean mustExecuteScript) { 
        this();

        _textEd = textEd;
        _textEd.setEditorEventListener(this);
        _textEd.setText(initialText);
        getContentPane().add("Center", _textEd);
        setTitle(title);
        setIconImage(frameIconImage);
        _mustExecuteScript = mustExecuteScript;

        show();

        try { wait(100); }
        catch (Exception e) { }
    }

    /**
     * Each item reports back to this viewer, and doCommand identifies an item only by its label,
     * so every label set here must match a key tested there.
     */
    void initMenus() {
        MenuBar mb = new MenuBar();

        Menu fileMenu = new Menu(getString("MENU_FILE"));
        MenuItem menuItem = new MenuItem(getString("MENU_ITEM_EXEC_SCRIPT"));
        fileMenu.add(menuItem);
        menuItem.addActionListener(this);
        
        menuItem = new MenuItem(getString("MENU_ITEM_EXEC_CLOSE"));
        fileMenu.add(menuItem);
        menuItem.addActionListener(this);

        fileMenu.addSeparator();

        menuItem = new MenuItem(getString("MENU_ITEM_CLOSE"));
        fileMenu.add(menuItem);
        menuItem.addActionListener(this);

        mb.add(fileMenu);


           /////////////    Edit Menu    ///////////////////

        Menu editMenu = new Menu(getString("MENU_EDIT"));
        editMenu.addActionListener(this); 
                
        menuItem = new MenuItem(getString("MENU_ITEM_UNDO"));
        editMenu.add(menuItem);
        menuItem.addActionListener(this);

        menuItem = new MenuItem(getString("MENU_ITEM_REDO"));
        editMenu.add(menuItem);
        menuItem.addActionListener(this);

        editMenu.addSeparator();

        menuItem = new MenuItem(getString("MENU_ITEM_CUT"));
        editMenu.add(menuItem);
        menuItem.addActionListener(this);

        menuItem = new MenuItem(getString("MENU_ITEM_COPY"));
        editMenu.add(menuItem);
        menuItem.addActionListener(this);

        menuItem = new MenuItem(getString("MENU_ITEM_PASTE"));
        editMenu.add(menuItem);
        menuItem.addActionListener(this);

        editMenu.addSeparator();

        menuItem = new MenuItem(getString("MENU_ITEM_SELECT_ALL"));
        editMenu.add(menuItem);
        menuItem.addActionListener(this);

        mb.add(editMenu);


        Menu viewMenu = new Menu(getString("MENU_VIEW"));

        // Both view items start checked because both bars start visible; doCommand flips
        // visibility rather than reading the check state.
        CheckboxMenuItem checkMenuItem = new CheckboxMenuItem(getString("MENU_ITEM_TOOLBAR"), true);
        viewMenu.add(checkMenuItem);
        checkMenuItem.addItemListener(this);

        checkMenuItem = new CheckboxMenuItem(getString("MENU_ITEM_STATUSBAR"), true);
        viewMenu.add(checkMenuItem);
        checkMenuItem.addItemListener(this);

        mb.add(viewMenu);


           //////////   Search Menu   //////////////////////

        Menu searchMenu = new Menu(getString("MENU_SEARCH"));
        menuItem = new MenuItem(getString("MENU_ITEM_FIND"));
        searchMenu.add(menuItem);
        menuItem.addActionListener(this);
        
        menuItem = new MenuItem(getString("MENU_ITEM_FIND_NEXT"));
        searchMenu.add(menuItem);
        menuItem.addActionListener(this);

        menuItem = new MenuItem(getString("MENU_ITEM_FIND_PREVIOUS"));
        searchMenu.add(menuItem);
        menuItem.addActionListener(this);
        mb.add(searchMenu);


        Menu helpMenu = new Menu(getString("MENU_HELP"));
        menuItem = new MenuItem(getString("MENU_ITEM_ABOUT"));
        helpMenu.add(menuItem);
        menuItem.addActionListener(this);
        mb.add(helpMenu);


        setMenuBar(mb);
    }

    /**
     * Also serves the Edit menu's own listener, since a Menu is a MenuItem; the label string is
     * the command.
     */
    public void actionPerformed(ActionEvent ev) {
        MenuItem menu = (MenuItem) ev.getSource();
        String command = menu.getLabel();
        doCommand(command);
    }

    public void itemStateChanged(ItemEvent ev) {
        CheckboxMenuItem menu = (CheckboxMenuItem) ev.getSource();
        String command = menu.getLabel();
        doCommand(command);
    }

    /**
     * Compares the label with each resource string in turn, so the first key whose text equals the
     * label wins and a label matching no key is ignored.
     */
    void doCommand(String command) {
        // Errors thrown by any listener are shown in a message box and the window stays open.
        if (command.equals(getString("MENU_ITEM_EXEC_SCRIPT"))) {
            try {
                save();
            }
            catch (Exception exc) { 
                MessageBox.showError(this, SCToolkit.getMessage(exc)); 
            }
        }
        else if (command.equals(getString("MENU_ITEM_EXEC_CLOSE"))) {
            // If save throws, close is skipped, so a failed script leaves the editor open with its
            // text.
            try {
                save();
                close();
            }
            catch (Exception exc) { 
                MessageBox.showError(this, SCToolkit.getMessage(exc)); 
            }
        }
        else if (command.equals(getString("MENU_ITEM_CLOSE"))) {
            try {
                closeConditional();
            }
            catch (Exception exc) { 
                MessageBox.showError(this, SCToolkit.getMessage(exc)); 
            }
        }
        else if (command.equals(getString("MENU_ITEM_UNDO"))) {
            _textEd.getComp().undo();
        }
        else if (command.equals(getString("MENU_ITEM_REDO"))) {
            _textEd.getComp().redo();
        }
        else if (command.equals(getString("MENU_ITEM_CUT"))) {
            _textEd.getComp().cut();
        }
        else if (command.equals(getString("MENU_ITEM_COPY"))) {
            _textEd.getComp().copy();
        }
        else if (command.equals(getString("MENU_ITEM_PASTE"))) {
            _textEd.getComp().paste();
        }
        else if (command.equals(getString("MENU_ITEM_SELECT_ALL"))) {
            _textEd.getComp().selectAll();
        }

        else if (command.equals(getString("MENU_ITEM_TOOLBAR"))) {
            // Flips the current visibility and repaints the whole frame so the freed or added
            // space is redrawn; the Graphics obtained here is disposed right after use.
            _toolBar.setVisible(!_toolBar.isVisible());
            Graphics g = getGraphics();
            paintAll(g);
            g.dispose();
        }
        else if (command.equals(getString("MENU_ITEM_STATUSBAR"))) {
            // Clears the text before the bar is hidden or shown, so a stale line and column is not
            // displayed again.
            showMessage("");
            _statusBar.setVisible(!_statusBar.isVisible());
            Graphics g = getGraphics();
            paintAll(g);
            g.dispose();
        }

        else if (command.equals(getString("MENU_ITEM_FIND")) 
                || command.equals(getString("TOOLTIP_FIND"))) {
            // The tool bar's find button is matched through its tooltip text; a box that is still
            // showing is brought forward, otherwise a new non-modal box is built, which also
            // happens after Close has merely hidden the old one.
            if (_findBox != null && _findBox.getGO().isShowing())
                _findBox.show();
            else {
                _findBox = new FindBoxBO(this, false);
                _findBox.getGO().requestFocus();
            }
        }
        else if (command.equals(getString("MENU_ITEM_FIND_NEXT"))) {
            // Before the first Find the box is null and Find Next and Find Previous do nothing;
            // afterwards they repeat the last search run from the box.
            if (_findBox != null)
                _findBox.findNext();
        }
        else if (command.equals(getString("MENU_ITEM_FIND_PREVIOUS"))) {
            if (_findBox != null)
                _findBox.findPrevious();
        }
        else if (command.equals(getString("MENU_ITEM_ABOUT"))) {
            // The about box's window is disposed once show returns.
            HelpAboutBO helpAbout = new HelpAboutBO(this, true, getString("MENU_ITEM_ABOUT"), 1);
            helpAbout.show();
            helpAbout.getGO().dispose();
        }
    }

    ///////////    window events     /////////////

    public void windowClosing(WindowEvent event) {
        // Errors from saving during close are reported and the window stays open.
        try { 
            closeConditional(); 
        }
        catch (Exception exc) { 
            MessageBox.showError(this, SCToolkit.getMessage(exc)); 
        }
    }
    public void windowOpened(WindowEvent event) {}
    public void windowClosed(WindowEvent event) {}
    public void windowIconified(WindowEvent event) {}
    public void windowDeiconified(WindowEvent event) {}
    public void windowActivated(WindowEvent event) {}
    public void windowDeactivated(WindowEvent event) {}

    /**
     * Returns current text
     */
    public String getText() {  return _textEd.getText();  }

    /**
     * Sets current display text
     */
    public void setText(String txt) {  _textEd.setText(txt);  }

    /**
     * Post a message on the status bar.
     */
    void showMessage(String messageText) {  _statusBar.setText("  " + messageText);  }

    /**
     * Finds specified text.
     */
    void find(String pattern, boolean backward, boolean matchCase) {
        // The third argument is the inverse of matchCase, so an unchecked Match case box passes
        // true.
        SearchPatternImpl search = new SearchPatternImpl(pattern, backward, !matchCase);

        _textEd.getComp().find(search);
    }

    /**
     * Get currently selected portion of text.
     */
    String getSelectedString() {  return _textEd.getComp().getSelectedString();  }

    /**
     * Calls executeScript on each listener in registration order while holding the list's lock; if
     * one throws, the rest are skipped and _mustExecuteScript stays set, so a later close still
     * asks.
     */
    private void save() throws Exception {
        synchronized (_listeners) {
            for (int i = 0; i < _listeners.size(); i++) {
                EditorListener ed = (EditorListener) _listeners.elementAt(i);
                ed.executeScript(new EventObject(this));
            }
        }
        _mustExecuteScript = false;
    }

    private void close() {
        hide();              
        dispose();
    }

    // Asks whether to apply the changes before closing if the script still has
    // to be executed or the text was modified (2 = yes, 4 = no, 8 = cancel)
    private void closeConditional() throws Exception {
        // With no pending script and unmodified text the window closes without asking.
        if (_mustExecuteScript || _textEd.isModified()) {
            int result = MessageBox.showQuestionYesNOCancel(this, 
                                                        getString("MSG_APPLY_CHANGES"));
            // On yes, a failing save propagates before close runs, leaving the window open; cancel
            // and any other answer also leave it open.
            if (result == 2) {
                save();
                close();
            } else if (result == 4)
                close();
            if (result == 8)
                return;
        } else {
            close();
        }
    }

    //////////////////////////////////////////////////////////////
    // Let other objects listen for Editor events
    ///////////////////////////////////////////////////////////////

    /**
     * Register interest in receiving editor events.
     * @param newListener  The interested object.  The Object should implement the
     *   <code>EditorListener</code> interface.
     */
    public synchronized void addEditorListener(EditorListener newListener) {
        // Uses identity rather than equals, so the same object is never registered twice and
        // re-adding it keeps its original place in the execution order.
        for (int i = 0; i < _listeners.size(); i++) {
            EditorListener ed = (EditorListener) _listeners.elementAt(i);
            if (ed == newListener) return;
        }
        _listeners.addElement(newListener);
    }

    /**
     * Remove interest in the editor
     * @param oldListener  the uninterested object
     */
    public synchronized void removeEditorListener(EditorListener oldListener) {
        // removeElement matches by equals and drops only the first match; removing an unregistered
        // listener changes nothing.
        _listeners.removeElement(oldListener);
    }

    //////////////////////////////////////////////////////////////////////
    // Interface <b>EditorEventListener</b> methods
    //////////////////////////////////////////////////////////////////////

    public void bufferModified() {}

    public void totalLinesChanged(int lines) {}

    public void currentLineChanged(int line) {
        _line = line;
        showMessage(MessageFormat.format(getString("STR_LINE_COLUMN"), String.valueOf(_line), String.valueOf(_column)));
    }

    public void currentColumnChanged(int column) {
        _column = column;
        showMessage(MessageFormat.format(getString("STR_LINE_COLUMN"), String.valueOf(_line), String.valueOf(_column)));
    }

    public void postMessage(String message) {}

    public void doubleClickLine(char[] textLine) {}

    public void gotFocusEvent() {}

    public void clearChanged() {}
}
