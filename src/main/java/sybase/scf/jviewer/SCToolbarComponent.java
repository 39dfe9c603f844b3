/*
 * Places one SCToolbar in a BorderLayout panel and passes the enable, vertical-bar, outline and
 * initialize calls straight to it. Button presses on the toolbar are re-sent to this component's
 * own listeners, with the component as the event target.
 */
package sybase.scf.jviewer;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Image;
import java.awt.Panel;
import java.util.Vector;

public class SCToolbarComponent
    extends Panel
    implements SCToolbarListener



{
  private SCToolbar _toolbar;
  private Vector _listeners = new Vector();

  public SCToolbarComponent()
  {
    super(new BorderLayout());
    _toolbar = new SCToolbar();
    add(_toolbar);

    // Registering as the toolbar's listener is what routes every toolbar button press into
    // SCToolbarButtonPress.
    _toolbar.addSCToolbarListener(this);
  }

  public void addSCToolbarListener(SCToolbarListener listener)
  {
    _listeners.addElement(listener);
  }

  public synchronized void removeSCToolbarListener(SCToolbarListener listener)
  {
    _listeners.removeElement(listener);
  }

  public void SCToolbarButtonPress(Event event)
  {
    // Only events from the owned toolbar are passed on. Each listener gets a new Event carrying
    // the same id, which is the pressed button's index.
    if (event.target == _toolbar)
    {

      for (int i = 0; i < _listeners.size(); i++)
      {
        Event myEvent = new Event(this, event.id, null);
        ((SCToolbarListener) _listeners.elementAt(i)).SCToolbarButtonPress(myEvent);
      }

    }
  }

  public void setButtonEnabled(int buttonIndex, boolean enabled)
  {
    _toolbar.setButtonEnabled(buttonIndex, enabled);
  }

  public boolean isButtonEnabled(int buttonIndex)
  {
    return _toolbar.isButtonEnabled(buttonIndex);
  }

  public void setButtonVerticalBarEnabled(int buttonIndex, boolean enabled)
  {
    _toolbar.setButtonVerticalBarEnabled(buttonIndex, enabled);
  }

  public boolean isButtonVerticalBarEnabled(int buttonIndex)
  {
    return _toolbar.isButtonVerticalBarEnabled(buttonIndex);
  }

  public void setToolbarOutline(boolean outline)
  {
    _toolbar.setToolbarOutline(outline);
  }

  public boolean isToolbarOutline()
  {
    return _toolbar.isToolbarOutline();
  }

  public void initialize(Image[] images, String[] tips)
  {
    _toolbar.initialize(images, tips);
  }

  public SCToolbar getSCToolbar()
  {
    return _toolbar;
  }


}
