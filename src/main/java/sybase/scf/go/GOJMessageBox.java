/*
 * Shows JOptionPane message and confirm dialogs and turns the chosen option into this class's own
 * button flags. When no title is given, one is looked up in a resource bundle by message type.
 */
package sybase.scf.go;

import java.awt.Container;

import javax.swing.JOptionPane;

import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;

public class GOJMessageBox
{
    /**
     * Each button is a separate bit, so the combinations are ORs, for example YES_NO is 0x0006.
     */
    public static final int OKBUTTON = 0x0001;
    public static final int YESBUTTON = 0x0002;
    public static final int NOBUTTON = 0x0004;    
    public static final int CANCELBUTTON = 0x0008;    

    public static final int YES_NO = (NOBUTTON | YESBUTTON);
    public static final int OK_CANCEL = (CANCELBUTTON | OKBUTTON);
    public static final int YES_NO_CANCEL = 
        (CANCELBUTTON | NOBUTTON | YESBUTTON);

    // messageType is a JOptionPane message type:
    //  ERROR=0, INFORMATION=1, WARNING=2, QUESTION=3
    public static int showDialog(Container parent, String title, String message, 
                                    int messageType)
    {
        if( title == null )
        {
            title = determineTitle(messageType);
        }
        JOptionPane.showMessageDialog( parent, message, title, messageType);
        // A plain message dialog has only one answer, so it always reports OKBUTTON.
        return OKBUTTON;
    }

    public static int showDialog(Container parent, String title, String message,
                                    int messageType, int optionType)
    {        
        if( title == null )
        {
            title = determineTitle(messageType);
        }
        int buttonPressed = 
            JOptionPane.showConfirmDialog(parent, message,
                                          title, optionType, messageType);
        // JOptionPane uses 0 for both OK and Yes, so the option type decides which flag to return.
        // In a yes-no dialog, pressing Yes gives 0 and YESBUTTON; in an OK-cancel dialog the same
        // 0 gives OKBUTTON.
        if (buttonPressed == JOptionPane.OK_OPTION && 
            optionType == JOptionPane.OK_CANCEL_OPTION )
        {
            return OKBUTTON;
        }
        else if (buttonPressed == JOptionPane.OK_OPTION)
            return YESBUTTON;
        else if (buttonPressed == JOptionPane.NO_OPTION)
            return NOBUTTON;
        // Cancel and a dialog closed without a choice, which JOptionPane reports as -1, both end
        // here.
        return CANCELBUTTON;
    }
    
    private static String determineTitle(int messageType)
    {
        // Uses the shared bundle manager when one exists and a new one otherwise.
        SCBundleMgr bundleMgr = SCSettings.bundleMgr;
        if(bundleMgr == null)
        {
            bundleMgr = new SCBundleMgr();
        }
        if( messageType == JOptionPane.ERROR_MESSAGE )
        {
            return bundleMgr.getString("STR_ERROR");
        }
        else if( messageType == JOptionPane.INFORMATION_MESSAGE )
        {
            return bundleMgr.getString("STR_INFO");
        }
        else if( messageType == JOptionPane.WARNING_MESSAGE )
        {
            return bundleMgr.getString("STR_WARNING");
        }
        else if( messageType == JOptionPane.QUESTION_MESSAGE )
        {
            return bundleMgr.getString("STR_QUESTION");
        }
        else 
        {
            // Any other type, such as a plain message, leaves the title null, and that null is
            // passed on to JOptionPane.
            return null;
        }        
    }
}
