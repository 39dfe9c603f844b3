/*
 * Builds the script that recreates one database device from a row of column values. open calls
 * load, which copies the row into fields and throws DDLBaseException when the name, physical name,
 * size or device number is empty. load also parses the status, fills the static keyword strings
 * from the SQL bundle and, for a mirrored device, reads the serial-writes bit. generateDDL then
 * assembles a disk init statement and, when a mirror is named, a disk mirror statement. load must
 * run before generateDDL, because the keyword strings and fields are unset until then.
 */
package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;

import java.util.ResourceBundle;

public class DatabaseDeviceItem extends DDLBaseItem {

	// member variables

	private static final int DEVICE_NAME = 0;

	private static final int PHYSICAL_NAME = 1;

	private static final int MIRROR_NAME = 2;

	private static final int START_ADDRESS = 3;

	private static final int DEVICE_SIZE = 4;

	private static final int DEVICE_NUMBER = 5;

	private static final int STATUS = 6;

	/**
	 * The keyword strings are static and shared by every instance, and each setStrings call fills
	 * them again.
	 */
	private static String DISK;

	private static String NAME;

	private static String INIT;

	private static String PHYSNAME;

	private static String VDEVNO;

	private static String SIZE;

	private static String VSTART;

	private static String CNTRLTYPE;

	private static String SERIAL;

	private static String NOSERIAL;

	private static String MIRROR;

	private static String WRITES;

	private static String SQL_GO;

	private static String DATABASE_DEVICE_NUMBER;

	private static String USE_MASTER;

	private String _physicalName;

	private String _deviceNumber;

	private String _mirrorName;

	private String _size;

	private String _startAddress;

	/**
	 * Stays 0 when the status column is empty, so no status bit counts as set.
	 */
	private int _status;

	private static final String CONTROLLER_NUMBER = "0";

	private String[] _columns;

	private boolean _isSerialWrites = false;

	/**
	 * Bit tested against _status: a status of 0x24 has it set, 0x04 does not.
	 */
	private final int STATUS_SERIAL_WRITES = 0x20;

	public DatabaseDeviceItem() {}

	/**
	 * The columns must follow the index constants above, device name at 0 through status at 6.
	 */
	public DatabaseDeviceItem(String[] columns, DDLBaseContainer parent) {
		_parent = parent;
		_columns = columns;
	}

	/**
	 * overide the parent method
	 */
	public void open(ASConnection con) throws DDLBaseException {

		// 1. load the device properties
		load();

		// 2. generate the DDL string
		_ddlString = generateDDL();

	} 

	/*************************************************************************
	 * Load the Database Device from the values in the array
	 * "_columns"[initialised in the container] or throw an exception of
	 * incomplete information
	 */
	private void load() throws DDLBaseException {
		// 1. Set the name
		_name = _columns[DEVICE_NAME];
		if (_name.equals("")) {
			throw new DDLBaseException("DATABASE_DEVICE_NAME_NULL_ERROR", "DATABASE_DEVICE_NAME_NULL_ERROR", 2);
		} 

		// 2. Set the physical name
		_physicalName = _columns[PHYSICAL_NAME];
		if (_physicalName.equals("")) {
			throw new DDLBaseException("DATABASE_DEVICE_PHYNAME_NULL_ERROR", "DATABASE_DEVICE_PHYNAME_NULL_ERROR", _name,
					2);


		} 

		// 3. Set the mirror name
		_mirrorName = _columns[MIRROR_NAME];

		// 4. Set the device start address
		_startAddress = _columns[START_ADDRESS];

		// 5. Set the size of the device
		_size = _columns[DEVICE_SIZE];
		if (_size.equals("")) {
			throw new DDLBaseException("DATABASE_DEVICE_SIZE_NULL_ERROR", "DATABASE_DEVICE_SIZE_NULL_ERROR", _name,
					2);

		} 

		// 6. Set the device number
		_deviceNumber = _columns[DEVICE_NUMBER];
		if (_deviceNumber.equals("")) {
			throw new DDLBaseException("DATABASE_DEVICE_NUMBER_NULL_ERROR", "DATABASE_DEVICE_NUMBER_NULL_ERROR", _name,
					2);

		} 

		// 7. Set the device status
		String status = _columns[STATUS];
		if (!status.equals("")) {
			// An empty status is allowed, but a non-numeric one makes the Integer constructor
			// throw NumberFormatException out of load.
			_status = new Integer(status).intValue();
		} 

		// Must run before generateDDL, which would otherwise write the text null for each keyword.
		setStrings();

		// Serial writes are decided only for mirrored devices; otherwise the flag stays false.
		if (!_mirrorName.equals("")) {
			setWriteOption();
		} 

	} 

	/*************************************************************************
	 * Initialize the Strings for this item
	 */
	private void setStrings() {

		ResourceBundle srb = SQLResourceBundle.getSQLBundle("");

		DISK = (String) srb.getObject("DISK");
		INIT = (String) srb.getObject("INIT");
		NAME = (String) srb.getObject("NAME");
		PHYSNAME = (String) srb.getObject("PHYSNAME");
		VDEVNO = (String) srb.getObject("VDEVNO");
		SIZE = (String) srb.getObject("SIZE");
		VSTART = (String) srb.getObject("VSTART");
		CNTRLTYPE = (String) srb.getObject("CNTRLTYPE");
		MIRROR = (String) srb.getObject("MIRROR");
		SERIAL = (String) srb.getObject("SERIAL");
		NOSERIAL = (String) srb.getObject("NOSERIAL");
		WRITES = (String) srb.getObject("WRITES");
		SQL_GO = (String) srb.getObject("SQL_GO");
		DATABASE_DEVICE_NUMBER = (String) srb.getObject("DATABASE_DEVICE_NUMBER");
		USE_MASTER = (String) srb.getObject("SQL_USE_MASTER");

	} 

	/*************************************************************************
	 * Set the write option fot this device
	 */
	private void setWriteOption() {
		if ((_status & STATUS_SERIAL_WRITES) != 0) {
			_isSerialWrites = true;
		} 
	} 

	/*************************************************************************
	 * Generate the DDL for this database device
	 */
	public String generateDDL() {

		StringBuffer str = new StringBuffer("print '");
		str.append(_name).append("'");
		str.append("\n\n");

		// The device is created from master, and each batch is ended by the bundle's go text.
		str.append(USE_MASTER).append("\n").append(SQL_GO).append("\n\n");

		str.append(DATABASE_DEVICE_NUMBER).append("\n");

		str.append("\n");
		str.append(DISK).append(" ").append(INIT);
		str.append(" ").append(NAME).append(" = ").append("'").append(_name).append("', ");
		str.append(" ").append(PHYSNAME).append(" = ").append("'").append(_physicalName).append("', ");
		// _deviceNumber is checked in load but not written; vdevno refers to the variable @vdevno,
		// which in this batch can only come from the DATABASE_DEVICE_NUMBER text above.
		str.append(" ").append(VDEVNO).append(" = ").append("@vdevno").append(", ");
		str.append(" ").append(SIZE).append(" = ").append(_size).append(", ");
		// The start address is optional; when present, its trailing comma comes before cntrltype.
		if (!_startAddress.equals("")) {
			str.append("  ").append(VSTART).append(" = ").append(_startAddress).append(",");
		} 

		str.append(" ").append(CNTRLTYPE).append(" = ").append(CONTROLLER_NUMBER).append("\n");
		str.append(SQL_GO).append("\n\n");

		if (!_mirrorName.equals("")) {
			str.append(DISK).append(" ").append(MIRROR);
			str.append("  ").append(NAME).append(" = ").append("'").append(_name).append("' ,");
			str.append("  ").append(MIRROR).append(" = ").append("'").append(_mirrorName).append("' ,");
			// SERIAL is written unless the status bit was clear, e.g. a mirrored device with
			// status 0x20 gets SERIAL and one with status 0 gets NOSERIAL.
			String writes = SERIAL;
			if (!_isSerialWrites) {
				writes = NOSERIAL;
			} 
			str.append("  ").append(WRITES).append(" = ").append(writes).append("\n");
			str.append(SQL_GO).append("\n\n");
		} 

		return str.toString();
	} 
}
