// Stand-in for the widget library's item event: names the item whose state changed.
package jclass.bwt;

import java.util.EventObject;

public class JCItemEvent extends EventObject {

	public JCItemEvent(Object source) {
		super(source);
	}
}
