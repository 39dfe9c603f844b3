package sybase.scf.jviewer;

import java.awt.Event;
import java.util.EventObject;
import java.util.Vector;

/**
*** An event fired by a <code>ScjDetailsPanel</code>.
**/
public class ScjDetailsEvent extends EventObject
{
  //------------------------------------
  // Static fields/methods
  //------------------------------------

  /**
  *** The first number in the range of ids used for state changes.
  **/
  public static final int ITEM_FIRST = 766;

  /**
  *** The last number in the range of ids used for state changes.
  **/
  public static final int ITEM_LAST = 766;

  /**
  *** The item state changed event id.
  **/
  public static final int ITEM_STATE_CHANGED = ITEM_FIRST + 0;//state change

  /**
  *** Indicates that the item(s) were selected.
  **/
  public static final int SELECTED = 1;

  /**
  *** Indicates that the item(s) were deselected.
  **/
  public static final int DESELECTED = 2;

  /**
  *** Indicates that the item(s) were opened.
  **/
  public static final int OPENED = 3;

  //------------------------------------
  // Instance fields/objects
  //------------------------------------

  Vector items = null;
  /**
   * Either SELECTED, DESELECTED or OPENED is expected. Any other value prints as "unknown type" in
   * paramString.
   */
  int stateChange;
  /**
   * The only event id paramString recognises is ITEM_STATE_CHANGED, which is 766.
   */
  int eventType;

  Event awtEvent = null;

  //------------------------------------
  // Constructors
  //------------------------------------

  public ScjDetailsEvent(IScjDetailsPanel sourceDetailsPanel, 
    Event awtEvent,
    int eventType, Vector items, int stateChange)
  {
    // The source must be an IScjDetailsPanel, since getSourceDetailsPanel casts it back to that
    // type.
    super(sourceDetailsPanel);
    this.awtEvent = awtEvent;
    this.eventType = eventType;
    this.items = items;
    this.stateChange = stateChange;
    this.eventType = eventType;
  } /* ScjDetailsEvent constructor */

  //---------------------------------
  // Accessors
  //---------------------------------

  /**
  *** Returns the source details panel on which the Event initially occurred.
  *** @return the object on which the Event initially occurred.
  **/
  public IScjDetailsPanel getSourceDetailsPanel()
  {
    // EventObject stores the source as Object, so this cast is correct only because the
    // constructor requires an IScjDetailsPanel.
    return (IScjDetailsPanel)super.getSource();
  } /* getSourceDetailsPanel */

  /**
  *** Returns the items associated with this event.
  **/
  public Vector getItems()
  {
    return items;
  } /* getItems */

  /**
  *** Returns the awt event associated with this event.
  **/
  public Event getAWTEvent()
  {
    return awtEvent;
  } /* getAWTEvent */

  public int getStateChange()
  {
    return stateChange;
  } /* getStateChange */

  //---------------------------------
  // Public Methods
  //---------------------------------

  /**
  *** Returns a parameter string identifying this item state change
  *** event. This method is useful for event-logging and for debugging.
  *** @return a string identifying the event and its attributes.
  **/
  public String paramString()
  {
    String typeStr;
    switch(eventType) {
        case ITEM_STATE_CHANGED:
            typeStr="ITEM_STATE_CHANGED";
            break;
        default:
            typeStr="unknown type";
    }
    String stateStr;
    switch(stateChange) {
    case SELECTED:
        stateStr="SELECTED";
        break;
    case DESELECTED:
        stateStr="DESELECTED";
        break;
    case OPENED:
        stateStr="OPENED";
        break;
    default:
        stateStr="unknown type";
    }
    // items is joined into the string as it is, so a null list appears as "null".
    return typeStr + ",items="+items+",stateChange="+stateStr;
  } /* paramString */

} /* class ScjDetailsEvent */
