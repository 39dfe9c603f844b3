/*
 * Supplies the find dialog's page: it binds the loaded layout's pattern field, match-case box and
 * buttons, and turns button presses into find calls on the editor viewer. The last pattern and
 * case setting are static, so they outlast any one dialog; a new box starts with them, and
 * findNext and findPrevious repeat them without reading the fields.
 */
package sybase.scf.editor;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import sybase.scf.bo.BOPageBase;
import sybase.scf.bo.BOTabDialogBase;
import sybase.scf.go.GOPage;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;

class FindBoxBOPage extends BOPageBase implements ActionListener, TextListener {
    /**
     * Updated only when Next or Previous is pressed, not while typing, so findNext repeats the
     * last executed search even if the field was edited since.
     */
    private static boolean _lastMatchCase = false;
    private static String _lastPattern = "";

    private EditorViewer _parentFrame;

    private TextField _pattern;
    private Checkbox _matchCase;
    private Button _next;
    private Button _previous;
    private Button _close;

    private Object _layout;

    public FindBoxBOPage(BOTabDialogBase dialog, EditorViewer parentFrame) {
        super(dialog);

        try {
            _parentFrame = parentFrame;

            EditorViewer frame = (EditorViewer) getParentDialog().getFrame();
            SCBundleMgr bundleMgr = EditorViewer.getBundleMgr();

            // Controls are looked up on the loaded layout by field name; if any step fails the
            // exception is only logged and the fields after it stay null.
            _layout = bundleMgr.loadClass("FindBoxGO");

            _pattern = (TextField) getField(_layout, "_patternText");
            // The previous pattern is preselected so typing replaces it.
            _pattern.setText(_lastPattern);
            _pattern.selectAll();
            _pattern.addTextListener(this);

            _matchCase = (Checkbox) getField(_layout, "_matchCaseChk");
            _matchCase.setState(_lastMatchCase);
 
            _next = (Button) getField(_layout, "_nextBtn");
            _next.addActionListener(this);

            _previous = (Button) getField(_layout, "_previousBtn");
            _previous.addActionListener(this);

            _close = (Button) getField(_layout, "_closeBtn");
            _close.addActionListener(this);

            setGO((GOPage) _layout);
        }
        catch (Exception ex) {
            LogFile.println("Exception creating FindBoxBOPage:" + ex);
        }
    }

    public void show() {
        _pattern.selectAll();
        _pattern.requestFocus();
    }

    public void actionPerformed(ActionEvent ev) {
        // Next and Previous record the current field and check box before searching, and differ
        // only in the backward flag.
        if (ev.getSource() == _next) {
            boolean matchCase = _matchCase.getState();
            _lastMatchCase = matchCase;

            String pattern = _pattern.getText();
            _lastPattern = pattern;

            _parentFrame.find(pattern, false, matchCase);
        } 
        else if (ev.getSource() == _previous) {
            boolean matchCase = _matchCase.getState();
            _lastMatchCase = matchCase;

            String pattern = _pattern.getText();
            _lastPattern = pattern;

            _parentFrame.find(pattern, true, matchCase);
        }
        else if (ev.getSource() == _close) {
            // Close only hides the dialog; the viewer then builds a new one on the next Find
            // because this one is no longer showing.
            getParentDialog().getGO().setVisible(false);
        }
    }

    public void textValueChanged(TextEvent ev) {
        if (ev.getSource() == _pattern) {
            // Searching is disabled while the field is empty.
            if (_pattern.getText().length() > 0) {
                _next.setEnabled(true);
                _previous.setEnabled(true);
            } else {
                _next.setEnabled(false);
                _previous.setEnabled(false);
            }
        }
    }

    public void findNext() {
        _parentFrame.find(_lastPattern, false, _lastMatchCase);
    }

    public void findPrevious() {
        _parentFrame.find(_lastPattern, true, _lastMatchCase);
    }
}
