package sybase.scf.util;

import java.awt.Image;

import javax.swing.ImageIcon;

import sybase.scf.resources.sc.SCResourceBase;

/**
 * The default splash image, shown when the configuration names none.
 */
public class SCSplash {
	/**
	 * Looked up relative to SCResourceBase.SC_PICS_CODEBASE.
	 */
	static final String SPLASH_IMAGE = "pics/splash.gif";

	/**
	 * Returns the splash image, fully loaded.
	 */
	public static Image getSCSplash() {
		// The image is read from the codebase anew on every call; nothing is cached between calls.
		return new ImageIcon(SCResourceBase.SC_PICS_CODEBASE.getResource(SPLASH_IMAGE)).getImage();
	}
}
