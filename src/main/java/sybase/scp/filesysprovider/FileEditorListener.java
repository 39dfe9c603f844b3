package sybase.scp.filesysprovider;

import java.io.File;
import java.io.FileWriter;
import java.util.EventObject;

import sybase.scf.editor.EditorListener;
import sybase.scf.editor.EditorViewer;

/**
 * Writes the text of the editor viewer a file is open in back to the file.
 */
public class FileEditorListener implements EditorListener {

	protected File _file;

	public FileEditorListener(File file) {
		_file = file;
	}

	public void executeScript(EventObject e) throws Exception {
		// FileWriter truncates the file and writes the text in the platform default charset, and
		// the writer is closed even when the write fails.
		FileWriter out = new FileWriter(_file);
		try {
			out.write(((EditorViewer) e.getSource()).getText());
		} finally {
			out.close();
		}
	}
}
