/*
 * Builds a script that re-creates the default and rule bindings of either user-defined datatypes
 * ("UDD") or columns ("C") in database d. It switches the connection to d, then runs the bundle's
 * defaults query and then its rules query, both filled with {d, u}. Each row becomes a print line,
 * an sp_bindefault or sp_bindrule call and a go, with column 1 as the bound item and column 2 as
 * the default or rule. The result is null for an unknown type or when neither query returned rows.
 */
package com.sybase.ddlgen.util;

import com.sybase.ddlgen.ASConnection;
import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.ASResultSet;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;

import java.sql.SQLException;
import java.util.ResourceBundle;

public class Binder
{
	public static String getBindings
	(
		String d, String u, ASConnection source, String type
	)
	{
		String s = null;
		
		ResourceBundle sql = null;
		String bind = "", bind_sql = "";
		
        StringBuffer x = new StringBuffer("");
		sql = SQLResourceBundle.getSQLBundle("");
        String use_sql = (String)sql.getObject("SQL_USE_DB");
		
		// type picks the pair of bundle queries; any other value returns null before the
		// connection is used.
		if (type.equals("UDD"))
		{
			bind 	 = (String)sql.getObject("RULES_OF_UDD_QUERY");
			bind_sql = (String)sql.getObject("DEFAULTS_OF_UDD_QUERY");
		}
		else if(type.equals("C"))
		{
			bind	 = (String)sql.getObject("RULES_OF_COLUMNS_QUERY");
			bind_sql = (String)sql.getObject("DEFAULTS_OF_COLUMNS_QUERY");
		}
		else
		{
			new DDLBaseException("INTERNAL_ERROR", "", 1);
			return s;
		}
		
        String[] args = {d, u};
		if (d != null)
		{
			try 
			{
				source.executeCommand(ASQueryParser.parseQuery(use_sql, args));

			} catch (SQLException sqle)
			{
				new DDLBaseException("SET_DATABASE_ERROR", sqle.getMessage(), args[0], 2);

			} catch (Exception e)
			{
				new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
			}
		}
		else
		{
			new DDLBaseException("INTERNAL_ERROR", "", 1);
		}
		x.append("use ").append(d).append("\n\n");
        

		ASResultSet rs = new ASResultSet(source);
		try 
		{

			// Defaults are written before rules, and the single result set is closed before it is
			// reopened for the rules query.
			rs.open(ASQueryParser.parseQuery(bind_sql, args));
			while(rs.getNextRow())
			{
				// A row ("t.c", "def1") yields "print 't.c'", then "exec sp_bindefault 't.c',
				// 'def1'", then "go" and a blank line.
				x.append("print '");
				x.append(rs.getColumnString(1));
				x.append("'\n");
				x.append("exec sp_bindefault '");
				x.append(rs.getColumnString(1));
				x.append("', '");
				x.append(rs.getColumnString(2));
				x.append("'\ngo\n\n");
			}
			if (rs!=null) rs.close();
			rs.open(ASQueryParser.parseQuery(bind, args));
			while(rs.getNextRow())
			{
				x.append("print '");
				x.append(rs.getColumnString(1));
				x.append("'\n");
				x.append("exec sp_bindrule '");
				x.append(rs.getColumnString(1));
				x.append("', '");
				x.append(rs.getColumnString(2));
				x.append("'\ngo\n\n");
			}
			if (rs!=null) rs.close();

		} 
        catch (SQLException sqle) 
		{
			new DDLBaseException("CONNECTION_FAILED_ERROR", sqle.getMessage(), 2);

        }
		catch (Exception e)
		{
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
			
		}
        rs = null;
        // nothing but the "use" header means no bindings were found
        if (x.toString().equals("use "+ d +"\n\n")) 
			return s;
        else 
			s = x.toString();
        
		return s;
	}
}
