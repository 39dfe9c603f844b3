/*
 * Runs a tabbed dialog. It wraps a GOTabbedPanel and listens for its tab changes, keeps each page
 * both in the inherited tabPages list and in a BOPageDisplay, and holds a list of bindings that
 * exchange values between attributes and controls. init has to run before any page is added,
 * because addBOItem relies on the display that init creates. A page gets onInitDialog the first
 * time its tab is shown and onSetActive each time; a false answer puts the selection back on the
 * last accepted tab. Ok, Apply and Cancel first ask the dialog's pages, and only on success
 * exchange values or dispose the panel.
 */
package sybase.scf.bo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import sybase.scf.go.GODialog;
import sybase.scf.go.GOTabbedPanel;
import sybase.scf.go.IDataExchange;
import sybase.scf.so.SOAttrBase;

/**
*  This class is used internally to manage Tab Dialogs
*/
public class BOTabDialogController extends BOBaseDialogController implements IDialogController,
															ChangeListener {

	private BOPageDisplay	disp;
	private BOTabAction		act;
	private GOTabbedPanel goFrame;
	/**
	 * Zero-based index of the last tab whose page accepted onSetActive, used to restore the
	 * selection when a page refuses; starts at 0.
	 */
	private int _currentPage;

	private Color hi;
	private Color lo;
	private Color bg;
	private Vector bindings	= new Vector();


	public BOTabDialogController(Frame parentFrame, boolean modalFlag) {
		goFrame = new GOTabbedPanel( parentFrame, modalFlag );
		goFrame.addChangeListener( this );
	}

	public BOPageDisplay getPageDisplayParent()
		{ return disp; }

	public GODialog getGO() {
		return goFrame;
	}

    public void stateChanged(ChangeEvent event) {
        if (event.getSource() == goFrame.getComponent()) {
		   int newTabIndex = goFrame.getComponent().getSelectedIndex();
		   
		    // An index of -1 means nothing is selected, so there is no page to activate.
		    if (newTabIndex > - 1)
		        handleTabChange(newTabIndex);
        }
    }    

    public void handleTabChange(int newTabIndex) {    

    	// Tab changes fired while the dialog is not on screen, such as those from preLoadPages,
    	// are skipped; windowOpened activates the first page instead.
    	if (!getGO().isShowing()) {
    		return;
    	}
    	
    	// protect when tabpages has not been fully initialized
    	if (tabPages.size() <= 0) { return; }
    	
    	
    	// Relies on tab order matching tabPages order, which holds because addBOItem appends pages
    	// in the order they are added.
    	BOPageBase p = (BOPageBase)tabPages.elementAt(newTabIndex);
    	
    	if (!p.isPagePreviouslyOpened()) {
	        p.onInitDialog();
	        p.setPagePreviouslyOpened();
    	}
	        
    	// Example: on tab 0 the user picks tab 2, page 2's onSetActive returns false, so the
    	// selection goes back to 0 and _currentPage stays 0.
    	if (!p.onSetActive()) {
            // Remove listener so we don't recurse....
            goFrame.getComponent().removeChangeListener(this);
            goFrame.getComponent().setSelectedIndex(_currentPage);
            goFrame.getComponent().addChangeListener(this);
        }
        else {
			_currentPage = newTabIndex;
        }
    }

	public void	init( BOTabDialogBase dlg ) {
		super.init( dlg );
		
		getGO().getContentPane().setLayout(new BorderLayout());

		// Off-white highlight, dark shadow, system control background.
		hi	= new Color(230, 230, 230);
		lo	= new Color(80, 80, 80);	
		bg	= SystemColor.control;

		disp = new BOPageDisplay( this, hi, lo, bg );

		// The action bar exists only if action buttons are on when init runs; otherwise act stays
		// null, which releaseResources checks for.
		if ( getActionButtons() ) {
			act = new BOTabAction( this, hi, lo, bg );
			act.createTabAction( dlg.getDialogButtonLayout() );
		}

		GOTabbedPanel myGO = (GOTabbedPanel)getGO();

		myGO.setBackground( bg );
		
		// Starting size is 400 by 400 plus the frame insets, e.g. insets of 4 on the sides and 30
		// on top with 4 below give 408 wide by 438 high.
		myGO.resize( myGO.insets().left + myGO.insets().right + 400, myGO.insets().top + myGO.insets().bottom + 400 );
		myGO.getContentPane().add("Center", myGO.getComponent());
		if ( getActionButtons() ) {
			myGO.getContentPane().add( "South", act.getGO() );
		}
	}

	/**
	 * Shows every tab once so each panel gets built, then returns to the first tab;
	 * BOTabDialogBase.render calls this before the controller's own render.
	 */
	public void preLoadPages() {
		for (int i=0; i<getNumPages(); i++)
			goFrame.showTabPanel(i);

		goFrame.showTabPanel(0);

	}

	/**
	* Assumes that the dialog in the addPage is called in order
	* in which the dialog needs to be shown.
	*/
	public void addBOPage(BOPageBase p) {
		addBOItem(p);
	}

	public void addBOItem(BOPageBase p) {
		// The page's GO is stored on it before the display takes the page, and appending to
		// tabPages makes its list index equal its tab index.
		p.setGO( p.initialize() );
		disp.addBOPage(p);
		tabPages.addElement(p);
	}

	final void	setDialogButtonState( int buttonBitMask, boolean isEnabled ) {
		act.setDialogButtonState( buttonBitMask, isEnabled );
	}

	final int getDialogButtonState( ) {
		return act.getDialogButtonState();
	}

	final void	setKeyInputButton( int buttonBitMask ) {
		// Not supported for tab dialogs.
	}

	final void	setDialogButtonLayout( int buttonLayoutBitMask ) {
		act.paintTabAction( buttonLayoutBitMask );
	}

    public void onWizardBack() {
    }

    public void onWizardNext() {
    }

    public void onWizardFinish() {
    }

	public void onOk( ) {
		// currentPage is kept one-based: panel index 0 is stored as 1.
		currentPage = ( ((GOTabbedPanel) getGO()).getCurrentPanelNdx() ) + 1;

		// Values are copied from controls to attributes and the panel is closed only if every page
		// accepted onOk.
		if ( dialog.onOk() ) {
			doGOSOddx();
			goFrame.dispose();
		}
	}

	public void onApply( ) {
		currentPage = ( ((GOTabbedPanel) getGO()).getCurrentPanelNdx() ) + 1;

		// Apply writes values back but leaves the dialog open.
		if ( dialog.onApply() ) {
			doGOSOddx();
		}
	}

	public void onCancel( ) {
		currentPage = ( ((GOTabbedPanel) getGO()).getCurrentPanelNdx() ) + 1;

		if ( dialog.onCancel() ) 
			goFrame.dispose();
	}

	public void onHelp( ) {
		currentPage = ( ((GOTabbedPanel) getGO()).getCurrentPanelNdx() ) + 1;

		dialog.onHelp();
	}

	public void	addBinding(SOAttrBase soAttr, java.lang.Object o, BOBinding b) {
		BOBinding	binding;

		// With no binding supplied, the control must implement IDataExchange or the cast throws
		// ClassCastException.
		if (b == null) {
			binding = new BOBinding( soAttr, (IDataExchange)o );
		}
		else {
			binding = b;
		}

		bindings.addElement(binding);
	}

	public void doGOSOddx() {
		// Bindings run in the order they were added; doSOGOddx below makes the opposite exchange.
		Enumeration	e	= bindings.elements();
		
		while (e.hasMoreElements())
			((BOBinding)e.nextElement()).doGOSOddx();
	}

	public void doSOGOddx() {
		Enumeration	e	= bindings.elements();
		
		while (e.hasMoreElements())
			((BOBinding)e.nextElement()).doSOGOddx();
	}
	
	protected void adjustPanelSize( Dimension size ) {

		// Adds the action bar's height to the page size in place, e.g. a 300-high page with a
		// 40-high bar gives 340.
		if ( getActionButtons() && getActionBase().getGO() != null ) {
			Dimension sz = getActionBase().getGO().getSize();

			size.height += sz.height;
		}	
	}

	public BOActionBase getActionBase() {
		return act;
	}

	public void releaseResources() {
		// The change listener is dropped first, so that clearing the panel triggers no tab
		// handling.
		goFrame.removeChangeListener(this);
		goFrame.removeAll();
		
		goFrame.getContentPane().setLayout(null);

		goFrame.getContentPane().removeAll();

		disp.releaseResources();
		// No action bar exists when the dialog was built without action buttons.
		if (act != null)
			act.releaseResources();

		super.releaseResources();
	}

	public void windowOpened( WindowEvent we ) {
		super.windowOpened( we );
		
		// Throws if no page was added. Marking the page as opened stops handleTabChange from
		// initializing it again later.
		BOPageBase p = ( BOPageBase ) tabPages.elementAt( 0 );
		
		// Initialize and Set Active the First Page
		p.onInitDialog();
		p.setPagePreviouslyOpened();
		p.onSetActive( );
	}

}
