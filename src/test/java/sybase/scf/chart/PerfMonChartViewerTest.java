/*
 * Builds a chart viewer on a simple three-point feed, registers its controller with the viewer's
 * menu handler, and displays it. The test waits for the feed to produce its first nonzero newest
 * point, then posts an Exit action for the first item of the first menu. It checks that the frame
 * is disposed and that two copies of the feed row, taken 200 ms apart, are equal.
 */
package sybase.scf.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;

/**
 * The chart frame with its menus: File > Exit stops the chart's controller and closes the frame.
 */
public class PerfMonChartViewerTest {

	private PerfMonChartViewer viewer;

	@After
	public void close() throws Exception {
		// A passing run has already disposed the frame through Exit, so it is disposed here only
		// when it is still displayable.
		if (viewer != null && viewer.chartFrame.isDisplayable())
			SwingUtilities.invokeAndWait(() -> viewer.chartFrame.dispose());
	}

	@Test
	public void fileExitStopsTheChartAndClosesTheFrame() throws Exception {
		SCSettings.setBundleMgr(new SCBundleMgr());
		viewer = new PerfMonChartViewer(new PerfMonChart("Menu"));
		SimpleChartDataFeed feed = new SimpleChartDataFeed(3, 2);
		ActiveChartController controller = new ActiveChartController(viewer, feed, 50);
		// The controller becomes a listener of the menu handler, so the Exit item's action can
		// reach it.
		viewer.getMenuHandler().addMenuActionListener(controller);
		controller.display();
		assertTrue(viewer.chartFrame.isShowing());

		Vector x = feed.getDataFeedRow(0);
		long end = System.currentTimeMillis() + 5000;
		// The row starts at zeros, so a nonzero newest point shows that at least one update ran;
		// the loop polls every 20 ms for up to 5 s.
		while (((Double) x.lastElement()).doubleValue() == 0 && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue("the chart did not run", ((Double) x.lastElement()).doubleValue() > 0);

		MenuBar menus = viewer.chartFrame.getMenuBar();
		assertEquals("File", menus.getMenu(0).getLabel());
		MenuItem exit = menus.getMenu(0).getItem(0);
		assertEquals("Exit", exit.getLabel());
		// Posting to the system event queue delivers the action on the event dispatch thread, as a
		// real menu click would.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
			new ActionEvent(exit, ActionEvent.ACTION_PERFORMED, exit.getLabel()));
		end = System.currentTimeMillis() + 5000;
		while (viewer.chartFrame.isDisplayable() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertFalse("File > Exit left the frame open", viewer.chartFrame.isDisplayable());

		// The first pause lets any update still running finish; over the next 200 ms, four 50 ms
		// intervals would pass, so equal copies show that no update happened.
		Thread.sleep(100);
		Vector stopped = new Vector(x);
		Thread.sleep(200);
		assertEquals("the chart still runs", stopped, new Vector(x));
	}
}
