package com.sybase.ddlgen.util;

import com.sybase.ddlgen.ASQueryParser;
import com.sybase.ddlgen.DDLBaseException;
import com.sybase.ddlgen.SQLResourceBundle;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

public class Permission
{

    	/**
    	 * Builds grant statements for object o as seen by sp_helprotect, after switching to
    	 * database d and, if given, user u.
    	 */
    	public static String getPermissions(String d, String u, String o , Connection c)
	{
		Statement sql_stmt = null; //temp statement for querying Server
		String pre_name = "";
		StringBuffer x = new StringBuffer();
		// These are 1-based column positions in the sp_helprotect result set.
		final int holder = 1;			//object owner
		final int granted_to = 2;		//user receiving permission
		final int protectype = 3;		//type of permission
		final int action = 4;			//action the permission applies to
		final int object = 5;			//item affected by permission
		final int column = 6;			//Column if any affected by permission
		final int grantor = 7;			//whether granted with grant option
		
		try 
		{
			sql_stmt = c.createStatement();
		} catch (SQLException sqle)
		{
			new DDLBaseException("CONNECTION_FAILED_ERROR", sqle.getMessage(), 1);
			
		} catch (Exception e)
		{
			new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
			
		}
		
		ResourceBundle sql = null;
		
		sql = SQLResourceBundle.getSQLBundle("");

        String use_sql = (String)sql.getObject("SQL_USE_DB");
        String set_sql = (String)sql.getObject("SETUSER_WITH_ARG");
        
		String[] args = {d};
		
		if (d != null)
		{
			try
			{
				sql_stmt.execute(ASQueryParser.parseQuery(use_sql, args));
				
			} catch (SQLException sqle)
			{
				new DDLBaseException("SET_DATABASE_ERROR", sqle.getMessage(), args[0], 2);
			
			} catch (Exception e)
			{
				new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
					
			}
				
			pre_name = pre_name + d;
		}
		else
		{
			new DDLBaseException("INTERNAL_ERROR", "", 1);
		}

		if (u != null)
		{
			try 
			{
		        args = new String[] {u};
				// The setuser runs on the same statement, so it applies to the following
				// sp_helprotect call.
				sql_stmt.execute(ASQueryParser.parseQuery(set_sql, args));
			
			} catch (SQLException sqle)
			{
				new DDLBaseException("SET_USER_ERROR", sqle.getMessage(), args[0], 2);
			
			} catch (Exception e)
			{
				new DDLBaseException("INTERNAL_ERROR", e.getMessage(), 1);
			
			}
			pre_name = pre_name + "." + u;
		}
		
		String pre_name_perm = pre_name + "." + o;
		
		try 
		{
			// quotes in the object name are doubled so it stays inside the literal
			String query = "{ call sp_helprotect '" + (o == null ? null : o.replace("'", "''")) + "'}";
			sql_stmt.executeQuery(query);
			ResultSet result = sql_stmt.getResultSet();
			// Rows are kept when either the object or the grantee equals o, so permissions granted
			// to a user or role named o are listed too.
			while (result.next())
			{			
				String obj_name = result.getString(object);
				String who_given = result.getString(granted_to);
				
				//Only print out permssions that apply to specified object.
				if (obj_name != null && who_given != null && (obj_name.equals(o) || who_given.equals(o)))
				{
					x.append(result.getString(protectype));		//gives type of permission
					x.append(" ");								//space between type and action
					x.append(result.getString(action));			//gives the action
					// A single-space object column marks a permission without an object, so the
					// "on" clause is left out.
					if (!(result.getString(object).equals(" ")))
					{											//if there is an object add this to list
						x.append(" on ");
						x.append(result.getString(holder)).append(".");
						x.append(obj_name);
					}
					// The column value "All" means the whole object, so no column list is added.
					if (!(result.getString(column).equals("All")))
					{
						x.append("(");
						x.append(result.getString(column));
						x.append(")");
					}
					x.append(" to ");
					x.append(who_given);
					// A grantor value of "TRUE" produces "with grant option"; any other value
					// leaves it off.
					if (result.getString(grantor).equals("TRUE"))
					{
						x.append(" with grant option");
					}
					x.append("\ngo\n\n");							//go and close it
				}
			}

        } 
        catch (SQLException sqle) 
		{
			// A query failure discards any statements built so far and returns an empty string,
			// not null.
			return "";
        }
        
		if (x == null)
			x.append("");

		
		return x.toString();
        
	}
}
