/*
 * Keeps an ordered list of column headings and looks up a heading's text by column id. The
 * mutators and elementAt synchronize on this object, while isEmpty and size read the list without
 * that lock. elementAt casts each entry to sctBaseDbxHeading, so anything passed to addElement
 * must be of that type for lookups to succeed.
 */
package sybase.scf.bo;

import java.util.Vector;

public class sctBaseDbxHeadingInfo {

	private Vector _dbxHeadingList = new Vector();

	public final synchronized void addElement(Object obj) {
		_dbxHeadingList.addElement(obj);
	}

	public final synchronized sctBaseDbxHeading elementAt(int index) {
		return (sctBaseDbxHeading) _dbxHeadingList.elementAt(index);
	}

	public final boolean isEmpty() {
		return _dbxHeadingList.isEmpty();
	}

	public final synchronized void removeAllElements() {
		_dbxHeadingList.removeAllElements();
	}

	public final int size() {
		return _dbxHeadingList.size();
	}

	public final synchronized void removeElement(Object obj) {
		_dbxHeadingList.removeElement(obj);
	}

	public final synchronized void removeElementAt(int index) {
		_dbxHeadingList.removeElementAt(index);
	}

	/**
	 * Scans in list order and copies the text of the first heading whose id equals nCol into
	 * headingText[0], so the array needs at least one slot; with no match it is left untouched.
	 * Example: ids 3, 5, 5 and nCol 5 yield the second entry's text.
	 */
	public void GetDisplayHeading(int nCol, String[] headingText) {
		for (int i = 0; i < _dbxHeadingList.size(); i++) {
			sctBaseDbxHeading obj = elementAt(i);
			if (obj.getId() == nCol) {
				// Get Heading text for a specific column
				headingText[0] = new String(obj.getHeadingText());
				return;
			}
		}

	}
}
