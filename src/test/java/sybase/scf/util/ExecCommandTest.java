/*
 * Checks ExecCommand in two ways. Starting a program that does not exist throws IOException. For a
 * program that does start, its output reaches the stream given to setStdOut and the bytes given to
 * setStdIn reach its input.
 */
package sybase.scf.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecCommandTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(expected = IOException.class)
	public void aProgramThatCannotStartFailsTheCall() throws IOException {
		new ExecCommand().exec(new String[] { new File(tmp.getRoot(), "missing").getPath() }, null);
	}

	/** Runs the command with the given input; gives back what it wrote once that stops growing. */
	private static String run(String input, String... argv) throws Exception {
		ExecCommand command = new ExecCommand();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		command.setStdOut(out);
		command.setStdIn(new ByteArrayInputStream(input.getBytes()));
		command.exec(argv, null);
		assertEquals(0, command.waitFor());
		// Output can still be arriving after waitFor returns, so this polls every 200 ms until two
		// reads give the same size; for echo hello the size goes from -1 to 6, then 6 again, and
		// the loop stops.
		for (int size = -1; size != out.size(); Thread.sleep(200))
			size = out.size();
		return out.toString();
	}

	@Test(timeout = 10000)
	public void theOutputOfAShortProgramAndASingleByteOfInputGetThrough() throws Exception {
		assertEquals("hello\n", run("", "echo", "hello"));
		assertEquals("y", run("y", "head", "-c", "1"));
	}
}
