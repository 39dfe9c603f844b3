package sybase.scf.bo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;

import sybase.scf.go.GODialog;
import sybase.scf.go.GOPage;
import sybase.scf.go.IDataExchange;
import sybase.scf.so.SOAttrBase;

/**
 * The BODialogController class is the master control for the
 * entire dialog framework.  It is composed of a single GODialog class,
 * a single BOPageBase derived Page class and a BOActionBase derived Action class.
 *
 * An overview of the pages:
 *
 *  BODialogController
 *      GO      = extends GODialog
 *      Pages[] = Vector of BOPageBase pages of GOPages or GOJPages
 *      Action  = Optional single BOActionBase derived action object
 */
public class BODialogController extends BOBaseDialogController  
                                implements IDialogController, ActionListener {

    /**
     * The single page shown in the dialog; addBOItem replaces it, and releaseResources clears it
     * to null.
     */
    private BOPageBase  _page;
    /**
     * Created in init only when getActionButtons() is true, so the button-state methods and
     * setDialogButtonLayout throw NullPointerException on a dialog built without action buttons.
     */
    private BOTabAction  _action;
    private GODialog _goFrame;

    private Color _hiColour, _loColour, _bkColour;
    /**
     * Bindings are kept in insertion order, and doGOSOddx and doSOGOddx walk them in that order;
     * nothing removes a binding once added.
     */
    private Vector _bindings = new Vector();       // vector of BOBinding objects

    /**********************************************************************
     * Constructs a new BODialogController using the given Frame owner and
     * initial Modal state.
     */
    public BODialogController(Frame parentFrame, boolean modalFlag) {
        // The dialog window exists from construction, before init runs, so getGO() never returns
        // null.
        _goFrame = new GODialog(parentFrame, modalFlag);
    }
    
    public BOPageBase getBOPageBase() {
        return _page;
    }
    /**********************************************************************
     * Retrieve the GODialog that the object is controlling.
     */
    public GODialog  getGO() {
        return _goFrame;
    }
    
    /**********************************************************************
     * Initialize the BODialogBase object
     */
    public void init(BOTabDialogBase dlg) {

        // The base class must be initialised first, because getActionButtons() below reads its
        // state.
        super.init(dlg);
        
        // BorderLayout is required because the page is added at "Center" and the action bar at
        // "South".
        getGO().getContentPane().setLayout( new BorderLayout() );
        // setup colours
        _hiColour = new Color(230, 230, 230);
        _loColour = new Color(80, 80, 80);
        _bkColour = SystemColor.control;         // default background color

        // initialize the action menu
        if (getActionButtons() == true) {
            // The colours must be set before this call, because the action bar takes them at
            // construction.
            _action = new BOTabAction(this, _hiColour, _loColour, _bkColour );
            _action.createTabAction(dlg.getDialogButtonLayout());
        }

        // Resize the Dialog
        GODialog  myGO = getGO();
        myGO.setBackground(_bkColour);
        // The size is 400 by 400 pixels inside the window insets; for example, with 4-pixel side
        // insets and a 23-pixel top inset the frame becomes 408 by 427.
        myGO.resize(myGO.insets().left + myGO.insets().right + 400,
        myGO.insets().top  + myGO.insets().bottom + 400);

             
        // add active items to the dialog
        if (getActionButtons() == true)
            myGO.getContentPane().add("South", _action.getGO());
      
    }

    public void addBOPage(BOPageBase p) {
        // This is the same as addBOItem; the dialog holds exactly one page.
        addBOItem(p);
    }
    
    /**********************************************************************
     * Add a BOPageBase at a time to the Pages
     */
    public void addBOItem(BOPageBase p) {

        // The page builds either a GOPage or, when initialize() returns null, a GOJPage, and the
        // later colour and layout steps follow that same choice.
        GOPage gopage;
    
        // allow the page to construct its GO objects
        gopage = p.initialize();
        if (gopage != null)
            p.setGO(gopage);
        else
            p.setGOJPage(p.initializeGOJPage());
        
        // set the BOPageBase item
        _page = p;

        // store the item on the active tab items list
        tabPages.setSize(0);
        // The list is emptied first so that it always holds only the latest page.
        tabPages.addElement( _page );

        // set colours, etc.
        if (gopage != null) {
            // In BorderLayout, adding at "Center" replaces any component already in that slot.
            getGO().getContentPane().add( "Center", _page.getGO() );
            _page.getGO().setColors( _hiColour, _loColour, _bkColour );
        }
        else {
            getGO().getContentPane().add( "Center", _page.getGOJPage() );
            _page.getGOJPage().setColors( _hiColour, _loColour, _bkColour );
        }
    }
    
    /**********************************************************************
     * Configure the action button layout and text
     */
    final void  setDialogButtonLayout(int buttonLayoutBitMask)
    {
        // This throws NullPointerException when there are no action buttons, because _action is
        // then null.
        _action.paintTabAction(buttonLayoutBitMask);
    }

    /**********************************************************************
     * Set the state of the requested button
     */
    void setDialogButtonState(int buttonBitMask, boolean isEnabled)
    {
        _action.setDialogButtonState(buttonBitMask, isEnabled);
    }

    /**********************************************************************
     * Get the current state of the action button
     */
    int getDialogButtonState()
    {
        return _action.getDialogButtonState();
    }

    /**********************************************************************
     * Set the key input focus to the requested button
     */
    void  setKeyInputButton(int buttonBitMask)
    {
    }

    public void onWizardBack() {

    }

    public void onWizardNext() {

    }

    public void onWizardFinish() {
    }

    public void onOk() {

        // Every button handler resets currentPage to 1 before delegating to the dialog.
        currentPage = 1;

        // Data moves from the widgets into the SO attributes only when the dialog accepts OK, and
        // this happens before dispose, while the widgets are still alive.
        if (dialog.onOk() == true) {
            doGOSOddx();
            _goFrame.dispose();
        }
    }

    public void onApply() {

        currentPage = 1;

        // Apply copies the data but leaves the window open.
        if (dialog.onApply() == true)
            doGOSOddx();
    }

    public void onCancel() {

        currentPage = 1;
        
        // The window closes only if the dialog agrees; no data is copied on cancel.
        if (dialog.onCancel() == true)
            _goFrame.dispose();
    }

    public void onHelp() {

        currentPage = 1;

        dialog.onHelp();
    }

    /**********************************************************************
     * An object has been bound.
     */
    public void addBinding(SOAttrBase soAttr, Object o, BOBinding b) {

        BOBinding binding;

        // When no binding is supplied, one is built from the attribute and the object, and o must
        // then implement IDataExchange or the cast throws ClassCastException.
        if (b == null)
            binding = new BOBinding(soAttr, (IDataExchange)o);
        else
             binding = b;

        // Adding the same binding twice makes it exchange its data twice.
        _bindings.addElement(binding);
    }

    /**********************************************************************
     * Exchange the GO data of all bound objects into their SO attributes.
     */
    public void doGOSOddx() {

        // Copies every widget value into its bound SO attribute, in the order the bindings were
        // added.
        Enumeration e = _bindings.elements();

        while (e.hasMoreElements())
            ((BOBinding)e.nextElement()).doGOSOddx();
    }

    /**********************************************************************
     * Bound objects can have their data shown.
     */
    public void doSOGOddx() {
        
        // The reverse direction: copies the SO attribute values into the bound widgets.
        Enumeration e = _bindings.elements();

        while (e.hasMoreElements())
            ((BOBinding)e.nextElement()).doSOGOddx();
    }

    public BOActionBase  getActionBase()
    {
        return _action;
    }

    public void releaseResources() {

        // Components are removed from both the dialog and its content pane, and the layout is
        // dropped, before the base class releases its own resources.
        getGO().removeAll();
        getGO().getContentPane().setLayout(null);
        getGO().getContentPane().removeAll();
        _page = null;
        super.releaseResources();
    }

    
    /**********************************************************************
     * Action Interface: Tie the object to an action performed
     */
    public void actionPerformed(ActionEvent evt) {
        // Enter presses the root pane's default button when one is set, so that button's own
        // handler decides the outcome; with no default button, Enter acts as OK.
        if (evt.getActionCommand().equals("ENTER_ACTION_COMMAND")) {
            JButton def_btn = getGO().getRootPane().getDefaultButton();
            // The else below belongs to this inner if, despite the indentation.
            if (def_btn != null)
                def_btn.doClick();
        else
		    onOk();
	    }
	    else if (evt.getActionCommand().equals("ESC_ACTION_COMMAND"))
		    onCancel();
    }

    /**********************************************************************
     * Window listener - open the window. Overriden the base method to add the keystrokes
     */
    public void windowOpened(WindowEvent we) {
        // Key registration and focus wait until the window opens, when the root pane is
        // displayable.
        super.windowOpened(we);

	    // Register Enter and Esc keys to it.
	    registerCloseKeys(this,_goFrame.getRootPane());

	    // The root pane takes focus so that the Enter and Esc bindings fire straight away.
	    _goFrame.getRootPane().requestFocus();

	    // call the dialog initialize window
	    _page.onInitDialog();
    }
}
