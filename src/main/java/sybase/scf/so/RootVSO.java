/*
 * Root of the semantic object tree: a container VSO backed by a RootRSO, never modifiable, with
 * lifecycle calls that do nothing and parent queries that return null. Two roots are equal when
 * they share one SORef instance.
 */
package sybase.scf.so;

public class RootVSO extends VSOBaseContainer {
	public RootVSO() {
		super(true);

	}

	public RSOBase createInstance(SORef s) {
		RootRSO m_RSO = new RootRSO(s);
		return m_RSO;
	}

	public boolean isModifiable() {
		return false;

	}

	public String getName() {
		return super.getName();
	}

	public String getSimpleName() {
		return super.getName();
	}

	public SORef getSORef() {
		return super.getSORef();
	}

	// //////////////////////////////////////////////
// Public Methods
// Lifecycle/Loading methods
	public void load(boolean force) {}

	public void load(Object argList) {}

	public void create() {}

	public void deploy() {}

	public void remove() {}

	public String getParentName() {
		return null;
	}

	public String getParentType() {
		return null;
	}

	public SORef getParentRef() {
		return null;
	}

	/**
	 * Returns a new root, so the root serves as its own parent.
	 */
	public VSOBase getNewVSOforParent() {
		return new RootVSO();
	}

	protected void finalize() {}
	public boolean equals(Object obj) {
		if (getSORef() == ((VSOBase) obj).getSORef())
			return true;
		return false;
	}
	
public void onNotifySOEvent(SOEvent event)
      {
      	thisRSO().onNotifySOEvent(event);
      }

}
