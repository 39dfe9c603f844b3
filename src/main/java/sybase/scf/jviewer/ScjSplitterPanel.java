package sybase.scf.jviewer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;

/**
 ***************************************************************************** <br>
 * A splitter panel splits the viewable area into 2 resizeable panels <br>
 ***************************************************************************** <br>
 * The splitter bar is added by the constructor; the two view panels are added
 * after it, the first one on the left (or top), the second one on the right
 * (or bottom).
 * The splitter panel uses a null layout and positions the splitter bar and
 * the two view panels itself in layout().
 * 
 * The width of the splitter bar is 6 pixels.
 * While the splitter bar is dragged only the bar moves; the two child
 * components are resized when the mouse is released.
 *****************************************************************************
 */
public class ScjSplitterPanel extends Panel implements IScjAnimation {

    /*
     * the width of the splitter bar in pixels
     */
    private int iSplitterWidth = 6;

    /*
     * position of the splitter bar in pixels once it has been dragged;
     * 0 means the position is taken from fSplitterRatio
     */
    private int iFixedWidth;

    /*
     * 1 splits into left and right panels, 2 into top and bottom panels
     */
    private int iOrientation;

    private ScjSplitterBar theSplitter;

    /*
     * fSplitterRatio is the divider between left and right pane
     */
    private double fSplitterRatio = 0.33;

    /*
     * bLiveDrag is true while the splitter bar is being dragged
     */
    private boolean bLiveDrag = false;

    /*
     * iSplitterSide indicates if the splitter position is measured from the
     * left side (1) or from the right side
     */
    private int iSplitterSide;

    /*
     * distance of the splitter bar from the side given by iSplitterSide
     */
    private int iSplitterPosition;

    private java.awt.Point ptSplitterPosition;

    private ScjTimer theSplitterTimer;

    private long timerInterval;

    class ScjSplitterBar extends Panel {
        private int iCursorType;

        public ScjSplitterBar() {
            super();
        }

        public void setCursorType(int iType) {
            iCursorType = iType;
        }

        public void setCursor(int iCursorType) {
            Container container;

            // This walks up the parents to the enclosing Frame, because the cursor is set on the
            // Frame. Without a Frame ancestor nothing happens.
            for (container = getParent(); container != null && !(container instanceof Frame); container = container.getParent());

            if (container != null && (container instanceof Frame)) {
                Frame SplitterBarFrame = (Frame) container;

                if (SplitterBarFrame.getCursorType() != iCursorType) {
                    SplitterBarFrame.setCursor(iCursorType);
                }
            }
        }

        public void paint(java.awt.Graphics g) {

            Dimension dim = size();
            /*
             * turn to new background color
             */
            g.setColor(java.awt.Color.lightGray);
            g.fillRect(0, 0, dim.width, dim.height);
            // Two nested raised rectangles draw a two-pixel bevel inside the solid fill.
            for (int i = 0; i < 2; i++) {
                g.draw3DRect(i, i, dim.width - 2 * i - 1, dim.height - 2 * i
                        - 1, true);
            }
            super.paint(g);
        }

        /**
         * add mouse enter for new cursor shape
         */
        public boolean mouseEnter(Event evt, int x, int y) {
            this.setCursor(iCursorType);
            return super.mouseEnter(evt, x, y);
        }

        public boolean mouseExit(Event evt, int x, int y) {
            setCursor(java.awt.Cursor.DEFAULT_CURSOR);
            return super.mouseExit(evt, x, y);
        }

    }

    /**
     * nSplitterPanel must be 1 or 2; layout() computes its sizes from (2 - orig) and (orig - 1),
     * and any other value gives negative or mixed sizes.
     */
    public ScjSplitterPanel(int nSplitterPanel) {
        iOrientation = nSplitterPanel;
        ptSplitterPosition = new java.awt.Point(0, 0);
        theSplitter = new ScjSplitterBar();
        if (nSplitterPanel == 1)
            theSplitter.setCursorType(11); // E_RESIZE_CURSOR
        else if (nSplitterPanel == 2)
            theSplitter.setCursorType(8); // N_RESIZE_CURSOR
        this.add(theSplitter);
        // The null layout means the positions set in layout() are the only ones applied.
        this.setLayout(null);
    }

    public ScjSplitterPanel(int nSplitterPanel, double divider) {
        fSplitterRatio = divider;
        iOrientation = nSplitterPanel;
        ptSplitterPosition = new java.awt.Point(0, 0);
        theSplitter = new ScjSplitterBar();
        if (nSplitterPanel == 1)
            theSplitter.setCursorType(11); // E_RESIZE_CURSOR
        else if (nSplitterPanel == 2)
            theSplitter.setCursorType(8); // N_RESIZE_CURSOR
        this.add(theSplitter);
        this.setLayout(null);
    }

    /**
     * add the splitter paint for new background color
     */
    public void paint(java.awt.Graphics g) {

        super.paint(g);
        g.setColor(java.awt.Color.lightGray);
        Dimension dim = size();
        g.draw3DRect(0, 0, dim.width, dim.height, false);
    }

    /**
     * we only provide a simple layout method, the width of splitter bar is not
     * adjustable; if user want a more meaningful resizable splitter, he can
     * derived a more sophisticated class from this splitter class.
     */
    public synchronized void layout() {

        Dimension dim = size();
        Component comp1 = null;
        Component comp2 = null;
        int spitterBarSize;
        int orig;
        int orig1;
        int size = iSplitterWidth;

        // (2 - orig) and (orig - 1) select the horizontal or vertical terms
        orig = iOrientation;
        // Orientation 1 gives iIntend = width and iSize = height; orientation 2 swaps them. For
        // example, with a 600x400 panel in orientation 1 and the default ratio 0.33, the bar sits
        // at x = 198, and the second view starts at 204 and is 396 wide.
        int iIntend = (2 - orig) * dim.width + (orig - 1) * dim.height;
        int iSize = (2 - orig) * dim.height + (orig - 1) * dim.width;
        // A non-zero iFixedWidth from a drag overrides the ratio, so after the first drag the bar
        // keeps its pixel position when the panel is resized.
        if (iFixedWidth == 0)
            spitterBarSize = (int) (fSplitterRatio * iIntend);
        else
            spitterBarSize = iFixedWidth;
        // Index 0 is always the splitter bar added in the constructor, so the views are components
        // 1 and 2; any further components are ignored.
        if (countComponents() > 1)
            comp1 = this.getComponent(1);
        if (countComponents() > 2)
            comp2 = this.getComponent(2);
        orig1 = spitterBarSize + size;

        theSplitter.reshape((2 - orig) * spitterBarSize, (orig - 1)
                * spitterBarSize, (2 - orig) * size + (orig - 1) * iSize, (2
                - orig) * iSize + (orig - 1) * size);
        if (comp1 != null)
            comp1.reshape(0, 0, (2 - orig) * spitterBarSize + (orig - 1)
                    * iSize, (2 - orig) * iSize + (orig - 1) * spitterBarSize);
        if (comp2 != null)
            comp2.reshape((2 - orig) * (orig1), (orig - 1) * (orig1), (2 - orig)
                    * (iIntend - orig1) + (orig - 1) * iSize, (2 - orig) * iSize
                    + (orig - 1) * (iIntend - orig1));

        // Each view is revalidated after reshaping so its own children are laid out again at the
        // new size.
        if (comp1 != null) {
            comp1.invalidate();
            comp1.validate();
            comp1.repaint();
        }
        if (comp2 != null) {
            comp2.invalidate();
            comp2.validate();
            comp2.repaint();
        }
    }

    public boolean handleEvent(Event event) {
        // Drag and release are acted on only after a press on the splitter bar, so drags that
        // start elsewhere in the panel are ignored.
        if (event.id == Event.MOUSE_DRAG && bLiveDrag)
            doMouseDrag(event, event.x, event.y);
        else if (event.id == Event.MOUSE_UP && bLiveDrag) {
            bLiveDrag = false;
            doMouseUp(event, event.x, event.y);
        } else if (event.id == Event.MOUSE_DOWN && event.target == theSplitter) {
            bLiveDrag = true;
            doMouseDown(event, event.x, event.y);
        }

        // The event is always passed on to the superclass, even when the splitter has handled it.
        return super.handleEvent(event);
    }

    private boolean doMouseDown(Event evt, int x, int y) {
        // The timer is created once per drag and is cleared in doMouseUp(), so a repeated press
        // does not start a second thread.
        if (theSplitterTimer == null) {
            ptSplitterPosition = theSplitter.location();
            theSplitterTimer = new ScjTimer(this, 150);
            theSplitterTimer.start();
        }
        return false;
    }

    private synchronized void doMouseDrag(Event evt, int x, int y) {

        int iNewPosition;
        int iSize;
        int orig;

        Dimension dim = size();
        java.awt.Rectangle rect = theSplitter.bounds();
        orig = iOrientation;
        iSize = (2 - orig) * dim.width + (orig - 1) * dim.height;
        iNewPosition = (2 - orig) * x + (orig - 1) * y;
        // Positions outside the panel or in the last bar width are ignored, so the bar cannot be
        // dragged off either edge; position 0 is also rejected, which keeps iFixedWidth from
        // falling back to the ratio.
        if (iNewPosition > 0 && iNewPosition <= (iSize - iSplitterWidth)) {
            // The bar is centred on the mouse along the drag axis, and its cross-axis coordinate
            // is kept.
            ptSplitterPosition.x = (2 - orig) * (iNewPosition - rect.width / 2)
                    + (orig - 1) * (rect.x);
            ptSplitterPosition.y = (2 - orig) * rect.y + (orig - 1)
                    * (iNewPosition - rect.height / 2);
            fSplitterRatio = ((float) iNewPosition / (float) (iSize));
            // Only the stored position changes here; the bar is moved by takeAction() on the timer
            // thread and the views are resized on mouse up.
            iFixedWidth = iNewPosition;
            /* left */
            if (iSplitterSide == 1)
                iSplitterPosition = iNewPosition;
            else
                iSplitterPosition = iSize - iNewPosition;
        }
        return;
    }

    private boolean doMouseUp(Event evt, int x, int y) {
        try {
            // Stopping the timer and calling layout() are inside the try block, so an exception
            // here is printed and the release still returns true.
            theSplitterTimer.stop();
            theSplitterTimer = null;

            layout();
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return true;
    }

    /**
     * return true if we want to continue the animation, false if we want to
     * stop
     */
    public synchronized boolean takeAction() {
        try {
            java.awt.Rectangle rect = theSplitter.bounds();
            // The bar is moved only when the dragged position differs from where it is, which
            // avoids repainting on idle ticks.
            if (rect.x != ptSplitterPosition.x
                    || rect.y != ptSplitterPosition.y)
                theSplitter.move(ptSplitterPosition.x, ptSplitterPosition.y);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
        return true;
    }

    /**
     * Set the time interval that is associated with this animation object.
     */
    public long setTimingInterval(long milliseconds) {
        timerInterval = milliseconds;
        return timerInterval;
    }

    /**
     * Get the time interval that is associated with this animation object.
     */
    public long getTimingInterval() {
        return timerInterval;
    }
}
