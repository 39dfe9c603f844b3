package sybase.scf.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JApplet;

public class SCSettings {
    /**
     * These statics are shared by the whole process; the last setter call wins.
     */
    public static JApplet app=null;
    public static URL codeBase=null;
    public static Toolkit toolkit=null;
    public static SCBundleMgr bundleMgr=null;

    public static void setBundleMgr(SCBundleMgr bdMgr){
        bundleMgr = bdMgr;     
    }

    public static void setApplet(JApplet applet){
      // A null applet leaves app unchanged, so isApplet still reports any applet set earlier.
      if(applet!=null){
        app = applet;
        codeBase = applet.getCodeBase();
        toolkit = applet.getToolkit();
      }
      else{
        // no applet: use the working directory as the code base
        String currDir = System.getProperty("user.dir");//the drectory from which java is being run.
      String fullPath = currDir+ System.getProperty("file.separator");
      String protocol = "file";
      String URLPath = protocol+":///"+fullPath;
	    try{
	      // A malformed URL leaves codeBase at its previous value, which is null if it was never
	      // set.
	      codeBase = new URL(URLPath);
	    }catch(Exception e){
      }
      
        toolkit = Toolkit.getDefaultToolkit();
      }
    } 
    
    public static JApplet getApplet(){
        return app;
    }

    public static boolean isApplet(){
      return app!=null;
    }

    public static Toolkit getToolkit(){
        // This falls back to the default toolkit when setApplet was never called.
        if(toolkit==null){
          toolkit =Toolkit.getDefaultToolkit();
        }
        return toolkit;
    }
    
    
    /**
     * getParentFrame
     * Attempts to return the parent Frame (container) that contains this Component.
     * @returns Frame   the parent Frame that contains this Component.
     * @param Component The Component whose parent Frame is desired
     */

    public static Frame getParentFrame(Component srcComponent) {
        // The component itself counts. The result is null for a null argument or when no Frame
        // encloses it.
        for (; srcComponent != null; srcComponent = srcComponent.getParent())
            if (srcComponent instanceof Frame)
                break;
        return((Frame)srcComponent);
    }

  /**
  * getParentApplet
  * Attempts to return the parent Applet (container) that contains this Component.
  * @returns JApplet   the parent Applet that contains this Component.
  * @param Component The Component whose parent Applet is desired
  */

   public static JApplet getParentApplet(Component srcComponent) {
       // The component itself counts. The result is null for a null argument or when no JApplet
       // encloses it.
       for (; srcComponent != null; srcComponent = srcComponent.getParent())
           if (srcComponent instanceof JApplet)
               break;
       return((JApplet)srcComponent);
   }

  public static void setCursor(int cursorType, Component srcComponent){
    if (srcComponent != null) {
      Cursor c = new Cursor(cursorType);
      srcComponent.setCursor(c);
    }
  }

  public static void setCursorBusy(boolean cursorState, Component srcComponent){
    if (!cursorState)
      setCursor(Cursor.DEFAULT_CURSOR, srcComponent);
    else
      setCursor(Cursor.WAIT_CURSOR, srcComponent);

    // A null component is skipped here, as it is in setCursor.
    if (srcComponent != null){
      srcComponent.validate();
      srcComponent.repaint();
    }
  }

    private static boolean isLd = false;

    public static void ld() throws Exception {
    if(!isLd){
        byte[] key = new byte[12]; // KEY_PLACEHOLDER
        
        SCJD d = new SCJD(key);
        // The flag is set only after SCJD is constructed, so a constructor that throws lets a
        // later call try again.
        isLd = true;
    }
  }

}
