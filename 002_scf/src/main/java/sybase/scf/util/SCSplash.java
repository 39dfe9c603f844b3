package sybase.scf.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import sybase.scf.resources.sc.SCResourceBase;

/**
 * The default splash image, shown when the configuration names none.
 */
public class SCSplash {
	/**
	 * Looked up relative to SCResourceBase.SC_PICS_CODEBASE.
	 */
	static final String SPLASH_IMAGE = "pics/splash.gif";

	static final int BLANK_WIDTH = 400;
	static final int BLANK_HEIGHT = 200;

	/**
	 * Returns the splash image, fully loaded; a blank image of BLANK_WIDTH x BLANK_HEIGHT when the
	 * image file is missing or cannot be read.
	 */
	public static Image getSCSplash() {
		try {
			URL url = SCToolkit.getResourceURL(SCResourceBase.SC_PICS_CODEBASE, SPLASH_IMAGE);
			if (url != null) {
				Image image = ImageIO.read(url);
				if (image != null)
					return image;
			}
		}
		catch (Exception ex) {
			LogFile.println("Splash image " + SPLASH_IMAGE + " not read: " + ex.getMessage(), 1, "IMAGES");
		}
		BufferedImage blank = new BufferedImage(BLANK_WIDTH, BLANK_HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics g = blank.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, BLANK_WIDTH, BLANK_HEIGHT);
		g.dispose();
		return blank;
	}
}
