/*
 * Holds a right-aligned GOJPage panel together with the owning IDialogController and an
 * SCBundleMgr. The constructor builds the panel. releaseResources tears the panel down and drops
 * every reference, after which getGO returns null.
 */
package sybase.scf.bo;

import java.awt.Color;
import java.awt.FlowLayout;

import sybase.scf.go.GOJPage;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;

public class BOActionBase extends BOBase
{
	private Color hi;
	private Color lo;
	private Color bg;

    /**
     * Attribute Definition
     */
	protected GOJPage page = null;

    /**
     * BO's parent tab dialog
     */
	protected IDialogController parent;

    SCBundleMgr bundleMgr = null;


	public GOJPage getGO()
	{
		return (page);
	}

	public BOActionBase(IDialogController p, Color h, Color l, Color b)
	{
        // keep track of parent
		parent = p;

		hi = h;
		lo = l;
		bg = b;
		
	
		page = new GOJPage();
		page.setBackground(bg);
		page.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Falls back to a private SCBundleMgr when the shared one in SCSettings has not been set.
        bundleMgr = SCSettings.bundleMgr;
        if(bundleMgr == null)
            bundleMgr = new SCBundleMgr();
	}

    public void render()
    {
    }

	public void releaseResources()
	{

        // Clean up any GO
		page.removeNotify();
		page.removeAll();
		page.setLayout(null);
        page = null;

        parent = null;

        bundleMgr = null;
    }


}
