package sybase.scp.filesysprovider;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;

import sybase.scf.bo.IScjProfile;
import sybase.scf.bo.ScjProfile;
import sybase.scf.bo.sctBaseConnProfile;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.bo.sctIDBXViewerSupport;

/**
 * The default provider, and the short example of a plug-in: it shows the file system, a
 * directory as a container and a file as an item. Its first top-level folder is the working
 * directory; a connection, or a connection profile, adds another directory.
 */
public class SampleProvider extends sctBaseProvider {

	/**
	 * Registered under the display name in Initialize; SampleFolder and SampleFile name these
	 * images in GetImageName.
	 */
	static final String[] IMAGES = { SampleFolder.FOLDER_IMAGE, SampleFile.FILE_IMAGE };

	/**
	 * The value of a connection profile that holds its directory.
	 */
	static final String DIRECTORY = "Directory";

	/**
	 * The files last cut: a paste moves these and copies any other.
	 */
	Vector _cutFiles = new Vector();

	public SampleProvider() {
		super("SampleProvider");
		setDisplayName("File System");
	}

	/**
	 * Registers the provider's images, which its folders and files name in GetImageName.
	 */
	public void Initialize(sctIDBXViewerSupport viewerSupportInterface) {
		super.Initialize(viewerSupportInterface);
		// The images are keyed by getDisplayName(), the name the constructor sets.
		viewerSupportInterface.registerImages(getDisplayName(), getClass(), IMAGES);
	}

	/**
	 * Adds the working directory to the tree.
	 */
	public void Startup() {
		// user.dir is the working directory of the JVM; a null parent makes the folder top-level.
		File top = new File(System.getProperty("user.dir"));
		getViewerSupport().registerTopLevelContainer(new SampleFolder(this, null, top));
	}

	/**
	 * Asks for a directory and adds it to the tree.
	 */
	public void Connect(String[] connName, sctBaseConnProfile[] connProfile) {
		// A plain connect makes no profile, so the caller is always handed null here.
		connProfile[0] = null;
		File dir = chooseDirectory("Connect to a directory");
		// On cancel the name stays null and nothing is registered.
		connName[0] = (dir == null) ? null : dir.getPath();
		if (dir != null)
			getViewerSupport().registerTopLevelContainer(new SampleFolder(this, null, dir));
	}

	/**
	 * Takes the provider's folders out of the tree.
	 */
	public void Disconnect(sctBaseConnProfile connProfile, int flags) {
		removeTopLevelContainers();
		// Every top-level folder goes, the working directory's too, whichever profile is passed;
		// the list is emptied as well, so it holds none afterwards.
		getTopLevelContainerList().removeAllElements();
	}

	public boolean supportsConnProfiles() {
		return true;
	}

	/**
	 * Asks for the directory of a connection profile; false if the user cancels.
	 */
	public boolean EditConnection(IScjProfile connProfile) {
		File dir = chooseDirectory("Directory of the connection profile");
		if (dir == null)
			return false;
		((ScjProfile) connProfile).writeString(DIRECTORY, dir.getPath());
		return true;
	}

	/**
	 * Adds the directory of a connection profile to the tree.
	 */
	public boolean RestoreConnection(IScjProfile connProfile) {
		String dir = ((ScjProfile) connProfile).readString(DIRECTORY);
		// False when the profile holds no directory or registerTopLevelContainer returns false;
		// whether the directory exists is not checked.
		return dir != null
			&& getViewerSupport().registerTopLevelContainer(new SampleFolder(this, null, new File(dir)));
	}

	/**
	 * Asks for a directory in a modal chooser.
	 *
	 * @return the directory, or null if the user cancels
	 */
	protected File chooseDirectory(String title) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// Modal over the viewer's frame; closing the dialog or an error returns something other
		// than APPROVE_OPTION, so it counts as a cancel.
		if (chooser.showOpenDialog(getViewerSupport().getViewerContext().getFrame()) != JFileChooser.APPROVE_OPTION)
			return null;
		return chooser.getSelectedFile();
	}
}
