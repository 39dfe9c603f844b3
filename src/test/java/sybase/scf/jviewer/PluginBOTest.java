/*
 * Tests the plug-in dialog from the test thread on a fresh repository that registers the sample
 * provider for automatic loading. Each step presses a button, answers any confirmation, then polls
 * the dialog's first row and the tree's top folders. SybCentral.res is read back to check what was
 * saved. Each expected row carries the state left by the step before.
 */
package sybase.scf.jviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sybase.scf.jviewer.ViewerDriver.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scf.go.GOJMultiList;
import sybase.scp.filesysprovider.SampleProvider;

/**
 * Tools > Plug-ins: the list of registered plug-ins; Unload takes the sample provider and its
 * folder out, Load brings them back, and the startup check box and the class path are saved in
 * the repository.
 */
public class PluginBOTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void close() throws Exception {
		// Disposes every window, dialogs too, so a dialog left open by a failed step cannot block
		// the next test's event thread.
		closeAll();
	}

	@Test(timeout = 60000)
	public void loadsAndUnloadsAndKeepsTheSettings() throws Exception {
		File work = tmp.newFolder("work");
		File rep = tmp.newFolder("rep");
		// The class path column shows the directory the provider was compiled to, as provider()
		// registered it.
		File classes = classes(SampleProvider.class);
		ScjViewer viewer = start(rep, provider("SampleProvider", SampleProvider.class.getName(), SampleProvider.class), work);

		click(menuItem(viewer.getJMenuBar(), "Tools", "Plug-ins..."));
		JDialog plugins = dialogWith("Register...");
		GOJMultiList list = onEdt(() -> find(plugins, GOJMultiList.class, null));
		assertEquals("[SampleProvider, 1.0, Loaded, Automatic, " + classes + "]", row(list, 0));

		onEdt(() -> {
			list.selectRow(0);
			return null;
		});
		press(plugins, "Unload");
		// The list and tree change only after this confirmation is answered, so the row is polled
		// next rather than asserted.
		assertEquals("Unload the plug-in SampleProvider?", answerMessage());
		waitFor("[SampleProvider, 1.0, Not loaded, Automatic, " + classes + "]", () -> row(list, 0));
		assertEquals("[]", topFolders(viewer));

		press(plugins, "Load");
		waitFor("[SampleProvider, 1.0, Loaded, Automatic, " + classes + "]", () -> row(list, 0));
		assertEquals("[" + work + "]", topFolders(viewer));

		// This is the check box's text; clicking it clears automatic loading, which the repository
		// records as autoload=false.
		press(plugins, "Load automatically at startup");
		waitFor("[SampleProvider, 1.0, Loaded, Manual, " + classes + "]", () -> row(list, 0));
		assertTrue(Files.readString(new File(rep, "SybCentral.res").toPath()).contains("Providers/SampleProvider/autoload=false"));
		assertEquals(false, onEdt(() -> find(plugins, JCheckBox.class, null).isSelected()));

		// the class path is edited in the list, and saved once confirmed
		JTable table = list.getJTableComponent();
		onEdt(() -> {
			table.editCellAt(0, 4);
			((JTextField) table.getEditorComponent()).setText(work.getPath());
			return null;
		});
		// Posted rather than run with onEdt, because stopping the edit opens a modal confirmation
		// that holds the event thread until answerMessage answers it.
		later(() -> table.getCellEditor().stopCellEditing());
		assertEquals("The class path of the plug-in SampleProvider has changed. Save the new class path?", answerMessage());
		waitFor(true, () -> Files.readString(new File(rep, "SybCentral.res").toPath())
			.contains("Providers/SampleProvider/classpath=" + work.getPath()));
	}
}
