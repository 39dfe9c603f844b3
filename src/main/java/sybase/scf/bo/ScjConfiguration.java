/*
 * Reads one named configuration from the repository and answers viewer settings from it. The
 * constructor asks the repository for the configuration name and looks up "Config/<name>". It
 * keeps that entry only if it is a directory of name-value entries. Each getter then reads one
 * value from that directory, or falls back to a default when the directory or the value is absent.
 */
package sybase.scf.bo;

import java.util.Properties;

import sybase.scf.util.SCBundleMgr;

public class ScjConfiguration extends Properties
{
	public ScjConfiguration(SybCentralRep rep)
	{
		// A null or empty name leaves _values null, so every getter returns its default.
		_configName = rep.getConfiguration();
		if (_configName != null && _configName.length() > 0)
		{
			// For example, a configuration name "Admin" gives the entry path "Config/Admin".
			String entryPath = new String(CONFIG_ROOT + "/" + _configName);

			// Any entry that is not a BODirectory, including null, also leaves _values null.
			Object node = rep.getEntry(entryPath);

			//
			// _values is a directory node that contains several name value
			// property pairs as subsidiary entries
			//
			if (node instanceof BODirectory)
				_values = (BODirectory)node;
		}
	}

	public boolean showSplashScreen()
	{
		boolean result = true;

		if (_values == null)
			return result;

		// The entry is checked first so that a missing value keeps the default true and is not
		// read through getPropertyBoolean.
		Object obj = _values.getEntry(CONFIG_SPLASH);

		if (obj == null)
			return result;

		result = _values.getPropertyBoolean(CONFIG_SPLASH);

		return result;
	}

	public boolean showSybaseCentralHelp()
	{
		boolean result = true;

		if (_values == null)
			return result;

		Object obj = _values.getEntry(CONFIG_SYBCENT_HLP);

		if (obj == null)
			return result;

		result = _values.getPropertyBoolean(CONFIG_SYBCENT_HLP);

		return result;
	}

	public String getSplashImageFile()
	{
		String imageFile = null;

		if (_values == null)
			return imageFile;

		// Whatever getProperty returns is used as is, apart from an empty string.
		imageFile = _values.getProperty(CONFIG_SPLASHFILE);

		// an empty entry counts as no image
		if (imageFile != null && imageFile.length() == 0)
			imageFile = null;

		return imageFile;
	}

	/**
	 * The title comes from the configuration's Title value if it is non-empty. Otherwise it comes
	 * from STR_VIEWER_NAME in the bundle manager at /Resources/sc/. Otherwise the fixed name is
	 * used.
	 */
	public String getApplicationTitle()
	{
		if (_values != null)
		{
			String title = _values.getProperty(CONFIG_TITLE);

			if (title != null && title.length() > 0)
				return title;
		}

		// default to the sc resources entry
		Object node = BODirectory.Root.getEntry("/Resources/sc/");

		if (node != null && node instanceof SCBundleMgr)
		{
			SCBundleMgr mgr = (SCBundleMgr)node;
			return mgr.getString("STR_VIEWER_NAME");
		}

		return new String("Sybase Central");
	}

	public String getRootName()
	{
		if (_values != null)
		{
			String title = _values.getProperty(CONFIG_ROOT_NODE);

			if (title != null && title.length() > 0)
				return title;
		}

		// default to the application title
		return getApplicationTitle();
	}


//
// Variables
//
	private BODirectory _values;
	private String _configName;

//
// Constants
//

	public static final String CONFIG_ROOT = "Config";
	/**
	 * These are entry names inside the configuration directory; CONFIG_ROOT is the directory
	 * holding every named configuration.
	 */
	public static final String CONFIG_SYBCENT_HLP = "SybaseCentralHelp";
	public static final String CONFIG_SPLASH = "ShowSplash";
	public static final String CONFIG_SPLASHFILE = "SplashImage";
	public static final String CONFIG_ROOT_NODE = "Root";
	public static final String CONFIG_TITLE = "Title";

}
