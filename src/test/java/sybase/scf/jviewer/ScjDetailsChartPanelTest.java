package sybase.scf.jviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scf.bo.sctBaseContainer;
import sybase.scf.chart.ActiveChartController;
import sybase.scf.chart.SimpleChartDataFeed;

/**
 * The chart tab of the viewer's details, for a container whose details panels are a list and a
 * chart: the chart runs while its tab is shown and pauses while it is hidden.
 */
public class ScjDetailsChartPanelTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ScjViewer viewer;
	/**
	 * Each open builds a new controller; all of them are kept so that close can call handleExit on
	 * every one, not only the latest.
	 */
	private Vector controllers = new Vector();
	private ActiveChartController controller;
	private SimpleChartDataFeed feed;

	@After
	public void close() throws Exception {
		for (int i = 0; i < controllers.size(); i++)
			((ActiveChartController) controllers.elementAt(i)).handleExit();
		if (viewer != null && viewer.isDisplayable())
			SwingUtilities.invokeAndWait(() -> viewer.dispose());
	}

	/** The plug-in's part: new details panels at each open, the chart given its controller. */
	private Vector detailsPanels() {
		// Called anew at each open, so controller and feed always belong to the chart shown last.
		Vector panels = viewer.getViewerManager().getDetailsPanelsVector(new int[] { 1, 2 });
		ScjDetailsChartPanel chart = (ScjDetailsChartPanel) panels.elementAt(1);
		feed = new SimpleChartDataFeed(3, 2);
		controller = new ActiveChartController(chart, feed, 50);
		chart.setChartController(controller);
		controllers.addElement(controller);
		return panels;
	}

	/** The time row of the current chart's feed, as it stands between two updates. */
	private Vector times() {
		// Read under the controller's lock and copied, so later updates do not change the returned
		// times.
		synchronized (controller) {
			return new Vector(feed.getDataFeedRow(0));
		}
	}

	/** Whether the chart moves on from the given times within a few seconds. */
	private boolean runs(Vector from) throws InterruptedException {
		// Gives the chart up to 5 seconds, checking every 20 ms.
		long end = System.currentTimeMillis() + 5000;
		while (from.equals(times()) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		return !from.equals(times());
	}

	@Test
	public void theChartRunsWhileItsTabIsShown() throws Exception {
		viewer = ViewerDriver.restart(tmp.getRoot(), tmp.getRoot());
		final ScjJDetailsPanel details = viewer.getMainPanel().getDetailsPanel();
		// Hands out fresh details panels through detailsPanels each time it is opened.
		final sctBaseContainer container = new sctBaseContainer() {
			public Vector getDetailsPanelsVector() {
				return detailsPanels();
			}
		};
		// what the tree does when the container is selected
		Runnable select = () -> {
			details.onOpen(container);
			viewer.getViewerManager().setSelectedTreeItem(container);
		};

		// coming from a container that has only the list, it opens on its list tab
		SwingUtilities.invokeAndWait(() -> details.onOpen(new sctBaseContainer()));
		SwingUtilities.invokeAndWait(select);
		assertEquals(0, details.getSelectedIndex());
		Vector start = times();
		// No change after 150 ms shows that the hidden chart is paused.
		Thread.sleep(150);
		assertEquals("the hidden chart runs", start, times());

		SwingUtilities.invokeAndWait(() -> details.setSelectedIndex(1));
		assertTrue("the shown chart does not run", runs(start));

		// selected again, it opens on its chart tab
		SwingUtilities.invokeAndWait(select);
		assertEquals(1, details.getSelectedIndex());
		assertTrue("the shown chart does not run", runs(times()));

		SwingUtilities.invokeAndWait(() -> details.setSelectedIndex(0));
		// Lets an update already under way finish before the paused times are taken.
		Thread.sleep(100);
		Vector paused = times();
		Thread.sleep(200);
		assertEquals("the hidden chart runs", paused, times());

		SwingUtilities.invokeAndWait(() -> details.setSelectedIndex(1));
		assertTrue("the chart shown again does not run", runs(paused));
	}
}
