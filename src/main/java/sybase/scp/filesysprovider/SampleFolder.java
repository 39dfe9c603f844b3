package sybase.scp.filesysprovider;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import sybase.scf.bo.BOException;
import sybase.scf.bo.MessageBox;
import sybase.scf.bo.sctBaseContainer;
import sybase.scf.bo.sctBaseDbxHeading;
import sybase.scf.bo.sctBaseItem;
import sybase.scf.bo.sctBaseMenu;
import sybase.scf.bo.sctBaseMenuItem;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCToolkit;

/**
 * A directory: its sub-directories are folders and its files are items, listed with their name,
 * size and time of last change. Folders and files are cut, copied, pasted, deleted and dragged
 * as their files are.
 */
public class SampleFolder extends sctBaseContainer {

	static final String FOLDER_IMAGE = "folder.gif";

	/**
	 * The toolbar buttons of cut, copy, paste and delete, and the commands that they and the
	 * context menus send; a drop sends PASTE_COMMAND to copy and MOVE_COMMAND to move.
	 */
	static final int CUT_BUTTON = 1;
	/**
	 * Each button is a separate bit (0x1, 0x10, 0x100, 0x1000), so layouts combine with | and are
	 * tested with &.
	 */
	static final int COPY_BUTTON = 16;
	static final int PASTE_BUTTON = 256;
	static final int DELETE_BUTTON = 4096;
	static final int DELETE_COMMAND = 1102;
	static final int CUT_COMMAND = 1103;
	static final int COPY_COMMAND = 1104;
	static final int PASTE_COMMAND = 1105;
	static final int MOVE_COMMAND = 1106;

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
		super(provider, parent, new SampleObject(file));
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
		// An empty directory is listed anew on every Open, since it has no items to stop it.
		if (getNumItems() > 0)
			return;
		File[] files = _file.listFiles();
		// listFiles gives null when the path is not a readable directory, and the folder then
		// stays empty.
		if (files == null)
			return;
		// File sorts by path, so entries appear in name order with folders and files mixed.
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
			// Length in bytes as plain digits, e.g. 2048.
			return file.isDirectory() ? "" : String.valueOf(file.length());
		case MODIFIED_COLUMN:
			// A file that no longer exists has lastModified 0, shown as the epoch in local time.
			return MODIFIED_FORMAT.format(new Date(file.lastModified()));
		default:
			return displayName;
		}
	}

	/**
	 * A top-level folder, the directory shown or connected, is copied and pasted into, but
	 * neither cut nor deleted.
	 */
	public int getViewerToolBarButtonLayout() {
		if (getParentContainer() == null)
			return COPY_BUTTON | PASTE_BUTTON;
		return CUT_BUTTON | COPY_BUTTON | PASTE_BUTTON | DELETE_BUTTON;
	}

	public sctBaseMenu GetContextMenu() {
		return contextMenu(getViewerToolBarButtonLayout());
	}

	public boolean isOkToCut() {
		return getParentContainer() != null;
	}

	/**
	 * Takes dragged folders and files, to copy them or, with the shift key, to move them; not
	 * into themselves, nor where they already are, nor a top-level folder to move.
	 */
	public void QueryDropItems(int keyState, int[] effect, sctBaseContainer dropContainer) {
		// A keyState equal to VK_SHIFT moves (effect 2), anything else copies (effect 1), and 0
		// refuses the drop.
		boolean move = keyState == KeyEvent.VK_SHIFT;
		effect[0] = move ? 2 : 1;
		sctBaseItem[] item = new sctBaseItem[1];
		int[] itemType = new int[1];
		for (int i = 0; i < dropContainer.getNumItems(); i++) {
			dropContainer.GetItem(i, item, itemType);
			File from = fileOf(item[0]);
			// A single item that is foreign, is this directory or an ancestor of it, already sits
			// directly in it, or cannot be cut for a move refuses the whole drop.
			if (from == null || _file.toPath().startsWith(from.toPath()) || _file.equals(from.getParentFile())
					|| (move && !item[0].isOkToCut()))
				effect[0] = 0;
		}
	}

	/**
	 * Paste and drop take the given items into the directory; the other commands act on the
	 * folder itself.
	 */
	public void OnCommand(int nCommandId, sctBaseContainer selContainer) {
		if (nCommandId == PASTE_COMMAND || nCommandId == MOVE_COMMAND)
			take(selContainer, nCommandId == MOVE_COMMAND);
		else
			itemCommand(this, nCommandId, selContainer);
	}

	/**
	 * Copies the items into the directory, or moves them: all of them for a move, those last cut
	 * for a paste. Items of other providers, and a folder that holds the directory, are left out.
	 */
	void take(sctBaseContainer items, boolean move) {
		// _cutFiles is shared by every folder of the provider and holds the files last cut.
		Vector cutFiles = ((SampleProvider) getProvider())._cutFiles;
		Vector sources = new Vector();
		sctBaseItem[] item = new sctBaseItem[1];
		int[] itemType = new int[1];
		try {
			for (int i = 0; i < items.getNumItems(); i++) {
				items.GetItem(i, item, itemType);
				File from = fileOf(item[0]);
				// Path.startsWith compares whole name elements, so /a/bc is not taken as inside
				// /a/b.
				if (from == null || _file.toPath().startsWith(from.toPath()))
					continue;
				// The target keeps the source name; an existing target makes Files.move or copy
				// throw FileAlreadyExistsException.
				File to = new File(_file, from.getName());
				// removeElement both tests and consumes, so a cut file moves on the first paste
				// and is copied on later pastes.
				if (move || cutFiles.removeElement(from)) {
					Files.move(from.toPath(), to.toPath());
					// Source folders are refreshed after the loop so moved items vanish from them.
					sources.addElement(item[0].getParentContainer());
				} else
					copy(from, to);
			}
		} catch (IOException e) {
			// The first failure ends the loop. Items already moved or copied stay where they are,
			// and both ends are still refreshed.
			MessageBox.showError(getViewerFrame(), SCToolkit.getMessage(e));
		}
		refresh(this);
		for (int i = 0; i < sources.size(); i++)
			refresh((sctBaseContainer) sources.elementAt(i));
	}

	/**
	 * The file of one of this provider's folders or files, or null for any other item.
	 */
	static File fileOf(sctBaseItem item) {
		if (item instanceof SampleFolder)
			return ((SampleFolder) item)._file;
		if (item instanceof SampleFile)
			return ((SampleFile) item)._file;
		return null;
	}

	/**
	 * The context menu of a folder or a file: an entry for each of its toolbar buttons.
	 */
	static sctBaseMenu contextMenu(int buttons) {
		sctBaseMenu menu = new sctBaseMenu();
		if ((buttons & CUT_BUTTON) != 0)
			menu.addMenuItem(new sctBaseMenuItem(CUT_COMMAND, "Cut the selection", "Cut"));
		if ((buttons & COPY_BUTTON) != 0)
			menu.addMenuItem(new sctBaseMenuItem(COPY_COMMAND, "Copy the selection", "Copy"));
		if ((buttons & PASTE_BUTTON) != 0)
			menu.addMenuItem(new sctBaseMenuItem(PASTE_COMMAND, "Paste into this folder", "Paste"));
		if ((buttons & DELETE_BUTTON) != 0)
			menu.addMenuItem(new sctBaseMenuItem(DELETE_COMMAND, "Delete the selection", "Delete"));
		return menu;
	}

	/**
	 * Cut and copy of a folder or a file, which tell a later paste to move or to copy, and
	 * delete. The viewer sends them to each selected item, with all of the selection.
	 */
	static void itemCommand(sctBaseItem item, int nCommandId, sctBaseContainer selContainer) {
		Vector cutFiles = ((SampleProvider) item.getProvider())._cutFiles;
		// Cut and copy both clear earlier cuts, so a copy after a cut makes the next paste a copy.
		if (nCommandId == CUT_COMMAND || nCommandId == COPY_COMMAND)
			cutFiles.removeAllElements();
		if (nCommandId == CUT_COMMAND) {
			sctBaseItem[] cut = new sctBaseItem[1];
			int[] itemType = new int[1];
			for (int i = 0; i < selContainer.getNumItems(); i++) {
				selContainer.GetItem(i, cut, itemType);
				// Only this provider's items that can be cut are recorded; other items in the
				// selection are skipped.
				if (fileOf(cut[0]) != null && cut[0].isOkToCut())
					cutFiles.addElement(fileOf(cut[0]));
			}
		} else if (nCommandId == DELETE_COMMAND && item.isOkToCut()) {
			// isOkToCut keeps a top-level folder from ever being deleted.
			try {
				delete(fileOf(item));
			} catch (IOException e) {
				MessageBox.showError(item.getProvider().getViewerSupport().getViewerContext().getFrame(),
					SCToolkit.getMessage(e));
			}
			// Refreshed even after a failed delete, since part of a directory may already be gone.
			refresh(item.getParentContainer());
		}
	}

	/**
	 * Copies a file, or a directory with all it holds.
	 */
	static void copy(File from, File to) throws IOException {
		// For a directory, Files.copy creates it empty, and its children are then copied into it
		// one by one.
		Files.copy(from.toPath(), to.toPath());
		File[] files = from.listFiles();
		if (files != null)
			for (int i = 0; i < files.length; i++)
				copy(files[i], new File(to, files[i].getName()));
	}

	/**
	 * Deletes a file, or a directory with all it holds; a link is deleted, not what it points to.
	 */
	static void delete(File file) throws IOException {
		// Children go first, since Files.delete fails on a directory that is not empty.
		File[] files = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
		if (files != null)
			for (int i = 0; i < files.length; i++)
				delete(files[i]);
		Files.delete(file.toPath());
	}

	/**
	 * Lists the folder again when it is next opened, and at once in the tree and the details
	 * list if they show it.
	 */
	static void refresh(sctBaseContainer folder) {
		if (folder == null)
			return;
		// Close drops the items so the next Open lists the directory again.
		folder.Close();
		try {
			folder.OnNotify(0, folder);
		} catch (BOException e) {
			// A failed notify is only logged; the folder is already closed and is listed again
			// when next opened.
			LogFile.println("refresh: " + e.getLocalizedMessage(), 2, "BO");
		}
	}
}
