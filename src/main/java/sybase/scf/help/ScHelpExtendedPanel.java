/*
 * A side-pane htmlHelpPanel whose links, other than fragments, open their pages in the right pane.
 */
package sybase.scf.help;

import jHelp.htmlHelpPanel;
import jHelp.htmlLinkEvent;

/**
 * An extended version of the htmlHelpPanel which accepts a pointer to the right pane's 
 * htmlHelpPanel
 */

public class ScHelpExtendedPanel extends htmlHelpPanel 
{
	private htmlHelpPanel rightPaneHF;

	public ScHelpExtendedPanel(Object instance) 
	{
		super(instance, null, 2);
	}


	public ScHelpExtendedPanel(Object instance, String jarFile, htmlHelpPanel hf)
	{
		super(instance, jarFile, 2);
		rightPaneHF = hf;
	}


	public void show(String htmlFile)
	{
		super.goTo(htmlFile);
		super.show();
	}


	/**
	 * Fragment links stay in this pane. Other links go to rightPaneHF, which only the
	 * three-argument constructor sets, cut to the text after the last slash when they start with
	 * the help base, so "help/a/b.htm" becomes "b.htm".
	 */
	public void handleLink(htmlLinkEvent e) 
	{
		String command = e.getLinkCommand();
		if (command.startsWith("#"))
			super.goTo(command);
		else {
			if (command.startsWith(ScHelp.getHelpBase()))
				command = command.substring(command.lastIndexOf("/") + 1, command.length());

			rightPaneHF.goTo(command);
		}
		return;
	}

}
