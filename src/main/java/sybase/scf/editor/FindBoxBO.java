/*
 * Wraps a single FindBoxBOPage in a tab dialog owned by the editor viewer, titled from the
 * editor's bundle, and forwards show, findNext and findPrevious to that page.
 */
package sybase.scf.editor;

import sybase.scf.bo.BOTabDialogBase;

public class FindBoxBO extends BOTabDialogBase {
    public FindBoxBO(EditorViewer parentFrame, boolean modalFlag) {
        super(parentFrame, modalFlag, 2);
        setBOItem(null);
        setVSO(null);
        setActionButtons(false);

        FindBoxBOPage page = new FindBoxBOPage(this, parentFrame);
        String dialogTitle = EditorViewer.getString("STR_FIND_TITLE");

        initialize(dialogTitle);
        addBOItem(page);
        render();
    }

    public void show() {
        ((FindBoxBOPage) getPage(1)).show();
        // The page is prepared first so its field is selected and focused when the dialog
        // reappears.
        getGO().setVisible(true);
    }

    public void findNext() {
        ((FindBoxBOPage) getPage(1)).findNext();
    }

    public void findPrevious() {
        ((FindBoxBOPage) getPage(1)).findPrevious();
    }
}
