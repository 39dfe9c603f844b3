package sybase.scf.jviewer;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table model for the ScjJMultiList table.
 */


public class ScjJMultiListTableModel extends DefaultTableModel {

	public ScjJMultiListTableModel() {
		super();
	}
    public ScjJMultiListTableModel(int cols, int rows) {
    	super(cols, rows);
    }
    public ScjJMultiListTableModel(Vector newheadings, int rows) {
		super(newheadings, rows);
	}	
		
    public ScjJMultiListTableModel(Object[] headings, int rows) {
    	super(headings, rows);
    }
  
    public ScjJMultiListTableModel (Vector data, Vector names) {
    	super(data, names);
    }
    
    public ScjJMultiListTableModel(Object[][] data, Object[] headers) {
    	super(data, headers);
    }    
        
	//----------------------------------------
	// Cells are read-only
	//----------------------------------------    
	public boolean isCellEditable(int row, int col) {
	    return false;
	}
	//----------------------------------------
	// Overide column classes
	// We need to override this as we return a Vector for
	// rows with ImageIcons
	//----------------------------------------    
	public Class getColumnClass(int c) {
	    // Takes the class from row 0, so this throws when the model has no rows; column 0 gives
	    // Vector, which is how the image renderer is chosen.
	    Object value = getValueAt(0, c);
	    return value == null ? Object.class : value.getClass();
	}
}
