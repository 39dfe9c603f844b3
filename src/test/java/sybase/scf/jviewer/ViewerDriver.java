package sybase.scf.jviewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import sybase.scf.bo.BODirectory;
import sybase.scf.controller.MainController;
import sybase.scf.go.GOJMultiList;

/**
 * Works the viewer in the tests as a user does, through its menus, buttons and dialogs. A click
 * that may open a modal dialog is posted to the event thread, and the dialog is then answered
 * from the test thread; every wait gives up after a while, so that nothing hangs.
 */
class ViewerDriver {
	/**
	 * Milliseconds each wait polls before failing; kept below the tests' 60-second timeouts, so a
	 * wait fails with its own message first.
	 */
	static final long PATIENCE = 20000;

	/**
	 * Starts the program on a repository holding the lines, with the working directory that the
	 * sample provider shows.
	 */
	static ScjViewer start(File rep, String lines, File work) throws Exception {
		// The file is overwritten: two header lines, then the given lines.
		Files.writeString(new File(rep, "SybCentral.res").toPath(),
			"RepositoryInfo/Version=3\nRepositoryInfo/Splitter=200\n" + lines);
		return restart(rep, work);
	}

	/**
	 * Starts the program again on the repository as it was last saved.
	 */
	static ScjViewer restart(File rep, File work) throws Exception {
		// Must be set before main runs.
		System.setProperty("user.dir", work.getPath());
		MainController.main(new String[] { "-Dsybcentral.rep=" + rep.getPath(), "-Dlog.stream=stdout" });
		// main returns nothing, so the viewer is looked up in the directory.
		return (ScjViewer) BODirectory.Root.getEntry("/Main/JavaViewers/TreeList");
	}

	/**
	 * The repository lines that register a provider class, loaded at startup from where the
	 * class was compiled to.
	 */
	static String provider(String name, String className, Class compiled) throws Exception {
		String prefix = "Providers/" + name + "/";
		// For example, provider("SampleProvider", ...) gives lines such as
		// "Providers/SampleProvider/autoload=true".
		return prefix + "name=" + name + "\n" + prefix + "provider=" + className + "\n" + prefix + "version=1.0\n"
			+ prefix + "autoload=true\n" + prefix + "classpath=" + classes(compiled) + "\n";
	}

	/**
	 * The directory the class was compiled to.
	 */
	static File classes(Class compiled) throws Exception {
		// Going through toURI decodes escapes such as %20 in the path; for a class packed in a jar
		// this gives the jar file.
		return new File(compiled.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	/**
	 * Posts a click to the event thread, which shows any modal dialog it opens until that is
	 * answered.
	 */
	static void click(AbstractButton button) {
		later(button::doClick);
	}

	/**
	 * Posts the code to the event thread, for an action that may open a modal dialog.
	 */
	static void later(Runnable code) {
		// invokeLater returns at once; invokeAndWait would block here until a modal dialog opened
		// by the code was closed.
		SwingUtilities.invokeLater(code);
	}

	/**
	 * Runs the code on the event thread and gives its result.
	 */
	static <T> T onEdt(Callable<T> code) throws Exception {
		// On the event thread the code runs directly, because invokeAndWait throws an Error when
		// called from that thread.
		if (SwingUtilities.isEventDispatchThread())
			return code.call();
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		// Checked and runtime exceptions are carried out and rethrown as they are; Errors such as
		// failed assertions come out wrapped in InvocationTargetException.
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = code.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
		return (T) result[0];
	}

	/**
	 * Waits until the value, read on the event thread, is the one expected.
	 */
	static void waitFor(Object expected, Callable<Object> value) throws Exception {
		// Keeps the last value read for the failure message.
		Object actual = null;
		for (long end = System.currentTimeMillis() + PATIENCE; System.currentTimeMillis() < end; Thread.sleep(50)) {
			actual = onEdt(value);
			// expected must not be null.
			if (expected.equals(actual))
				return;
		}
		throw new AssertionError("expected " + expected + " but was " + actual);
	}

	/**
	 * The newest showing dialog that holds a component of the type, with the text if one is
	 * given, once there is one.
	 */
	static JDialog dialogWith(Class type, String text) throws Exception {
		for (long end = System.currentTimeMillis() + PATIENCE; System.currentTimeMillis() < end; Thread.sleep(50)) {
			JDialog dialog = onEdt(() -> {
				Window[] windows = Window.getWindows();
				// Searched from the end of the array, so of several matching dialogs the last one
				// is taken.
				for (int i = windows.length - 1; i >= 0; i--)
					if (windows[i] instanceof JDialog && windows[i].isShowing() && find(windows[i], type, text) != null)
						return (JDialog) windows[i];
				return null;
			});
			if (dialog != null)
				return dialog;
		}
		throw new AssertionError("no dialog shows a " + type.getSimpleName() + " " + text);
	}

	/**
	 * The newest showing dialog with a button of the text.
	 */
	static JDialog dialogWith(String buttonText) throws Exception {
		// Any AbstractButton counts, so check boxes match by their text too.
		return dialogWith(AbstractButton.class, buttonText);
	}

	/**
	 * The first component of the type in the container, with the text if one is given.
	 */
	static <T> T find(Container container, Class<T> type, String text) {
		for (Component c : container.getComponents()) {
			// Depth first, and a match is taken before its children are searched. Only buttons and
			// labels have text, so with a text given no other type matches.
			if (type.isInstance(c) && (text == null || text.equals(text(c))))
				return (T) c;
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static String text(Component c) {
		if (c instanceof AbstractButton)
			return ((AbstractButton) c).getText();
		if (c instanceof JLabel)
			return ((JLabel) c).getText();
		return null;
	}

	/**
	 * Clicks the button of the text in the dialog.
	 */
	static void press(JDialog dialog, String buttonText) throws Exception {
		click(onEdt(() -> find(dialog, AbstractButton.class, buttonText)));
	}

	/**
	 * Answers the directory chooser that the sample provider shows with the directory.
	 */
	static void chooseDirectory(File dir) throws Exception {
		JDialog dialog = dialogWith(JFileChooser.class, null);
		onEdt(() -> {
			JFileChooser chooser = find(dialog, JFileChooser.class, null);
			chooser.setSelectedFile(dir);
			chooser.approveSelection();
			return null;
		});
	}

	/**
	 * Answers a message box with OK or Yes, and gives its message.
	 */
	static String answerMessage() throws Exception {
		JDialog dialog = dialogWith(JOptionPane.class, null);
		return onEdt(() -> {
			JOptionPane pane = find(dialog, JOptionPane.class, null);
			// Setting the value closes the pane's dialog; OK_OPTION and YES_OPTION are both 0, so
			// this also answers Yes in a Yes/No box.
			pane.setValue(JOptionPane.OK_OPTION);
			return String.valueOf(pane.getMessage());
		});
	}

	/**
	 * A row of a dialog's list, without the empty last column.
	 */
	static String row(GOJMultiList list, int row) throws Exception {
		return onEdt(() -> {
			List<String> cells = new ArrayList<>();
			// The last column is skipped.
			for (int col = 0; col < list.getColumnCount() - 1; col++)
				cells.add(list.getStringAt(row, col));
			return cells.toString();
		});
	}

	/**
	 * The item of the menu bar at the path of texts, e.g. "Tools", "Connect...", "File System".
	 */
	static JMenuItem menuItem(JMenuBar bar, String... path) throws Exception {
		return onEdt(() -> {
			JMenuItem item = null;
			// The first text is matched against the bar, and each later one in the menu found
			// before it; a missing last text gives null.
			for (int i = 0; i < bar.getMenuCount() && item == null; i++)
				if (path[0].equals(bar.getMenu(i).getText()))
					item = bar.getMenu(i);
			for (int p = 1; p < path.length; p++) {
				JMenu menu = (JMenu) item;
				item = null;
				for (int i = 0; i < menu.getItemCount() && item == null; i++)
					if (menu.getItem(i) != null && path[p].equals(menu.getItem(i).getText()))
						item = menu.getItem(i);
			}
			return item;
		});
	}

	/**
	 * The toolbar button that sends the command.
	 */
	static ScjToolbarButton toolbarButton(ScjViewer viewer, int commandId) throws Exception {
		return onEdt(() -> {
			List<ScjToolbarButton> buttons = new ArrayList<>();
			collect(viewer.getMainPanel().getToolPanel(), buttons);
			for (ScjToolbarButton b : buttons)
				if (b.getCommandId() == commandId)
					return b;
			return null;
		});
	}

	private static void collect(Container container, List<ScjToolbarButton> buttons) {
		for (Component c : container.getComponents()) {
			// A button's own children are not searched.
			if (c instanceof ScjToolbarButton)
				buttons.add((ScjToolbarButton) c);
			else if (c instanceof Container)
				collect((Container) c, buttons);
		}
	}

	static JTree tree(ScjViewer viewer) {
		// The tree panel is a scroll pane whose view is the tree.
		return (JTree) viewer.getMainPanel().getTreePanel().getViewport().getView();
	}

	/**
	 * The table of the details list.
	 */
	static JTable list(ScjViewer viewer) throws Exception {
		// The list is the first child of whichever details tab is shown.
		return onEdt(() -> ((ScjJMultiList) ((Container) viewer.getMainPanel().getDetailsPanel()
			.getSelectedComponent()).getComponent(0))._table);
	}

	/**
	 * The names of the tree's top-level folders.
	 */
	static String topFolders(ScjViewer viewer) throws Exception {
		return onEdt(() -> {
			TreeNode root = (TreeNode) tree(viewer).getModel().getRoot();
			List<String> names = new ArrayList<>();
			for (int i = 0; i < root.getChildCount(); i++)
				names.add(root.getChildAt(i).toString().trim());
			return names.toString();
		});
	}

	/**
	 * The names the details list shows.
	 */
	static String listed(ScjViewer viewer) throws Exception {
		JTable list = list(viewer);
		return onEdt(() -> {
			List<Object> names = new ArrayList<>();
			for (int i = 0; i < list.getRowCount(); i++)
				names.add(((Vector) list.getValueAt(i, 0)).elementAt(1));
			return names.toString();
		});
	}

	/**
	 * Closes every window, modal dialogs too, so that the event thread is free.
	 */
	static void closeAll() throws Exception {
		onEdt(() -> {
			// Run on the event thread, this also closes modal dialogs that posted clicks are still
			// waiting in.
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
	}
}
