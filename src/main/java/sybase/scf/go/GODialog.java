package sybase.scf.go;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;

import sybase.scf.util.LogFile;

public class GODialog extends JDialog
{
    private Frame _parentFrame;


    public GODialog(Frame parentFrame, boolean modal) {
        super(parentFrame, modal);
        _parentFrame = parentFrame;
        // this dialog disables the ability to do a 'normal' close on
        // a dialog; the dialog has to be closed in a more controlled fashion
        // (like via pressing a close button in the panel)
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    }

    public void setVisible(boolean b) {
        // center the dialog over its parent frame, or over the screen
        if (b == true)
        {
            // The dialog is centred before becoming visible. Shortfalls are clamped at 0, so a
            // dialog larger than its parent is aligned to the parent's top left corner instead of
            // going off to the left or above.
            Container parent = getParent();
            Rectangle dialog_bounds = bounds();
            Rectangle parent_bounds; 
            if (_parentFrame == null)
            {
                Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
                parent_bounds = new Rectangle(0, 0, d.width, d.height);
            }
            else
            {
                // With a parent frame given, getParent returns that frame.
                parent_bounds = parent.bounds(); // frame in this case
            }
            
            int width = parent_bounds.width - dialog_bounds.width;
            if (width < 0) width = 0;
            int height = parent_bounds.height - dialog_bounds.height;
            if (height < 0) height = 0;
            
            move(parent_bounds.x + width/2, parent_bounds.y + height/2);
        }

        super.setVisible(b);
    }
    
    
    /**
     * Walks up the container chain to the nearest JFrame; returns null if there is none. A null
     * argument is not handled.
     */
    public static JFrame getParentFrame(Component p) {
        while( !(p instanceof JFrame) ) {
            p = p.getParent();
            if( p == null ) {
                return null;
            }
        }
        return (JFrame)p;
    }

    
    /**
     * Returns false, after logging, when create throws, instead of passing the exception on.
     */
    public boolean init()
    {
        boolean result = true;    
        try 
        {
            create();
        } 
        catch (Exception e) 
        {
            LogFile.print("Exception while creating page : "+e.getMessage());
            result = false;
        }
        
        return result;
    }
    
    /**
     * Does nothing here; subclasses override it to build their content.
     */
    protected void create()throws Exception{};
}
