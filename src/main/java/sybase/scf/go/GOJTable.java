/*
 * Table used inside the multi-list that keeps its own list of cell editor listeners and, after the
 * standard JTable handling of an edit ending or being cancelled, passes the event on to each of
 * them.
 */
package sybase.scf.go;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public class GOJTable extends JTable {
    private Vector _cellEditorListeners = new Vector();
    private GOJMultiList _parent;
    private ChangeEvent _changeEvent;

    public GOJTable(GOJMultiList parent) {
        _parent = parent;
	// One event, with the owning multi-list as source, is built here and reused for every
	// notification.
	_changeEvent = new ChangeEvent(_parent);
    }

    public synchronized void addCellEditorListener(CellEditorListener l) {
        _cellEditorListeners.addElement(l);
    }

    public synchronized void removeCellEditorListener(CellEditorListener l) {
        _cellEditorListeners.removeElement(l);
    }

    public void editingStopped(ChangeEvent e) {
        super.editingStopped(e);

	for (int i=0; i<_cellEditorListeners.size(); i++) {
	   ((CellEditorListener) _cellEditorListeners.elementAt(i)).editingStopped(_changeEvent);
	}
    }

    public void editingCanceled(ChangeEvent e) {
    	super.editingCanceled(e);

	for (int i=0; i<_cellEditorListeners.size(); i++) {
	   ((CellEditorListener) _cellEditorListeners.elementAt(i)).editingCanceled(_changeEvent);
	}
    }


}
