/*
 * Wraps one sctBaseItem so AWT data transfer can carry it, offering only
 * SCDataFlavor.BOBaseDataFlavor; getTransferData returns the wrapped reference itself rather than
 * a copy.
 */
package sybase.scf.bo;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * A Transferable that wraps one sctBaseItem and offers it in the BOBaseDataFlavor.
 * BOListTransferable carries a list of these.
 *
 */

public class BOTransferable implements Transferable
{
	DataFlavor	flavors[];
	private sctBaseItem	item;

	public BOTransferable(sctBaseItem itemRef)
	{
		item = itemRef;
		flavors = new DataFlavor[1];
		flavors[0] = SCDataFlavor.BOBaseDataFlavor;
	}

    public DataFlavor [] getTransferDataFlavors()
    {
        // Hands out the internal array, so a caller that writes into it changes what
        // isDataFlavorSupported compares against.
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return flavor.equals(flavors[0]);
    }

    public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException
    {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return item;
    }
}
