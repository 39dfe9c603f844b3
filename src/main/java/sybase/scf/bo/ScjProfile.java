package sybase.scf.bo;

import java.util.Enumeration;
import java.util.Vector;

import sybase.scf.util.LogFile;
import sybase.scf.util.SCToolkit;

//
// Profile data kept in the repository
//
public class ScjProfile extends RepEntry implements IScjProfile
{
	// The default constructor leaves the key name empty; the entry is
	// only looked up when first used.

	public ScjProfile()
	{
	}

	// This has the effect of reading the profile data for a provider
	// at the base of provider key.
	public ScjProfile(sctBaseProvider provider)
	{
		// Provider profiles live under the shared Profiles directory, keyed by the provider's
		// name.
		_keyName = SCToolkit.makeEntryName(provider.getName());
		_subDirectory = "/Repository/SybCentral/Profiles";
	}

	// This is how individual sub profiles are opened.
	public ScjProfile(ScjProfile parent, String sub_dir)
	{
		_keyName = SCToolkit.makeEntryName(sub_dir);
		// A sub profile is stored beneath its parent's full entry path, so sub profiles can nest
		// to any depth.
		_subDirectory = parent.getEntryFullPath();
	}

	// String key constructor:
	// This has the side effect of opening the key for the provided
	// string.  The caller should check the validity of the returned
	// object before using it.

	public ScjProfile(String key_name)
	{
		// This constructor leaves _subDirectory empty, unlike the provider and sub profile
		// constructors.
		super(key_name);
		_keyName = key_name;
	}

	// This routine reads the string value associated with the
	// current profile.  Returns null if the entry cannot be made.
	public String readString(String value_name)
	{
		// Initialize the provider entry, if it hasn't already been set
		if (!initKey())
			return null;

		return _entry.getProperty(value_name);
	}

	// The routine reads an encrypted string value associated with
	// the current profile.  Returns null if the entry cannot be made.
	public String readEncryptedString(String value_name)
	{
		// Initialize the provider entry, if it hasn't already been set
		if (!initKey())
			return null;

		return _entry.getEncryptedProperty(value_name);
	}

	// This routine writes the string value associated with the
	// current profile.  Nothing is written if the entry cannot be made.
	public void writeString(String value_name, String value)
	{
		// Initialize the provider entry, if it hasn't already been set
		if (!initKey())
			return;

		_entry.setProperty(value_name, value);
	}

	// This routine writes an encrypted string value associated with
	// the current profile.  Nothing is written if the entry cannot be made.
	public void writeEncryptedString(String value_name, String value)
	{
		// Initialize the provider entry, if it hasn't already been set
		if (!initKey())
			return;

		_entry.setEncryptedProperty(value_name, value);
	}

	// This routine deletes the string value
	// associated with the current profile.
	public void deleteString(String value_name)
	{
		// Initialize the provider entry, if it hasn't already been set
		if (!initKey())
			return;

		_entry.removeEntry(value_name);
	}

	// This routine retrieves all of the value names stored for this key,
	// or null if there are none.  The caller can then call readString
	// for each of them.
	public String[] getValueNames()
	{
		// Initialize the provider entry, if it hasn't already been set
		if (!initKey())
			return null;

		Enumeration e = _entry.getAllNames();
		Object temp_obj = null;
		String temp_name = null;
		Vector temp_names = new Vector();
		String[] names = null;

		// Create a list of the string properties in the
		// BO object.  NOTE: Object entries are ignored
		while (e.hasMoreElements())
		{
			temp_name = (String)e.nextElement();
			// Nested directories are sub profiles, not values, so they are left out of the list.
			temp_obj = _entry.getEntry(temp_name);
			if (!(temp_obj instanceof BODirectory))
				temp_names.addElement(temp_name);
		}


		// If the subkey had values in it, add them to the array
		if (temp_names.size() == 0)
			return names; // return null

		// An empty list has already returned null, so callers never get a zero-length array.
		names = new String[temp_names.size()];
		for (int i = 0; i < temp_names.size(); i++)
		{
			names[i] = (String)temp_names.elementAt(i);
		}

		return names;
	}

	// This returns a profile object associated with a sub profile.
	// The sub profile entry is only looked up when the returned
	// object is first used.
	public IScjProfile openSubProfile(String profile_name)
	{
		// Initialize the provider entry, if it hasn't already been set
		if (!initKey())
			return null;

		//
		// Construct a new Profile Object as a child and subsequently
		// convert it to an IscjProfile interface.
		//
		ScjProfile sub_profile = new ScjProfile(this,profile_name);

		// The child's entry is not resolved here. It is looked up by initKey on the child's first
		// use.
		return (IScjProfile)sub_profile;
	}

	// This just returns a list of the current sub-profiles names,
	// or null if there are none.
	public String[] getSubProfileNames()
	{
		// Initialize the provider entry, if it hasn't already been set
		if (!initKey())
			return null;

		Enumeration e = _entry.getAllEntries();
		String[] names = null;
		Vector temp_names = new Vector();
		while (e.hasMoreElements())
		{
			// See if the entry is for an object
			Object obj = e.nextElement();
			// Only directory entries count as sub profiles. As with value names, null comes back
			// when there are none.
			if (obj instanceof BODirectory)
				temp_names.addElement(((BODirectory)obj).getName());

		}
		if (temp_names.size() > 0)
		{
			names = new String[temp_names.size()];
			for (int i = 0; i < temp_names.size(); i++)
				names[i] = (String)temp_names.elementAt(i);
		}
		return names;
	}

	public void deleteSubProfile(String profile_name)
	{
		// Construct a new Profile Object as a child
		ScjProfile sub_prof = (ScjProfile)openSubProfile(profile_name);

		// Remove self from profiles table
		if (sub_prof != null)
		{
			// removeSelf resolves the child's entry before removing it, so a child that was never
			// used is still found.
			sub_prof.removeSelf();
			sub_prof = null;
		}
	}


	//
	// Implementations of abstract functions from RepEntry
	//

	// This function returns the subdirectory holding the provider entries
	public String getEntrySubDir()
	{
		return (_subDirectory == null) ? "" : _subDirectory;
	}

	// Profiles do not build child entries, so these return null.
	public RepEntry makeEntry(String entryKey)
	{
		return null;
	}

	public RepEntry[] makeEntries(int size)
	{
		return null;
	}



	/////////////////////////////////////////////////////////////////////////
	//
	// private routines
	//
	/////////////////////////////////////////////////////////////////////////
	private boolean initKey()
	{
		// The key is set only once, on first use. If _entry is still null after that, the failure
		// is logged and every public accessor returns null or does nothing.
		if (_entryKey == null)
		{
			setEntryKey(_keyName);
		}

		if (_entry == null)
		{
			LogFile.println("Error in ScjProfile!  " +
				"Provider entry could not be made for " + _keyName);
			return false;
		}
		return true;
	}

	void removeSelf()
	{

		if (!initKey())
			return;

		removeEntry();
	}

//
// Data
//
	protected String _keyName = new String();
	private String _subDirectory = new String();

}
