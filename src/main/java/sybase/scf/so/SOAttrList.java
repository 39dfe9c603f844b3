package sybase.scf.so;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <pre>
 * Used to represent a lists of children, i.e., SOAttrs.
 * I.e. databases, ports, etc, are children
 * This class supports the general listbox stuff
 * It is meant to be populated by the UI, and is may be
 * generic to all SOs.
 * It should contain only simple soAttrs, NOT row-wise data lists!
 * Extra columns are allowed here for other properties (don't think them as "hidden")
 * Used as data for UI stuff, so we don't need "get/setValueAs(int) here
 * </pre>
 *
 *
 */
public class SOAttrList extends SOAttrBase implements Cloneable {
	/**
	 * Starts with room for 10 and grows by 10.
	 */
	private Vector m_list = new Vector(10, 10); // List of the things that it contains

	/**
	 * A list has no scalar form, so every conversion gives null.
	 */
	public Object getAs(int i) {
		return null;
	}

	/**
	 * Adds an attribute to the list.
	 */
	public void addElement(SOAttrBase a) {
		m_list.addElement(a);
	}

	/**
	 * Removes an attribute from the list.
	 */
	public void removeElement(SOAttrBase a) {
		m_list.removeElement(a);
	}

	public boolean contains(Object obj) {
		return m_list.contains(obj);
	}

	/**
	 * Returns a element in the list that is a the specified index.
	 */
	public Object elementAt(int index) {
		return m_list.elementAt(index);
	}

	/**
	 * Gets an enumeration of the list.
	 */
	public Enumeration elements() {
		return m_list.elements();
	}

	public Object clone() {
		try {
			// The clone gets its own inner Vector; the elements themselves are shared.
			SOAttrList c = (SOAttrList) super.clone();
			c.m_list = (Vector) m_list.clone();
			return c;
		}
		catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public SOAttrList copy() {
		return (SOAttrList) clone();
	}

}
