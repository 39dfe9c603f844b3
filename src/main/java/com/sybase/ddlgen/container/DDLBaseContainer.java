/*
 * Provides the shared machinery for containers that load a set of database objects and assemble
 * their DDL text. load stores the thread pool and either hands the container to a free DDLThread
 * or runs the subclass's open on the current thread's connection. open fills _children with items
 * or nested containers and then calls generateDDL or generateDDLs. Those methods wait for each
 * child's DDL and prefix item DDL with a banner. The top-level container then publishes the text
 * and a status to DDLGlobalParameters.
 */
package com.sybase.ddlgen.container;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.DDLGlobalParameters;
import com.sybase.ddlgen.DDLThread;
import com.sybase.ddlgen.SQLResourceBundle;
import com.sybase.ddlgen.ThreadPool;
import com.sybase.ddlgen.item.DDLBaseItem;

import java.sql.SQLException;
import java.util.Vector;

/**
 * DDLBaseContainer - abstract class for all database containers
 *
*/

public abstract class DDLBaseContainer
{
    protected String _name;
    /**
     * Type code such as "TR" or "P"; it picks the banner label and, in subclasses, the query.
     */
    protected String _type;
    protected String _ddlString;
    /**
     * Dependent DDL, kept apart from _ddlString by generateDDLs and emitted after a footer banner.
     */
    protected String _ddlDepString;
    
    /**
     * Null marks the top-level container, the only one that publishes DDL and marks the pool
     * complete.
     */
    protected DDLBaseContainer _parent;
    // Hold dynamically created items/containers
    protected Vector _children = new Vector();

    protected Vector _sequence = new Vector();

    protected Vector _dependencies = new Vector();

    // queries
    private static String SQL_DATABASE_NAME;
    
    /**
     * Set by load; subclasses' open reads it for free threads, so load must run before open.
     */
    protected ThreadPool _threadPool;
    
    public abstract void open(ASConnection con);

    /**
     * The cast requires the calling thread to be a DDLThread; any failure, including that cast, is
     * caught and turned into an INTERNAL_ERROR exception object.
     */
    public final void load(ThreadPool tPool)
    {   try
	{    _threadPool = tPool;
	    DDLThread fThread = tPool.getFreeThread();
	    if (fThread == null)
		// use current connection for processing if no free
		// DDLThread is available
		open(((DDLThread)Thread.currentThread()).getConnection());
	    else
		fThread.setContainer(this);
	}
	catch (Exception ex)
	{
	   new DDLBaseException("INTERNAL_ERROR",ex.getMessage(), 1);
	}
    }


    /*************************************************************************/
        //get object inforamtion
        public final String toString()
        {
           return _name;
	}

        //set object inforamtion
        public final void setObjectName(String name)
        {
           _name = name;
	}

    /**
     * Maps a type code to a banner label. Codes outside the fixed list are looked up in the global
     * parameters, and if that throws NullPointerException, type "X" shows as ":X:". A null type
     * gives null.
     */
    private final String getObjectName(String type){
	if(type!=null){
	    String name=null;
	    if(type.equals("V"))
	    	name = "View";
	    else if(type.equals("P"))
	    	name = "Stored procedure";
	    else if(type.equals("XP"))
	    	name = "Extended stored procedure";
	    else if(type.equals("R"))
	    	name = "Rule";
	    else if(type.equals("D"))
	    	name = "Default";
	    else if(type.equals("TR"))
	    	name = "Trigger";
	    else{
		try{
	    		name=DDLGlobalParameters.getObjectClassName(type);
		}catch(NullPointerException npe){
			name = ":"+type+":";
		}
	    }
	    return name;
	}
	else
		return null;
    }  
 
    //set object type
    public final void setType(String type)
    {
        _type = type;
    }

    //get object type
    public final String getType()
    {
        return _type;
    }

    /**
     * Builds a three-line banner; type "TR" and name "t1" give a middle line of "-- DDL for
     * Trigger 't1'".
     */
    protected final String getHeader(String name, String type){
	return  "\n-----------------------------------------------------------------------------"
		+ "\n-- DDL for " + getObjectName(type) + " '" + name + "'"
		+ "\n-----------------------------------------------------------------------------\n";
    }

    /**
     * Returns the dependent-DDL banner only when _ddlDepString is non-empty, so output without
     * dependents has no footer.
     */
    private final String getFooter(){
	
	return (_ddlDepString.equals("") || _ddlDepString==null ? "" :
	"\n-----------------------------------------------------------------------------"
	+ "\n-- Dependent DDL for Object(s)"
	+ "\n-----------------------------------------------------------------------------\n");
    }

    //set default Database
    public final String getDefaultDatabaseName(ASConnection con)
        {
	    String DatabaseName = "";
	    
	    try{
		    // get SQLs for default Databases
		    SQL_DATABASE_NAME = (String)SQLResourceBundle.getSQLBundle("").getObject("SQL_DATABASE_NAME");

		    ASResultSet rs = new ASResultSet(con);

		    String user = DDLGlobalParameters.getUserName();
		    if (user == null)
		    	throw new DDLBaseException("USER_NAME_NULL_ERROR",
			    	"USER_NAME_NULL_ERROR", 2);
		    else	
		    {
		    
		    	String[] args = {user};
		    	//Execute SQL Statment
		    	rs.open(ASQueryParser.parseQuery(
		        	    SQL_DATABASE_NAME,args));
		    
		    	// With several rows, the first column of the last row wins; with none, the name
		    	// stays "".
		    	while (rs.getNextRow()) 
				DatabaseName = (rs.getColumnsAsArray())[0];
		    }
	    }catch (SQLException e){
		    new DDLBaseException("DEFAULT_DATABASE_ERROR",
			    e.getMessage(), 2);
            }catch(DDLBaseException ddlbe){
	 	    new DDLBaseException("USER_NAME_NULL_ERROR",
			    ddlbe.getMessage(), 2);
	    }
	    try{
	  	    if (DatabaseName.equals("")) 
                    	throw new DDLBaseException("DEFAULT_DATABASE_NULL_ERROR", "DEFAULT_DATABASE_NULL_ERROR",
			    2);
	    }catch(DDLBaseException ddle){
	  	    new DDLBaseException("DEFAULT_DATABASE_NULL_ERROR", 
			"DEFAULT_DATABASE_NULL_ERROR", 2);
	    }
	    // Stores the result globally, even when empty, before returning it.
	    DDLGlobalParameters.setDatabaseName(DatabaseName);
            return DatabaseName;
    	}

    protected final void generateDDL()
    {
	StringBuffer ddlBuf = new StringBuffer();
	Class         loadClass;

	// Nested containers are appended without a header, since their own generateDDL already added
	// headers for their items; each item gets a header labelled with its parent's type.
	for(int i = 0; i < _children.size(); i++){
	    try{   
		String ddl;
		loadClass = Class.forName("com.sybase.ddlgen.container.DDLBaseContainer");
		if ( loadClass.isInstance(_children.elementAt(i)) )
		{
		    // Spins until the child returns non-null DDL, because a pool thread may still be
		    // building it.
		    do ddl = ((DDLBaseContainer)_children.elementAt(i)).getDDL();
		    while ( ddl == null);
		}
		else
		{
		    do ddl = ((DDLBaseItem)_children.elementAt(i)).getDDL();
                    while (ddl == null);
		    ddlBuf.append(getHeader(((DDLBaseItem)_children.elementAt(i)).getName(),
			((DDLBaseItem)_children.elementAt(i)).getParent().getType()));
		}
		ddlBuf.append(ddl);
	    }catch(ClassNotFoundException cne){
		new DDLBaseException("CLASS_NOT_FOUND_ERROR",cne.getMessage(), 1);
	    }
        }
        _ddlString = ddlBuf.toString();
	// Only the top-level container marks the pool complete and publishes the text; nested ones
	// keep it in _ddlString for their parent to read.
	if(_parent == null){
		_threadPool.setStatusComplete();
		DDLGlobalParameters.setDDLString(_ddlString);
		// An error reported while loading stays the outcome.
		if (DDLGlobalParameters.getDDLStatus() != DDLGlobalParameters.DDL_ERROR)
			DDLGlobalParameters.setDDLStatus((byte) 1);
	}
    }

    /**
     * Works like generateDDL but keeps two streams: buffer 0 for main DDL and buffer 1 for nested
     * containers' dependent DDL. Item headers use this container's _type rather than the item
     * parent's.
     */
    protected final void generateDDLs()
    {
	StringBuffer[] ddlBuf = {new StringBuffer(""), new StringBuffer("")};
	String[]    tempDDLs = new String[2];
	Class         loadClass;

	for (int i = 0; i < _children.size(); i++)
	{
	    try
	    {
		loadClass
		    = Class.forName("com.sybase.ddlgen.container.DDLBaseContainer");
		if ( loadClass.isInstance( _children.elementAt(i)))
		{   do
			tempDDLs[0] = ((DDLBaseContainer)_children.elementAt(i)).getDDLs()[0];
		    while(tempDDLs[0] == null);
		    // A nested container's dependent part may be null and is then skipped.
		    tempDDLs[1] = ((DDLBaseContainer)_children.elementAt(i)).getDDLs()[1];
		    if (tempDDLs[1] != null)
			ddlBuf[1].append(tempDDLs[1]);
		}
		else
		{   do
		    tempDDLs[0] = ((DDLBaseItem)_children.elementAt(i)).getDDL();
                    while(tempDDLs[0] == null);
                    ddlBuf[0].append(getHeader(((DDLBaseItem)_children.elementAt(i)).getName(), this._type));
		}
		if(tempDDLs[0] != null)
		    ddlBuf[0].append(tempDDLs[0]);
	    }
	    catch( ClassNotFoundException cne )
	    {
		new DDLBaseException("CLASS_NOT_FOUND_ERROR",cne.getMessage(),
				     1);
	    }
	}

        // DDL of dependent objects is kept separately in _ddlDepString
        _ddlDepString = (( _ddlDepString == null ) ? ddlBuf[1].toString() :
			 _ddlDepString + ddlBuf[1].toString());
        // Results are appended to any existing text rather than replacing it, so DDL set earlier
        // stays in front.
        _ddlString    = (( _ddlString == null ) ? ddlBuf[0].toString() :
			 _ddlString + ddlBuf[0].toString());

	if(_parent == null){
		_threadPool.setStatusComplete();
		// Output order is main DDL, then the footer when dependents exist, then the dependent DDL.
		DDLGlobalParameters.setDDLString(_ddlString + getFooter() + _ddlDepString);
		if (DDLGlobalParameters.getDDLStatus() != DDLGlobalParameters.DDL_ERROR)
			DDLGlobalParameters.setDDLStatus((byte) 1);
	}
    }

    public  final String[] getDDLs()
    {
        return new String[] {_ddlString, _ddlDepString};
    }

    public  final String getDDL()
    {
	return _ddlString;
    }

    private final void setDDL(String ddl)
    {
	_ddlString = _ddlDepString = ddl;
    }

    private String  getName()
    {
	return _name;
    }


}
