package sybase.scf.bo;

import sybase.scf.util.LogFile;

/** The BOXPageRegister implements the page extension register. The registry is
 * a dynamic table which provides for pages to be dynamically added to a dialog
 * by an outside provider.
 * <BR><BR>
*@see BOXRegister
 */

public class
BOXPageRegister extends BOXRegister
{
public BOXPageRegister() { super(); }
public BOXPageRegister(String nm) { super(nm); }

public void addExtension(BOXBase extension) { addPageExtension((BOXPage)extension); }

public void addPageExtension(BOXPage extension) { insertExtension(extension); }

public void removeExtension(BOXBase extension) { removePageExtension((BOXPage)extension); }

public void removePageExtension(BOXPage extension) { deleteExtension(extension); }

/**
 * Extensions add pages in registration order through one shared handle; one that throws is logged
 * and skipped.
 */
public void addPages(BOTabDialogBase tabDialog, Object context)
{
	if(tabDialog == null)
		return;
		
	BOTabDialogHandle tabDialogHndl = new BOTabDialogHandle(tabDialog);
	for(int i = 0; i < _extensions.size(); i++)
	{
		try
		{
			BOXPage pageExt = (BOXPage)_extensions.elementAt(i);
			pageExt.addPages(tabDialogHndl, context);
		}
		catch(Exception ex)
		{
			LogFile.println("BOXPageRegister.addPages exception for extension #" + i + " exception = " + ex);
			ex.printStackTrace();
		}
	}
}
}
