/*
 * Shows the items of a container in a sortable multi-column JTable inside this scroll pane, and
 * turns selection changes, double clicks, Alt+Enter and right-clicks into ScjDetailsEvent objects
 * for the viewer manager. onOpen reads headings, display names and icons from an sctBaseContainer
 * and builds a new ScjJMultiListTableModel behind the TableSorter. It also keeps the matching
 * sctBaseItem objects in _sctBaseItems in data order, and getSelectedItem maps a view row through
 * the sorter back into that vector. The popup menu is shared with the viewer through
 * _viewer._viewerPopupMenu and is hidden before a new one is shown. releaseResources detaches the
 * listeners and nulls the fields, so no other method can be called after it.
 */
package sybase.scf.jviewer;

import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import sybase.scf.bo.BOBoundPopupMenu;
import sybase.scf.bo.sctBaseContainer;
import sybase.scf.bo.sctBaseItem;
import sybase.scf.bo.sctBaseProvider;
import sybase.scf.util.LogFile;

//----------------------------------------------------------------------------------------------
//Multi column list (a JTable inside a scroll pane). This view is shown in the details tab.
//----------------------------------------------------------------------------------------------
public class ScjJMultiList extends JScrollPane implements IScjMultiList, ListSelectionListener, ActionListener {
	/**
	 * Supplies the resource bundle, the viewer manager, the shared popup menu and the main panel
	 * used throughout this class.
	 */
	protected ScjViewer _viewer;
	ScjJTable _table;
	private TableSorter _tableModel;
	private String _panelName = "";
	/**
	 * Items in data (unsorted) order: entry i belongs to data row i of the model built by onOpen,
	 * and getSelectedItem relies on that alignment.
	 */
	private Vector _sctBaseItems = new Vector();
	public final static int IMAGE_INDEX = 0;
	/**
	 * Column 0 holds the icon together with the text, so getName reads column TEXT_INDEX (the
	 * second column).
	 */
	public final static int TEXT_INDEX = 1;
	//Key stroke for Alt + Enter (fired on release)
	private KeyStroke _altEnterKeyStroke = KeyStroke.getKeyStroke (KeyEvent.VK_ENTER, Event.ALT_MASK, true);
	/**
	 * Created in initializeMouseListener and added to both the table and this scroll pane;
	 * releaseResources removes it from both.
	 */
	private MouseAdapter _mouseAdapter = null;
	
	private SybaseBasicTableUI _tableUI;
	private CellRenderer _cellRenderer;
	private ImageLabelRenderer _imageLabelRenderer;
	//Action command for Alt + Enter
	private final String ALT_ENTER_KEY_RELEASE = "ALT_ENTER_KEY_RELEASE"; 	
	
	//----------------------------------------
	//Variable is to check the detail is filled
	//----------------------------------------
	boolean detailsFilled;

	//----------------------------------------
	// Class Constructor
	//----------------------------------------
	public ScjJMultiList(ScjViewer viewer) {
	    
	    // The renderers are built once and reused by addColumn and onOpen each time the inner
	    // model is replaced.
	    _tableUI = new SybaseBasicTableUI();	    
	    _cellRenderer = new CellRenderer();
	    _imageLabelRenderer = new ImageLabelRenderer();	    

		_viewer = viewer;
	
		setBackground(SystemColor.window);
		setForeground(SystemColor.controlText);
		setOpaque(true);
		getViewport().setBackground(SystemColor.window);
		getViewport().setForeground(SystemColor.controlText);
		getViewport().setOpaque(true);			
		
		// The table gets a back-reference to this list so that its drag and drop code can resolve
		// rows to items.
		_table = new ScjJTable(this);
		_table.setUI(_tableUI);
		_table.setBackground(SystemColor.window);
		_table.setForeground(SystemColor.windowText);
		_table.setSelectionBackground(SystemColor.textHighlight);
		_table.setSelectionForeground(SystemColor.textHighlightText);
		
		// The TableSorter stays installed on the table for good; later changes swap only its inner
		// model through _tableModel.setModel.
		_tableModel = new TableSorter(_table, new ScjJMultiListTableModel());
		_table.setModel(_tableModel);

		_table.setFont(new Font("Dialog", Font.PLAIN, 12));
		_table.getTableHeader().setFont(new Font("Dialog", Font.PLAIN, 12));
		_table.setShowGrid(false);
		_table.setCellSelectionEnabled(false);
		_table.setRowSelectionAllowed(true);
		setMultipleSelections(true);
		_table.getTableHeader().setReorderingAllowed(false);
		// With auto-resize off, the widths set from the headings are kept and the scroll pane
		// scrolls horizontally instead of squeezing the columns.
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setMinimumSize(new Dimension(0, getHeight()));
		getViewport().setView(_table);
	    // The default tab name comes from the resource bundle; setPanelName can replace it.
	    _panelName = viewer.bundleMgr.getString("MULTILIST_DISPLAY_TAB_NAME");
	    
	    //Registering Alt + Enter on the table with this object as action listener
		_table.registerKeyboardAction(this, ALT_ENTER_KEY_RELEASE, _altEnterKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		// From here on, every selection change reaches valueChanged, which forwards the selection
		// to the manager.
		_table.getSelectionModel().addListSelectionListener(this);		
		initializeMouseListener();
	}
	
	//-------------------------------------------------------------------------------------------------
	// ListSelectionListener Methods
	//-------------------------------------------------------------------------------------------------	
	public void valueChanged(ListSelectionEvent e) {
//Only when the selection is performed, this method will be processed
		if (e.getSource() == _table.getSelectionModel()) {			
			 // Events with a last index of -1 are ignored; otherwise the whole current selection,
			 // which may be empty, is sent as a LIST_SELECT event of type 1.
			 if (e.getLastIndex() > -1) {				 		 	
				//Sending the selected items to the view mgr
				Vector selectedItems = getSelectedListItems();	//Get the selected items							
				// The AWT Event has no target; it only carries the id, and in handleListClick also
				// the coordinates, to the manager.
				Event oldEvt = new Event(null, 0, null);
				oldEvt.id = Event.LIST_SELECT;
				int eventType = 1;
				ScjDetailsEvent detailsEvent = new ScjDetailsEvent(this, oldEvt, eventType, selectedItems, 0);
				sendDetailsEvent(detailsEvent);
			}
		}
	}	
	
	
	//-------------------------------------------------------------------------------------------------
	// ActionListener Methods
	//-------------------------------------------------------------------------------------------------	
	public void actionPerformed(ActionEvent event) {
			
		//-------------------------------------------------------------------------------------------------
		//Only when the action is performed on registered object, that action is processed
		//-------------------------------------------------------------------------------------------------
		if (event.getActionCommand().equals(ALT_ENTER_KEY_RELEASE)) {
			//Get all the selected items		
			Vector selectedItems = getSelectedListItems();
			// An empty selection sends nothing; otherwise the selected items go out with id 1003,
			// unlike the ids that handleListClick uses.
			if (selectedItems.size() > 0) {
				Event oldEvt = new Event(null, 0, null);
				oldEvt.id = 1003;
				ScjDetailsEvent detailsEvent = new ScjDetailsEvent(this, oldEvt, 1, selectedItems, 0);
				sendDetailsEvent(detailsEvent);
			}
		}
	}	
	//-------------------------------------------------------------------------------------------------
	// Initialize Mouse Listener to handle events.
	// The listener is added to both the table and the scroll pane.
	//-------------------------------------------------------------------------------------------------
	private void initializeMouseListener() {	      
	    	// The popup trigger is checked on both press and release because platforms differ in
	    	// which of the two events is the trigger.
	    	_mouseAdapter = new MouseAdapter() {
		      public final void mousePressed(MouseEvent e) {
		      	   // Any press, left or right, first hides and drops the popup menu the viewer
		      	   // currently holds.
		      	   if (_viewer._viewerPopupMenu != null){
				_viewer._viewerPopupMenu.setMenuVisible(false);
				_viewer._viewerPopupMenu = null;
				}
		          if(e.isPopupTrigger() ) {
		              showPopupMenu(e); // show Popup menu.
		          }	          
		      }		     
		      public final void mouseReleased(MouseEvent e) {
		           if(e.isPopupTrigger() ) {
		              showPopupMenu(e); // show Popup menu.
		          }	    
				else if(e.getSource() == _table) {      		        	
					handleListClick(e);
      		        	}			      		        	     				
			}
		};
		_table.addMouseListener(_mouseAdapter);
		this.addMouseListener(_mouseAdapter);
	}

    //-------------------------------------------------------------------------------------------------
    // Handles mouse click in list, fires double click action events to the action handler.
    //-------------------------------------------------------------------------------------------------
	final void handleListClick(MouseEvent mouseEvent) {
	    int eventId = 0;

	    // Alt plus double click gives id 1002, a plain double click gives Event.ACTION_EVENT, and
	    // a single click leaves 0, so nothing is sent.
	    if ((mouseEvent.getModifiers() & InputEvent.ALT_MASK) == InputEvent.ALT_MASK && mouseEvent.getClickCount() > 1 ) // Alt + double click.
	        eventId = 1002;
	    else if (mouseEvent.getClickCount() > 1) eventId = Event.ACTION_EVENT; // Double click event.
	    if (eventId != 0) {
	        int selectedRow = _table.rowAtPoint(new Point(mouseEvent.getX(), mouseEvent.getY()));
	        // rowAtPoint gives -1 below the last row and that index is never selected, so double
	        // clicks on empty space or on an unselected row send nothing.
	        if (_table.getSelectionModel().isSelectedIndex(selectedRow)) {
		        Event oldEvt = new Event(null, 0, null);
				oldEvt.x = mouseEvent.getX();
				oldEvt.y = mouseEvent.getY();		
				oldEvt.id = eventId;
		
				sctBaseItem doubleClickedItem = getSelectedItem(selectedRow);		
				Vector selectedItems = getSelectedListItems();
				// the double clicked item goes first
				selectedItems.removeElement(doubleClickedItem);	
				// For example, with rows A, B and C selected, double-clicking B sends the list [B,
				// A, C].
				selectedItems.insertElementAt(doubleClickedItem, 0);				
				
				ScjDetailsEvent detailsEvent = new ScjDetailsEvent(this, oldEvt, 1, selectedItems, 0);
				sendDetailsEvent(detailsEvent);				
			}
	    }
	} 
    //----------------------------------------------------------------------
    // Returns item selected in list in the given index
    //----------------------------------------------------------------------
    protected sctBaseItem getSelectedItem(int selItemIndex) {    
	    // Any failure, such as a row past the end of _sctBaseItems, is logged and yields null, so
	    // callers must allow for a null item.
	    try {
	    	//Map the table (possibly sorted) index to the data index
	    	int dataIndex = _tableModel.getDataIndexForTableIndex(selItemIndex);
	    	return (sctBaseItem)_sctBaseItems.elementAt(dataIndex);
	    } catch(Exception ex) {
	        LogFile.println("Viewer Exception : Unable to find the Item corresponding to the index " + selItemIndex);
	        return null;
	    }
	 
	}
	
    //-----------------------------------------------------------
    // Gets all Selected Items from Table.
    //-----------------------------------------------------------
    protected Vector getSelectedListItems() {
    	Vector selectedItems = new Vector();
        // The rows are walked in view order, so the items come back in the order currently shown
        // by the sorter.
        for(int i = 0; i < _table.getRowCount(); i++) {
			if(_table.isRowSelected(i) ) {
		    	selectedItems.addElement( getSelectedItem(i) );
			}
        }
        return selectedItems;
    }

    //----------------------------------------------------------------------
    // Shows the context menu for the clicked item.
    //----------------------------------------------------------------------
    final void showPopupMenu( MouseEvent mouseEvent ) {
    	sctBaseItem rightClickedItem = null; // item get from where right click is performed.
    	Vector selectedListItems = new Vector();
    	if(mouseEvent.getSource() == _table) {    			    
			int selectedRow = _table.rowAtPoint(new Point(mouseEvent.getX(), mouseEvent.getY()));
			if(selectedRow > -1) {
				// Selecting an unselected row fires valueChanged, which sends the event itself; an
				// already selected row causes no selection change, so the else branch sends the
				// same LIST_SELECT event explicitly.
				if(!_table.getSelectionModel().isSelectedIndex(selectedRow)) {	
					_table.setRowSelectionInterval(selectedRow, selectedRow);	// select item on which right click is made.	
				} 
				else {							
					Vector selectedItems = getSelectedListItems();								
					Event oldEvt = new Event(null, 0, null);
					oldEvt.id = Event.LIST_SELECT;
					int eventType = 1;
					ScjDetailsEvent detailsEvent = new ScjDetailsEvent(this, oldEvt, eventType, selectedItems, 0);
					sendDetailsEvent(detailsEvent);			
				}				
				rightClickedItem = getSelectedItem(selectedRow);
				// The menu is bound to the whole selection, which now includes the right-clicked
				// row.
				if(rightClickedItem != null)
					selectedListItems = getSelectedListItems();
    			}
    	} else if(mouseEvent.getSource() == this) {
    			// The menu is later shown relative to _table, so a point taken on the scroll pane
    			// is moved up by the header height.
    			mouseEvent.translatePoint(0, -_table.getTableHeader().getHeight());
	        // A right-click outside the table targets the item selected in the tree alone, and the
	        // table selection is cleared to match.
	        rightClickedItem = _viewer.getViewerManager().getSelectedTreeItem();
			selectedListItems.addElement(rightClickedItem);
			_table.clearSelection();
	    }
	    
	        // No menu appears when no item was found, for example for a right-click below the last
	        // row.
	        if(rightClickedItem != null) {
				//The popup menu is shared through the viewer
				if(_viewer._viewerPopupMenu != null){
					_viewer._viewerPopupMenu.setMenuVisible(false);
					_viewer._viewerPopupMenu = null;          	
		        	}
		        	
				_viewer._viewerPopupMenu = new BOBoundPopupMenu(null);
				// The right-clicked item builds the menu entries for all the selected items before
				// the menu is shown and wired to the main panel's hints.
				rightClickedItem.mergeAndBindContextMenus(_viewer._viewerPopupMenu, selectedListItems, _viewer.getViewerManager());
				_viewer._viewerPopupMenu.showMenu(this._table, mouseEvent.getX(), mouseEvent.getY());
				_viewer._viewerPopupMenu.addHintListener(this._viewer.getMainPanel());
			}
	}	

	//------------------------------------------------------------------------------------------------
	// Sets the component name
	//------------------------------------------------------------------------------------------------

	public void setPanelName(String newPanelName) {
		_panelName = newPanelName;
	}

	//-------------------------------------------------------------------------------------------------
	// Returns the component name
	//-------------------------------------------------------------------------------------------------
	public String getPanelName() {
		return _panelName;
	}

    public void reset() {
	    // Replacing the inner model and clearing the items together keeps row indexes and
	    // _sctBaseItems aligned.
	    _tableModel.setModel(new ScjJMultiListTableModel());
	    _sctBaseItems.removeAllElements();
    }

    public void reDraw() {
	    _table.repaint();
    }

    public void addColumn(String columnName, int columnWidth) {
    	TableColumnModel columnModel = _table.getColumnModel();
	    // backup the headers and widths
	    int cols = _tableModel.getColumnCount();
	    // The arrays are one longer than the current column count so that the new column fits at
	    // index cols.
	    String headings[] = new String[cols+1];
	    int headingWidths[] = new int[cols+1];
	    TableColumn column = null;
	    for(int i=0; i<cols; i++) {
	        column = columnModel.getColumn(i);
	        headings[i] = _tableModel.getColumnName(i);
	        headingWidths[i] = column.getWidth();
	    }

	    // add the new column to the headers
           columnName = new StringBuffer(" ").append(columnName).toString();
	    headings[cols] = columnName;
	    headingWidths[cols] = columnWidth;
	    // The new model has zero rows, so adding a column discards every row shown so far.
	    ScjJMultiListTableModel newDataModel = new ScjJMultiListTableModel(headings, 0);
	    // set the model with the correct headers.
	    _tableModel.setModel(newDataModel);

	    // force new cols to be refreshed too
	    columnModel = _table.getColumnModel();
	    _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	    // Use our own table settings
	    _table.setDefaultRenderer(String.class, _cellRenderer);
	    // The loop runs up to cols inclusive so that the new column gets its width too.
	    for (int i=0; i<=cols; i++) {
	        column = columnModel.getColumn(i);
	        column.setWidth(headingWidths[i]);
	        column.setPreferredWidth(headingWidths[i]);
	        // A column without its own header renderer uses the table header's default one.
	        DefaultTableCellRenderer dhr = (DefaultTableCellRenderer)(column.getHeaderRenderer() != null ? column.getHeaderRenderer() : _table.getTableHeader().getDefaultRenderer());
	        dhr.setHorizontalAlignment(SwingConstants.LEFT);
	    }
		
		// Use our own image renderer
		columnModel.getColumn(0).setCellRenderer( _imageLabelRenderer );
    }
    
    public void setMultipleSelections(boolean allowMultipleSelections) {
	    int _multipleSelection;
	    if(allowMultipleSelections)
	        _multipleSelection = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
	    else
	        _multipleSelection = ListSelectionModel.SINGLE_SELECTION;		
	    _table.setSelectionMode(_multipleSelection);
    }

    /**
     * The caller's rowObjects[0] is replaced by a Vector of the icon and the original first value;
     * _sctBaseItems is not touched.
     */
    public void addRow(int index, Image leadingImage, Object[] rowObjects) {
		Vector v = new Vector();
		ImageIcon icon = new ImageIcon(leadingImage);
		v.addElement(icon);
		v.addElement(rowObjects[0]);
	    // We'll use our renderers.
	    rowObjects[0] = v;
	    _tableModel.insertRow(index, rowObjects);
	}

    public void addItem(int i, int j, Image leadingImage, Object item) {}

    public int[] getSelectedIndexes() {
	    int [] selections = null; // int array of selected indices
	
	    // Returns null when the model has no rows; otherwise it returns the selected view rows,
	    // which may be an empty array.
	    if ((_tableModel.getRowCount()) == 0) {
	        selections =  null;
	    } else {
	        selections = _table.getSelectedRows();
		}
	    return selections;
	}    
	
    public int getSelectedIndex() {
		int [] selections = getSelectedIndexes();
		if(selections != null && selections.length > 0) {
			// The first selected view row is returned, or -1 when nothing is selected.
			return selections[0];
		} else {
			return -1;
		}
	}    

	public String getName(int index) {
		return (String)_tableModel.getValueAt(index,TEXT_INDEX);
	} 

	public void onSetActive(boolean visibleState) {
		if (visibleState) { // Visible = true;
			// The details are filled only on the first activation while detailsFilled is false;
			// later activations reuse the existing rows until the flag is cleared.
			if(!detailsFilled) { // Refresh while it is opening
				onOpen(_viewer.getViewerManager().getSelectedTreeItem());
				setDetailsFilled(true);
			} 
		}
	}
	
	
	//-------------------------------------------------------------------------------------------------
	// Refresh details panel - rebuild panel with current selected item.
	//-------------------------------------------------------------------------------------------------
	public boolean onOpen(sctBaseContainer currCtr) {
	
		// The table is registered as a drag source and drop target on every open.
		ScjViewer.dragDropManager.addDragSource(_table);
		ScjViewer.dragDropManager.addDropTarget(_table);

	    String[] headingText = new String[1];
	    int[] numHeadings = new int[1];
	    int[] id = new int[1];
	    int[] width = new int[1];
	    int[] flags = new int[1];
		// The container returns its values through one-element arrays, so each call fills slot 0.
		currCtr.GetNumHeadings(numHeadings);
		int numCols = numHeadings[0];
	    int numRows = currCtr.getNumItems();

		// The last column gets 600 extra pixels; with heading widths of 80, 100 and 120, the
		// columns become 80, 100 and 720.
		final int MAX_COL_WIDTH = 600;
		String headings[] = new String[numCols];
		int headingWidths[] = new int[numCols];

        for( int k = 0; k < numCols; k++ ) {
			currCtr.GetDisplayHeading(k, headingText);
			currCtr.GetHeadingInfo( k, id, width, flags);
			headings[k] = new StringBuffer(" ").append(headingText[0]).toString();
			// the last column gets extra width
			if( k == numCols-1 ) headingWidths[k] = width[0] + MAX_COL_WIDTH;
			else headingWidths[k] = width[0];
        }

		sctBaseItem refItem[] = new sctBaseItem[1];
		int itemType[] = new int[1];
		sctBaseItem prevItem = null, currItem = null;
		sctBaseProvider itemProvider = null;

	    Image closedImage = null;
		Image openImage = null;
		String nIconLarge[] = new String[1];
		String nIconSmall[] = new String[1];
		String nIconSelected[] = new String[1];

		Object[][] items = new Object[numRows][numCols];

		for( int row = 0; row < numRows; row++ ) {
			// get the current item
			refItem[0] = null; itemType[0] = 0;
			currCtr.GetItem(row, refItem, itemType);
			currItem = refItem[0];
			currItem.GetImageName( nIconLarge, nIconSmall, nIconSelected );
			itemProvider = currItem.getProvider();
			// Only the small icon is used, to build the icon in column 0.
			closedImage = itemProvider.getProviderImageByName( nIconSmall[0] );
			openImage = itemProvider.getProviderImageByName( nIconSelected[0] );
			prevItem = currItem; // update the previous item

            // populate items[][]
            String[] displayName = new String[1];
            int len = 0;
            for (int column = 0; column < numCols; column++) {
		        // The heading info is read again for each column so that id[0] names the field
		        // whose display name goes into that cell.
		        currCtr.GetHeadingInfo(column, id, width, flags);
                displayName[0] = "";
                currItem.GetDisplayName(id[0], displayName, len);
				items[row][column] = displayName[0];
				// Cell 0 becomes a Vector of the icon and the display text, the shape that
				// _imageLabelRenderer and getColumnClass expect.
				if(column == 0) {
					// first column holds the icon and the text for _imageLabelRenderer
					Vector v = new Vector();
					ImageIcon icon = new ImageIcon(closedImage);
					v.addElement(icon);
					v.addElement(items[row][0]);
					items[row][0] = v;
				}
            }
			// add the current item to the items vector.
			_sctBaseItems.addElement(currItem);
		}
		
		_tableModel.setModel(new ScjJMultiListTableModel(items, headings));
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		TableColumnModel columnModel = _table.getColumnModel();
		// getColumnClass reports each column's class from row 0, so the String columns get
		// _cellRenderer while column 0, a Vector, gets its own renderer below.
		_table.setDefaultRenderer(String.class, _cellRenderer);

		for (int i=0; i<numCols; i++) {
			TableColumn column = columnModel.getColumn(i);
			column.setWidth(headingWidths[i]);
			column.setPreferredWidth(headingWidths[i]);
	        DefaultTableCellRenderer dhr = (DefaultTableCellRenderer)(column.getHeaderRenderer() != null ? column.getHeaderRenderer() : _table.getTableHeader().getDefaultRenderer());
			dhr.setHorizontalAlignment(SwingConstants.LEFT);
			if(i==0)
				column.setCellRenderer(_imageLabelRenderer);
		}

		return true;
	}

	//-------------------------------------------------------------------------------------------------
	// Send details event to view manager
	//-------------------------------------------------------------------------------------------------
	public boolean sendDetailsEvent(ScjDetailsEvent detailsEventObject) {
		// Every event from this list goes through here, and the manager's result is returned
		// unchanged.
		return _viewer.getViewerManager().handleDetailsEvent(detailsEventObject);
	}
	
	public boolean onReset() {
		reset();
		return true;
	}
	
	public void setDetailsFilled(boolean detailsFilledFlag) {
		detailsFilled = detailsFilledFlag;
	}

	public boolean isDetailsFilled() {
		return detailsFilled;
	}
	
    public void toggleSelectionColor( boolean hiliteFlag ) {
       //All items in MultiList are either selected or unselected.
        if (hiliteFlag) {
            // Only a request to highlight is logged; a false flag does nothing.
            LogFile.println("ERROR: Selection through toggle is not supported", 1, "JVIEWER");
        }
    }	

    public void releaseResources() {
    	// The steps run in order: drag and drop first, then the keystroke, the listeners, the
    	// renderers and the view, and the table and model last, since the earlier steps still read
    	// _table.
    	ScjViewer.dragDropManager.removeDragSource(this._table);
        ScjViewer.dragDropManager.removeDropTarget(this._table);
        //Unregistering the keystroke from Table.
        _table.unregisterKeyboardAction(_altEnterKeyStroke);
        // The stroke is nulled only after it has been unregistered, because unregistering needs
        // it.
        _altEnterKeyStroke = null;
        
        _table.getSelectionModel().removeListSelectionListener(this);        
        _table.removeMouseListener(_mouseAdapter);
        this.removeMouseListener(_mouseAdapter);
        _mouseAdapter = null;

	    // getColumn(0) would fail on a model with no columns, so the renderer is reset only when a
	    // column exists.
	    if(_tableModel.getColumnCount() > 0) {
		   	TableColumn column0 = _table.getColumnModel().getColumn( 0 );
		   	column0.setCellRenderer(null);
	   	}
	    _table.setDefaultRenderer(String.class, null);
	   	_cellRenderer = null;
	   	_imageLabelRenderer = null;
	    getViewport().setView(null);
	    _viewer = null;
	    _tableUI = null;
	    // Clearing the table's back-reference lets the table and this list be collected
	    // separately.
	    _table._parent = null;
	    _table = null;
	    // (TableSorter)
        _tableModel.releaseResources();
	    _tableModel = null;
	    
	    _sctBaseItems = null;
	    
	    // Releases the native peer resources of this scroll pane.
	    removeNotify();
    }
}
