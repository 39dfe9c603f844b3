// Stand-in for a web browser's applet viewer: gives an applet its parameters and context, then starts it.
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The page is the working directory: it is both the document base and the code base. Parameters
 * are "name=value" pairs, split at the first '=' and matched by exact name. A document the applet
 * asks to show is printed on standard output as "showDocument: URL", as the page the browser
 * would go to.
 */
public class AppletHost implements AppletStub, AppletContext {

	private Applet _applet;
	private Hashtable _params = new Hashtable();
	private Hashtable _streams = new Hashtable();
	private URL _base;
	private boolean _active = false;

	public AppletHost(Applet applet, String[] params) throws MalformedURLException {
		_applet = applet;
		for (int i = 0; i < params.length; i++) {
			int k = params[i].indexOf('=');
			if (k > 0)
				_params.put(params[i].substring(0, k), params[i].substring(k + 1));
		}
		_base = new File("").getAbsoluteFile().toURI().toURL();
	}

	/** Hands the applet its stub, then calls init and start, as a browser does on loading the page. */
	public void start() {
		_applet.setStub(this);
		_applet.init();
		_active = true;
		_applet.start();
	}

	// AppletStub

	public boolean isActive() {
		return _active;
	}

	public URL getDocumentBase() {
		return _base;
	}

	public URL getCodeBase() {
		return _base;
	}

	public String getParameter(String name) {
		return (String) _params.get(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		_applet.setSize(width, height);
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return name.equals(_params.get("name")) ? _applet : null;
	}

	public Enumeration getApplets() {
		Vector v = new Vector();
		v.addElement(_applet);
		return v.elements();
	}

	public void showDocument(URL url) {
		System.out.println("showDocument: " + url);
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument: " + url + " (" + target + ")");
	}

	public void showStatus(String status) {
		// A browser shows the status text in its status line; this stub prints it on standard
		// output instead.
		System.out.println(status);
	}

	public void setStream(String key, InputStream stream) {
		if (stream == null)
			_streams.remove(key);
		else
			_streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return (InputStream) _streams.get(key);
	}

	public Iterator getStreamKeys() {
		return _streams.keySet().iterator();
	}

	/** AppletHost CLASS [name=value ...]: loads the applet class and starts it with those parameters. */
	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("AppletHost <applet class> [name=value ...]");
			System.exit(0);
		}
		String[] params = new String[args.length - 1];
		System.arraycopy(args, 1, params, 0, params.length);
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		new AppletHost(applet, params).start();
	}
}
