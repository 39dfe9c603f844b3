/*
 * Reads a tab-indented interfaces file, where an unindented server line is followed by
 * tab-indented entry lines that contain a keyword from cTypesSet. probe and nextSubject work as in
 * the INI parser, but here a blank line, a "#" comment or any non-entry line ends a block. As a
 * result, every collected line is an entry, and probe succeeds whenever the first block is
 * non-empty. addAttributes splits an entry into a lowercased keyword and a space-joined value.
 * Before that, it rewrites a TLI hex address into dotted IP and port form through TLI2TCP and
 * checks the round trip with TCP2TLI.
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
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class InterfacesFileParser extends InterfacesBaseParser 
{
  private String _fileName;

  protected boolean probe( URL url ) throws Exception, SCException
  { 
    InputStream in = url.openStream();
    _fileName = url.getFile();
    return probe( in );
  }

  protected boolean probe(String fileName) throws Exception, SCException 
  {
    FileInputStream in = new FileInputStream(fileName);
    _fileName = fileName;
    return probe( in );
  }

  protected boolean probe(InputStream ins) throws Exception, SCException 
  {
    BufferedReader in = new BufferedReader(new InputStreamReader(ins));
    
    // mark(1) and reset let the first character be read to detect an empty file without losing
    // that character.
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

    // Only the first block is checked; because non-entry lines end a block, the loop below finds
    // no failing line, and the result depends only on whether that block had entries.
    Enumeration e = nextSubject(in);
    while ( e != null && e.hasMoreElements() )
    {
      String line = (String) e.nextElement();

      if (!isAttributes(line))  // isn't InterfacesFileParser 
      {
        in.close();
        return false; 
      }
    }
    in.close();
    return (e != null);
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
          // The line that ends the block is consumed here and not returned.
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

        return  (!attributes.isEmpty()) ? attributes.elements() : null;
      }
      else 
      {
        line = inStream.readLine();
      }
    } while (line != null);

    return null;
  }

  protected boolean createFile(String name)
  {
    try {

      DataOutputStream newFile = new DataOutputStream(new FileOutputStream(name));

      Date todayDate = new Date();
      // The header starts with '#', so this format reads it as a comment; the date is the creation
      // time as given by Date.toString.
      newFile.writeBytes("#Interfaces File: " + name + " created " + todayDate.toString() + 
                        System.getProperty("line.separator"));
      newFile.close();

      return true;
 
    }
    catch( IOException e )
    {
      LogFile.println("InterfacesFileParser create failed: " + e.getMessage(), 2,
                               "INTERFACES.CREATE");
      e.printStackTrace();
      return false;
    }
  }

  protected boolean isAttributes(String curLine)
  {
    // An entry line must start with a tab and contain a keyword somewhere, so a line indented with
    // spaces does not qualify.
    if (curLine != null && curLine.length()>0 && curLine.startsWith("\t") &&
        hasIt(curLine, cTypesSet) ) 
    {
      return true;
    }
    return false;
  }

  protected boolean addAttributes(String subject, String assignment, String[] property)
  {
    // Convert "/dev/tcp \x......." to "/dev/tcp ip port"
    if (isTLIStyle(assignment))
    {
      String[] IPPortStr=new String[1];
      if ( TLI2TCP(assignment, IPPortStr) )
      {
        String org = assignment;
        assignment = IPPortStr[0];

        String[] TLIStr=new String[1];
        if ( TCP2TLI(assignment, TLIStr) )
        {
          // TCP2TLI output starts at "/dev/tcp", so the text before it in assignment is put back
          // in front before comparing.
          if (! org.equals(assignment.substring(0, assignment.indexOf("/dev/tcp"))+TLIStr[0]))
          {
            LogFile.println("After conversion: " + 
                       assignment.substring(0, assignment.indexOf("/dev/tcp")) + TLIStr[0],
                       3, "INTERFACES");
            LogFile.println("Original str: " + org, 3, "INTERFACES");
          }
        }
      }
    }

    // The default delimiters include tab, so the leading tab is skipped. The first token is the
    // keyword and the rest are rejoined with single spaces: "\tquery tcp ether h 5000" gives
    // {"query", "tcp ether h 5000"}. A keyword with no value returns false.
    StringTokenizer st = new StringTokenizer(assignment);

    // Get the VARIABLE
    String variable = st.nextToken();

    // Get the VALUE
    String value = null;
    if ( st.hasMoreTokens() ) 
    {
      value=st.nextToken();

      while ( st.hasMoreTokens() ) 
      {
        value += " " + st.nextToken();
      }
    }
    if ( value==null || value.length()==0 || variable.length() ==0 ) 
      return false;
        
    property[0] = variable.toLowerCase();
    property[1] = value;

    return true; 
  }

  protected boolean isCommentLine(String curLine)
  {
     // Only a non-blank line whose first character is '#' is a comment.
     return isBlankLine(curLine) ? false : curLine.startsWith("#");
  }

  protected boolean isaSubject(String curLine)
  {
    // any non-comment line that is not an attribute line
    if (curLine != null && !isCommentLine(curLine) && 
          curLine.length()>0 && !isAttributes(curLine) )
       return true;

    return false;
  }

  protected boolean isEndOfSubject(String curLine)
  {
    if ( curLine == null )
    {
      return true;
    }
    else if (isBlankLine(curLine))
    {
      return true;
    }
    else if (isCommentLine(curLine))
    {
      return true;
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
     // substring(0, length) is the whole line, so the name comes entirely from refineSubject.
     return refineSubject(curLine.substring(0, curLine.length()));
  }

  protected String refineSubject(String subject)
  {
    String line = new String();

      // Keeps the leading run of letters, digits and '_', at most MAX_SERVER_NAME_LENGTH
      // characters: "srv_1 master" gives "srv_1", and a line starting with a space gives the empty
      // string.
      for (int i=0;  i<subject.length() && i<MAX_SERVER_NAME_LENGTH; i++)
      {
        if ( !(Character.isLetter(subject.charAt(i)) || 
               Character.isDigit(subject.charAt(i))  || subject.charAt(i) == '_'))
        {
          return line;
        }
        line += subject.charAt(i);
      }
    return line;
  }

  protected boolean startsWith(String curLine, String cTypesSet[])
  {
    // The cTypesSet argument is ignored; a line starts with a keyword exactly when isAttributes
    // accepts it.
    return isAttributes(curLine);
  }

  /* 
  * Check for TLI format: a "tli" entry followed later by a "tcp" token.
  */
  protected boolean isTLIStyle(String assignment)
  {
    // "tli" must not be at position 0. The text from it, minus the assignment's last character, is
    // split on tabs and spaces. The first token is skipped, and any later token equal to "tcp"
    // marks TLI style.
    int index = assignment.indexOf("tli");
    if (index > 0 )
    {
      StringTokenizer st = 
            new StringTokenizer(assignment.substring(index,assignment.length()-1),"\t ");
      st.nextToken();
      while  (st.hasMoreElements())
        if (st.nextToken().equals("tcp"))
          return true;
    }
    return false;
  }

  protected boolean TLI2TCP(String TLIStr, String[] IPPortStr)
  {
    // Expects "\x", then four characters that are skipped, then at least twelve hex digits. Fewer
    // digits throw StringIndexOutOfBoundsException, and a non-hex character throws
    // NumberFormatException. With no "\x" it logs and returns false.
    int backSlashIndex = TLIStr.indexOf('\\');

    if (backSlashIndex>=0 && TLIStr.charAt(backSlashIndex+1)=='x')
    {
      // convert the hex digits after the backslash to an int array
      int nextChar = backSlashIndex + 6; //skip the \x and the next 4 digits
      StringBuffer hexStr = new StringBuffer(TLIStr.substring(nextChar,TLIStr.length()));
      int digits[] = new int[12];
      StringBuffer tmpBuff = new StringBuffer(1);
      String tmpStr;
      tmpBuff.append('\0');

      // convert the next 12 hex digits to integers
      for (int i=0; i<=11; i++)
      {
        tmpBuff.setCharAt(0,hexStr.charAt(i));
        tmpStr = new String(tmpBuff);
        digits[i] = Integer.parseInt(tmpStr,16);
      }

      // combine the hex digits: the first four into the port, then pairs into bytes
      for (int i=0; i<3; i++)
        digits[i+1] += digits[i] << 4;
      for (int i=4; i<12; i+=2)
        digits[i+1] += digits[i] << 4;

      // the port from the first four hex digits
      String port = new Integer(digits[3]).toString();

      // the ip address from the remaining byte pairs
      String IP = new Integer(digits[5]).toString() + "." +  
                  new Integer(digits[7]).toString() + "." +
                  new Integer(digits[9]).toString() + "." +
                  new Integer(digits[11]).toString(); 

      // The text before the backslash is kept, and the dotted address and decimal port replace the
      // hex part.
      IPPortStr[0] = TLIStr.substring(0,backSlashIndex) + IP + " " + port;
      return true;
    }
    else
    {
      LogFile.println("tli2tcp format ERROR: no \\x was found", 1, "INTERFCASE"); 
    }
    return false;
  }

  /*
  * Convert a "/dev/tcp IP PORT" line to its \x... hex form.
  */
  protected boolean TCP2TLI(String IPPortStr, String[] TLIStr)
  {
    // Dots are delimiters too, so an address splits into four tokens. Tokens are skipped until one
    // contains "/dev/tcp", and false is returned if none does.
    StringTokenizer st = new StringTokenizer(IPPortStr, "\t .\n\r");
    int digits[];
    String nextToken;

    do
    {
      if (!st.hasMoreElements())
        return false;
      digits = new int[12];
      nextToken = st.nextToken();
    } while (nextToken.indexOf("/dev/tcp") < 0);

    // Reads the four address bytes and then the port. Each value keeps its low nibble in
    // digits[i+5] and the rest, shifted down, in digits[i]. Missing tokens leave zeros, and a
    // non-numeric token throws NumberFormatException.
    for (int i=0; i<5 && st.hasMoreElements(); i++)
    {
      digits[i] = Integer.valueOf(st.nextToken()).intValue();
      digits[i+5] = digits[i] & 0x000F; // LSB First
      digits[i] >>= 4;
    }
    // The port is split into nibbles from the least significant: 8080 (0x1f90) leaves digits[9]=0,
    // digits[10]=9, digits[11]=15 and digits[4]=1.
    digits[10] = digits[4] & 0x000F;  // LSB First
    digits[4] >>= 4;

    digits[11] = digits[4] & 0x000F;
    digits[4] >>= 4;

    // port digits first, then the ip address bytes
    TLIStr[0] = "/dev/tcp \\x0002"
                + Integer.toHexString(digits[4]) + Integer.toHexString(digits[11])
                + Integer.toHexString(digits[10]) + Integer.toHexString(digits[9])
                + Integer.toHexString(digits[0]) + Integer.toHexString(digits[5])
                + Integer.toHexString(digits[1]) + Integer.toHexString(digits[6])
                + Integer.toHexString(digits[2]) + Integer.toHexString(digits[7])
                + Integer.toHexString(digits[3]) + Integer.toHexString(digits[8])
                + "0000000000000000";

    return true;
  }
}
