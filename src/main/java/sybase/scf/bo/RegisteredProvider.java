package sybase.scf.bo;

import java.util.Enumeration;

/**
	RegisteredProvider

	persistence of the install plugin provider information.

	a registered plugin provider is available so that a user can
	simply pick off the list and attempt to register the plugin.
	
*/

public class RegisteredProvider extends RepEntry
{
	// attributes on this entry for later retrieval

	public static final String pluginName = "name";
	public static final String pluginProvider = "provider";
	public static final String pluginVersion = "version";
	public static final String pluginAutoload = "autoload";
	public static final String pluginClasspath = "classpath";
	
 	/**
	 *	constructors
	 **/

	public RegisteredProvider()
	{
		super();
	}

	public RegisteredProvider(String providerEntry)
	{
		super(providerEntry);
	}

	/**
	 * The four-argument path creates or opens the entry first, so every setter below writes to an
	 * existing entry.
	 */
	public RegisteredProvider(String providerEntry, String name, String provider, String version, boolean autoload, String classpath)
	{
		super(providerEntry);

		this.setName(name);
		this.setProvider(provider);
		this.setVersion(version);
		this.setAutoload(autoload);
		this.setClasspath(classpath);
	}

	/** return the default subdirectory where RegisteredProviders live **/

	public String getEntrySubDir()
	{
		// Must stay equal to the path fixProviderEntries reads, or converted entries end up in a
		// different place.
		return "/Repository/SybCentral/Providers";
	}

	/** factory used methods **/

	public RepEntry makeEntry(String entryKey)
	{
		return new RegisteredProvider(entryKey);
	}

	public RepEntry[] makeEntries(int size)
	{
		return new RegisteredProvider[size];
	}

	/** 
	 * setting entry data.
	 */

	public void setName(String name)
	{
		this.getEntry().setProperty(RegisteredProvider.pluginName, name);
	}

	/** return our name **/

	public String getName()
	{
		return this.getEntry().getProperty(RegisteredProvider.pluginName);
	}

	/**
	 * setting the class name
	 */

	public void setProvider(String provider)
	{
		this.getEntry().setProperty(RegisteredProvider.pluginProvider, provider);
	}

	/** return the classname of the provider **/

	public String getProvider()
	{
		return this.getEntry().getProperty(RegisteredProvider.pluginProvider);
	}

	/**
	 * set the version, kept as a string
	 */

	public void setVersion(String version)
	{
		this.getEntry().setProperty(RegisteredProvider.pluginVersion, version);
	}

	/** return version **/

	public String getVersion()
	{
		return this.getEntry().getProperty(RegisteredProvider.pluginVersion);
	}

	/**
	 * set whether or not this is supposed to be setup automatically
	 */

	public void setAutoload(boolean autoload)
	{
		this.getEntry().setPropertyBoolean(RegisteredProvider.pluginAutoload, autoload);
	}

	/** get the autoload setting.  true means auto load **/

	public boolean getAutoload()
	{
		return this.getEntry().getPropertyBoolean(RegisteredProvider.pluginAutoload);
	}

	/**
	 * set the path used to load the plugin
	 */

	public void setClasspath(String classpath)
	{
		this.getEntry().setProperty(RegisteredProvider.pluginClasspath, classpath);
	}

	/**
	 * return the path used to load the plugin
	 */

	public String getClasspath()
	{
		return this.getEntry().getProperty(RegisteredProvider.pluginClasspath);
	}

 	/**
	 *
	 * return an array of the RegisteredProvider entries
	 *
	 **/

	public static RegisteredProvider[] getRegisteredProviders()
	{
		// call our method to get the entries as a list

		RegisteredProvider provider = new RegisteredProvider();
		return (RegisteredProvider[]) provider.getEntries();
	}

	/** return an array of the RegisteredProvider directories **/

	public static BODirectory[] getRegisteredProviderDirs()
	{
		// call our method to get the entries as a list

		RegisteredProvider provider = new RegisteredProvider();
		return provider.getEntryDirs();
	}

	/**
	 * get a RegisteredProvider given its class Name.  the lookup
	 * does not depend on the key, but requires iteration over
	 * all available RegisteredProviders.
	 */

	public static RegisteredProvider getRegisteredProvider(String providerClassName)
	{
		// iterate over all RegisteredProviders

		RegisteredProvider[] providers = RegisteredProvider.getRegisteredProviders();

		for (int i=0; i < providers.length; i++)
		{
			// got a match

			if (providers[i].getProvider().equals(providerClassName))
				return providers[i];
		}

		// not found

		return null;
	}

	/**
	 * method used to extract all provider entries and recreate them
	 * in the current entry format.
	 */

	public static void fixProviderEntries()
	{
		// get the providers directory

		BODirectory providers = (BODirectory) BODirectory.Root.getEntry("/Repository/SybCentral/Providers");

		// Nothing is converted when the providers directory does not exist yet.
		if (providers == null)
			return;

		// with directory of providers, step through all providers and get the data
		// we have in them before we replace them

		Enumeration provEnum = providers.getAllNames();

		while (provEnum.hasMoreElements())
		{
			String providerName = (String) provEnum.nextElement();
			String providerClass = null;

			try
			{
				// get one from old format.  have to get old values

				providerClass = providers.getProperty(providerName); 

				System.out.println("updating: " + providerName + " = " + providerClass);

				// clear the old entry

				providers.addEntry(providerName, null);

				// build one with the new API, use the values from
				// the old entry

				new RegisteredProvider(providerName, providerName, providerClass, "1.0", true, "");
			}
			catch (Exception ex)
			{
				// put the old entry back, then continue to next one

				if (providerClass != null)
					providers.addEntry(providerName, providerClass);

				System.out.println("RegisteredProvider.fixProviderEntries() exception converting " +
													 providerName + " with exception = " + ex);
			}
		}
	}
}
