/*
 * Keeps a provider's property sets in one list and routes open, close and property access to them
 * by GUID. The list object itself is handed out by getPropertySets, and sctBaseProvider adds and
 * removes sets by editing it directly. Property reads and writes go to the first open set in list
 * order, so with two open sets only the earlier one is used.
 */
package sybase.scf.bo;

import java.util.Vector;

import sybase.scf.util.LogFile;

public class sctPropertyMgr extends sctBaseObj implements sctIDBXProperty {

	private Vector _propertySets;
		
	public sctPropertyMgr () {
		_propertySets = new Vector();
	}

	public boolean OpenPropertySet(JavaGUID guid) {	
		LogFile.println("Entering: sctPropertyMgr.OpenPropertySet");
		for (int i=0;i<_propertySets.size();i++) {
			sctBasePropertySet obj = (sctBasePropertySet)_propertySets.elementAt(i);
			// Only the first set with this GUID is opened, since the loop returns at once.
			if (obj.getGUID().equals(guid)) {
				obj.open();
				LogFile.println("Exiting: sctBasePropertyMgr.OpenPropertySet - success");
				return true;				
			}
		}
		LogFile.println("Exiting: sctPropertyMgr.OpenPropertySet - fail");
		return false;
	}
	
	public void ClosePropertySet (JavaGUID guid) {
		LogFile.println("Entering: sctPropertyMgr.ClosePropertySet");
		for (int i=0;i<_propertySets.size();i++) {
			sctBasePropertySet obj = (sctBasePropertySet)_propertySets.elementAt(i);
			// Unlike OpenPropertySet, the scan continues, so every set sharing the GUID is closed.
			if (obj.getGUID().equals(guid)) {
				obj.close();				
			}
		}
		LogFile.println("Exiting: sctPropertyMgr.ClosePropertySet");
	}
	
	public void ClosePropertySet () {
		LogFile.println("Entering: sctPropertyMgr.ClosePropertySet");
		for (int i=0;i<_propertySets.size();i++) {
			sctBasePropertySet obj = (sctBasePropertySet)_propertySets.elementAt(i);
			if (obj.isOpen()) {
				obj.close();				
			}
		}
		LogFile.println("Exiting: sctPropertyMgr.ClosePropertySet");
	}
	
	public sctBasePropertySet GetPropertySet(JavaGUID guid) {		
		LogFile.println("Entering: sctPropertyMgr.getPropertySet");
		for (int i=0;i<_propertySets.size();i++) {
			sctBasePropertySet obj = (sctBasePropertySet)_propertySets.elementAt(i);
			if (obj.getGUID().equals(guid)) {
				return obj;				
			}
		}
		return null;
	}
	
	public Object GetProperty(int propertyID) {
		LogFile.println("Entering: sctPropertyMgr.GetProperty");
		for (int i=0;i<_propertySets.size();i++) {
			sctBasePropertySet obj = (sctBasePropertySet)_propertySets.elementAt(i);
			// The first open set answers even if a later open set also holds the property; an
			// empty list or no open set gives null.
			if (obj.isOpen()) {
				return obj.getProperty(propertyID).getVal();
			}
		}
		LogFile.println("Entering: sctPropertyMgr.GetProperty - fail");
		return null;
	}
	
	
	public synchronized boolean SetProperty(int propertyID, Object property) {
		LogFile.println("Entering: sctPropertyMgr.SetProperty");
		// A BOException from the property lookup or update stops the scan, and the method then
		// reports failure.
		try {
			for (int i=0;i<_propertySets.size();i++) {
				sctBasePropertySet obj = (sctBasePropertySet)_propertySets.elementAt(i);
				if (obj.isOpen()) {
					obj.getProperty(propertyID).setVal(property);
					LogFile.println("Exiting: sctPropertyMgr.SetProperty - success");
					return true;
				}
			}
		} catch (BOException e) {
		}
		LogFile.println("Exiting: sctPropertyMgr.SetProperty - failed");
		return false;
	}
	
	
	public Vector getPropertySets() {
		return _propertySets;
	}
}
