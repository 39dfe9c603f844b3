package sybase.scf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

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
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-d", classes.getPath(), java.getPath()));
	}

	private void checkLoads(String classpath) throws Exception {
		SCPlugginClassLoader loader = new SCPlugginClassLoader(classpath);
		Class cl = loader.loadClass("plug.Greeter");
		assertSame(loader.getConfigurableClassLoader(), cl.getClassLoader());
		assertEquals("hello from plug", cl.getDeclaredConstructor().newInstance().toString());
		assertEquals(classpath, loader.getClasspath());
	}

	@Test
	public void loadsAClassFromADirectory() throws Exception {
		checkLoads(classes.getPath());
	}

	@Test
	public void loadsAClassFromAJar() throws Exception {
		File jar = new File(tmp.getRoot(), "plug.jar");
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new JarEntry("plug/Greeter.class"));
		out.write(Files.readAllBytes(new File(classes, "plug/Greeter.class").toPath()));
		out.closeEntry();
		out.close();
		checkLoads(jar.getPath());
	}
}
