// Stands in for the text-editor component library: a plain text area with undo, find and editor events.
package wingsoft.component;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.undo.UndoManager;

public class TextEditorComponent extends JPanel implements DocumentListener, CaretListener {

    private JTextArea _text;
    private JScrollPane _scroll;
    private UndoManager _undo = new UndoManager();
    private EditorEventListener _listener;

    /**
     * Set by any edit after the last loadString or save; a load sends no bufferModified.
     */
    private boolean _changed = false;
    private boolean _loading = false;

    // Last values sent to the listener (lines and columns count from 1)
    private int _lines = 1;
    private int _line = 1;
    private int _column = 1;

    public TextEditorComponent(String langName) {
        super(new BorderLayout());
        _text = new JTextArea();
        _scroll = new JScrollPane(_text);
        add("Center", _scroll);

        _text.getDocument().addDocumentListener(this);
        _text.getDocument().addUndoableEditListener(_undo);
        _text.addCaretListener(this);
    }

    public void setReadOnly(boolean readOnly) {
        _text.setEditable(!readOnly);
    }

    public boolean isReadOnly() {
        return !_text.isEditable();
    }

    public void setTabSize(int size) {
        _text.setTabSize(size);
    }

    public void setScrollbarBackgroundColor(Color color) {
        _scroll.getVerticalScrollBar().setBackground(color);
        _scroll.getHorizontalScrollBar().setBackground(color);
    }

    public void setScrollbarForegroundColor(Color color) {
        _scroll.getVerticalScrollBar().setForeground(color);
        _scroll.getHorizontalScrollBar().setForeground(color);
    }

    public void setBackgroundColor(Color color) {
        _text.setBackground(color);
    }

    // A plain text area draws no syntax colouring, so the colours and the comment font are not kept
    public void setKeywordColor(Color color) {
    }

    public void setCommentColor(Color color) {
    }

    public void setConstColor(Color color) {
    }

    public void setTextFont(Font font) {
        _text.setFont(font);
    }

    public void setCommentFont(Font font) {
    }

    public void setEditorEventListener(EditorEventListener listener) {
        _listener = listener;
    }

    /**
     * Appends the whole text to buf; the text then counts as saved, so the changed flag clears.
     */
    public void save(StringBuffer buf) {
        buf.append(_text.getText());
        _changed = false;
        if (_listener != null) {
            _listener.clearChanged();
        }
    }

    /**
     * Replaces the text, puts the caret at the start and forgets the undo history and the
     * changed flag.
     */
    public void loadString(String text) {
        _loading = true;
        try {
            _text.setText(text);
        } finally {
            _loading = false;
        }
        _undo.discardAllEdits();
        _changed = false;
        _text.setCaretPosition(0);
        caretMoved();
    }

    public boolean hasChanged() {
        return _changed;
    }

    public void undo() {
        if (_undo.canUndo()) {
            _undo.undo();
        }
    }

    public void redo() {
        if (_undo.canRedo()) {
            _undo.redo();
        }
    }

    public void cut() {
        _text.cut();
    }

    public void copy() {
        _text.copy();
    }

    public void paste() {
        _text.paste();
    }

    public void selectAll() {
        _text.selectAll();
    }

    /**
     * Searches from the end of the selection forward, or from its start backward, without
     * wrapping, and selects the match; with no match the selection stays as it is.
     */
    public void find(SearchPatternImpl search) {
        String pattern = search.getPattern();
        if (pattern == null || pattern.length() == 0) {
            return;
        }
        String text = _text.getText();
        int len = pattern.length();
        boolean ignoreCase = search.isIgnoreCase();
        int found = -1;

        if (search.isBackward()) {
            for (int i = _text.getSelectionStart() - 1; i >= 0; i--) {
                if (text.regionMatches(ignoreCase, i, pattern, 0, len)) {
                    found = i;
                    break;
                }
            }
        } else {
            for (int i = _text.getSelectionEnd(); i + len <= text.length(); i++) {
                if (text.regionMatches(ignoreCase, i, pattern, 0, len)) {
                    found = i;
                    break;
                }
            }
        }

        if (found >= 0) {
            _text.select(found, found + len);
            // The find box has the focus, so the selection is shown without it
            _text.getCaret().setSelectionVisible(true);
        }
    }

    public String getSelectedString() {
        return _text.getSelectedText();
    }

    // DocumentListener

    public void insertUpdate(DocumentEvent e) {
        textChanged();
    }

    public void removeUpdate(DocumentEvent e) {
        textChanged();
    }

    public void changedUpdate(DocumentEvent e) {
    }

    // CaretListener

    public void caretUpdate(CaretEvent e) {
        caretMoved();
    }

    private void textChanged() {
        if (!_loading) {
            _changed = true;
            if (_listener != null) {
                _listener.bufferModified();
            }
        }
        int lines = _text.getLineCount();
        if (lines != _lines) {
            _lines = lines;
            if (_listener != null) {
                _listener.totalLinesChanged(lines);
            }
        }
    }

    private void caretMoved() {
        int line;
        int column;
        try {
            int dot = _text.getCaretPosition();
            int index = _text.getLineOfOffset(dot);
            line = index + 1;
            column = dot - _text.getLineStartOffset(index) + 1;
        } catch (BadLocationException e) {
            return;
        }
        if (line != _line) {
            _line = line;
            if (_listener != null) {
                _listener.currentLineChanged(line);
            }
        }
        if (column != _column) {
            _column = column;
            if (_listener != null) {
                _listener.currentColumnChanged(column);
            }
        }
    }
}
