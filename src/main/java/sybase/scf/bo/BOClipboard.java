package sybase.scf.bo;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

public class BOClipboard implements IScjClipboard
{

	private GOClipboard _clipboard;

	public BOClipboard()
	{
		// Uses the shared clipboard entry from the directory; if absent, _clipboard stays null and
		// cut, copy and reads throw.
		Object clipboard = BODirectory.Root.getEntry("/Share/Clipboard");
		if (clipboard != null && clipboard instanceof GOClipboard)
			_clipboard = (GOClipboard)clipboard;
		else
			_clipboard = null;
	}

	/**
	 * Every element must be a BOTransferable; other types throw a ClassCastException outside the
	 * try.
	 */
	public Vector cutToClipboard(Vector containerItems)
	{
		int itemNumber;
		itemNumber = containerItems.size();

            //BOTransferableItems
		Vector okToCutBOTransferableItems =  new Vector();

            //sctBaseItems
		Vector okToCutSctBaseItems =  new Vector();

		for(int i = 0; i< itemNumber ; i++){
			BOTransferable boTransferableItem = (BOTransferable)containerItems.elementAt(i);
			// Items whose data cannot be read are silently skipped rather than failing the whole
			// cut.
			try
			{
					//get the sctBaseItem
				sctBaseItem item = (sctBaseItem) boTransferableItem.getTransferData(SCDataFlavor.BOBaseDataFlavor);
					//validate for cut the item
				if ( validate(item, 1103) )
				{
						//put the item into vector
					okToCutSctBaseItems.addElement(item);
					okToCutBOTransferableItems.addElement(boTransferableItem);
				}
			}
			catch(Exception e)
			{
			}
		}

            //create a transferable vector to cut to clipboard
		BOListTransferable cutItems = new BOListTransferable(okToCutBOTransferableItems);
		// The clipboard is replaced even when no item passed, leaving it holding an empty list.
		_clipboard.setContents(cutItems,cutItems);
		// Returns only the items allowed to be cut, so the caller removes just those.
		return(okToCutSctBaseItems);
	}

	public Vector copyToClipboard(Vector containerItems)
	{
		int itemNumber;
		itemNumber = containerItems.size();

            //BOTransferableItems
		Vector okToCopyBOTransferableItems =  new Vector();

            //sctBaseItems
		Vector okToCopySctBaseItems =  new Vector();

		for(int i = 0; i< itemNumber ; i++){
			BOTransferable boTransferableItem = (BOTransferable)containerItems.elementAt(i);
			try
			{
					//get the sctBaseItem
				sctBaseItem item = (sctBaseItem) boTransferableItem.getTransferData(SCDataFlavor.BOBaseDataFlavor);
					//validate for copy the item
				if ( validate(item, 1104) )
				{
						//put the item into vector
					okToCopySctBaseItems.addElement(item);
					okToCopyBOTransferableItems.addElement(boTransferableItem);
				}
			}
			catch(Exception e)
			{
			}
		}
            //create a transferable vector to copy to clipboard
		BOListTransferable copyItems = new BOListTransferable(okToCopyBOTransferableItems);
		// Replaces the clipboard even when the list is empty.
		_clipboard.setContents(copyItems, copyItems);
		return(okToCopySctBaseItems);
	}

	/**
	 * Any command id other than 1103 or 1104 passes validation.
	 */
	public boolean validate(sctBaseItem item, int nCommandId)
	{
      		// Defaults
		boolean result = true;

		// 1103 = cut, 1104 = copy
		switch(nCommandId)
		{
			case 1103:
			result = item.isOkToCut();
			break;


			case 1104:
			result = item.isOkToCopy();
			break;


			default:
			break;
		}

		return(result);
	}

	public GOClipboard getClipboard()
	{

		return _clipboard;
	}

	/**
	 * Returns null when the clipboard is empty, in another format, or holds no item with a VSO.
	 */
	public sctBaseContainer getClipboardBOItems(){

		Transferable tr = _clipboard.getContents(this);
		Object dataObject = null;
		Vector clipboardItems = null;

            //clipboard does not hold any data
		if ( tr == null )
			return(null);

            //it hold a vector of BOTransferable's
		if (tr.isDataFlavorSupported(SCDataFlavor.BOListDataFlavor) )
		{

                //something wrong during the make over of the data, return null.
			try
			{
				dataObject = tr.getTransferData(SCDataFlavor.BOListDataFlavor);
			}
			catch (Exception e)
			{
				return(null);
			}

                //something went wrong, not the format we were expecting!
			if(dataObject == null || !(dataObject instanceof Vector) )
				return(null);
                //get the clipboard items in a vector
			clipboardItems = (Vector)dataObject;

                //place the items into container
			sctBaseContainer itemsContainer = new sctBaseContainer();
			for(int i=0;i<clipboardItems.size();i++)
			{
                    //get the ith BOTransferable
				BOTransferable clipboardItem = (BOTransferable)clipboardItems.elementAt(i);
                    //check if it supports sctBaseItem
				if ( clipboardItem.isDataFlavorSupported(SCDataFlavor.BOBaseDataFlavor) )
				{
                        //get the sctBaseItem from the BOTransferable
					try
					{
						sctBaseItem boItem = (sctBaseItem)clipboardItem.getTransferData(SCDataFlavor.BOBaseDataFlavor);
                            //check if the sctBaseItem has vso
						if (boItem.getVSO() != null)
                            //if it has vso, put the sctBaseItem in the container.
							itemsContainer.AddItem(boItem);
					}
					catch (Exception e)
					{
                        // data that cannot be converted makes the whole clipboard unusable
						return(null);
					}

				}
			}

            //if there is the elements put in the container, return it.
			if (itemsContainer.getNumItems() > 0)
				return(itemsContainer);
		}

		return(null);
	}

}
