/*
 * AWT label exchanging its text through IDataExchange; set needs a String.
 */
package sybase.scf.go;

import java.awt.Label;

public class GOLabel extends Label implements IDataExchange {
    public void set ( Object s ) { setText ( ( String )s ); }
    public Object get ( ) { return ( getText ( ) ); }
}
