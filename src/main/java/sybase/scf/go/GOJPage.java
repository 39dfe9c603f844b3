package sybase.scf.go;

import java.awt.Color;

import javax.swing.JPanel;

import sybase.scf.util.LogFile;

/**
 * Panel base class for a page. Subclasses build their contents by overriding create, and init runs
 * it.
 */
public class GOJPage extends JPanel {
    private Color _hi;
    private Color _lo;
    private Color _bg;
    private boolean _modFlag;
    
    /** 
     * Stores the title of the page.
    */
    private String _title = null;


    public GOJPage ( ) {
    }

    /**
    * Set colors.
    */
    public void setColors ( Color h, Color l, Color b ) {
	_hi = h;
	_lo = l;
	_bg = b;

	// Only the background colour is applied. The highlight and shadow colours are stored but never
	// read in this class.
	setBackground ( _bg );
    }

    /**
     * Returns false when create returns false or throws; a thrown error is logged, not passed on,
     * and the page may be left partly built.
     */
    public boolean init ( ) {
	boolean result = true;

	try {
	    result = create ( );
	}
	catch ( Exception e ) {
	    LogFile.print (
		"Exception while creating page : " + e.getMessage ( )
	    );

	    result = false;
	}

	return ( result );
    }

    protected boolean create ( ) throws Exception {
	return ( true );
    }

    public boolean isModified ( ) { return ( _modFlag ); }
    public void setModified ( boolean flag ) { _modFlag = flag; }
    
    /**
     * Sets the title of the page.
    */
    public void setTitle(String title) {
        _title = title;
    }

    /**
     * Returns the title of the page.
    */
    public String getTitle() {
        return(this._title);
    }
}
