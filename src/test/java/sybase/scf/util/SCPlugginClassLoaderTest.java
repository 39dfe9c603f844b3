/*
 * Checks that SCPlugginClassLoader, given a directory path, loads a class that exists only in that
 * directory and defines it through its configurable loader. Before each test, the setup writes
 * plug.Greeter into a fresh temporary folder and compiles it there, so the class cannot come from
 * the test classpath.
 */
package sybase.scf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SCPlugginClassLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File classes;

	/** Compiles plug.Greeter, which is on no other classpath, into a temporary directory. */
	@Before
	public void compilePluginClass() throws Exception {
		File src = tmp.newFolder("src", "plug");
		File java = new File(src, "Greeter.java");
		Files.writeString(java.toPath(), "package plug;\npublic class Greeter {\n"
			+ "  public String toString() { return \"hello from plug\"; }\n}\n");
		classes = tmp.newFolder("classes");
		// run returns 0 only when compilation succeeds. getSystemJavaCompiler gives null on a
		// runtime without the compiler, so the setup then fails with a NullPointerException.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-d", classes.getPath(), java.getPath()));
	}

	@Test
	public void loadsAClassFromADirectory() throws Exception {
		SCPlugginClassLoader loader = new SCPlugginClassLoader(classes.getPath());
		Class cl = loader.loadClass("plug.Greeter");
		// The same loader object shows that the class was defined by the plugin loader rather than
		// found by a parent, and the toString result shows that the compiled code runs.
		assertSame(loader.getConfigurableClassLoader(), cl.getClassLoader());
		assertEquals("hello from plug", cl.getDeclaredConstructor().newInstance().toString());
	}
}
