/*
 * Writes a repository resource file that registers the sample provider for autoload, with the
 * directory the test classes load from as its classpath. It points user.dir at a scratch folder
 * holding one file and one subfolder, then runs main with -D arguments. The viewer is looked up by
 * its directory path; its tree's second row is checked, expanded and selected, and the details
 * table is checked in a later event-queue call. user.dir is JVM-wide, so @After puts it back.
 */
package sybase.scf.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scf.bo.BODirectory;
import sybase.scf.jviewer.ScjViewer;
import sybase.scp.filesysprovider.SampleProvider;

/**
 * The desktop start: the viewer opens on the repository named by -Dsybcentral.rep, with the
 * sample provider that the repository registers loaded, and the provider's folder opens into the
 * tree and the details list.
 */
public class MainControllerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Captured when the test object is built, before the test changes the property.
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
	public void opensTheViewerWithTheRegisteredProvider() throws Exception {
		// The code source location of SampleProvider, as a File, gives the classpath entry that
		// the repository records for the provider.
		File classes = new File(SampleProvider.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File rep = tmp.newFolder("rep");
		Files.writeString(new File(rep, "SybCentral.res").toPath(), "RepositoryInfo/Version=3\n"
			+ "Providers/SampleProvider/name=SampleProvider\n"
			+ "Providers/SampleProvider/provider=sybase.scp.filesysprovider.SampleProvider\n"
			+ "Providers/SampleProvider/version=1.0\n"
			+ "Providers/SampleProvider/autoload=true\n"
			+ "Providers/SampleProvider/classpath=" + classes.getPath() + "\n");
		// the sample provider shows the working directory
		File work = tmp.newFolder("work");
		new File(work, "sub").mkdir();
		Files.writeString(new File(work, "a.txt").toPath(), "abc");
		// Pointing user.dir at the scratch folder makes the provider show that folder rather than
		// the real working directory.
		System.setProperty("user.dir", work.getPath());

		MainController.main(new String[] { "-Dsybcentral.rep=" + rep.getPath(), "-Dlog.stream=stdout" });

		viewer = (ScjViewer) BODirectory.Root.getEntry("/Main/JavaViewers/TreeList");
		assertNotNull(viewer);

		JTree tree = (JTree) viewer.getMainPanel().getTreePanel().getViewport().getView();
		// Tree reads and changes run on the event dispatch thread; the second invokeAndWait runs
		// only after any events queued by the expand and the selection.
		SwingUtilities.invokeAndWait(() -> {
			// Row 0 is the root and row 1 is the provider's folder; node labels carry a leading
			// space.
			assertEquals(" " + work.getPath(), tree.getPathForRow(1).getLastPathComponent().toString());
			tree.expandRow(1);
			tree.setSelectionRow(1);
		});
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(" sub", tree.getPathForRow(2).getLastPathComponent().toString());
			JTable list = (JTable) ((JScrollPane) ((JPanel) viewer.getMainPanel().getDetailsPanel()
				.getSelectedComponent()).getComponent(0)).getViewport().getView();
			// Only the first column name carries the leading space, so the joined string is "
			// Name, Size, Modified".
			assertEquals(" Name, Size, Modified", list.getColumnName(0) + "," + list.getColumnName(1) + "," + list.getColumnName(2));
			assertEquals(2, list.getRowCount());
			// A name cell is a Vector whose element 1 is the name; a.txt is listed before sub, its
			// size is its three bytes "abc", and the folder's size is empty.
			assertEquals("a.txt", ((Vector) list.getValueAt(0, 0)).elementAt(1));
			assertEquals("3", list.getValueAt(0, 1));
			assertEquals("sub", ((Vector) list.getValueAt(1, 0)).elementAt(1));
			assertEquals("", list.getValueAt(1, 1));
		});
	}
}
