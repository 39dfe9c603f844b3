/*
 * Plain AWT canvas whose painting is left entirely to Canvas.
 */
package sybase.scf.go;

import java.awt.Canvas;
import java.awt.Graphics;

public class GOCanvas extends Canvas  {
    
    GOCanvas() {
    }
    
    public void paint(Graphics g) {
        super.paint(g);
    }
}
