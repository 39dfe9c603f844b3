package sybase.scf.bo;

import java.awt.datatransfer.DataFlavor;

/**
 * Definitions of new data flavors
 *
 * @see java.awt.datatransfer.DataFlavor
 * @see java.awt.datatransfer.Transferable
 */

public class SCDataFlavor extends java.awt.datatransfer.DataFlavor
{
	// statics we provide for our use

	public static DataFlavor BOListDataFlavor;
	public static DataFlavor BOBaseDataFlavor;
	public static DataFlavor SOBaseDataFlavor;

	// statically create Flavor objects when we want them

	static
	{
		// If any class cannot be found, that flavor and any declared after it stay null.
		try
		{
			// The representation class is Vector, so transfers in this flavor carry a list of
			// objects.
			BOListDataFlavor = new DataFlavor(Class.forName("java.util.Vector"), "List of BO objects");
			BOBaseDataFlavor = new DataFlavor(Class.forName("sybase.scf.bo.sctBaseItem"), "Base BO object");
			SOBaseDataFlavor = new DataFlavor(Class.forName("sybase.scf.so.VSOBase"), "Base SO object");
		}
		catch (ClassNotFoundException ex) {}
	}

	/**
	 *	construct a new flavor
	 *   @see java.awt.datatransfer.DataFlavor 
	 */

	public SCDataFlavor(java.lang.Class name, String readableName) 
	{
		super(name, readableName);
	}
}
