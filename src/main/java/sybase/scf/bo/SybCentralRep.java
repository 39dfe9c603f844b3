/*
 * Keeps one shared persistent directory named "SybCentral" holding viewer settings as entries
 * under "RepositoryInfo". The static getSybCentralRep methods build it on the first call and
 * return that same instance afterwards. load() reads the stored data and then checks its version.
 * A missing version triggers provider fix-up, stamping and a save. Most getters catch exceptions
 * and return a fixed default instead.
 */
package sybase.scf.bo;

import java.awt.Rectangle;

public class SybCentralRep extends BODirectoryPersist
{
	private SybCentralRep()
	{
		// With no parent given, the directory is placed under "/Repository/".
		super("/Repository/", "SybCentral");
		initRepository();
	}

	private SybCentralRep(BODirectory parentDir)
	{
		super(parentDir, "SybCentral");
		initRepository();
	}

	private SybCentralRep(String parentDirPath)
	{
		super(parentDirPath, "SybCentral");
		initRepository();
	}

	private void initRepository()
	{
	}

	public long getRepVersion()
	{
		// get current repository version number
		try
		{
			// A missing or unreadable value makes this return NO_VERSION (0), which checkVersion
			// treats as no existing repository.
			return getPropertyLong(RepVersionPath);
		}
		catch (Exception e)
		{
		}

		// if exception occurs, just return NO_VERSION
		return NO_VERSION;
	}

	public boolean getViewerBounds(Rectangle rc)
	{
		try
		{
			// stored as "x y width height"
			int start = 0, end = 0;
			// The value has the form "x y width height"; "10 20 640 480" sets x=10, y=20,
			// width=640, height=480. With fewer than four fields, indexOf returns -1 and substring
			// throws, so false is returned. Fields parsed before that point stay written into rc.
			String fmt = getProperty(RepLocationPath);

			end = fmt.indexOf(" ");
			rc.x = Integer.parseInt(fmt.substring(start, end).trim());
			start = end + 1;

			end = fmt.indexOf(" ", start);
			rc.y = Integer.parseInt(fmt.substring(start, end).trim());
			start = end + 1;

			end = fmt.indexOf(" ", start);
			rc.width = Integer.parseInt(fmt.substring(start, end).trim());
			start = end + 1;

			rc.height = Integer.parseInt(fmt.substring(start, fmt.length()).trim());
			return true;
		}
		catch (Exception e)
		{
		}

		return false;
	}

	public void setViewerBounds(Rectangle rc)
	{
		String x = Integer.toString(rc.x);
		String y = Integer.toString(rc.y);
		String cx = Integer.toString(rc.width);
		String cy = Integer.toString(rc.height);

		// This writes the same space-separated order that getViewerBounds parses.
		String fmt = x.trim() + " " +
		   y.trim() + " " +
		   cx.trim() + " " +
		   cy.trim();

		setProperty(RepLocationPath, fmt);
	}

	// get/set splitter locations, LAF and other stuff here...

	public int getSplitterLocation()
	{
		// get current splitter location
		try
		{
			int loc = getPropertyInt(RepSplitterPath);
			// A stored 0 is read back as 1, so a result of 0 means the read failed.
			if(loc == 0)
				return 1;
			return loc;
		}
		catch (Exception e)
		{
		}

		// if exception occurs, just return zero/default
		return 0;
	}

	public void setSplitterLocation(int loc)
	{
		setPropertyInt(RepSplitterPath, loc);
	}

	//
	// LAF is class name
	//
	public String getLookAndFeel()
	{
		// get current look and feel
		try
		{
			// Only an exception maps to the empty string; anything getProperty returns is passed
			// through.
			String laf = getProperty(RepLAFPath);
			return laf;
		}
		catch (Exception e)
		{
		}

		// if exception occurs, just return empty/default
		return "";
	}

	public void setLookAndFeel(String lafName)
	{
		setProperty(RepLAFPath, lafName);
	}

	public boolean getToolbarVisible()
	{
		// get current toolbar visibility
		try
		{
			boolean visible = getPropertyBooleanTrueIfNone(RepToolbarVisible);
			return visible;
		}
		catch (Exception e)
		{
		}

		// A failed read leaves the toolbar shown.
		return true;
	}

	public void setToolbarVisible(boolean visible)
	{
		setPropertyBoolean(RepToolbarVisible, visible);
	}

	public boolean getStatusbarVisible()
	{
		// get current status bar visibility
		try
		{
			boolean visible = getPropertyBooleanTrueIfNone(RepStatusbarVisible);
			return visible;
		}
		catch (Exception e)
		{
		}

		return true;
	}

	public void setStatusbarVisible(boolean visible)
	{
		setPropertyBoolean(RepStatusbarVisible, visible);
	}

	public void setRepVersion()
	{
		setPropertyLong(RepVersionPath, RepVersion);
	}

	//
	// make sure load() checks the version number and fixes up if necessary
	// for new versions
	//
	public void load()
	{
		// Loading comes first so that checkVersion sees the stored version rather than an empty
		// directory.
		super.load();
		checkVersion();
	}

	public void checkVersion()
	{
		// get current repository version number
		long version = getRepVersion();

		// No current system repository
		if( version == NO_VERSION)
		{
			// This runs only for a repository with no version. A failed save is ignored, so the
			// new stamp then exists only in memory.
			RegisteredProvider.fixProviderEntries();
			setRepVersion();
			try
			{
				save();
			}
			catch (Exception e)
			{
			}
		}
		else if(version < RepVersion)
		{
			// Older repositories are stamped but not saved here; the new version persists only
			// when something else saves.
			setRepVersion();
		}
	}

	public String getConfiguration()
	{
		String config = new String("");
		try
		{
			config = getProperty(RepConfigPath);
		}
		catch (Exception e)
		{
		}
		// An exception yields "", which ScjConfiguration treats as having no configuration.
		return config;
	}

//
// Static
//

	public static SybCentralRep getSybCentralRep()
	{
		// The first call fixes the parent; later calls return the existing instance and ignore
		// their argument.
		if (Rep == null)
			Rep = new SybCentralRep();

		return Rep;
	}

	public static SybCentralRep getSybCentralRep(BODirectory parentDir)
	{
		if (Rep == null)
			Rep = new SybCentralRep(parentDir);

		return Rep;
	}

	public static SybCentralRep getSybCentralRep(String parentDirPath)
	{
		if (Rep == null)
			Rep = new SybCentralRep(parentDirPath);

		return Rep;
	}

//
// Variables
//
	static SybCentralRep Rep = null;

//
// Constants
//
	public static String RepDataEntry = "RepositoryInfo";

	public static String RepVersionPath = RepDataEntry + "/Version";	
	public static String RepConfigPath = RepDataEntry + "/Config";	
	public static String RepLocationPath = RepDataEntry + "/Location";	
	public static String RepSplitterPath = RepDataEntry + "/Splitter";	
	public static String RepLAFPath = RepDataEntry + "/LookAndFeel";	
	public static String RepToolbarVisible = RepDataEntry + "/ToolbarVisible";	
	public static String RepStatusbarVisible = RepDataEntry + "/StatusbarVisible";	

	/**
	 * setRepVersion writes this value, and any lower stored version is raised to it on load.
	 */
	public static long RepVersion = 3;
	public static long RepVersionReregister = 2;

	private static long NO_VERSION = 0;

}
