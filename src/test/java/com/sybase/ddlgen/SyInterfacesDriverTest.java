package com.sybase.ddlgen;

import static com.sybase.ddlgen.Replies.assertHolds;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The driver's main on a tab-indented interfaces file and on an INI-style file, and on the file
 * that the sybase.home property finds: each lists every server with its services.
 */
public class SyInterfacesDriverTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Writes the file, runs main on it and gives back what it printed. */
	private String run(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return main(f.getPath());
	}

	/** Runs main on the argument and gives back what it printed. */
	private static String main(String arg) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			SyInterfacesDriver.main(new String[] { arg });
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	public void listsTheServersOfAnInterfacesFileAndOfAnIniFile() throws Exception {
		String out = run("interfaces", "# servers on this host\n"
				+ "PRODSRV\n\tmaster tcp ether dbhost1 5000\n\tquery tcp ether dbhost1 5000\n\n"
				+ "TESTSRV\n\tquery tli tcp /dev/tcp \\x000213927f0000010000000000000000\n");
		assertHolds(out, "PRODSRV\n");
		assertHolds(out, "\nmaster=tcp ether dbhost1 5000\n");
		assertHolds(out, "\nquery=tcp ether dbhost1 5000\n");
		// the address in hex is read as a dotted address and a port
		assertHolds(out, "TESTSRV\nquery=tli tcp /dev/tcp 127.0.0.1 5010\n");

		out = run("sql.ini", ";servers\n[PRODSRV]\nmaster=TCP,dbhost1,5000\nquery=TCP,dbhost1,5000\n\n"
				+ "[TESTSRV]\nquery=TCP,dbhost2,5010\n");
		assertHolds(out, "PRODSRV\n");
		assertHolds(out, "\nmaster=TCP,dbhost1,5000\n");
		assertHolds(out, "\nquery=TCP,dbhost1,5000\n");
		assertHolds(out, "TESTSRV\nquery=TCP,dbhost2,5010\n");

		// with no file named, the interfaces file under the sybase.home property that -D sets
		out = main("-Dsybase.home=" + tmp.getRoot());
		assertHolds(out, "TESTSRV\nquery=tli tcp /dev/tcp 127.0.0.1 5010\n");
	}

	@Test
	public void editsToAFileLoadedFromAFileUrlAreSavedToThatFileAndReadAgain() throws Exception {
		File f = tmp.newFile("sql.ini");
		Files.write(f.toPath(), "; K\u00f6ln\n[PRODSRV]\nMASTER=TCP,dbhost1,5000\nquery=TCP,dbhost1,5000\n".getBytes("UTF-8"));
		SyInterfacesDriver driver = new SyInterfacesDriver(f.toURI().toURL().toString());
		driver.setSaveOnChange(true);

		driver.deleteValue("PRODSRV", "master");
		driver.setValue("PRODSRV", "query", "TCP,dbhost2,5010");
		// the bytes of lines that no edit touched stay as they were
		assertEquals("; K\u00f6ln\n[PRODSRV]\nquery=TCP,dbhost2,5010\n", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
		driver.refresh();
		assertEquals("PRODSRV\nquery=TCP,dbhost2,5010\n\n", driver.toString());
	}
}
