/*
 * Attribute that refers to another semantic object by simple name, holding a type code and the
 * parent VSO used to build its long name.
 */
package sybase.scf.so;

class SOAttrRef extends SOAttrBase {
	int soType;
	VSOBase parentVSO;

	SOAttrRef(String a_name, int a_soType, VSOBase a_parent) {
		soType = a_soType;
		parentVSO = a_parent;
		this.dataValue = a_name;
	}

	public void set(String simpleName) {
		dataValue = simpleName;
	}

	public String getName() {
		return (String) dataValue;
	}

	/**
	 * Appends the name directly to the parent's long name; no separator is added here.
	 */
	public String getLongName() {
		StringBuffer r_name = new StringBuffer();

		r_name.append(parentVSO.getLongName());
		r_name.append((String) dataValue);
		return r_name.toString();
	}

	public VSOBase getParentVSO() {
		return parentVSO;
	}

	public int getRefType() {
		return soType;
	}

	public Object getAs(int a_i) {

		return null;
	}

}
