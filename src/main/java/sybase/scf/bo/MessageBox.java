package sybase.scf.bo;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.SystemColor;

import sybase.scf.go.GOJMessageBox;

/** 
 * Static helpers for showing message boxes, routed through GOJMessageBox.
 */

public class MessageBox
{
	// definitions used in return value of MessageBox
	// get as return value from MessageBox show()

	public static final int	OK_BUTTON_CLICKED       = 0x0001;
	/**
	 * The button values are separate bits, so they can be tested with a mask.
	 */
	public static final int	YES_BUTTON_CLICKED		= 0x0002;
	public static final int	NO_BUTTON_CLICKED		  = 0x0004;
	public static final int CANCEL_BUTTON_CLICKED	= 0x0008;

	/**
	 * These icon numbers differ from the message type numbers passed to show below, where 0 is
	 * error, 1 info, 2 warning and 3 question.
	 */
	public static final int MB_ICONINFO            = 1;
	public static final int MB_ICONQUESTION        = 2;
	public static final int MB_ICONWARNING         = 3;
	public static final int MB_ICONERROR           = 4;

	/** show an error message box: Ok */

	public static int showError(Container parent, String message)
	{
		// Message type 0 is error, following the showError/showErrorYesNo pattern.
		return show(parent, null, message, 0);
	}

	/** show an info message box: Ok */

	public static int showInfo(Container parent, String message)
	{
		return show(parent, null, message, 1);
	}

	/** show a warning message box: Ok */

	public static int showWarning(Container parent, String message)
	{
		return show(parent, null, message, 2);
	}

	/** show a question message box: Yes/No */

	public static int showQuestion(Container parent, String message)
	{
		// Option type 0 gives Yes/No, 1 gives Yes/No/Cancel and 2 gives Ok/Cancel, as the wrappers
		// below show.
		return show(parent, null, message, 3, 0);
	}

	/** show a warning message box: Yes/No */

	public static int showWarningYesNo(Container parent, String message)
	{
		return show(parent, null, message, 2, 0);
	}

	/** show a warning message box: Yes/No/Cancel */

	public static int showWarningYesNoCancel(Container parent, String message)
	{
		return show(parent, null, message, 2, 1);
	}

	/** show an error message box: Yes/No */

	public static int showErrorYesNo(Container parent, String message)
	{
		return show(parent, null, message, 0, 0);
	}

	/** show an error message box: Yes/No/Cancel */

	public static int showErrorYesNoCancel(Container parent, String message)
	{
		return show(parent, null, message, 0, 1);
	}

	/** show an info message box: Yes/No */

	public static int showInfoYesNo(Container parent, String message)
	{
		return show(parent, null, message, 1, 0);
	}

	/** show an info message box: Ok/Cancel */

	public static int showInfoOkCancel(Container parent, String message)
	{
		return show(parent, null, message, 1, 2);
	}

	/** show an info message box: Yes/No/Cancel */

	public static int showInfoYesNoCancel(Container parent, String message)
	{
		return show(parent, null, message, 1, 1);
	}

	/** show a question message box: Yes/No/Cancel */

	public static int showQuestionYesNOCancel(Container parent, String message)
	{
		return show(parent, null, message, 3, 1);
	}


	/**
	 * show a message box
	 */

	public static int show(Container parent, String title, String message, int messageType, int optionType)
	{
		return GOJMessageBox.showDialog(parent, title, message, messageType, optionType);
	}

	public static int show(Container parent, String title, String message, int messageType)
	{
		return GOJMessageBox.showDialog(parent, title, message, messageType);
	}

	/**
	 * Only button IDs 1, 9, 6 and 14 are recognized; any other value falls back to a plain info
	 * box.
	 */
	public static int show(Container parent, String message, int buttonID)
	{
		if (buttonID == 1)
			return showInfo(parent, message);
		else if (buttonID == 9) // OK - Cancel
			return showInfoOkCancel(parent, message);
		else if (buttonID == 6) // YesNo
			return showQuestion(parent, message);
		else if (buttonID == 14)
			return showQuestionYesNOCancel(parent, message);
		else
			return showInfo(parent, message);
	}

	/**
	 * The title, image, and modal flag are dropped; only message and buttonID are used.
	 */
	public static int show(Container parent, String title, String message, int imgID, boolean modal, int buttonID)
	{
		return show(parent, message, buttonID);
	}

	public static int show(Container parent, String title, String message, String imgName, boolean modal, int buttonID)
	{
		return show(parent, message, buttonID);
	}

	public static int show(Container parent, String title, String message, Image img, boolean modal, int buttonID)
	{
		return show(parent, message, buttonID);
	}

	/**
	 * Without a button ID this always shows an info box with just an Ok button.
	 */
	public static int show(Container parent, String title, String message, Image img, boolean modal)
	{
		return showInfo(parent, message);
	}

	public static int show(Container parent, String title, String message, int imgID, boolean modal)
	{
		return showInfo(parent, message);
	}

	public static int show(Container parent, String message)
	{
		return showInfo(parent, message);
	}

	/**
	 *	method used for testing message boxes
	 */

	public static void main(String[] args)
	{
		Frame f = new Frame();

		f.setBackground(SystemColor.control);
		f.setForeground(SystemColor.controlText);

		System.out.println("ok button: " + MessageBox.OK_BUTTON_CLICKED);
		System.out.println("yes button: " + MessageBox.YES_BUTTON_CLICKED);
		System.out.println("no button: " + MessageBox.NO_BUTTON_CLICKED);
		System.out.println("cancel button: " + MessageBox.CANCEL_BUTTON_CLICKED);

		// debugging 

		System.out.println("response: " + showError(f, "Error dialog!"));
		System.out.println("response: " + showInfo(f, "Info dialog!"));
		System.out.println("response: " + showWarning(f, "Warning dialog!"));
		System.out.println("response: " + showQuestion(f, "Question Dialog!"));

		System.out.println("response: " + showWarningYesNo(f, "Warning yes/no dialog!"));
		System.out.println("response: " + showWarningYesNoCancel(f, "Warning yes/no/cancel dialog!"));

		System.out.println("response: " + showErrorYesNo(f, "Error yes/no dialog!"));
		System.out.println("response: " + showErrorYesNoCancel(f, "Error yes/no/cancel dialog!"));

		System.out.println("response: " + showInfoOkCancel(f, "Info ok/cancel dialog!"));
		System.out.println("response: " + showInfoYesNo(f, "Info yes/no dialog!"));
		System.out.println("response: " + showInfoYesNoCancel(f, "Info yes/no/cancel dialog"));

		System.out.println("response: " + showQuestionYesNOCancel(f, "Question yes/no/cancel dialog!"));

		// Needed because the AWT Frame keeps the JVM running after main returns.
		System.exit(0);
	}
}
