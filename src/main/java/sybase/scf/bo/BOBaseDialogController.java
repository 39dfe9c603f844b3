/*
 * Abstract base for a controller that owns a GODialog window and a list of BOPageBase pages, and
 * that sizes, shows and closes the window. Subclasses supply the window, the action-button object
 * and the data, wizard and button handlers. init stores the dialog BO and registers this
 * controller as the window's WindowListener, so windowClosing runs only after init and relies on
 * the BO it stored. releaseResources releases every page and nulls the list, after which the page
 * methods cannot be used.
 */
package sybase.scf.bo;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import sybase.scf.go.GODialog;
import sybase.scf.go.GOTabbedPanel;
import sybase.scf.so.SOAttrBase;

public abstract class BOBaseDialogController extends BOBase implements WindowListener
{
    /**
     * Attribute Definition
     */
	protected int currentPage;
	protected Vector tabPages;
	protected BOTabDialogBase dialog;
	protected boolean _actionButtons = true;
	protected boolean _resizable;




	public BOBaseDialogController()
	{
        // init attributes
		tabPages = new Vector();
		// Page numbers are 1-based, so currentPage 1 maps to element 0 of tabPages.
		currentPage = 1;
	}



	protected void init(BOTabDialogBase dlg)
	{
		// save dialog pointer
		dialog = dlg;

        // Put ourself in charge of Window Events for the GO
		if(getGO() != null)
			getGO().addWindowListener(this);
	}

	public int getNumPages()
	{
		return tabPages.size();
	}

	public BOPageBase getCurrentPage()
	{
        // Throws ArrayIndexOutOfBoundsException if currentPage is outside 1..getNumPages(), which
        // covers every value while no pages exist.
        BOPageBase boPage = (BOPageBase)tabPages.elementAt(currentPage - 1);

        return boPage;
	}

	public BOPageBase getPage(int pageIndex)
	{
        // Uses the same 1-based rule, so getPage(1) is the first page.
        BOPageBase boPage = (BOPageBase)tabPages.elementAt(pageIndex - 1);

        return boPage;
	}

	public BOPageBase getPage(String pageName)
	{
        BOPageBase p;

		// Returns the first page whose name matches exactly, or null if none does. A null pageName
		// throws NullPointerException as soon as one page exists.
		for (int i = 0; i < tabPages.size(); i++)
		{
			p = (BOPageBase)tabPages.elementAt(i);
			if (pageName.equals(p.name))
				return p;
		}

		return null;
	}

	public Vector getAllPages()
	{
		return tabPages;
	}


	public BOTabDialogBase getBO()
	{
		return dialog;
	}

	public abstract GODialog getGO();


	public void setTitle(String dialogTitle)
	{
		getGO().setTitle(dialogTitle);
	}

    public void reshape(int x, int y, int h, int w)
    {

        // For a tabbed panel the component's preferred size is set before pack, so pack lays the
        // window out around it. setBounds then fixes the final position and size whatever size
        // pack chose.
        if(getGO() instanceof GOTabbedPanel ){
        	 Dimension size = new Dimension(h, w - x );
            ((GOTabbedPanel)getGO()).getComponent().setPreferredSize(size);
        }

    	getGO().pack();

        getGO().setBounds(x, y, h, w);

        if(getActionButtons())
            getActionBase().render();

    }

    public void setPanelSize(int h,int w)
    {

        if(getGO() instanceof GOTabbedPanel ){
        	 Dimension size = new Dimension(w, h );
            ((GOTabbedPanel)getGO()).getComponent().setPreferredSize(size);
        }
    	
    	getGO().pack();

        // The requested w by h is the content size. The window's insets and 10 extra pixels of
        // width are added, and with action buttons so are their panel height and 10 more. Example:
        // 400x300 with insets top 30 and 5 elsewhere and a 40-high button panel gives 420 wide and
        // 300+35+40+10=385 high.
        Dimension newSize = new Dimension(w,h);
        Insets insets = getGO().getInsets();



        newSize.height += insets.top + insets.bottom;
        newSize.width += insets.left + insets.right + 10;

        if(getActionButtons() && getActionBase().getGO() != null)
        {
           Dimension sz = getActionBase().getGO().getSize();
           // add height of JOK + JCANCEL + BORDER
           newSize.height += sz.height + 10;
	    }
        // Subclasses can change the computed window size here before it is applied; the base
        // version leaves it as is.
        adjustPanelSize(newSize);
        
        getGO().setSize(newSize.width,newSize.height);
        if(getActionButtons())
            getActionBase().render();
    }

    protected void adjustPanelSize(Dimension size)
    {
    }

    public void preLoadPages()
    {
    }

    public void render()
    {
        // set Resizability
	    getGO().setResizable(isResizable());

		// Show ourselves
    	getGO().setVisible(true);

    }


    /**
     * Given a boolean indicating whether the dialog should be drawn with a resize
     * frame, forward the request to our explicit render() method
     */
    public void render(boolean resizable)
    {
		setResizable(resizable);
    	render();
    }




    public void requestFocus()
    {
    	getGO().requestFocus();
    }


    public boolean getActionButtons()
    {
    	return _actionButtons;
    }

    public void setActionButtons(boolean actionButtons)
    {
    	_actionButtons = actionButtons;
    }


    public abstract BOActionBase getActionBase();

    /**********************************************************************
	WindowListener Routines
    ***********************************************************************/
    public void windowClosing(WindowEvent we)
    {
        // onWindowDestroy decides whether the close goes ahead. On true the window is hidden and
        // stops reporting to this controller, and it is disposed only when it is not modal. On
        // false nothing changes.
        if(getBO().onWindowDestroy(we))
        {
          // Hide from view
		  getGO().setVisible(false);

          // Let another dialog handle this event
          getGO().removeWindowListener(this);


          // Clean up
          if(!getGO().isModal())
              getGO().dispose();
        }
    }

    public void windowClosed(WindowEvent we) {}
    public void windowOpened(WindowEvent we) {}
    public void windowIconified(WindowEvent we) {}
    public void windowDeiconified(WindowEvent we) {}

    public void windowActivated(WindowEvent we) {}
    public void windowDeactivated(WindowEvent we) {}




	public boolean isResizable()
	{
		return _resizable;
	}

	public void setResizable(boolean r)
	{
		_resizable = r;
	}


	/**
	 * Both keys fire while any component in the window has focus, and each sends its own action
	 * command, so one listener can tell the two apart.
	 */
	protected void registerCloseKeys(ActionListener listener, JComponent c)
	{
    	KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
    	KeyStroke esc = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

		c.registerKeyboardAction(listener, "ENTER_ACTION_COMMAND", enter, JComponent.WHEN_IN_FOCUSED_WINDOW);
		c.registerKeyboardAction(listener, "ESC_ACTION_COMMAND", esc, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}


	public void releaseResources()
	{
		BOPageBase p;

        // Clean up any BO's and GO's
        for (int i = 0; i < tabPages.size(); i++)
        {
            p = (BOPageBase)tabPages.elementAt(i);
            p.releaseResources();
        }
        tabPages.removeAllElements();
        tabPages = null;

        // Clean up ourself
 		dialog = null;
    }

	public abstract void doGOSOddx();
	public abstract void doSOGOddx();
	public abstract void onWizardBack();
	public abstract void onWizardNext();
	public abstract void onWizardFinish();
	public abstract void onOk();
	public abstract void onCancel();
	public abstract void onHelp();

	public abstract void addBOPage(BOPageBase page);
	public abstract void addBOItem(BOPageBase bitem);
	public abstract void addBinding(SOAttrBase soAttribute, Object goAttribute, BOBinding binding);


}
