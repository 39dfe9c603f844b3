/*
 * Top-level AWT frame for a chart that places each new window in a cascade and passes window-close
 * and Exit menu events to its ChartFrameMenuBO, which later calls handleExit to hide and dispose
 * the frame. A static counter of live frames goes up in each constructor and down in dispose.
 */
package sybase.scf.chart;

import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.MenuItem;

import javax.swing.JApplet;

/**
 * Shell application class, to handle by default the framing of the chart graphics object, and
 * building (via the MenuHandler) and adding the menu to it.
 * 
 */
public class ChartFrameGO extends Frame {
    private static int instances = 0;
    /**
     * Shared by all frames: the position for the next frame, shifted by cascade() before each
     * frame is placed.
     */
    static int next_x = 350;
    static int next_y = 200;
    static int cascaded = 0;
    private ChartFrameMenuBO menuHandler;

    public ChartFrameGO() {
    	super();

        cascade();
        setLocation(next_x,next_y);
        addInstance();
    }

    public ChartFrameGO(String name) {
    	super(name);

        cascade();
        setLocation(next_x,next_y);
        addInstance();
    }

	public void setMenuHandler(ChartFrameMenuBO menuHndlr) {
		menuHandler = menuHndlr;
	}    

    /**
     * setMenuHandler must have been called, as the ChartFrameMenuBO constructor does; a
     * window-destroy event and the Exit menu item both return the handler's result, so the event
     * counts as handled.
     */
    public boolean handleEvent(Event e) {
        if(e.id == Event.WINDOW_DESTROY) { return menuHandler.handleExit(); }
		else if (e.target instanceof MenuItem &&
				    ((MenuItem)e.target).getLabel().equals(ChartFrameMenuBO.MENU_ITEM_EXIT))
				    return menuHandler.handleExit();		    
		else    
        	return super.handleEvent(e);
    }

    /**
     * Any JApplet placed directly in the frame is destroyed before the frame's own resources are
     * released.
     */
    public synchronized void dispose() {
		Component[] comps = getComponents();
		for (int i=0; i<comps.length; i++) {
			if (comps[i] instanceof JApplet) {
				((JApplet) comps[i]).destroy();
			}
		}
        super.dispose();
        removeInstance();
    }

    public void handleExit() {
    	hide();
    	dispose();
    }

	public void showMessage(String message) {
	}

    private void addInstance() {
        instances++;
    }

    private void removeInstance() {
        instances--;
    }

    /**
     * Each call moves the next position by 30 pixels, and after six calls it resets, so frames
     * open at 380,230, then 410,260 up to 500,350, then 400,300 and on from there.
     */
    private void cascade() {
        next_x += 30;
        next_y += 30;
        cascaded++;
        if(cascaded > 5) { cascaded=0; next_x=400; next_y=300; }
    }
}
