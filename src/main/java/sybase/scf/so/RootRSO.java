package sybase.scf.so;

import java.util.Enumeration;
import java.util.Vector;

import sybase.scf.util.LogFile;

/**
 * <pre>
 * This is container of semantic objects.
 * It is responsible for doing all reads (within the container!) to
 * the data source.  All it's methods return complete NEW objects either
 * as pointers or handles that reference the underlying objects.  They
 * are responsible for passing themselves down to the RSO that
 * implements for the calls.
 *
 * </pre>
 *
 *
 */
class RootRSO extends RSOBaseContainer {

	/**
	 * Holds the top-level VSOs, at most one per name.
	 */
	Vector providers = new Vector();

	RootRSO(SORef newSORef) {
		super(newSORef);

	}

	protected VSOBase getNewVSO() {
		return new RootVSO();
	}

	public void doLoad() {

	}

	public void doLoad(Object a_list) {
		doLoad();
	}

	public void doDeploy() { }

	protected void doCreate() {
		doDeploy();
	}

	protected void doRemove() { }

	protected Enumeration open(int sortOrder) {

		return providers.elements();
	}

	/**
	 * Returns null, not NoSuchObjectException, when no name matches, so getItem will then fail on
	 * null.
	 */
	protected VSOBase doGetItem(String a_simpleName) {

		for (int i = 0; i < providers.size(); i++) {
			VSOBase v = (VSOBase) providers.elementAt(i);
			if (null != v)
				if (a_simpleName.equals(v.getName()))
					return v;
		}

		return null;
	}

	protected VSOBase getVSO() {
		RootVSO vso = new RootVSO();
		return vso;
	}

	/**
	 * A duplicate name is ignored silently and raises no ADD event.
	 */
	protected synchronized void addItem(VSOBase object) throws Exception {
		String _simpleName = object.getName();
	 
		// skip objects whose name is already registered
		for (int i = 0; i < providers.size(); i++) {
			VSOBase v = (VSOBase) providers.elementAt(i);
			if (null != v)
				if (_simpleName.equals(v.getName())) {
					return ;
				}
		}
		providers.addElement(object);
		// The root listens to each child so it can drop it when the child sends REMOVE.
		object.addSOEventListener(this);
		super.addItem(object);
	}

	public void onNotifySOEvent(SOEvent event) {
		if (SOEvent.REMOVE == event.getEventID()) {
			VSOBase vso = (VSOBase) event.getSource();
			String _simpleName = vso.getName();
			// The index is not stepped back after removal, so of two adjacent matches the second
			// is skipped.
			for (int i = 0; i < providers.size(); i++) {
				VSOBase v = (VSOBase) providers.elementAt(i);
				if (null != v)
					if (_simpleName.equals(v.getName())) {
						providers.removeElementAt(i);
						LogFile.println(_simpleName + " Removed from root");
					}
			}
		}
	}

	/**
	 * The root has no parent to ask for a connection.
	 */
	protected Object getConnection() {
		return null;
	}
}
