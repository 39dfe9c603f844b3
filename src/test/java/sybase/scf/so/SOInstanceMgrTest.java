/*
 * Tests how SOInstanceMgr shares counted references between value objects, using an ItemVSO and
 * ItemRSO pair whose load, create, remove and deploy steps do nothing. Objects with the same name
 * under the same parent get one SORef, and collected() lowers its count. When the count reaches
 * zero, the name's key leaves the manager. Each test ends with a reachability fence, so the
 * collector cannot finalize its objects mid-test and change the counts.
 */
package sybase.scf.so;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.ref.Reference;

import org.junit.Test;

public class SOInstanceMgrTest {

	static class ItemVSO extends VSOBase {
		ItemVSO(String name, VSOBase parent) {
			super(name, parent);
		}

		ItemVSO(String name, SORef parent) {
			super(name, parent);
		}

		/**
		 * ItemRSO builds its new ItemVSO back under the same name and parent reference.
		 */
		protected RSOBase createInstance(SORef ref) {
			return new ItemRSO(ref);
		}

		/** What the collector would call; the explicit calls below stand in for it. */
		void collected() {
			finalize();
		}
	}

	static class ItemRSO extends RSOBase {
		ItemRSO(SORef ref) {
			super(ref);
		}

		protected VSOBase getNewVSO() {
			return new ItemVSO(getName(), getParentRef());
		}

		protected void doLoad() {}
		protected void doLoad(Object argList) {}
		protected void doCreate() {}
		protected void doRemove() {}
		protected void doDeploy() {}
	}

	private static int folders = 0;

	/** A parent of its own for each test, so the names below never meet another test's. */
	private static ItemVSO folder() {
		return new ItemVSO("folder" + (++folders), VSOBase.root_);
	}

	@Test
	public void objectsOfOneNameUnderOneParentShareACountedReference() {
		ItemVSO folder = folder();
		ItemVSO a = new ItemVSO("a", folder);
		ItemVSO a2 = new ItemVSO("a", folder);
		ItemVSO elsewhere = new ItemVSO("a", folder());

		assertSame(a.getSORef(), a2.getSORef());
		// Two objects named a under one folder share a reference counted 2. The same name under
		// another folder gets its own reference, counted 1.
		assertEquals(2, a.getSORef().getRefcnt());
		assertTrue(a.equals(a2));
		assertEquals("/root/" + folder.getName() + "/a", a.getLongName());
		assertNotSame(a.getSORef(), elsewhere.getSORef());
		assertEquals(1, elsewhere.getSORef().getRefcnt());
		Reference.reachabilityFence(new Object[] { folder, a, a2, elsewhere });
	}

	@Test
	public void aReferenceLeavesTheManagerWhenItsLastObjectIsReleased() {
		ItemVSO folder = folder();
		ItemVSO a = new ItemVSO("a", folder);
		ItemVSO a2 = new ItemVSO("a", folder);
		SORef ref = a.getSORef();

		// Releasing one of two objects keeps the key registered. Only the second release, which
		// brings the count to 0, removes the key.
		a2.collected();
		assertEquals(1, ref.getRefcnt());
		assertTrue(SOInstanceMgr.keyExists(new SOKey("a", folder.getSORef())));

		a.collected();
		assertEquals(0, ref.getRefcnt());
		assertFalse(SOInstanceMgr.keyExists(new SOKey("a", folder.getSORef())));

		ItemVSO again = new ItemVSO("a", folder);
		// After its key is removed, the name gets a new reference counted from 1, not the released
		// one.
		assertNotSame(ref, again.getSORef());
		assertEquals(1, again.getSORef().getRefcnt());
		Reference.reachabilityFence(new Object[] { folder, a, a2, again });
	}

	@Test
	public void unnamedObjectsGetDistinctNames() {
		ItemVSO folder = folder();
		ItemVSO x = new ItemVSO(null, folder);
		ItemVSO y = new ItemVSO(null, folder);
		// A null name is replaced by a generated one that differs per object, so the two objects
		// never share a reference.
		assertFalse(x.getName().equals(y.getName()));
		assertNotSame(x.getSORef(), y.getSORef());
		Reference.reachabilityFence(new Object[] { folder, x, y });
	}

	@Test
	public void renamingToANameInUseFails() throws Exception {
		ItemVSO folder = folder();
		ItemVSO a = new ItemVSO("a", folder);
		ItemVSO b = new ItemVSO("b", folder);
		try {
			// Renaming onto a sibling's name throws with the duplicate-name key and leaves the old
			// name in place.
			b.setName("a");
			fail("duplicate name accepted");
		}
		catch (SOException e) {
			assertEquals("MSG_DUPLICATE_NAME", e.getMessageKey());
			assertTrue(e.getLocalizedMessage(), e.getLocalizedMessage().contains(b.getLongName()));
		}
		assertEquals("b", b.getName());

		// The surrounding spaces are trimmed, and the rename moves the reference to the key c, so
		// a new c shares it and the key b is gone.
		b.setName(" c ");
		assertEquals("c", b.getName());
		assertFalse(SOInstanceMgr.keyExists(new SOKey("b", folder.getSORef())));
		assertSame(b.getSORef(), new ItemVSO("c", folder).getSORef());
		Reference.reachabilityFence(new Object[] { folder, a, b });
	}
}
