package sybase.scf.jviewer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

//----------------------------------------------------------------------------------------------
// A TableModel that shows the rows of another model in sorted order. A click on a column
// header of the table sorts by that column; a second click on the same header reverses the
// order. Rows keep their data order until the first click.
//----------------------------------------------------------------------------------------------
public class TableSorter extends AbstractTableModel implements TableModelListener {
	private JTable _table;
	private JTableHeader _header;
	private MouseAdapter _headerListener;
	private TableModel _model;
	/**
	 * _indexes[tableRow] is the row of the data model shown at that table row.
	 */
	private int _indexes[] = new int[0];
	/**
	 * Model column the rows are sorted by, or -1 while they are in data order.
	 */
	private int _sortColumn = -1;
	private boolean _ascending = true;

	public TableSorter(JTable table, TableModel model) {
		_table = table;
		setModel(model);
		_header = table.getTableHeader();
		_headerListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double click sends a click with count 1 and then one with count 2. Only the
				// first sorts, so a double click does not flip the order back.
				if (e.getClickCount() != 1)
					return;
				int viewColumn = _table.getColumnModel().getColumnIndexAtX(e.getX());
				int column = _table.convertColumnIndexToModel(viewColumn);
				// A click past the last column gives -1 from getColumnIndexAtX, and
				// convertColumnIndexToModel passes it on.
				if (column < 0)
					return;
				if (column == _sortColumn)
					_ascending = !_ascending;
				else
					_ascending = true;
				sortByColumn(column);
			}
		};
		_header.addMouseListener(_headerListener);
	}

	//----------------------------------------
	// Replaces the data model; the rows are shown in data order again.
	//----------------------------------------
	public void setModel(TableModel model) {
		// The first call, from the constructor, has no old model to detach. model must not be
		// null.
		if (_model != null)
			_model.removeTableModelListener(this);
		_model = model;
		_model.addTableModelListener(this);
		_sortColumn = -1;
		_ascending = true;
		reallocateIndexes();
		// The new model may have other columns, so the table must rebuild them.
		fireTableStructureChanged();
	}

	//----------------------------------------
	// Maps a row of the table (sorted) to the row of the data model.
	//----------------------------------------
	public int getDataIndexForTableIndex(int tableIndex) {
		return _indexes[tableIndex];
	}

	//----------------------------------------
	// Inserts a row into the data model at the given data row; the data model must be a
	// DefaultTableModel.
	//----------------------------------------
	public void insertRow(int row, Object[] rowData) {
		((DefaultTableModel)_model).insertRow(row, rowData);
	}

	public void releaseResources() {
		_header.removeMouseListener(_headerListener);
		_headerListener = null;
		_header = null;
		_model.removeTableModelListener(this);
		// The table keeps this sorter as its model and may still ask it for rows (a focus change
		// after the table is removed), so it is left empty rather than null.
		_model = new DefaultTableModel();
		_table = null;
		// The empty model reports zero rows, so getValueAt never reads the null mapping.
		_indexes = null;
	}

	//----------------------------------------
	// TableModel methods, through the row mapping
	//----------------------------------------
	public int getRowCount() {
		return _model.getRowCount();
	}

	public int getColumnCount() {
		return _model.getColumnCount();
	}

	public String getColumnName(int column) {
		return _model.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return _model.getColumnClass(column);
	}

	public Object getValueAt(int row, int column) {
		return _model.getValueAt(_indexes[row], column);
	}

	//----------------------------------------
	// The data model changed: rebuild the mapping, keep the sort, and pass the change on.
	//----------------------------------------
	public void tableChanged(TableModelEvent e) {
		// Any change, even to one cell, rebuilds and re-sorts the whole mapping, since rows may
		// have been added or removed.
		reallocateIndexes();
		// A sort column that no longer exists after a structure change drops back to data order.
		if (_sortColumn >= 0 && _sortColumn < _model.getColumnCount())
			sort();
		else
			_sortColumn = -1;
		// HEADER_ROW marks a change of columns. It is passed on as a structure change so the table
		// rebuilds its columns.
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
			fireTableStructureChanged();
		else
			fireTableDataChanged();
	}

	private void sortByColumn(int column) {
		_sortColumn = column;
		sort();
		fireTableDataChanged();
	}

	private void reallocateIndexes() {
		int rows = _model.getRowCount();
		_indexes = new int[rows];
		for (int i = 0; i < rows; i++)
			_indexes[i] = i;
	}

	//----------------------------------------
	// Stable sort of the mapping by the sort column, so equal rows keep their data order.
	//----------------------------------------
	private void sort() {
		// The sort starts from data order (0..n-1), not from the current mapping, so equal rows
		// keep their data order even after earlier sorts. Arrays.sort on objects is stable.
		Integer rows[] = new Integer[_indexes.length];
		for (int i = 0; i < rows.length; i++)
			rows[i] = Integer.valueOf(i);
		Arrays.sort(rows, new Comparator() {
			public int compare(Object o1, Object o2) {
				int result = compareValues(_model.getValueAt(((Integer)o1).intValue(), _sortColumn),
					_model.getValueAt(((Integer)o2).intValue(), _sortColumn));
				// Negating keeps equal rows at 0, so equal rows keep their data order when
				// descending too. Empty cells then come last.
				return _ascending ? result : -result;
			}
		});
		for (int i = 0; i < rows.length; i++)
			_indexes[i] = rows[i].intValue();
	}

	//----------------------------------------
	// Empty cells sort first. A cell holding an icon and its text (a Vector, as ScjJMultiList
	// builds its first column) sorts by the text. Text that holds a number on both sides, such as
	// a size, compares as numbers; other text compares without regard to case.
	//----------------------------------------
	private static int compareValues(Object v1, Object v2) {
		v1 = sortValue(v1);
		v2 = sortValue(v2);
		if (v1 == null)
			return (v2 == null) ? 0 : -1;
		if (v2 == null)
			return 1;
		if (v1 instanceof String && v2 instanceof String) {
			try {
				// Numbers compare by value, so "9" sorts before "10", which text order would
				// reverse. "1.0" and "1" compare equal.
				return new BigDecimal((String)v1).compareTo(new BigDecimal((String)v2));
			} catch (NumberFormatException e) {
			}
		}
		// Mixed types, such as an Integer and a Long, or values that are not Comparable, fall back
		// to case-blind text.
		if (v1 instanceof String || v2 instanceof String || v1.getClass() != v2.getClass() || !(v1 instanceof Comparable))
			return v1.toString().compareToIgnoreCase(v2.toString());
		return ((Comparable)v1).compareTo(v2);
	}

	private static Object sortValue(Object value) {
		// A Vector of one element has no text part and sorts by its own toString.
		if (value instanceof Vector && ((Vector)value).size() > 1)
			return ((Vector)value).elementAt(1);
		return value;
	}
}
