/*
 * Defines the shared hooks for reading server entries from an interfaces-style file. Subclasses
 * supply the format: probing, recognising subjects and attributes, comment syntax, and TLI/TCP
 * address conversion. The blank-line and substring tests and a default subject refinement are kept
 * here.
 */
package sybase.scf.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

/**
* Internal utility to Discover, Read, and Update contents
* of an interfaces file.
*/
public 
abstract class InterfacesBaseParser 
{
  /**
   * Keyword prefixes of entry lines, each given in lower and upper case because the matching is
   * case-sensitive.
   */
  public static final String [] cTypesSet = 
    {"master", "MASTER", "query", "QUERY", "win3_query", "WIN3_QUERY", 
     "dos_query", "DOS_QUERY", "console", "CONSOLE", "debug", "DEBUG", 
     "commit", "COMMIT", "secmech", "SECMECH", "$base", "$BASE" };

  public static final int MAX_SERVER_NAME_LENGTH=32; 

  ///////////////////////////// ABSTRACT METHODS /////////////////////////////////////////////////
  protected abstract boolean probe(URL url) throws Exception, SCException;

  protected abstract boolean probe(String fileName) throws Exception, SCException;

  protected abstract boolean createFile(String  name);

  protected abstract boolean isAttributes(String curLine);

  protected abstract boolean addAttributes(String subject, String assignment, String[] property);

  protected abstract boolean isCommentLine(String curLine);

  /**
   * Null, empty and whitespace-only lines count as blank; trim removes every character up to and
   * including the space character.
   */
  protected boolean isBlankLine(String curLine)
  {
    if (curLine != null && curLine.length()>0)
    {
      if ( curLine.trim().length() > 0)
        return false;
    }
    return true;
  }

  protected abstract boolean isaSubject(String curLine);

  protected abstract String getSubject(String curLine);

  protected abstract Enumeration nextSubject(BufferedReader inStream) throws IOException;

  protected abstract boolean isTLIStyle(String curLine);

  /**
   * A substring may appear anywhere in the line, not only at its start; a null or empty line never
   * matches.
   */
  protected boolean hasIt(String curLine, String[] substrings)
  {
    if (curLine == null || curLine.length()<=0)
    {  
       return false;
    }

    for (int i=0; i<substrings.length; i++)
    {
      if ( curLine.indexOf(substrings[i]) >= 0)
      {
         return true;
      }
    }
    return false;
  }

  /**
   * Returns the subject unchanged unless a subclass overrides it.
   */
  protected String refineSubject(String subject)
  {
     return subject;
  }

  protected abstract boolean startsWith(String curLine, String[] cTypesSet);
  protected abstract boolean TLI2TCP(String TLIStr, String[] IPPortStr);
  protected abstract boolean TCP2TLI(String IPPortStr, String[] TLIStr);
}
