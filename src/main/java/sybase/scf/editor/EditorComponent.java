/*
 * Panel wrapping a TextEditorComponent, which setLanguage creates once with fixed colors, font and
 * tab size. Text, editable and modified accessors delegate to that editor and return empty or
 * false defaults before it exists. paint draws a one-pixel black border that matches the one-pixel
 * insets, and serialization is refused in both directions.
 */
package sybase.scf.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JPanel;

import wingsoft.component.EditorEventListener;
import wingsoft.component.TextEditorComponent;

public class EditorComponent extends JPanel {


    private TextEditorComponent _textEd;

    public EditorComponent() {
        super(new BorderLayout());
    }

    public EditorComponent(String langName) {
        super(new BorderLayout());
        setLanguage(langName);
    }

    /**
     * Only the first call builds the editor; later calls, even with another language, change
     * nothing.
     */
    public void setLanguage(String langName) {
        if (_textEd == null) {
            _textEd = new TextEditorComponent(langName);
            _textEd.setReadOnly(false);
            _textEd.setTabSize(4);
            _textEd.setScrollbarBackgroundColor(SystemColor.scrollbar);
            _textEd.setScrollbarForegroundColor(SystemColor.control);
            _textEd.setBackgroundColor(Color.white);
            _textEd.setKeywordColor(Color.blue);
            _textEd.setCommentColor(new Color(44, 152, 44));
            _textEd.setConstColor(Color.red);

            Font font = new Font("Dialog", Font.PLAIN, 14);
            _textEd.setTextFont(font);
            _textEd.setCommentFont(font);
            add("Center", _textEd);
        }
    }

    /**
     * Has no null check, so setLanguage must have run first.
     */
    public void setEditorEventListener(EditorEventListener eeListener) {
        _textEd.setEditorEventListener(eeListener);
    }

    /**
     * Saves the editor contents into a buffer; returns "" when no editor exists.
     */
    public String getText() {
        if (_textEd != null) {
            StringBuffer buf = new StringBuffer(128);
            _textEd.save(buf);
            return buf.toString();
        }
        return "";
    }

    public void setText(String text) {
        if (_textEd != null) {
            _textEd.loadString(text);
        }
    }

    public void setEditable(boolean editable) {
        if (_textEd != null) {
            if (editable) {
                _textEd.setReadOnly(false);
            } else {
                _textEd.setReadOnly(true);
            }
        }
    }

    public boolean isEditable() {
        if (_textEd != null) {
            return !_textEd.isReadOnly();
        }
        return false;
    }

    public boolean isModified() {
        if (_textEd != null) {
            return _textEd.hasChanged();
        }
        return false;
    }

    public TextEditorComponent getComp() {
        return _textEd;
    }

    /**
     * The one-pixel inset keeps children clear of the border drawn in paint.
     */
    public Insets insets() {
        return new Insets(1, 1, 1, 1);
    }

    public void paint(Graphics g) {
        super.paint(g);
        g.setColor(java.awt.Color.black);
        Rectangle rect = getBounds();
        // Width - 1 and height - 1 keep the right and bottom edges inside the panel.
        g.drawRect(0, 0, rect.width - 1, rect.height - 1);
    }

    /**
     * Keeps the current location and changes only the size.
     */
    public void resize(int w, int h) {
        Point location = location();
        reshape(location.x, location.y, w, h);
    }

    public void reshape(int x, int y, int w, int h) {
        super.reshape(x, y, w, h);
    }

    /**
     * Both directions throw, so an instance can never be written or read as an object stream.
     */
    private void writeObject(ObjectOutputStream s) throws NotSerializableException
    {throw new NotSerializableException();}

    private void readObject(ObjectInputStream s) throws NotSerializableException
    {throw new NotSerializableException();}
}
