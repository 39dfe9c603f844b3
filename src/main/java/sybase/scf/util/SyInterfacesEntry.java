/*
 * Keeps one named entry as a table of property names and values, filled by the setters or by bind,
 * which copies the entry's variables through inherited lookup methods. getHost and getPort both
 * read the address from getQueryKeyValue and split it at spaces, tabs or commas counted from its
 * end. Listing methods return null rather than an empty result when the table is empty.
 */
package sybase.scf.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SyInterfacesEntry extends SyInterfacesDriverBase {
	private String _entryName;
	private Hashtable _lookup;
	// the lookup contains key=property value=value
	// Name will be kept separate

	SyInterfacesEntry() {
		_lookup = new Hashtable();
	}

	SyInterfacesEntry(String name) {
		_entryName = name.trim();
		_lookup = new Hashtable();

	}

	public void setName(String name) {
		_entryName = name.trim();
	}

	public String getName() {
		return _entryName.trim();
	}

	public String getValue(String key) {
		return (String) _lookup.get(key);

	}
	// sets the key and value, creates them if they don't exist

	public void setValue(String key, String value) {

		// a null key or value is ignored
		if (key == null || value == null) {
			return;
		}

		// Both branches store the value, so an existing key is simply overwritten.
		if (_lookup.get(key) == null)
			_lookup.put(key, value);
		else {
			String s = (String) _lookup.put(key, value);
		}

	}

	public Enumeration keys() {
		return _lookup.keys();
	}

	public String[] getKeys() {
		String[] result;

		if (_lookup.isEmpty()) {
			return null;

		} else {
			Vector keys = new Vector();
			Enumeration e = _lookup.keys();
			String key;

			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				keys.addElement(key);
			}

			result = new String[_lookup.size()];
			keys.copyInto(result);
			for (int i = 0; i < result.length; i++) {
				result[i] = result[i].trim();
			}

			return result;

		}
	}

	public void addService(String key, String value) {

		// The key is trimmed before lookup and storage but the value is kept as given; a key
		// already present is left unchanged and only logged.
		if (_lookup.get(key.trim()) == null) {
			_lookup.put(key.trim(), value);
		} else
			LogFile.println(
				"Property " + key + " = " + value + " already exists",
				1,
				"INTERFACES");
	}

	public void removeService(String key) {

		if (_lookup.get(key.trim()) == null) {
			LogFile.println(
				"Property " + key + " does not exist",
				1,
				"INTERFACES");
		} else
			_lookup.remove(key.trim());
	}

	public String[] getServices() {
		String[] result;

		if (_lookup.isEmpty()) {
			return null;

		} else {
			Vector propertyList = new Vector();
			Enumeration e = _lookup.keys();
			String key;

			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				// Each pair becomes key=value, for example port and 5000 give port=5000; the order
				// follows Hashtable enumeration and is not sorted.
				propertyList.addElement(key + "=" + (String) _lookup.get(key));
			}

			result = new String[propertyList.size()];
			propertyList.copyInto(result);
			for (int i = 0; i < result.length; i++) {
				result[i] = result[i].trim();
			}

			return result;

		}
	}

	public Enumeration services() {

		if (_lookup.isEmpty()) {
			return null;

		} else {
			Vector propertyList = new Vector();
			Enumeration e = _lookup.keys();
			String key;

			while (e.hasMoreElements()) {
				key = (String) e.nextElement();
				propertyList.addElement(key + "=" + (String) _lookup.get(key));
			}

			return propertyList.elements();

		}
	}

	/**
	 * Returns the query property's value unchanged unless it begins with $base or $BASE; then the
	 * text after its first semicolon, up to any second one, is lowercased and names the property
	 * to return, and no semicolon gives null. For example query=$base;TCP;x returns the property
	 * tcp.
	 */
	private String getQueryKeyValue() {
		int index = -1;
		String address = null;
		String key;

		if (_lookup.isEmpty()) {
			return null;

		} else {
			address = (String) _lookup.get("query");

			if (address != null
				&& (address.startsWith("$base") || address.startsWith("$BASE"))) {
				index = address.indexOf(';');
				if (index >= 0) {
					key = address.substring(index + 1, address.length()).toLowerCase();
					index = key.indexOf(';');
					if (index >= 0) {
						key = key.substring(0, index);
					}
					address = (String) _lookup.get(key);
				} else {
					address = null;
				}

			}
		}

		return address;

	}

	public String getPort() {
		String address = getQueryKeyValue();

		if (address != null) {
			// Scans back to the last space, tab or comma and returns what follows it, so tcp host1
			// 5000 gives 5000; index 0 is never tested, and no separator gives null.
			for (int i = address.length() - 1; i > 0; i--) {
				if (address.charAt(i) == ' '
					|| address.charAt(i) == '\t'
					|| address.charAt(i) == ',') {
					return address.substring(i + 1, address.length());
				}
			}
			return null;
		} else
			return null;
	}

	public String getHost() {
		String address = getQueryKeyValue();

		if (address != null) {
			for (int i = address.length() - 1; i > 0; i--) {
				if (address.charAt(i) == ' '
					|| address.charAt(i) == '\t'
					|| address.charAt(i) == ',') {
					// Cutting off the port and trimming leaves tcp host1 in that example.
					String tmp = address.substring(0, i).trim();

					// the token may have a , following it
					if (tmp.charAt(tmp.length() - 1) == ',') {
						tmp = tmp.substring(0, tmp.length() - 1);
					}

					// Returns the token after the previous separator, host1 here; an address
					// holding only host and port, such as host1 5000, has no such separator and
					// gives null.
					for (int j = tmp.length() - 1; j > 0; j--) {
						if (tmp.charAt(j) == ' '
							|| tmp.charAt(j) == '\t'
							|| tmp.charAt(j) == ',') {
							return tmp.substring(j + 1, tmp.length());
						}
					}
					return null;
				}
			}
			return null;
		} else
			return null;
	}

	public boolean bind() {
		int lineNumber;
		String[] keys;

		// The table is filled only when findSubjectLine finds the name, meaning anything other
		// than -1; each variable then overwrites any same-named value already stored.
		lineNumber = findSubjectLine(_entryName);
		if (lineNumber != -1) {
			keys = getVariables(_entryName);
			for (int i = 0; i < keys.length; i++) {
				_lookup.put(keys[i], getValue(_entryName, keys[i]));
			}
			return true;
		}
		return false;
	}

	public String toString() {
		String result = _entryName + "\n";
		String[] properties = getServices();

		if (properties != null) {
			for (int i = 0; i < properties.length; i++) {
				result += properties[i];
				result += "\n";
			}
		}
		return result;
	}

}
