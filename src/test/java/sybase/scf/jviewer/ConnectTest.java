package sybase.scf.jviewer;

import static org.junit.Assert.assertEquals;
import static sybase.scf.jviewer.ViewerDriver.*;

import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scf.bo.sctBaseProvider;
import sybase.scp.filesysprovider.SampleProvider;

/**
 * Tools > Connect and Disconnect, and the toolbar's, with two plug-ins loaded: the sample
 * provider asks for a directory and shows it as a top-level folder, and Disconnect takes its
 * folders out; the toolbar asks which plug-in to connect to when no folder is selected.
 */
public class ConnectTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A second plug-in, which has nothing to connect to.
	 */
	public static class OtherProvider extends sctBaseProvider {
		/**
		 * Its display name differs from "File System", so the Connect menus offer a choice.
		 */
		public OtherProvider() {
			super("OtherProvider");
			setDisplayName("Other");
		}
	}

	@After
	public void close() throws Exception {
		closeAll();
	}

	@Test(timeout = 60000)
	public void connectsAndDisconnectsFromTheMenuAndTheToolbar() throws Exception {
		File work = tmp.newFolder("work");
		File dir = tmp.newFolder("dir");
		ScjViewer viewer = start(tmp.newFolder("rep"),
			provider("SampleProvider", SampleProvider.class.getName(), SampleProvider.class)
				+ provider("OtherProvider", OtherProvider.class.getName(), ConnectTest.class), work);
		assertEquals("[" + work + "]", topFolders(viewer));

		// The submenu entry is the plug-in's display name.
		click(menuItem(viewer.getJMenuBar(), "Tools", "Connect...", "File System"));
		chooseDirectory(dir);
		waitFor("[" + work + ", " + dir + "]", () -> topFolders(viewer));

		click(menuItem(viewer.getJMenuBar(), "Tools", "Disconnect...", "File System"));
		// Disconnect removes every folder of the plug-in, the working directory included.
		waitFor("[]", () -> topFolders(viewer));

		// nothing is selected, so the toolbar's Connect asks for the plug-in
		click(toolbarButton(viewer, 2001));
		JDialog choose = dialogWith(JComboBox.class, null);
		onEdt(() -> {
			find(choose, JComboBox.class, null).setSelectedItem("File System");
			return null;
		});
		press(choose, "OK");
		chooseDirectory(dir);
		waitFor("[" + dir + "]", () -> topFolders(viewer));

		// with the folder selected, the toolbar's Disconnect is that folder's plug-in's
		onEdt(() -> {
			// Row 1 is the folder just connected.
			tree(viewer).setSelectionRow(1);
			return null;
		});
		click(toolbarButton(viewer, 2002));
		waitFor("[]", () -> topFolders(viewer));
	}
}
