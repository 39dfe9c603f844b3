/*
 * Runs the driver's main with replies.file naming the reply file, then finds the showing
 * ChartFrameGO among all frames. It posts an Exit action for the first item of that frame's first
 * menu and polls for up to five seconds until the frame is disposed.
 */
package sybase.scf.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The test driver started as from the command line, on the driver stand-in: its chart shows, and
 * File > Exit closes it.
 */
public class TestDriverTest {

	private ChartFrameGO frame;

	@After
	public void close() throws Exception {
		// The field stays null when no chart frame was found, and it is still displayable only
		// when Exit failed.
		if (frame != null && frame.isDisplayable())
			SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	public void theChartShowsAndFileExitClosesIt() throws Exception {
		// Set before main so that the reply file is named when the driver starts.
		System.setProperty("replies.file", "stubs/replies/chart.txt");
		TestDriver.main(new String[0]);

		// Frames that are no longer showing are skipped; if several chart frames show, the last
		// one found is used.
		for (Frame f : Frame.getFrames())
			if (f instanceof ChartFrameGO && f.isShowing())
				frame = (ChartFrameGO) f;
		assertNotNull("no chart frame is showing", frame);

		MenuItem exit = frame.getMenuBar().getMenu(0).getItem(0);
		assertEquals("Exit", exit.getLabel());
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
			new ActionEvent(exit, ActionEvent.ACTION_PERFORMED, exit.getLabel()));
		long end = System.currentTimeMillis() + 5000;
		while (frame.isDisplayable() && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue("File > Exit left the frame open", !frame.isDisplayable());
	}
}
