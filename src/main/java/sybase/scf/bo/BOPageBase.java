package sybase.scf.bo;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JRootPane;

import sybase.scf.go.GODialog;
import sybase.scf.go.GOJPage;
import sybase.scf.go.GOPage;
import sybase.scf.so.SOAttrBase;
import sybase.scf.util.SCException;
import sybase.scf.util.SCInternalException;

/**
 * This class is the base class for all property pages.
 * 
 */
public  class BOPageBase extends BOBase
{

	/**
	 * The name of this property page, used as its tab label.
	 */
    public    String     name;

    /**
     * This variable is set to true if the property page is ever
     * opened.
     */
 	private boolean		_pagePreviouslyOpened;
    
    /**
     * The dialog containing this property page.
     */
    protected     BOTabDialogBase   parentDialog;

    /**
     * The GOPage associated with this property page.
     */
    private     GOPage      page            = null;

    /**
     * The GOJPage associated with this property page.
     */
    private     GOJPage     jpage           = null;


    /**
     * Default constructor. This constructor is required to enable
     * dynamic instantiation.
     */
    public BOPageBase()
    {
    }

    /**
     * Regular Constructor
     */
    public BOPageBase (BOTabDialogBase p)
    {
        // Property pages built here need a parent dialog before setWizardButtonLayout, addBinding,
        // onApply or setDefaultButton, which all go through it.
        super();

        parentDialog = p;
    }

	/**
	 * Set the previously opened flag to true
	 */
	void setPagePreviouslyOpened()
	{
		// This flag is only ever set, never cleared.
		_pagePreviouslyOpened = true;
	}

	/**
	 * Report if the property page has been opened before
	 */
    boolean isPagePreviouslyOpened()
    {
    	return _pagePreviouslyOpened;
    }
    
	// get the GOPage
	public  GOPage  initialize()
	{
		// Returns the page that is already set; nothing is built here.
		return page;
	}

	//  get the GOJPage
	public  GOJPage  initializeGOJPage()
    {
		return jpage;
	}

    /**
     * The method getGO() returns the the GOPage associated with this
     * property page.
     */
    public    GOPage     getGO()
    {
        return page;
    }

    /**
     * The method getGOJPage() returns the the GOJPage associated with this
     * property page.
     */
    public    GOJPage     getGOJPage()
    {
        return jpage;
    }

    /**
     * The method setGO() sets the the GOPage associated with this
     * property page.
     */
    public void setGO(GOPage p)
    {
        page = p;
    }

    /**
     * The method setGOJPage() sets the the GOJPage associated with this
     * property page.
     */
    public void setGOJPage(GOJPage jp)
    {
        jpage = jp;
		// A page without a layout manager gets the null-layout manager, so components keep the
		// positions they are given.
		if (jpage.getLayout() == null )
			jpage.setLayout (new BONullLayoutManager());
    }
    
    /**
     * The method setParentDialog() sets the property page parent of this
     * property page.
     */
    public void setParentDialog(BOTabDialogBase p)
    {
        parentDialog = p;
    }

    /**
     * The method getParentDialog() returns the property page parent of this
     * property page.
     */
    public BOTabDialogBase getParentDialog()
    {
        return parentDialog;
    }

    /**
     * The Swing page takes priority when both pages are set; with neither set the page reports
     * unmodified.
     */
    public boolean isModified()
    {
        if (jpage != null)
			return jpage.isModified();
		else if (page != null)
        	return page.isModified();
        else
            return false;
    }

    /**
     * Unlike isModified, this throws when no page is set, since there is nowhere to store the
     * flag.
     */
    public void setModified(boolean newValue)
    {
        if (jpage != null)
			jpage.setModified(newValue);
		else if (page != null)
        	page.setModified(newValue);
		else
			throw new SCInternalException();
    }
    /**
     * The method refresh() refreshes the property page controls.  This
     * typically means that the values in the controls are updated.
     */
    public void refresh() throws Exception
    {
    }

	/**
	 * This method is called when a property page dialog is initialized.
	 */
	public void onInitDialog()
	{
	    ; // nothing to do in the base class
	}

	/**
	 * This event handler is called when the user clicks the back button
	 * in a wizard.  This button exists at this level so that subclasses
	 * can override it to perform any special logic before displaying the
	 * previous page.
	 * @return True if the previous page should be displayed.  False
	 * if the previous page should not be displayed.  The routine should
	 * return false when it displays an error as part of the back operation.
	 */
	public boolean onWizardBack()
	{
		return true;
	}

	/**
	 * This event handler is called when the user clicks the next button
	 * in a wizard.  This button exists at this level so that subclasses
	 * can override it to perform any special logic before displaying the
	 * next page.
	 * @return True if the next page should be displayed.  False
	 * if the next page should not be displayed.  The routine should
	 * return false when it displays an error as part of the next operation.
	 */
	public boolean onWizardNext()
	{
		return true;
	}

	/**
	 * This event handler is called when the user clicks the finish button
	 * in a wizard.  When this method is called, the page should update
	 * the repository to use the new attribute that was created.
	 * This button exists at this level so that subclasses can override
	 * it to perform any special logic before displaying the next page.
	 * @return True if the wizard should be closed.  False
	 * if the wizard should not be closed.  The routine should
	 * return false when it displays an error as part of the finish operation.
	 */
	public boolean onWizardFinish()
	{
		return true;
	}


	/**
	 * Check the parent dialog OK status.
	 * @see #onApply
	 */
	public boolean onOk()
	{
		return true;
	}


	/**
	 * Invoke the parent's onOk processing.
	 */
	public boolean onApply()
	{
	    // Apply runs the whole dialog's OK processing, not just this page's onOk.
	    return getParentDialog().onOk();
	}


	/**
	 * This event handler is called when the user clicks the Cancel button.
	 * This button exists at this level so that subclasses can override it to
	 * perform any special logic before closing the dialog.
	 * By default, we return true so we'll cause the property page to close.
	 * @return True if the property dialog should be closed.  False
	 * if the property dialog should not be closed.
	 */
	public boolean onCancel()
	{
		return true;
	}

	/**
	 * This event handler is called when the user clicks the help button.
	 * This button exists at this level so that subclasses
	 * can override it to perform any special logic when the help
	 * button is clicked.
	 */
	public void onHelp()
	{
		//  do nothing
	}

	/**
	 * This method is called when a property page is activated.
	 * It exists at this level so that subclasses
	 * can override it to perform any special logic for the set
	 * active event handler.
	 */
	public boolean onSetActive()
	{
		return true;
	}

	/**
	 * @return The current button state for the wizard.  At this level,
	 * this method returns 0 - no buttons.  Subclasses should override
	 * this method to make a wizard out of their business object.
	 */
	public int getWizardButtonLayout()
	{
		// Zero stands for "no buttons"; subclasses return a bitmask to make a wizard.
		return 0;
	}

	/**
	 * This call allows a base page to set the wizard buttons.  This is typically
	 * called from the getWizardButtonLayout() method of the derived page.
	 * @param buttonLayoutBitMask The button layout bitmask for the buttons you
	 * would like to be enabled.
	 */
	public final void setWizardButtonLayout(int buttonLayoutBitMask)
	{
		parentDialog.setWizardButtonLayout(this, buttonLayoutBitMask);
	}

	/**
	 * This call allows a base offer a binding collection to its child constylayout
	 * classes.  The constylayout class will define a binding and add it using this call.
	 * @param soAttr SOAttribute to use as a name key when retrieving the binding.
	 * @param key Key used to identify this particular binding against any other
	 * bindings for the same component.
	 * @param b Binding to add.
	 */
	public void addBinding(SOAttrBase soAttr, Object key, BOBinding b)
	{
		parentDialog.addBinding(soAttr, key, b);
	}

	/**
	 * This method will extract a field from a layout class.  Since
	 * we know the property page has a constylayout instance field, we
	 * know how to get that field.  This is a Reflection method.
	 */
	public Object getField(Object layout,String fieldName) throws SCException
	{

        // Only public fields are found, since getField ignores non-public members.
        Class       cl        = layout.getClass();
        Field       field     = null;
        Object      resultObj = null;

        try
        {
            field     = cl.getField(fieldName);
        }
        catch (NoSuchFieldException error)
        {
			// %0 is the class name and %1 the field name, matching the order passed to
			// setArguments.
			SCException e = new SCException("Internal Error:  There is no %1 field in class %0.");
            e.setArguments(cl.getName(),fieldName);
			throw (e);
        }

        try
        {
	           resultObj = field.get(layout);
        }
        catch (IllegalArgumentException error)
        {
			SCException e = new SCException("Internal Error:  Illegal argument while getting %1! from class %0!.");
            e.setArguments(cl.getName(),fieldName);
			throw (e);
        }
        catch (IllegalAccessException error)
        {
			SCException e = new SCException("Internal Error:  Access not allowed while getting %1! from class %0!.");
            e.setArguments(cl.getName(),fieldName);
			throw (e);
        }

        return (resultObj);
	}

    /**
     * Set's the default button for the page.
     * @param button The button to set as the default button.
     */
    public void setDefaultButton(JButton button)
    {
        // Requires a parent dialog whose GO component is already built.
        GODialog dlg = parentDialog.getGO();
        JRootPane pane = dlg.getRootPane();
        pane.setDefaultButton(button);
    }

	/**
	 * We must remove the memory occupied by the actual GO components.
	 * We recursively cycle through all of the child containers to remove
	 * their components.
	 */
	public void releaseResources()
	{
	    // Only one page tree is torn down, the AWT page first when both are set.
	    if (page != null)
			removeComponents(page);
	    else if (jpage != null)
			removeComponents(jpage);
		// Nulling the references after teardown lets the dialog and pages be collected; the page
		// is unusable afterwards.
		parentDialog = null;
		page = null;
		jpage = null;
	}
	
	/**
	 * Children are cleared depth-first before their parent, so no nested container keeps
	 * references to its components.
	 */
	private void removeComponents(Container container)
	{
		// remove the components of all of the children
		Component[] components = container.getComponents();
		for (int i=0; i < components.length; i++ )
		{
			if ( components[i] instanceof Container )
				removeComponents( (Container)components[i] );
		}
		// remove the components of this container
		container.removeNotify();
		container.removeAll();
		// Drops the layout manager too, so it keeps no references to removed components.
		container.setLayout(null); // makes sure no associations are left

	}
};
