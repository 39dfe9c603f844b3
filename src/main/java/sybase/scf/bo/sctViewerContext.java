/*
 * Holds the applet and frame handles given at construction and hands them back, the applet as
 * either an Applet or a JApplet and the frame as an AWT Frame.
 */
package sybase.scf.bo;

import java.applet.Applet;
import java.awt.Frame;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class sctViewerContext {

    private JApplet appletHndl;
    private JFrame frameHndl;

    public sctViewerContext(JApplet applet, JFrame frame) {
        appletHndl = applet;
        frameHndl = frame;
    }

    public Applet getApplet() {
        return appletHndl;
    }

    public JApplet getJApplet() {

        return appletHndl;

    }

    public Frame getFrame() {
        return frameHndl;
    }



}
