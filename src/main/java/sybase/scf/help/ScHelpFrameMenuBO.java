/*
 * Builds the help window's menu bar: a File menu with Open, a disabled Print and Exit, plus,
 * outside an applet, a Help menu with an About item. Each item's listener calls a method here that
 * acts on the frame and panel passed to the constructor.
 */
package sybase.scf.help;

import jHelp.htmlHelpPanel;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sybase.scf.jviewer.HelpAboutBO;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;

public class ScHelpFrameMenuBO 
{
  	MenuBar mb;
  	Menu fileMenu;
	Menu helpMenu;
   	Frame viewer;
	private htmlHelpPanel helpanel;
 	private FileDialog openFileDialog;
        SCBundleMgr bundleMgr = new SCBundleMgr("sybase.scf.help.resources.SCHResourceBundle");
	
  	public ScHelpFrameMenuBO(Frame schelpViewer, htmlHelpPanel helpPanel) 
	{
	  	viewer = schelpViewer;
	   	helpanel = helpPanel;
	   	// Menus are built in locals, so the mb, fileMenu and helpMenu fields are left null.
	   	MenuBar mb = new MenuBar();
	   	MenuItem fOpen, fPrint, fExit;
	   	MenuItem hAbout;
	   	Menu fileMenu =  new Menu(bundleMgr.getString("MENU_FILE"));
        fileMenu.add(fOpen = new MenuItem(bundleMgr.getString("MENU_ITEM_OPEN"), new MenuShortcut('O')));
        fileMenu.add(fPrint = new MenuItem(bundleMgr.getString("MENU_ITEM_PRINT_TOPIC"), new MenuShortcut('P')));
	
        fPrint.setEnabled(false);
        fileMenu.add(fExit = new MenuItem(bundleMgr.getString("MENU_ITEM_EXIT") , new MenuShortcut('Q')));
		fOpen.addActionListener(new ActionListener() 
		{
		  	public final void actionPerformed(ActionEvent event) 
			{
				openAction();
		   	}
	   	});
  		fPrint.addActionListener(new ActionListener() 
		{
			public final void actionPerformed(ActionEvent event) 
			{
					printAction();
			}
		});
  			fExit.addActionListener(new ActionListener() 
			{
	   			public final void actionPerformed(ActionEvent event) 
				{
					closeAction();
	   			}
			});
   		mb.add(fileMenu);
		// The Help menu with its About dialog is added only when not running as an applet.
		if (!SCSettings.isApplet()) {
	   		Menu helpMenu = new Menu(bundleMgr.getString("MENU_HELP"));
			helpMenu.add(hAbout = new MenuItem(bundleMgr.getString("MENU_ITEM_SCHELP_ABOUT"), new MenuShortcut('H')));
			hAbout.addActionListener(new ActionListener() 
			{
				public final void actionPerformed(ActionEvent event) 
				{
					HelpAboutBO helpAbout = new HelpAboutBO(viewer,true, bundleMgr.getString("MENU_ITEM_SCHELP_ABOUT"),2);
					helpAbout.show();
					helpAbout.getGO().dispose();
				}
			});
			mb.add(helpMenu);
		}
 		viewer.setMenuBar(mb);
	}
  
    void openAction()
   	{
		// FileDialog.show blocks until the dialog closes. getFile is null on cancel; otherwise the
		// folder and name are joined and prefixed with "file:", so "/docs/" and "a.htm" give
		// "file:/docs/a.htm".
		openFileDialog = new FileDialog(viewer, bundleMgr.getString("MENU_ITEM_OPEN"), FileDialog.LOAD);
	     	openFileDialog.show();
	   	String openFile = openFileDialog.getFile();
	   	if (openFile != null) 
	   	{
			String directory	= openFileDialog.getDirectory();
			if(directory != null)
			{
				openFile = new StringBuffer().append(directory).append(openFile).toString();
				}
			LogFile.println(new StringBuffer().append("openFileDialog.getFile= ").append(openFile).toString());
			helpanel.goTo(new StringBuffer().append("file:").append(openFile).toString());
			helpanel.requestFocus();
	   	}
   	}
  
    void printAction()
   	{
    	helpanel.printHelpFile(viewer);
   	}
 
    void closeAction()
	{
   		// When viewer is a ScHelp, dispose runs its override, which also clears the static window
   		// and jar.
   		viewer.setVisible(false);
   		viewer.dispose();;
   		viewer.requestFocus();
   	}
}
