package sybase.scf.go;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * DefaultTableModel in which only the listed columns are editable. With no list set, no cell is
 * editable.
 */
class GOJMultiListTableModel extends DefaultTableModel {
    private int[] _editableColumns = null;

    public GOJMultiListTableModel() {
        super();
    }

    public GOJMultiListTableModel(int columns, int rows) {
        super(columns, rows);
    }

    public GOJMultiListTableModel(Vector columnHeadings, int rows) {
        super(columnHeadings, rows);
    }

    public GOJMultiListTableModel(Object[] columnHeadings, int rows) {
        super(columnHeadings, rows);
    }

    public GOJMultiListTableModel(Vector rows, Vector columnHeadings) {
        super(rows, columnHeadings);
    }

    public GOJMultiListTableModel(Object[][] rows, Object[] columnHeadings) {
        super(rows, columnHeadings);
    }

   /**
    * Set editable columns.
    *
    * @param editableColumns An array specifying which columns are
    *		editable.
    */

    public void setEditableColumns(int[] editableColumns) {
        // The array is stored, not copied, so later changes to the caller's array change which
        // columns are editable.
        this._editableColumns = editableColumns;
    }

   /**
    * Determine if the cell specified is editable.
    *
    * @param row The row for which editability is to be checked.
    * @param col The column for which editability is to be checked.
    *
    * @return If the cell is editable.
    */

    public boolean isCellEditable(int row, int col) {
        // Rows are ignored, so editability is decided per column. Duplicates are harmless and
        // out-of-range indexes never match.
        if (_editableColumns != null) {
            for (int i=0;i<_editableColumns.length;i++) {
                if (_editableColumns[i] == col) {
                    return (true);
                }
            }

            return (false);
        }
        else {
            return (false);
        }
    }
}
