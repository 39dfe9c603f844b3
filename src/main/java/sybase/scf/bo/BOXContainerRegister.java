package sybase.scf.bo;

import java.util.Vector;

import sybase.scf.util.LogFile;

/** The BOXContainerRegister implements the container extension register. The
 * registry is a dynamic table where container extensions are registered.
 * <BR><BR>
*@see BOXContainer
*/

public class
BOXContainerRegister extends BOXRegister
{
public BOXContainerRegister() { super(); }
public BOXContainerRegister(String nm) { super(nm); }

public void addExtension(BOXBase extension) { addContainerExtension((BOXContainer)extension);}

public void addContainerExtension(BOXContainer extension) { insertExtension(extension); }

public void removeExtension(BOXBase extension) { removeContainerExtension((BOXContainer)extension); }

public void removeContainerExtension(BOXContainer extension) { deleteExtension(extension); }

/** Creates one extension container per registered extension and inserts it into extContainers. */
public void addExtContainers(Vector extContainers, Object context)
{
	// A null target list is ignored without logging.
	if(extContainers == null)
		return;

	int pos = 0;
	for(int i = 0; i < _extensions.size(); i++)
	{
		try
		{
			sctBaseContainerExt[] bcl = new sctBaseContainerExt[1];
			BOXContainer containerExt = (BOXContainer)_extensions.elementAt(i);
            containerExt.addExtContainer(bcl, context);
			// Inserting at pos keeps the created containers in extension order; an extension
			// that failed or created nothing adds no entry.
			if(bcl[0] != null)
				extContainers.insertElementAt(bcl[0], pos++);
		}
		catch(Exception ex)
		{
			LogFile.println("BOXContainerRegister.addContainerItems exception for extension #" + i + " exception = " + ex);
			ex.printStackTrace();
		}
	}
}
}
