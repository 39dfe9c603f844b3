package sybase.scf.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * The sections of a jar manifest, each as an SCManifestHeader.
 */
public class SCManifest {

	/**
	 * Holds SCManifestHeader objects, with the main section at index 0.
	 */
	private Vector headers = new Vector();

	/**
	 * Reads the manifest from the stream, which is left open.
	 */
	public SCManifest(InputStream manifestStream) throws IOException {
		// An IOException while reading propagates, and no headers are kept.
		Manifest mf = new Manifest(manifestStream);
		// The main section has no name.
		headers.addElement(new SCManifestHeader(null, mf.getMainAttributes()));
		// Named sections follow in the entry map's iteration order.
		Iterator it = mf.getEntries().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			headers.addElement(new SCManifestHeader((String) entry.getKey(), (Attributes) entry.getValue()));
		}
	}

	/**
	 * The sections as SCManifestHeaders: the main section first, then the named sections.
	 */
	public Enumeration entries() {
		return headers.elements();
	}
}
