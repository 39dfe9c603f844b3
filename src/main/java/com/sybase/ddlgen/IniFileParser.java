/*
 * Checks whether a stream holds an INI-style interfaces file. It finds the first bracketed header
 * and gathers the lines after it until one is neither blank, a comment, nor started by a cTypesSet
 * prefix. The path and URL probes open the source, record its name and pass the stream to
 * probe(InputStream). That method rejects an empty stream and accepts only when every gathered
 * line also passes isAttributes. addAttributes splits one such line into key and value, and
 * createFile writes a new file holding just a comment header.
 */
package com.sybase.ddlgen;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class IniFileParser
    extends InterfacesBaseParser
{

    /**
     * Name from the latest path or URL probe; it becomes the message of the empty-file error.
     */
    private String _fileName;

    protected boolean probe(URL p_url) throws Exception
    {
        try {
            InputStream is = p_url.openStream();
            _fileName = p_url.getFile();
            return probe(is);
        }
        catch (IOException e) {
            throw new DDLBaseException("INTERFACE_FILE_NOT_FOUND", e.getMessage(), 1);
        }
    }

    protected boolean probe(String p_fileName) throws Exception
    {
        try {
            InputStream is = new FileInputStream(p_fileName);
            this._fileName = p_fileName;
            return probe(is);
        }
        catch (FileNotFoundException e) {
            throw new DDLBaseException("INTERFACE_FILE_NOT_FOUND", e.getMessage(), 4);
        }
        catch (SecurityException e1) {
            throw new DDLBaseException("INTERFACE_FILE_PERMISSION", e1.getMessage(), 4);
        }
    }

    /**
     * Returns false when no header is found, when the first section has no attribute lines, or
     * when any gathered line fails isAttributes. Example: "[SYB]" then "query=TCP,host,5000" gives
     * true; "[SYB]" then "query TCP" gives false, as there is no '='.
     */
    protected boolean probe(InputStream p_in) throws Exception
    {
        BufferedReader br = new BufferedReader(new InputStreamReader(p_in));

        //try to see if file is empty.
        br.mark(1);
        try {
            if (br.read() == -1) {
                br.close();
                throw new DDLBaseException("INTERFACES_FILE_EMPTY", _fileName, 4);
            }
        }
        catch (IOException e) {
            throw new DDLBaseException("INTERFACES_FILE_EMPTY", e.getMessage(), 4);
        }
        // Rewinds over the one character read by the emptiness test, so nextSubject still sees the
        // whole first line.
        br.reset();

        //Every line should either begin with [ or be an attribute of TLI or TCP.
        Enumeration attributes = nextSubject(br);
        try {
            while (attributes != null && attributes.hasMoreElements()) {
                if (!isAttributes((String)attributes.nextElement())) {
                    br.close();
                    return false;
                }
            }

            br.close();
        }
        catch (IOException e) {
            throw new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
        }

        if (attributes != null)
            return true;

        return false;
    }

    /**
     * Creates or overwrites p_fileName with one line, ";INI File: " plus the name and the platform
     * line separator. writeBytes keeps only each char's low byte. Any IOException gives false.
     */
    protected boolean createFile(String p_fileName)
    {
        try {
            FileOutputStream fos = new FileOutputStream(p_fileName);
            DataOutputStream dos = new DataOutputStream(fos);
            StringBuffer buf = new StringBuffer(";INI File: ");

            buf.append(p_fileName)
                    .append(System.getProperty("line.separator"));
            dos.writeBytes(buf.toString());
            dos.close();
        }
        catch (IOException e) {
            new DDLBaseException("INTERFACES_FILE_CREATION_ERROR", e.getMessage(), 4);
            return false;
        }
        return true;
    }

    /**
     * Skips to the first line that starts with '[' and ends with ']', then keeps the following
     * lines of that section, dropping blanks and comments. The line that ends the section is
     * consumed and lost. Returns null if there is no header or no kept line. Example: "[A]", ";x",
     * "query=y", "[B]" yields only "query=y".
     */
    protected Enumeration nextSubject(BufferedReader b_reader) throws IOException
    {
        Vector v = new Vector();
        boolean found = false;
        String currentLine = null;
        try {
            while ( (currentLine = b_reader.readLine()) != null) {
                //looks for the beginning of an object
                if (isaSubject(currentLine)) {

                    //Object found at this point
                    currentLine = refineSubject(currentLine);

                    while (!found) {
                        currentLine = b_reader.readLine();
                        // isEndOfSubject treats null, the end of the stream, as the end, so this
                        // loop cannot read past the last line.
                        if (!isEndOfSubject(currentLine)) {
                            if (!isBlankLine(currentLine))
                                if (!isCommentLine(currentLine))
                                    v.addElement(currentLine);

                        }
                        else
                            found = true;
                    }
                    break;
                }
            }
        }
        catch (IOException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR", e.getMessage(), 4);
        }

        if (!v.isEmpty())
            return v.elements();
        else
            return null;
    }

    /**
     * True only for a line that contains '=', does not start with ';' and starts with a cTypesSet
     * prefix. Matching is case-sensitive, so "query=" and "QUERY=" pass but "Query=" does not.
     */
    protected boolean isAttributes(String p_line)
    {
        if ( (p_line == null) || (p_line.length() <= 0)) {
            return false;
        }
        try {
            if ( (p_line.indexOf("=") != -1) && (!p_line.startsWith(";")) &&startsWith(p_line,cTypesSet)) {
                return true;
            }
            else {
                return false;
            }
        }
        catch (IndexOutOfBoundsException e) {
            new DDLBaseException("ERROR_OCCURED", e.getMessage(), 4);
            return false;
        }
    }

    /**
     * Splits at the first '=', storing the lowercased key in p_attrib[0] and the value as written
     * in p_attrib[1]: "QUERY=TCP,h,5000" gives "query" and "TCP,h,5000". Without '=', k is -1 and
     * substring throws, which is caught, so false is returned. An empty key or value also gives
     * false, and p_attrib is then left untouched.
     */
    protected boolean addAttributes(String p_type, String p_line, String[] p_attrib)
    {
        // Store info here
        String value = null;
        String key = null;
        int k = -1;

        try {
            k = p_line.indexOf("=");
        }
        catch (IndexOutOfBoundsException e) {
            new DDLBaseException("ERROR_OCCURED", e.getMessage(), 4);
        }
        try {
            key = p_line.substring(0, k);
            value = p_line.substring(k + 1, p_line.length());
        }
        catch (StringIndexOutOfBoundsException e) {
            new DDLBaseException("ERROR_OCCURED", e.getMessage(), 4);
        }

        if (value != null && key != null && value.length() != 0 && key.length() != 0) {
            p_attrib[0] = key.toLowerCase();
            p_attrib[1] = value;
            return true;
        }
        else
            return false;

    }

    /**
     * Only a first character of ';' marks a comment, so null, blank and " ;x" lines are not
     * comments.
     */
    protected boolean isCommentLine(String b_line) {
        if (isBlankLine(b_line))
            return false;

        return b_line.startsWith(";");

    }

    protected boolean isTLIStyle(String b_line) {
        return false;
    }

    protected boolean isaSubject(String b_line) {
        if ( (b_line == null) || (b_line.length() <= 0)) {
            return false;
        }
        try {
            if (!b_line.startsWith("[") || !b_line.endsWith("]")) {
                return false;
            }
        }
        catch (NullPointerException e) {
            new DDLBaseException("ERROR_OCCURED", e.getMessage(), 4);
            return false;
        }
        return true;
    }

    /**
     * A section ends at end of stream or at the first line that is not blank, not a comment and
     * not started by a cTypesSet prefix, such as the next header.
     */
    protected boolean isEndOfSubject(String b_line)
    {
        if (b_line == null)
            return true;

        if (isBlankLine(b_line) || isCommentLine(b_line))
            return false;

        if (startsWith(b_line, cTypesSet))
            return false;

        return true;
    }

    /**
     * Drops the first and last characters, so "[SYB]" becomes "SYB". A string shorter than two
     * characters makes substring throw, which is caught, giving null.
     */
    protected String getSubject(String p_line) {
        String result = null;
        try {
            result = p_line.substring(1, p_line.length() - 1);
        }
        catch (StringIndexOutOfBoundsException e) {
            new DDLBaseException("ERROR_OCCURED", e.getMessage(), 4);
        }
        return result;

    }

    /**
     * Case-sensitive prefix match against each entry in turn. An empty array gives false, and a
     * NullPointerException from a null argument is caught, also giving false.
     */
    protected boolean startsWith(String p_line, String[] p_array)
    {
        try {
            for (int i = 0; i < p_array.length; i++) {
                if (p_line.startsWith(p_array[i]))
                    return true;
            }
            return false;
        }
        catch (NullPointerException e) {
            new DDLBaseException("ERROR_OCCURED", e.getMessage(), 4);
        }
        return false;
    }

    /**
     * isTLIStyle and both conversions return false, so this parser treats no line as TLI style and
     * converts nothing.
     */
    protected boolean TLI2TCP(String p_line, String[] p_attrib) {
        return false;
    }

    protected boolean TCP2TLI(String p_host, String[] p_attrib)
    {
        return false;
    }

}
