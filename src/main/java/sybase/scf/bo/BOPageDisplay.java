package sybase.scf.bo;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JTabbedPane;

import sybase.scf.go.GOTabbedPanel;

/**
 * Displays the property pages of a business object tab dialog
 * as tabs of the dialog's tabbed panel.
 * 
 */
public class BOPageDisplay extends BOBase
{
	private Vector              tabNames = new Vector();
    private BOTabDialogController parent;
	private GOTabbedPanel          page;
	private Color hi;
	private Color lo;
	private Color bg;
	
    // Instantiation
	public BOPageDisplay(BOTabDialogController c, Color h, Color l, Color b)
	{
		parent = c;
		hi = h;
		lo = l;
		bg = b;
		// The controller's GO component must be a GOTabbedPanel, or this cast fails.
		page = (GOTabbedPanel)c.getGO();
	}

	// Add the page's GOPage, or its GOJPage if it has none, as a tab.
	public void addBOPage(BOPageBase p)
	{
		// The tab label is the page's public name; tabNames keeps the labels in the order the tabs
		// were added.
		if (p.getGO() != null)
		{
		   page.addTabPanel(p.name,true,p.getGO());
		   tabNames.addElement(p.name);
		   p.getGO().setColors(hi, lo, bg);
		}   
		else
		{   
		   page.addTabPanel(p.name,true,p.getGOJPage());
		   tabNames.addElement(p.name);
		   p.getGOJPage().setColors(hi, lo, bg);
		}   
	}

	public JTabbedPane getGO()
	{
		return page.getComponent();
	}
		
	public void releaseResources()
	{
		// The tab count is read and discarded.
		getGO().getTabCount();
		
		// The object cannot be used after release, because tabNames and page are null.
		page.removeAllTabPanels();
		tabNames.removeAllElements();
		tabNames = null;
		parent = null;
		page = null;
	}

}
