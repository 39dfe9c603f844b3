package sybase.scf.bo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import sybase.scf.go.GODialog;
import sybase.scf.go.GOLine;
import sybase.scf.go.GOPage;
import sybase.scf.go.IDataExchange;
import sybase.scf.so.SOAttrBase;

/** The BOWizardController controller implements the core logic of a wizard dialog. <BR><BR>
*/
class BOWizardController extends BOBaseDialogController implements IDialogController
{
	/** The wizard's display object.
	 */
	private BOWizardDisplay disp;

	/** The wizard's action object.
	 */
	private BOWizardAction act;

	/** The wizard dialog frame.
	 */
	private GODialog goFrame;

	/** The highlight color of the wizard.
	 */
	private Color hi;

	/** The lowlight color of the wizard.
	 */
	private Color lo;

	/** The background color of the wizard based on the current system's color.
	 */
	private Color bg;

	/** The binding array (contains bindings of the page objects) for the wizard.
	 */
	private Vector bindings = new Vector();

/** The BOWizardController constructor.
*@param parentFrame the parent frame of the wizard.
*@param modalFlag specifies whether the wizard is modal.
*/
public BOWizardController(Frame parentFrame, boolean modalFlag)
{
	goFrame = new GODialog(parentFrame, modalFlag);
	// Pages are numbered from 1, so currentPage - 1 is the index into tabPages; page 1 is active
	// before any page is added.
	currentPage = 1;
}

/** Gets the wizard dialog frame.
*@return the wizard dialog.
*/
public GODialog getGO()
{
	return(goFrame);
}

/** Gets the index of the currently active page of the wizard.
*@return the index of the currently active page.
*/
public int getCurrentPageIndex()
{
	return(currentPage);	// page index is a 1-based number
}

/** Gets a reference to the page display (<B>BOWizardDisplay</B>) of the wizard.
*@return the wizard's page display reference.
*/
public BOWizardDisplay getPageDisplayParent()
{
	return(disp);
}

/** Renders the wizard including the display and action objects.
*/
public void render()
{
	// Uses element 0, so at least one page must have been added before render, or elementAt
	// throws.
	BOPageBase page = (BOPageBase)tabPages.elementAt(0);
	setWizardButtonLayout(page, page.getWizardButtonLayout());
	setFullTitle(currentPage);
	super.render();
}

/** Initializes the wizard.
*@param tabDialog the dialog passed on to the base controller.
*/
public void init(BOTabDialogBase tabDialog)
{
	super.init(tabDialog);
	hi = new Color(230, 230, 230);
	lo = new Color(80, 80, 80);
	bg = SystemColor.control;
	GODialog myGO = getGO();
	myGO.setBackground(bg);
	myGO.getContentPane().setLayout(new BorderLayout());

	int defaultWidth = 450;
	int defaultHeight = 365;

	myGO.resize(myGO.insets().left + myGO.insets().right + defaultWidth, myGO.insets().top + myGO.insets().bottom + defaultHeight);

	disp = new BOWizardDisplay(this, hi, lo, bg);
	// The action bar exists only when action buttons are enabled; the methods below check act
	// for null before using it.
	if (getActionButtons() == true)
		act = new BOWizardAction(this, hi, lo, bg);

	GOLine horizontalLine = new GOLine();
	horizontalLine.setForeground(SystemColor.controlText);
	horizontalLine.setBackground(SystemColor.control);
	horizontalLine.setLineType(0);
	horizontalLine.setLineStyle(1);

	myGO.getContentPane().add("North", disp.getGO());
	myGO.getContentPane().add("Center", horizontalLine);
	if (getActionButtons() == true)
		myGO.getContentPane().add("South", act.getGO());
}

/** Adds a page to the wizard.
*@param page the page to add to the wizard.
*/
public void addBOPage(BOPageBase page)
{
	addBOItem(page);
}

/** Adds a page to the wizard.
*@param  page the page to add to the wizard.
*/
public void addBOItem(BOPageBase page)
{
	// A page supplies either a GOPage or a GOJPage; initialize is called a second time when its
	// first result is not null.
	GOPage gopage = page.initialize();
	if (gopage != null)
		page.setGO(page.initialize());
	else
		page.setGOJPage(page.initializeGOJPage());

	disp.addBOPage(page);
	tabPages.addElement(page);
}

/** Sets the layout of the buttons (Back, Next, Help, Cancel, or Finish) of the wizard.
*@param page the page requesting the layout.
*@param buttonLayoutBitMask the wizard button layout to display.
*/
final void setWizardButtonLayout(BOPageBase page, int buttonLayoutBitMask)
{
	// Only the page that is currently shown may repaint the buttons; requests from other pages are
	// dropped.
	BOPageBase currPage = getCurrentPage();
	if (currPage == page && act != null)
		act.paintWizardAction(buttonLayoutBitMask);
	// else ignore since it's not the current page
}

/** Takes the user to the previous page and notifies the page of the change.
Called in response to the activity of the Back button.
*/
public void onWizardBack()
{
	if (dialog.onWizardBack() == false)
		return;

	int prevPage = currentPage;
	// From page 1 the index stays at 1, and the loop below then offers page 1 again.
	if (currentPage > 1)
		currentPage--;

	// Walks backward until a page accepts activation in onSetActive; a page that refuses is
	// skipped. If none accepts, currentPage returns to its previous value and nothing is redrawn.
	for (int i=currentPage; i>=1; i--)
	{
		BOPageBase page = (BOPageBase)tabPages.elementAt(currentPage-1);
		if (page.onSetActive())
		{
			disp.showCurrentPage();
			int buttonLayout = page.getWizardButtonLayout();
			if (act != null)
				act.paintWizardAction(buttonLayout);
			setFullTitle(currentPage);
			break;
		}
		currentPage--;
	}
	if (currentPage < 1)
		currentPage = prevPage;
}

/** Takes the user to the next page and notifies the page of the change.
Called in response to the activity of the Next button.
*/
public void onWizardNext()
{
	if (dialog.onWizardNext() == false)
		return;

	int prevPage = currentPage;
	// On the last page the index stays put, so the same page is offered again.
	if (currentPage < tabPages.size())
		currentPage++;

	// Walks forward until a page accepts activation. A page gets onInitDialog only once, the first
	// time it is reached; pages skipped by refusal are still initialized. If none accepts,
	// currentPage returns to its previous value.
	for (int i=currentPage; i<=tabPages.size(); i++)
	{
		BOPageBase page = (BOPageBase)tabPages.elementAt(currentPage-1);
		if (page.isPagePreviouslyOpened() == false)
		{
			page.onInitDialog();
			page.setPagePreviouslyOpened();
		}

		if (page.onSetActive())
		{
			disp.showCurrentPage();
			int buttonLayout = page.getWizardButtonLayout();
			if (act != null)
				act.paintWizardAction(buttonLayout);
			setFullTitle(currentPage);
			break;
		}
		currentPage++;
	}
	if (currentPage > tabPages.size())
		currentPage = prevPage;
}

/** Finishes the wizard and dismisses it.
Called in response to the activity of the Finish button.
*/
public void onWizardFinish()
{
	if (dialog.onWizardFinish() == true)
	{
		// Form values go to the source objects only when the dialog accepts Finish, and before the
		// window is disposed.
		doGOSOddx();
		goFrame.dispose();
	}
}

/** Called in response to the wizard (OK) button activity.
*/
public void onOk()
{
	if (dialog.onOk() == true)
	{
		doGOSOddx();
		goFrame.dispose();
	}
}

/** Called in response to the wizard (Apply) button activity.
*/
public void onApply()
{
	if (dialog.onApply() == true)
	{
		doGOSOddx();
	}
}

/** Called in response to the wizard (Cancel) button activity.
*/
public void onCancel()
{
	// Cancel disposes without a data exchange, so bindings never write form values back.
	if (dialog.onCancel() == true)
	{
		goFrame.dispose();
	}
}

/** Called in response to the wizard (Help) button activity.
*/
public void onHelp()
{
	dialog.onHelp();
}

/** Registers a <B>BOBinding</B> for the wizard.
If bindingArg is null, a new binding is created from soAttr and exchange,
where exchange is cast to an IDataExchange object.
*@param soAttr the source object attribute.
*@param exchange the data exchange object for the binding.
*@param bindingArg an existing binding object, or null.
*/
public void addBinding(SOAttrBase soAttr, Object exchange, BOBinding bindingArg)
{
	BOBinding binding;
	// A null bindingArg requires exchange to be an IDataExchange, or the cast throws
	// ClassCastException.
	if (bindingArg == null)
		binding = new BOBinding(soAttr, (IDataExchange)exchange);
	else
		binding = bindingArg;

	bindings.addElement(binding);
}

/** Exchanges the GUI form values with the source object values.
Calls the data exchange method for each binding registered via addBinding.
*/
public void doGOSOddx()
{
	// Bindings run in the order they were registered.
	for (Enumeration enumeration = bindings.elements(); enumeration.hasMoreElements(); )
		((BOBinding)enumeration.nextElement()).doGOSOddx();
}

/** Exchanges the source object values with the GUI form (bindings).
Calls the data exchange method for each binding registered via addBinding.
*@see BOBinding
*/
public void doSOGOddx()
{
	for (Enumeration enumeration = bindings.elements(); enumeration.hasMoreElements(); )
		((BOBinding)enumeration.nextElement()).doSOGOddx();
}

/** Activates (takes the user to) the page specified and notifies the page of the selection.
*@param pageIndex the index of the page to activate (make current or visible).
*@return an indicator specifying whether the activation of the page succeeded.
*/
boolean setActivePage(int pageIndex)
{	// page index is a 1-based number
	// Accepts 1 to tabPages.size(); anything else leaves the current page unchanged and returns
	// false.
	if (pageIndex > tabPages.size() || pageIndex < 1)
		return(false);

	currentPage = pageIndex;
	disp.showCurrentPage();
	// Unlike Back and Next, this neither calls onSetActive nor updates the title.
	if (act != null)
		act.paintWizardAction();
	return(true);
}

/** Sets the wizard title.
*@param pageIndex the index of the page whose name is appended to the title.
*/
private void setFullTitle(int pageIndex)
{	// page index is a 1-based number
	// For example a title "Setup" and page name "Options" give "Setup  -  Options".
	getGO().setTitle(dialog.getTitle() + "  -  " + ((BOPageBase)tabPages.elementAt(pageIndex-1)).name);
}

/** Gets the wizard's action object.
*@return the wizard's action object.
*/
public BOActionBase getActionBase()
{
	return(act);
}

/** Releases the resources allocated for the wizard including AWT resources.
*/
public void releaseResources()
{
	// Both the frame and its content pane are emptied before the display and action objects
	// release their own resources.
	goFrame.removeAll();
	goFrame.getContentPane().setLayout(null);
	goFrame.getContentPane().removeAll();
	disp.releaseResources();
	if (act != null)
		act.releaseResources();
	super.releaseResources();
}

/** Called when the wizard window is opened. The first page is initialized
(via the onInitDialog method) and made active.
*@param event the window event coming from the window event listener.
*/
public void windowOpened(WindowEvent event)
{
	super.windowOpened(event);

	// Page 1 is initialized here and marked as opened, so the Next logic does not call
	// onInitDialog on it again.
	BOPageBase page = (BOPageBase)tabPages.elementAt(0);
	page.onInitDialog();
	page.setPagePreviouslyOpened();
	page.onSetActive();
}
}
