/*
 * Applet wrapper that runs a MainController with itself as the applet. Once run returns, it can
 * send the browser to the page named by the donePage parameter.
 */
package sybase.scf.controller;

import java.awt.Color;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.JApplet;

public class WebSybCentral extends JApplet {

    /**
     * Created only when absent, so a repeated init reuses the same controller.
     */
    MainController win = null;

    boolean loaded;

    String[] classNames = {
    };

    public void init() {
        super.init();

        if (win == null) {
        win = new MainController(this);
        }

        win.run();

    // Read after run completes; a bad URL or navigation failure is printed to standard output.
    String donePage = getParameter("donePage");

    if (donePage != null) {
      try {
        getAppletContext().showDocument(new URL(donePage));
      }
      catch (Exception e) {
          System.out.println("Caught: "+e);
      }
    }

    }

    public void paint(java.awt.Graphics g) {
    }


    /**
     * Draws a progress line for each entry in classNames. The first missing class stops it and
     * leaves loaded false. With classNames empty, only the white fill and the loaded flag happen.
     */
    public void load(java.awt.Graphics g) {
        int i = 0;

        while ( i<classNames.length ) {
            g.setColor(java.awt.Color.lightGray);
            g.fillRect(0, 0, bounds().width, bounds().height);
            g.setColor( java.awt.Color.black );
            g.drawString("Loading class "+
            classNames[i]+" ("+(i+1)+" of "+classNames.length+ " classes"
             + "...)", 10, 10);

            try {
                Class.forName(classNames[i]) ;
                ++i;
            }
            catch(ClassNotFoundException e) {
                g.drawString("    ERRRROORR  " + e.getMessage(), 10, 10) ;
                return ;
            }
        }

        g.setColor(java.awt.Color.white);
        g.fillRect(0, 0, bounds().width, bounds().height);
        setBackground(java.awt.Color.white);
        loaded = true;
    }

    /**
     * Runs init outside a browser and prints any exception to standard error.
     */
    public static void main(String[] args) {
        WebSybCentral w = new WebSybCentral();
        try {
            w.init();
        } catch (Exception e) {
            System.err.println(e.toString());
        }
    }
}
