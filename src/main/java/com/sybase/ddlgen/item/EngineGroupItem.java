package com.sybase.ddlgen.item;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.container.DDLBaseContainer;

/**
 *
 *  <pre>
 *  The format of the SQL to script the EngineGroup is as follows:
 *	print 'EngineGroupName'
 *      exec sp_addengine EngineNumber, 'EngineGroupName'
 *      go
 *  </pre>
 *
 */

public class EngineGroupItem extends DDLBaseItem {
    private String  _engineNumber;

    /**
     * The name is in column 1 and the number in column 0, since the unset field defaults to zero.
     */
    private final int  ENGINE_NAME   = 1;
    private int  ENGINE_NUMBER;
    /**
     *  Creates default <code>EngineGroupItem</code>.
     */
    public EngineGroupItem() {
    }


    /**
     *
     * @param columns engine number and engine group name
     * @param parent the owning container
     */
    public EngineGroupItem(String [] columns, DDLBaseContainer parent) {
        _parent        = parent;
        _name          = columns[ENGINE_NAME] ; 
	// Kept untrimmed here; only generateDDL trims it.
	_engineNumber	= columns[ENGINE_NUMBER]; 
    }

    @Override
	public void open(ASConnection dbCon) throws DDLBaseException {
        _ddlString = generateDDL();
     }



    public String generateDDL() {
        StringBuffer buf = new StringBuffer("print '");
        buf.append(_name).append("'");
        buf.append("\n\n");

        // The number is written unquoted as a numeric argument, and the name is quoted.
        buf.append("exec sp_addengine ").append(_engineNumber.trim()).append(", '").append(_name).append("'");
        buf.append("\ngo\n\n");

        return buf.toString();
    }

}
