/*
 * Finds compiled objects of the type code held in _type by a possibly partial db.owner.name
 * pattern, and builds one CompiledObjectItem per match. The constructors load two queries from the
 * SQL resource bundle. open derives the pattern from the global object name, or under a parent
 * from the parent's name, and parseCompiledObjectName turns it into rows of name parts. Each row
 * becomes an item run on a free pool thread or inline, and generateDDL then concatenates the
 * children's output.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.item.CompiledObjectItem;

import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CompiledObjectContainer extends DDLBaseContainer {
    private int     DB;
    /**
     * Passed as the final argument of the DDLBaseException objects built here: OWNER for name and
     * parameter problems, COMPILEDOBJECT for lookups that find nothing.
     */
    private final int OWNER = 1;    
    private final int COMPILEDOBJECT = 2;  
    private String CO_OWNER_OBJECT_QUERY;
    private String TRIGGERS_OF_TABLE_QUERY;

    public CompiledObjectContainer(DDLBaseContainer parent)
    {	this();
	this._parent = parent;
    }
    
    public CompiledObjectContainer()
    {
        ResourceBundle SQL = SQLResourceBundle.getSQLBundle("");
        CO_OWNER_OBJECT_QUERY
            = (String)SQL.getObject("CO_OWNER_OBJECT_QUERY");
        TRIGGERS_OF_TABLE_QUERY
            = (String)SQL.getObject("TRIGGERS_OF_TABLE_QUERY");
    }
    /*-------------------------------------------------------------------------
     * Name: open()
     *
     * Description: Load the compiled objects and generate their DDL
     *
     * Input: con                Connection to database
     * Returns: nothing
     *-----------------------------------------------------------------------*/
    public void open(ASConnection con)
    {
        String objectName = DDLGlobalParameters.getObjectName();
	Vector    cobjInfo = null;

	if ( _parent == null )
	{
	    cobjInfo = parseCompiledObjectName( objectName, con );
	}
	else
	{   try {
		// For triggers under a parent, only the database part of the parent's name is kept. A
		// parent named "db.own.tab" gives "db.%.%", and the full parent name is passed separately
		// to the trigger query.
		if ( _type.equals( "TR" ) )
		{
		    cobjInfo = parseCompiledObjectName(
			_parent._name.substring(
			    0, _parent._name.indexOf('.')) + ".%.%",
			con );
		}
		else
		{
		    // Other types take the whole parent name as the database, so "sales" becomes
		    // "sales.%.%", meaning every owner and object.
		    cobjInfo = parseCompiledObjectName( _parent._name+".%.%",
			con );
		}
	    }
	    catch ( StringIndexOutOfBoundsException sioobe )
	    {
		new DDLBaseException( "INVALID_OBJECTNAME_ERROR",
            sioobe.getMessage(), OWNER );
	    }
	}

	for ( int i = 0; i < cobjInfo.size(); ++i )
        {
	    String[] columns  = (String[])cobjInfo.elementAt( i );
            CompiledObjectItem item      = new CompiledObjectItem( columns, this );
    	    DDLThread fThread = _threadPool.getFreeThread();
            if (fThread != null)
            {   fThread.setItem( item );
	    }
            else
                item.open(con);
 	    _children.addElement(item);
        }
	generateDDL();
    }

    /*-------------------------------------------------------------------------
     * Name: parseCompiledObjectName()
     *
     * Description: parse CompiledObjectName and returns table with fully
     *              qualified compiled object name parts.
     *
     * Input: compiledObjectName  Name of procedure or trigger
     *        con
     * Returns: Vector of String Arrays
     *-----------------------------------------------------------------------*/
    public Vector parseCompiledObjectName( String compiledObjectName,
					   ASConnection con )
	{
	    String[] cobjParts = new String[3];  // db#, own#, cobj#
	    Vector    cobjInfo = new Vector();
	    String   cobjName  = compiledObjectName;
            ASResultSet    rs_owner_object = new ASResultSet( con );

	    // Parts are split from the right. "a.b.c" gives db "a", owner "b" and name "c". "b.c"
	    // gives owner "b" and name "c" with no db. A bare "c" gets owner "%". With extra dots, as
	    // in "a.b.c.d", everything between the first and last dot becomes the owner, here "b.c".
	    if ( cobjName.indexOf( '.' ) != -1 )
	    {  //now parse each one of % cobjParts
		try
		{
		    cobjParts[2]
			= cobjName.substring( cobjName.lastIndexOf( '.' ) + 1 );
		    cobjName = cobjName.substring( 0, cobjName.lastIndexOf( '.' ) );
		}
		catch( StringIndexOutOfBoundsException e )
		{
		    new DDLBaseException( "INVALID_OBJECTNAME_ERROR",
			e.getMessage(), OWNER );
		}
		if ( cobjName.indexOf( '.' ) != -1 )
		{
		    try
		    {
			cobjParts[0] = cobjName.substring( 0, cobjName.indexOf( '.' ) );
			cobjParts[1] = cobjName.substring( cobjName.indexOf( '.' ) + 1 );
		    }
		    catch( StringIndexOutOfBoundsException e )
		    {
			new DDLBaseException( "INVALID_OBJECTNAME_ERROR",
			    e.getMessage(), OWNER );
		    }
		}
		else
		    cobjParts[1] = cobjName;
	    }
	    else
	    {
		cobjParts[2] = compiledObjectName;
		cobjParts[1] = "%";
	    }

	    // A missing or wildcard database falls back to the global database name, then to the
	    // user's default database looked up on the connection. An explicit database that differs
	    // from a global one yields a parameter-conflict exception object.
	    if ( cobjParts[0] == null || cobjParts[0].equals( "%" ) )
	    {
		cobjParts[0] = DDLGlobalParameters.getDatabaseName();
		if ( cobjParts[0] == null )
		{
		    try{
			cobjParts[0] = super.getDefaultDatabaseName( con );
		    }
		    catch( Exception e ){
			new DDLBaseException( "DEFAULT_DB_ERROR",
			    e.getMessage(), OWNER );
		    }
		}
	    }
	    else
		if ( DDLGlobalParameters.getDatabaseName() != null
		     && !cobjParts[0].equals( DDLGlobalParameters.getDatabaseName() ) )
		    new DDLBaseException( "PARAMETER_CONFLICT_ERROR", "",
			OWNER );

	    // A fully named object needs no lookup: the parsed parts become the only row. A wildcard
	    // in owner or name sends the pattern to the server instead.
	    if ( !cobjParts[1].equals( "%" ) && !cobjParts[2].equals( "%" ) )
	      {	
			cobjInfo.addElement(cobjParts);
	      }
	    else
	      {
		// Only the object name is quoted, with embedded quotes doubled; the database, owner and
		// type code go in unchanged.
		String[] args = { cobjParts[0], cobjParts[1],
				  "'"+escapeQuotes(cobjParts[2])+"'", _type };

		// Triggers under a parent use the table-specific query, with the parent's name as fifth
		// argument and the object name unquoted.
		if ( _type.equals( "TR" ) && _parent != null )
		{
		    String[] args2
			= new String[5];
		    args2[0] = cobjParts[0];
		    args2[1] = cobjParts[1];
		    args2[2] = cobjParts[2];
		    args2[3] = _type;
		    args2[4] = _parent._name;

		    try {
                	rs_owner_object.open(ASQueryParser.parseQuery( TRIGGERS_OF_TABLE_QUERY, args2));
		    }
		    catch ( SQLException e ){
			new DDLBaseException( "TRIGGER_NOTFOUND_ERROR",
					      e.getMessage(), args2[2],COMPILEDOBJECT );
		    }
                    catch ( Exception e ) {
                        new DDLBaseException("INTERNAL_ERROR",
                            e.getMessage(), OWNER);
                    }
		}
		else
		{
		    try {
                	rs_owner_object.open(ASQueryParser.parseQuery( CO_OWNER_OBJECT_QUERY, args));
		    }
		    catch ( SQLException e ){
			new DDLBaseException( "TRIGGER_NOTFOUND_ERROR",
					      e.getMessage(), args[2],COMPILEDOBJECT );
		    }

                    catch ( Exception e ) {
                        new DDLBaseException("INTERNAL_ERROR",
                            e.getMessage(), OWNER);
                    }
		}

                try{
		    while ( rs_owner_object.getNextRow() )
		    	cobjInfo.addElement( rs_owner_object.getColumnsAsArray() );
		}
		catch ( SQLException e )
		{
		    new DDLBaseException( "COMPILEDOBJECT_NOTFOUND_ERROR",
				      e.getMessage(), COMPILEDOBJECT );
		}
		catch ( Exception e ) {
                    new DDLBaseException("INTERNAL_ERROR",
			e.getMessage(), OWNER);
                }
	      }
	    // Finding nothing is reported only for a top-level request; under a parent an empty Vector
	    // is returned.
	    if ( cobjInfo.size() == 0 && _parent == null )
		new DDLBaseException( "COMPILEDOBJECT_NOTFOUND_ERROR", "",
				      COMPILEDOBJECT );
	    return cobjInfo;
	}

    private static String escapeQuotes( String value )
	{
	    // Doubles each single quote so the value fits inside a quoted SQL literal, e.g. it's
	    // becomes it''s; null is returned as null.
	    if ( value == null )
		return null;
	    StringBuffer buf = new StringBuffer( value.length() );
	    for ( int i = 0; i < value.length(); i++ )
	    {
		char c = value.charAt( i );
		if ( c == '\'' )
		    buf.append( '\'' );
		buf.append( c );
	    }
	    return buf.toString();
	}

}
