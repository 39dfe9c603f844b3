package sybase.scf.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import jclass.chart.JCAxis;

import org.junit.After;
import org.junit.Test;

/**
 * The test driver started as from the command line, on the driver stand-in: its chart takes the
 * growing counters of each reply at each interval, and File > Exit closes it.
 */
public class TestDriverTest {

	private ChartFrameGO frame;

	@After
	public void close() throws Exception {
		if (frame != null && frame.isDisplayable())
			SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	public void theChartMovesAtEachIntervalAndFileExitClosesIt() throws Exception {
		System.setProperty("replies.file", new File(getClass().getResource("counters.txt").toURI()).getPath());
		TestDriver.main(new String[0]);

		for (Frame f : Frame.getFrames())
			if (f instanceof ChartFrameGO && f.isShowing())
				frame = (ChartFrameGO) f;
		assertNotNull("no chart frame is showing", frame);
		ChartGO chart = null;
		for (Component c : frame.getComponents())
			if (c instanceof ChartAreaPanelGO)
				chart = ((ChartAreaPanelGO) c).getChartDisplay();
		JCAxis x = chart.getDataView(0).getXAxis();
		JCAxis y = chart.getDataView(0).getYAxis();

		// the first reply is read at once (time 0), the next one an interval (3 s) later
		long end = System.currentTimeMillis() + 10000;
		while (y.getMax() <= 1 && System.currentTimeMillis() < end)
			Thread.sleep(50);
		double first = y.getMax();
		assertTrue("no reply was charted", first > 1);
		while (x.getMax() < 3 && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue("the time axis did not move", x.getMax() >= 3);
		assertTrue("the values did not grow", y.getMax() > first);

		MenuItem exit = frame.getMenuBar().getMenu(0).getItem(0);
		assertEquals("Exit", exit.getLabel());
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
			new ActionEvent(exit, ActionEvent.ACTION_PERFORMED, exit.getLabel()));
		end = System.currentTimeMillis() + 5000;
		while (frame.isDisplayable() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue("File > Exit left the frame open", !frame.isDisplayable());
	}
}
