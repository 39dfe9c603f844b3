/*
 * Base for read-only semantic objects: each instance is bound to an SORef, registers itself on it
 * at construction, and tracks a loaded flag around the abstract doLoad, doCreate, doDeploy and
 * doRemove hooks that subclasses supply. The wrappers clear loaded before a hook and set it only
 * after the hook returns, so a throwing hook leaves the object unloaded. Changes are announced as
 * SOEvents to a listener list. Name, parent and connection queries go through the SORef, so they
 * must not be called after remove, removeFromInstanceMgr or release has set it to null.
 */
package sybase.scf.so;

import java.util.Vector;

import sybase.scf.bo.sctBaseItem;

/**
 * <pre>
 * This is Base class Read-Only semantic object.
 *
 * </pre>
 *
 *
 */

public abstract class RSOBase implements Cloneable, SOEventListener {
	// /////////////////////////////////////////////////////
// Instance Variable
// /////////////////////////////////////////////////////

	protected boolean loaded;

	private SORef soRef = null;

	/**
	 * Listeners notified by sendSOEvent; changed only inside methods synchronized on this object.
	 */
	private Vector SOEventListeners_ = new Vector();

	static final byte UNLOCKED = 0;
	static final byte LOCKED = 1;
	static final byte UPDATABLE = 2;
	static final byte READONLY = 3;

	/**
	 * Starts UPDATABLE; setModifiable switches between UPDATABLE and READONLY, and isModifiable is
	 * true only for UPDATABLE.
	 */
	private byte locked = UPDATABLE;

	// /////////////////////////////////////////////////////
// Constructors
// /////////////////////////////////////////////////////
	protected RSOBase(SORef newSORef) {

		setSORef(newSORef);
		// Links both ways, so a child's getParentRef().getRSO() reaches this object.
		newSORef.setRSO(this);
		loaded = false;
	}

	// /////////////////////////////////////////////////////
// Public Methods
// A few of these are wrappers for the VSO.
// /////////////////////////////////////////////////////
	protected String getType() {
		// A fresh VSO is built just to ask its type, so each call allocates one.
		VSOBase vso = getNewVSO();
		return vso.getType();
	}

	protected String getName() {
		return soRef.getName();
	}

	protected String getDisplayName() {
		return getName();
	}

	protected String getLongName() {
		return soRef.getLongName();
	}

	protected void setName(String newName) throws Exception {
		setSOName(newName);
	}

	protected void setSOName(String newName) throws Exception {
		soRef.setName(newName);
	}

	protected boolean nameExists(String newName) {
		return soRef.NameExists(newName);
	}

	/**
	 * getVSOforParent returns a vso which is an instance of this object's
	 * parent class.
	 */
	protected VSOBase getVSOforParent() {
		// Walks up through the SORef parent to the parent's RSO; that parent ref must have an RSO
		// set.
		return getParentRef().getRSO().getNewVSO();
	}

	/**
	 * return a vso which is an instance of this class.
	 */
	protected abstract VSOBase getNewVSO();

	// ///////////////////////////////////
//// Public Methods for mirroring VSO
// ///////////////////////////////////
	void save() throws Exception {}

	protected boolean isLoaded() {
		return loaded;
	}

	protected void setLoaded(boolean arg) {
		loaded = arg;
	}

	// ////////////////////////////////////////
// Protected Methods/Methods for RSO's use
// ////////////////////////////////////////

	/**
	 * Loads this RSO into memory.
	 * 
	 * @param force = force reload if already loaded.
	 */
	protected synchronized void load(boolean force) throws NoSuchObjectException, Exception {
		// Skips the hook when already loaded unless forced; loaded is cleared first so a failing
		// doLoad leaves it false.
		if (force || !loaded) {
			loaded = false;
			doLoad();
			loaded = true;
		}
	}

	protected abstract void doLoad() throws NoSuchObjectException, Exception;

	/**
	 * Unlike load(boolean), this overload reloads on every call.
	 */
	protected synchronized void load(Object argList) throws Exception {
		loaded = false;
		doLoad(argList);
		loaded = true;
	}

	protected abstract void doLoad(Object argList) throws Exception;

	protected synchronized void create() throws Exception {
		loaded = false;
		doCreate();
		// Only after doCreate succeeds is the new item handed to the parent, whose VSO must be a
		// VSOBaseContainer for the cast.
		loaded = true;
		((VSOBaseContainer) getVSOforParent()).addItem(getNewVSO());
	}

	protected abstract void doCreate() throws Exception;

	/**
	 * For creations completed outside create(): marks loaded and registers with the parent as
	 * create does, without running doCreate.
	 */
	protected void createSucceeded() throws Exception {
		loaded = true;
		((VSOBaseContainer) getVSOforParent()).addItem(getNewVSO());
	}

	protected void createFailed() {
		loaded = false;

	}

	protected synchronized void remove() throws Exception {
		// doRemove runs first; if it throws, no event is sent and the instance stays registered.
		doRemove();
		loaded = false;
		// The REMOVE event goes out while the SORef is still set, so listeners such as a root
		// container can still read the source's name.
		SOEvent ev = new SOEvent(getNewVSO(), SOEvent.REMOVE);
		sendSOEvent(ev);
		// Unregisters the key before SORef.remove clears it, then drops the ref.
		SOInstanceMgr.remove(getSORef().soKey);
		soRef.remove();
		soRef = null;
	}

	protected abstract void doRemove() throws Exception;

	protected synchronized void deploy() throws Exception {

		try {
			doDeploy();
			loaded = true;
			SOEvent ev = new SOEvent(getNewVSO(), SOEvent.REFRESH);
			sendSOEvent(ev);
		} catch (Exception exc) {
			// A failing doDeploy leaves the object unloaded and rethrows; only success sends
			// REFRESH.
			loaded = false;
			throw exc;
		}
	}

	protected abstract void doDeploy() throws Exception;

	protected synchronized void addSOEventListener(SOEventListener listener) {
		// Checking if component already inserted, and if yes then
		// replace it with the newer registered component.
		int size = SOEventListeners_.size();

		// Scans backward so removeElementAt does not shift unvisited indexes; an sctBaseItem
		// listener replaces any existing one with the same component name, while other listeners
		// are simply appended, duplicates included.
		for (int i = size - 1; i >= 0; i--) {
			Object element = SOEventListeners_.elementAt(i);

			if (element instanceof sctBaseItem && listener instanceof sctBaseItem) {
				if (((sctBaseItem) element).getCompName().equals(((sctBaseItem) listener).getCompName()))
					SOEventListeners_.removeElementAt(i);
			}
		}
		SOEventListeners_.addElement(listener);
	}

	protected synchronized void removeSOEventListener(SOEventListener listener) {
		SOEventListeners_.removeElement(listener);
	}

	protected void sendSOEvent(SOEvent event) {
		Vector list;
		synchronized (this) {
			// Copies the list under the lock and notifies outside it, so a listener may add or
			// remove listeners without affecting this pass.
			list = (Vector) SOEventListeners_.clone();
		}
		for (int i = 0; i < list.size(); i++) {
			SOEventListener element = (SOEventListener) list.elementAt(i);
			element.onNotifySOEvent(event);
		}
	}

	public void onNotifySOEvent(SOEvent event) {
		// empty implementation
	}

	protected SORef getParentRef() {

		return soRef.getParent();
	}

	void setSORef(SORef a_soRef) {
		soRef = a_soRef;
	}

	protected void release() {
		// Drops the SORef without touching the instance manager, unlike removeFromInstanceMgr.
		soRef = null;
	}

	void setModifiable(boolean arg) {
		if (arg)
			locked = UPDATABLE;
		else
			locked = READONLY;
	}

	protected boolean isModifiable() {
		if (locked == UPDATABLE)
			return true;
		return false;
	}

	protected SORef getSORef() {
		return soRef;
	}

	protected Object getConnection() {
		return getVSOforParent().getConnection();
	}

	/**
	 * Same unregistering as the end of remove, but without doRemove or a REMOVE event.
	 */
	protected synchronized void removeFromInstanceMgr() {
		loaded = false;
		SOInstanceMgr.remove(getSORef().soKey);
		soRef.remove();
		soRef = null;
	}
}
