package sybase.scf.util;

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
}
