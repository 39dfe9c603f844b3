package sybase.scf.bo;

import java.util.Enumeration;

/**
	RepEntry

	implement a way to create and destroy a repository entry
	without having to carry the overhead required to store it
*/

public abstract class RepEntry
{
	/**
	 * Stays null until a key or directory is bound; getEntry and getEntryFullPath return null
	 * before then.
	 */
	String _entryKey = null;
	String _entryFullPath	= null;
	BODirectoryPersist _entry = null;

	/**
		construction always requires an entry
		key or the BODirectoryPersist that maps to the key
	*/

	public RepEntry() {}

	public RepEntry(String entryKey)
	{
		setEntryKey(entryKey);
	}

	/** factory used methods **/

	public abstract String getEntrySubDir();

	public abstract RepEntry makeEntry(String entryKey);

	public abstract RepEntry[] makeEntries(int size);

 	/** bind to the entry with the given key, creating it if needed */

 	public void setEntryKey(String entryKey)
 	{
 		// A null key leaves the object unbound instead of throwing.
 		if (entryKey != null)
 		{
 			this._entryKey = entryKey;
 			// For example, the subdirectory "/Repository/SybCentral/Providers" and key "x" give
 			// "/Repository/SybCentral/Providers/x".
 			this._entryFullPath = this.getEntrySubDir() + "/" + this._entryKey;

 			// see if one is out there already

 			this._entry = (BODirectoryPersist) BODirectory.Root.getEntry(this._entryFullPath);

 			// let's create one in that case

 			if (this._entry == null)
 				this._entry = new BODirectoryPersist(this.getEntrySubDir(), this._entryKey);
 		}
	}

	/** bind to an existing entry directory */

	public void setEntryKey(BODirectoryPersist entryDir)
	{
		if (entryDir != null)
		{
			this._entry = entryDir;
			this._entryKey = this._entry.getName();
 			this._entryFullPath = this._entry.getFullName();
		}
	}

	/** return the full path to this entry **/

	public String getEntryFullPath()
	{
		return this._entryFullPath;
	}

	/** 
	 * create subkey names FOR THIS entry 
	 */

	public String makePathName(String entryName)
	{
		return this.getEntryFullPath() + "/" + entryName;
	}

	/* 
	 * access the contained entry directory 
	 */

	public BODirectoryPersist getEntry()
	{
		return this._entry;
	}

	/** 
	 * save the entry information so that others who may
	 * traverse the repository can get and work with it.
	 */

	public void save() throws Exception
	{
		// Does nothing on an unbound entry; errors from the persist layer pass through to the
		// caller.
		if (this._entry != null)
			this._entry.save();
	}

	public void removeEntry()
	{
		if (this._entry != null)
			this._entry.removeBODirectory();
	}

 	/**
	 *	get the list of available entries
	 **/

	public RepEntry[] getEntries()
	{
		RepEntry[]	results;

		// access our list

		BODirectory entries = (BODirectory) BODirectory.Root.getEntry(this.getEntrySubDir());

		if (entries == null)
			return this.makeEntries(0);

		// make an array the size of our available entries

		int numEntries = entries.numEntries();

		// The array is sized from numEntries, which may include non-directory entries, so slots
		// after the last match stay null.
		if (numEntries > 0)
		{
			// get the keys/name of the registered entries
			// and store into an array

			int	i = 0;

			// create the results

			results = this.makeEntries(numEntries);

			// bypass all of the non-object entries

			Enumeration entryEnum = entries.getAllNames();

			while (entryEnum.hasMoreElements())
			{
				// get the current entry

				String entry = (String) entryEnum.nextElement();

				// skip over the non-BODirectory entries

				if (!(entries.getEntry(entry) instanceof BODirectory))
					continue;

				// add it to the list

				results[i++] = makeEntry(entry);
			}

			// return the entries

			return results;
		}
		else
		{
			results = this.makeEntries(0);
			return (results);
		}
	}

  /** 
	 * return the BODirectory entries that point to this class 
	 */

	public BODirectory[] getEntryDirs()
	{
		BODirectory[]	results;

		// access our list

		BODirectory entries = (BODirectory) BODirectory.Root.getEntry(this.getEntrySubDir());

		if (entries == null)
			return new BODirectory[0];

		// make an array the size of our available entries

		int numEntries = entries.numEntries();

		// Same sizing as getEntries: skipped non-directory entries leave trailing null slots.
		if (numEntries > 0)
		{
			// get the keys/name of the registered entries
			// and store into an array

			int	i = 0;

			// create the results

			results = new BODirectory[numEntries];

			// bypass all of the non-object entries

			Enumeration entryEnum = entries.getAllEntries();

			while (entryEnum.hasMoreElements())
			{
				// get the current entry

				Object entry = entryEnum.nextElement();

				// skip over the non-BODirectory entries

				if (!(entry instanceof BODirectory))
					continue;

				// add it to the list

				results[i++] = (BODirectory) entry;
			}

			// return the entries

			return results;
		}
		else
		{
			results = new BODirectory[0];
			return (results);
		}
	}
}
