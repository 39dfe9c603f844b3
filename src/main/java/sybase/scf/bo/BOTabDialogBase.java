package sybase.scf.bo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import sybase.scf.go.GODialog;
import sybase.scf.so.SOAttrBase;
import sybase.scf.so.VSOBase;
import sybase.scf.util.LogFile;

/**
*  A Dialog class which implements a tabbed dialog show a collection of 
*  pages.
*/
public class BOTabDialogBase extends BOBase implements OnNotifyListener {

	private String _title;
	private BOBaseDialogController _controller;
	private sctBaseItem _boItem;
	private VSOBase _vso;
	private BOXPageRegister _extensions;
	private boolean _isExtended;
	private boolean _autoSized = true;

	// The maximum page size for a dialog, originally set to this value
	private Dimension _maxPageSize = new Dimension(0, 0);
	private Rectangle _dialogSize;
	private boolean _resizable;
	private boolean _componentMinHeightEnforced;

	/** 
	* An internal Constructor.
	* @param parentFrame  The parent frame of the dialog.
	* @param modal        True then the dialog is modal. otherwise the dialog
	*                     is modeless.
	* @param dialogType   The type of the dialog. 1 for a wizard, 2 for a
	*                     regular dialog, any other value for a tabbed dialog.
	*/
	public BOTabDialogBase(Frame parentFrame, boolean modal, int dialogType) {
		// Values other than 1 and 2 fall through to the tabbed controller, so any unknown type
		// gives a tabbed dialog.
		if (dialogType == 1)
			_controller = new BOWizardController(parentFrame, modal);
		else if (dialogType == 2)
			_controller = new BODialogController(parentFrame, modal);
		else
			_controller = new BOTabDialogController(parentFrame, modal);
	}

	/** 
	* This method is used to specify the title of the dialog.
	* @param title  The title of the dialog.
	*/
	public void initialize(String title) {
		// The controller must be bound to this dialog before the title is passed on.
		_controller.init(this);

		// Throws NullPointerException on a null title, and the controller has not yet seen it.
		_title = new String(title);
		_controller.setTitle(_title);
	}

	/** 
	* This method is used to specify the title of the dialog.
	* @param title  The title of the dialog.
	* @param x      The upper - left x - corner of the dialog.
	* @param y      The upper - left y - corner of the dialog.
	* @param h      The height of the dialog.
	* @param w      The width of the dialog.
	*/
	public void initialize(String title, int x, int y, int h, int w) {
		_controller.init(this);

		// setTitle forwards to the controller first and then stores a copy, so a null title fails
		// after the controller call.
		setTitle(title);
		// Setting a size here turns auto sizing off, so render will use this rectangle rather than
		// the largest page size.
		setDialogSize(x, y, h, w);
	}

	/**
	* This method will be used to actually render the dialog. This should be
	* called after the pages have been added. All the initialization of the 
	* controls happens at this point.
	*/
	public void render(int x, int y, int h, int w) {
		setDialogSize(x, y, h, w);
		render();
	}

	/**
	* Assumes that the dialog in the addBOPage is called in order
	* in which the dialog needs to be shown.
	*/
	public void render() {
		// Extensions are added before sizing so their pages count toward the largest page size.
		addExtensions();

		// Auto sizing passes the largest width and height seen across added pages; with no pages
		// added this is 0 by 0.
		if (isAutoSized())
			_controller.setPanelSize(_maxPageSize.height, _maxPageSize.width);
		else if (getDialogSize() != null) {
			// fixed rectangle is specified.
			_controller.reshape(_dialogSize.x, _dialogSize.y, _dialogSize.height, _dialogSize.width);
		}

		// Pre Load Pages For Initial Display.

		_controller.preLoadPages();

		// HACK : Enforce Component Height
		if (_componentMinHeightEnforced) {
			// Runs after preLoadPages so every page has been built before its components are
			// resized.
			Enumeration pages = listPages();

			while (pages.hasMoreElements()) {
				BOPageBase page = (BOPageBase)pages.nextElement();

				// Each page is expected to carry either a GO or a GOJPage; the GOJPage is used
				// whenever getGO returns null.
				if (page.getGO() != null)
					minSizeComponent(page.getGO());
				else
					minSizeComponent(page.getGOJPage());
			}
		}

		// Called last so that sizing, preloading and height enforcement have all been applied
		// before the dialog is shown.
		_controller.render(isResizable());
	}

	// Raises every leaf component to at least its minimum height.

private void minSizeComponent(Component component) {
	// Containers are not resized themselves; only the leaves beneath them are, at any depth.
	if (component instanceof Container) {
		Container container = (Container)component;

		Component[] components = container.getComponents();

		for (int i = 0; i < components.length; i++) {
			Component curComp = components[i];

			minSizeComponent(curComp);
		}
	}	
	else {
		// Text areas are left at their current size.
		if (component instanceof TextArea)
			return;

		Dimension currentSize = component.getSize();
		Dimension minimumSize = component.getMinimumSize();

		// Only the height is raised, never lowered, and the width is kept. For example, a size of
		// 80 by 10 with a minimum height of 22 becomes 80 by 22.
		if (currentSize.height < minimumSize.height)
			currentSize.height = minimumSize.height;
		
		component.setSize(currentSize.width, currentSize.height);
	}
}

	public boolean isAutoSized() {
		return _autoSized;
	}

	public void setAutoSized(boolean val) {
		_autoSized = val;
	}

	/**
	*  This method will set the size of the dialog. If this method is used for
	*  setting the size of the dialog, Auto sizing is not used.
	*  x, y, h, w are passed in as java.awt.Rectangle[ x, y, width, height ].
	*  Notice that width comes before height, opposite to what this
	*  function sig suggests.
	*  
	* @param x     The x co-ordinate of the dialog's top left corner.
	* @param y     The y co-ordinate of the dialog's top left corner.
	* @param h     The height of the dialog.
	* @param w     The width of the dialog.
	*/
	public void setDialogSize(int x, int y, int h, int w) {
		setAutoSized(false);
		// The parameters come in as height then width, but Rectangle takes width then height, so
		// they are swapped here.
		_dialogSize = new Rectangle(x, y, w, h);
	}

	public Rectangle getDialogSize() {
		return _dialogSize;
	}

	/**
	*  This method will set the size of the dialog. If this method is used for
	*  setting the size of the dialog, Auto sizing is not used.
	*  
	* @param r     The rectangle describing the new size of the dialog.
	*/
	public void setDialogSize(Rectangle r) {
		setAutoSized(false);
		// Stores a copy, so later changes to the caller's rectangle do not affect the dialog.
		_dialogSize = new Rectangle(r);
	}

	public void requestFocus() {
		_controller.requestFocus();
	}

	/**
	* Adds the set of extended pages, once. 
	* An ExtensionRegister must have been set on the dialog 
	* for this method to work.
	* This is called by render().
	*/
	public void addExtensions() {
		// The flag makes this run at most once, even if render is called more than once. Nothing
		// is added, and the flag stays false, while no register is set.
		if (!isExtended() && _extensions != null) {
			_extensions.addPages(this, _boItem);
			setExtended(true);
		}
	}

	public boolean isExtended() {
		return _isExtended;
	}

	public void setExtended(boolean flag) {
		_isExtended = flag;
	}

	/**
	* The Register where the Extension Pages to be merged with their corresponding
	* base dialogs may be found. The Register contains the binding between the 
	* dialogs and the extension pages which may be added to them.
	*/
	public void setExtensionRegister(BOXPageRegister register) {
		_extensions = register;
	}

	/**
	* Get Extension Register. Returns the Register where the Extension Pages 
	* to be merged with their corresponding base dialogs may be found. The Register 
	* contains the binding between the dialogs and the extension pages which may 
	* be added to them.
	*/
	public BOXPageRegister getExtensionRegister()
					{ return _extensions; }

	/**
	* Common functionality invoked when adding a single page or a cluster.
	*/
	protected void addBOItem(BOPageBase p) {
		// The largest page size is tracked per axis, so the result may combine the width of one
		// page with the height of another. For example, pages of 300 by 200 and 250 by 280 give
		// 300 by 280.
		if (p.getGO() != null) {
			Dimension x = p.getGO().getSize();
		
			if (x.height > _maxPageSize.height)
				_maxPageSize.height = x.height;
		
			if (x.width > _maxPageSize.width)
				_maxPageSize.width = x.width;
		}
		else if (p.getGOJPage() != null) {
			Dimension x = p.getGOJPage().getSize();

			if (x.height > _maxPageSize.height)
				_maxPageSize.height = x.height;
		
			if (x.width > _maxPageSize.width)
				_maxPageSize.width = x.width;
		}

		// p has already been dereferenced above, so a null page fails before reaching this check.
		if (p != null) {
			_controller.addBOPage(p);
			p.setParentDialog(this);
		}
	}

	/**
	* Tells the controller to add a page to this dialog.
	* @param page  The page to be added.
	*/
	public void addBOPage(BOPageBase page) {
		addBOItem(page);
	}

	public void addBinding(SOAttrBase soAttr, java.lang.Object c, BOBinding b) {
		_controller.addBinding(soAttr, c, b);
	}

	/** 
	* Helper method to tell the controller to do the SOGO doSOGOddx routines.
	* @see BOBaseDialogController#doSOGOddx
	*/
	public void doSOGOddx() {
		_controller.doSOGOddx();
	}

	public boolean onWizardBack() {
		BOPageBase	p = _controller.getCurrentPage();
		return p.onWizardBack();
	}

	public boolean onWizardNext() {
		BOPageBase	p = _controller.getCurrentPage();
		return p.onWizardNext();
	}

	public boolean onWizardFinish() {
		// Get all the controlled pages and invoke this method one by one.
		Vector pages = _controller.getAllPages();

		// Pages are asked in the order they were added, and the first one that refuses stops the
		// loop; later pages are not called.
		for (int i = 0; i < pages.size(); i++) {
			BOPageBase	p = (BOPageBase) pages.elementAt(i);
			
			if(!p.onWizardFinish())
				return false;
		}

		return true;
	}

	/**	
	* This method is called by the framework when the Ok button in the dialog is pressed.
	* The behavior of the call is controlled by the subpage classes.
	*/
	public boolean onOk() {
		// Get all the controlled pages and invoke this method one by one.
		Vector pages = _controller.getAllPages();

		for (int i = 0; i < pages.size(); i++) {
			BOPageBase p = (BOPageBase)pages.elementAt(i);

			if (!p.onOk())
				return false;
		}

		return true;
	}

	/**
	* This method is called by the framework when the Apply button in the dialog
	* is pressed.
	* The behavior of the call is controlled by the subpage classes.
	*/
	public boolean onApply() {
		// Only the current page gets the Apply message.
		BOPageBase p = _controller.getCurrentPage();

		if (!p.onApply())
			return false;
		return true;
	}

	/** 
	* This method is called by the framework when the Cancel button in the dialog
	* is pressed.
	* The behavior of the call is controlled by the subpage classes.
	*/
	public boolean onCancel() {
		// Call Cancel on Any Page ( If One Returns false, Abort ).
		Vector pages = _controller.getAllPages();

		for (int i = 0; i < pages.size(); i++) {
			BOPageBase p = (BOPageBase)pages.elementAt(i);

			if (!p.onCancel())
				return false;
		}

		return true;
	}

	/**
	* Refreshes every page of the dialog.
	*/
	public void refresh() throws Exception {
		Vector pages = _controller.getAllPages();

		for (int i = 0; i < pages.size(); i++) {
			BOPageBase p = (BOPageBase)pages.elementAt(i);
			p.refresh();
		}
	}

	/**
	* This method will be called when the user is trying to close the dialog by 
	* pressing the system close buttion.
	* @return  Should the dialog be terminated.
	*/
	public boolean onWindowDestroy(WindowEvent we) {
		// Default does nothing return true to indicate should be
		// autocanceled.
		return true;
	}

	/**
	* This method is called by the framework when the Help button in the dialog is 
	* pressed.
	* The behavior of the call is controlled by the subpage classes.
	*/
	public void onHelp() {
		BOPageBase p = _controller.getCurrentPage();

		p.onHelp();
	}

	/**	Returns the flag which indicates whether the dialog will have the action button or not.
	*	@return The flag which indicates whether the dialog will have the action button or not.
	*/
	public boolean getActionButtons()
	{
		return _controller.getActionButtons();	
	}

	/** 
	* This method is used to indicate whether to use the standard Action Buttons at the bottom of the 
	*	dialog window.	
	* 
	* @param actionButtons	true => ActionButtons are set. false => Action Buttons are not set. 
	*/
	public void setActionButtons(boolean actionButtons) {
		_controller.setActionButtons(actionButtons);
	}

	/**	Specifies the title for a dialog window.
	* @param dialogTitle	- The dialog window title.
	*/
	public void setTitle(String dialogTitle) {
		_controller.setTitle(dialogTitle);
		_title = new String(dialogTitle);
	}

	public String getTitle() {
		return _title;
	}

	/**	This method is used by the framework to notify the dialog of OnNotify
	* events. 
	* @param	notifyEvent	- The OnNotifyEvent object associated with this notification.
	*/
	public void OnNotify(OnNotifyEvent notifyEvent) throws BOException {
		int					opID		= notifyEvent.getOpID();
		sctBaseItem			itemRef		= notifyEvent.getItemRef();

		// Notifications with no item are ignored and are not logged.
		if ( itemRef == null )
			return;

		if ( itemRef != null ) {
			LogFile.println( "Hey, In OnNotify in BOTABDIALOG with opID : "
							+ opID + " Item Name : " + itemRef.getName(),
							3, "BO" );
		}

		switch ( opID ) {
			// Operation 2 is treated as a cancel request and goes through the controller, which
			// asks each page and disposes of the dialog only if all of them agree.
			case	2:
				_controller.onCancel();
				break;
			default:
				break;
		}

	}

	public int getProxyID() {
		return -1;
	}

	public sctBaseItem getBOItem() {
		return _boItem;
	}

	public void setBOItem(sctBaseItem boItem) {
		_boItem = boItem;
	}
	
	public VSOBase getVSO() {
		return _vso;
	}

	public void setVSO(VSOBase vso) {
		_vso = vso;
	}

	/**
	* Wizard Specific Method.
	* This method can be used by a WizardPage to indicate to the WizarBase that it should 
	* change the button layout for the wizard.
	* @param page					 - reference of the calling page.
	* @param buttonLayoutBitMask    - layout bit mask. The following are the possible values :
	*									0 = Default
	*/
	public final void	setWizardButtonLayout( final BOPageBase page, int buttonLayoutBitMask ) {
		((BOWizardController)_controller).setWizardButtonLayout( page, buttonLayoutBitMask );
	}

	/**	
	* Dialog Specific Method.
	* Returns the initial button layout for the dialog's action buttons.
	* @return Layout bit mask.
	*/
	protected int getDialogButtonLayout() {
		return 0;
	}

	/**
	* Dialog Specific Method.
	* This method can be used by a DialogPage to indicate to the DialogBase that it should 
	* change the button layout for the Dialog.
	* @param buttonStateToggleBitMask	- The new button layout.
	*/
	public final void	toggleDialogButtonState( int buttonStateToggleBitMask ) {
		// A wizard controller matches neither type, so this call has no effect for wizards.
		if (_controller instanceof BODialogController) {
			((BODialogController)_controller).setDialogButtonLayout(buttonStateToggleBitMask);
		}
		else if (_controller instanceof BOTabDialogController) {
			((BOTabDialogController)_controller).setDialogButtonLayout(buttonStateToggleBitMask);
		}
	}

	/**
	* Tells the controller to set the state for the specific keypress button.
	* @param buttonBitMask (int) 	: bitmask for the buttons to be controlled.
	* @param isEnabled          	: the enabling for the buttons. set TRUE for enabling.
	*/
	public void setDialogButtonState(int buttonBitMask, boolean isEnabled) {
		// Without action buttons, no button state is set, and getDialogButtonState returns 0.
		if (getActionButtons()) {
			if (_controller instanceof BOTabDialogController)
				((BOTabDialogController)_controller).setDialogButtonState(buttonBitMask, isEnabled);
			else if (_controller instanceof BODialogController)
				((BODialogController)_controller).setDialogButtonState(buttonBitMask, isEnabled);
		}
	}

	/**
	* Tells the controller to return the enabled state for the buttons of interest. 
	* @return	int - 	the enabled state of the buttons mapped to the bit locations of the bit map.
	*/
	public int getDialogButtonState() {
		if (getActionButtons()) {
			if (_controller instanceof BOTabDialogController)
				return ((BOTabDialogController)_controller).getDialogButtonState();
			else if (_controller instanceof BODialogController)
				return ((BODialogController)_controller).getDialogButtonState();
		} 

		return 0;
	}

	/**
	* Tells the controller to set the button for which the keypress behavior is 
	* to be changed. This method is used when the keypress behavior for a single 
	* button is to be changed. 
	* @param	buttonBitMask (int) 	: bitmask for the button to be controlled.
	*/
	void	setKeyInputButton( int buttonBitMask ) {
		if (_controller instanceof BOTabDialogController)
			((BOTabDialogController)_controller).setKeyInputButton(buttonBitMask);
	}

	/**
	* Tells the controller to return the page specified by the index passed in.
	* @return		A BOPageBase corresponding to the index passed in.
	*/
	public BOPageBase getPage(int pageIndex) {
		return _controller.getPage(pageIndex);
	}

	/**
	* Returns the page with the name passed in.
	* @return A BOPageBase corresponding to the name passed in.
	*/
	public BOPageBase getPage(String pageName) {
		return _controller.getPage(pageName);
	}

	/**
	* Returns the parent frame of the dialog displaying the data.
	* @return 		The parent Frame 
	*/
	public Frame getFrame() {
		GODialog d = _controller.getGO();

		return GODialog.getParentFrame(d);
	}

	/**
	* 	Returns an enumeration of all the pages of this dialog.
	*	@return Enumeration of all the pages.
	* @see	Enumeration
	*/
	public Enumeration listPages() {
		Vector pageList = _controller.getAllPages();
	
		return pageList.elements();
	}

	public boolean isModified() {
		Vector	pageList = _controller.getAllPages();

		for(int i = 0; i< pageList.size(); i++)
			if(((BOPageBase)pageList.elementAt(i)).isModified())
				return true;

		return false;
	}


	/**
	* 	Returns the GODialog that this BODialog manages.
	*	@return The GODialog managed by this BODialog.
	* @see	GODialog
	*/
	public GODialog getGO() {
		GODialog g = _controller.getGO();

		return g;
	}

	/**
	* 	Should the dialog be resizable by the user.
	*   @return boolean indicating if the dialog is resizable
	* @see	GODialog
	*/
	public boolean isResizable()
				 { return _resizable; }

	/**
	* 	Should the dialog be resizable by the user.
	*   @param s boolean indicating if the dialog is resizable
	* @see	GODialog
	*/
	public void setResizable( boolean s )
				 { _resizable = s; }

	/**
	* 	Should components on the pages be raised to their minimum height
	*   when the dialog is rendered.
	*   @return boolean indicating if the component height will be enforced
	*/
	public boolean isComponentMinHeightEnforced()
				 { return _componentMinHeightEnforced; }

	/**
	* 	Should components on the pages be raised to their minimum height
	*   when the dialog is rendered.
	*   @param isEnforced boolean indicating if the component height will be enforced
	*/
	public void setComponentMinHeightEnforced( boolean isEnforced )
				 { _componentMinHeightEnforced = isEnforced; }

	public BOBaseDialogController	getController() {
		return _controller;
	}

	public void releaseResources() {
		// After this call the controller field is null, so any further call on this dialog that
		// uses the controller throws.
		_controller.releaseResources();
		_controller = null;

		_boItem = null;
		_vso = null;
		_extensions = null;
		_maxPageSize = null;
		_dialogSize = null;
	}
	
}
