package sybase.scp.filesysprovider;

import java.io.File;

import sybase.scf.so.RSOBase;
import sybase.scf.so.SORef;
import sybase.scf.so.VSOBase;

/**
 * The object behind a folder or a file, named by its path. The viewer's clipboard only holds
 * items that have one; the file operations themselves are done by the items.
 */
class SampleObject extends VSOBase {

	SampleObject(File file) {
		// The path is the name, so Instance.getNewVSO can rebuild this object from getName()
		// alone; the null parent is passed as a VSOBase.
		super(file.getPath(), (VSOBase) null);
	}

	protected RSOBase createInstance(SORef ref) {
		return new Instance(ref);
	}

	static class Instance extends RSOBase {

		Instance(SORef ref) {
			super(ref);
		}

		protected VSOBase getNewVSO() {
			return new SampleObject(new File(getName()));
		}

		protected void doLoad() {
		}

		protected void doLoad(Object argList) {
		}

		protected void doCreate() {
		}

		protected void doRemove() {
		}

		protected void doDeploy() {
		}
	}
}
