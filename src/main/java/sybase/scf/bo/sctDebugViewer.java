/*
 * Shows debug text in a read-only AWT window with a Close button. A debug level of zero keeps the
 * window hidden and drops all output; any other level shows the window at construction and lets
 * matching messages append as new lines.
 */
package sybase.scf.bo;

import java.awt.Button;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextArea;

public class sctDebugViewer extends Frame implements Constants {
    private Button		close;
    private TextArea    debugArea;    
    private String	data = new String("\n-------------Start of Debug output------------\n");
    private int			_debugLevel ;
    private sctBaseContainer _container;

    public sctDebugViewer(int debugLevel) {
	super("Java Debug Viewer");
	debugArea = new TextArea(data, 24, 80);
	debugArea.setEditable(false);
	add("Center", debugArea);			
	close = new Button("Close");
	add("South", close);
	pack();
	if (debugLevel != 0) {
	    show();
	}
	_debugLevel = debugLevel;
    }

    // Handles the Close button
    public boolean action(Event e, Object o) {
	if (e.target == close) {
	    hide();
	    dispose();
	    return true;
	}
	return false;
    }

    public void setDebugLevel(int level) {
	_debugLevel = level;
    } 
	
    public void print(String str) {
	// Unlike the two-argument form, this shows text only when the viewer's own level is 3 or
	// higher.
	if (_debugLevel != 0  && _debugLevel >= 3) {
	    debugArea.appendText("\n");
	    debugArea.appendText(str);
	}	
    }
    
    public void print (String str, int level) {
	// A message passes when its level is at least the viewer's: with viewer level 2, a level 1
	// message is dropped and a level 3 message is shown.
	if (_debugLevel != 0  && level >= _debugLevel) {
	    debugArea.appendText("\n");
	    debugArea.appendText(str);
	}	
    }
    
    public void printError(String str) {
	if (_debugLevel != 0 ) {
	    debugArea.appendText("\n");
	    debugArea.appendText(str);
	}
    }

    public void setContainer(sctBaseContainer obj) {
	_container = obj;
    }

}
