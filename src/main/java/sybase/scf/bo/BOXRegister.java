package sybase.scf.bo;

import java.util.Vector;

import sybase.scf.util.LogFile;

/**
	BOXRegister 

	Register of objects that want to get notified when an instance of
	BOXExtendable has been created and initialized.

	Intended to be used as a base class for any particular implementation.
	Only contains the added objects, leaves the execution to the derived
	classes.

	BOXRegister allows for a local list of objects that will be notified
	when a new instance of the class requesting notification has been
	created.

	The BOXRegister abstraction deals only with keeping track at construction
	time of all the extensions that should be used regardless of which 
	object is ultimately being created. The BOXRegister abstraction also 
	does not concern itself with anything done with the BOXExtension objects
	added.

	The BOXRegister abstraction is meant to be extended by a specific
	abstraction that deals with actually invoking the extensions.
		
*/

public class BOXRegister
{
	/**
	 * Holds only non-null entries, in the order they were added; the same object may appear more
	 * than once.
	 */
	protected Vector            _extensions;
	protected String            _description;

	// number of times we've been updated
	private int                 _updateCount;

	/**
		Construct a new extension register, default description
	*/

	public BOXRegister()
	{
		this._description = "";
		this._extensions = new Vector();
	}

	/**
		Construct a new extension register, specific description
		@param desc string description of where the extensions
		            are being used
	*/

	public BOXRegister(String desc)
	{
		this._description = desc;
		this._extensions = new Vector();
	}

	/**
		Insert an extension into the list of extensions to be
		used by the infrastructure after construction.

		@param ext BOXExtension object to be inserted
	*/

	protected void insertExtension(BOXBase ext)
	{
		// A null extension is ignored, but the update count below still goes up.
		if (ext != null)
			this._extensions.addElement(ext);
		this._updateCount++; // increment number of times we've been updated
	}

	/**
		Remove a specific extension in the list of extensions
		to be used by the infrastructure after construction.

		@param ext BOXExtension object to be removed
	*/

	protected void deleteExtension(BOXBase ext)
	{
		// Removes only the first matching element (by equals), so a duplicate stays registered
		// once.
		this._extensions.removeElement(ext);
		this._updateCount++; // increment number of times we've been updated
	}


	/**
		Add an extension to be used when new objects are
		created. 

		@param ext BOXExtension object to be added
	*/

	public void addExtension(BOXBase ext)
	{
		this.insertExtension(ext);
	}

	/**
		Remove an extension to be used when new objects are
		created. 

		@param ext BOXBase object to be removed
	*/

	public void removeExtension(BOXBase ext)
	{
		this.deleteExtension(ext);
	}

	/**
		Set a string descriptor used for debugging purposes or
		from an IDE.
	*/

	public void setDescription(String desc) 
	{ 
		this._description = desc; 
	}

	public String getDescription() 
	{ 
		return (this._description); 
	}

	/**
		Check to see how many times the register has been updated.
		This method can be used to see if the contents of the
		register have been modified.
	*/

	public int getUpdateCount()
	{
		return this._updateCount;
	}

	/**
		Reset this extended to be empty and no longer valid
	*/

	public void reset()
	{ 
		// Starting again at zero means a caller holding an old count can see it repeat after new
		// updates.
		this._updateCount = 0; // reset the update count
		this._extensions.removeAllElements(); 
	}

	/**
		debugging method to print out the list of
		extensions that have been added to this
		extension.
	*/

	public void printExtensions()
	{
		LogFile.println("BOXRegister: " + this.getDescription());

		// Each element is cast to BOXBase, which holds because insertExtension only accepts
		// BOXBase.
		for (int i=0; i < this._extensions.size(); i++)
		{
			BOXBase ext = (BOXBase) this._extensions.elementAt(i);
			LogFile.println("Extension[" + i + "] = description: " 
							+ ext.getDescription() + ", controller: " + ext);
		}
	}

	/**
	 *	method for testing BOXRegister class
	 */

	public static void main(String[] args)
	{
		LogFile.startDebugViewer(10);

		// create several new extensions

		BOXBase ext1 = new BOXBase("first extension");
		BOXBase ext2 = new BOXBase("second extension");
		BOXBase ext3 = new BOXBase("third extension");

		// *1* add to extension register for use

		BOXRegister extender = new BOXRegister("Login Create Menu");

		extender.addExtension(ext1);
		extender.addExtension(ext2);
		extender.addExtension(ext3);

		extender.printExtensions();

		LogFile.println("\nNow let's remove the 1st and 3rd extension\n");

		// Only the third extension is removed here; the first is removed after the next printout.
		extender.removeExtension(ext3);

		extender.printExtensions();

		extender.removeExtension(ext1);

		extender.printExtensions();
	}
}
