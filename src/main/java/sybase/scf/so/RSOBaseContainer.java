package sybase.scf.so;

import java.util.Enumeration;

/**
 * <pre>
 * This is Base class for a read-only container of semantic objects.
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
public abstract class RSOBaseContainer extends RSOBase {

	protected RSOBaseContainer(SORef newSORef) {
		super(newSORef);

	}

	// /////////////////////////////////////////////////////
// public methods
// /////////////////////////////////////////////////////

	protected abstract Enumeration open(int sortOrder) throws Exception;

	/**
	 * Get Item wraps the abstract method. It loads the object returned by
	 * doGetItem unless it is already loaded.
	 */
	protected VSOBase getItem(String componentName) throws NoSuchObjectException, Exception {
		// The item comes back loaded; a non-forced load leaves an already loaded item as it is.
		VSOBase newVSO = doGetItem(componentName);
		newVSO.load(false);
		return newVSO;
	}

	protected abstract VSOBase doGetItem(String componentName) throws NoSuchObjectException, Exception;

	// /////////////////////////////////////////////////////
// Protected Methods
// /////////////////////////////////////////////////////

	protected void addItem(VSOBase object) throws Exception {
		// Adding only notifies listeners; subclasses keep their own storage.
		SOEvent event = new SOEvent(object, SOEvent.ADD);
		sendSOEvent(event);

	}

}
