package sybase.scf.jviewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.util.Vector;

import sybase.scf.go.GOTipWindow;

/**
 * A toolbar that draws a row of image buttons with
 * corresponding tool tips.
 *
 * <p>
 * This object reacts to mouse input on its own through
 * mouse moved, pressed, released and exited events.
 *
 * <p>
 * Once a mouse press and release has occurred on a tool, SCToolbarListener
 * objects who have registered will be informed of the mouse actions.
 *
 *@see SCToolbarListener
 *@see SCToolbarComponent
 *
 */
public class SCToolbar
    extends Panel


{
  /**
   * Left margin of the first button; painting and hit testing use the same origin.
   */
  private static int TOOLBAR_X = 6;
  private Image[] _images;
  private Image[] _disabledImages;
  private String[] _tips;
  private boolean[] _buttonEnabled;
  private int _numImages;
  private boolean[] _buttonVerticalBar;
  private boolean _toolbarOutline;
  private boolean _validSettings;

  private Vector _listeners = new Vector();

  private Panel _toolTip;
  private Panel _toolTipBorder;
  private Label _toolLabel;
  private FontMetrics _fm;
  private int _lastButton = -1;
  GOTipWindow helpTip = null;

  /**
   * Standard Constructor, sets up the default values and
   * initial state of the toolbar.
   */
  public SCToolbar()
  {
    super();
    setLayout(null);
    // Fixed initial size; the width is not derived from the number of buttons.
    reshape(insets().left, insets().top, 1320, 35);
    setBackground(SystemColor.control);
  }

  /**
   * Adds the specified SCToolbarListener to receive toolbar button events from this class.
   *
   *@param           listener       the new listener to receive events.
   */
  public synchronized void addSCToolbarListener(SCToolbarListener listener)
  {
    _listeners.addElement(listener);
  }

  /**
   * Removes the specified SCToolbarListener so that it no longer receives toolbar button events
   * from this class.
   *
   *@param           listener       the listener to be removed.
   */
  public synchronized void removeSCToolbarListener(SCToolbarListener listener)
  {
    _listeners.removeElement(listener);
  }

  /**
   * Set whether a button is enabled or disabled.
   *
   *@param         buttonIndex    The index of the button to change.
   *@param           enabled        If true then the button is enabled.
   */
  public void setButtonEnabled(int buttonIndex, boolean enabled)
  {
    _buttonEnabled[buttonIndex] = enabled;
    invalidate();
    repaint();
  }

  /**
   * Get the enabled state of the requested button.
   *
   *@param         buttonIndex    The index of the button to look at.
   *
   *@return                        if true then the button is enabled.
   */
  public boolean isButtonEnabled(int buttonIndex)
  {
    return _buttonEnabled[buttonIndex];
  }

  /**
   * Set the vertical bar between this button and the
   * button to the left to be enabled or disabled.
   *
   *@param           buttonIndex            The index of the button to change.
   *@param           enabled                True to enable the bar.
   */
  public void setButtonVerticalBarEnabled(int buttonIndex, boolean enabled)
  {
    _buttonVerticalBar[buttonIndex] = enabled;
    invalidate();
    repaint();
  }

  /**
   * Return true if the button has a vertical Bar to its
   * left.  The first button also supports this.
   *
   *@param           buttonIndex            The index of the button to check.
   *
   *@return                                  If the button has a vertical bar
   */
  public boolean isButtonVerticalBarEnabled(int buttonIndex)
  {
    return _buttonVerticalBar[buttonIndex];
  }

  /**
   * Display an outline around the whole toolbar panel
   *
   *@param           outline                      To set or not to set
   */
  public void setToolbarOutline(boolean outline)
  {
    _toolbarOutline = outline;
    invalidate();
    repaint();
  }

  /**
   * Return whether or not an outline should border the whole toolbar.
   *
   *@return          If true the outline is or should be displayed
   */
  public boolean isToolbarOutline()
  {
    return _toolbarOutline;
  }

  /**
   * Gets the image array and creates the buttons for the Toolbar.  This
   * method must be called before the buttons can be used; it is
   * called by the SCToolbarComponent.
   *
   *@param           images             An array of images.
   *@param           tips               An array of names to be associated with the tool
   */
  public void initialize(Image[] images, String[] tips)
  {
    this._images = images;
    this._tips = tips;

    setupToolbar();

    // The mouse handlers and tooltip are only created when tips and images have matching lengths;
    // otherwise nothing is drawn and the toolbar ignores the mouse.
    if (_tips != null && _images != null && _numImages == _tips.length && _numImages == _images.length)
    {
      _validSettings = true;

      MouseAdapter ma = new MouseAdapter()
      {
        public final void mousePressed(MouseEvent e)
        {
          handleMousePressedEvent(e, e.getX(), e.getY());
        }
        public final void mouseReleased(MouseEvent e)
        {
          handleMouseReleasedEvent(e, e.getX(), e.getY());
        }
        public final void mouseExited(MouseEvent e)
        {
          handleMouseExitedEvent(e, e.getX(), e.getY());
        }
      };

      MouseMotionAdapter mma = new MouseMotionAdapter()
      {
        public final void mouseMoved(MouseEvent e)
        {
          handleMouseMovedEvent(e, e.getX(), e.getY());
        }
      };

      addMouseListener(ma);
      addMouseMotionListener(mma);

      // Create and add the _toolTip and a border
      Font fontt = new Font("Dialog", Font.PLAIN, 12);
      helpTip = new GOTipWindow(this, "Sybase Central Tip")
      {
        public final void mouseEntered(MouseEvent e)
        {
        }
      };
      _toolTip = new Panel();
      _toolTipBorder = new Panel();
      _toolTip.setLayout(new BorderLayout());
      _toolLabel = new Label();
      _toolLabel.setFont(fontt);
      _toolLabel.setAlignment(Label.CENTER);
      _toolTip.add(_toolLabel);
      // Pale yellow tooltip background; the black border panel is set 1 pixel larger on each side
      // to act as its outline.
      _toolTip.setBackground(new Color(0xFFFFE1));
      _toolTipBorder.setBackground(Color.black);
      add(_toolTip);
      add(_toolTipBorder);

      _fm = getFontMetrics(fontt);

      invalidate();
      repaint();
    }
    else
    {
      _validSettings = false;
    }
  }

  /**
   * Redraws the object.
   *
   *@param           g               Graphics context for this object to paint itself on.
   */
  public void paint(Graphics g)
  {
    g.setColor(SystemColor.control);
    if (_validSettings)
    {
      paintToolbar(g);
    }

    super.paint(g);
  }

  /*
   * Figure out number of images, allocate arrays, prepare for drawing, etc..
   */
  private void setupToolbar()
  {
    // A null images array throws here, before the validity check in initialize.
    _numImages = _images.length;
    _buttonEnabled = new boolean[_numImages];
    // One extra slot, so slot i is the bar left of button i and the last slot is the bar after the
    // last button.
    _buttonVerticalBar = new boolean[_numImages + 1];
    _toolbarOutline = true;
    _disabledImages = new Image[_numImages];

    ImageFilter disablefilter = new DisabledImageFilter();

    // Set them default...
    for (int i = 0; i < _numImages; i++)
    {
      // Grey versions are built once here and used by paintToolbar for disabled buttons.
      _disabledImages[i] = createImage(new FilteredImageSource(_images[i].getSource(), disablefilter));
      _buttonEnabled[i] = true;
      _buttonVerticalBar[i] = false;
    }
    _buttonVerticalBar[_numImages] = false;
  }

  /*
   * Actually draw the toolbar.
   */
  private void paintToolbar(Graphics g)
  {
    int x = TOOLBAR_X;
    final int y = 4;
    final int width = 25;
    final int height = 24;
    // Each button takes 29 pixels: 25 wide plus a 4 pixel gap. Hit tests divide by the same value.
    final int delta = width + 4;

    final int space = 7; // Space between bevels

    final int lead = 5; // offset of the image inside the button


    if (_buttonVerticalBar[0])
      g.draw3DRect(x-3, y-1, 1, height, false);
    for (int i = 0; i < _numImages; i++)
    {
      if (_buttonEnabled[i])
        g.drawImage(_images[i], x + lead, y + lead, this);
      else
        g.drawImage(_disabledImages[i], x + lead, y + lead, this);

      x += delta;

      if (_buttonVerticalBar[i + 1])
        g.draw3DRect(x-3, y-1, 1, height, false);
    }
    if (_toolbarOutline)
    {
      // The outline length uses the final x after the loop, so it spans all buttons.
      g.draw3DRect(TOOLBAR_X-3, 1, x-5, 1, false);
      g.draw3DRect(TOOLBAR_X-3, height + 5, x-5, 1, false);
    }

  }

  /*
   * Handles a mouse moved event
   */
  final boolean handleMouseMovedEvent(MouseEvent evt, int xx, int yy)
  {
    final int x = TOOLBAR_X;
    final int y = 4;
    final int width = 25;
    final int height = 24;
    final int delta = width + 4;

    final int space = 7; // Space between bevels
    final int lead = 5; // offset of the image inside the button
    boolean newButton = false;
    // Example: xx = 64 gives (64 - 6) / 29 = button 2. Integer division rounds toward zero, so x
    // values from 0 to 5 also give button 0.
    int button = (xx - x) / delta;
    Graphics g = this.getGraphics();
    g.setColor(SystemColor.control);

    if (button >= 0 && button < _numImages && yy > y && yy < y + height)
    {

      if (_buttonEnabled[button])
        g.draw3DRect(button * delta + x, y -1, width-1, height+1, true);

      // If the pointer is still on the same button, the tooltip is not rebuilt.
      if (_lastButton == button)
      {
        g.dispose();
        return false;
      }

      newButton = true;

      String theTip = _tips[button];
      int len = _fm.stringWidth(theTip) + 26;

      // The tooltip is placed just right of the hovered button, half way down it, with padding of
      // 26 beyond the text width.
      _toolTip.reshape((button + 1) * delta + x +2, y + height / 2+2, len, height - 8);
      _toolLabel.setText(theTip);
      _toolLabel.reshape(0, 0, len, height - 8);
      _toolTip.show();
      _toolTipBorder.reshape((button + 1) * delta + x +1, y + height / 2+1, len+2, height - 6);
      _toolTipBorder.show();
    }

    if (_lastButton >= 0)
    {
      // Clears the old highlight by drawing over it in the background color; when the button is
      // unchanged the method returns before this.
      g.drawRect((_lastButton * delta) + x, y -1, width-1, height +1);
    }

    g.dispose();

    if (newButton)
    {
      _lastButton = button;
    }
    else
    {
      _lastButton = -1;
      _toolTip.hide();
      _toolTipBorder.hide();
    }
    return true;
  }

  /*
   * Handles a mouse exit event.
   */
  final boolean handleMouseExitedEvent(MouseEvent event, int xx, int yy)
  {
    final int x = TOOLBAR_X;
    final int y = 4;
    final int width = 25;
    final int height = 24;
    final int delta = width + 4;

    int button = (xx - x) / delta;

    if (_lastButton >= 0)
    {
      Graphics g = this.getGraphics();
      g.setColor(SystemColor.control);
      g.drawRect((_lastButton * delta) + x, y -1, width-1, height +1);
      g.dispose();

      _lastButton = -1;
      _toolTip.hide();
      _toolTipBorder.hide();
      return true;
    }

    return false;
  }

  /*
   * Handles a mouse press event.
   */
  final boolean handleMousePressedEvent(MouseEvent event, int xx, int yy)
  {
    final int x = TOOLBAR_X;

    final int y = 4;
    final int width = 25;
    final int height = 24;
    final int delta = width + 4;

    int button = (xx - x) / delta;

    Graphics g = getGraphics();
    g.setColor(SystemColor.control);

    // Draws the pressed (sunken) bevel only for an enabled button inside the button row.
    if (button >= 0 && button < _numImages && yy > y && yy < y + height)
    {
      if (_buttonEnabled[button])
        g.draw3DRect(button * delta + x, y -1, width-1, height+1, false);
    }
    g.dispose();
    return true;
  }

  /*
   * Handles a mouse release event.
   */
  final boolean handleMouseReleasedEvent(MouseEvent event, int xx, int yy)
  {
    final int x = TOOLBAR_X;
    final int y = 4;
    final int width = 25;
    final int height = 24;
    final int delta = width + 4;

    int button = (xx - x) / delta;

    // Listeners are told only when the release happens on an enabled button inside the row; the
    // press location is not checked.
    if (button >= 0 && button < _numImages && _buttonEnabled[button])
    {
      Graphics g = this.getGraphics();
      g.setColor(SystemColor.control);

      if (button >= 0 && button < _numImages && yy > y && yy < y + height)
      {
        toolAction(button);
        g.draw3DRect((button) * delta + x, y-1, width-1, height+1, true);
      }
      g.dispose();
    }
    return true;
  }

  /*
   * Handles the toolbar event and notifies the listeners.
   */
  private void toolAction(int buttonIndex)
  {
    for (int i = 0; i < _listeners.size(); i++)
    {
      // The button index is carried in the event id.
      Event event = new Event(this, buttonIndex, null);
      ((SCToolbarListener) _listeners.elementAt(i)).SCToolbarButtonPress(event);
    }
  }

}
