package sybase.scf.so;

// ////////////////////////////////////////////////////////////
/**
 * <pre>
 * The 'SOKey' contains 'name' and a reference to the parent
 * </pre>
 *
 *
 */
// ////////////////////////////////////////////////////////////

class SOKey {
	String name = null;
	SORef parent = null;

	/** Create a SOKey from simple name and parent reference. */
	SOKey(String a_name, SORef a_parent) {
		name = a_name;
		parent = a_parent;
		// A key holds a count on its parent for as long as the key lives.
		if (a_parent != null)
			a_parent.incRefCnt();
	}

	protected void finalize() {
		// Hands that count back when the key is collected.
		if (parent != null)
			SOInstanceMgr.releaseSORef(parent);
	}

	public String toString() {
		// Example: a parent with hash 1a2b and name db gives 1a2bdb; parent must not be null.
		return Integer.toHexString(parent.hashCode()) + name;
	}
}
