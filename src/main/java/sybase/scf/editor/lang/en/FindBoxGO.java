/*
 * Builds a fixed-layout find panel with a "Find what:" label, a pattern field, Next, Previous and
 * Close buttons and a "Match case" checkbox. The constructor calls create, which calls
 * createTheForm; that sets the font, then places the form and each child through
 * DUPositionComponent, which turns dialog units into pixels with DURectangle and shifts children
 * by the form's insets. Every event goes straight to the superclass's processEvent, and destroy
 * disposes or detaches the form, ending the process when setMainForm(true) was called.
 */
package sybase.scf.editor.lang.en;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Window;

import powersoft.powerj.event.AWTEvent;
import powersoft.powerj.ui.ResizePercentLayout;

import sybase.scf.go.GOPage;

public class FindBoxGO extends GOPage
{
    /**
     * Read by destroy to decide whether to exit; it is false until setMainForm sets it.
     */
    protected boolean __mainForm;
    public Label label_1 = new Label();
    public TextField _patternText = new TextField();
    public Button _nextBtn = new Button();
    public Button _previousBtn = new Button();
    public Button _closeBtn = new Button();
    public Checkbox _matchCaseChk = new Checkbox();

    /**
     * A horizontal unit is a quarter of the average letter width and a vertical unit is a quarter
     * of half the font height. The width comes from integer division, so with stringWidth 364 and
     * height 16, fw is 7 and fh is 8, and (10,15,120,15) becomes (18,30,210,30) after Math.round.
     * With no font metrics every value is 0.
     */
    public Rectangle DURectangle ( int x, int y, int w, int h )
    {
        String alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" ;
        FontMetrics fm = getFontMetrics( getFont() ) ;
        double fw = fm != null ? fm.stringWidth( alphabet ) / alphabet.length() : 0 ;
        double fh = fm != null ? fm.getHeight() / 2.0 : 0 ;

        return new Rectangle(
            (int) Math.round( fw * x / 4.0 ),
            (int) Math.round( fh * y / 4.0 ),
            (int) Math.round( fw * w / 4.0 ),
            (int) Math.round( fh * h / 4.0 ) ) ;
    }

    public void DUPositionComponent ( Component comp, int x, int y, int w, int h, Insets formInsets )
    {
        Rectangle rect = DURectangle( x, y, w, h ) ;
        // The form's own bounds start at the origin without insets, while children are moved right
        // and down by the left and top insets.
        if (comp != this) {
            if (formInsets != null) {
                rect.x += formInsets.left;
                rect.y += formInsets.top;
            }
        }
        comp.setBounds( rect ) ;

    }

    public void setMainForm (boolean isMainForm)
    {
        __mainForm = isMainForm;
    }

    public boolean isMainForm ()
    {
        return __mainForm;
    }

    private boolean createTheForm () throws Exception
    {
        // The default font
        Font defaultFont = new Font("Dialog", Font.PLAIN, 12);

        // The font has to be set before any DUPositionComponent call, because DURectangle measures
        // getFont().
        setFont(defaultFont);
        boolean retval = true;
        Insets formInsets =
           (java.awt.Insets) getInsets().clone();
        setBackground( SystemColor.control);
        setForeground( SystemColor.controlText );

        ResizePercentLayout lay = new ResizePercentLayout();
        setLayout(lay);
        this.add(label_1);
        this.add(_patternText);
        this.add(_nextBtn);
        this.add(_previousBtn);
        this.add(_closeBtn);
        this.add(_matchCaseChk);
       
        // Sizes the form itself to 200 by 56 dialog units.
        this.DUPositionComponent( this, 0, 0, 200, 56, formInsets );

    // Each child is set up in its own try block, so an exception in one is printed and the
    // remaining children are still configured.
    try {
        this.DUPositionComponent( label_1, 10,2, 45,12, formInsets );
        label_1.setText( "Find what:" );
        label_1.setAlignment( Label.LEFT );
        label_1.setFont(defaultFont);
        label_1.setBackground( SystemColor.control);
        label_1.setForeground( SystemColor.controlText );
        label_1.setEnabled( true ) ;
        label_1.setVisible( true ) ;
    } catch (Exception __e) {
        __e.printStackTrace();
    }

    try {
        this.DUPositionComponent( _patternText, 10,15, 120,15, formInsets );
        _patternText.setFont(defaultFont);
        _patternText.setBackground( SystemColor.control);
        _patternText.setForeground( SystemColor.controlText );
        _patternText.setEnabled( true ) ;
        _patternText.setVisible( true ) ;
    } catch (Exception __e) {
        __e.printStackTrace();
    }

    try {
        this.DUPositionComponent( _nextBtn, 140,2, 50,13, formInsets );
        _nextBtn.setLabel( "Next" );
        _nextBtn.setFont(defaultFont);
        _nextBtn.setBackground( SystemColor.control);
        _nextBtn.setForeground( SystemColor.controlText );
        _nextBtn.setEnabled( true ) ;
        _nextBtn.setVisible( true ) ;
    } catch (Exception __e) {
        __e.printStackTrace();
    }

    try {
        this.DUPositionComponent( _previousBtn, 140,20, 50,13, formInsets );
        _previousBtn.setLabel( "Previous" );
        _previousBtn.setFont(defaultFont);
        _previousBtn.setBackground( SystemColor.control);
        _previousBtn.setForeground( SystemColor.controlText );
        _previousBtn.setEnabled( true ) ;
        _previousBtn.setVisible( true ) ;
    } catch (Exception __e) {
        __e.printStackTrace();
    }

    try {
        this.DUPositionComponent( _closeBtn, 140,38, 50,13, formInsets );
        _closeBtn.setLabel( "Close" );
        _closeBtn.setFont(defaultFont);
        _closeBtn.setBackground( SystemColor.control);
        _closeBtn.setForeground( SystemColor.controlText );
        _closeBtn.setEnabled( true ) ;
        _closeBtn.setVisible( true ) ;
    } catch (Exception __e) {
        __e.printStackTrace();
    }

    try {
        this.DUPositionComponent( _matchCaseChk, 10,35, 80,15, formInsets );
        _matchCaseChk.setLabel( "Match case" );
        _matchCaseChk.setFont(defaultFont);
        _matchCaseChk.setBackground( SystemColor.control);
        _matchCaseChk.setForeground( SystemColor.controlText );
        _matchCaseChk.setEnabled( true ) ;
        _matchCaseChk.setVisible( true ) ;
    } catch (Exception __e) {
        __e.printStackTrace();
    }

        lay.setResizePercent( label_1, new Rectangle( 0,0,0,0 ) ) ;
        lay.setResizePercent( _patternText, new Rectangle( 0,0,0,0 ) ) ;
        lay.setResizePercent( _nextBtn, new Rectangle( 0,0,0,0 ) ) ;
        lay.setResizePercent( _previousBtn, new Rectangle( 0,0,0,0 ) ) ;
        lay.setResizePercent( _closeBtn, new Rectangle( 0,0,0,0 ) ) ;
        lay.setResizePercent( _matchCaseChk, new Rectangle( 0,0,0,0 ) ) ;
        return retval;
    }

    public boolean create ()
        throws Exception
    {
        boolean retval = true;
        
        // createTheForm either returns true or throws, so this is true unless an exception reaches
        // the caller.
        retval = retval && createTheForm();
        return retval;
    }

    // Disposes or removes the form; exits the application if it is the main form.
    public synchronized boolean destroy ()
    {
        // The cast through Object lets the Window test compile against the declared supertype; a
        // window is disposed, and anything else only has its peer removed.
        if ((Object) this instanceof Window)
            ((Window) (Object) this).dispose();
        else
        	this.removeNotify();

        // For the main form this call never returns: it runs the collector and pending finalizers,
        // then exits with status 0.
        if (isMainForm()) {
            System.gc();
            System.runFinalization();
            System.exit(0);
        }

        return true;
    }

    /**
     * Wraps an old-style Event in the imported AWTEvent and sends it down the same path as
     * processEvent; returning false reports it as not consumed.
     */
    private boolean defaultHandleEvent (Event event)
    {
        defaultProcessEvent(new AWTEvent(event));
        return false;
    }

    private void defaultProcessEvent (java.awt.AWTEvent event)
    {
        super.processEvent(event);
    }

    // Constructor
    public FindBoxGO ()
    {
        // A creation failure is only written to standard error, so the object is still built,
        // possibly with part of the form missing.
        try {
            create();
        } catch (Exception __e) {
            System.err.println(__e.toString() + " " + __e.getMessage() );
        }
    }

 
    public void processEvent (java.awt.AWTEvent event)
    {
        
        defaultProcessEvent(event);
    }

   
    private void unhandledEvent (String event_object, String event_type, Object arg)
    {
    }
}
