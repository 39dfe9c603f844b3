/*
 * Empty implementation of each EditorEventListener callback, so a subclass overrides only the
 * events it needs.
 */
package sybase.scf.editor;

import wingsoft.component.EditorEventListener;

public class EditorEventAdapter implements EditorEventListener {

    public void bufferModified() {
    }

    public void totalLinesChanged(int iLineCount) {
    }

    public void currentLineChanged(int iLineNumber) {
    }

    public void currentColumnChanged(int iColumnPos) {
    }

    public void postMessage(String msg) {
    }

    public void doubleClickLine(char[] chSelectedWord) {
    }

    public void gotFocusEvent() {
    }

    public void clearChanged() {
    }
}
