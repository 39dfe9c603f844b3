package sybase.scf.jviewer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import sybase.scf.bo.BOBoundPopupMenu;
import sybase.scf.bo.OnNotifyListener;
import sybase.scf.bo.sctBaseContainer;
import sybase.scf.bo.sctBaseItem;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCToolkit;

/**
 * ScjTreeView provides the Tree View of the viewer: a scroll pane
 * holding a ScjJTree control.
 */
public class ScjTreeView extends JScrollPane
                                 implements IScjTree, TreeExpansionListener, TreeSelectionListener 
{
	//-------------------------------------------------------------------------
	// M E M B E R S
	//-------------------------------------------------------------------------

	//instance variables
	ScjViewer _viewer;

	private ScjJTree		_tree;
	private DefaultTreeModel	_treeModel;
	private Image  _rootImage;
	private ScjTreeNode	_root;

	// Flag used to avoid potential for infinite loops during tree refresh 
	private boolean		_performingRefresh;

	//constants
	
	//Bit flags for saving the state of directories before refresh.
	private static final int STATE_EXPANDED 	= 2;
	private static final int STATE_SELECTED 	= 4;
	//-------------------------------------------------------------------------
	// M E T H O D S
	//-------------------------------------------------------------------------

	/**
	 * Constructor
	 */
	public ScjTreeView (ScjViewer v) 
	{
		_viewer = v;
		_rootImage = SCToolkit.loadImage(_viewer, 
						SCResourceBase.SC_PICS_CODEBASE, 
							(new StringBuffer("").
							  append(ScjViewer.bundleMgr.getString("JPG_VIEWER_ICON"))).toString());
		
		_root = new ScjTreeNode(v.getConfiguration().getRootName(), _rootImage, _rootImage);
		_root.setAllowsChildren(true);
	
		_treeModel = new DefaultTreeModel(_root);
		_treeModel.setAsksAllowsChildren(true);
		
		_tree = new ScjJTree(this);
		_tree.setBackground(SystemColor.window);
		_tree.setForeground(SystemColor.windowText);
		_tree.setModel(_treeModel);
		_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setMinimumSize(new Dimension(0, getHeight()));
		getViewport().setView(_tree);
		
		_tree.setCellRenderer(new TreeViewRenderer());
		_tree.setRequestFocusEnabled(true);
		
		initMouseListener();
				
	}

	/**
	 * The TreeViewRenderer : painter of the data on the tree.
	 */
	class TreeViewRenderer extends DefaultTreeCellRenderer 
	{

		public TreeViewRenderer() 
		{
			super();
			setOpaque(true); 
		}
	
		/**
		 * makes the icon and paints text.
		 */
		public Component getTreeCellRendererComponent(
							JTree tree, Object obj,
							boolean isSelected,
							boolean isExpanded,
							boolean isLeaf,
							int row, boolean hasFocus) 
		{

			if (obj != null) 
			{
				ScjTreeNode node = (ScjTreeNode) obj;

				setText(node.getName());
				// keep the node's expanded and selected state in step with the tree
				node.setExpanded(isExpanded);
				node.setSelected(isSelected);
				if (isSelected) 
				{
					setIcon(node.getOpenedImage());
					setBackground(SystemColor.textHighlight);
					setForeground(SystemColor.textHighlightText);
				}
				else 
				{
					setIcon(node.getClosedImage());
					setBackground(SystemColor.window);
					setForeground(SystemColor.windowText);
				}

				// always render tree items in a plain 12pt Dialog font
				Font font = getFont();
				
				// A new Font is built on every paint call; the font read just above is not used.
				Font new_font = new Font("Dialog", Font.PLAIN, 12);
				setFont(new_font);
			}
			return this;
		}
	} // end ScjTreeViewRenderer

	/**
	 * initMouseListener()
	 */
	private void initMouseListener()
	{
		MouseAdapter ml = new MouseAdapter() 
		{
			/**
			 * popup menu handler
			 */
			public final void mousePressed(MouseEvent e) 
			{
				if (_viewer._viewerPopupMenu != null)
				{
					_viewer._viewerPopupMenu.setMenuVisible(false);
					_viewer._viewerPopupMenu = null;
				}
				if (e.isPopupTrigger())
				{
					showPopupMenu(e);
				}
			}

			/**
			 * popup menu handler
			 */
			public final void mouseReleased(MouseEvent e) 
			{
				if (e.isPopupTrigger())
				{
					showPopupMenu(e);
				}
			}
		};

		_tree.addMouseListener(ml);

		// now add the tree expansion and selection listeners so that whether
		// the event comes from the context menu or from a mouse click
		// we notify the container of the event.
		_tree.addTreeExpansionListener(this);
		_tree.addTreeSelectionListener(this);

	}
	
	/**
	 * treeCollapsed()
	 * notification that the node of the Tree View has collapsed: tells any 
         * sctBaseContainer that needs to know.
	 *
	 * @param tee is a TreeExpansionEvent
	 */
	public void treeCollapsed(TreeExpansionEvent tee)
	{
		TreePath path = tee.getPath();
		sctBaseContainer cont = getContainerFromPath(path);
		ScjTreeNode node = (ScjTreeNode)path.getLastPathComponent();
		if (cont == null)
			return;

		try
			{
			// Command 1115 reports the collapse to the container before its cached contents are
			// released.
			cont.OnCommand(1115, null);

			// Now remove from the table, if required
			cont.flushContainerFromNode(this, node);
		}
		catch(Exception sx)
		{
			  LogFile.println(
			    (new StringBuffer("Selection refused due to : ")).
			     append(sx.getMessage()).toString(), 1, "VIEWER");
		}
	}

	/**
	 * treeExpanded()
	 * notification that the node of the Tree View has expanded: tells any 
         * sctBaseContainer that needs to know and opens it.
	 *
	 * @param tee is a TreeExpansionEvent
	 */
	public void treeExpanded(TreeExpansionEvent tee)
	{
		TreePath path = tee.getPath();
		ScjTreeNode node = getNodeFromPath(path);
              
               	sctBaseContainer cont = getContainerFromNode(node);
		if (cont == null)
			return;

		try
		{
			// Command 1114 reports the expansion; if the container throws, the node is not opened
			// and its children stay as they were.
			cont.OnCommand(1114, null);
		}
		catch(Exception sx)
		{
			  LogFile.println(
			    (new StringBuffer("Selection refused due to : ")).
			     append(sx.getMessage()).toString(), 1, "VIEWER");
			return;
		}

		//only open it (by calling openContainer()) if it has not been done before
		if (node.hasBeenOpened())
			return;
		
		// The container is forced open while it is being read and then set back, so expansion
		// alone never changes its opened state.
		boolean openState = cont.isOpened();
		// force open the state of the container..
 		cont.setOpened(true);

		SCSettings.setCursorBusy(true, _viewer);

		openContainer(node, true);
		
		SCSettings.setCursorBusy(false, _viewer);
		
		// set back container opened state.
		cont.setOpened(openState);
	}
        	
	/**
	 * valueChanged()
	 * change selection 
	 * @param tse is aTreeSelectionEvent
	 */
	public void valueChanged (TreeSelectionEvent tse)
	{
		// The container of the row losing the selection flushes its cached data before the new row
		// is processed.
		TreePath oldPath = tse.getOldLeadSelectionPath();
		
		if (oldPath != null)
		{
			sctBaseContainer cont = getContainerFromPath(oldPath);
			ScjTreeNode node = (ScjTreeNode)oldPath.getLastPathComponent();
			if (cont != null)
			{
				cont.flushContainerFromNode(this, node);
			}
		}
		TreePath newPath = tse.getNewLeadSelectionPath();
		changeSelection(newPath);
	 }
  
	private void changeSelection(TreePath path)
	{
		ScjTreeNode node = getNodeFromPath(path);
		sctBaseContainer cont = getContainerFromNode(node);
		// No container means the root or no selection: the selection, details panel and drop-down
		// are reset to the root.
		if (cont == null)
		{
			_viewer.getViewerManager().setSelectedTreeItem(null);
			_viewer.getMainPanel().getDetailsPanel().onOpen(null);
			_viewer.getMainPanel().getToolPanel().updateDropDown(_root);
			return;
		}
		try
		{
			// Command 1116 reports the selection; if it throws, the details panel and selected
			// items keep their previous values.
			cont.OnCommand(1116, null);
		}
		catch(Exception sx)
		{
			  LogFile.println(
			    (new StringBuffer("Selection refused due to : ")).
			     append(sx.getMessage()).toString(), 1, "VIEWER");
			return;
		}
		// false: the container is reloaded, but its children are not rebuilt in the tree.
		openContainer(node, false);
		_viewer.getMainPanel().getDetailsPanel().onOpen(cont);

		Vector newItems = new Vector();

		_viewer.getViewerManager().setSelectedTreeItem(cont);
		newItems.addElement(cont);
		_viewer.getViewerManager().setSelectedItems(newItems);

		_viewer.getMainPanel().getToolPanel().updateDropDown(node);


		// Keep the focus on the ScjJTree component.
		_tree.requestFocus();
        }

       /**
 	* showPopupMenu()
	* pops up the context menu of the tree item under the mouse; 
        * if there is no item there nothing is shown.
        *
   	* @param e is the mouse event giving the location of the popup menu
	*/
	final void showPopupMenu(MouseEvent e)
	{
		// first make sure the current selection is correct
	       	TreePath treePath = _tree.getPathForLocation(e.getX(),
									e.getY()
										);
		// only when the mouse is over a tree item
		if (treePath != null)
		{
			ScjTreeNode node = getNodeFromPath(treePath);
			ScjTreeNode curr_sel_node = getSelectionNode();

			// A right-click on an unselected row selects it first, so valueChanged runs and the
			// menu acts on that row.
			if (node != curr_sel_node)
			{
				_tree.setSelectionPath(treePath);
				node = getSelectionNode();
			}
			else
			{
				// The node is already selected, so no selection change
				// notification comes from the tree; set the selected
				// items here so the selection is still reported.
				sctBaseContainer cont = getContainerFromNode(node);
				if (cont == null)
				{
					_viewer.getViewerManager().setSelectedItems(null);
				}
				else
				{
					Vector newItems = new Vector();
					newItems.addElement(cont);
					_viewer.getViewerManager().setSelectedItems(newItems);
				}
			}

			sctBaseContainer cont = getContainerFromNode(node);
			if (cont == null)
				return;

			// Only one context menu is kept in the viewer at a time; any menu still showing is
			// hidden and dropped first.
			if (_viewer._viewerPopupMenu != null)
			{
				_viewer._viewerPopupMenu.setMenuVisible(false);
				_viewer._viewerPopupMenu = null;
			}
			
			_viewer._viewerPopupMenu = new BOBoundPopupMenu(null);

			Vector items = new Vector();
			items.addElement(cont);

			cont.mergeAndBindContextMenus(
							_viewer._viewerPopupMenu, items, 
						     	_viewer.getViewerManager()
						     );

			_viewer._viewerPopupMenu.showMenu(_tree, e.getX(), e.getY());
			// The hint listener is added after showMenu, so the main panel receives hints only
			// once the menu is visible.
			_viewer._viewerPopupMenu.addHintListener( _viewer.getMainPanel() );
		}

	}
        
    /**
     * openContainer()
     * opens a container - it means, it adds all the containers in that 
     * container to the tree and show them.
     *
     * @param node is the tree node of the sctBaseContainer to be opened.
     * @param open_in_tree tells whether the child containers are added to the tree.
     */
     private synchronized void openContainer(ScjTreeNode node, boolean open_in_tree)
     {
     
	// Rebuilding discards the whole subtree: each child's container is closed and unregistered
	// before the nodes are removed.
	if (open_in_tree)
        {
		// remove all nodes children and do a reload
		if (node.getChildCount()> 0)
		{
			deleteChildNodes(node);
			node.removeAllChildren();
                        // reload only this node, not the whole tree
                        _treeModel.reload(node);
		}
	}
        
	try
	{
		sctBaseContainer cont = (sctBaseContainer)(node.getUserObject());
                 SCSettings.setCursorBusy(true, _viewer);
		// refresh the contents of the container each time it is opened
		cont.onOpen(0);

		// now iterate through the containers and add them on

		sctBaseItem[] refItem = new sctBaseItem[1];
		int[] itemType = new int[1];
		
		sctBaseProvider itemProvider = cont.getProvider();
						
		Image closedImage = null;
		Image openImage = null;
		String[] nIconLarge = new String[1];
		String[] nIconSmall = new String[1];
		String[] nIconSelected = new String[1];
			
		IScjTreeNode new_node = null;
		// getNumItems() is evaluated on every pass; GetItem fills slot 0 of each one-element array
		// as an out parameter.
		for (int i = 0; i < cont.getNumItems(); i++)
		{
			refItem[0] = null;
			itemType[0] = 0;
			cont.GetItem(i, refItem, itemType);

			// The icons are looked up before the type check, so they are also fetched for items
			// that are not containers.
			refItem[0].GetImageName(nIconLarge, nIconSmall, nIconSelected);

			closedImage = itemProvider.getProviderImageByName(nIconSmall[0]);
			openImage = itemProvider.getProviderImageByName(nIconSelected[0]);

			// only containers are shown in the tree
			if (refItem[0] instanceof sctBaseContainer)
			{
				sctBaseContainer child = (sctBaseContainer)refItem[0];

				// skip containers without a name
				String contName = child.getName();
				// A container with a null or empty name never gets a tree node.
				if (contName == null)
					continue;
				if (contName.equals(""))
					continue;

				if (open_in_tree)
					new_node =  addTreeNode(closedImage, openImage,
										child.getDisplayName(), node, child);
			}
		}
        if (open_in_tree)
            node.setOpened(true);
	// If an exception is thrown, this line is skipped and the busy cursor stays on; the caller in
	// treeExpanded also clears it.
	SCSettings.setCursorBusy(false, _viewer);

	} catch (Exception ex) 
	{
		LogFile.println((new StringBuffer("ERROR: In ScjTreeView::openContainer() - MESSAGE is : \n")).
				     append(ex.toString()).toString(),
		    2, "VIEWER");
	}
     }

    public IScjTreeNode addTreeNode(int index, Image cImage, Image oImage,
                                                  String displayName,
                                                         IScjTreeNode iparent,
            	                                  sctBaseItem cont)
    {
	return null;
    }
    
    /**
     * addTreeNode()
     * Method that appends a new container node to the tree, either at the
     * top level or under the given parent, and registers it with the
     * element list.
     *
     * @return the new tree node
     */
    public synchronized IScjTreeNode addTreeNode( Image cImage, 
						   Image oImage,
						   String displayName,
						   IScjTreeNode iparent, 
					  	   sctBaseContainer cont) 

    {
	// The display name is prefixed with one space, for example "Logs" becomes " Logs".
	ScjTreeNode itemNode = new ScjTreeNode(cont, (new StringBuffer(" ")).
						append(displayName).toString(),
				cImage, oImage);
    	// if this is a top level container then we add it under the root
    	// otherwise we add it as a child node.
	boolean top_level = cont.isTopLevelContainer();
        ScjTreeNode parent = (ScjTreeNode) iparent;

	int[] attribs = new int[1];
	attribs[0] = 0;
	cont.GetAttributes(attribs);

	// Attribute bit 2 decides whether the node may have children; with asksAllowsChildren set, it
	// also decides whether the node is drawn as a leaf.
	itemNode.setAllowsChildren((attribs[0] & 2) != 0);

	if (top_level)
	{
	  // create new items in the Top level 
	  appendNode(_root, itemNode);
		// The root is expanded so that a new top-level node is visible at once; the parent passed
		// in is ignored for top-level containers.
		_tree.expandPath(new TreePath(_root.getPath()));
		_tree.scrollPathToVisible(new TreePath(itemNode.getPath()));
	}
	else
	{
          appendNode(parent, itemNode);
	}
	
	
	// element that listens to the container's notifications
	ScjElement ve = new ScjElement(_viewer.getViewerManager(), this,
							 cont, itemNode);
					 
	// insert in the element list
	_viewer.getViewerManager().getElementList().insertElement(ve);
	OnNotifyListener ctrSink = ve;
	
			 
	// Advise container of its lifecycle notifications and events
	cont.Advise(ctrSink);
	
	return itemNode;
    }
    
    /**
     * getTreeRootNode()
     *
     */
    public IScjTreeNode getTreeRootNode()
    {
	return _root;
    }
    
   /** 
    *removeTreeNode()
    *takes care of removing the removed node items
    *
    *@param inode the node to remove from the tree.
    */
    public synchronized void removeTreeNode(IScjTreeNode inode)
    {
        ScjTreeNode node = (ScjTreeNode) inode;
	ScjTreeNode parent = (ScjTreeNode) node.getParent();

	if (parent != null)
	{
		// Removing through the model fires the removal event the JTree needs; calling the node
		// directly would leave the view out of date.
		_treeModel.removeNodeFromParent(node);
	}
	else
	{
		LogFile.println("Tree view refresh:  attempt to remove node failed.  Node has no parent.",
			4,
			"VIEWER");
	}
	
    }
    
   /**
    *default redraw principally used by sub classes to update itself based
    * on model or expected settings.
    */
    public void  reDraw(){};

    // -----------------
    // IScjTree methods
    // -----------------
 
     /**
     * getTreeSelectedNode()
     * It returns the viewer node that is currently selected in the tree.
     *
     * @return	the tree node
     */
     public IScjTreeNode getTreeSelectedNode()
     {
		TreePath currentSelection =	_tree.getSelectionPath();
		ScjTreeNode currNode = getNodeFromPath(currentSelection);
		return currNode;
     }
    
     /**
     * setTreeSelection()
     * It changes the current selection of the tree to the given Node.
     *
     * @param	currentTreeNode takes the new viewer node selection to
     *		change the current node selection in the tree
     */
     public void setTreeSelection( IScjTreeNode currentTreeNode)
     {
        ScjTreeNode node = (ScjTreeNode) currentTreeNode;
	TreePath path = new TreePath(node.getPath());
	
	_tree.setSelectionPath(path);
     }
    
     /**
      * openFolderInTree
      *
     */
     public void openFolderInTree(IScjTreeNode treeNode)
     {
     	openFolderInTree((ScjTreeNode) treeNode);
     }

    /**
     * toggleSelectionColor()
     * Does nothing in this view.
     */
    public void toggleSelectionColor(boolean hiliteFlag)
    {
    }


	/**
	 * Late initialization: registers the tree with the drag and drop manager.
	 */
	public void initialize()
	{
		ScjViewer.dragDropManager.addDragSource(_tree);
		ScjViewer.dragDropManager.addDropTarget(_tree);
	}

	//-------------------------------------------------------------------
	// tree helpers
	//-------------------------------------------------------------------

	public synchronized  void selectFolderInTree(ScjTreeNode node_to_select)
	{
		// first check if this the current selection.

		ScjTreeNode curr_selected = getSelectionNode();
		if (node_to_select == curr_selected)
			return;

		setTreeSelection(node_to_select);
	}

	public synchronized  void openFolderInTree(ScjTreeNode node_to_open)
	{ 
		openContainer(node_to_open, true);

		// open it on the tree view
		TreePath path = new TreePath(node_to_open.getPath());

		_tree.expandPath(path);
		_tree.scrollPathToVisible(path);
	}

	public synchronized  void closeFolderInTree(ScjTreeNode node_to_close)
	{ 
		// close it on the tree view
		TreePath path = new TreePath(node_to_close.getPath());

		_tree.collapsePath(path);
		_tree.scrollPathToVisible(path);
	}

	/*
	* Removes the node and all of its children from the tree, closing
	* their containers and removing them from the element list.
	* A failure to remove from the element list is logged and the
	* removal proceeds.
	*/
	public synchronized  void deleteContainerFromTree(ScjTreeNode node_to_delete)
	{
		// first delete all its children
		if (node_to_delete.getChildCount()!= 0)
		{
			// Each recursive call removes the first child, so the loop ends when the child count
			// reaches zero.
			while (node_to_delete.getChildCount() > 0)
			{
				ScjTreeNode child =
					(ScjTreeNode)node_to_delete.getFirstChild();
				deleteContainerFromTree(child);
			}
		}

		sctBaseContainer cont = getContainerFromNode(node_to_delete);
		ScjTreeNode curr_sel_node = getSelectionNode();

		if (cont == null)
		{
			// This should not happen!
			LogFile.println("Viewer Exception:  null container associated with tree node.  Discovered during ADVISE_DELETE.",
										4, 
										"VIEWER");
			return;
		}

		// Listeners are removed before Close, so closing does not send notifications back into a
		// tree that is being torn down.
		cont.UnAdviseAll();
		cont.Close();
		// keep it inside a try catch blocks as this may fail for items
		// that are not in_group.
		try{
			// remove the container from the element list as well
			_viewer.getViewerManager().getElementList();
			_viewer.getViewerManager().getElementList().deleteElement(cont);
		}
		catch(Exception bex)
		{
				LogFile.println("Viewer Exception:  node could not be deleted from element list.  Discovered during ADVISE_DELETE.",
										4, 
										"VIEWER");
		}
		if ((curr_sel_node == node_to_delete) ||
			(node_to_delete.isNodeChild(curr_sel_node)))
		{
			// This local value is not read again afterward.
			curr_sel_node = (ScjTreeNode)node_to_delete.getParent();
		}
		
		// remove the node from the tree last
		removeTreeNode(node_to_delete);
	}

	//refreshContainersList()
	//
	// Updates the details panel for the given node, but only when
	// that node is the one currently selected in the tree.
	public synchronized  void refreshContainersList (ScjTreeNode node)
	{
		if (getTreeSelectedNode() == node)
		{
			sctBaseContainer cont = getContainerFromNode(node);
			if (cont != null)
				_viewer.getMainPanel().getDetailsPanel().onOpen(cont);
		}
	}

	// addContainerToTree()
	public synchronized  void addContainerToTree (ScjTreeNode parent)
	{
		internalRefresh(parent, false);
	}
//named variables for refreshAllFolders
	private static final int REFRESH_ALL_HASH_SIZE = 20;
	public synchronized  void refreshAllFolders ()
	{
		Enumeration child_nodes;

		Hashtable table = new Hashtable(REFRESH_ALL_HASH_SIZE);
		if (_root == null)
		{
			LogFile.println("Root has become null! ",
				1,
				"VIEWER");
			return;
		}
		child_nodes = _root.children();
		while (child_nodes.hasMoreElements()) 
		{
			ScjTreeNode top_node = (ScjTreeNode) child_nodes.nextElement();
			saveContainerStates(top_node, table);
			// Top-level nodes are kept; only their descendants are rebuilt, and their states are
			// saved before removal.
			deleteChildNodes (top_node);
			top_node.removeAllChildren();
			top_node.setOpened(false);
		}
		// A full reload is needed because every top-level subtree has changed.
		_treeModel.reload();

		child_nodes = _root.children();
		while (child_nodes.hasMoreElements()) 
		{
			ScjTreeNode top_node = (ScjTreeNode) child_nodes.nextElement();
			restoreContainerStates(top_node, table, true);
		}
	}

	/*
	* Delete child nodes for a given node.
	*/
	private void deleteChildNodes(ScjTreeNode treeNode)
	{
		if (treeNode.getChildCount() != 0)
		{
			while (treeNode.getChildCount() > 0)
			{
				ScjTreeNode child =
					(ScjTreeNode)treeNode.getFirstChild();
				deleteContainerFromTree(child);
			}
		}
	}

	//refreshCurrentFolder()
	public void refreshCurrentFolder()
	{
		ScjTreeNode node = getSelectionNode();
	//refreshFolder() also refreshes all the open folders under the current folder.

		refreshFolder(node);
	}

	// refreshFolder()
	// prevents looping of tree refresh from occurring.
	public void refreshFolder (ScjTreeNode node)
	{
		if (!_performingRefresh)
		{
			// The flag is cleared only on normal return; if internalRefresh throws, later
			// refreshes are skipped and only logged.
			_performingRefresh = true;
			internalRefresh(node, true);
			_performingRefresh = false;
		}
		else
		{
			LogFile.println("Looping tree refresh avoided. ",
				1,
				"VIEWER");
		}
	}

//named variables for internalRefresh
	private static final int INTERNAL_REFRESH_HASH_SIZE = 20;
//end named variables definition
	// To reduce code duplication, internalRefresh() invokes either
	//   refreshAllFolders() or a series of methods specific to intended refresh:
	//   saveContainerStates, deleteChildNodes,
	//   restoreContainerStates, refreshContainersList
	// <is_refresh> will determine if child-nodes should be closed during restoration.
	private synchronized void internalRefresh (ScjTreeNode node, boolean is_refresh)
	{
		Hashtable table = new Hashtable(INTERNAL_REFRESH_HASH_SIZE);
		if (node == null)
		{
			LogFile.println("No folder selected for refresh: ",
				1,
				"VIEWER");
			return;
		}

		// The root has no container of its own, so refreshing it means refreshing every top-level
		// folder.
		if (node == _root)
		{
			refreshAllFolders();
			return;
		}

		saveContainerStates(node, table);
		deleteChildNodes (node);
		node.removeAllChildren();

		_treeModel.reload(node);
		// Clearing the opened flag lets openContainer rebuild the children when the node is
		// expanded again.
		node.setOpened(false);

		restoreContainerStates(node, table, is_refresh);
		refreshContainersList(node);
	}

	//saves the expanded and selected states of this folder and all open children
	private void saveContainerStates(ScjTreeNode node, Hashtable table)
	{
		sctBaseContainer cont = (sctBaseContainer) node.getUserObject();
		int state = 0;
		String name = new String();

		if (cont == null)
			return;

		state = (node.isExpanded() ? STATE_EXPANDED : 0);
		state |= (node.isSelected() ? STATE_SELECTED : 0);

		name = cont.getLongName();
		// States are keyed by long name, so two containers with the same long name share one
		// entry, and the later one wins.
		table.put(name, new Integer(state));

		// Children of a collapsed node are not recorded, so they come back collapsed.
		if ((state & STATE_EXPANDED) == 0)
			return;

		Enumeration children = node.children();
		while (children.hasMoreElements()) 
		{
			ScjTreeNode child = (ScjTreeNode)children.nextElement();
			saveContainerStates(child, table);
		}
	}

	//given a treenode and a map contining all the expanded statues
	//for all of its children, this will reopen all the expanded
	//children.
	private void restoreContainerStates(ScjTreeNode node, Hashtable table,
						 boolean force_close)
	{

		sctBaseContainer cont = (sctBaseContainer)(node.getUserObject());
		if (cont == null)
		{
			LogFile.println("No user object associated with this tree node.",
					1,
					"VIEWER");
			return;
		}
		String this_name = cont.getLongName();

		Integer state = (Integer)table.get(this_name);
		// A node that was not recorded, such as one that is new since the save, is left as it is.
		if (state == null)
		{
			return;
		}
	
		// close the container;
		if (force_close) 
		{
			cont.Close();
		}
		// open it down
		if (((state.intValue()) & STATE_EXPANDED)!=0)
		{
			// Expanding during restore fires treeExpanded again; the node is already marked
			// opened, so it is not rebuilt twice.
			openFolderInTree(node);

			// call expand down children, but only if this guys was opened.
			Enumeration children = node.children();

			while (children.hasMoreElements()) 
			{
				ScjTreeNode child = (ScjTreeNode)children.nextElement();
				restoreContainerStates(child, table, force_close);
			}
		}

		if (((state.intValue()) & STATE_SELECTED)!=0)
		{
			openContainer(node, false);
			// Reselecting fires valueChanged, which updates the details panel and selected items
			// once more.
			_tree.setSelectionPath(new TreePath(node.getPath()));
		}
	}

	//helpers
	private void appendNode(ScjTreeNode parent, ScjTreeNode node)
	{
			// Inserting at the current child count appends the node and fires the model's insert
			// event.
			_treeModel.insertNodeInto(node, parent, parent.getChildCount());
	}

	/**
	 * getSelectionNode()
	 */
	public ScjTreeNode getSelectionNode()
	{
		TreePath path = _tree.getSelectionPath();
		return getNodeFromPath(path);
	}

	/**
	 * getNodeFromPath()
	 */
	public ScjTreeNode getNodeFromPath(TreePath path)
	{
		if (path == null)
			return null;
        	return (ScjTreeNode)(path.getLastPathComponent());
	}

	/**
	 * getContainerFromNode()
	 */
	public sctBaseContainer getContainerFromNode(ScjTreeNode node)
	{
		if (node == null)
			return null;
		return (sctBaseContainer)(node.getUserObject());
	}

	/**
	 * getContainerFromPath()
	 */
	private sctBaseContainer getContainerFromPath(TreePath path)
	{
		if (path == null)
			return null;

		ScjTreeNode node = (ScjTreeNode) 
					(path.getLastPathComponent());
		if (node == null)
			return null;

		sctBaseContainer cont = (sctBaseContainer)
					(node.getUserObject());
		return cont;
	}
}
