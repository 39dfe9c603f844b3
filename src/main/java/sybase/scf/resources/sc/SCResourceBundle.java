package sybase.scf.resources.sc;

import java.util.ListResourceBundle;

/** 
 * <p>English resource bundle of the viewer.</p>
 *
 * <p>Maps the keys used by the viewer, its dialogs and its exceptions to labels, image file names
 * and messages. Image names are resolved against SCResourceBase.SC_PICS_CODEBASE, so they start
 * with "pics/". Messages of exceptions take their arguments as %0!, %1!; messages that the dialogs
 * pass to MessageFormat take them as {0}.</p>
 *
 * @see SCResourceConstants
 */
public class SCResourceBundle extends ListResourceBundle implements SCResourceConstants
{
	/**
	 * Returns the shared static table itself; each row pairs a key with its English label, image
	 * file name or message, and keys must be unique.
	 */
	public Object[][] getContents()	{ return _contents; }
	
	/**
	 * static array of data
	 */
	
	static final Object[][] _contents = 
	{
		// Names of the viewer
		{ "STR_VIEWER_NAME",					"Viewer" },
		{ "STR_SYBASE_CENTRAL",					"Viewer" },
		{ "STR_SYBASE_CENTRAL_HELP",			"Viewer Help" },

		// Message box titles
		{ "STR_ERROR",							"Error" },
		{ "STR_INFO",							"Information" },
		{ "STR_WARNING",						"Warning" },
		{ "STR_QUESTION",						"Question" },

		// Dialog buttons
		{ "BTN_OK",								"OK" },
		{ "BTN_CANCEL",							"Cancel" },
		{ "BTN_APPLY",							"Apply" },
		{ "BTN_HELP",							"Help" },
		{ "BTN_BACK",							"< Back" },
		{ "BTN_NEXT",							"Next >" },
		{ "BTN_FINISH",							"Finish" },

		// File menu
		{ "MENU_FILE",							"File" },
		{ "MENU_FILE_MNEMONIC",					"F" },
		{ "MENU_ITEM_EXIT",						"Exit" },
		{ "MENU_ITEM_EXIT_MNEMONIC",			"X" },
		{ "MENU_HINT_EXIT",						"Closes the viewer" },

		// View menu
		{ "MENU_VIEW",							"View" },
		{ "MENU_VIEW_MNEMONIC",					"V" },
		{ "MENU_ITEM_TOOLBAR",					"Toolbar" },
		{ "MENU_ITEM_TOOLBAR_MNEMONIC",			"T" },
		{ "MENU_HINT_TOOLBAR",					"Shows or hides the toolbar" },
		{ "MENU_ITEM_STATUSBAR",				"Status Bar" },
		{ "MENU_ITEM_STATUSBAR_MNEMONIC",		"S" },
		{ "MENU_HINT_STATUSBAR",				"Shows or hides the status bar" },
		{ "MENU_ITEM_LOOKANDFEEL",				"Look and Feel" },
		{ "MENU_ITEM_LOOKANDFEEL_MNEMONIC",		"L" },
		{ "MENU_HINT_LOOKANDFEEL",				"Changes the look and feel of the viewer" },
		{ "MENU_ITEM_REFRESH",					"Refresh" },
		{ "MENU_ITEM_REFRESH_MNEMONIC",			"R" },
		{ "MENU_HINT_REFRESH",					"Refreshes the selected folder" },
		{ "MENU_ITEM_REFRESH_ALL",				"Refresh All" },
		{ "MENU_ITEM_REFRESH_ALL_MNEMONIC",		"A" },
		{ "MENU_HINT_REFRESH_ALL",				"Refreshes all folders" },
		{ "MENU_ITEM_NEW_WINDOW",				"New Window" },
		{ "MENU_ITEM_NEW_WINDOW_MNEMONIC",		"N" },
		{ "MENU_HINT_NEW_WINDOW",				"Opens a new viewer window" },
		{ "MENU_ITEM_DEBUG_OUTPUT",				"Debug Output" },
		{ "MENU_ITEM_DEBUG_OUTPUT_MNEMONIC",	"D" },
		{ "MENU_HINT_DEBUG_OUTPUT",				"Shows the debug output window" },

		// Tools menu
		{ "MENU_TOOLS",							"Tools" },
		{ "MENU_TOOL_MNEMONIC",					"T" },
		{ "MENU_ITEM_CONNECT",					"Connect..." },
		{ "MENU_ITEM_CONNECT_MNEMONIC",			"C" },
		{ "MENU_HINT_CONNECT",					"Connects to a server" },
		{ "MENU_ITEM_DISCONNECT",				"Disconnect..." },
		{ "MENU_ITEM_DISCONNECT_MNEMONIC",		"D" },
		{ "MENU_HINT_DISCONNECT",				"Disconnects from a server" },
		{ "MENU_ITEM_CONNPROFILES",				"Connection Profiles..." },
		{ "MENU_ITEM_CONNPROFILES_MNEMONIC",	"P" },
		{ "MENU_HINT_CONNPROFILES",				"Manages the connection profiles" },
		{ "MENU_ITEM_PLUGINS",					"Plug-ins..." },
		{ "MENU_ITEM_PLUGINS_MNEMONIC",			"I" },
		{ "MENU_HINT_PLUGINS",					"Registers, loads and unloads plug-ins" },

		// Help menu
		{ "MENU_HELP",							"Help" },
		{ "MENU_HELP_MNEMONIC",					"H" },
		{ "MENU_ITEM_HELP_SCHELP",				"Viewer Help" },
		{ "MENU_ITEM_HELP_SCHELP_MNEMONIC",		"V" },
		{ "MENU_HINT_HELP_SCHELP",				"Opens the help of the viewer" },
		{ "MENU_ITEM_ABOUT",					"About the Viewer..." },
		{ "MENU_ITEM_ABOUT_MNEMONIC",			"A" },
		{ "MENU_HINT_ABOUT",					"Shows the version of the viewer" },

		// Toolbar tips
		{ "TIP_CONNECT",						"Connect" },
		{ "TIP_DISCONNECT",						"Disconnect" },
		{ "TIP_CUT",							"Cut" },
		{ "TIP_COPY",							"Copy" },
		{ "TIP_PASTE",							"Paste" },
		{ "TIP_DELETE",							"Delete" },
		{ "TIP_PROPERTIES",						"Properties" },
		{ "TIP_CHART_LINE",						"Line Chart" },
		{ "TIP_CHART_BAR",						"Bar Chart" },
		{ "TIP_CHART_PIE",						"Pie Chart" },

		// Details panel
		{ "MULTILIST_DISPLAY_TAB_NAME",			"Contents" },
		{ "CHART_DISPLAY_TAB_NAME",				"Chart" },
		{ "STR_CHART_TIME",						"Time" },
		{ "STR_CHART_SECONDS",					"(seconds)" },

		// Connection profiles
		{ "STR_CONN_PROF_TITLE",				"Connection Profiles" },
		{ "STR_NEW_PROF_TITLE",					"New Connection Profile" },
		{ "STR_CONN_PROF_HEADING",				"Profile" },
		{ "STR_STARTUP_HEADING",				"Connect at Startup" },
		{ "STR_PLUGIN_HEADING",					"Plug-in" },
		{ "PROFILE_AUTOSTART_TRUE",				"Yes" },
		{ "PROFILE_AUTOSTART_FALSE",			"No" },
		{ "PROFILE_DUPLICATE_NAME",				"A connection profile named {0} already exists." },
		{ "PROFILE_NO_SUCH_PLUGIN",				"The selected plug-in is not loaded." },
		{ "PROFILE_REMOVE_CONFIRM",				"Remove the selected connection profiles?" },
		{ "ERR_PROF_NO_PROVIDERS",				"No plug-in is loaded. Load a plug-in before you create a connection profile." },
		{ "ERR_PROF_NO_SUPPORT",				"None of the loaded plug-ins supports connection profiles." },

		// Plug-ins
		{ "PLUGIN_TITLE",						"Plug-ins" },
		{ "PLUGIN_FILE_TITLE",					"Select a Plug-in File" },
		{ "STR_NAME_HEADING",					"Name" },
		{ "STR_VERSION_HEADING",				"Version" },
		{ "STR_STATUS_HEADING",					"Status" },
		{ "STR_PSTARTUP_HEADING",				"Startup" },
		{ "STR_CLASSPATH_HEADING",				"Class Path" },
		{ "PLUGIN_AUTOMATIC",					"Automatic" },
		{ "PLUGIN_MANUAL",						"Manual" },
		{ "PLUGIN_LOADED",						"Loaded" },
		{ "PLUGIN_UNLOADED",					"Not loaded" },
		{ "PLUGIN_ALREADY_REGISTERED_ERR",		"The plug-in {0} is already registered." },
		{ "PLUGIN_GENERAL_LOAD_ERR",			"The plug-in could not be loaded: {0}" },
		{ "PLUGIN_NOT_JAR_OR_CLASS_ERR",		"{0} is neither a JAR file nor a class file." },
		{ "PLUGIN_NOT_PLUGIN_ERR",				"The selected class is not a plug-in." },
		{ "PLUGIN_UNREGISTER_CONFIRM",			"Unload the plug-in {0}?" },
		{ "PLUGIN_CLASSPATH_CHANGE_CONFIRM",	"The class path of the plug-in {0} has changed. Save the new class path?" },

		// Repository
		{ "MSG_REPOSITORY_SAVE_ERROR",			"The settings could not be saved to the repository file." },
		{ "MSG_OLD_REPOSITORY_FILE",			"The repository file is from an older version: its contents are ignored and the file is moved aside." },

		// Debug output window and its filter dialog
		{ "DV_VIEWER_NAME",						"Debug Output" },
		{ "DV_DATE_COL",						"Date" },
		{ "DV_TIME_COL",						"Time" },
		{ "DV_CATEGORY_COL",					"Category" },
		{ "DV_MESSAGE_COL",						"Message" },
		{ "DV_SAVE_BTN",						"Save..." },
		{ "DV_CLEAR_BTN",						"Clear" },
		{ "DV_FILTER_BTN",						"Filter..." },
		{ "DV_CLOSE_BTN",						"Close" },
		{ "DV_HELP_BTN",						"Help" },
		{ "DV_FILTER_NAME",						"Debug Output Filter" },
		{ "DV_FILTER_LBL1",						"Groups hidden:" },
		{ "DV_FILTER_LBL2",						"Other groups:" },
		{ "DV_FILTER_LBL3",						"Show messages of these kinds:" },
		{ "DV_FILTER_ADD_BTN",					"Add" },
		{ "DV_FILTER_REMOVE_BTN",				"Remove" },
		{ "DV_FILTER_OK_BTN",					"OK" },
		{ "DV_FILTER_CANCEL_BTN",				"Cancel" },
		{ "DV_FILTER_ERROR_CB",					"Errors" },
		{ "DV_FILTER_EXCEPTION_CB",				"Exceptions" },
		{ "DV_FILTER_INFO_CB",					"Information" },
		{ "DV_FILTER_TRACE_CB",					"Trace" },

		// Images
		{ "GIF_SYBASE_LOGO",					"pics/logo.gif" },
		{ "GIF_SYBLOGO",						"pics/about.gif" },
		{ "JPG_VIEWER_ICON",					"pics/viewer.jpg" },
		{ "GIF_NEW_CONNECTION",					"pics/newconnection.gif" },
		{ "GIF_CONNECT",						"pics/connect.gif" },
		{ "GIF_DISCONNECT",						"pics/disconnect.gif" },
		{ "GIF_CUT",							"pics/cut.gif" },
		{ "GIF_COPY",							"pics/copy.gif" },
		{ "GIF_PASTE",							"pics/paste.gif" },
		{ "GIF_DELETE",							"pics/delete.gif" },
		{ "GIF_PROPERTIES",						"pics/properties.gif" },
		{ "GIF_DNDCOPY",						"pics/dndcopy.gif" },
		{ "GIF_DNDLINK",						"pics/dndlink.gif" },
		{ "GIF_DNDREJECT",						"pics/dndreject.gif" },
		{ "GIF_ERROR16X16",						"pics/error16x16.gif" },
		{ "GIF_EXCEPTION16X16",					"pics/exception16x16.gif" },
		{ "GIF_INFO16X16",						"pics/info16x16.gif" },
		{ "GIF_TRACE16X16",						"pics/trace16x16.gif" },
		{ "GIF_EMPTY16X16",						"pics/empty16x16.gif" },

		// Exception messages
		{ "MSG_CLASS_NOT_FOUND",				"Class %0! not found." },
		{ "MSG_CLASS_RESOURCEBUNDLE_NOT_FOUND",	"Resource bundle %0! not found in %1!." },
		{ "MSG_RESOURCEBUNDLE_NOT_FOUND",		"Resource bundle %0! is not loaded: cannot look up %1!." },
		{ "MSG_RESOURCE_NOT_FOUND",				"Resource %0! not found in %1!." },
		{ "MSG_EMPTY_FILE",						"The file %0! is empty." },
		{ "MSG_SYBASE_ENV_NOT_DEFINED",			"The location of the interfaces file is not defined: set the interfaces.file property." },
		{ "MSG_PERSISTENCE_FAILURE",			"Could not save or restore %0!." },
		{ "MSG_PROPERTY_FORMAT_ERROR",			"%0! is not a property of the form key=value." },

		// Messages whose key is their English text
		{ "%0!",																"%0!" },
		{ "Internal Error:  There is no %1 field in class %0.",					"Internal Error:  There is no %1! field in class %0!." },
		{ "Internal Error:  Illegal argument while getting %1! from class %0!.",	"Internal Error:  Illegal argument while getting %1! from class %0!." },
		{ "Internal Error:  Access not allowed while getting %1! from class %0!.",	"Internal Error:  Access not allowed while getting %1! from class %0!." },
		{ "Internal Error:  OnNotifyListener is NULL for %0!.",					"Internal Error:  OnNotifyListener is NULL for %0!." },
		{ "Internal Error:  OnNotifyListener not found for %0!.",				"Internal Error:  OnNotifyListener not found for %0!." },
		{ "Exception in sendEvent() for item %0!.  Message is: %1!.",			"Exception in sendEvent() for item %0!.  Message is: %1!." },
		{ "Internal Error:  Propertyset already exists.",						"Internal Error:  Propertyset already exists." },
		{ "Internal exception in setVal:  unsupported %0!",						"Internal exception in setVal:  unsupported %0!" },
		{ "Internal Error:  getElement failed.",								"Internal Error:  getElement failed." },
		{ "Internal Error:  getItem failed.",									"Internal Error:  getItem failed." },
		{ "Internal Error:  getNode lookup failed for %0!",						"Internal Error:  getNode lookup failed for %0!" },
	};
}
