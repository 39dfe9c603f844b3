/*
 * Three tests share static state: the single ScHelp frame, ScHelp._jarFile, the bundle manager and
 * the LogFile viewer. The first clicks the log viewer's Help button and waits for the page and the
 * tab pane. It then switches to Index, clicks again, and checks that the same frame comes back on
 * Contents. The second calls showHelp without and then with contents on one frame. The third
 * routes log lines into the debug viewer's table and reads them back. Each test disposes or kills
 * what it opened in finally, so the next one starts without a showing frame.
 */
package sybase.scf.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.Test;

import sybase.scf.util.DebugViewer;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;

/**
 * The log viewer's Help button opens the help built into doc/scf/debugvwr.jar (under the working
 * directory, as the program finds it), and again in the same frame with its contents tab.
 */
public class ScHelpTest {

	/**
	 * A depth-first search that tests c itself before its children, in child order; it gives null
	 * when nothing matches.
	 */
	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Waits up to ten seconds for the left pane's thread and the page load. */
	private static void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
		// 100 tries of 100 ms make the ten seconds; the final check runs once more, so a condition
		// that became true during the last sleep still passes.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(what, done.getAsBoolean());
	}

	@Test
	public void helpButtonOpensTheIntroductionWithItsFourTabsAndReusesTheFrame() throws Exception {
		// The bundle manager is set only when none is set yet, so one that another test installed
		// is not replaced.
		if (SCSettings.bundleMgr == null)
			SCSettings.setBundleMgr(new SCBundleMgr());
		DebugViewer viewer = new DebugViewer(LogFile.ERROR);
		try {
			AbstractButton help = null;
			// The buttons sit in the content pane's second child; each child is cast to
			// AbstractButton, so any other component there would throw ClassCastException.
			for (Component c : ((Container) viewer.getContentPane().getComponent(1)).getComponents())
				if ("Help".equals(((AbstractButton) c).getText()))
					help = (AbstractButton) c;
			final AbstractButton button = help;
			EventQueue.invokeAndWait(() -> button.doClick());
			ScHelp frame = ScHelp.getInstance();
			assertTrue(frame.isShowing());

			JEditorPane page = find(frame.getTestPanel(), JEditorPane.class);
			await("introduction shown", () -> page.getPage() != null
				&& page.getPage().toString().endsWith("doc/scf/debugvwr.jar!/introduction.htm"));
			// The tab pane is waited for separately because it can appear after the page has
			// loaded.
			await("tabs built", () -> find(frame, JTabbedPane.class) != null);
			JTabbedPane tabs = find(frame, JTabbedPane.class);
			assertEquals(4, tabs.getTabCount());
			assertEquals("Contents Index Search Query", tabs.getTitleAt(0) + " " + tabs.getTitleAt(1) + " "
				+ tabs.getTitleAt(2) + " " + tabs.getTitleAt(3));

			// opened again from the Index tab, the contents page shows under its own tab
			EventQueue.invokeAndWait(() -> tabs.setSelectedIndex(1));
			EventQueue.invokeAndWait(() -> button.doClick());
			// The second click gives back the same frame and selects tab 0, Contents, even though
			// Index was selected.
			assertSame(frame, ScHelp.getInstance());
			assertEquals(0, tabs.getSelectedIndex());
		} finally {
			// The frame is disposed so the next test does not find it still showing.
			if (ScHelp.getInstance() != null)
				EventQueue.invokeAndWait(() -> ScHelp.getInstance().dispose());
			viewer.kill();
		}
	}

	@Test
	public void contentsHelpForAJarOpenedWithoutContentsReusesTheFrame() throws Exception {
		if (SCSettings.bundleMgr == null)
			SCSettings.setBundleMgr(new SCBundleMgr());
		// _jarFile is cleared so the first showHelp call starts as if no help had been opened;
		// finally clears it again.
		ScHelp._jarFile = null;
		try {
			// The first call names only a page and the second also names contents and index files,
			// and both must show in one frame.
			EventQueue.invokeAndWait(() -> ScHelp.showHelp("doc/scf/debugvwr.jar", "introduction.htm"));
			ScHelp frame = ScHelp.getInstance();
			EventQueue.invokeAndWait(() -> ScHelp.showHelp("doc/scf/debugvwr.jar", "contents.htm",
				"introduction.htm", "debugvwr.idx"));
			assertSame(frame, ScHelp.getInstance());
			assertTrue(frame.isShowing());
			JEditorPane page = find(frame.getTestPanel(), JEditorPane.class);
			await("introduction shown", () -> page.getPage() != null
				&& page.getPage().toString().endsWith("doc/scf/debugvwr.jar!/introduction.htm"));
		} finally {
			if (ScHelp.getInstance() != null)
				EventQueue.invokeAndWait(() -> ScHelp.getInstance().dispose());
			ScHelp._jarFile = null;
		}
	}

	/** The log viewer's newest entry is its top row; a print goes on with that entry's last line. */
	@Test
	public void printContinuesTheLastLineOfTheNewestEntryAndANullGroupIsLogged() throws Exception {
		if (SCSettings.bundleMgr == null)
			SCSettings.setBundleMgr(new SCBundleMgr());
		LogFile.startDebugViewer();
		TableModel rows = find(LogFile.getInstance().getContentPane(), JTable.class).getModel();
		// The message is the table's last column.
		int message = rows.getColumnCount() - 1;
		try {
			LogFile.println("older", LogFile.ERROR, "UTIL");
			LogFile.println("line one\nline two", LogFile.ERROR, "UTIL");
			// The newest entry is at the top: "line one" is row 0, its second line with the
			// printed " end" becomes "... line two end" in row 1, and "older" moves to row 2.
			LogFile.print(" end");
			assertEquals("line one", rows.getValueAt(0, message));
			assertEquals("... line two end", rows.getValueAt(1, message));
			assertEquals("older", rows.getValueAt(2, message));

			// A null group is still logged, as the new top row.
			LogFile.println("no group", LogFile.ERROR, null);
			assertEquals("no group", rows.getValueAt(0, message));
		} finally {
			LogFile.kill();
		}
	}
}
