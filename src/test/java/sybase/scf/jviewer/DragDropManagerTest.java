package sybase.scf.jviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sybase.scf.jviewer.ViewerDriver.*;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scp.filesysprovider.SampleProvider;

/**
 * Drag and drop of the sample provider's files from the details list onto a folder of the tree,
 * through the viewer's drag and drop manager: a drop copies the file, and with the shift key
 * held it moves it.
 */
public class DragDropManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ScjViewer viewer;

	@After
	public void close() throws Exception {
		closeAll();
	}

	private static void mouse(Component c, int id, int modifiers, Point p) {
		// A left-button event with a click count of 1 and no popup trigger.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, p.x, p.y, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Drags the list's row onto the tree's row as the mouse does: the list keeps the mouse while
	 * it is dragged, so every point is the list's. The drag starts along the row, so that it
	 * selects no other row, and then jumps to the tree, so that the list has no time to scroll.
	 */
	private void drag(int listRow, int treeRow, boolean shift) throws Exception {
		JTable list = list(viewer);
		JTree tree = tree(viewer);
		onEdt(() -> {
			list.setRowSelectionInterval(listRow, listRow);
			Rectangle cell = list.getCellRect(listRow, 0, true);
			Point from = new Point(cell.x + 5, cell.y + cell.height / 2);
			Rectangle node = tree.getRowBounds(treeRow);
			// The tree row's centre, given in the list's coordinates because the list receives
			// every point.
			Point to = SwingUtilities.convertPoint(tree, node.x + 5, node.y + node.height / 2, list);
			// Shift is held only for the jump to the tree, after the drag has begun.
			int down = InputEvent.BUTTON1_DOWN_MASK | (shift ? InputEvent.SHIFT_DOWN_MASK : 0);
			mouse(list, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK, from);
			mouse(list, MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK, new Point(from.x + 10, from.y));
			// The shift key's press and release go to the list as well, around the jump.
			if (shift)
				list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
					InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
			mouse(list, MouseEvent.MOUSE_DRAGGED, down, to);
			// On release the button is up, so only the shift mask remains.
			mouse(list, MouseEvent.MOUSE_RELEASED, shift ? InputEvent.SHIFT_DOWN_MASK : 0, to);
			if (shift)
				list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
	}

	@Test(timeout = 60000)
	public void copiesAndMovesFromTheListToTheTree() throws Exception {
		File work = tmp.newFolder("work");
		Files.writeString(new File(work, "a.txt").toPath(), "a");
		Files.writeString(new File(work, "b.txt").toPath(), "b");
		File sub = new File(work, "sub");
		sub.mkdir();
		viewer = start(tmp.newFolder("rep"), provider("SampleProvider", SampleProvider.class.getName(), SampleProvider.class), work);
		onEdt(() -> {
			tree(viewer).setSelectionRow(1);
			// Expanded so that sub shows as row 2, the drop target.
			tree(viewer).expandRow(1);
			return null;
		});
		waitFor("[a.txt, b.txt, sub]", () -> listed(viewer));
		// Tree labels begin with a space.
		waitFor(" sub", () -> String.valueOf(tree(viewer).getPathForRow(2).getLastPathComponent()));

		drag(0, 2, false);
		waitFor(true, () -> new File(sub, "a.txt").isFile());
		// A plain drop copies, so the source stays.
		assertTrue(new File(work, "a.txt").isFile());

		// The list is still [a.txt, b.txt, sub], so row 1 is b.txt.
		drag(1, 2, true);
		// After the shift drop, b.txt leaves the list, moved into sub.
		waitFor("[a.txt, sub]", () -> listed(viewer));
		assertEquals("b", Files.readString(new File(sub, "b.txt").toPath()));
	}
}
