package sybase.scf.jviewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/** This class performs drag drop operation on Dragsources and Drop Targets.
  * When a mouse is pressed on a DragSource which is added to the manager
  * mouse moves start being tracked.
  * <p>
  * When a mouse moves while it is pressed, if it is within five pixels
  * of the mouse press location, it does nothing. When mouse moves to
  * a place that is in a Drop Target, the current drop target in the event
  * is asked if the drag item can be accepted and the position is converted
  * to be relative the current drop target.
  * <p>
  * When mouse is released, if the current drag source is not null and
  * the current drop target is not null, the drop method is called on the
  * currentDrop Target with event.
  *
  * An object of this class may be instantiated and registered with any
  * number of DragSourceListeners and DropTargetListeners. The technique is this:
  * <code><pre>
  *     DragDropManager ddm = new DragDropManager();
  *     ddm.addDragSource(someDragSource);
  *     ddm.addDropTarget(someDropTarget);
  * </pre></code> The DragDropManager will handle all events necessary to perform
  * standard drag drop operations. Drag sources and drop targets must be
  * contained in a JFrame or a JApplet, which serves as their root container.
  * <p>
  * Action values: 0 copy, 1 move, 2 link, 3 none.
  */

public class DragDropManager extends MouseAdapter
                      implements MouseMotionListener, WindowListener, KeyListener {

    // Keyed by root container; each value is a Vector of the listeners
    // registered under that root container.

    private Hashtable _dragSourceRootContainers = new Hashtable();
    /**
     * Drop targets are kept per root container as well, so findTargetInContainer only searches
     * targets of the window under the mouse.
     */
    private Hashtable _dropTargetRootContainers = new Hashtable();

    // The registered root containers. The first element is the container
    // that was most recently activated or registered.

    private Vector _containerZOrder = new Vector();

    /**
     * The left-button press that may begin a drag; the drag threshold is measured from its
     * coordinates, and it is cleared on release or Escape.
     */
    private MouseEvent _dragStartClickEvent = null;

    // The drag source listener on which an start dragging operation has just
    // started. Current drop target is the one that caters to a drag over
    // situation. The mouse position relative to the current drop target
    // is used in creating a drop target drop event.

    private DragSourceListener _currentDragSource = null;
    private DropTargetListener _currentDropTarget = null;
    /**
     * Mouse position relative to the top-left of the current drop target, computed in
     * findDropTargetListener and passed on in drop and dragOver events.
     */
    private Point _mouseRelativeToCDT = null;

    // The action to be performed on an end drag event. This is the accepted
    // or rejected value returned from the acceptDrag or reject drag call in
    // the drop target drag over event.

    private int _acceptAction = 3;

    // The distance from mouse press that will start dragging.

    private final int DRAG_DELTA = 5;

    // Label drawn next to the cursor to show the current drag action
    private JLabel    _cursorImage = new JLabel();
    /**
     * The root container whose layered pane last received the cursor label, so the label can be
     * taken out when the mouse moves into another root container.
     */
    private Container _oldRootContainer = null;
    /**
     * Key code of a held Shift or Control key, or 0. It is sent as the event id of each dragOver
     * event.
     */
    private int       _currentKeyPress;

    private ImageIcon _copyImageIcon = null;
    private ImageIcon _linkImageIcon = null;
    private ImageIcon _rejectImageIcon = null;

    /**
     * Indexes into the array passed to setCursorImages.
     */
    public static final int DND_COPY_IMAGE = 0;
    public static final int DND_LINK_IMAGE = 1;
    public static final int DND_REJECT_IMAGE = 2;
    public static final int DND_TOTAL_IMAGES = 3;

    /**
     * Internal cursor kinds for changeCursor; every kind except DEFAULT_CURSOR maps to the AWT
     * hand cursor.
     */
    private static final int DEFAULT_CURSOR = 0;
    private static final int COPY_CURSOR = 1;
    private static final int MOVE_CURSOR = 2;
    private static final int LINK_CURSOR = 3;
    private static final int REJECT_CURSOR = 4;

    /**
     * The array needs at least DND_TOTAL_IMAGES entries, in the DND_*_IMAGE order. Icons stay null
     * until this is called, so the label shows no image before then.
     */
    public void setCursorImages(Image[] images) {
        _copyImageIcon = new ImageIcon(images[DND_COPY_IMAGE]);
        _linkImageIcon = new ImageIcon(images[DND_LINK_IMAGE]);
        _rejectImageIcon = new ImageIcon(images[DND_REJECT_IMAGE]);
    }

    /**
     * Adds the component as a source on which drag events are recognized.
     * A Mouse Listener, a Mouse Motion Listener and a Key Listener are added to
     * the DragSource, which holds the focus, and so gets the keys, during its drag.
     * If its root container holds no DropTarget yet, this manager is added
     * to the root container as a key listener and, if it is a Window, as a
     * window listener. The root container is used as a key to
     * the DnD hashtable.
     * @see removeDragSource.
     */

    public void addDragSource(DragSourceListener dsl) {
        // Only Components can receive mouse events, so other listeners are ignored without error.
        if (!(dsl instanceof Component))
          return;
        ((Component)dsl).addMouseListener(this);
        ((Component)dsl).addMouseMotionListener(this);
        ((Component)dsl).addKeyListener(this);
        // The component must already sit inside a JFrame or JApplet; getRootContainer walks up
        // parents and fails on a null parent otherwise.
        Container rootContainer = getRootContainer((Component)dsl);
        // Remove before insert so a root container appears only once and moves to the front.
        _containerZOrder.removeElement(rootContainer);
        _containerZOrder.insertElementAt(rootContainer,0);

        Vector dragSources = (Vector)_dragSourceRootContainers.get(rootContainer);
        if (dragSources != null)
          dragSources.addElement(dsl);
        else {
          dragSources = new Vector();
          dragSources.addElement(dsl);
          _dragSourceRootContainers.put(rootContainer,dragSources);
          // The window and key listeners are added only for the first registration on a root
          // container, so that events are not delivered twice.
          if (_dropTargetRootContainers.get(rootContainer) == null) {
            if (rootContainer instanceof Window)
              ((Window)rootContainer).addWindowListener(this);
            rootContainer.addKeyListener(this);
          }
        }
    }

    /**
     * Removes the component from the drag sources. When no drag source is
     * left for its root container, the container's entry is removed.
     * @see addDragSource
     */

    public void removeDragSource(DragSourceListener dsl) {
        if (!(dsl instanceof Component))
          return;

        ((Component)dsl).removeMouseListener(this);
        ((Component)dsl).removeMouseMotionListener(this);
        ((Component)dsl).removeKeyListener(this);

        // The root is looked up again from the component, so it has to be removed while it is
        // still in the same JFrame or JApplet.
        Container rootContainer = getRootContainer((Component)dsl);
        Vector dragSources = (Vector)_dragSourceRootContainers.get(rootContainer);
        if (dragSources != null) {
          // The window and key listeners stay on the root container even when its last drag source
          // is removed; only removeDragDropContainer takes them off.
          dragSources.removeElement(dsl);
          if (dragSources.size() == 0)
            _dragSourceRootContainers.remove(rootContainer);
        }
    }

    /**
     * Adds the component as a target on which drag events occur.
     * A Mouse Listener and a MouseMotion listener
     * are added to the DropTarget.
     * If its root container holds no DragSource yet, this manager is added
     * to the root container as a key listener and, if it is a Window, as a
     * window listener. The root container is used as a key to
     * the DnD hashtable.
     * @see removeDropTarget
     */

    public void addDropTarget(DropTargetListener dtl) {
        if (!(dtl instanceof Component))
          return;
        ((Component)dtl).addMouseListener(this);
        ((Component)dtl).addMouseMotionListener(this);

        // Same registration steps as addDragSource, keyed by the drop target's root container.
        Container rootContainer = getRootContainer((Component)dtl);
        _containerZOrder.removeElement(rootContainer);
        _containerZOrder.insertElementAt(rootContainer,0);

        Vector dropTargets = (Vector)_dropTargetRootContainers.get(rootContainer);
        if (dropTargets != null)
          dropTargets.addElement(dtl);
        else {
          dropTargets = new Vector();
          dropTargets.addElement(dtl);
          _dropTargetRootContainers.put(rootContainer,dropTargets);
          // Skipped when drag sources already registered the listeners for this root container.
          if (_dragSourceRootContainers.get(rootContainer)==null) {
            if (rootContainer instanceof Window)
              ((Window)rootContainer).addWindowListener(this);
            rootContainer.addKeyListener(this);
          }
        }
    }

    // Remove the drop target from the hashtable. When no drop target is left
    // for its root container, the container's entry is removed.

    public void removeDropTarget(DropTargetListener dtl) {
        if (!(dtl instanceof Component))
          return;

        ((Component)dtl).removeMouseListener(this);
        ((Component)dtl).removeMouseMotionListener(this);

        Container rootContainer = getRootContainer((Component)dtl);
        Vector dropTargets = (Vector)_dropTargetRootContainers.get(rootContainer);
        if (dropTargets != null) {
          dropTargets.removeElement(dtl);
          if (dropTargets.size() == 0)
            _dropTargetRootContainers.remove(rootContainer);
        }
    }

    /**
     * Remove all the drag sources and drop targets for a particular container,
     * together with the window and key listeners of this manager on it.
     */

    public void removeDragDropContainer(Container rootContainer) {
        // Once the container leaves the z order, drag hit tests no longer find it.
        _containerZOrder.removeElement(rootContainer);
        Vector dragSources = (Vector)_dragSourceRootContainers.get(rootContainer);
        if (dragSources != null) {
          // Iterating from the end keeps the remaining indexes valid while elements are removed.
          for (int i=dragSources.size()-1;i>=0;i--) {
            Component dsl = (Component)dragSources.elementAt(i);
            dsl.removeMouseListener(this);
            dsl.removeMouseMotionListener(this);
            dsl.removeKeyListener(this);
            dragSources.removeElementAt(i);
          }
          _dragSourceRootContainers.remove(rootContainer);
        }
        Vector dropTargets = (Vector)_dropTargetRootContainers.get(rootContainer);
        if (dropTargets != null) {
          for (int i=dropTargets.size()-1;i>=0;i--) {
            Component dtl = (Component)dropTargets.elementAt(i);
            dtl.removeMouseListener(this);
            dtl.removeMouseMotionListener(this);
            dropTargets.removeElementAt(i);
          }
          _dropTargetRootContainers.remove(rootContainer);
        }
        if (rootContainer instanceof Window)
          ((Window)rootContainer).removeWindowListener(this);
        rootContainer.removeKeyListener(this);
    }

    /**
     * Called by a drop target when drop is acceptable
     */

    public void acceptDrag(int action) {
        // This is the action a later drop uses. 3 means none, and any unknown value shows the
        // reject cursor.
        _acceptAction = action;
        if (action == 0)
          changeCursor(COPY_CURSOR);
        else if (action == 1)
          changeCursor(MOVE_CURSOR);
        else if (action == 2)
          changeCursor(LINK_CURSOR);
        else
          changeCursor(REJECT_CURSOR);
    }

    /**
     * Called by a drop target when drop is rejected
     */

    public void rejectDrag() {
        // A 3 stops mouseReleased from calling drop.
        _acceptAction = 3;
        changeCursor(REJECT_CURSOR);
    }

    /**
     * Called when the mouse is pressed on a component. If the mouse button
     * is the left button the click event is saved so a check may be made to
     * see if a drag start operation occurs.
     */

    public void mousePressed(MouseEvent e) {
        // Right and middle button presses are ignored and never start a drag.
        if (SwingUtilities.isLeftMouseButton(e))
          _dragStartClickEvent = e;
    }

    /**
     * Called when the mouse button is released after pressing it in a
     * drag source, and dragging it.The drop method in the drop target
     * is called only if the accept action is not none.
     */

    public void mouseReleased(MouseEvent e) {
        // drop is called only when a drag is running, the last dragOver accepted it, and a target
        // is under the mouse.
        if (_currentDragSource != null &&
            _acceptAction != 3 &&
            _currentDropTarget != null) {
          DropTargetEvent dte = new DropTargetEvent(_currentDragSource,
              _acceptAction, _mouseRelativeToCDT, _currentDragSource.getTransferable(), this);
          // The cursor image is taken off before drop, so a drop handler that opens a dialog does
          // not leave it showing.
          updateCursorImage(null);
          _currentDropTarget.drop(dte);
        }
        // The cursor is reset while _currentDragSource is still set, because changeCursor does
        // nothing when it is null.
        changeCursor(DEFAULT_CURSOR);
        _currentDragSource = null;
        _currentDropTarget = null;
        _dragStartClickEvent = null;
        _acceptAction = 3;
        _currentKeyPress = 0;
        updateCursorImage(null);
    }

    /**
     * Call back called when mouse enters the component.
     */

    public void mouseEntered(MouseEvent e) {
        ; // currently do nothing
    }

    /**
     * Call back called when mouse exits the component.
     */

    public void mouseExited(MouseEvent e) {
        // Leaving a component during a drag clears the target, so a release right after the exit
        // drops nothing.
        if (_currentDragSource != null) {
          _currentDropTarget = null;
          changeCursor(REJECT_CURSOR);
        }
        else {
          _currentDropTarget = null;
          changeCursor(DEFAULT_CURSOR);
        }
    }

    /**
     * Call back called when mouse is dragged on a component on which a
     * mouse press call back has been performed but the mouse has not
     * been released. When the mouse is dragged it first checks if it is
     * a drag source that has been pressed on. Once dragGestureRecognized
     * has accepted the drag on a DragSourceListener, dragOver is called
     * with a DropTargetEvent on the drop target under the mouse.
     */

    public void mouseDragged(MouseEvent e) {
        // A new drag can begin only when no drag is running, a left press was recorded, and the
        // drag event comes from a drag source.
        if (_currentDragSource == null && _dragStartClickEvent != null &&
          (e.getSource() instanceof DragSourceListener)) {
          // The drag starts once either axis moves 5 pixels or more; for example, a press at
          // (10,10) starts it at (15,11) but not at (14,14).
          if ((Math.abs(e.getX()-_dragStartClickEvent.getX())>=DRAG_DELTA) ||
              (Math.abs(e.getY()-_dragStartClickEvent.getY())>=DRAG_DELTA)) {
            DragSourceListener dsl = (DragSourceListener)e.getSource();
            DragSourceEvent dse = new DragSourceEvent(dsl,0,
              new Point(e.getX(), e.getY()), this);
            // The source can veto the drag. If it does, the next move over the threshold asks
            // again.
            if (dsl.dragGestureRecognized(dse)) {
              _currentDragSource = (DragSourceListener)e.getSource();
              // must be reject drag initially for empty drop target
              changeCursor(REJECT_CURSOR);
            }
          }
        }
        else if (_currentDragSource != null) {
          Vector dtv = findDropTargetListener(e);
          if (dtv != null) {
            _currentDropTarget = (DropTargetListener)dtv.elementAt(0);
            _mouseRelativeToCDT = (Point)dtv.elementAt(1);
            DropTargetEvent dte = new DropTargetEvent(_currentDragSource, _currentKeyPress, _mouseRelativeToCDT,
              _currentDragSource.getTransferable(), this);
            // Reset before dragOver so a target that neither accepts nor rejects is treated as
            // rejecting.
            _acceptAction = 3;
            _currentDropTarget.dragOver(dte);
            if (_acceptAction == 3)
              changeCursor(REJECT_CURSOR);
          }
          else {
            _acceptAction = 3;
            _currentDropTarget = null;
            changeCursor(REJECT_CURSOR);
          }
          // Mouse coordinates are relative to the drag source because the source holds the mouse
          // grab during the drag.
          updateCursorImage(new Point(e.getX(), e.getY()));
        }
    }

    /**
     * Call back called when mouse is moved.
     */

    public void mouseMoved(MouseEvent e) {
        ; // Do nothing currently
    }

    /**
     * Moves the activated window to the front of the z order.
     */

    public void windowActivated(WindowEvent e) {
        // Keeps the active window first, so overlapping windows are hit-tested front to back.
        Container rootContainer = (Container)e.getSource();
        _containerZOrder.removeElement(rootContainer);
        _containerZOrder.insertElementAt(rootContainer,0);
    }

    public void windowClosed(WindowEvent e) {
        ; // Do nothing
    }

    public void windowClosing(WindowEvent e) {
        ; // do nothing
    }

    public void windowDeactivated(WindowEvent e) {
        ; // do nothing
    }

    public void windowDeiconified(WindowEvent e) {
        ; // do nothing
    }

    public void windowIconified(WindowEvent e) {
        ; // do nothing
    }

    public void windowOpened(WindowEvent e) {
        ; // do nothing
    }

    public void keyPressed(KeyEvent e) {
        // Only Shift and Control are tracked. Any key release resets the value to 0.
        if (e.getKeyCode() == KeyEvent.VK_SHIFT ||
            e.getKeyCode() == KeyEvent.VK_CONTROL)
          _currentKeyPress = e.getKeyCode();
        else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
          // Escape cancels the drag, and the cursor is reset first, while the source is still set.
          changeCursor(DEFAULT_CURSOR);
          _currentDragSource = null;
          _currentDropTarget = null;
          _dragStartClickEvent = null;
          _acceptAction = 3;
          updateCursorImage(null);
        }
    }

    public void keyReleased(KeyEvent e) {
        _currentKeyPress = 0;
    }

    public void keyTyped(KeyEvent e) {
        ; //do nothing.
    }

    private void changeCursor(int cursorType) {
        // The cursor is set on the drag source component, which is the one holding the mouse grab
        // during the drag.
        if (_currentDragSource != null) {
          int awtCursorType;

          switch (cursorType) {
            default:
            case DEFAULT_CURSOR: awtCursorType = Cursor.DEFAULT_CURSOR; break;
            case COPY_CURSOR: awtCursorType = Cursor.HAND_CURSOR; break;
            case MOVE_CURSOR: awtCursorType = Cursor.HAND_CURSOR; break;
            case LINK_CURSOR: awtCursorType = Cursor.HAND_CURSOR; break;
            case REJECT_CURSOR: awtCursorType = Cursor.HAND_CURSOR; break;
          }
          ((Component)_currentDragSource).setCursor(new Cursor(awtCursorType));
        }
    }

    private void updateCursorImage(Point mousePoint) {
        if (_currentDragSource != null && mousePoint != null) {
          // A copy is made so converting it to screen coordinates leaves the caller's point as it
          // was.
          Point screenMousePoint = new Point(mousePoint);
          SwingUtilities.convertPointToScreen(screenMousePoint, (Component)_currentDragSource);
          Container rootContainer = findRootContainerUnderMousePoint(screenMousePoint);

          // The label is removed from the previous root container before it can be added to
          // another one.
          if (rootContainer != _oldRootContainer && _oldRootContainer != null) { // entering new root container
            _cursorImage.setVisible(false);
            _oldRootContainer.remove(_cursorImage);
            _oldRootContainer = rootContainer;
          }
          if (rootContainer != null) {
            // copy, link and none show an image; move shows none
            if (_acceptAction == 0 ||
               _acceptAction == 2 ||
               _acceptAction == 3) {
              // The label is placed in the root container's own coordinates; without this it would
              // be drawn off to the side of the mouse.
              SwingUtilities.convertPointFromScreen(screenMousePoint, rootContainer);
              // Remove then add again at index 0 keeps the label in front of other components in
              // the default layer.
              if  (rootContainer instanceof JFrame ) {
                ((JFrame)rootContainer).getRootPane().getLayeredPane().remove(_cursorImage);
                ((JFrame)rootContainer).getRootPane().getLayeredPane().add(_cursorImage,
                    JLayeredPane.DEFAULT_LAYER, 0);
              }
              else if (rootContainer instanceof JApplet) {
                ((JApplet)rootContainer).getRootPane().getLayeredPane().remove(_cursorImage);
                ((JApplet)rootContainer).getRootPane().getLayeredPane().add(_cursorImage,
                  JLayeredPane.DEFAULT_LAYER, 0);
              }
              if (rootContainer instanceof JFrame || rootContainer instanceof JApplet) {
                // A fixed 20 by 20 label with its top-left corner at the mouse.
                _cursorImage.setBounds(screenMousePoint.x, screenMousePoint.y, 20, 20);
                if (_acceptAction == 0)
                  _cursorImage.setIcon(_copyImageIcon);
                else if (_acceptAction == 2)
                  _cursorImage.setIcon(_linkImageIcon);
                else if (_acceptAction == 3)
                  _cursorImage.setIcon(_rejectImageIcon);
                _cursorImage.setVisible(true);
                _oldRootContainer = rootContainer;
              }
            }
            else {
              if (_cursorImage .getParent() != null) {
                _cursorImage.setVisible(false);
                _cursorImage.getParent().remove(_cursorImage);
              }
            }
          }
        }
        else {
          // With no drag or no point, any label still on screen is hidden and removed.
          if (_cursorImage .getParent() != null) {
            _cursorImage.setVisible(false);
            _cursorImage.getParent().remove(_cursorImage);
          }
        }
    }

    private Container getRootContainer(Component component) {
        // Returns the nearest JFrame or JApplet ancestor, or the component itself if it is one.
        while (!(component instanceof JFrame) && !(component instanceof JApplet))
          component = component.getParent();
        return (Container)component;
    }

    /**
     * Screen-space bounds of the component, using its current size.
     */
    private Rectangle getAbsoluteBounds(Component component) {
        Point topLeft = new Point(0,0);
        SwingUtilities.convertPointToScreen(topLeft, component);
        return new Rectangle(topLeft.x, topLeft.y, component.getSize().width, component.getSize().height);
    }

    private Vector findDropTargetListener(MouseEvent mouseEvent) {
        Rectangle sourceAB = getAbsoluteBounds((Component)_currentDragSource);
        // This adds the mouse position to the source's screen origin, for example origin (100,50)
        // with mouse (7,3) gives (107,53).
        Point absoluteMousePoint = new Point(sourceAB.x + mouseEvent.getX(), sourceAB.y + mouseEvent.getY());
        for (int i=0;i<_containerZOrder.size();i++) {
          Container rootContainer = (Container)_containerZOrder.elementAt(i);

          Rectangle rcBounds = rootContainer.getBounds();
          // The test is strict, so points on a window's edge miss. Only the frontmost containing
          // root container is searched, and a miss there returns null without checking windows
          // behind it.
          if (rcBounds.x < absoluteMousePoint.x && absoluteMousePoint.x < rcBounds.x + rcBounds.width &&
              rcBounds.y < absoluteMousePoint.y && absoluteMousePoint.y < rcBounds.y + rcBounds.height) {
            DropTargetListener dtl =
                  findTargetInContainer(absoluteMousePoint, rootContainer);
            if (dtl != null) {
              Vector result = new Vector();
              result.addElement(dtl);
              Rectangle targetAB = getAbsoluteBounds((Component)dtl);
              // Screen point minus the target's origin, for example (107,53) minus (90,40) gives
              // (17,13).
              Point mouseLocRelToDropTarget = new Point(absoluteMousePoint.x - targetAB.x, absoluteMousePoint.y - targetAB.y);
              result.addElement(mouseLocRelToDropTarget);
              return result;
            }
            else
              return null;
          }
        }
        return null;
    }

    private Container findRootContainerUnderMousePoint(Point mousePoint) {
        for (int i=0;i<_containerZOrder.size();i++) {
          Container rootContainer = (Container)_containerZOrder.elementAt(i);

          Rectangle rcBounds = rootContainer.getBounds();
          // The same strict test as in findDropTargetListener, applied to an existing screen
          // point.
          if (rcBounds.x < mousePoint.x && mousePoint.x < rcBounds.x + rcBounds.width &&
              rcBounds.y < mousePoint.y && mousePoint.y < rcBounds.y + rcBounds.height)
            return rootContainer;
        }
        return null;
    }

    private DropTargetListener findTargetInContainer(Point absoluteMousePoint,
        Container container) {
        Vector dropTargets = (Vector)_dropTargetRootContainers.get(container);
        if (dropTargets != null) {
          for (int i=0;i<dropTargets.size();i++) {
            DropTargetListener dtl = (DropTargetListener)dropTargets.elementAt(i);
            Rectangle targetAB = getAbsoluteBounds((Component)dtl);
            // The edges are inclusive here. With overlapping targets, the one registered first
            // wins.
            if (targetAB.x <= absoluteMousePoint.x && targetAB.x+targetAB.width >= absoluteMousePoint.x &&
                targetAB.y <= absoluteMousePoint.y && targetAB.y+targetAB.height >= absoluteMousePoint.y)
              return dtl;
          }
          return null;
        }
        else return null;
    }
}
