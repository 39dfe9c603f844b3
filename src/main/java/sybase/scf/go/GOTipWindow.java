/*
 * Shows a text label in a small popup window near a source component, and acts as a mouse listener
 * that starts a tip on enter and hides it on exit or press. Showing starts two threads: one builds
 * the popup on first use and positions it, the other waits two seconds unless a tip is already
 * showing, then blocks on this object until the popup exists and makes it visible. Hiding stops
 * both threads and hides the popup. The static display flag is shared by every instance.
 */
package sybase.scf.go;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class provides support for showing tip text  
 * in a popup window.
 *
 */

public class GOTipWindow extends MouseAdapter
{

    /**
     * Set true when any tip becomes visible and false only by a mouse press, so after one tip is
     * shown, later tips from all instances appear without the delay.
     */
    static boolean _inDisplayMode = false;
    static Font   _tipFont = new Font ("Dialog", Font.PLAIN, 11);
    static Color _tipBGColor = SystemColor.info;
    static Color _tipFGColor = SystemColor.infoText;

    
    /**
     * The one-pixel insets leave a strip of the window background visible around the label, which
     * serves as the border.
     */
    class GOHelpTipWindow extends 
	java.awt.Window
    {	
	public GOHelpTipWindow (Frame f, Color border)
	{
	    super(f);
	    super.setBackground (border);
	    this.setLayout (new BorderLayout ( ));
	}
	public Insets getInsets ( )
	{
	    return new Insets (1, 1, 1, 1);
	}
    }



    GOHelpTipWindow  _tipWind;
    TipDelayThread     _tipDelayThread;
    TipConstructThread _tipConstructThread;
    
    /**
     * Used only when the coordinate-taking build sizes the window, where it overrides the packed
     * height.
     */
    int          _tipHeight = 20;
    Frame        _srcFrame;
    Component    _srcComponent = null ;
    java.awt.Label      _tipLabel;
    

    // Builds and positions the tip window off the calling thread.
    class TipConstructThread extends java.lang.Thread 
    {
	GOTipWindow _tt;
	/**
	 * Both -1 means no explicit position was given, so the build places the tip just below the
	 * source component.
	 */
	int _tx=-1;
	int _ty=-1;

	public TipConstructThread(GOTipWindow t) 
	{
	    _tt = t;
	}
	
        public TipConstructThread(GOTipWindow t, 
				  int tx, 
				  int ty) 
	{
	    _tt = t;
	    _tx = tx;
	    _ty = ty;
	}

	public void run() 
	{
	    _tt.buildthetip(_tx, _ty);
	}
    }
	    

    // Shows the tip after a delay, unless a tip is already being displayed.
    class TipDelayThread extends java.lang.Thread 
    {
	GOTipWindow tipWin;
	
	public TipDelayThread(GOTipWindow t) {
	    tipWin = t;
	}

	public void run() 
	{
	    try {
		// Even without the sleep, showthetip blocks until the construct thread has created the
		// window.
		if (!_inDisplayMode)
		    sleep (2000);
		tipWin.showthetip();
	    } catch ( InterruptedException e) {
		;
	    }
	    // Both thread fields must be null before any setVisible variant will start a new tip.
	    tipWin._tipDelayThread = null;
	}	    
    };
    
    
    public GOTipWindow ()
    {
	_srcComponent = null ;
	_tipHeight = 20;
	initialize ("Sybase Central", 
		    _tipFGColor, 
		    _tipBGColor, _tipFont);
    }

    public GOTipWindow (String s, int height)
    {
	_srcComponent = null ;
	_tipHeight = height;
	initialize (s, _tipFGColor, _tipBGColor, _tipFont);
    }

    public GOTipWindow (Component c, String s)
    {
	_srcComponent = c;
	initialize (s, _tipFGColor, _tipBGColor, _tipFont);
    }

    private void initialize (String helpText, 
			     Color newfg,
			     Color newbg, 
			     Font newft)
    {
	// With a source attached, any pending or visible tip is cancelled before the label changes.
	if (_srcComponent != null) 
	    {
		this.setVisible(false);
	    }

	// On the first call the label takes the static font and colors and only the given text; later
	// calls change just the non-null arguments, so reset() keeps the text and restores the
	// defaults.
	if (_tipLabel == null)
	    {
		_tipLabel = new java.awt.Label (helpText, Label.CENTER);
		_tipLabel.setFont (_tipFont);
		_tipLabel.setBackground (_tipBGColor);
		_tipLabel.setForeground (_tipFGColor);
	    }
	else
	    {
		if (helpText != null) _tipLabel.setText (helpText);
		if (newft != null)  _tipLabel.setFont (newft);
		if (newfg != null)  _tipLabel.setForeground (newfg);
		if (newbg != null)  _tipLabel.setBackground (newbg);
	    }
    }

    public int getTipHeight() { return _tipHeight;  }
    public String getText() { return _tipLabel.getText ( ); }
    public java.awt.Font getFont() { return _tipLabel.getFont ( ); }
    public java.awt.Color getBackground() {  return _tipLabel.getBackground ( ); }
    public java.awt.Color getForeground() { return _tipLabel.getForeground ( ); }
    public void setText(String helpText) { 
	if ((helpText != null) && (_srcComponent != null)) 
	    {
		this.setVisible(false); 
	    }
	_tipLabel.setText (helpText); 
    }

    public void setTipHeight(int height) {  _tipHeight = height; }
    public void setFont(java.awt.Font f) {  _tipLabel.setFont(f); }
    public void setForeground (java.awt.Color fc) { _tipLabel.setForeground(fc); }
    public void setBackground (java.awt.Color bc) { _tipLabel.setBackground (bc); }

    public void reset()
    {
	initialize(null,
		   _tipFGColor,
		   _tipBGColor,
		   _tipFont);
    }

    /**
     * Hiding stops any pending threads; showing needs no threads running, a source component and
     * an enclosing Frame.
     */
    public void setVisible(boolean displayFlag)
    {
	if (!displayFlag)
	    {
		if (_tipDelayThread != null) 
		    { 
			_tipDelayThread.stop ( ); 
			_tipDelayThread = null; 
		    }
		
		if (_tipConstructThread != null) 
		    { 
			_tipConstructThread.stop ( ); 
			_tipConstructThread = null; 
		    }

		if (_tipWind != null)
		    _tipWind.setVisible(false);
	    }
	else
	    {
		if (displayFlag && 
		    (_tipConstructThread == null) && 
		    (_tipDelayThread == null) &&
		    _srcComponent != null)
		    {
			// The frame is looked up once and cached, so later tips reuse it even if the source
			// component changes.
			if (_srcFrame == null) 
			    _srcFrame = GOTipWindow.getParentFrame (_srcComponent);

			if (_srcFrame != null) 
			    {
				_tipConstructThread = new TipConstructThread (this);
				_tipConstructThread.start ( );
				_tipDelayThread = new TipDelayThread ( this);
				_tipDelayThread.start ( );
			    }
		    }
	    }
    }

 /**
  * Like setVisible(true), but records the given component as the source first.
  */
 public void setVisible(java.awt.Component srcCmp)
    {
		if ((_tipConstructThread == null) && 
		    (_tipDelayThread == null) &&
		    srcCmp != null)
		    {
			_srcComponent = srcCmp;
			if (_srcFrame == null) 
			    _srcFrame = GOTipWindow.getParentFrame (srcCmp);
			if (_srcFrame != null) 
			    {
				_tipConstructThread = new TipConstructThread (this);
				_tipConstructThread.start ( );
				_tipDelayThread = new TipDelayThread ( this);
				_tipDelayThread.start ( );
			    }
		    }
    }

    public void setVisible(java.awt.Component srcCmp, 
				  int tx,
				  int ty)
    {
	if ((_tipConstructThread == null) && 
	    (_tipDelayThread == null) &&
	    srcCmp != null)
	    {
		_srcComponent = srcCmp;			
		if (_srcFrame == null) 
		    _srcFrame = GOTipWindow.getParentFrame (srcCmp);
		
		if (_srcFrame != null) 
		    {
			_tipConstructThread = new TipConstructThread (this, tx, ty);
			_tipConstructThread.start ( );
			_tipDelayThread = new TipDelayThread (this);
			_tipDelayThread.start ( );
		    }
	    }
    }

    /**
     * Only the first component entered becomes the source; later entries from other components
     * reuse it.
     */
    public void mouseEntered(MouseEvent e) {
	if (_srcComponent == null)
	    _srcComponent = (java.awt.Component)e.getSource ( );
	this.setVisible (_srcComponent);
    }
    public void mouseExited(MouseEvent e) {
	this.setVisible (false);
    }
    /**
     * Resetting the shared flag makes the next tip wait the full delay again.
     */
    public void mousePressed(MouseEvent e) {
	_inDisplayMode = false;
	this.setVisible (false);
    }

    /**
     * Returns null when no ancestor is a Frame, which keeps the show methods from starting
     * threads.
     */
    static Frame getParentFrame(Component p)
    {
	
	while ((p = p.getParent()) != null) {
	    if (p instanceof Frame) {
		break;
	    }
	}
	return (Frame)p;
    }
	
    synchronized void buildthetip()
    {
	GOHelpTipWindow tw = null;
	
	if (_tipWind == null)
	    {
		// The border color passed here is the label's text color, from getForeground().
		tw = new GOHelpTipWindow (_srcFrame, this.getForeground());
		tw.add (_tipLabel, "Center");
		tw.pack ();
	    }
	else tw = _tipWind;

	Rectangle r = _srcFrame.getBounds();
	Point p = _srcComponent.getLocation();
	int tx = r.x + p.x + 3;
	int ty = r.y + p.y + _srcComponent.getSize().height + 3;
	int lblwidth = _tipLabel.getSize().width;
 
	// Keeps the tip inside the frame's right edge: with frame x=100, width 200 and a label 190
	// wide, tx=123 overflows to 313, so tx becomes 100+200-190-3=107.
	if (tx + lblwidth > r.x + r.width)
	    {
		if (r.width < lblwidth) tx = r.x + 3;
		else tx = r.x + r.width - lblwidth - 3;
	    }

	tw.setLocation (tx, ty);
	_tipWind = tw;
	_tipConstructThread = null;
	this.notify ( );
    }

    synchronized void buildthetip(int x, int y)
    {
	GOHelpTipWindow tw = null;
	int ty = -1;
	int tx = x;
	ty = y;

	if (_tipWind == null)
	    {
		tw = new GOHelpTipWindow (_srcFrame, this.getForeground());
		tw.add (_tipLabel, "Center");
		tw.pack ();
	    }
	else tw = _tipWind;

	Rectangle r = _srcFrame.getBounds();
	Point p = _srcComponent.getLocation();

	// Explicit coordinates are relative to the frame; otherwise place below the component.
	if (tx != -1 && ty != -1)
	    {   
		// Explicit coordinates are frame-relative: (10,20) with the frame at (100,50) becomes
		// (110,70).
		tx += r.x; 
		ty += r.y; 
	    }
	else
	    {
		tx = r.x + p.x + 3;
		ty = r.y + p.y + _srcComponent.getSize().height + 3;
	    }
	
	int lblwidth = _tipLabel.getSize().width;
	int lblheight = _tipLabel.getSize().height;
	if (tx + lblwidth > r.x + r.width)
	    {
		if (r.width < lblwidth) tx = r.x + 3;
		else tx = r.x + r.width - lblwidth - 3;
	    }

	FontMetrics fm;
	fm = _tipLabel.getFontMetrics(_tipLabel.getFont());
	// The window is as wide as the text in pixels plus 26, replacing the packed size.
	int len = fm.stringWidth(_tipLabel.getText()) + 26;	
	tw.setSize (len, _tipHeight);
	tw.setLocation (tx, ty);
	_tipWind = tw;
	// Clearing the field lets a new tip start later; notify wakes showthetip waiting on this
	// monitor.
	_tipConstructThread = null;
	this.notify ( );
    }

    synchronized void showthetip()
    {
	// wait releases the monitor in one-second steps so the synchronized build can run; an
	// interrupt just falls through to the null check.
	try {
	    while (_tipWind == null) wait (1000);
	} catch (InterruptedException e)  {
	}
	
	if (_tipWind != null) 
	    { 
		_tipWind.setVisible (true);
		_inDisplayMode = true;
	    }
    }
}
