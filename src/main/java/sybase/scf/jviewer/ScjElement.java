/*
 * Pairs one container from the business-object layer with its node in the viewer tree and turns
 * that container's notifications into tree-view updates. OnNotify reads the operation id and item
 * from each event, drops events with no item, and dispatches on the id: refresh, add, delete,
 * close, open, or log. Each tree call casts the stored node to ScjTreeNode, so the node given to
 * the constructor must be of that type.
 */
package sybase.scf.jviewer;

import java.util.Vector;

import sybase.scf.bo.BOException;
import sybase.scf.bo.OnNotifyEvent;
import sybase.scf.bo.OnNotifyListener;
import sybase.scf.bo.sctBaseContainer;
import sybase.scf.bo.sctBaseItem;
import sybase.scf.util.LogFile;

/**
*** Couples a BO container with its node in the viewer's tree and passes
*** the container's notifications on to the tree view.
**/
public class ScjElement implements OnNotifyListener
{
  private sctBaseContainer _vItem;
  private IScjTreeNode  _vNode;
  private ScjViewerManager _viewerManager;
  private ScjTreeView _treeView;

  private boolean _wasExpanded;


  /**
  *** 4-object constructor.
  **/
  public ScjElement(ScjViewerManager viewerManager, ScjTreeView tree, sctBaseContainer item, 
        IScjTreeNode node)
  {
    _viewerManager = viewerManager;
    _vItem = item;
    _vNode = node;

    _wasExpanded = false;
    _treeView = tree;
  } /* ScjElement constructor */

  //--------------------------------------------
  // Accessors
  //--------------------------------------------

  public IScjTreeNode getNode() { return _vNode; }

  public sctBaseContainer getItem() { return _vItem; }

  public boolean wasExpanded() { return _wasExpanded; }

  //--------------------------------------------
  // OnNotify Interface
  //--------------------------------------------

  public void OnNotify(OnNotifyEvent notifyEvent)
        throws BOException
  {
    int opID = notifyEvent.getOpID();
    sctBaseItem itemRef = notifyEvent.getItemRef();

    // Ignore notifications that carry no item
    if( itemRef == null) return;

    switch(opID)
    {
      // Item Refresh operation
       case 0: 
         if (_vItem instanceof sctBaseContainer) 
         {
           // The manager's selection is emptied before the folder is refreshed, so the refreshed
           // folder starts with nothing selected.
           _viewerManager.setSelectedItems(new Vector());
           _treeView.refreshFolder((ScjTreeNode)_vNode);
         }
         break;
        // Item add operation
        case 1:
          // Any add first marks this container as opened; a container child then gets its own tree
          // node, while a plain item only refreshes this node's container list.
          _vItem.setOpened(true);
          if (itemRef instanceof sctBaseContainer)
          {
            _treeView.addContainerToTree((ScjTreeNode)_vNode);
          }
          else
          {
            _treeView.refreshContainersList((ScjTreeNode)_vNode);
          }
          break;
          // Item deletion operation
       case 2:
         // Only deleted containers change the tree; deleting a plain item has no effect here.
         if (itemRef instanceof sctBaseContainer) 
         {
           sctBaseContainer selContainer = (sctBaseContainer)itemRef;
           _treeView.deleteContainerFromTree((ScjTreeNode)_vNode);
         }
         break;
    // Close operations
    case 5: 
    case 7:
          // A close event naming another container is logged at level 4 but still closes this
          // element's folder.
          if (_vItem != (itemRef)) LogFile.println("Viewer Exception:  attempt to send a close event to a different container.  Source is "+itemRef.getName(), 4, "VIEWER");
          if (_vItem instanceof sctBaseContainer) _treeView.closeFolderInTree((ScjTreeNode)_vNode);
          break;
    // Open operations
    case 6:
    case 8:
          // As with close, a mismatched open event is logged and this element's folder is still
          // opened.
          if (_vItem != (itemRef)) LogFile.println("Viewer Exception:  attempt to send an open event to a different container.  Source is "+itemRef.getName(), 4, "VIEWER");
          if (_vItem instanceof sctBaseContainer) _treeView.openFolderInTree((ScjTreeNode)_vNode);
          break;

          // Log Plug-in-related exception
       case 9: 
          // Id 9 and any id not listed above are only logged at level 4; nothing in the tree
          // changes.
          LogFile.println("Unhandled PlugIN Event with ID = "+opID, 4, "VIEWER");
          break;

          // Log unknown event-exception
       default:
          LogFile.println("Unhandled PlugIN Event with ID = "+opID, 4, "VIEWER");
          break;
    }
  } /* OnNotify */

  public int getProxyID() { return -1; }
} /* class ScjElement */
