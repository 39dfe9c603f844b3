/*
 * Table for ScjJMultiList that acts as a drag source and drop target for its sctBaseItem rows. A
 * drag may start only on a selected row, and it carries every selected item, each wrapped in a
 * BOTransferable inside one BOListTransferable. For dragOver and drop, the target is the item
 * under the pointer, or the tree's selected item when no row is there. The dragged items are
 * repacked into a container. dragOver asks the target through QueryDropItems and maps effects 1, 2
 * and 4 to acceptDrag 0, 1 and 2, rejecting every other value. drop maps event ids 0, 1 and 2 to
 * OnCommand 1105, 1106 and 1107.
 */
package sybase.scf.jviewer;

import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.JTable;

import sybase.scf.bo.BOListTransferable;
import sybase.scf.bo.BOTransferable;
import sybase.scf.bo.SCDataFlavor;
import sybase.scf.bo.sctBaseContainer;
import sybase.scf.bo.sctBaseItem;

// Table used by ScjJMultiList; it is the drag source and drop target for the list items.

class ScjJTable extends JTable implements DragSourceListener, DropTargetListener
{
	ScjJMultiList _parent;

	public ScjJTable(ScjJMultiList parent) {
		_parent = parent;
	}

	//DragDrop Methods
	public boolean dragGestureRecognized(DragSourceEvent e) {
		int dragRow = rowAtPoint(e.getMousePoint());
		// A row of -1, meaning no row under the pointer, or an unselected row refuses the drag.
		if(dragRow >= 0 && isRowSelected(dragRow))
			return true;
		return false;
	}

	public Transferable getTransferable() {
		// all selected items are transferred
		Vector boTransferableItems = new Vector();
		Vector selectedItems = _parent.getSelectedListItems();
		for(int i=0; i<selectedItems.size(); i++){
			boTransferableItems.addElement(new BOTransferable((sctBaseItem)selectedItems.elementAt(i)));
		}
		return new BOListTransferable(boTransferableItems);
	}

	//Default empty implementation methods
	public void dragDropEnd(DragSourceEvent e) {}
	public void dragEnter(DragSourceEvent e) {}
	public void dragOver(DragSourceEvent e) {}
	public void dragExit(DragSourceEvent e) {}
	public void dragActionChanged(DragSourceEvent e) {}

	//Drop target Methods
	public void dragOver(DropTargetEvent e) {
		sctBaseItem dragOverItem = null;
		int dragRow = rowAtPoint(e.getMousePoint());
		// rowAtPoint gives -1 over empty space, which makes the tree's selected item the target.
		if(dragRow < 0) // no row under the pointer: target is the selected tree item.
			dragOverItem = _parent._viewer.getViewerManager().getSelectedTreeItem();
		else
			dragOverItem = _parent.getSelectedItem(dragRow);
		
		if(dragOverItem == null) { 
			e.rejectDrag(); 
		}
		try {
			Transferable tr = e.getTransferable();
			if(tr.isDataFlavorSupported(SCDataFlavor.BOListDataFlavor)) {
				Vector boTranItems = (Vector)tr.getTransferData(SCDataFlavor.BOListDataFlavor);
				sctBaseContainer items = BOListTransferable.packContainer(boTranItems);
				// A missing flavor, an empty container or any exception rejects the drag.
				if (items.getNumItems() > 0) {
					int effect[] = new int[1];
					int keyPressID = e.getEventID();
					dragOverItem.QueryDropItems(keyPressID,effect,items);
					switch(effect[0]) {
						case 0:
							e.rejectDrag();
							break;
						case 1:
							e.acceptDrag( 0 );
							break;
						case 2:
							e.acceptDrag( 1 );
							break;
						case 4:
							e.acceptDrag( 2 );
							break; 
						default:
							e.rejectDrag();
					}
				} else {
					e.rejectDrag();
				}
			} else {
				e.rejectDrag();
			}
		} catch (Exception ex) {
			e.rejectDrag();
		}
	}

	public void drop(DropTargetEvent e) {
		sctBaseItem dropItem = null;
		int dropRow = rowAtPoint(e.getMousePoint());
		if(dropRow < 0) // no row under the pointer: target is the selected tree item.
			dropItem = _parent._viewer.getViewerManager().getSelectedTreeItem();
		else
			dropItem = _parent.getSelectedItem(dropRow);
		
		// Without a target item, and on any exception, the drop does nothing; event ids other than
		// 0, 1 and 2 are ignored too.
		if(dropItem != null) {
			try {
				Transferable tr = e.getTransferable();
				if(tr.isDataFlavorSupported(SCDataFlavor.BOListDataFlavor)) {
					Vector boTranItems = (Vector)tr.getTransferData(SCDataFlavor.BOListDataFlavor);
					sctBaseContainer items = BOListTransferable.packContainer(boTranItems);
					if (items.getNumItems() > 0) {
						switch(e.getEventID() ) {
							case 0:
								dropItem.OnCommand(1105, items);
								break;
							case 1:
								dropItem.OnCommand(1106, items);
								break;
							case 2:
								dropItem.OnCommand(1107, items);
								break;
							default:
						}
					}
				}
			} catch (Exception e1) {}
		}
	}

	//Default Empty implementation methods
	public void dragEnter(DropTargetEvent e) {}
	public void dragExit(DropTargetEvent e) {}
}
