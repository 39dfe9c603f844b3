package sybase.scf.editor.lang.en;

import java.util.ListResourceBundle;

import sybase.scf.editor.EditorConstants;

/** 
 * <p>English resource bundle for the editor viewer of Sybase Central
 * Java Edition.</p>
 *
 * <p>Maps the keys used by the editor viewer to locale-specific
 * labels, image file names and messages.</p>
 *
 * @see EditorConstants
 */
public class EditorResourceBundle extends ListResourceBundle implements EditorConstants
{
	/**
	 * Returns the shared static table itself, so every lookup through ListResourceBundle sees one
	 * array; each row pairs a key with its English label, image file name or message, and keys
	 * must be unique.
	 */
	public Object[][] getContents()	{ return _contents; }
	
	/**
	 * static array of data
	 */
	
	static final Object[][] _contents = 
	{
		// Labels for the frame and generic menu items
		{ "STR_VIEWER_NAME", 					"Sybase Central Java Edition" },
		{ "STR_FIND_TITLE", 					"Find" },
		{ "STR_LINE_COLUMN", 					"Line {0}, Column {1}" },
		
		// File Menu
		{ "MENU_FILE", 							"File" },
		{ "MENU_ITEM_EXEC_SCRIPT",			"Execute Script" },
		{ "MENU_ITEM_EXEC_CLOSE",				"Execute and Close" },		
		{ "MENU_ITEM_OPEN_FILE",				"Open from File..." },
		{ "MENU_ITEM_SAVE_FILE",				"Save to File..." },
		{ "MENU_ITEM_PRINT",					"Print..." },
		{ "MENU_ITEM_CLOSE",					"Close" },				        

		// Edit Menu
		{ "MENU_EDIT", 							"Edit" },
		{ "MENU_ITEM_UNDO", 					"Undo" },
		{ "MENU_ITEM_REDO", 					"Redo" },
		{ "MENU_ITEM_CUT", 						"Cut" },
		{ "MENU_ITEM_COPY", 					"Copy" },
		{ "MENU_ITEM_PASTE", 					"Paste" },
		{ "MENU_ITEM_CLEAR", 					"Clear" },
		{ "MENU_ITEM_SELECT_ALL", 			"Select All" },
		
		// View Menu
		{ "MENU_VIEW", 								"View" },
		{ "MENU_ITEM_TOOLBAR", 				"Toolbar" },
		{ "MENU_ITEM_STATUSBAR", 				"Statusbar" },
		{ "MENU_ITEM_CHANGE_FONT",			"Change Font..." },

		// Search Menu
		{ "MENU_SEARCH", 						"Search" },
		{ "MENU_ITEM_FIND", 					"Find..." },
		{ "TOOLTIP_FIND",						"Find" },
		{ "MENU_ITEM_FIND_NEXT", 				"Find Next" },
		{ "MENU_ITEM_FIND_PREVIOUS",		"Find Previous" },
		{ "MENU_ITEM_REPLACE", 				"Replace..." },
		{ "MENU_ITEM_GO_TO", 					"Go To Line..." },
		
		// Help Menu
		{ "MENU_HELP", 							"Help" },
		{ "MENU_ITEM_ABOUT",					"About Sybase Central" },		

		// Images
		{ "IMG_SAVE_TABLE",						"savetable.gif" },
		{ "IMG_SAVE_AND_CLOSE",				"saveandclose.gif" },
		{ "IMAGE_CUT",							"cut.gif" },
		{ "IMAGE_COPY",							"copy.gif" },
		{ "IMAGE_PASTE",							"paste.gif" },
		{ "IMAGE_FIND",							"find.gif" },
		{ "IMAGE_FIND_NEXT",	 				"findnext.gif" },
		{ "IMAGE_FIND_PREV",					"findprev.gif" },

		// Prompt Messages
		{ "MSG_APPLY_CHANGES",				"You have made changes that have not yet been applied.\nDo you wish to apply them now?" },			
	};
}
