/*
 * Node of the semantic object tree held by the instance manager: an SOKey of name and parent ref,
 * a reference count, and the RSO it backs. The root comes from the special constructor and is its
 * own parent, which ends getLongName recursion and keeps remove from clearing it. Renaming re-keys
 * the entry in the instance manager.
 */
package sybase.scf.so;

/**
 * <pre>
 * This class is used by the Instance Manager to keep semantic objects inside
 * a tree, using a key, a reference count and the actual
 * pointer to the semantic instance.
 *
 * </pre>
 *
 *
 */
public class SORef implements Cloneable {
	SOKey soKey = null;
	private int refCnt;
	private RSOBase rso = null;

	SORef(SOKey key, int a_refCnt, RSOBase soBase) {
		soKey = key;
		refCnt = a_refCnt;
		rso = soBase;
	}

	// for Root
	SORef(String name, VSOBase type) {
		if (name.equals("root")) {
			soKey = new SOKey(name, null);
			// Self-parenting marks the root; getLongName and remove test for it.
			soKey.parent = this;
			refCnt = 1;
			rso = null;

			return;
		}
		SORuntimeException e = new SORuntimeException("Internal Error: Cannot call special constructor for anything but the root.");
		throw e;
	}

	String getName() {
		return soKey.name;
	}

	String getSimpleName() {
		return soKey.name;
	}

	String getLongName() {
		// For example the root gives "/root", and a child named db under it gives "/root/db".
		if (soKey.parent == this)
			return "/" + getName();
		StringBuffer longName = new StringBuffer(this.soKey.parent.getLongName());
		longName.append("/" + getName());
		return longName.toString();
	}

	RSOBase getRSO() {
		return rso;
	}

	void setRSO(RSOBase a_rso) {
		rso = a_rso;
	}

	SORef getParent() {
		return soKey.parent;
	}

	int getRefcnt() {
		return refCnt;
	}

	void incRefCnt() {
		refCnt++;
	}

	int decRefCnt() {
		return --refCnt;
	}

	synchronized void setName(String a_newName) throws SOException {
		// A trimmed name equal to the current one is a no-op; a sibling already holding it raises
		// MSG_DUPLICATE_NAME.
		String newName = a_newName.trim();
		if (newName.compareTo(getName()) == 0)
			return;
		if (NameExists(newName)) {
			SOException e = new SOException("MSG_DUPLICATE_NAME");
			String arg1 = getLongName();
			e.setArguments(arg1);
			throw e;
		}
		// The name is part of the key, so the entry is removed under the old key and re-added
		// under the new one.
		SOInstanceMgr.remove(soKey);
		soKey.name = newName;
		SOInstanceMgr.add(this);
	}

	boolean NameExists(String a_name) {
		// Builds a probe key with the same parent; its constructor increments that parent's
		// reference count.
		SOKey newKey = new SOKey(a_name, soKey.parent);
		if (SOInstanceMgr.keyExists(newKey))
			return true;
		return false;
	}

	public String toString() {
		return " refCnt:" + refCnt + ",parentName:" + getParent().getName() + "\n";
	}

	SORef cloneIt() {
		try {
			SORef me = (SORef) this.clone();
			return me;
		}
		catch (CloneNotSupportedException e) {}
		return null;
	}

	void remove() {
		if (soKey.parent != this) {
			soKey = null;
			rso = null;
		}
	}

	protected void finalize() {
		remove();
	}
}
