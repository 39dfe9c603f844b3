package sybase.scp.filesysprovider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import sybase.scf.bo.MessageBox;
import sybase.scf.bo.sctBaseContainer;
import sybase.scf.bo.sctBaseItem;
import sybase.scf.bo.sctBaseMenu;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.editor.EditorComponent;
import sybase.scf.editor.EditorViewer;
import sybase.scf.util.SCToolkit;

/**
 * A file, an item of the folder it is in.
 */
public class SampleFile extends sctBaseItem {

	static final String FILE_IMAGE = "file.gif";

	protected File _file;

	public SampleFile(sctBaseProvider provider, SampleFolder parent, File file) {
		super(provider, parent, new SampleObject(file));
		_file = file;
		// The name is the bare file name, without its directory path.
		setName(file.getName());
		setDisplayName(getName());
	}

	public void GetImageName(String[] nIconLarge, String[] nIconSmall, String[] nIconSelected) {
		nIconLarge[0] = FILE_IMAGE;
		nIconSmall[0] = FILE_IMAGE;
		nIconSelected[0] = FILE_IMAGE;
	}

	public void GetDisplayName(int nCol, String[] name, int len) {
		name[0] = SampleFolder.getColumnText(_file, nCol, getDisplayName());
	}

	public int getViewerToolBarButtonLayout() {
		// Files have no PASTE_BUTTON, so their context menu never offers Paste.
		return SampleFolder.CUT_BUTTON | SampleFolder.COPY_BUTTON | SampleFolder.DELETE_BUTTON;
	}

	public sctBaseMenu GetContextMenu() {
		return SampleFolder.contextMenu(getViewerToolBarButtonLayout());
	}

	/**
	 * The default action (1100, a double click in the details list) opens the file in an editor
	 * viewer, whose Execute writes the edited text back to the file; cut, copy and delete are
	 * those of a folder.
	 */
	public void OnCommand(int nCommandId, sctBaseContainer selContainer) {
		if (nCommandId == 1100) {
			try {
				// Reads the whole file into memory and decodes it with the platform default
				// charset. On a read failure, a message box is shown and no viewer opens.
				String text = new String(Files.readAllBytes(_file.toPath()));
				EditorViewer viewer = new EditorViewer(null, _file.getPath(), null, text,
						new EditorComponent("Text"), false);
				// The listener holds the same File, so Execute writes back to the path that was
				// read.
				viewer.addEditorListener(new FileEditorListener(_file));
			} catch (IOException e) {
				MessageBox.showError(getViewerFrame(), SCToolkit.getMessage(e));
			}
		} else
			SampleFolder.itemCommand(this, nCommandId, selContainer);
	}
}
