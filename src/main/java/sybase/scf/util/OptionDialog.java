/*
 * Non-modal filter dialog for a DebugViewer, built from absolutely positioned AWT widgets inside a
 * JDialog. Its state lives in two Vectors taken from the parent: _traceGroup, shown in the list,
 * and _choiceGroup, shown in the drop-down, with _lookup recording which names the choice group
 * holds. Add and Remove move names between the two widgets and vectors; OK writes both vectors and
 * the four severity checkboxes back to the parent, while Cancel only hides. Events reach the
 * private handlers through the old AWT handleEvent dispatch, and Add or Remove is enabled only
 * after a selection in the matching widget.
 */
package sybase.scf.util;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;

import sybase.scf.resources.sc.SCResourceConstants;

final class OptionDialog 
        extends JDialog implements WindowListener, SCResourceConstants {
    
    private DebugViewer _parent;
    private java.awt.Choice _choice;
    private java.awt.List _list;
    private java.awt.Label _label1;
    private java.awt.Label _label2;
    private java.awt.Label _label3;
    private java.awt.Button _addButton;
    private java.awt.Button _removeButton;
    private java.awt.Button _okButton;
    private java.awt.Button _cancelButton;
    private java.awt.Checkbox _error;
    private java.awt.Checkbox _exception;
    private java.awt.Checkbox _trace;
    private java.awt.Checkbox _info;
    private boolean _errorCheckBoxState = true;
    private boolean _traceCheckBoxState = true;
    private boolean _exceptionCheckBoxState = true;
    private boolean _informationCheckBoxState = true;
    private Vector _traceGroup = new Vector();
    private Vector _choiceGroup = new Vector();
    /**
     * Keys are the names currently in _choiceGroup; fromChoice2TraceGroup and add2ChoiceGroup test
     * membership here.
     */
    private Hashtable _lookup = new Hashtable();
    private boolean _fInitialized ;

    /**
     * Sets the parent and builds the controls before initialize reads _list, _choice and _parent.
     */
    public OptionDialog(Frame p) {
	super(p, false);
	setTitle(getResourceString("DV_FILTER_NAME"));
	// Closing the window is left to windowClosing, which hides and disposes.
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	addWindowListener(this);
	_parent = (DebugViewer)p;
	createControls();
	initialize((DebugViewer)p);
    }

    /**
     * Only stores the parent; every widget field stays null until createControls runs.
     */
    public OptionDialog(Frame p, Object dv) {
	super(p,false);
	setTitle(getResourceString("DV_FILTER_NAME"));
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	addWindowListener(this);
	_parent = (DebugViewer)dv;
    }

    /**
     * Builds the widgets and returns true only when _fInitialized is false and a parent that is a
     * Container is set; otherwise it builds nothing and returns false.
     */
    final boolean createControls() {
	setResizable(false);
	if (!_fInitialized && _parent != null) {
	    if (!(_parent instanceof Container))
		return false;
	    Font f = _parent.getFont();
	    if (f != null)
		setFont(f);
	    getContentPane().setLayout(null);
	    addNotify();
	    resize(455, 330);
	    _list = new List(0, false);
	    _list.setMultipleSelections(true);
	    getContentPane().add(_list);
	    _list.setBounds(36, 51, 294, 84);
	    // An empty parent group leaves _traceGroup as it was, so the list starts from the dialog's
	    // own empty Vector.
	    if (!_parent.getTraceGroup().isEmpty()) {
		_traceGroup = _parent.getTraceGroup();
		for (int i = 0; i < _traceGroup.size(); i++) {
		    _list.add((String)_traceGroup.elementAt(i));
		}
	    }
	    _choice = new Choice();
	    getContentPane().add(_choice);
	    _choice.setBounds(36, 168, 294, 21);
	    if (!_parent.getChoiceGroup().isEmpty()) {
		_choiceGroup = _parent.getChoiceGroup();
		for (int i = 0; i < _choiceGroup.size(); i++) {
		    _choice.add((String)_choiceGroup.elementAt(i));
		    // Each drop-down name is recorded in _lookup so later moves can check membership.
		    _lookup.put((String)_choiceGroup.elementAt(i),
				(String)_choiceGroup.elementAt(i));
		}
	    }
	    _label1 = new Label(getResourceString("DV_FILTER_LBL1"));
	    _label1.setBounds(36, 15, 294, 40);
	    getContentPane().add(_label1);
	    _label2 = new Label(getResourceString("DV_FILTER_LBL2"));
	    _label2.setBounds(36, 132, 294, 40);
	    getContentPane().add(_label2);
	    _addButton = new Button(getResourceString("DV_FILTER_ADD_BTN"));
	    _addButton.setBounds(355, 51, 77, 25);
	    getContentPane().add(_addButton);
	    _removeButton
		= new Button(getResourceString("DV_FILTER_REMOVE_BTN"));
	    _removeButton.setBounds(355, 87, 77, 25);
	    getContentPane().add(_removeButton);
	    _addButton.setEnabled(false);
	    _removeButton.setEnabled(false);
	    _okButton = new Button(getResourceString("DV_FILTER_OK_BTN"));
	    _okButton.setBounds(355, 132, 77, 25);
	    getContentPane().add(_okButton);
	    _cancelButton
		= new Button(getResourceString("DV_FILTER_CANCEL_BTN"));
	    _cancelButton.setBounds(355, 168, 77, 25);
	    getContentPane().add(_cancelButton);
	    _label3 = new Label(getResourceString("DV_FILTER_LBL3"));
	    _label3.setBounds(36, 202, 400, 40);
	    getContentPane().add(_label3);
	    _error = new Checkbox(getResourceString("DV_FILTER_ERROR_CB"));
	    _error.reshape(36, 230, 120, 40);
	    getContentPane().add(_error);
	    _exception
		= new Checkbox(getResourceString("DV_FILTER_EXCEPTION_CB"));
	    _exception.reshape(254, 230, 120, 40);
	    getContentPane().add(_exception);
	    _info = new Checkbox(getResourceString("DV_FILTER_INFO_CB"));
	    _info.reshape(36, 266, 120, 40);
	    getContentPane().add(_info);
	    _trace = new Checkbox(getResourceString("DV_FILTER_TRACE_CB"));
	    _trace.reshape(254, 266, 120, 40);
	    getContentPane().add(_trace);
	    // Checkbox states are copied from the parent per severity constant and read back only in
	    // _okButton_Clicked.
	    _error.setState(_parent.getCheckBoxState(LogFile.ERROR));
	    _exception.setState(_parent.getCheckBoxState(LogFile.EXCEPTION));
	    _info.setState(_parent.getCheckBoxState(LogFile.INFO));
	    _trace.setState(_parent.getCheckBoxState(LogFile.TRACE));
	    return true;
	}
	return false;
    }

    /**
     * Clears and refills both widgets from the parent's current groups and rereads the checkbox
     * states, so reopening shows the parent's state. The argument is unused; _parent is read
     * instead, and existing _lookup entries are not cleared.
     */
    final void initialize(DebugViewer p) {
	_list.removeAll();
	if (!_parent.getTraceGroup().isEmpty()) {
	    _traceGroup = _parent.getTraceGroup();
	    for (int i = 0; i < _traceGroup.size(); i++) {
		_list.add((String)_traceGroup.elementAt(i));
	    }
	}
	_choice.removeAll();
	if (!_parent.getChoiceGroup().isEmpty()) {
	    _choiceGroup = _parent.getChoiceGroup();
	    for (int i = 0; i < _choiceGroup.size(); i++) {
		_choice.add((String)_choiceGroup.elementAt(i));
		_lookup.put((String)_choiceGroup.elementAt(i),
			    (String)_choiceGroup.elementAt(i));
	    }
	}
	_error.setState(_parent.getCheckBoxState(LogFile.ERROR));
	_exception.setState(_parent.getCheckBoxState(LogFile.EXCEPTION));
	_info.setState(_parent.getCheckBoxState(LogFile.INFO));
	_trace.setState(_parent.getCheckBoxState(LogFile.TRACE));
    }

    /**
     * Centres the dialog on the parent when shown: for a 600x400 parent at (100,50) and this
     * 455x330 dialog, dx is 145 and dy 70, so it moves to (172,85). A dialog larger than the
     * parent gets a delta of 0 and aligns with the parent's top-left corner.
     */
    public final void setVisible(boolean b) {
	if (b) {
	    Rectangle r1 = _parent.bounds();
	    Rectangle r2 = bounds();
	    int dx = r1.width - r2.width;
	    if (dx < 0)
		dx = 0;
	    int dy = r1.height - r2.height;
	    if (dy < 0)
		dy = 0;
	    move(r1.x + dx / 2, r1.y + dy / 2);
	}
	super.setVisible(b);
    }

    public final void kill() {
	setVisible(false);
	dispose();
    }

    /**
     * Moves the selected drop-down name into the list widget and, through fromChoice2TraceGroup,
     * from _choiceGroup to _traceGroup; both buttons stay disabled until the next selection.
     */
    private final void _addButton_Clicked(Event event) {
	_list.add(_choice.getSelectedItem());
	fromChoice2TraceGroup(_choice.getSelectedItem());
	_choice.remove(_choice.getSelectedItem());
	_addButton.setEnabled(false);
	_removeButton.setEnabled(false);
    }

    private final void _removeButton_Clicked(Event event) {
	// Each selected row returns to the drop-down and to _choiceGroup, reversing an Add.
	String[] items = _list.getSelectedItems();
	for (int i = 0; i < items.length; i++) {
	    _list.remove(items[i]);
	    _choice.add(items[i]);
	    fromTrace2ChoiceGroup(items[i]);
	}
	_removeButton.setEnabled(false);
	_addButton.setEnabled(false);
    }

    private final void _okButton_Clicked(Event event) {
	if (_choiceGroup.size() > 0) {
	    // Each array is filled before removeAll runs, so the names are captured before the
	    // parent's group is cleared; an empty vector just clears the parent's group.
	    String[] items = new String[_choiceGroup.size()];
	    for (int i = 0; i < _choiceGroup.size(); i++)
		items[i] = (String)_choiceGroup.elementAt(i);
	    if (items.length > 0) {
		_parent.removeAllChoice();
		_parent.setChoiceGroup(items);
	    }
	} else
	    _parent.removeAllChoice();
	if (_traceGroup.size() > 0) {
	    String[] items = new String[_traceGroup.size()];
	    for (int i = 0; i < _traceGroup.size(); i++)
		items[i] = (String)_traceGroup.elementAt(i);
	    if (items.length > 0) {
		_parent.removeAllTrace();
		_parent.setTraceGroup(items);
	    }
	} else
	    _parent.removeAllTrace();
	// Checkbox changes reach the parent only here; Cancel does not write them back.
	_parent.setCheckBoxState(_error.getState(), LogFile.ERROR);
	_parent.setCheckBoxState(_exception.getState(), LogFile.EXCEPTION);
	_parent.setCheckBoxState(_info.getState(), LogFile.INFO);
	_parent.setCheckBoxState(_trace.getState(), LogFile.TRACE);
	setVisible(false);
    }

    private final void _cancelButton_Clicked(Event event) {
	setVisible(false);
    }

    private final void _list_ListSelect(Event event) {
	// A list selection enables only Remove; choosing in the drop-down deselects every list row and
	// enables only Add, so each button acts on one widget's selection.
	_addButton.setEnabled(false);
	_removeButton.setEnabled(true);
    }

    private final void _choice_Action(Event event) {
	for (int i = 0; i < _list.getItemCount(); i++)
	    _list.deselect(i);
	_addButton.setEnabled(true);
	_removeButton.setEnabled(false);
    }

    /**
     * Empty handlers: checkbox clicks are consumed by handleEvent, and their state is read only on
     * OK.
     */
    final void _trace_Action(Event event) {}

    final void _exception_Action(Event event) {}

    final void _error_Action(Event event) {}

    final void _info_Action(Event event) {}

    /**
     * Returns true for each event it handles on one of its own widgets; anything else goes to
     * JDialog's default handling.
     */
    public final boolean handleEvent(Event event) {
	if (event.target == _choice && event.id == Event.ACTION_EVENT) {
	    _choice_Action(event);
	    return true;
	}
	if (event.target == _list && event.id == Event.LIST_SELECT) {
	    _list_ListSelect(event);
	    return true;
	}
	if (event.target == _addButton && event.id == Event.ACTION_EVENT) {
	    _addButton_Clicked(event);
	    return true;
	}
	if (event.target == _removeButton && event.id == Event.ACTION_EVENT) {
	    _removeButton_Clicked(event);
	    return true;
	}
	if (event.target == _okButton && event.id == Event.ACTION_EVENT) {
	    _okButton_Clicked(event);
	    return true;
	}
	if (event.target == _cancelButton && event.id == Event.ACTION_EVENT) {
	    _cancelButton_Clicked(event);
	    return true;
	}
	if (event.target == _info && event.id == Event.ACTION_EVENT) {
	    _info_Action(event);
	    return true;
	}
	if (event.target == _error && event.id == Event.ACTION_EVENT) {
	    _error_Action(event);
	    return true;
	}
	if (event.target == _exception && event.id == Event.ACTION_EVENT) {
	    _exception_Action(event);
	    return true;
	}
	if (event.target == _trace && event.id == Event.ACTION_EVENT) {
	    _trace_Action(event);
	    return true;
	}
	return super.handleEvent(event);
    }

    /**
     * Hides and disposes, like kill, because the constructors set DO_NOTHING_ON_CLOSE.
     */
    public final void windowClosing(WindowEvent e) {
	Object src = e.getSource();
	if (src == this) {
	    setVisible(false);
	    dispose();
	}
    }

    public final void windowClosed(WindowEvent e) {}

    public final void windowOpened(WindowEvent e) {}

    public final void windowIconified(WindowEvent e) {}

    public final void windowActivated(WindowEvent e) {}

    public final void windowDeiconified(WindowEvent e) {}

    public final void windowDeactivated(WindowEvent e) {}

    /**
     * Removes only the first matching entry from _traceGroup, then adds the name to _choiceGroup
     * unless _lookup already holds it.
     */
    final void fromTrace2ChoiceGroup(String s) {
	removeFromTraceGroup(s);
	add2ChoiceGroup(s);
    }

    /**
     * Moves a name only when _lookup holds it, that is, when it is currently in the choice group;
     * other names are ignored.
     */
    final void fromChoice2TraceGroup(String s) {
	if ((!_lookup.isEmpty()) && (_lookup.containsKey(s))) {
	    removeFromChoiceGroup(s);
	    add2TraceGroup(s);
	}
    }

    final void add2ChoiceGroup(String s) {
	// Adds the name unless _lookup already lists it.
	if (!_lookup.containsKey(s)) {
	    _choiceGroup.addElement(s);
	    _lookup.put(s, s);
	}
    }

    /**
     * No duplicate check here, unlike add2ChoiceGroup.
     */
    final void add2TraceGroup(String s) {
	_traceGroup.addElement(s);
    }

    /**
     * Keeps _lookup in step with _choiceGroup.
     */
    final void removeFromChoiceGroup(String s) {
	_choiceGroup.removeElement(s);
	_lookup.remove(s);
    }

    final void removeFromTraceGroup(String s) {
	_traceGroup.removeElement(s);
    }

    /**
     * Returns an empty string when SCSettings.bundleMgr is null, so the title and labels are blank
     * instead of failing.
     */
    private final String getResourceString(String rcID) {
        return   (SCSettings.bundleMgr == null) ? "" 
                                    : SCSettings.bundleMgr.getString(rcID);
    }

}
