package sybase.scf.bo;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
	GOClipboard

	Named clipboard wrapper. Having the clipboards centralized helps
	in debugging and allows access to them to be routed through one place.
*/

public class GOClipboard
{
	String clipboardName;

	// used to manage a local/remote clipboard, eg: at the desktop

	Clipboard clipboard_;

	/**
		Construct a new clipboard object.

		@param name - string for reference
	*/

	public GOClipboard(String name)
	{
		// first try to get system clipboard, can fail if security
		try
		{	
			// Any exception here is swallowed, and the result is overwritten just below either
			// way.
			clipboard_ = (Toolkit.getDefaultToolkit()).getSystemClipboard();
		}
		catch (Exception ex) {}

		// always create since it's of little value otherwise, future check
		// may want to look to see if clipboard_ valid

		clipboard_ = new Clipboard(name);

		// track the clipboard name

		clipboardName = name;
	}

	/**
		Construct the standard default clipboard on the clipboard
		named "Default Clipboard"
	*/

	public GOClipboard()
	{
		this("Default Clipboard");
	}

	/**
		return the name of this clipboard.
	*/

	public String getName()
	{
		return clipboardName;
	}

	/**
		route clipboard methods so that they can be
		externally managed, eg: with locks;
	*/

	/** route setContents() */

	public synchronized void setContents(Transferable contents, ClipboardOwner owner)
	{
		// Synchronized on this wrapper, so setContents and getContents calls through one instance
		// do not overlap.
		clipboard_.setContents(contents, owner);
	}

	/** route getContents() */

	public synchronized Transferable getContents(Object requestor)
	{
		return clipboard_.getContents(requestor);
	}
}
