package sybase.scf.jviewer;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import sybase.scf.bo.BOListTransferable;
import sybase.scf.bo.BOTransferable;
import sybase.scf.bo.SCDataFlavor;
import sybase.scf.bo.sctBaseContainer;

/**
 * Class ScjJTree supports drag and drop of tree items.
 * 
 */

class ScjJTree extends JTree implements DragSourceListener, DropTargetListener
{
	ScjTreeView _parent;

	/**
	 * Constructor.
	 * 
	 * @param parent tree view containing this JTree object.
	 */
	public ScjJTree(ScjTreeView parent)
	{
		_parent = parent;
	}//ScjJTree

	/**
	 * Handle drag gesture over an item in the tree.
	 * 
	 * @param e drag source event containing cursor coordinates.
	 * @return true if a selected tree item is found at these coordinates
	 *         (allows drag), false otherwise.
	 */
	public boolean dragGestureRecognized(DragSourceEvent e)
	{
		// The drag starts only when the press lands on a row that is already selected; a press on
		// empty space or an unselected row gives -1 or fails the check.
		int dragRow;
		dragRow = this.getRowForLocation(e.getMousePoint().x, e.getMousePoint().y);
		if (dragRow >= 0 && this.isRowSelected(dragRow))
		{
			return true;
		}
		return false;
	}//dragGestureRecognized

	/**
	 * Create transferable object for the selected tree item.
	 * 
	 * @return transferable object.
	 */
	public Transferable getTransferable()
	{
		// Only the current selection node is wrapped, so the list always holds exactly one item
		// even when more rows are selected.
		Vector<Object> boTransferableItems = new Vector<Object>(); // store

		// selected business objects

		// Get the business object contained
		// in the currently selected node:

		ScjTreeNode node = _parent.getSelectionNode();
		sctBaseContainer cont = _parent.getContainerFromNode(node);

		boTransferableItems.addElement(new BOTransferable(cont));

		return new BOListTransferable(boTransferableItems);

	}//getTransferable

	/**
	 * Required method.
	 * 
	 * @param e drag source event.
	 */
	public void dragDropEnd(DragSourceEvent e)
	{}

	/**
	 * Required method.
	 * 
	 * @param e drag source event.
	 */
	public void dragEnter(DragSourceEvent e)
	{}

	/**
	 * Required method.
	 * 
	 * @param e drag source event.
	 */
	public void dragOver(DragSourceEvent e)
	{}

	/**
	 * Required method.
	 * 
	 * @param e drag source event.
	 */
	public void dragExit(DragSourceEvent e)
	{}

	/**
	 * Required method.
	 * 
	 * @param e drag source event.
	 */
	public void dragActionChanged(DragSourceEvent e)
	{}

	/**
	 * Process the items being dragged over the drop target.
	 * 
	 * @param e drop target event.
	 */
	public void dragOver(DropTargetEvent e)
	{
		TreePath path;
		int dragRow;

		// A point outside every row gives -1 and the drag is rejected; the else-if below is then
		// always true.
		dragRow = this.getRowForLocation(e.getMousePoint().x, e.getMousePoint().y);
		if (dragRow < 0)
		{
			e.rejectDrag();
		}
		else if (dragRow >= 0)
		{
			try
			{
				Transferable tr = e.getTransferable();

				if (tr.isDataFlavorSupported(SCDataFlavor.BOListDataFlavor))
				{

					// The dragged items are unpacked again on every move so the container under
					// the cursor can judge the actual payload.
					Vector boTranItems = (Vector) tr
							.getTransferData(SCDataFlavor.BOListDataFlavor);
					sctBaseContainer items = BOListTransferable.packContainer(boTranItems);

					if (items.getNumItems() > 0)
					{
						path = this.getPathForRow(dragRow);
						ScjTreeNode node = _parent.getNodeFromPath(path);
						sctBaseContainer dragOverContainer = _parent.getContainerFromNode(node);

						if (dragOverContainer != null)
						{
							// QueryDropItems reports its verdict through this one-element array; 0
							// means the container will not take the items.
							int effect[] = new int[1];
							int keyPressID = e.getEventID();

							dragOverContainer.QueryDropItems(keyPressID, effect, items); // does
							// container
							// accept
							// items?

							if (effect[0] == 0)
							{
								e.rejectDrag();
							}
							else
							// accept drop:
							{
								// map the container's drop effect to the drag action
								switch (effect[0])
								{
								// Effects 1, 2 and 4 map to drag actions 0, 1 and 2; any other
								// value, including a combination such as 3, is rejected.
								case 1:
									e.acceptDrag(0);
									break;
								case 2:
									e.acceptDrag(1);
									break;
								case 4:
									e.acceptDrag(2);
									break;
								default:
									e.rejectDrag();
									break;
								}//switch
							}//else
						}//if		
						else
						{
							// A row whose node has no container cannot take a drop.
							e.rejectDrag();
						}//else
					}//if
					else
					{
						e.rejectDrag();
					}//else
				}//if
				else
				{
					e.rejectDrag();
				}//else
			}//try

			catch (Exception ex)
			{
				// Any failure reading or packing the transfer data is treated as a refusal rather
				// than passed up the event chain.
				e.rejectDrag();
			}
		}//else if
	}//dragOver

	/**
	 * Process actions when user drops items.
	 * 
	 * @param e drop target event.
	 */
	public void drop(DropTargetEvent e)
	{
		ScjTreeNode node;
		TreePath path;
		int dropRow;

		dropRow = this.getRowForLocation(e.getMousePoint().x, e.getMousePoint().y);
		if (dropRow >= 0)
		{
			// The drop target is taken from the row under the cursor at drop time, not from the
			// row last accepted in dragOver.
			path = this.getPathForRow(dropRow);
			node = _parent.getNodeFromPath(path);
			sctBaseContainer dropContainer = _parent.getContainerFromNode(node);

			try
			{
				Transferable tr = e.getTransferable();
				if (tr.isDataFlavorSupported(SCDataFlavor.BOListDataFlavor))
				{
					Vector boTranItems = (Vector) tr
							.getTransferData(SCDataFlavor.BOListDataFlavor);
					sctBaseContainer items = BOListTransferable.packContainer(boTranItems);

					if (items.getNumItems() > 0)
					{
						// send the drop command matching the drag action
						switch (e.getEventID())
						{
						// Drag actions 0, 1 and 2 become commands 1105, 1106 and 1107, matching
						// the action chosen in dragOver; other actions send nothing.
						case 0:
							dropContainer.OnCommand(1105, items);
							break;
						case 1:
							dropContainer.OnCommand(1106, items);
							break;
						case 2:
							dropContainer.OnCommand(1107, items);
							break;
						default:
						}//switch
					}//if				
				}//if
			}//try
			catch (Exception ex)
			{}
		}//if
	}//drop

	/**
	 * Required method.
	 * 
	 * @param e drop target event.
	 */
	public void dragEnter(DropTargetEvent e)
	{}

	/**
	 * Required method.
	 * 
	 * @param e drop target event.
	 */
	public void dragExit(DropTargetEvent e)
	{}

}//ScjJTree
