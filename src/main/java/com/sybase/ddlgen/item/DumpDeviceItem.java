package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.container.DDLBaseContainer;

import java.util.ResourceBundle;

/**
 * This class represents Adaptive Server's DUMP DEVICE. The SQL to script the
 * DUMP DEVICE is a call of the add-dump-device system procedure with the
 * device type (disk or tape), the device name, the physical name and, for
 * tape devices, the size.
 */

public class DumpDeviceItem extends DDLBaseItem {
    private String EXEC;
    private String SP_ADD_DUMP_DEVICE;
    private String NAME;
    private String PHYSNAME;
    private String DISK ;
    private String TAPE ;
    private String SQL_GO;

    private String _physicalName;
    private String _size;
    /**
     * Stays 0 when the control type column is empty, which selects the disk form.
     */
    private int _cntrlType; 
    private String [] _columns;
    /**
     * Indexes into the columns array; load reads all four, so it needs at least four entries.
     */
    private final static int  DEVICE_NAME   = 0;
    private final static int  PHYSICAL_NAME   = 1;
    private final static int  DEVICE_SIZE   = 2;
    private final static int  CNTRL_TYPE   = 3;
    /**
     * Creates default <code>DumpDeviceItem</code>.
     */
    public DumpDeviceItem() {
       }

    public DumpDeviceItem(String [] columns, DDLBaseContainer parent) {
 
        _parent  = parent;
        _columns = columns;

    }
  
    @Override
	public void open(ASConnection dbCon) throws DDLBaseException {

        // Must run before generateDDL, which reads the fields and the SQL strings that load sets.
        load();
         _ddlString = generateDDL();
     }

    /**
     * Loads the fields from the column values.
     */
    private void load() throws DDLBaseException {

        _name             = _columns[DEVICE_NAME ];
        // Throws NullPointerException rather than this error if the column is null.
        if (_name.equals(""))
        	throw new DDLBaseException ("DUMP_DEVICE_NAME_NULL_ERROR" ,"DUMP_DEVICE_NAME_NULL_ERROR", 2);
        _physicalName     = _columns[PHYSICAL_NAME];
        if (_physicalName.equals(""))
        	throw new DDLBaseException ("DUMP_DEVICE_PHYNAME_NULL_ERROR" ,"DUMP_DEVICE_PHYNAME_NULL_ERROR",_name, 2);
        _size             = _columns[DEVICE_SIZE];
        // The size is required even for disk devices, although only the tape form uses it.
        if (_size.equals(""))
        	throw new DDLBaseException ("DUMP_DEVICE_SIZE_NULL" ,"DUMP_DEVICE_SIZE_NULL",_name, 2);
        String cntrlType    = _columns[CNTRL_TYPE];
        if (!cntrlType.equals(""))
        	_cntrlType        = new Integer(cntrlType).intValue();
        // Runs only after every check passes, so a failed load leaves the SQL strings null.
        setStrings();

     }


    private void setStrings() {
       ResourceBundle  bundle = SQLResourceBundle.getSQLBundle("");
       DISK = (String) bundle.getObject("DISK");
       TAPE = (String) bundle.getObject("TAPE");
       NAME = (String) bundle.getObject("NAME");
       PHYSNAME = (String) bundle.getObject("PHYSNAME");
       SQL_GO   = (String)bundle.getObject("SQL_GO");
       EXEC  = (String)bundle.getObject("EXEC");
       SP_ADD_DUMP_DEVICE                     = (String)bundle.getObject("SP_ADD_DUMP_DEVICE");
     }


    /**
     * Get the add dump device statement for this object.
     *
     * @return a <code> String </code> containing the SQL statement.
     */
    public String generateDDL() {

        StringBuffer buf = new StringBuffer("print '");
        buf.append(_name).append("'");
        buf.append("\n");

	// The procedure name gets no quotes; the device type, name and physical name are quoted.
	buf.append(EXEC).append(" ").append(SP_ADD_DUMP_DEVICE).append(" ");
	buf.append("'");
	// if cntrlType >2 then tape dump device
	if (_cntrlType > 2)
		buf.append(TAPE);
	else
		buf.append(DISK);
	buf.append("'");
	buf.append(" , '").append(_name).append("'").append(" , '").append(_physicalName).append("'");
	// Appended unquoted, so the size text goes into the SQL as written.
	if (_cntrlType > 2) 
		buf.append(", ").append(_size);

        buf.append("\n").append(SQL_GO).append("\n");

        return buf.toString();
    }

}
