/*
 * Reads INI-style interfaces files, where a bracketed line such as "[srv]" opens a server block
 * and the lines under it are key=value entries led by a keyword from cTypesSet. probe opens a file
 * or URL, rejects an empty one, and accepts the format only when the first block holds at least
 * one line and every collected line is a key=value entry. nextSubject gathers a block's lines,
 * skipping blank lines and ";" comments, until it reaches a line that is neither. TLI address
 * conversion is not supported in this format.
 */
package sybase.scf.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class IniFileParser extends InterfacesBaseParser 
{
  private String _fileName;

  protected boolean probe( URL url ) throws Exception, SCException
  { 
    InputStream in = url.openStream();
    // _fileName is set before the stream is probed so that the empty-file exception can name the
    // source.
    _fileName = url.getFile();
    return probe( in );
  }

  protected boolean probe(String fileName) throws Exception, SCException 
  {
    FileInputStream in = new FileInputStream(fileName);
    _fileName = fileName;
    return probe ( in );
  }

  protected boolean probe(InputStream ins) throws Exception, SCException 
  {
    BufferedReader in = new BufferedReader(new InputStreamReader(ins));
    
    // Marking one character lets the read below look at the first character and then reset, so
    // parsing still starts at the beginning.
    in.mark(1);
    // Check for empty File
    if (-1 == in.read() )
    {
      in.close();
      SCException e = new SCException("MSG_EMPTY_FILE");
      e.setArguments(_fileName);
      throw e;
    }
    in.reset();

    // Only the first block is checked; nextSubject gives null when there is no "[...]" line or the
    // block is empty, and probe then returns false.
    Enumeration e = nextSubject(in);
    while ( e != null && e.hasMoreElements() )
    {
      String line = (String)e.nextElement();
     
      if (!isAttributes(line))  // isn't IniFileParser
      {
        in.close();
        return false; 
      }
    }
    
    in.close();
    return (e != null);
  }

  protected boolean createFile(String name)
  {
    try {

      DataOutputStream newFile = new DataOutputStream(new FileOutputStream(name));
      // The header starts with ';', which isCommentLine treats as a comment in this format.
      newFile.writeBytes(";INI File: " + name + System.getProperty("line.separator"));
      newFile.close();
      return true;
    }
    catch( IOException e )
    {
      // On failure the error is logged at level 2 and false is returned instead of throwing.
      LogFile.println("IniFileParser create failed: " + e.getMessage(), 2,
                               "INTERFACES.CREATE");
      e.printStackTrace();
      return false;
    }
  }


  protected Enumeration nextSubject(BufferedReader inStream) throws IOException
  {
    Vector attributes = new Vector();

    String line = inStream.readLine();

    if ( line == null)
      return null;

    do  
    {
      if ( isaSubject(line) )
      {
        line = refineSubject(line);
        boolean endOfSubject = false; 
        do {
          // The line that ends the block is read here and not kept, so a later call cannot see it.
          line = inStream.readLine();
          if ( isEndOfSubject(line) )
          {
            endOfSubject = true;
          }
          else if ( !isBlankLine(line) && !isCommentLine(line) )
          {
            attributes.addElement(line);
          }
        } while ( ! endOfSubject);

        // A header with no entry lines yields null, not an empty enumeration.
        return  (!attributes.isEmpty()) ? attributes.elements() : null;
      }
      else
      {
        
        line = inStream.readLine();
      }
    } while (line != null);

    return null;
  }

  protected boolean isAttributes(String curLine)
  {
    if (curLine!=null && curLine.length()>0 && curLine.indexOf("=")!=-1 && 
        !curLine.startsWith(";")&&
        startsWith(curLine, cTypesSet)) 
    {
       return true;
    }
    return false;
  }

  /**
   * Splits at the first '=': "QUERY=abc" gives {"query", "abc"}. Only the name is lowercased, and
   * spaces around '=' are kept. "query=" returns false. A line without '=' makes substring throw
   * StringIndexOutOfBoundsException.
   */
  protected boolean addAttributes(String subject, String assignment, String[] property)
  {
      // Get the VARIABLE
      int index = assignment.indexOf("=");
      String variable = assignment.substring(0,index);
      String value = assignment.substring(index+1, assignment.length());

      if ( value.length()==0 || variable.length() ==0 ) 
        return false;
        
      property[0] = variable.toLowerCase();
      property[1] = value;

      return true; 
  }

  protected boolean isCommentLine(String curLine)
  {
     // A blank line is never a comment; otherwise only a line whose first character is ';' is one,
     // so an indented ';' does not count.
     return isBlankLine(curLine) ? false : curLine.startsWith(";");
  }

  protected boolean isaSubject(String curLine)
  {
    // check for [server]
    if (curLine != null && !isCommentLine(curLine) && curLine.length()>0 && curLine.startsWith("[") && curLine.endsWith("]") )
       return true;
    return false;
  }

  /**
   * Inside a block, blank lines, comments and lines starting with a keyword continue it; end of
   * input or any other line, such as the next "[...]" header, ends it.
   */
  protected boolean isEndOfSubject(String curLine)
  {
    if ( curLine == null )
    {
      return true;
    }
    else if (isBlankLine(curLine))
    {
      return false;
    }
    else if (isCommentLine(curLine))
    {
      return false;
    }
    else if (startsWith(curLine,cTypesSet))
    {
      return false;
    }
    else
    {
       return true;
    }
  }


  protected String getSubject(String curLine)
  {
    // Drops the first and last characters, so "[srv]" gives "srv".
    return curLine.substring(1, curLine.length()-1);
  }


  protected boolean startsWith(String curLine, String[] cTypesSet)
  {
    // The prefix match is case-sensitive, which is why cTypesSet lists each keyword in lower and
    // upper case; "Query" matches neither.
    for (int i=0; i<cTypesSet.length; i++)
    {
      if (curLine.startsWith(cTypesSet[i]))
        return true;
    }
    return false;
  }

  /* 
  * There is no TLI type on Windows.
  */
  protected boolean isTLIStyle(String curLine)
  {
    return false;
  }

  protected boolean TLI2TCP(String TLIStr, String[] IPPortStr)
  {
    LogFile.println("tli2tcp unsupported format on Windows", 1, "INTERFACES");
    return false;
  }

  protected boolean TCP2TLI(String IPPortStr, String[] TLIStr)
  {
    LogFile.println("tcp2li unsupported format on Windows", 1, "INTERFACES");
    return false;
  }
}
