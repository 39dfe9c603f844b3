/*
 * Supplies the help viewer's display strings and image paths as a list resource bundle:
 * getContents hands the static key/value table to ListResourceBundle, which answers lookups by
 * key.
 */
package sybase.scf.help.resources;

import java.util.ListResourceBundle;

public class SCHResourceBundle extends ListResourceBundle implements
    SCHResourceConstants {

  /**
   * Returns the shared static table itself rather than a copy; ListResourceBundle reads it to
   * build its key lookup.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row pairs a key with its value, so keys must stay unique; most values are plain labels,
   * TAG_ERROR is HTML markup, and the GIF_ entries are relative image paths.
   */
  static final Object[][] contents = 
  {
      {"MSG_ERRORWHILELOADING" 	, "Error while reading directory"},
      {"SEARCH_TEXT"           	, "Search"},
      {"QUERY_TEXT"            	, "Query"},
      {"BACK"                 	, "<<"},
      {"FORWARD"              	, ">>"},
      {"SEARCH"               	, "Search..."},
      {"PRINT"                	, "Print..."},
      {"CLOSE"                	, "Close"},
      {"CONTENTS"             	, "Contents"},
      {"INDEX"                	, "Index"},
      {"SEARCH_TITLE" 		, "Search for text"},
      {"FIND" 		 	, "Find"},
      {"FIND_NEXT" 		, "Find Next"},
      {"MATCH_CASE" 		, "Match Case"},
      {"WHOLE_WORD" 		, "Whole Word Only"},
      {"SEARCH_PROMPT" 		, "Find word or phrase"},
      {"NO_SEARCH_TEXT" 		, "No search text."},
      {"NOT_FOUND" 		, "Text was not found."},
      {"NO_ENTRY" 		, "No text was entered."},
      {"NOTHING" 	 		, "Nothing to search."},
      {"NO_DOCUMENT" 		, "Cannot find the requested document."},
      {"INFORMATION" 		, "Information"},
      {"TAG_ERROR" 		, "<H2>HTML Error: Unmatched tag delimiter.</H2>"},
      {"NO_SEPARATOR" 		, "file.separator unavailable."},

      {"SCHELP_TITLE"		, "Sybase Central Help"},
      {"MENU_HELP"		, "Help"},
      {"MENU_ITEM_EXIT"		, "Exit"},
      {"MENU_FILE"		, "File"},
      {"MENU_ITEM_OPEN"		, "Open..."},
      {"MENU_ITEM_PRINT_TOPIC"	, "Print Topic..."},
      {"MENU_ITEM_SCHELP_ABOUT"	, "About Sybase Central Help"},
      {"HELP_TIP_COL_EXPAND"	, "Collapse/Expand"},
      {"HELP_TIP_BACK"            , "Back"},
      {"HELP_TIP_FORWARD"         , "Forward"},
      {"HELP_TIP_PRINT"           , "Print"},

      {"GIF_COL_EXPAND"		, "pics/expand.gif"},
      {"GIF_BACK"			, "pics/back.gif"},
      {"GIF_FORWARD"		, "pics/forward.gif"},
      {"GIF_PRINT"		, "pics/print.gif"}
  };

}
