package sybase.scf.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.EventObject;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scp.filesysprovider.FileEditorListener;
import sybase.scp.filesysprovider.SampleFile;

/**
 * A file opened in the editor through the sample provider's default action: a word is found and
 * typed over, and Execute and Close writes the text back to the file through the registered
 * listener and closes the window.
 */
public class EditorViewerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EditorViewer viewer;

	@After
	public void close() throws Exception {
		if (viewer != null && viewer.isDisplayable())
			SwingUtilities.invokeAndWait(() -> viewer.dispose());
	}

	@Test
	public void findsEditsAndWritesTheTextBackOnExecuteAndClose() throws Exception {
		File file = tmp.newFile("notes.txt");
		FileWriter w = new FileWriter(file);
		w.write("The quick brown Fox\njumps over the lazy fox.\n");
		w.close();

		// Runs the sample file's command on the event thread; the editor's frame is then found
		// among the showing frames.
		SwingUtilities.invokeAndWait(() -> new SampleFile(null, null, file).OnCommand(1100, null));
		for (Frame f : Frame.getFrames())
			if (f instanceof EditorViewer && f.isShowing())
				viewer = (EditorViewer) f;
		EditorComponent editor = (EditorComponent) find(viewer, EditorComponent.class);

		SwingUtilities.invokeAndWait(() -> {
			JTextArea area = (JTextArea) find(viewer, JTextArea.class);
			// The expected text keeps "Fox" and changes only "fox", so this search must skip the
			// capitalised word.
			viewer.find("fox", false, true);
			area.replaceSelection("dog");

			// a write that fails leaves the edits unapplied, so that Close still asks
			try {
				// The listener is pointed at a folder, so its write must throw.
				new FileEditorListener(tmp.getRoot()).executeScript(new EventObject(viewer));
				fail("a folder was written");
			} catch (Exception e) {
			}
			assertTrue(editor.isModified());

			// Looked up by its menu label. It writes the text back and closes the window.
			viewer.doCommand(EditorViewer.getString("MENU_ITEM_EXEC_CLOSE"));
		});

		assertFalse(viewer.isDisplayable());
		assertEquals("The quick brown Fox\njumps over the lazy dog.\n", new String(Files.readAllBytes(file.toPath())));
	}

	/**
	 * Depth-first search that returns the first component of the class, or null when there is
	 * none.
	 */
	private static Component find(Container c, Class k) {
		for (Component x : c.getComponents()) {
			if (k.isInstance(x))
				return x;
			if (x instanceof Container) {
				Component y = find((Container) x, k);
				if (y != null)
					return y;
			}
		}
		return null;
	}
}
