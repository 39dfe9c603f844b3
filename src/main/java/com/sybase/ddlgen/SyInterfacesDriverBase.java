/*
 * Reads an interfaces or INI-style text file, named by a URL or a local path, into a list of text
 * lines and a model of sections ("subjects") with their name=value attributes, and writes edits
 * back. A constructor or load picks a parser by probing the content, loadFile reads the lines, and
 * then parseLines fills the model from them. setValue, deleteValue and deleteSubject change the
 * model and the line list together, so saveFile writes back the same text with only the edited
 * lines changed. With _saveOnChange set, those three methods save at once. The parser object
 * decides what counts as a blank, comment, section or assignment line.
 */
package com.sybase.ddlgen;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class SyInterfacesDriverBase {

    /**
     * The file text, one element per line without terminators; edits insert, replace or remove
     * elements here, and saveFile writes exactly these lines.
     */
    protected Vector _lines;
    /**
     * Section names in first-seen order. _variables and _values are parallel to it: element k of
     * each is a Vector for section k, holding attribute names and their values at matching
     * positions, so every add or remove must touch all three at the same index.
     */
    protected Vector _subjects;
    protected Vector _variables;
    protected Vector _values;
    protected String _fileName;
    /**
     * When true, setValue, deleteValue and deleteSubject call saveFile after each change;
     * otherwise the caller must call saveFile.
     */
    protected boolean _saveOnChange = false;

    /**
     * Set by probing in the constructor or load; every line test and parse step delegates to it,
     * so it must be set before parseLines or any edit.
     */
    protected InterfacesBaseParser _interfacesParser;
    protected long _nextLine;
    protected InterfacesLocator _interfacesLocator;

    public SyInterfacesDriverBase() {
        super();
    }

    public SyInterfacesDriverBase(String fileName) throws Exception 
    {
        // this simply calls the constructor using saveOnUpdate = false
        // note no exception handling whatsoever....allow the exception to 'go over' to
        // the caller
        this(fileName,false);
    }

    
    public SyInterfacesDriverBase(String fileName, boolean saveOnUpdate) throws Exception
    {    	
        _saveOnChange = saveOnUpdate;
        _fileName = fileName;
        // A name with a known protocol, such as file:/tmp/interfaces, parses as a URL; a plain
        // path like /tmp/interfaces, or C:\x whose "C" is no known protocol, throws
        // MalformedURLException and is handled as a local file.
        try
        {
            //
            // Try the name as a URL first; a plain file path falls through to the catch below
            //
            URL url = new URL(fileName);

            //
            // Pick the parser that recognises the file's content
            //
            _interfacesParser = new IniFileParser();
            // IniFileParser is tried first, so content that both parsers accept is read as INI; if
            // neither accepts it, _fileName is cleared and construction fails.
            if (!_interfacesParser.probe(url)) {
            	
                _interfacesParser = new InterfacesFileParser();
                if (!_interfacesParser.probe(url))
                {
                    _fileName = null;
                    throw new DDLBaseException("INTERFACES_FILE_FORMAT_ERROR",
                        "INTERFACES_FILE_FORMAT_ERROR",
                        2);
                }
            }

            loadFile(url);
        }
        catch(MalformedURLException e)
        {
            // A missing local file fails here, before probing; for a URL, a missing target only
            // shows when the stream is opened.
            if (!new File(fileName).exists())
            {
                _fileName = null;
                throw new DDLBaseException("INTERFACE_FILE_NOT_FOUND",
                    "",
                    4);
            }
            
            //
            // Pick the parser that recognises the file's content
            //
            _interfacesParser = new IniFileParser();
            if (!_interfacesParser.probe(fileName)) {
                _interfacesParser = new InterfacesFileParser();
                if (!_interfacesParser.probe(fileName))
                {
                    _fileName = null;
                    throw new DDLBaseException("INTERFACES_FILE_FORMAT_ERROR","",4);
                }
            }
            loadFile();
        }
        // Runs after either branch has loaded _lines, because parseLines reads those lines through
        // the chosen parser.
        parseLines();
    }


    /**
     * Repeats the constructor's URL-then-file steps for another name, but always turns saving on
     * change off; loadFile rebuilds all four vectors, so the earlier file's state is dropped.
     */
    protected void load(String fileName) throws Exception
    {
        _saveOnChange = false;
        _fileName = fileName;
        try
        {
            //
            // Try the name as a URL first; a plain file path falls through to the catch below
            //
            URL url = new URL(fileName);
            //
            // Pick the parser that recognises the file's content
            //
            _interfacesParser = new IniFileParser();
            if (!_interfacesParser.probe(url)) {
                _interfacesParser = new InterfacesFileParser();
                if (!_interfacesParser.probe(url))
                {
                    _fileName = null;
                    throw new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                        "INTERFACES_FILE_READING_ERROR",
                        2);
                }
            }
            loadFile(url);
        }
        catch(MalformedURLException e)
        {
            //
            // Not a URL, so look for the interfaces file on the local file system
            //
            if (!new File(fileName).exists())
            {
               _fileName = null;
                throw new DDLBaseException("INTERFACES_FILE_CREATION_ERROR",
                    "",
                    2);
            }
            //
            // Pick the parser that recognises the file's content
            //
            _interfacesParser = new IniFileParser();
            if (!_interfacesParser.probe(fileName)) {
                _interfacesParser = new InterfacesFileParser();
                if (!_interfacesParser.probe(fileName))
                {
                    _fileName = null;
                    throw new DDLBaseException("INTERFACES_FILE_FORMAT_ERROR",
                        "",
                        2);
                }
            }
            loadFile();
        }
        parseLines();
    }

    public void loadFile(URL url) throws IOException {
        // The vectors are reset before the stream is opened, so if opening fails the driver is
        // left empty rather than holding the previous file.
        _lines = new Vector();
        _subjects = new Vector();
        _variables = new Vector();
        _values = new Vector();
        try {
            loadFile(url.openStream());
        }
        catch (IOException ie) {
            new DDLBaseException("INTERFACE_FILE_NOT_FOUND",
                                 ie.getMessage(),
                                 4);
            throw ie;
        }
    }


    public void loadFile() throws IOException {
        _lines = new Vector();
        _subjects = new Vector();
        _variables = new Vector();
        _values = new Vector();
        try {
            // Reads the path from localFileName, so a file: URL name reads the same file that
            // saveFile later writes.
            loadFile(new FileInputStream(localFileName()));
        }
        catch (IOException ie) {
            new DDLBaseException("INTERFACE_FILE_NOT_FOUND",
                                 ie.getMessage(),
                                 4);
            throw ie;
        }
    }

    /**
     * Fills _lines with one element per text line. readLine strips the terminators, and saveFile
     * adds the platform separator back. Each byte is read as one character, which saveFile's
     * writeBytes writes back as the same byte.
     */
    public void loadFile(InputStream in) throws IOException {
        _lines = new Vector();
        _subjects = new Vector();
        _variables = new Vector();
        _values = new Vector();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
            String line = "";
            do   {
                line = br.readLine();
                if (line == null) {
                    break;
                }
                _lines.addElement(line);
            } while (true);
            // Closing the reader also closes the stream passed in.
            br.close();
        } catch (IOException ie) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 ie.getMessage(),
                                 4);
            throw ie;
        }
    }

    /**
     * The local file that _fileName names: the file part of a file URL, as the parsers take it, or
     * the name itself.
     */
    private String localFileName() throws MalformedURLException {
        // Example: "FILE:/tmp/interfaces" matches case-insensitively and yields "/tmp/interfaces";
        // "/tmp/interfaces" is returned unchanged.
        return _fileName.regionMatches(true, 0, "file:", 0, 5) ? new URL(_fileName).getFile() : _fileName;
    }

    protected boolean createFile() {
        // Delegates creation of the file named by _fileName to the chosen parser, so a parser must
        // already be set.
        return _interfacesParser.createFile(_fileName);
    }


    /**
     * Walks _lines once, carrying the latest section name and crediting each assignment to it.
     * Assignments above the first section line have a null subject and addValue drops them. Blank
     * and comment lines are tested first, so they are never read as sections or assignments. A
     * repeated section name merges into the first one, and a repeated attribute keeps the later
     * value. An index error stops the walk, leaving later lines unparsed.
     */
    protected void parseLines() {
        String subject = null;
        String line;
        try {
            for (int i = 0; i < _lines.size(); i++) {
                line = (String)_lines.elementAt(i);
                if (_interfacesParser.isBlankLine(line))
                    continue;
                else if (_interfacesParser.isCommentLine(line))
                    continue;
                else if (isaSubject(line))
                    subject = _interfacesParser.getSubject(line);
                else if (isanAssignment(line))
                    addAttributes(subject, line.trim());
            }
        }
        catch(ArrayIndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
        }
    } 

    protected boolean addAttributes(String subject, String attribute) {
        // The parser fills sz[0] with the name and sz[1] with the value; bMod is false because the
        // text already holds this line.
        String[] sz = new String[2];
        if (_interfacesParser.addAttributes(subject, attribute, sz))
            return addValue(subject, sz[0], sz[1], false);
        else
            return false;
    }

    /**
     * Updates the model and writes or inserts the matching "name=value" line; returns false only
     * for a null or empty subject or attribute.
     */
    public boolean setValue(String subject, String attribute, String value) {
        boolean result = addValue(subject, attribute, value, true);
        if (_saveOnChange)
            saveFile();
        return result;
    }


    protected boolean addValue(String subject, String attribute, String value, boolean bMod) {
        if (subject == null || subject.length() == 0)
            return false;
        if (attribute == null || attribute.length() == 0)
            return false;
        // A new section grows all three parallel vectors together, so its index is the same in
        // each.
        if (!_subjects.contains(subject)) {
            _subjects.addElement(subject);
            _variables.addElement(new Vector());
            _values.addElement(new Vector());
        }
        try {
            int subjectIndex = _subjects.indexOf(subject);
            Vector attributes = (Vector)_variables.elementAt(subjectIndex);
            Vector values = (Vector)_values.elementAt(subjectIndex);
            // The element added to values only keeps it the same length as attributes;
            // setElementAt below replaces it at once with the real value.
            if (!attributes.contains(attribute)) {
                attributes.addElement(attribute);
                values.addElement(_values);
            }
            values.setElementAt(value,attributes.indexOf(attribute));
            // Only calls from setValue edit the text; parsing passes false.
            if (bMod)
                setLine(subject, attribute, value);
        }
        catch(ArrayIndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
        }
        catch(IndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
        }
        // Returns true even when an index error was caught above.
        return true;
    }



    protected boolean isaSubject(String line) {
        return _interfacesParser.isaSubject(line);
    }


    /**
     * Keeps _lines in step with a changed value. A section with no "[name]" line gets one, after
     * refineSubject, appended at the end of the file. A new assignment goes where endOfSubject
     * points; an existing "name=" line in the section is replaced in place. Lines are written as
     * attribute=value with no spaces.
     */
    protected void setLine(String subject, String attribute, String value) {
        int subjectLine = this.findSubjectLine(subject);
        if (subjectLine == -1) {
            this.addSubjectLine(refineSubject(subject));
            subjectLine = _lines.size() - 1;
        }
        //
        //    This is the subject-assignment marking a new subject (or the end of the file).
        //    We already know where the subject is, we also need to know where the variable
        //    assignment is if it exists.
        //
        int endSubjectLine = endOfSubject(subjectLine);
        //
        //    Now that we know where the subject lines start and end, find out if the assignment
        //    exists.
        //
        int assignmentLine = findAssignmentBetween(attribute,subjectLine, endSubjectLine);
        try {
            if (assignmentLine == -1)
                _lines.insertElementAt(attribute + "=" + value, endSubjectLine);
            else
                _lines.setElementAt(attribute + "=" + value, assignmentLine);
        }
        catch(ArrayIndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
        }
    }

    protected String refineSubject(String subject) {
        return _interfacesParser.refineSubject(subject);
    }


    protected int findAssignmentLine(String subject, String variable) {
        // Returns -1 when the section has no such line; the search ends after the section's last
        // assignment.
        int subjectLine = this.findSubjectLine(subject);
        int endSubjectLine = endOfSubject(subjectLine);
        return findAssignmentBetween(variable, subjectLine, endSubjectLine);
    }

    protected int findAssignmentBetween(String variable, int startingLine, int endingLine) {
        try {
            for (int i = startingLine; i < endingLine; i++) {
              // Matches the prefix "name=" in any case, as the parser reads names. A line written as
              // "name = x" is not found.
              if (((String)_lines.elementAt(i)).regionMatches(true, 0, variable + "=", 0, variable.length() + 1))
                return i;
            }
        }
        catch(IndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
        }
        return -1;
    }


    protected void addSubjectLine(String subject) {
      _lines.addElement("[" + subject + "]");
    }

    //
    //    This method finds a subject assignment and returns the line number for it.
    //    The line number returned is in the _lines elements.  It will be -1 if the subject
    //    assignment was not found.
    //
    protected int findSubjectLine(String subject) {
        // The match is exact, case and spacing included, so a line written as "[ a ]" is not found
        // for subject "a".
        String subjectLine = "[" + subject + "]";
        try {
            for (int i = 0; i < _lines.size(); i++) {
                if (subjectLine.equals((String)_lines.elementAt(i))) {
                    return i;
                }
            }
        }
        catch(ArrayIndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
        }
        return -1;
    }


    //
    // This method starts with the subject line and uses the next line to start with and
    // will find the end of the subject by the next subject-assignment or the end of the file.
    // The "end-of-subject" to be returned is where to insert a new line to make it a part
    // of the subject.
    //
    protected int endOfSubject(int subjectLine) {
        String line;
        // With no assignment after the header, the end is the line just after the header.
        int end = subjectLine + 1;
        //
        //There was no next line
        //
        if (subjectLine >= _lines.size()) return _lines.size();
        try {
            for (int i = subjectLine + 1; i < _lines.size(); i++) {
                line = (String)_lines.elementAt(i);
                // Only assignment lines move the end, so blank or comment lines that trail a
                // section stay after an inserted line. Example: for "[a]", "x=1", "", "[b]" and
                // subjectLine 0, end becomes 2 at the x line and the walk stops at "[b]", so a new
                // line goes before the blank one.
                if (this.isanAssignment(line))
                  end = i + 1;
                if (this.isaSubject(line))
                  break;
            }
        }
        catch(ArrayIndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
        }
        return end;
    }


    protected boolean isanAssignment(String line) {
        return _interfacesParser.isAttributes(line);
    }

    public Vector getLines() {
        // Returns a copy of the vector, so changes by the caller don't alter _lines; the strings
        // themselves are shared.
        return (Vector)_lines.clone();
    }

    /**
     * Names come back in first-seen order; an unknown section gives an empty array, and an index
     * error gives null.
     */
    public String[] getVariables(String subject) {
        try {
            int subjectIndex = _subjects.indexOf(subject);
            if (subjectIndex != -1) {
                Vector variables = (Vector)_variables.elementAt(subjectIndex);
                String[] sz = new String[variables.size()];
                variables.copyInto(sz);
                return sz;
            }
        } catch(IndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
            return null;
        }
        return new String[0];
    }

    public String[] getSubjects() {
        String[] sz = new String[_subjects.size()];
        _subjects.copyInto(sz);
        return sz;
    }


    /**
     * Returns "" for an unknown section or attribute and also for an empty value, so those cases
     * cannot be told apart here.
     */
    public String getValue(String subject, String attribute) {
        try {
            int subjectIndex = _subjects.indexOf(subject);
            if (subjectIndex == -1)
                return "";
            Vector values = (Vector)_values.elementAt(subjectIndex);
            Vector variables = (Vector)_variables.elementAt(subjectIndex);
            int attributeIndex = variables.indexOf(attribute);
            if (attributeIndex != -1)
                return (String)values.elementAt(attributeIndex);
        }
        catch(IndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
        }
        return "";
    }


    /**
     * Removes the pair from the model first and then its line from the text; the section header is
     * still in _lines at that point, which findAssignmentLine needs. When the last attribute goes,
     * deleteSubject removes the section too, and with _saveOnChange set saveFile can then run
     * twice for one call.
     */
    public void deleteValue(String subject, String attribute) {
        try {
            int subjectIndex = _subjects.indexOf(subject);
            if (subjectIndex == -1)
                return;
            Vector values = (Vector)_values.elementAt(subjectIndex);
            Vector variables = (Vector)_variables.elementAt(subjectIndex);
            int attributeIndex = variables.indexOf(attribute);
            if (attributeIndex == -1)
                return;
            values.removeElementAt(attributeIndex);
            variables.removeElementAt(attributeIndex);
            int i = findAssignmentLine(subject, attribute);
            if (i != -1)
                _lines.removeElementAt(i);
            if (variables.size() == 0)
                deleteSubject(subject);
            if (!_saveOnChange)
                return;
            saveFile();
        }
        catch(IndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
        }
    }


    public void deleteSubject(String subject) {
        try {
            int subjectIndex = _subjects.indexOf(subject);
            if (subjectIndex == -1)
                return;
            // The three parallel vectors are cut at the same index to keep them aligned.
            _values.removeElementAt(subjectIndex);
            _variables.removeElementAt(subjectIndex);
            _subjects.removeElementAt(subjectIndex);
            int startThisSection = findSubjectLine(subject);
            int endThisSection = endOfSubject(startThisSection);
            // Removing at the same index works because each removal shifts the next line down.
            // This removes end minus start lines, from the header through the last assignment.
            // Example: for "[a]", "x=1", "", "[b]", two lines go and the blank line stays.
            for (int i = startThisSection; i < endThisSection; i++)
                _lines.removeElementAt(startThisSection);
            if (!_saveOnChange)
                return;
            saveFile();
        }
        catch(IndexOutOfBoundsException e) {
            new DDLBaseException("INTERFACES_FILE_READING_ERROR",
                                 e.getMessage(),
                                 4);
        }
    }

    /**
     * Overwrites the local file from localFileName, writing every line followed by the platform
     * line separator; an IOException is caught here and not passed on to the caller.
     */
    public void saveFile() {
        try {
            DataOutputStream sFile;
            sFile = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(localFileName())));
            for (int i = 0; i < _lines.size(); i++)
                sFile.writeBytes(((String)_lines.elementAt(i)) + System.getProperty("line.separator"));
            sFile.close();
        }
        catch(IOException e) {
            new DDLBaseException("INTERFACES_FILE_SAVING_ERROR",
                                 e.getMessage(),
                                 4);
        }
    }

    protected void finalize() {
    }

    //
    // The methods below are stubs that always return null.
    //
    public static SyInterfacesEntry getServer(String EntryName, String InterfacesPath) {
        return (SyInterfacesEntry) null;
    }
    
    public  Enumeration forService(String servicePort) {
        return (Enumeration) null;
    }

    public String getAttribute(String host) {
        return (String) null;
    }

    /**
     * Prints each section and its "  name = value" pairs for the file named by the single
     * argument. Any other argument count prints usage and exits with status 0. If loading fails,
     * only the message is printed.
     */
    public static void main(String[] args)
    {
        SyInterfacesDriverBase syInterfaces = null;
        if( args.length != 1 ) {
            System.out.println( "SyInterfacesDriverBase <filename>" );
            System.exit(0);
        }

        try {
            syInterfaces = new SyInterfacesDriverBase( args[0] );
        }
        catch(Exception ex) {
            System.out.println(ex.getLocalizedMessage());
        }

        if( syInterfaces != null ) {
            String[] subjects = syInterfaces.getSubjects();
            for(int i = 0; i < subjects.length; i++) {
                System.out.println( subjects[i] );
                String[] variables = syInterfaces.getVariables( subjects[i] );
                for(int j = 0; j < variables.length; j++) {
                    System.out.println("  " + variables[j] + " = " + syInterfaces.getValue( subjects[i], variables[j] ));
                }
            }
        }
    }

}
