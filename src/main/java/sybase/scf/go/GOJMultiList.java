package sybase.scf.go;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.SystemColor;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Scroll pane that wraps a GOJTable backed by a GOJMultiListTableModel. Every method reads
 * _tableModel, so each constructor must leave it non-null before any other call.
 */
public class GOJMultiList extends JScrollPane {
    /**
     * Created before any constructor body runs and reused for every model swap, so listeners added
     * to it survive setColumnHeadings. Its selection model can still be replaced when the table's
     * model changes.
     */
    private GOJTable _table = new GOJTable(this);
    private GOJMultiListTableModel _tableModel = null;
    private boolean _firstColumnHasImage;

    /**
     * Construct a multi-list object.
     */
    public GOJMultiList() {
        // Set up the default column heading. We need at least 1 column.

        String[] defaultColumnHeading = { " " };
        // A table model needs at least one column, so the default list gets a single blank heading
        // and no rows.
        _tableModel = new GOJMultiListTableModel(defaultColumnHeading, 0);

        initializeTable();
    }

    /**
     * If the headings cannot be parsed (for example a null string), no model is built and the
     * table is never set up, so later calls that use _tableModel throw NullPointerException.
     */
    public GOJMultiList(String columnHeadings) {
        // Parse the string into an array of strings.

        String[] headingArray = parseStringList(columnHeadings, ",");

        if (headingArray != null) {
            _tableModel = new GOJMultiListTableModel(headingArray, 0);
            initializeTable();
        }
    }

    public GOJMultiList(Vector columnHeadings) {
        _tableModel = new GOJMultiListTableModel(columnHeadings, 0);
        initializeTable();
    }
    
    public GOJMultiList(Object[] columnHeadings) {
        _tableModel = new GOJMultiListTableModel(columnHeadings, 0);
        initializeTable();
    }

    public GOJMultiList(Vector rows, Vector columnHeadings) {
        _tableModel = new GOJMultiListTableModel(rows, columnHeadings);
        initializeTable();
    }

    public GOJMultiList(Object[][] rows, Object[] columnHeadings) {
        _tableModel = new GOJMultiListTableModel(rows, columnHeadings);
        initializeTable();
    }

    private void initializeTable() {
        setBackground(SystemColor.window);
        setForeground(SystemColor.controlText);
        setOpaque(true);

        _table.setBackground(SystemColor.window);
        _table.setForeground(SystemColor.windowText);
        _table.setSelectionBackground(SystemColor.textHighlight);
        _table.setSelectionForeground(SystemColor.textHighlightText);

        _table.setShowGrid(false);
        _table.setCellSelectionEnabled(false);
        _table.setRowSelectionAllowed(true);

        // Single selection is the default. It must be set here because the JTable default allows
        // multiple intervals.
        allowMultipleSelections(false);

        // The model must be set before column 0 is fetched below, since columns are created from
        // the model's headings.
        _table.setModel(_tableModel);

        // The flag is false in every constructor, because setFirstColumnHasImage can only run
        // afterwards. Only the setColumnHeadings overloads can apply the image renderer.
        if(_firstColumnHasImage) {
            TableColumn column = _table.getColumnModel().getColumn(0);
            column.setCellRenderer(new ImageLabelRenderer());
        }

        getViewport().setView(_table);

        // A minimum width of 0 lets layouts shrink the list horizontally. The height is whatever
        // the pane has at this point, usually 0 before layout.
        setMinimumSize(new Dimension(0, getHeight()));
    }

    /**
     * Renders column-0 cells stored as a two-element Vector {Icon, String}, as built by
     * addRowWithIcon. Plain String cells render as text only.
     */
    class ImageLabelRenderer extends DefaultTableCellRenderer {
        public ImageLabelRenderer() {
            setOpaque(true);
        }

        public Component getTableCellRendererComponent(
                JTable table,
                Object columnObject, boolean isSelected,
                boolean hasFocus, int row, int column
        ) {
            // For a null cell, or a Vector of any size other than 2, nothing is reset, so the
            // shared renderer keeps the icon, text and colours of the last cell it drew.
            if (columnObject != null) {
                if (columnObject instanceof Vector) {
                    if (((Vector) columnObject).size() == 2) {
                        // A cell in this column that is a two-element Vector whose elements are
                        // not an Icon and a String throws ClassCastException while painting.
                        setIcon((Icon) ((Vector) columnObject).elementAt(0));
                        setText((String) ((Vector) columnObject).elementAt(1));
                    }
                }
                else if (columnObject instanceof String) {
                    setIcon(null);
                    setText((String) columnObject);
                }

                Font font = getFont();
                // The font is forced to plain 12 point on every paint, whatever font the table
                // uses.
                Font newFont = new Font(font.getName(),Font.PLAIN,12);
                setFont(newFont);

                if (isSelected) {
                    setBackground(table.getSelectionBackground());
                    setForeground(table.getSelectionForeground());
                }
                else{
                    setBackground(table.getBackground());
                    setForeground(table.getForeground());
                }
            }

            return this;
        }
    }

    /**
     * Get the table component used.
     */
    public GOJTable getComponent() {
        return (_table);
    }

    /**
     * Removes all rows from the table.
     */

    public void clear() {
        // Only the rows are dropped. The columns, renderers and editable-column settings on the
        // model stay as they are.
        _tableModel.setNumRows(0);
    }
    
    /**
    * Set flag to specify if the first column always has an image.
    */
    public void setFirstColumnHasImage(boolean hasImage) {
        // This takes effect only at the next setColumnHeadings call, which installs the image
        // renderer on column 0. Cells already shown keep their current renderer.
        _firstColumnHasImage = hasImage;
    }

    /**
     * Get if flag to specify if the first column always has an image.
     *
     * @return whether or not the first column should have an
     *		image.
     */
    public boolean getFirstColumnHasImage() {
        return (_firstColumnHasImage);
    }
    /**
     * Removes all rows and resets the headings to a single blank
     * column. This forces new values to be set.
     */
    public void clearAll() {
        _tableModel.setNumRows(0);

        Vector blankColumnHeading = new Vector();
        blankColumnHeading.addElement(" ");
        // This installs a new model, so editable columns set through setEditableColumns are lost
        // and must be set again.
        setColumnHeadings(blankColumnHeading);
    }

    /**
     * Changes selection mode. Multiple interval selection can
     * be specified.
     */
    public void allowMultipleSelections(boolean multipleSelections) {
        if (multipleSelections) {
            _table.setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
            );
        }
        else {
            _table.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION
            );
        }
    }

    /**
     * Sets the column headings. Each column heading is to be separated by
     * a comma.
     */
    public void setColumnHeadings(String columnHeadings) {
        // Parse the string into an array of strings.
        String[] headingArray = parseStringList(columnHeadings, ",");

        // A null result from parseStringList leaves the current model and data unchanged.
        if (headingArray != null) {
            // Create a new table model and set this.

            GOJMultiListTableModel newDataModel = 
                new GOJMultiListTableModel(headingArray, 0);
            // Each heading change replaces the whole model, discarding all rows and the
            // editable-column list.
            _tableModel = newDataModel;
            
            // setModel rebuilds the column model from the new headings, so any widths set earlier
            // are lost and setColumnWidths must be called again.
            _table.setModel(_tableModel);

            if(_firstColumnHasImage) {
                // The new model has just created column 0, so the renderer has to be installed
                // again after every heading change.
                TableColumn column = _table.getColumnModel().getColumn(0);
                column.setCellRenderer(new ImageLabelRenderer());
            }
        }
    }

    /**
     * Sets the column headings.
     */
    public void setColumnHeadings(Object[] columnHeadings) {
        // Create a new table model and set this.

        GOJMultiListTableModel newDataModel = 
            new GOJMultiListTableModel(columnHeadings, 0);
        _tableModel = newDataModel;
        
        _table.setModel(_tableModel);
        
        if(_firstColumnHasImage) {
            TableColumn column = _table.getColumnModel().getColumn(0);
            column.setCellRenderer(new ImageLabelRenderer());
        }
    }

    /**
     * Sets the column headings.
     */
    public void setColumnHeadings(Vector columnHeadings) {
        // Create a new table model and set this.

        GOJMultiListTableModel newDataModel = 
            new GOJMultiListTableModel(columnHeadings, 0);
        _tableModel = newDataModel;
        
        _table.setModel(_tableModel);
        
        if(_firstColumnHasImage) {
            TableColumn column = _table.getColumnModel().getColumn(0);
            column.setCellRenderer(new ImageLabelRenderer());
        }
    }

    /**
     * Sets the column widths.
     */
    public void setColumnWidths(int[] newColumnWidths) {
        // With auto-resize off, the given widths are kept exactly and the horizontal scrollbar
        // appears when the columns are wider than the view.
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        TableColumnModel columnModel = _table.getColumnModel();
        int             cols = _tableModel.getColumnCount();
        TableColumn column;
        column = null;

        // Do not let number of columns and width items mismatch.

        if (newColumnWidths.length == cols) {
            for(int i = 0; i < cols; i++) {
                column = columnModel.getColumn(i);
                column.setWidth(newColumnWidths[i]);
                column.setPreferredWidth(newColumnWidths[i]);

                // Throws ClassCastException if a column's header renderer is not a
                // DefaultTableCellRenderer.
                DefaultTableCellRenderer dhr =
                    (DefaultTableCellRenderer) column.getHeaderRenderer();
                // Columns without their own header renderer have none to align.
                if (dhr != null) {
                    dhr.setHorizontalAlignment(SwingConstants.LEFT);
                }
            }
        }
    }

    /**
     * Sets whether the columns can be rearranged by the user
     * or not.
     */
    public void allowColumnReordering(boolean columnReordering) {
        _table.getTableHeader().setReorderingAllowed(columnReordering);
    }

    /**
     * Adds a row displayed inside a vector to a table.
     */
    public void addRow(Vector rowData) {
        _tableModel.addRow(rowData);
        // Every add or insert clears the user's selection.
        clearSelection();
    }

     /**
      * Adds a row displayed inside an array to a table.
      */
    public void addRow(Object[] rowData) {
        _tableModel.addRow(rowData);
        clearSelection();
    }

    /**
     * Adds a row with icon supplied.
     */
    public void addRowWithIcon(Image ico, Vector rowData) {
        Vector data = new Vector();
        Vector ico_data = new Vector();
        ImageIcon icon;

        int col_count = rowData.size();
        int i = 1;

        icon = new ImageIcon(ico);
        ico_data.addElement(icon);
        ico_data.addElement (rowData.elementAt ( 0 ));
        data.addElement (ico_data);

        for (i = 1; i < col_count; i++) {
            data.addElement(rowData.elementAt(i));
        }

        addRow(data);
    }

    /**
     * Adds a row displayed inside a vector at the position specified.
     */
    public void insertRow(int row, Vector rowData) {
        _tableModel.insertRow(row, rowData);
        clearSelection();
    }

    /**
     * Inserts a row with icon supplied to the position specified.
     */
    public void insertRowWithIcon(int row, Image ico, Vector rowData) {
        Vector data = new Vector();
        Vector ico_data = new Vector();
        ImageIcon icon;

        int col_count = rowData.size();
        int i = 1;

        icon = new ImageIcon(ico);
        ico_data.addElement(icon);
        ico_data.addElement (rowData.elementAt(0));
        data.addElement (ico_data);

        for (i = 1; i < col_count; i++) {
            data.addElement(rowData.elementAt(i));
        }

        insertRow(row, data);
    }

     /**
      * Adds a row displayed inside an array at the position specified.
      */
    public void insertRow(int row, Object[] rowData) {
        _tableModel.insertRow ( row, rowData );
        clearSelection();
    }

    /**
     * Removes a row.
     */
    public void removeRow(int row) {
        _tableModel.removeRow(row);
        // removeRow already fires its own rows-removed event, so this second notification reaches
        // listeners as a duplicate. Its lastRow of -1 is passed as given.
        _tableModel.rowsRemoved(new TableModelEvent(_tableModel, row, -1, -1));
    }

    /**
     * Returns the object residing at the row and column specified.
     */
    public Object getValueAt(int row, int col) {
        return(_tableModel.getValueAt(row, col));
    }

    /**
     * Returns the string representation of the object specified
     * by the row and column specifier. If the object is not a string,
     * then a blank string is returned.
     */
    public String getStringAt(int row, int col) {
        Object dataObject = _tableModel.getValueAt(row, col);

        // If first column has an image, need to retrieve the
        // string.

        if(col == 0 && _firstColumnHasImage && dataObject instanceof Vector) {
            dataObject = ((Vector) dataObject).elementAt(1);
        }

        if (dataObject instanceof String) {
            return ((String) dataObject);
        }
        else {
            return ("");
        }
    }

    /**
     * Sets the object at the row and column specified.
     */
    public void setValueAt(Object object, int row, int col) {
        _tableModel.setValueAt(object, row, col);
    }

    /**
     * Returns the number of columns at the table.
     */
    public int getColumnCount() {
        return(_tableModel.getColumnCount());
    }

     /**
      * Returns the number of rows at the table.
      */
    public int getRowCount() {
        return(_tableModel.getRowCount());
    }

    /**
     * Returns true if the row supplied is selected.
     */
    public boolean isRowSelected(int row) {
        return(_table.isRowSelected(row));
    }

    /**
     * Returns the selected row.
     */
    public int getSelectedRow() {
        return(_table.getSelectedRow());
    }

    /**
     * Returns an array of selected rows. If the number of rows is
     * in this array is zero-length, then no items have been
     * selected. Returns null if the table has no rows.
     */
    public int[] getSelectedRows() {
        // With no rows this returns null rather than an empty array, so callers must check for
        // null.
        if (_tableModel.getRowCount() == 0) {
            return (null);
        }
        else {
            return(_table.getSelectedRows());
        }
    }

    /**
     * Returns the number of selected rows.
     */
    public int getSelectedRowCount() {
        return(_table.getSelectedRowCount());
    }

    /**
     * Selects the row specified.
     */
    public void selectRow(int row) {
        // The row is added to the current selection. In single-selection mode the model keeps only
        // this one row.
        _table.getSelectionModel().addSelectionInterval(row,row);
    }

     /**
      * Selects the rows specified.
      */
    public void selectRows(int rowStart, int rowEnd) {
        _table.getSelectionModel().addSelectionInterval(rowStart, rowEnd);
    }

    /**
     * Unselects all rows.
     */
    public void clearSelection() {
        _table.clearSelection();
    }

    /**
     * Returns a JTable. You can then reference this object to
     * set properties.
     */
    public JTable getJTableComponent() {
        // This returns the same object as getComponent, typed as JTable.
        return(_table);
    }

    /**
     * Returns the data as a vector at the row specified.
     */
    public Vector getRow(int row) {
        Vector data = new Vector();

        for (int col = 0; col < _tableModel.getColumnCount(); col++) {
            data.addElement(_tableModel.getValueAt(row, col));
        }

        return (data);
    }

    /**
     * Returns the data as a vector at the row specified. Elements that
     * are not strings become blank strings.
     */
    public Vector getRowAsStringData(int row) {
        Vector data = new Vector();

        for (int col = 0; col < _tableModel.getColumnCount(); col++) {
            data.addElement(getStringAt(row, col));
        }

        return (data);
    }
    
    /**
     * Returns the data as an array of objects at the row specified.
     */
    public Object[] getRowAsArray(int row) {
        Object[] data = new Object[_tableModel.getColumnCount()];

        for (int col = 0; col < _tableModel.getColumnCount(); col++) {
            data[col] = _tableModel.getValueAt(row, col);
        }

        return (data);
    }
    
    /**
     * Returns the data as an array of objects at the row specified.
     * Elements that are not strings become blank strings.
     */
    public Object[] getRowAsStringDataArray(int row) {
        Object[] data = new Object[_tableModel.getColumnCount()];

        for (int col = 0; col < _tableModel.getColumnCount(); col++) {
            data[col] = getStringAt(row, col);
        }

        return (data);
    }
    
    /**
     * Stores the contents of a vector into the data row 
     * as specified.
     */
    public void setRow(int row, Vector rowData) {
        int colCount = _tableModel.getColumnCount ( );

        // Copy until the number of columns in the model. Do no more.

        if (rowData.size ( ) < _tableModel.getColumnCount ( )) {
   		colCount = rowData.size ( );
   	}

        for (int col = 0; col < colCount; col++) {
            _tableModel.setValueAt(rowData.elementAt(col), row, col);
        }
    }
    
    /**
     * Stores the contents of an array into the data row 
     * as specified.
     */
    public void setRow(int row, Object[] rowData) {
        int colCount = _tableModel.getColumnCount ( );

        // Copy until the number of columns in the model. Do no more.

        if (rowData.length < _tableModel.getColumnCount ( )) {
   		colCount = rowData.length;
   	}

        for (int col = 0; col < colCount; col++) {
            _tableModel.setValueAt(rowData[col], row, col);
        }
    }

    /**
     * Returns all data rows as a vector.
     */
    public Vector getDataVector() {
        // This is the model's live row storage. Any change made through it skips table events and
        // is not repainted.
        return (_tableModel.getDataVector());
    }

    public void addListSelectionListener(ListSelectionListener listener) {
        this._table.getSelectionModel().addListSelectionListener(listener);
    }

    public void removeListSelectionListener(ListSelectionListener listener) {
        this._table.getSelectionModel().removeListSelectionListener(listener);
    }

    public void addCellEditorListener(CellEditorListener listener) {
        this._table.addCellEditorListener(listener);
    }

    public void removeCellEditorListener(CellEditorListener listener) {
        this._table.removeCellEditorListener(listener);
    }

    public ListSelectionModel getSelectionModel ( ) {
	return _table.getSelectionModel ( );
    }

   /**
    * Set the indexes of columns that are editable.
    *
    */

    public void setEditableColumns(int[] editableColumns) {
        // This applies to the current model only. The next setColumnHeadings or clearAll discards
        // it.
        _tableModel.setEditableColumns(editableColumns);
    }

   /**
    * Tokens are trimmed, and empty tokens between adjacent separators are dropped: "a,,b " gives
    * {"a","b"}. A null list makes StringTokenizer throw, which is caught and turned into a null
    * return.
    */
   public static String[] parseStringList(String list, String separator) {
        try {
            StringTokenizer stringList = new StringTokenizer(list, separator);
            int numStrings = stringList.countTokens();
            String[] stringArray = new String[numStrings];
            int count = 0;

            while (stringList.hasMoreTokens() && count < numStrings) {
                stringArray[count++] = stringList.nextToken().trim();
            }

            return(stringArray);
        }
        catch ( Exception e ) {
            return(null);
        }
    }

}
