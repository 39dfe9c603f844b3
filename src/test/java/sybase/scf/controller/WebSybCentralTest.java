package sybase.scf.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import applethost.AppletHost;
import sybase.scf.jviewer.ScjViewer;
import sybase.scf.util.SCSettings;

/**
 * The applet started as a browser would: the viewer opens on the repository named by the
 * SybCentral.Rep parameter (a URL), the donePage is handed to the applet context, and exiting
 * closes the viewer without saving the repository.
 */
public class WebSybCentralTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ScjViewer viewer;

	@After
	public void close() throws Exception {
		// handleExit normally disposes the viewer; this closes one that a failed test left open.
		if (viewer != null && viewer.isDisplayable())
			SwingUtilities.invokeAndWait(() -> viewer.dispose());
		// the next start in this JVM may be a desktop one
		SCSettings.app = null;
	}

	@Test
	public void opensTheViewerHandsOverTheDonePageAndSavesNothingOnExit() throws Exception {
		File rep = tmp.newFolder("rep");
		File res = new File(rep, "SybCentral.res");
		FileWriter w = new FileWriter(res);
		// Location is x, y, width and height, so 40 30 700 450 gives the Rectangle checked below.
		w.write("RepositoryInfo/Version=3\n"
				+ "RepositoryInfo/Location=40 30 700 450\n"
				+ "Providers/SampleProvider/name=SampleProvider\n"
				+ "Providers/SampleProvider/provider=sybase.scp.filesysprovider.SampleProvider\n"
				+ "Providers/SampleProvider/version=1.0\n"
				+ "Providers/SampleProvider/autoload=true\n");
		w.close();
		// Kept to prove that the exit wrote nothing.
		byte[] before = Files.readAllBytes(res.toPath());
		String done = new File(tmp.getRoot(), "done.html").toURI().toString();

		// AppletHost reports showDocument on standard output. Output is captured here and restored
		// even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			// Parameters follow the applet's class name as name=value pairs, and the repository is
			// given as a file: URL.
			AppletHost.main(new String[] { WebSybCentral.class.getName(),
				"SybCentral.Rep=file:" + rep.getPath(), "donePage=" + done });
		} finally {
			System.setOut(out);
		}

		for (Frame f : Frame.getFrames())
			if (f instanceof ScjViewer && f.isShowing())
				viewer = (ScjViewer) f;
		assertNotNull("no viewer is showing", viewer);
		assertTrue(viewer.isRunAsApplet());
		// the bounds come from the repository read through the URL
		assertEquals(new Rectangle(40, 30, 700, 450), viewer.getBounds());
		assertTrue(buf.toString(), buf.toString().contains("showDocument: " + done));

		// Run on the event thread; the viewer must be disposed by the time this returns.
		SwingUtilities.invokeAndWait(() -> viewer.handleExit());
		assertFalse(viewer.isDisplayable());
		assertEquals(new String(before), new String(Files.readAllBytes(res.toPath())));
	}
}
