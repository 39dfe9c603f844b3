package sybase.scf.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;

/**
 * The controller adds a point to its feed at each interval, the oldest dropping out once the feed
 * holds its number of points.
 */
public class ActiveChartControllerTest {

	private PerfMonChartViewer viewer;
	private ActiveChartController controller;

	@Before
	public void open() {
		SCSettings.setBundleMgr(new SCBundleMgr());
		viewer = new PerfMonChartViewer(new PerfMonChart("Feed"));
	}

	@After
	public void close() throws Exception {
		// A test that fails before it builds a controller leaves this null.
		if (controller != null)
			controller.handleExit();
		// The frame is disposed on the event thread and waited for, so no frame outlives its test.
		SwingUtilities.invokeAndWait(() -> viewer.chartFrame.dispose());
	}

	/** Waits until the first of the row's three points is no longer one the feed started with. */
	private static void awaitFull(Vector row) throws InterruptedException {
		// Waits five seconds at most and then returns without failing; the assertion that follows
		// reports a row that never filled.
		long end = System.currentTimeMillis() + 5000;
		while (((Double) row.firstElement()).doubleValue() == 0 && System.currentTimeMillis() < end)
			Thread.sleep(20);
	}

	/** The row as it stands between two updates. */
	private Vector copy(Vector row) {
		// Holding the controller's lock keeps out any update that takes the same lock, so the copy
		// never mixes two intervals.
		synchronized (controller) {
			return new Vector(row);
		}
	}

	private static void assertRising(Vector row) {
		assertEquals(3, row.size());
		// Each point must be strictly greater than the one before it.
		for (int i = 1; i < row.size(); i++)
			assertTrue(row.toString(), ((Double) row.elementAt(i)) > ((Double) row.elementAt(i - 1)));
	}

	@Test
	public void aSimpleFeedGetsTheTimeOfEachInterval() throws Exception {
		SimpleChartDataFeed feed = new SimpleChartDataFeed(3, 2);
		controller = new ActiveChartController(viewer, feed, 50);
		controller.display();
		Vector x = feed.getDataFeedRow(0);
		awaitFull(x);
		assertRising(copy(x));
	}

	@Test
	public void aJdbcFeedGetsTheRatesOfEachReply() throws Exception {
		// assertRates reads this same path, so both must name one file.
		System.setProperty("replies.file", "stubs/replies/chart.txt");
		JDBCChartDataFeed feed = new JDBCChartDataFeed("SELECT property('CacheRead'), property('CacheWrite')", 3, 2);
		controller = new ActiveChartController(viewer, feed, 50);
		controller.display();
		// Row 1 is matched against column 0 of the replies and row 2 against column 1.
		Vector reads = feed.getDataFeedRow(1);
		Vector writes = feed.getDataFeedRow(2);
		awaitFull(reads);
		awaitFull(writes);
		// each point is the growth of its counter since the previous reply, per millisecond
		assertRates(0, copy(reads));
		assertRates(1, copy(writes));
	}

	/** The row's points are rates of one column over consecutive replies of the reply file. */
	private static void assertRates(int column, Vector row) throws Exception {
		Vector rates = new Vector();
		// This starts at 0, so the first rate is the first reading over 3000: a line "row
		// 9000|600" gives 3.0 for column 0 and 0.2 for column 1.
		double last = 0;
		for (String line : Files.readAllLines(Paths.get("stubs/replies/chart.txt")))
			if (line.startsWith("row ")) {
				double reading = Double.parseDouble(line.substring(4).split("\\|")[column]);
				rates.addElement(new Double((reading - last) / 3000));
				last = reading;
			}
		// Timing decides which replies the copy holds, so the row may sit anywhere in the run.
		// Double equality is exact, so the rounding must agree.
		assertTrue(row.toString(), Collections.indexOfSubList(rates, row) >= 0);
	}
}
