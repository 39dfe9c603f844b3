/*
 * Defines what an interfaces-file parser provides: probing a source by URL or path, recognising
 * section headers, attribute lines and comment lines, splitting attributes, and converting between
 * TLI and TCP forms. Shared helpers for blank lines, substring search and header refinement live
 * here, along with the cTypesSet prefix list.
 */
package com.sybase.ddlgen;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

public abstract class InterfacesBaseParser
{

    protected abstract boolean probe(URL p_url) throws Exception;

    protected abstract boolean probe(String p_fileName) throws Exception;

    protected abstract boolean createFile(String p_fileName);

    protected abstract boolean isAttributes(String p_flag);

    protected abstract boolean addAttributes(String p_type, String p_attrib, String[] p_attribs);

    protected abstract boolean isCommentLine(String p_lineString);

    /**
     * Null, empty and whitespace-only lines count as blank, since trim removes every character up
     * to U+0020.
     */
    protected boolean isBlankLine(String p_lineString) {
        if ( (p_lineString == null) || (p_lineString.length() <= 0))
            return true;
        if (p_lineString.trim().length() > 0)
            return false;

        return true;
    }

    protected abstract boolean isaSubject(String p_lineString);

    protected abstract String getSubject(String p_lineString);

    protected abstract Enumeration nextSubject(BufferedReader p_bf) throws IOException;

    protected abstract boolean isTLIStyle(String p_lineString);

    /**
     * Unlike a prefix test, a flag may appear anywhere in the string: "x=TCP,h" with {"TCP"} gives
     * true. A null or empty fileStr gives false.
     */
    protected boolean hasIt(String fileStr, String[] flag) {
        if ( (fileStr == null) || (fileStr.length() <= 0))
            return false;
        try {
            for (int i = 0; i < flag.length; i++) {
                if (fileStr.indexOf(flag[i]) >= 0) {
                    return true;
                }
            }
            return false;
        }
        catch (java.lang.IndexOutOfBoundsException e) {
            new DDLBaseException("ERROR_OCCURED", e.getMessage(), 4);
        }
        return false;
    }

    /**
     * By default the header is kept as read; a subclass may override this to adjust it.
     */
    protected String refineSubject(String p_lineString) {
        return p_lineString;
    }

    protected abstract boolean startsWith(String p_lineString, String[] p_startWith);

    protected abstract boolean TLI2TCP(String p_line, String[] p_attrib);

    protected abstract boolean TCP2TLI(String p_hexStr, String[] p_attrib);

    /**
     * Each prefix appears in both lower and upper case because IniFileParser matches prefixes
     * case-sensitively, so mixed case such as "Query" matches neither.
     */
    public static final String[] cTypesSet = {
            "master", "MASTER", "query", "QUERY", "win3_query", "WIN3_QUERY", "dos_query", "DOS_QUERY", "console",
            "CONSOLE", "debug", "DEBUG", "commit", "COMMIT", "secmech", "SECMECH", "$base", "$BASE"
    };

    public static final int MAX_SERVER_NAME_LENGTH = 32;

}
