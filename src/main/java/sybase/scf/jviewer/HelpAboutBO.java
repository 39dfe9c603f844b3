package sybase.scf.jviewer;

import java.awt.Frame;

import sybase.scf.bo.BOTabDialogBase;

public class HelpAboutBO extends BOTabDialogBase
{
	// Defines for Help Types
	public static final int VIEWER_HELP_ABOUT = 1;
	public static final int JHELP_HELP_ABOUT = 2;

	public HelpAboutBO(Frame parent, boolean modal, String title, int helpType)
	{
		// The layout is set up as follows, and then the page is added.
		super(parent, modal, 2);

		// Call this first so we don't get default pages from super class
		setBOItem(null);
		setVSO(null);
		setActionButtons(false);
		setResizable(false);

		HelpAboutBOPage page = new HelpAboutBOPage(this, helpType);

		// The title is set by initialize before the page is added.
		initialize(title);
		
		// Add this first page to the dialog
		addBOItem(page);
		
	}

	/*
	 * Show() is overridden in order to render() for us
	 *
	 */
	public void show()
	{
		// show is replaced by render, so the dialog is never displayed through the inherited show.
		render();	
	}
};
