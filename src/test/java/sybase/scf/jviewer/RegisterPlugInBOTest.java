/*
 * Registers plug-ins through the Register dialog on a viewer started with no provider, so every
 * row comes from registration. A plug-in JAR is built from the sample provider's compiled package.
 * register() fills the dialog's file field and presses OK. A refused file shows a message box,
 * which is answered, and then the dialog is cancelled.
 */
package sybase.scf.jviewer;

import static org.junit.Assert.assertEquals;
import static sybase.scf.jviewer.ViewerDriver.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sybase.scf.bo.BODirectory;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.go.GOJMultiList;
import sybase.scf.util.SCZipReader;
import sybase.scp.filesysprovider.SampleProvider;

/**
 * Tools > Plug-ins > Register: a plug-in is registered from a JAR whose manifest names its class
 * and from a class file, and loaded; a file that is no plug-in and a plug-in already registered
 * are refused.
 */
public class RegisterPlugInBOTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A plug-in to register from its class file.
	 */
	public static class OtherProvider extends sctBaseProvider {
		public OtherProvider() {
			super("OtherProvider");
			setDisplayName("Other");
		}
	}

	@After
	public void close() throws Exception {
		closeAll();
	}

	/**
	 * The sample provider packed as a plug-in JAR: its package, and a manifest section that
	 * marks its class.
	 */
	private File sampleJar() throws Exception {
		Manifest mf = new Manifest();
		mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		Attributes plugin = new Attributes();
		// The manifest's per-entry section, keyed by the class's path inside the JAR, gives that
		// class the plug-in key set to True.
		plugin.putValue(SCZipReader.SC_PLUGIN_CLASS_KEY, "True");
		mf.getEntries().put("sybase/scp/filesysprovider/SampleProvider.class", plugin);
		File jar = new File(tmp.newFolder("plugins"), "sample.jar");
		File dir = new File(classes(SampleProvider.class), "sybase/scp/filesysprovider");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), mf)) {
			// Each file of the provider's compiled package goes in under the same package path, so
			// the classes resolve from the JAR as they do from the directory.
			for (File f : dir.listFiles()) {
				out.putNextEntry(new JarEntry("sybase/scp/filesysprovider/" + f.getName()));
				out.write(Files.readAllBytes(f.toPath()));
			}
		}
		return jar;
	}

	private void register(JDialog plugins, String file) throws Exception {
		press(plugins, "Register...");
		JDialog register = dialogWith("Browse...");
		onEdt(() -> {
			find(register, JTextField.class, null).setText(file);
			return null;
		});
		press(register, "OK");
	}

	private String rows(GOJMultiList list) throws Exception {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < onEdt(() -> list.getRowCount()); i++)
			rows.add(row(list, i));
		// Sorted, so the expected string does not depend on the order in which the list shows the
		// registered plug-ins.
		Collections.sort(rows);
		return rows.toString();
	}

	@Test(timeout = 60000)
	public void registersFromAJarAndAClassFile() throws Exception {
		File work = tmp.newFolder("work");
		File text = tmp.newFile("notes.txt");
		File jar = sampleJar();
		ScjViewer viewer = start(tmp.newFolder("rep"), "", work);
		click(menuItem(viewer.getJMenuBar(), "Tools", "Plug-ins..."));
		JDialog plugins = dialogWith("Register...");
		GOJMultiList list = onEdt(() -> find(plugins, GOJMultiList.class, null));

		register(plugins, text.getPath());
		assertEquals("notes.txt is neither a JAR file nor a class file.", answerMessage());
		// The Register dialog stays open after a refusal, so it is cancelled before the next
		// attempt opens a new one.
		press(dialogWith("Browse..."), "Cancel");

		// A real class file that is not a plug-in: this test class itself.
		register(plugins, new File(classes(getClass()), "sybase/scf/jviewer/RegisterPlugInBOTest.class").getPath());
		assertEquals("The selected class is not a plug-in.", answerMessage());
		press(dialogWith("Browse..."), "Cancel");

		register(plugins, jar.getPath());
		// A plug-in registered from a JAR gets a class path of the JAR followed by the JAR's
		// directory, joined by the platform's path separator. Its class loader is then checked to
		// use that same path.
		String jarPath = jar.getPath() + File.pathSeparator + jar.getParent();
		waitFor("[[SampleProvider, 1.0, Loaded, Manual, " + jarPath + "]]", () -> rows(list));
		assertEquals("[" + work + "]", topFolders(viewer));
		sctBaseProvider sample = (sctBaseProvider) BODirectory.Root.getEntry("/Main/Providers/SampleProvider");
		assertEquals(jarPath, sample.getPlugginClassLoader().getClasspath());

		// The same provider from its bare class file is refused by its name, although the file
		// differs from the JAR it was registered from.
		register(plugins, new File(classes(SampleProvider.class), "sybase/scp/filesysprovider/SampleProvider.class").getPath());
		assertEquals("The plug-in SampleProvider is already registered.", answerMessage());
		press(dialogWith("Browse..."), "Cancel");

		// The nested class's file name carries the $ of a nested class. Registered from a class
		// file, its class path is the directory it was compiled to.
		register(plugins, new File(classes(getClass()), "sybase/scf/jviewer/RegisterPlugInBOTest$OtherProvider.class").getPath());
		waitFor("[[OtherProvider, 1.0, Loaded, Manual, " + classes(getClass()) + "], [SampleProvider, 1.0, Loaded, Manual, "
			+ jarPath + "]]", () -> rows(list));
	}
}
