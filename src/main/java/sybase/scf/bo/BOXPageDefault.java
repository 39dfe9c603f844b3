package sybase.scf.bo;

import sybase.scf.util.LogFile;

/** The BOXPageDefault implements the default page extension which can be used for any type of Provider object. <BR><BR>
*@see sctBaseProvider
*/
public class
BOXPageDefault extends BOXPage
{
	sctBaseProvider	_provider = null;
	Class	_pageClass = null;

	public BOXPageDefault() { }

	public BOXPageDefault(sctBaseProvider provider, Class pageClass, String desc)
	{
		super(desc);
		_provider = provider;
		_pageClass = pageClass;
	}

	public BOXPageDefault(sctBaseProvider provider, String pageClassString, String desc)
	{
		super(desc);
		_provider = provider;
		setPageClassFromString(pageClassString);
	}

	public void setProvider(sctBaseProvider provider)
	{
		_provider = provider;
	}

	public sctBaseProvider getProvider()
	{
		return(_provider);
	}

	public void setPageClass(Class pageClass)
	{
		_pageClass = pageClass;
	}

	public Class getPageClass()
	{
		return(_pageClass);
	}

	public void setPageClassFromString(String pageClassString)
	{
		try
		{
			// On failure the error is only logged and the previous class is kept.
			_pageClass = Class.forName(pageClassString);
		}
		catch(Exception ex)
		{
			LogFile.println("BOXPageDefault.setPageClassFromString(" + pageClassString + ") threw exception = " + ex);
		}
	}

	/** Creates the page and adds it to the dialog if the page accepts the context. */
	public void addPages(BOTabDialogHandle tabDialogHndl, Object context)
	{
		if(_pageClass == null)
		{
			LogFile.println("BOXPageDefault.addPages: null pageClass");
			return;
		}
		try
		{
			// The class needs a public no-argument constructor and must be a BOPageXBase; context
			// must be a sctBaseItem. Provider and context are set before okToAdd so the page can
			// judge them.
			BOPageXBase	pageX = (BOPageXBase)_pageClass.newInstance();
			pageX.setProvider(_provider);
			pageX.setContext((sctBaseItem)context);
			if(pageX.okToAdd() == true)	// page is only added if it accepts the context
				tabDialogHndl.addBOPage(pageX);
		
		}
		catch(Exception ex)
		{
			LogFile.println("BOXPageDefault.addPageItems: PageContrller creation exception = " + ex);
		}
	}
}
