package sybase.scf.jviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static sybase.scf.jviewer.ViewerDriver.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scf.util.LogFile;
import sybase.scf.util.SCToolkit;

/**
 * The viewer started on its own, on a repository that registers no provider: it opens with the
 * default provider, and Refresh lists the folder again.
 */
public class ScjViewerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Saved so that close can restore it; the test points user.dir at the working folder.
	 */
	private String userDir = System.getProperty("user.dir");
	private ScjViewer viewer;

	@After
	public void close() throws Exception {
		System.setProperty("user.dir", userDir);
		if (viewer != null && viewer.isDisplayable())
			SwingUtilities.invokeAndWait(() -> viewer.dispose());
	}

	@Test
	public void opensTheDefaultProviderAndRefreshes() throws Exception {
		File rep = tmp.newFolder("rep");
		// Set before main, so the viewer opens on the empty repository.
		SCToolkit.setProperty("sybcentral.rep", rep.getPath());
		File work = tmp.newFolder("work");
		Files.writeString(new File(work, "a.txt").toPath(), "abcdefghij");
		// The folder the default provider shows is taken from user.dir.
		System.setProperty("user.dir", work.getPath());

		ScjViewer.main(new String[0]);

		// main returns no viewer, so the showing one is picked from all frames.
		for (Frame f : Frame.getFrames())
			if (f instanceof ScjViewer && f.isShowing())
				viewer = (ScjViewer) f;
		assertNotNull("no viewer is showing", viewer);
		assertNotNull("the log is not started", LogFile.getInstance());
		JTree tree = tree(viewer);
		onEdt(() -> {
			// The tree's node text carries a leading space.
			assertEquals(" " + work.getPath(), tree.getPathForRow(1).getLastPathComponent().toString());
			tree.setSelectionRow(1);
			assertEquals("[a.txt]", listed(viewer));
			return null;
		});
		// a refresh keeps the folder's state as the tree last painted it, as a user sees it
		ScjTreeNode node = (ScjTreeNode) tree.getPathForRow(1).getLastPathComponent();
		// Waits up to 5 seconds for the node to show as selected before the new file is written.
		for (long end = System.currentTimeMillis() + 5000; !node.isSelected() && System.currentTimeMillis() < end;)
			Thread.sleep(20);
		Files.writeString(new File(work, "b.txt").toPath(), "abc");
		onEdt(() -> {
			// The new file stays unlisted until Refresh.
			assertEquals("[a.txt]", listed(viewer));
			viewer.getViewerManager().doCommand(null, ScjMenuManager.REFRESH_MENU_CMD_ID);
			assertEquals("[a.txt, b.txt]", listed(viewer));
			// sizes sort as numbers (3 before 10), and a selected row shows as selected
			JTable list = list(viewer);
			// A click on the header of column 1 sorts the list by that column.
			list.getTableHeader().dispatchEvent(new MouseEvent(list.getTableHeader(), MouseEvent.MOUSE_CLICKED,
				0, 0, list.getTableHeader().getHeaderRect(1).x + 5, 5, 1, false));
			assertEquals("[b.txt, a.txt]", listed(viewer));
			list.setRowSelectionInterval(0, 0);
			assertTrue(list.isCellSelected(0, 1));
			return null;
		});
	}
}
