package sybase.scf.jviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scf.bo.BODirectory;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCToolkit;

/**
 * The viewer started on its own, on a repository that registers no provider: it opens with the
 * default provider, and Refresh lists the folder again.
 */
public class ScjViewerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String userDir = System.getProperty("user.dir");
	private ScjViewer viewer;

	@After
	public void close() throws Exception {
		System.setProperty("user.dir", userDir);
		if (viewer != null && viewer.isDisplayable())
			SwingUtilities.invokeAndWait(() -> viewer.dispose());
	}

	private Vector names() {
		JTable list = ((ScjJMultiList) ((JPanel) viewer.getMainPanel().getDetailsPanel()
			.getSelectedComponent()).getComponent(0))._table;
		Vector names = new Vector();
		for (int i = 0; i < list.getRowCount(); i++)
			names.addElement(((Vector) list.getValueAt(i, 0)).elementAt(1));
		return names;
	}

	@Test
	public void opensTheDefaultProviderAndRefreshes() throws Exception {
		// the providers of an earlier start in this JVM would be taken instead of the default one
		BODirectory.Root.removeEntry("/Main");
		File rep = tmp.newFolder("rep");
		// the tree must be wide enough to be painted, whatever an earlier start in this JVM left
		Files.writeString(new File(rep, "SybCentral.res").toPath(), "RepositoryInfo/Version=3\nRepositoryInfo/Splitter=200\n");
		SCToolkit.setProperty("sybcentral.rep", rep.getPath());
		File work = tmp.newFolder("work");
		Files.writeString(new File(work, "a.txt").toPath(), "abcdefghij");
		System.setProperty("user.dir", work.getPath());

		ScjViewer.main(new String[0]);

		for (Frame f : Frame.getFrames())
			if (f instanceof ScjViewer && f.isShowing())
				viewer = (ScjViewer) f;
		assertNotNull("no viewer is showing", viewer);
		assertNotNull("the log is not started", LogFile.getInstance());
		JTree tree = (JTree) viewer.getMainPanel().getTreePanel().getViewport().getView();
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(" " + work.getPath(), tree.getPathForRow(1).getLastPathComponent().toString());
			tree.setSelectionRow(1);
			assertEquals("[a.txt]", names().toString());
		});
		// a refresh keeps the folder's state as the tree last painted it, as a user sees it
		ScjTreeNode node = (ScjTreeNode) tree.getPathForRow(1).getLastPathComponent();
		for (long end = System.currentTimeMillis() + 5000; !node.isSelected() && System.currentTimeMillis() < end;)
			Thread.sleep(20);
		Files.writeString(new File(work, "b.txt").toPath(), "abc");
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("[a.txt]", names().toString());
			viewer.getViewerManager().doCommand(null, ScjMenuManager.REFRESH_MENU_CMD_ID);
			assertEquals("[a.txt, b.txt]", names().toString());
			// sizes sort as numbers (3 before 10), and a selected row shows as selected
			JTable list = ((ScjJMultiList) ((JPanel) viewer.getMainPanel().getDetailsPanel()
				.getSelectedComponent()).getComponent(0))._table;
			list.getTableHeader().dispatchEvent(new MouseEvent(list.getTableHeader(), MouseEvent.MOUSE_CLICKED,
				0, 0, list.getTableHeader().getHeaderRect(1).x + 5, 5, 1, false));
			assertEquals("[b.txt, a.txt]", names().toString());
			list.setRowSelectionInterval(0, 0);
			assertTrue(list.isCellSelected(0, 1));
		});
	}
}
