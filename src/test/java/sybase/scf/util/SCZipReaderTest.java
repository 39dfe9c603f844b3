/*
 * Tests SCZipReader.getPlugInClassFileNameFromManifestInJarFile against jars that are built on the
 * fly and hold only a manifest. The jar helper gives each named section a filler attribute and,
 * when a mark is given, the plugin-class key with that value. The value "True" selects a section,
 * while "False", lowercase "true" and no mark do not, and the method then gives null. A jar with
 * no manifest throws IOException.
 */
package sybase.scf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SCZipReaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Writes an empty jar whose manifest has one section per name, marked with the given value (null: unmarked). */
	private String jar(String[] names, String[] marks) throws IOException {
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		for (int i = 0; i < names.length; i++) {
			Attributes a = new Attributes();
			a.putValue("Created-For", "test");
			if (marks[i] != null)
				a.putValue(SCZipReader.SC_PLUGIN_CLASS_KEY, marks[i]);
			mf.getEntries().put(names[i], a);
		}
		File f = tmp.newFile();
		new JarOutputStream(new FileOutputStream(f), mf).close();
		return f.getPath();
	}

	@Test
	public void findsTheSectionMarkedAsPluginClass() throws Exception {
		String jar = jar(new String[] { "plug/Helper.class", "plug/Main.class", "plug/Other.class" },
			new String[] { null, "True", "False" });
		// Of the three sections only Main is marked "True": Helper has no mark and Other is
		// "False", so the answer is plug/Main.class.
		assertEquals("plug/Main.class", SCZipReader.getPlugInClassFileNameFromManifestInJarFile(jar));
	}

	@Test
	public void givesNullWhenNoSectionIsMarked() throws Exception {
		String jar = jar(new String[] { "plug/Main.class" }, new String[] { "true" });
		assertNull(SCZipReader.getPlugInClassFileNameFromManifestInJarFile(jar));
	}

	@Test(expected = IOException.class)
	public void jarWithoutManifestFails() throws Exception {
		File f = tmp.newFile();
		// Without a Manifest argument, JarOutputStream writes no META-INF/MANIFEST.MF entry.
		new JarOutputStream(new FileOutputStream(f)).close();
		SCZipReader.getPlugInClassFileNameFromManifestInJarFile(f.getPath());
	}
}
