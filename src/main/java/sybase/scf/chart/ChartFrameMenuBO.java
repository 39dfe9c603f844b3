/*
 * Builds the menu bar for a chart frame and registers itself as that frame's menu handler, so exit
 * requests from the frame come back here. On exit it first tells the DataFeedController given to
 * addMenuActionListener to exit, then hides and disposes the frame.
 */
package sybase.scf.chart;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;

/**
 * Class to build, listen and respond to chart graphics menu events.
 */
public class ChartFrameMenuBO {
	// MenuBar and Menus
	MenuBar mb;
	Menu fileMenu, editMenu, viewMenu, toolsMenu, helpMenu, chartProps;

	private ChartFrameGO viewer;

	DataFeedController menuListener; 

	// UI constants	
	static final String MENU_FILE="File";
	static final String MENU_EDIT="Edit";
	static final String MENU_TOOLS="Tools";
	static final String MENU_HELP="Help";
	static final String MENU_VIEW="View";
	
	static final String MENU_ITEM_EXIT="Exit";
	/**
	 * Class constructor.
	 * 
	 */
	public ChartFrameMenuBO(ChartFrameGO chartViewer) {
		viewer = chartViewer;
		viewer.setMenuHandler(this);

		mb=new MenuBar();

		setFileMenu();
		mb.add(fileMenu);
		setEditMenu();
		mb.add(editMenu);
		setViewMenu();
		mb.add(viewMenu);
		setToolsMenu();
		mb.add(toolsMenu);
		setHelpMenu(); 
		// The Help menu is set through setHelpMenu rather than added, and the bar is given to the
		// frame only after every menu is built.
		mb.setHelpMenu(helpMenu);
		viewer.setMenuBar(mb); 
	} 

	private void setToolsMenu() {
		toolsMenu=new Menu(MENU_TOOLS);
		toolsMenu.add(new MenuItem("Chart Properties"));
	    mb.add(toolsMenu);
	}	
 
	/** Sets the FILE menu. */
	private void setFileMenu() {
		fileMenu=new Menu(MENU_FILE);
		fileMenu.add(new MenuItem(MENU_ITEM_EXIT));
	    mb.add(fileMenu);
	}

	private void setEditMenu() {
		editMenu=new Menu(MENU_EDIT);
	}

	private void setViewMenu() {
		
		viewMenu=new Menu(MENU_VIEW);
	}

	private void setHelpMenu() {
		helpMenu=new Menu(MENU_HELP);
	}

	/**
	 * addMenuActionListener must have been called first, because menuListener is used with no null
	 * check. The result is always true, and handleEvent passes it back as handled.
	 */
	public boolean handleExit() {
		menuListener.handleExit();
		viewer.handleExit();
		return true;
	}
	
	public void addMenuActionListener(DataFeedController menuListener) {
		this.menuListener = menuListener;
    }
}
