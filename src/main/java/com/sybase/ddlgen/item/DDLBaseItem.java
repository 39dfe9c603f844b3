package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.container.DDLBaseContainer;

/**
 * This is the base abstract class for all the DDL generating classes,There are
 * different types of items like User-Table,CompiledObject,etc. These items
 * contains the information about an Object in the database. This class is the
 * base class for all the items.
 *  
 */
public abstract class DDLBaseItem {

	/**
	 * Subclasses set _name while loading; it may be null until open() runs.
	 */
	protected String _name; // name of the DDL item

	protected String _type; // type of the DDL item

	protected String _ddlString; // DDL string for the ITEM

	protected DDLBaseContainer _parent; //contained item

	/**
	 * Opens the the DDLElement. If properties are incomplete or if property
	 * cannot be found for it, open() should throw an error. It should create
	 * the DDL string for the DDl Element
	 */
	public abstract void open(ASConnection os) throws DDLBaseException;

	/*************************************************************************
	 * Generate the DDL from the properties and set it in the string
	 */
	public abstract String generateDDL();

	/*************************************************************************
	 * Returns the DDL string for the DDLElement. Returns null if cannot
	 * generate a string from the properties.
	 */
	public final String getDDL() {
		// Null until open() or setDDL() has run.
		return _ddlString;
	} 

	/*************************************************************************
	 * Gets the name for the DDL element
	 */
	public String getName() {
		return _name;
	} 

	/*************************************************************************
	 * Puts the DDL string as the passed string in the DDL Elements Object.
	 */
	public final void setDDL(String ddlString) {
		_ddlString = ddlString;
	} 

	/*************************************************************************
	 * Returns the parent of this item in the Hierarchy
	 */
	public DDLBaseContainer getParent() {
		return _parent;
	} 

}
