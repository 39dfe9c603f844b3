package sybase.scf.so;

import java.util.Hashtable;

/**
 * <pre>
 * The Instance Manager keeps one SORef per semantic object, registered under
 * its SOKey (the object's name under its parent). Every VSO made for the same
 * name under the same parent shares that SORef, whose reference count tells
 * how many VSOs (and keys of child objects) still use it. When the count drops
 * to zero the reference leaves the manager.
 *
 * </pre>
 *
 *
 */
class SOInstanceMgr {
	/**
	 * SORefs by the string form of their SOKey.
	 */
	private static Hashtable refs = new Hashtable();

	/**
	 * The root's reference, shared by every RootVSO; it never leaves the manager.
	 */
	private static SORef rootRef = null;

	private static int tempCount = 0;

	/**
	 * Returns a name not given out before, for objects made without a name.
	 */
	static synchronized String tempName() {
		// Synchronized, so two threads never get the same number.
		tempCount++;
		return "_temp" + tempCount;
	}

	/**
	 * Finds or creates the reference for the name under the parent object; a null parent stands
	 * for the root.
	 */
	static SORef getSORef(String name, VSOBase vso, VSOBase parent) {
		// Not synchronized itself; the overload it calls is.
		return getSORef(name, vso, (parent == null) ? null : parent.getSORef());
	}

	/**
	 * Finds the reference for the name under the parent reference and counts one more user of it,
	 * or, if there is none, registers a new reference with a count of one and has the VSO create
	 * its real instance for it. A null parent stands for the root.
	 */
	static synchronized SORef getSORef(String name, VSOBase vso, SORef parent) {
		if (parent == null)
			parent = rootRef;
		SOKey key = new SOKey(name, parent);
		// References are found by the key's string form, so two SOKey objects with equal text
		// share one reference.
		SORef ref = (SORef) refs.get(key.toString());
		if (ref != null) {
			// The key made for the lookup hands its count on the parent back when it is
			// collected.
			ref.incRefCnt();
			return ref;
		}
		// The reference is registered before the instance is created, so a lookup of the same name
		// during creation finds it.
		ref = new SORef(key, 1, null);
		add(ref);
		// The RSO constructor attaches itself to the reference.
		vso.createInstance(ref);
		return ref;
	}

	/**
	 * Registers the root object: the first call creates the root's reference and real instance,
	 * later calls count one more user of it.
	 */
	static synchronized SORef setRoot(VSOBase root) {
		if (rootRef != null) {
			rootRef.incRefCnt();
			return rootRef;
		}
		rootRef = new SORef("root", root);
		add(rootRef);
		root.createInstance(rootRef);
		return rootRef;
	}

	/**
	 * Counts one user less of the reference. At zero the reference leaves the manager and is
	 * cleared; its key then hands back its count on the parent when collected. The root stays, and
	 * a null or already removed reference is only counted.
	 */
	static synchronized void releaseSORef(SORef ref) {
		if (ref == null)
			return;
		// The count drops before the checks, so the root's count still falls although the root
		// never leaves.
		if (ref.decRefCnt() > 0 || ref == rootRef || ref.soKey == null)
			return;
		// The key leaves the map before ref.remove(), as a removed reference is recognised above
		// by a null soKey.
		remove(ref.soKey);
		ref.remove();
	}

	/**
	 * Takes the reference registered under the key out of the manager.
	 */
	static synchronized void remove(SOKey key) {
		refs.remove(key.toString());
	}

	/**
	 * Registers the reference under its key.
	 */
	static synchronized void add(SORef ref) {
		// A reference already under the same key text is replaced.
		refs.put(ref.soKey.toString(), ref);
	}

	/**
	 * Tells whether a reference is registered under the key.
	 */
	static synchronized boolean keyExists(SOKey key) {
		return refs.containsKey(key.toString());
	}
}
