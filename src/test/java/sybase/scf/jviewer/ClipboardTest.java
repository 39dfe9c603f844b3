package sybase.scf.jviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sybase.scf.jviewer.ViewerDriver.*;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scp.filesysprovider.SampleProvider;

/**
 * Cut, copy, paste and delete of the sample provider's files and folders, through the toolbar
 * and through the details list's context menu: the files are copied, moved and deleted.
 */
public class ClipboardTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ScjViewer viewer;

	@After
	public void close() throws Exception {
		closeAll();
	}

	private void select(int row) throws Exception {
		JTable list = list(viewer);
		// onEdt takes a block that returns a value, hence the null.
		onEdt(() -> {
			list.setRowSelectionInterval(row, row);
			return null;
		});
	}

	private boolean enabled(int commandId) throws Exception {
		return toolbarButton(viewer, commandId).isEnabled();
	}

	/**
	 * Right-clicks the row and clicks the item of the context menu.
	 */
	private void contextMenu(int row, String item) throws Exception {
		JTable list = list(viewer);
		JPopupMenu popup = onEdt(() -> {
			Rectangle cell = list.getCellRect(row, 0, true);
			// A right-button press with the popup-trigger flag set, 5 px into the first cell and
			// halfway down the row.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + cell.height / 2, 1, true, MouseEvent.BUTTON3));
			// The menu is read in the same event-thread call, after the press has built it.
			return viewer._viewerPopupMenu.getMenu();
		});
		click(onEdt(() -> find(popup, JMenuItem.class, item)));
	}

	@Test(timeout = 60000)
	public void cutsCopiesPastesAndDeletesFiles() throws Exception {
		File work = tmp.newFolder("work");
		Files.writeString(new File(work, "a.txt").toPath(), "a");
		Files.writeString(new File(work, "b.txt").toPath(), "b");
		File dest = new File(work, "dest");
		File sub = new File(work, "sub");
		dest.mkdir();
		sub.mkdir();
		viewer = start(tmp.newFolder("rep"), provider("SampleProvider", SampleProvider.class.getName(), SampleProvider.class), work);
		onEdt(() -> {
			tree(viewer).setSelectionRow(1);
			return null;
		});
		// This order fixes the rows used below: row 0 is a.txt and row 3 is sub.
		waitFor("[a.txt, b.txt, dest, sub]", () -> listed(viewer));

		// the toolbar: copy a file, paste it into a folder, delete it
		select(0);
		assertTrue(enabled(1104));
		// Nothing has been copied yet, so this button starts disabled.
		assertFalse(enabled(1105));
		click(toolbarButton(viewer, 1104));
		select(3);
		// Enabled after the copy, once the folder is selected.
		waitFor(true, () -> enabled(1105));
		click(toolbarButton(viewer, 1105));
		waitFor(true, () -> new File(sub, "a.txt").isFile());
		assertEquals("a", Files.readString(new File(sub, "a.txt").toPath()));
		select(0);
		click(toolbarButton(viewer, 1102));
		waitFor("[b.txt, dest, sub]", () -> listed(viewer));
		assertFalse(new File(work, "a.txt").exists());

		// the context menu: cut a file, paste it into a folder, delete the folder
		contextMenu(0, "Cut");
		contextMenu(1, "Paste");
		waitFor("[dest, sub]", () -> listed(viewer));
		assertEquals("b", Files.readString(new File(dest, "b.txt").toPath()));
		// The folder goes together with the file moved into it.
		contextMenu(0, "Delete");
		waitFor("[sub]", () -> listed(viewer));
		assertFalse(dest.exists());
	}
}
