/*
 * AWT panel that paints eight image buttons in a row and hit-tests mouse positions into button
 * indexes. Hover raises a button and shows a tooltip panel plus a status message through the
 * viewer. Press draws it sunken, and release calls viewer.doCommand with that button's tip text.
 * Old-style AWT event methods and the listener adapters route into the same handle methods.
 * _lastButton carries the highlighted index between calls.
 */
package sybase.scf.editor;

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

import sybase.scf.go.GOTipWindow;
import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.util.SCToolkit;

public class EditorToolBar extends Panel {


    /**
     * Must match the length of _tips and of the image name list.
     */
    public static final int NUM_IMAGES = 8;
    /**
     * Left edge of the first button, also used as the origin for hit testing.
     */
    private static int TOOLBAR_X = 2 + 1;

    GOTipWindow helpTip = null;
    private EditorViewer _viewer = null;
    private String _tips[];
    private java.awt.Panel _toolTip;
    private java.awt.Panel _toolTipBorder;
    private java.awt.Label _toolLabel;
    private java.awt.FontMetrics _fm;
    /**
     * Index of the highlighted button, or -1 when none is highlighted.
     */
    private int _lastButton = -1;
    /**
     * Static, so the first toolbar loads the images and later toolbars share them.
     */
    private static Image[] _images;

    public EditorToolBar(EditorViewer viewer) {
    _viewer = viewer;

        java.awt.Font fontt = new java.awt.Font("Dialog",
                                                java.awt.Font.PLAIN, 12);

    setLayout(null);
    // The null layout lets the tooltip panels be placed at absolute positions.
    reshape(insets().left, insets().top, 1320, 32 + 2 + 1);
    setBackground(SystemColor.control);

        loadToolImages();

        MouseAdapter ma = new MouseAdapter() {
            public final void mousePressed(MouseEvent e) {
               handleMousePressed(e,e.getX(),e.getY());
            }
            public final void mouseReleased(MouseEvent e) {
               handleMouseReleased(e,e.getX(),e.getY());
            }
            public final void mouseExited(MouseEvent e) {
               handleMouseExited(e,e.getX(),e.getY());
            }
        };
        MouseMotionAdapter mma = new MouseMotionAdapter() {
            public final void mouseMoved(MouseEvent e) {
               handleMouseMoved(e,e.getX(),e.getY());
            }
        };
        addMouseListener(ma);
        addMouseMotionListener(mma);

        helpTip = new GOTipWindow(this,"Sybase Central Tip") {
            public final void mouseEntered(MouseEvent e) {
            }
        };

    // Order matches the images. Each text is both the tooltip and the command string passed to
    // doCommand.
    String[] temp = {
                    EditorViewer.getString("MENU_ITEM_EXEC_SCRIPT"),
                    EditorViewer.getString("MENU_ITEM_EXEC_CLOSE"),
                    EditorViewer.getString("MENU_ITEM_CUT"),
                    EditorViewer.getString("MENU_ITEM_COPY"),
                    EditorViewer.getString("MENU_ITEM_PASTE"),
                    EditorViewer.getString("TOOLTIP_FIND"),
                    EditorViewer.getString("MENU_ITEM_FIND_NEXT"),
                    EditorViewer.getString("MENU_ITEM_FIND_PREVIOUS")
                };
    _tips = temp;

        _toolTip = new Panel();
        _toolTipBorder = new Panel();
        _toolTip.setLayout(new BorderLayout());
        _toolLabel = new java.awt.Label();
        _toolLabel.setFont(fontt);
        _toolLabel.setAlignment(java.awt.Label.CENTER);
        _toolTip.add(_toolLabel);
        // The black border panel is later sized one pixel larger on each side, framing the pale
        // tooltip.
        _toolTip.setBackground(new Color(0xFFFFE1));
        _toolTipBorder.setBackground(java.awt.Color.black);
       add(_toolTip);
        add(_toolTipBorder);
        _fm = getFontMetrics(fontt);
    }


    public void paint(Graphics g) {
    g.setColor(java.awt.Color.lightGray);
    paintToolBar(g);
    super.paint(g);
    }

    /**
     * Each image name is looked up through the viewer's strings and loaded from pics/ under the
     * resource codebase, once per process.
     */
    private void loadToolImages() {
        if( _images == null) {
            String EDITOR_PICS_DIR = "pics/";
            _images = new Image[NUM_IMAGES];
            String[] imageNames = {
                            "IMG_SAVE_TABLE",
                            "IMG_SAVE_AND_CLOSE",
                            "IMAGE_CUT",
                            "IMAGE_COPY",
                            "IMAGE_PASTE",
                            "IMAGE_FIND",
                            "IMAGE_FIND_NEXT",
                            "IMAGE_FIND_PREV"};

            for( int i=0; i<NUM_IMAGES; i++) {
                String imageName = EDITOR_PICS_DIR+EditorViewer.getString(imageNames[i]);
            _images[i] = SCToolkit.loadImage(
        _viewer,
        SCResourceBase.SC_PICS_CODEBASE,
        imageName);
            }
        }
    }

    private void paintToolBar(Graphics g) {

    int x = TOOLBAR_X;
    int y = 4;
    int width = 25;
    int height = 32 - 8;
    // Buttons are 29 pixels apart, so button i starts at 3 + 29 * i, and its image is drawn 5
    // pixels inside.
    int delta = width + 1 + 2 + 1;
    int space = 4 + 2 + 1;
    int lead = 5;

    g.draw3DRect(x-3,y-1,1,height,false);

    for( int i=0; i < NUM_IMAGES; i++) {
        g.drawImage(_images[i],x+lead,y+lead,this);

    x += delta;

    // separators after the save, clipboard and find groups
    if( (i==1) || (i==4) || (i==7) )
        g.draw3DRect(x-3,y-1,1,height,false);

    }

    // Horizontal rules along the top and bottom of the bar.
    g.draw3DRect(0, 0 + 2 - 1, 1344 + 1, 1, false);
    g.draw3DRect(0, height + 5, 1344 + 1, 1, false);

    }

    /**
     * Old AWT event entry, forwarded with a null MouseEvent.
     */
    public boolean mouseMove(Event event, int i, int j) {
        return handleMouseMoved(null,i,j);
    }
    boolean handleMouseMoved(MouseEvent evt, int i, int j) {
    int x = TOOLBAR_X ;
    int y = 4;
    int width = 25;
    int height = 32 - 8;
    int delta = width + 1 + 2 + 1;
    int space = 4 + 2 + 1;
    int lead = 5;
    boolean newButton = false;
        // Example: i = 70 gives (70 - 3) / 29 = 2, the cut button.
        int k = (i - x) / delta;
        java.awt.Graphics g = getGraphics();
        // Without a Graphics object, for instance before the panel is displayed, nothing is drawn.
        if (g == null)
            return true;
(g).setColor(java.awt.Color.lightGray);

    // A hit also needs the pointer strictly inside the vertical band 4 < j < 28.
    if(k >=0 && k < NUM_IMAGES && j > y && j < y + height) {
        g.draw3DRect(k * delta + x,y - 1,width -1,height + 1,true);
        // Returns false while the pointer stays on the same button, so the tip is not
        // repositioned.
        if(_lastButton == k) {
            g.dispose();
            return false;
        }
        newButton = true;
        String theTip = _tips[k];
                // The tip is its text width plus 26 pixels, placed right of the button. For k = 2
                // it sits at x = 92, y = 18.
                int len = _fm.stringWidth(theTip) + 26;
            _toolTip.reshape((k+1)*delta + x + 2, y+height/2 + 2, len, height - 8);
            _toolLabel.setText(theTip);
                _toolLabel.reshape(0, 0, len, height - 8);
                _toolTip.show();
                _toolTipBorder.reshape((k+1)*delta + x + 1, y+height/2 + 1, len + 2, height - 6);
                _toolTipBorder.show();

        _viewer.showMessage(theTip);
    }

        // The previous highlight is covered with a flat light-gray rectangle.
        if(_lastButton >= 0)
            g.drawRect(_lastButton * delta + x,y - 1,width -1,height + 1);
        g.dispose();
        // On a miss, the state resets to -1, the tip hides and the status line clears.
        if(newButton) {
            _lastButton = k;
        } else {
            _lastButton = -1;
            _viewer.showMessage("");
            _toolTip.hide();
            _toolTipBorder.hide();
        }
        return true;
    }

    public boolean mouseExit(Event event, int i, int j) {
        return handleMouseExited(null,i,j);
    }
    /**
     * Clears the highlight, tip and message; returns false when nothing was highlighted.
     */
    boolean handleMouseExited(MouseEvent event, int i, int j) {
    int x = TOOLBAR_X ;
    int y = 4;
    int width = 25;
    int height = 32 - 8;
    int delta = width + 1 + 2 + 1;
        int k = (i - x) / delta;
        if(_lastButton >= 0) {
            java.awt.Graphics g = getGraphics();
(g).setColor(java.awt.Color.lightGray);
            g.drawRect(_lastButton * delta + x,y - 1,width -1,height + 1);
            g.dispose();
            _lastButton = -1;
            _toolTip.hide();
            _toolTipBorder.hide();
           _viewer.showMessage("");
            return true;
        }
        return false;
    }

    public boolean mouseDown(Event event, int i, int j) {
        return handleMousePressed(null,i,j);
    }
    boolean handleMousePressed(MouseEvent event, int i, int j) {
    int x = TOOLBAR_X ;
    int y = 4;
    int width = 25;
    int height = 32 - 8;
    int delta = width + 1 + 2 + 1;
        int k = (i - x) / delta;
        java.awt.Graphics g = getGraphics();
(g).setColor(java.awt.Color.lightGray);

    // The pressed look is a sunken 3D rectangle.
    if(k >=0 && k < NUM_IMAGES && j > y && j < y + height)
        g.draw3DRect(k * delta + x,y - 1,width -1,height + 1,false);
        g.dispose();
        return true;
    }

    public boolean mouseUp(Event event, int i, int j) {
        return handleMouseReleased(null,i,j);
    }
    boolean handleMouseReleased(MouseEvent event, int i, int j) {
    int x = TOOLBAR_X ;
    int y = 4;
    int width = 25;
    int height = 32 - 8;
    int delta = width + 1 + 2 + 1;
        int k = (i - x) / delta;
        java.awt.Graphics g = getGraphics();
(g).setColor(java.awt.Color.lightGray);

    // The action fires before the button is redrawn raised.
    if(k >=0 && k < NUM_IMAGES && j > y && j < y + height) {
            this.toolAction(k);
            g.draw3DRect(k * delta + x,y - 1,width -1,height + 1,true);
    }
        g.dispose();
        return true;
    }

    /**
     * The command is identified by the button's tip text.
     */
    void toolAction(int i) {
        _viewer.doCommand(_tips[i]);
    }
}
