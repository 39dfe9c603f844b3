/*
 * Runs the DDL generator against canned server replies read from a jobs file. Each object-type
 * option (-T) with a name pattern (-N) goes through Replies.ddl, and the script that comes back is
 * compared with, or checked to start, end or contain, the expected statements after the header
 * Replies.header builds. Command-line behaviour is checked by starting DDLGenerator's main in a
 * separate JVM that is pointed at the same replies file through a system property. That covers the
 * version banner, usage on a missing option, output and error files, and server lookup through
 * interfaces or INI files. Failure cases expect DDLBaseException, and one checks that the message
 * falls back to English.
 */
package com.sybase.ddlgen;

import static com.sybase.ddlgen.Replies.header;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The first jobs of the generator against the server described in replies/jobs.txt: library
 * calls through generateDDL, and the jobs that belong to the command line through main in a
 * child JVM.
 */
public class DDLGeneratorTest {

	/**
	 * Replies file that every test names, passed directly to Replies.ddl and, through
	 * Replies.file, to the child JVM as the replies.file property.
	 */
	private static final String JOBS = "jobs.txt";

	/**
	 * JUnit creates a fresh directory before each test and deletes it afterwards, so output, error
	 * and interfaces files from one test never reach another.
	 */
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	/** Runs main in a child JVM with an English locale; returns what it printed on stdout and stderr. */
	private static String main(String... args) throws IOException, InterruptedException {
		// The child uses the same java binary and class path as the test, so it finds DDLGenerator
		// and the reply machinery; the fixed en_US locale keeps its messages comparable with the
		// English strings asserted below.
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"-Duser.language=en", "-Duser.country=US",
				"-Dreplies.file=" + Replies.file(JOBS),
				"com.sybase.ddlgen.DDLGenerator"));
		command.addAll(Arrays.asList(args));
		// Merging stderr into stdout lets one read capture both, and reading to end of stream
		// before waitFor keeps the child from blocking on a full pipe.
		Process child = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// Passing the output as the message shows what the child printed whenever its exit code is
		// not zero.
		assertEquals(out, 0, child.waitFor());
		// A printed stack trace fails the test even if the child exited with 0.
		assertFalse(out, out.contains("Exception") || out.contains("\tat "));
		return out;
	}

	/**
	 * Writes the text as UTF-8 into the temporary folder under the given name, replacing any
	 * earlier file of that name.
	 */
	private File write(String name, String text) throws IOException {
		File file = new File(_folder.getRoot(), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void versionPrintsTheBanner() throws Exception {
		assertTrue(main("-V").startsWith("Examplesoft DDLGen Utility/12.5/ESD 1 "));
	}

	@Test
	public void missingUserNamePrintsTheUsage() throws Exception {
		// Every option except -U is supplied, so the user name should be the only thing reported
		// missing.
		String out = main("-Psecret", "-Slocalhost:5000", "-TC", "-N%");

		assertTrue(out, out.startsWith("A parameter is missing : User name\n\nUsage: genDDL [Option]"));
	}

	@Test
	public void cachesWriteEveryMemoryPool() throws DDLBaseException {
		String ddl = Replies.ddl(JOBS, "-TC", "-N%");

		assertTrue(ddl, ddl.startsWith(header("Cache", "sales_cache") + "print 'sales_cache'\n\n"
				+ "exec  sp_cacheconfig  'sales_cache' , '20480K' , mixed\ngo \n"));
		// The two pools are checked with contains rather than by position, so their order relative
		// to each other is not fixed by the test.
		assertTrue(ddl, ddl.contains("\nexec  sp_poolconfig  'sales_cache' , '2K' , 'wash=12288K'\ngo \n"));
		assertTrue(ddl, ddl.contains("\nexec  sp_poolconfig  'sales_cache' , '16K' , 'wash=8192K'\ngo \n"));
	}

	@Test
	public void databaseDevicesWriteDiskInitAndMirror() throws DDLBaseException {
		String ddl = Replies.ddl(JOBS, "-TDBD", "-N%");

		assertTrue(ddl, ddl.startsWith(header("DatabaseDevice", "log_dev1") + "print 'log_dev1'\n\nUse master\ngo \n\n"));
		assertTrue(ddl, ddl.endsWith("disk init  name  = 'log_dev1',  physname  = '/data/log1.dat',  vdevno  = @vdevno,"
				+ "  size  = 10240,   vstart  = 33554432, cntrltype  = 0\ngo \n\n"
				+ "disk mirror   name  = 'log_dev1' ,  mirror  = '/mirror/log1.dat' ,  writes = serial\ngo \n\n"));
	}

	@Test
	public void dumpDevicesWriteAddDumpDevice() throws DDLBaseException {
		assertEquals(header("DumpDevice", "tapedump") + "print 'tapedump'\n"
				+ "exec  sp_addumpdevice  'tape' , 'tapedump' , '/dev/nst0', 40000\ngo \n",
				Replies.ddl(JOBS, "-TDPD", "-N%"));
	}

	@Test
	public void engineGroupsWriteAddEngine() throws DDLBaseException {
		assertEquals(header("EngineGroup", "sales_group") + "print 'sales_group'\n\n"
				+ "exec sp_addengine 1, 'sales_group'\ngo\n\n",
				Replies.ddl(JOBS, "-TEG", "-N%"));
	}

	@Test
	public void proceduresWriteTheirTextAndGrants() throws DDLBaseException {
		assertEquals(header("Stored procedure", "sales.dbo.order_total")
				+ "create procedure order_total @id int as select sum(qty) from order_lines where order_id = @id\ngo\n\n"
				+ "Grant Execute on dbo.order_total to public\ngo\n\n",
				Replies.ddl(JOBS, "-TP", "-N%", "-Dsales"));
	}

	@Test
	public void viewsWriteTheirTextAndColumnGrants() throws DDLBaseException {
		assertEquals(header("View", "sales.dbo.big_orders")
				+ "create view big_orders as select order_id, total from orders where total > 1000\ngo\n\n"
				+ "Grant Select on dbo.big_orders(total) to auditor with grant option\ngo\n\n",
				Replies.ddl(JOBS, "-TV", "-N%", "-Dsales"));
	}

	@Test
	public void triggersWriteTheirText() throws DDLBaseException {
		assertEquals(header("Trigger", "sales.dbo.orders_ins")
				+ "create trigger orders_ins on orders for insert as update stock set qty = qty - 1\ngo\n\n",
				Replies.ddl(JOBS, "-TTR", "-N%", "-Dsales"));
	}

	@Test
	public void defaultsWriteTheirText() throws DDLBaseException {
		assertEquals(header("Default", "sales.dbo.qty_dflt") + "create default qty_dflt as 1\ngo\n\n",
				Replies.ddl(JOBS, "-TD", "-N%", "-Dsales"));
	}

	@Test
	public void rulesWriteTheirText() throws DDLBaseException {
		assertEquals(header("Rule", "sales.dbo.qty_rule") + "create rule qty_rule as @qty > 0\ngo\n\n",
				Replies.ddl(JOBS, "-TR", "-N%", "-Dsales"));
	}

	@Test
	public void extendedProceduresWriteTheirParametersLibraryAndGrants() throws DDLBaseException {
		assertEquals(header("Extended stored procedure", "sales.dbo.xp_notify")
				+ "CREATE PROCEDURE dbo.xp_notify\n\t@address varchar(255) \nAS EXTERNAL NAME 'notify_lib'\ngo\n\n"
				+ "Grant Execute on dbo.xp_notify to clerk\ngo\n\n",
				Replies.ddl(JOBS, "-TXP", "-N%", "-Dsales"));
	}

	/**
	 * The name broken selects the object whose statement the replies file answers with an error;
	 * the call must throw rather than return partial DDL.
	 */
	@Test(expected = DDLBaseException.class)
	public void aStatementAnsweredByAnErrorFailsTheCall() throws DDLBaseException {
		Replies.ddl(JOBS, "-TDPD", "-Nbroken");
	}

	/**
	 * The timeout turns a hang on the missing size into a failure instead of stalling the whole
	 * run.
	 */
	@Test(expected = DDLBaseException.class, timeout = 10000)
	public void aDumpDeviceWithNoSizeFailsTheCall() throws DDLBaseException {
		Replies.ddl(JOBS, "-TDPD", "-Nnosize");
	}

	@Test(timeout = 10000)
	public void anErrorUnderALanguageWithNoMessagesIsReportedInEnglish() {
		Locale locale = Locale.getDefault();
		// The default locale is shared by the whole JVM, so the finally block restores it for the
		// tests that run after this one.
		Locale.setDefault(Locale.JAPANESE);
		try {
			Replies.ddl(JOBS, "-TDPD", "-Nbroken");
			fail("no error for a statement answered by an error");
		} catch (DDLBaseException e) {
			assertEquals("The specified dump device does not exist", e.getMessage());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void outputFileGetsTheDdl() throws Exception {
		File out = new File(_folder.getRoot(), "out.sql");

		// With -O the DDL goes only to the file, so the console output must be empty.
		assertEquals("", main("-Usa", "-Psecret", "-Slocalhost:5000", "-TEG", "-N%", "-O" + out));
		assertEquals(header("EngineGroup", "sales_group") + "print 'sales_group'\n\n"
				+ "exec sp_addengine 1, 'sales_group'\ngo\n\n", read(out));
	}

	@Test
	public void errorFileGetsTheServersRefusal() throws Exception {
		File err = new File(_folder.getRoot(), "err.log");

		// With -E the error text goes to the file, followed by a newline, and nothing is printed
		// on the console.
		assertEquals("", main("-Usa", "-Psecret", "-Slocalhost:5000", "-TDPD", "-Nbroken", "-E" + err));
		assertEquals("Invalid object name\n", read(err));
	}

	@Test
	public void serverNameResolvesThroughAnInterfacesFile() throws Exception {
		// Interfaces format: a line with the server name, then tab-indented service lines giving
		// protocol, host and port; the blank line ends the entry.
		File file = write("interfaces", "# test servers\nSALES\n\tmaster tcp ether dbhost 4100\n\tquery tcp ether dbhost 4100\n\n");

		// the driver stand-in takes any address, so the refused login shows the one resolved
		assertEquals("Could not connect to the server :  dbhost:4100\n",
				main("-Usa", "-Pwrong", "-SSALES", "-I" + file, "-TEG", "-N%"));
	}

	@Test
	public void serverNameResolvesThroughAnIniFile() throws Exception {
		// INI format: the server name as a section, with each service given as protocol, host and
		// port separated by commas; it must resolve to the same address as the interfaces file.
		File file = write("sql.ini", "; test servers\n[SALES]\nmaster=TCP,dbhost,4100\nquery=TCP,dbhost,4100\n");

		assertEquals("Could not connect to the server :  dbhost:4100\n",
				main("-Usa", "-Pwrong", "-SSALES", "-I" + file, "-TEG", "-N%"));
	}
}
