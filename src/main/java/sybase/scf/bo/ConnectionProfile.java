package sybase.scf.bo;

import sybase.scf.util.LogFile;
import sybase.scf.util.SCToolkit;

/**
	ConnectionProfile

	This class is used to save connection profiles. A user has the option
	of restoring their desktop as they had left it, including the option
	of automatically reconnecting to the servers, databases and so on that 
	they were connected to.

	The connection settings are saved with a name that the user is
	familiar with as a reference later.
	
*/

public class ConnectionProfile extends ScjProfile
{
	/** our parent directory entry where all of our entries will live **/

	public static final String		ConnectionProfileEntry = "ConnectionProfiles";

	/** our parent directory full name, relative to BODirectory.Root **/

	public static final String		ConnectionProfilePath = "/Repository/SybCentral/ConnectionProfiles";

	// general bo object info

	private static final String		CP_NAME = "ScjName";
	/**
	 * Stored as the text of a boolean; isAutoStart reads it back with Boolean.valueOf.
	 */
	private static final String		CP_AUTOSTART = "ScjAutoStart";
	private static final String		CP_PROV = "ScjPlugin";

	/**
		constructors
	*/

	/** default constructor **/

	public ConnectionProfile()
	{
		super();
	}

	/** construct a a specific profile name **/

	public ConnectionProfile(String profileEntry)
	{
		super(profileEntry);
	}

	/** return the parent directory that holds the ScjProfile profiles **/

	public String getEntrySubDir()
	{
		return ConnectionProfilePath;
	}

	/** factory construction of ConnectionProfile profiles **/

	public RepEntry makeEntry(String entryKey)
	{
		return new ConnectionProfile(entryKey);
	}

	/** factory construction of ConnectionProfile profiles **/

	public RepEntry[] makeEntries(int size)
	{
		return new ConnectionProfile[size];
	}

	/** return if we match the passed profile name */

	public boolean isSameName(String name)
	{
		// Compared in entry-key form, so names that map to the same key match even when their raw
		// text differs.
		String key_name = SCToolkit.makeEntryName(name);
		return this._keyName.equals(key_name);
	}

	/** get/set the profile name **/

	public String getName() 
	{ 
		return this.readString(CP_NAME);
	}

	public void setName(String name) 
	{ 
		this.writeString(CP_NAME, name);
	}

	// plugin provider name used to restore the connection

	public void setPluginName(String plugin)
	{
		this.writeString(CP_PROV, plugin);
	}

	public String getPluginName()
	{
		return this.readString(CP_PROV);
	}

	// set/query to see if we should be automatically connected

	public void setAutoStart(boolean autoConnect)
	{
		this.writeString(CP_AUTOSTART, String.valueOf(autoConnect));
	}

	public boolean isAutoStart()
	{
		// A missing value means no auto start; any text other than "true" in any case also reads
		// as false.
		boolean autoConnect = false;

		String val = this.readString(CP_AUTOSTART);
		if (val != null)
			autoConnect = Boolean.valueOf(val).booleanValue();

		return autoConnect;
	}

	// remove from repository

	public void drop()
	{
		this.removeSelf();
	}

	/** restore the profile if someone wants to **/

	public boolean restoreConnection()
	{
		try
		{
			// The stored plugin name is the provider's display name, as the profile dialogs
			// write and read it.
			sctBaseProvider plugin = sctBaseProvider.getProviders().getElement(this.getPluginName());
			if (plugin != null)
				return plugin.RestoreConnection(this);
		}
		catch (Exception ex)
		{
			// Any failure, including one in the provider's restore, is logged and reported as
			// false rather than thrown.
			LogFile.println("Error restoring Connection Profile: " + this.getName() + " with exception = " + ex);
		}

		// Also reached when no provider is registered under the plugin name.
		return false;
	}

	/****
	 *
	 * static methods for handling all ConnectionProfiles
	 *
	 ****/

	/** restore all connections that are flagged for auto start **/

	public static void restoreConnections()
	{
		ConnectionProfile[] profiles = getConnectionProfiles();

		// A failed restore does not stop the loop; the rest of the flagged profiles are still
		// tried.
		for (int i=0; i < profiles.length; i++)
		{
			if (profiles[i].isAutoStart())
				profiles[i].restoreConnection();
		}
	}

	/** return an array of all profiles **/

	public static ConnectionProfile[] getConnectionProfiles()
	{
		// use common method in ConnectionProfile to return list

		ConnectionProfile profile = new ConnectionProfile();
		// The default instance is only used to reach the shared entry listing; the cast holds
		// because makeEntries builds a ConnectionProfile array.
		return (ConnectionProfile[]) profile.getEntries();
	}

	/** return a connection profile given it's name. return null if not found **/

	public static ConnectionProfile getConnectionProfile(String name)
	{
		ConnectionProfile[] profiles = getConnectionProfiles();

		for (int i=0; i < profiles.length; i++)
		{
			if (profiles[i].isSameName(name))
				return profiles[i];
		}

		// When several profiles share a key name, the first one in listing order wins.
		return null;
	}
}
