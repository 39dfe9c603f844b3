package sybase.scf.util;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Window;
import java.net.URL;

/** 
 * Displays an image in a window
 *
 * Usage example:
 * <PRE>
 * static public void main(String args[]) {
 *     // Show splash screen.
 *     boolean useSplashScreen = (args.length > 0 && args[0].equals("-splash"));
 *     try {
 *         SplashScreen splash = null;
 *         if (useSplashScreen) {
 *             Class cl = Class.forName("sybase.scf.util.SplashScreen");
 *             splash = new SplashScreen(cl, "resources/heartbanner.gif");
 *         }
 *
 *         // Standard initialization code
 *
 *         if (useSplashScreen) {
 *             splash.wait(appFrame);
 *         }
 *     }
 *     catch(Exception xc) {
 *         if (useSplashScreen) {
 *             System.exit(1);
 *         } 
 *     }
 * }
 * </PRE>
 *
 * After the main window has been set as visible, and there are no other
 * operations to perform, this splash screen can be closed:
 *
 * <PRE>
 * public void windowOpened(WindowEvent e) {
 *     // The application is now visible on screen
 *     if (splash != null) {
 *         splash.close();
 *         splash = null;
 *     }
 * }
 * </PRE>
 *
 * The image location is relative to a specified class.
 *
 */


public class SplashScreen implements Runnable {
    Image _splashImage;
    /**
     * Hidden owner frame; a Window needs a Frame parent.
     */
    Frame _f;
    SplashWindow _w;
    Window _eventWin;
    int _seconds;
    Thread _runner;

    public SplashScreen (Class basePath, String image) {

        try {
            _f = new Frame();

            // When the SybCentral.jdk112fix property is set, show a tiny
            // Frame first so that the splash screen appears.
            try {
                boolean fixSplash = false;

                String val = System.getProperty("SybCentral.jdk112fix");
                if (val != null)
                    fixSplash = (new Boolean(val)).booleanValue();

                if (fixSplash)
                {
                    // Shows a 1x1 frame first when the property is "true", for JVMs that would not
                    // show an ownerless-looking window.
                    _f.resize(1,1);
                    _f.setVisible(true);
                }
            }
            catch (Exception ex)
            {
                // Not fatal if this workaround cannot be applied.
            }

            _w = new SplashWindow(this, _f);

            URL url = SCToolkit.getResourceURL(basePath, image);
            _splashImage = SCToolkit.getImage(url);

            MediaTracker mt = new MediaTracker(_f);
            mt.addImage(_splashImage, 0);
            // Dimensions are needed to size and center the window, so loading must finish first.
            mt.waitForAll();

            // -1 if loading failed; the window then gets a bad size, and failures are swallowed
            // below.
            int splashHeight = _splashImage.getHeight(null);
            int splashWidth  = _splashImage.getWidth(null);
            Dimension screenSize = _w.getToolkit().getScreenSize();
            // Centers the image, e.g. a 1024-wide screen and 400-wide image gives x=312.
            int startX = screenSize.width/2 - splashWidth/2;
            int startY = screenSize.height/2 - splashHeight/2;
            _w.setLocation(startX, startY);
            _w.setSize(splashWidth, splashHeight);

            _w.setVisible(true);

        }
        catch (Exception ex) {
            // Ignore exception...missing splash is not fatal.
        }
    }

    /**
     * Assumes the image is already loaded; otherwise width and height are -1.
     */
    public SplashScreen (Image image) {
        _splashImage = image;

        try {
            _f = new Frame();
            _w = new SplashWindow(this, _f);

            int splashHeight = _splashImage.getHeight(null);
            int splashWidth  = _splashImage.getWidth(null);
            Dimension screenSize = _w.getToolkit().getScreenSize();
            int startX = screenSize.width/2 - splashWidth/2;
            int startY = screenSize.height/2 - splashHeight/2;
            _w.setLocation(startX, startY);
            _w.setSize(splashWidth, splashHeight);

            _w.setVisible(true);
        }
        catch (Exception ex) {
            // Ignore exception...missing splash is not fatal.
        }
    }

    public void close() {
        // Throws NullPointerException if construction failed before the windows were created.
        _w.dispose();
        _f.dispose();
    }

    public void wait (int seconds) {   // Dismiss after a number of seconds
        _seconds = seconds;
        // Closes on a separate thread, so the caller is not blocked.
        _runner = new Thread(this);
        _runner.start();
    }

    public void wait (Window eventWin) {   // Dismiss once the window is showing
        _eventWin = eventWin;
        _runner = new Thread(this);
        _runner.start();
    }

    public void run () {

        try {
            // Wait and return
            if (_eventWin != null) {
                // Polls every 100 ms; if the window never shows, the thread never ends and the
                // splash stays up.
                while (!_eventWin.isShowing()) {
                    // Wait for event window to show
                    Thread.sleep(100);
                }
            }
            else {
                // Idle for a while
                Thread.sleep(_seconds*1000);
            }

            // Called from this thread, not the event thread.
            close();
        }
        catch (Exception ex) {
            // Don't care if the sleep is interrupted
            close();
        }
    }

    static class SplashWindow extends Window {
        private final SplashScreen owner;

        public SplashWindow (SplashScreen splash, Frame f) {
            super(f);
            this.owner = splash;
        }

        public void update (Graphics g) {
            // Skips the background clear to avoid flicker on repaint.
            paint(g);
        }

        public void paint (Graphics g) {
            g.drawImage(owner._splashImage, 0, 0, this);  // Draws the image on the window
        }
    } // End SplashWindow class

    static public void main (String args[]) {
        try {
            // Caches the class lookup in a static field.
            Class c = splashScreenClass;
            if (c == null) {
                c = loadClass("sybase.scf.util.SplashScreen");
                splashScreenClass = c;
            }

            // Throws on empty args; the error is swallowed, so nothing is shown.
            SplashScreen splash = new SplashScreen(c, args[0]);
            splash.wait(4);     // wait 4 seconds
        }
        catch (Exception ex) {
        }
    }

    private static Class splashScreenClass;

   private static Class loadClass(String s) {
       try{
           return Class.forName(s);
       }
       catch(ClassNotFoundException e){
           String message = e.getMessage();
           // Turns the checked exception into an Error so callers need not catch it.
           throw new NoClassDefFoundError(message);
       }
   }

} // End SplashScreen class
