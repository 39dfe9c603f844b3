/*
 * Builds the help viewer's left-hand tab panel so it can run on its own thread. The constructor
 * only stores the file names, the page panel, the viewer and the splitter. run creates the
 * contents and index panels, plus search and query panels when a word file is given, picking
 * applet or jar-based constructors from SCSettings. It then adds the tabs to the splitter,
 * repaints the viewer and finally shows the contents file.
 */
package sybase.scf.help;

import jHelp.htmlHelpIndexPanel;
import jHelp.htmlHelpPanel;
import jHelp.htmlHelpQueryPanel;
import jHelp.htmlHelpSearchPanel;

import java.awt.Graphics;
import java.beans.PropertyVetoException;

import sybase.scf.jviewer.ScjSplitterPanel;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;

import symantec.itools.awt.TabPanel;

public class ScHelpLeftPanelThread implements Runnable {
	
	/**
	 * Both stay null until run has executed.
	 */
	ScHelpExtendedPanel contentsPanel = null;
	ScHelpExtendedPanel indexPanel    = null;

	SCBundleMgr bundleMgr;
	
	htmlHelpIndexPanel hip;
    /**
     * hsp and hqp stay null when wordFileC is null.
     */
    htmlHelpSearchPanel hsp;
    htmlHelpQueryPanel  hqp;
	
	String jarFileC;
	String contentsFileC;
	String htmlFileC;
	String indexFileC;
	String wordFileC;
	
	htmlHelpPanel hpC;
	ScHelp schelpC;
	ScjSplitterPanel splitterPanel1C;
	
	public ScHelpLeftPanelThread (String jarFile, 
									String contentsFile, 
								  String htmlFile, 
								  String indexFile, 
								  String wordFile,
								  htmlHelpPanel hp,
								  ScHelp schelp,
								  ScjSplitterPanel spanel1)
	{
		jarFileC = jarFile;
		contentsFileC = contentsFile;
		htmlFileC = htmlFile;
		indexFileC = indexFile;
		wordFileC = wordFile;
		hpC = hp;
		schelpC = schelp;
		splitterPanel1C = spanel1;
	}
	// -----------------------------------------------------------------------
	// This is thread to handle the viewing of the contents, index and
    // search panels in the left panel.
	//
	// -----------------------------------------------------------------------
	public void run () {
		
		// Supplies the localized tab titles used below.
		SCBundleMgr bundleMgr = new SCBundleMgr ("sybase.scf.help.resources.SCHResourceBundle");

			// In applet mode the contents panel reads contentsFileC and resolves pages against the
			// help base; otherwise it reads from the jar file.
			if ( SCSettings.isApplet() == true ){
				contentsPanel = new ScHelpExtendedPanel(SCSettings.getApplet(), contentsFileC, hpC);
	        ((htmlHelpPanel)contentsPanel).setGoToBase(ScHelp.getHelpBase());
			}else{
				contentsPanel = new ScHelpExtendedPanel(schelpC, jarFileC, hpC);
	        }
		// html help panel -> index panel
		htmlHelpIndexPanel hip = null;
			if ( SCSettings.isApplet() == true )
				hip = new htmlHelpIndexPanel(indexFileC, SCSettings.getApplet(), hpC);
			else
				hip = new htmlHelpIndexPanel(indexFileC , schelpC, hpC, jarFileC);
	    
		// html help panel -> search panel + search query panel
		if ( wordFileC != null ){
			if ( SCSettings.isApplet() == true )
				hsp = new htmlHelpSearchPanel(wordFileC, SCSettings.getApplet(), hpC);
			else
				hsp = new htmlHelpSearchPanel(wordFileC, schelpC, hpC, jarFileC);
			// The query panel wraps the search panel, so it must be built after it.
			hqp = new htmlHelpQueryPanel(hsp, hpC);
		} // end of if ( wordFileC != null )

		TabPanel detailsTabPanel = new TabPanel (0, 0);
        detailsTabPanel.addTabPanel ( bundleMgr.getString("CONTENTS"), true, contentsPanel );
	    detailsTabPanel.addTabPanel ( bundleMgr.getString("INDEX"), true, hip );
		// Same test as above, so hsp and hqp are non-null whenever these tabs are added.
		if ( wordFileC != null ){
	        detailsTabPanel.addTabPanel ( bundleMgr.getString("SEARCH_TEXT"), true, hsp );
	        detailsTabPanel.addTabPanel ( bundleMgr.getString("QUERY_TEXT"), true, hqp );
		} // end of if ( wordFileC != null )
		try{
		    // Index 1 is the second tab added, the index tab; a vetoed change is only logged.
		    detailsTabPanel.enableTabPanel ( true, 1 );
		}catch(PropertyVetoException error){
			LogFile.print(error.toString());
		}
		
	       splitterPanel1C.add (detailsTabPanel, 1);
		
		// Repaints the whole viewer so the newly added tabs appear.
		Graphics g = schelpC.getGraphics();
		   schelpC.paintAll(g);
		
	    contentsPanel.show(contentsFileC);
		
	} // end of run
}
