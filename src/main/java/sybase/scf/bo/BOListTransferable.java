package sybase.scf.bo;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Vector;

/**
 * List Transferable objects wrap a list of BOTransferables and appear,
 * to consumers, as a transferable with a BOListDataFlavor.
 *
 */

// <WARNING>: the methods of this class must be synchronized if used in a
// multi threaded environment
// </WARNING>

public class BOListTransferable  implements Transferable, ClipboardOwner
{
	DataFlavor	flavors[];
	private Vector	data;
	
	public BOListTransferable(sctBaseContainer containerRef)
	{
		data = unpackContainer (containerRef);
		// Only the list flavor is offered; single-item flavors are not.
		flavors = new DataFlavor[1];
		flavors[0] = SCDataFlavor.BOListDataFlavor;
	}
	
	public BOListTransferable(Vector boTransferableVector)
	{
		data = boTransferableVector;
		flavors = new DataFlavor[1];
		flavors[0] = SCDataFlavor.BOListDataFlavor;
	}
	
	/**
	 * Transforms a contents sctBaseContainers of sctBaseItems
	 * into a Vector of BOTransferables
	 */
	static public Vector unpackContainer (sctBaseContainer containerRef)
	{
		Vector	data = new Vector();
		
		// GetItem returns its result through one-element arrays that act as out parameters.
		for (int i = 0; i < containerRef.getNumItems(); i++)
		{
			sctBaseItem []	refItem	= new sctBaseItem [1];
			int []			itemType = new int [1];
            containerRef.GetItem (i, refItem, itemType);
			data.addElement (new BOTransferable (refItem [0]));
		}
		
		return data;
	}

	/**
	 * Transforms a Vector of BOTransferables into a
	 * sctBaseContainer of sctBaseItems
	 */
	static public sctBaseContainer packContainer (Vector data)
	{
		sctBaseContainer	contentsContainer = new sctBaseContainer();

		for (int i = 0; i < data.size(); i++)
		{
			BOTransferable	bo = (BOTransferable) data.elementAt(i);

			// Items whose data cannot be read are skipped, so the container may hold fewer items
			// than the vector.
			try
			{
				sctBaseItem item = (sctBaseItem) bo.getTransferData(SCDataFlavor.BOBaseDataFlavor);
				contentsContainer.AddItem (item);
			}
			catch (Exception ignored) {}
		}

		return contentsContainer;
	}
	
    synchronized public DataFlavor [] getTransferDataFlavors()
    {
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // Only the list flavor counts as supported.
        return flavor.equals(flavors[0]);
    }

    synchronized public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException
    {
		// The flavor is not checked, and the live vector is returned, so callers share it with
		// this object.
		return data;
    }

	public void lostOwnership(Clipboard clipboard, Transferable contents)
	{
	}
}
