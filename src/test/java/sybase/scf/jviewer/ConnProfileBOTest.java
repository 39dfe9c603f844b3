/*
 * Drives the Connection Profiles dialog with the ViewerDriver helpers and checks row 0 of its
 * list, as [name, startup, provider type], after each step. ConnectionProfile's static lookups
 * check the stored directory and the final count. Folders a and b are separate from work, so
 * topFolders can tell which folder a connect added. Midway the repository is saved and the viewer
 * is restarted on the same folder, so the startup mark must be read back from it.
 */
package sybase.scf.jviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static sybase.scf.jviewer.ViewerDriver.*;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scf.bo.ConnectionProfile;
import sybase.scf.go.GOJMultiList;
import sybase.scp.filesysprovider.SampleProvider;

/**
 * Tools > Connection Profiles: a new profile of the sample provider holds the directory it asks
 * for, a second one of the same name is refused, Edit asks again, Connect shows the directory,
 * a profile marked for startup shows it at the next start, and Remove drops the profile.
 */
public class ConnProfileBOTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void close() throws Exception {
		closeAll();
	}

	private JDialog open(ScjViewer viewer) throws Exception {
		// The profiles dialog is found by its New... button.
		click(menuItem(viewer.getJMenuBar(), "Tools", "Connection Profiles..."));
		return dialogWith("New...");
	}

	/**
	 * After OK, the sample provider asks for a directory; the caller answers that with
	 * chooseDirectory.
	 */
	private void newProfile(JDialog profiles, String name) throws Exception {
		press(profiles, "New...");
		JDialog create = dialogWith(JLabel.class, "Profile name:");
		onEdt(() -> {
			find(create, JTextField.class, null).setText(name);
			return null;
		});
		press(create, "OK");
	}

	@Test(timeout = 90000)
	public void keepsProfilesAndConnectsThem() throws Exception {
		File work = tmp.newFolder("work");
		File a = tmp.newFolder("a");
		File b = tmp.newFolder("b");
		File rep = tmp.newFolder("rep");
		ScjViewer viewer = start(rep, provider("SampleProvider", SampleProvider.class.getName(), SampleProvider.class), work);

		JDialog profiles = open(viewer);
		GOJMultiList list = onEdt(() -> find(profiles, GOJMultiList.class, null));
		newProfile(profiles, "dirs");
		chooseDirectory(a);
		// A new profile is not marked for startup, so its second column reads "No".
		waitFor("[dirs, No, File System]", () -> row(list, 0));
		assertEquals(a.getPath(), ConnectionProfile.getConnectionProfile("dirs").readString("Directory"));

		newProfile(profiles, "dirs");
		// A duplicate name is refused with a message, and the name dialog stays open until it is
		// cancelled.
		assertEquals("A connection profile named dirs already exists.", answerMessage());
		press(dialogWith(JLabel.class, "Profile name:"), "Cancel");

		onEdt(() -> {
			list.selectRow(0);
			return null;
		});
		press(profiles, "Edit...");
		chooseDirectory(b);
		// Edit asks for a directory again and overwrites the stored Directory value with b.
		waitFor(b.getPath(), () -> ConnectionProfile.getConnectionProfile("dirs").readString("Directory"));

		press(profiles, "Connect");
		// Connect adds b after work as a top folder and closes the profiles dialog.
		waitFor("[" + work + ", " + b + "]", () -> topFolders(viewer));
		assertFalse(profiles.isShowing());

		JDialog again = open(viewer);
		GOJMultiList againList = onEdt(() -> find(again, GOJMultiList.class, null));
		onEdt(() -> {
			againList.selectRow(0);
			return null;
		});
		// Startup turns the second column to "Yes" for the selected profile.
		press(again, "Startup");
		waitFor("[dirs, Yes, File System]", () -> row(againList, 0));

		// exit saves the repository; the next start connects the profile
		viewer.getRepository().save();
		closeAll();
		// The restart uses the same rep and work folders, so b appears again only through the
		// startup profile.
		ScjViewer next = restart(rep, work);
		waitFor("[" + work + ", " + b + "]", () -> topFolders(next));

		JDialog last = open(next);
		GOJMultiList lastList = onEdt(() -> find(last, GOJMultiList.class, null));
		onEdt(() -> {
			lastList.selectRow(0);
			return null;
		});
		press(last, "Remove");
		// Remove asks for confirmation, which answerMessage dismisses before the list empties.
		answerMessage();
		waitFor(0, () -> lastList.getRowCount());
		assertEquals(0, ConnectionProfile.getConnectionProfiles().length);
	}
}
