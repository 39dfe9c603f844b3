/*
 * Turns command-line arguments into settings held in DDLGlobalParameters. Each argument is read as
 * one marker character, then an option letter matched without regard to case, then a value made of
 * the rest, so "-Usa" sets the user name to "sa". init first resets every setting that
 * setParameter can fill, then applies the arguments in order, so a repeated option keeps its last
 * value. Two further private helpers read a port number from an sql.ini file and settings from a
 * config.ini file.
 */
package com.sybase.ddlgen;

import com.sybase.ddlgen.io.DDLConfigFileReader;
import com.sybase.ddlgen.io.DDLFileReader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class Initializer
{

    /**
     * An argument shorter than two characters leaves pType as '?', which reaches the default
     * branch and reports SYNTAX_ERROR. "-U" alone gives an empty value. Most branches store pValue
     * unchanged.
     */
    public static final void setParameter(String arg)
    {
        char pType = '?';
        String pValue = null;

        try {
            pType = Character.toUpperCase(arg.charAt(1));
        }
        catch (java.lang.IndexOutOfBoundsException e) {
            new DDLBaseException("PARAMETER_TYPE_ERROR", e.getMessage(), 1);
        }
        try {
            pValue = arg.substring(2);
        }
        catch (java.lang.StringIndexOutOfBoundsException e) {
            new DDLBaseException("PARAMETER_VALUE_ERROR", e.getMessage(), 1);
        }

        switch (pType) {
        case 'U':
            DDLGlobalParameters.setUserName(pValue);
            break;
        case 'P':
            DDLGlobalParameters.setPassword(pValue);
            break;
        case 'V':
            if (!DDLGlobalParameters.getApplicationMode()) {
                System.out
                        .println(
"Examplesoft DDLGen Utility/12.5/ESD 1 "+"Tue Aug 14 \n"+
"Confidential property of Examplesoft, Inc.\n"+
"Copyright 2000, 2001\n"+
"Examplesoft, Inc.  All rights reserved.\n"+
"Unpublished rights reserved under U.S. copyright laws.\n"+
"\n"+
"This software contains confidential and trade secret information of Examplesoft,\n"+
"Inc.   Use,  duplication or disclosure of the software and documentation by\n"+
"the  U.S.  Government  is  subject  to  restrictions set forth in a license\n"+
"agreement  between  the  Government  and  Examplesoft,  Inc.  or  other  written\n"+
"agreement  specifying  the  Government's rights to use the software and any\n"+
"applicable FAR provisions, for example, FAR 52.227-19.\n"+
"Examplesoft, Inc. 100 Example Street, Exampletown, CA 00000, USA\n");
                System.exit(0);
            }

            break;
        case 'S':
            String hname = null;

            try {
                // Without ':', indexOf gives -1 and substring(0, -1) throws, so the whole value
                // becomes the server name: "-SSYB" sets server "SYB". With ':', the text before it
                // is the host and the text after it the port: "-Shost:5000" sets host "host" and
                // port 5000, and the server name is left as it was.
                hname = pValue.substring(0, pValue.indexOf(':'));
            }
            catch (java.lang.IndexOutOfBoundsException e) {
                hname = null;
            }
            if (hname == null)
                DDLGlobalParameters.setServerName(pValue);
            else {
                DDLGlobalParameters.setHostName(hname);
                try {
                    // A port that is not a number, such as in "host:" or "host:abc", reports
                    // INVALID_PORTNO_ERROR, but the host name has already been stored by then.
                    DDLGlobalParameters.setPortNumber(Integer.parseInt(pValue.substring(pValue.indexOf(':') + 1)));
                }
                catch (java.lang.IndexOutOfBoundsException e) {
                    new DDLBaseException("INVALID_HOSTNAME_PORTNO_ERROR", e.getMessage(), 1);
                }
                catch (java.lang.NumberFormatException ne) {
                    new DDLBaseException("INVALID_PORTNO_ERROR", ne.getMessage(), 1);
                }
            }
            break;
        case 'T':
            DDLGlobalParameters.setObjectType(pValue);
            break;
        case 'N':
            DDLGlobalParameters.setObjectName(pValue);
            break;
        case 'O':
            DDLGlobalParameters.setOutputFileName(pValue);
            break;
        case 'I':
            DDLGlobalParameters.setInterfacesFileName(pValue);
            break;
        case 'D':
            DDLGlobalParameters.setDatabaseName(pValue);
            break;
        case 'E':
            DDLGlobalParameters.setErrorLogFileName(pValue);
            break;
        case 'C':
            DDLGlobalParameters.setComments(pValue);
            break;
        case 'X':
            DDLGlobalParameters.setExtendedObjectType(pValue);
            break;
        case 'J':
            DDLGlobalParameters.setCharacterSet(pValue);
            break;
        default:
            new DDLBaseException("SYNTAX_ERROR", "Illegal Argument", 0);
        }
    }

    
    /* Tries to find the port number of the local host in sql.ini. */
    private static void setDefaults()
    {
        try {
            String hname = InetAddress.getLocalHost().getHostName();
            String osName = System.getProperty("os.name").toUpperCase();
            String[] command = null;

            // On an OS name containing WINDOWS the variable is echoed through command.com;
            // elsewhere echo is run with "$SYBASE" as its argument.
            if (osName.indexOf("WINDOWS") != -1)
                command = new String[] { "command.com", "/c", "echo", "%SYBASE%" };
            else
                command = new String[] { "echo", "$SYBASE" };

            Process proc = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));

            // Only the first output line of the command is printed before the process is
            // destroyed.
            System.out.println(reader.readLine());
            proc.destroy();

            DDLFileReader sqlIniReader = new DDLFileReader("d:\\sybase\\ini\\sql.ini");
            String strt = null;

            // For each line containing the local host name, the next line is read and the text
            // after its last comma becomes the port: "query=TCP,myhost,5000" gives 5000. A later
            // match overwrites an earlier one.
            while ((strt = sqlIniReader.readLine()) != null)
                if (strt.indexOf(hname) != -1) {
                    strt = sqlIniReader.readLine();
                    DDLGlobalParameters
                            .setPortNumber(Integer.parseInt(strt.substring(strt.lastIndexOf(',') + 1)));
                }

        }
        catch (java.lang.SecurityException e) {
        }
        catch (UnknownHostException e) {
        }
        catch (FileNotFoundException io) {
            // This catch must stay before the broader IOException one, which prints the message
            // and stack trace. Security and unknown-host errors are ignored.
            new DDLBaseException("Warning ... the $SYBASE/ini/sql.ini file not found", io.getMessage(), 4);
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads settings from a fixed config.ini path through DDLConfigFileReader; a missing file is
     * reported as a warning and nothing is set.
     */
    private static void setConfigParams()
    {
        try {
            DDLConfigFileReader reader = new DDLConfigFileReader("d:\\ddlgen\\output\\config.ini");
            reader.setParameters();
        }
        catch (FileNotFoundException fe) {
            new DDLBaseException("Warning...Cannot Read config.ini", "", 4);

        }
    }

    /**
     * A null array does nothing. Any exception from setParameter stops the loop, so the arguments
     * after it are not applied, and SYNTAX_ERROR is reported.
     */
    private static void setUserParams(String args[])
    {
        try {
            if (args == null)
                return;
            for (int i = 0; i < args.length; i++)
                setParameter(args[i]);
        }
        catch (Exception e) {
            new DDLBaseException("SYNTAX_ERROR", "Illegal Argument", 0);
        }
    }

    /**
     * The reset must come first so that settings from an earlier call do not carry into this run.
     */
    public static void init(String args[])
    {
        clearUserParams();
        setUserParams(args);
    }

    /**
     * Covers every setting that setParameter can fill, plus the DDL status. The object type
     * defaults to "DB" and the port to 0 rather than null.
     */
    private static void clearUserParams()
    {
        DDLGlobalParameters.setUserName(null);
        DDLGlobalParameters.setPassword(null);
        DDLGlobalParameters.setServerName(null);
        DDLGlobalParameters.setHostName(null);
        DDLGlobalParameters.setPortNumber(0);
        DDLGlobalParameters.setObjectType("DB");
        DDLGlobalParameters.setObjectName(null);
        DDLGlobalParameters.setOutputFileName(null);
        DDLGlobalParameters.setInterfacesFileName(null);
        DDLGlobalParameters.setErrorLogFileName(null);
        DDLGlobalParameters.setComments(null);
        DDLGlobalParameters.setDatabaseName(null);
        DDLGlobalParameters.setExtendedObjectType(null);
        DDLGlobalParameters.setDDLStatus((byte) 0);
        DDLGlobalParameters.setCharacterSet(null);
    }

}
