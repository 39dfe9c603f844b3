// Stand-in for the widget library's item listener: told when an item's state changes.
package jclass.bwt;

import java.util.EventListener;

public interface JCItemListener extends EventListener {
	void itemStateChanged(JCItemEvent e);
}
