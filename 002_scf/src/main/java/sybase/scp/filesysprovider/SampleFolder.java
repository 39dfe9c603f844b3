package sybase.scp.filesysprovider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import sybase.scf.bo.sctBaseContainer;
import sybase.scf.bo.sctBaseDbxHeading;
import sybase.scf.bo.sctBaseProvider;

/**
 * A directory: its sub-directories are folders and its files are items, listed with their name,
 * size and time of last change.
 */
public class SampleFolder extends sctBaseContainer {

	static final String FOLDER_IMAGE = "folder.gif";

	/**
	 * Column ids; the details list asks for the heading and the text of column k by id k.
	 */
	static final int NAME_COLUMN = 0;
	static final int SIZE_COLUMN = 1;
	static final int MODIFIED_COLUMN = 2;

	/**
	 * Sorts as text in the same order as in time, since the details list sorts its cells as text.
	 */
	static final SimpleDateFormat MODIFIED_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	protected File _file;

	/**
	 * @param parent the folder this one is in, or null for a top-level folder, which shows its
	 * whole path
	 */
	public SampleFolder(sctBaseProvider provider, SampleFolder parent, File file) {
		super(provider, parent, null);
		_file = file;
		setName(parent == null ? file.getPath() : file.getName());
		setDisplayName(getName());
		InitializeHeadingInfo();
	}

	public void InitializeHeadingInfo() {
		addHeading(new sctBaseDbxHeading(NAME_COLUMN, 200, 0, "Name"));
		addHeading(new sctBaseDbxHeading(SIZE_COLUMN, 80, 0, "Size"));
		addHeading(new sctBaseDbxHeading(MODIFIED_COLUMN, 120, 0, "Modified"));
	}

	/**
	 * Lists the directory. The items are kept until Close, so that the tree and the details list
	 * show the same objects; a refresh closes the folder and so lists it again.
	 */
	public void Open(int sortByCol) {
		if (getNumItems() > 0)
			return;
		File[] files = _file.listFiles();
		if (files == null)
			return;
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				AddItem(new SampleFolder(getProvider(), this, files[i]));
			else
				AddItem(new SampleFile(getProvider(), this, files[i]));
		}
	}

	/**
	 * The path, which tells apart folders of the same name when the tree keeps their state over a
	 * refresh.
	 */
	public String getLongName() {
		return _file.getPath();
	}

	public void GetImageName(String[] nIconLarge, String[] nIconSmall, String[] nIconSelected) {
		nIconLarge[0] = FOLDER_IMAGE;
		nIconSmall[0] = FOLDER_IMAGE;
		nIconSelected[0] = FOLDER_IMAGE;
	}

	public void GetDisplayName(int nCol, String[] name, int len) {
		name[0] = getColumnText(_file, nCol, getDisplayName());
	}

	/**
	 * The text of a folder's or a file's column; a folder has no size.
	 */
	static String getColumnText(File file, int nCol, String displayName) {
		switch (nCol) {
		case SIZE_COLUMN:
			return file.isDirectory() ? "" : String.valueOf(file.length());
		case MODIFIED_COLUMN:
			return MODIFIED_FORMAT.format(new Date(file.lastModified()));
		default:
			return displayName;
		}
	}
}
