package sybase.scp.filesysprovider;

import java.io.File;

import sybase.scf.bo.sctBaseProvider;
import sybase.scf.bo.sctIDBXViewerSupport;

/**
 * The default provider, and the short example of a plug-in: it shows the file system, a
 * directory as a container and a file as an item. Its one top-level folder is the working
 * directory.
 */
public class SampleProvider extends sctBaseProvider {

	static final String[] IMAGES = { SampleFolder.FOLDER_IMAGE, SampleFile.FILE_IMAGE };

	public SampleProvider() {
		super("SampleProvider");
		setDisplayName("File System");
	}

	/**
	 * Registers the provider's images, which its folders and files name in GetImageName.
	 */
	public void Initialize(sctIDBXViewerSupport viewerSupportInterface) {
		super.Initialize(viewerSupportInterface);
		viewerSupportInterface.registerImages(getDisplayName(), getClass(), IMAGES);
	}

	/**
	 * Adds the working directory to the tree.
	 */
	public void Startup() {
		File top = new File(System.getProperty("user.dir"));
		getViewerSupport().registerTopLevelContainer(new SampleFolder(this, null, top));
	}
}
