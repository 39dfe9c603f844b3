package sybase.scf.bo;

import sybase.scf.util.SCEventObject;

/**
	OnNotifyEvent

	Embed special data used to notify change in data of a particular
	item in the tree. 
	
*/

public class OnNotifyEvent extends SCEventObject
{

	/**
	 * Zero when built with only a source.
	 */
	private int opID; /** operation identifier **/

	/**
	 * Holds the reference passed in, not a copy; null for the source-only constructor.
	 */
	private sctBaseItem itemRef; /** copy of item that changed **/

	/**
	  * construct with only the event source
		*/

	public OnNotifyEvent(Object source)
	{
		super(source);

		this.opID = 0;
		this.itemRef = null;
	}

	/**
		construct the event with specific notification
		@param source the hook to use from whoever is creating so that 
		              we know who created the event
		@param opid operation identifier
		@param item, the item that's changed
		*/

	public OnNotifyEvent(Object source, int opid, sctBaseItem item)
	{
		super(source);

		this.opID = opid;
		// Stored as given, so a null item is allowed and must be checked by readers.
		this.itemRef = item;
	}

	/** access methods **/

	public int getOpID() 
	{ 
		return this.opID; 
	}

	public sctBaseItem getItemRef()
	{
		return this.itemRef;
	}
}
