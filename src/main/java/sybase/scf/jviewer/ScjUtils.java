package sybase.scf.jviewer;

import java.awt.Image;
import java.net.URL;

import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCToolkit;

/**
 * general utilities for use in viewer code.
 *
 */
public abstract class ScjUtils 
{
	/** 
	 * getToolkitImage()
	 * It loads an image using CodeBase.
	 * 
	 * @return an image
	 */
	static Image getToolkitImage(String name) 
	{ 
		// Returns null, and logs the name, if the URL or the image cannot be obtained.
		URL url = null;
		Image img = null;

		// Retrieve the image from the codebase
		try 
		{
			// The name is resolved relative to pics/; for example "a.gif" becomes "pics/a.gif".
			url = SCToolkit.getResourceURL(SCResourceBase.SC_PICS_CODEBASE,
	    			    (new StringBuffer("pics/")).append(name).toString());
	    		img = SCToolkit.getImage(url);
		} catch (Exception ex)
		{
			LogFile.println((new StringBuffer("Unable to load image:  ")).
							 append(name).toString());
		}
		return img;
	}

} // end class ScjUtils
