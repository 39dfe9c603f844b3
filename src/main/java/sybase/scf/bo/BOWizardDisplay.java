package sybase.scf.bo;

import java.awt.CardLayout;
import java.awt.Color;

import sybase.scf.go.GOJPage;

/** The BOWizardDisplay holds the GUI panel and the CardLayout.<BR><BR>
*@see sybase.scf.bo.BOWizardController
*/
class BOWizardDisplay extends BOBase
{
	/** The parent controller of the object.
	 */
	private BOWizardController _parentController;

	/** The parent display panel for the wizard.
	 */
	private GOJPage _page;

	/** The card layout of the wizard.
	 */
	private CardLayout _cardLayout;

	/** The highlight color of the wizard.
	 */
	private Color _hi;

	/** The lowlight color of the wizard.
	 */
	private Color _lo;

	/** The background color of the wizard.
	 */
	private Color _bg;

/** The BOWizardDisplay constructor.
 @param parentWizardController the parent controller of the display object.
 @param hiColor the highlight color of the wizard.
 @param loColor the lowlight color of the wizard.
 @param bgColor the background color of the wizard.
 */
public BOWizardDisplay(BOWizardController parentWizardController, Color hiColor, Color loColor, Color bgColor)
{
	_parentController = parentWizardController;
	_hi = hiColor;
	_lo = loColor;
	_bg = bgColor;

	// Pages are cards keyed by page name, so two pages with the same name share one key and
	// showCurrentPage finds only one of them.
	_page = new GOJPage();
	_cardLayout = new CardLayout();
	_page.setLayout(_cardLayout);
	_page.setColors(_hi, _lo, _bg);
}

/** Adds a page to the display.
 @param page the page to add to the display.
 */
public void addBOPage(BOPageBase page)
{
	// A page with a GOPage uses it; otherwise its GOJPage is added, so one of the two must be set.
	if (page.getGO() != null)
	{
		_page.add(page.name, page.getGO());
		page.getGO().setColors(_hi, _lo, _bg);
	}
	else
	{
		_page.add(page.name, page.getGOJPage());
		page.getGOJPage().setColors(_hi, _lo, _bg);
	}
}

/** Displays the current or active page
 */
public void showCurrentPage()
{
	BOPageBase boPage = _parentController.getCurrentPage();
	// Shows the card by name rather than by step, so it follows the controller's currentPage
	// exactly.
	_cardLayout.show(_page, boPage.name);
}

/** Takes the display to the next page.
 */
public void onWizardNext()
{
	_cardLayout.next(_page);
}

/** Takes the display to the previous page.
 */
public void onWizardBack()
{
	_cardLayout.previous(_page);
}

/** Releases allocated resources (GUI and non-GUI resources) for the object.
 */
public void releaseResources()
{
	// After this, _page is null, so getGO and the show methods must not be called again.
	_page.removeNotify();
	_page.removeAll();
	_page.setLayout(null);
	_page = null;
	_cardLayout = null;
	_parentController = null;
}

/** Gets the display panel holding the wizard pages.
 @return the display panel reference.
 */
public GOJPage getGO()
{
	return(_page);
}
}
