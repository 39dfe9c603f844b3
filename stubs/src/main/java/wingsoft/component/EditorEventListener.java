// Stands in for the text-editor component library: the events the editor sends to its listener.
package wingsoft.component;

public interface EditorEventListener {

    void bufferModified();

    void totalLinesChanged(int iLineCount);

    void currentLineChanged(int iLineNumber);

    void currentColumnChanged(int iColumnPos);

    void postMessage(String msg);

    void doubleClickLine(char[] chSelectedWord);

    void gotFocusEvent();

    void clearChanged();
}
