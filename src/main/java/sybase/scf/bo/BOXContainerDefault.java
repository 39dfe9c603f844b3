/*
 * Keeps a provider and a container extension class, given as a Class or resolved from a class
 * name, and builds one extension from them on request. addExtContainer creates the instance, gives
 * it the provider and the context as its container, and returns it through the first slot of the
 * caller's array; any failure is only logged.
 */
package sybase.scf.bo;

import sybase.scf.util.LogFile;

/** The BOXContainerDefault implements the default container extension which can be used for any type of Provider container. <BR><BR>
*@see sctBaseProvider
*/
public class
BOXContainerDefault extends BOXContainer
{
	sctBaseProvider	_provider = null;
	Class	_containerXClass = null;

	public BOXContainerDefault() { }

	public BOXContainerDefault(sctBaseProvider provider, Class containerXClass, String desc)
	{
		super(desc);
		_provider = provider;
		_containerXClass = containerXClass;
	}

	public BOXContainerDefault(sctBaseProvider provider, String containerXClassString, String desc)
	{
		super(desc);
		_provider = provider;
		// If the name cannot be resolved, the failure is logged and the class stays null, so
		// addExtContainer later logs and returns without creating anything.
		setContainerXClassFromString(containerXClassString);
	}

	public void setProvider(sctBaseProvider provider)
	{
		_provider = provider;
	}

	public sctBaseProvider getProvider()
	{
		return(_provider);
	}

	public void setContainerXClass(Class containerXClass)
	{
		_containerXClass = containerXClass;
	}

	public Class getContainerXClass()
	{
		return(_containerXClass);
	}

	public void setContainerXClassFromString(String containerXClassString)
	{
		try
		{
			_containerXClass = Class.forName(containerXClassString);
		}
		catch(Exception ex)
		{
			LogFile.println("BOXContainerDefault.setContainerXClassStringClassFromString(" + containerXClassString + ") threw exception = " + ex);
		}
	}

	/** Creates an instance of the container extension class and stores it in containerXList[0]. */
	public void addExtContainer(sctBaseContainerExt[] containerXList, Object context)
	{
		if(_containerXClass == null)
		{
			LogFile.println("BOXContainerDefault.addExtContainer: null containerXClass");
			return;
		}
		try
		{
			sctBaseContainerExt containerX = (sctBaseContainerExt)_containerXClass.newInstance();
			containerX.setProvider(_provider);
			containerX.setContainer((sctBaseContainer)context);
			// The array is an out-parameter: the slot is filled only after setup succeeds, and an
			// empty array fails here and is logged.
			containerXList[0] = containerX;		
		}
		catch(Exception ex)
		{
			LogFile.println("BOXContainerDefault.addMenuItems: sctBaseContainerExt creation exception = " + ex);
		}
	}
}
