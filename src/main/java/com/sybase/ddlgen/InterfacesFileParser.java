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
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Parses an interface file into the driver object.
 */
public class InterfacesFileParser extends InterfacesBaseParser {

	/**
	 * Name of the file being probed
	 */
	private String _fileName;

	/**
	 * Probe for a valid interfaces file by scanning
	 * the first subject and making sure subject attributes
	 * are legitimate. A subject begins at column 1 and its
	 * attributes are indented below it with whitespace.
	 * @param url file to make sure it starts with
	 * the begining token
	 * @return true if the attributes of the first subject
	 * are all valid, otherwise false.
	 */
	protected boolean probe(URL url) throws Exception {
		// Any failure to open the URL is reported as a missing interfaces file. The file part of
		// the URL is kept as the name being probed.
		InputStream is;
		try {
			is = url.openStream();
			_fileName = url.getFile();
			return this.probe(is);
		} catch (IOException ioe) {
			throw new DDLBaseException("INTERFACE_FILE_NOT_FOUND",ioe.getMessage(),1);
		}
	} // probe(URL)

	/**
	 * Probe for a valid interfaces file by scanning
	 * the first subject and making sure subject attributes
	 * are legitimate. A subject begins at column 1 and its
	 * attributes are indented below it with whitespace.
	 * @param fileName file to make sure it starts with
	 * the begining token
	 * @return true if the attributes of the first subject
	 * are all valid, otherwise false.
	 */
	protected boolean probe(String fileName) throws Exception {
		// A missing file and a denied read are reported as different errors. Both use severity 4.
		InputStream is;
		try {
			is = new FileInputStream(fileName);
			_fileName = fileName;
			return this.probe(is);
		} catch (FileNotFoundException fnf) {
			throw new DDLBaseException("INTERFACE_FILE_NOT_FOUND",fnf.getMessage(),4);
		} catch (SecurityException se) {
			throw new DDLBaseException("INTERFACE_FILE_PERMISSION",se.getMessage(),4);
		}
	} // probe()

	/**
	 * Returns true only when a first subject is found, it has at least one attribute line, and
	 * every one of those lines passes isAttributes. The stream is closed before returning true or
	 * false.
	 */
	protected boolean probe(InputStream is) throws Exception {
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		// Check for empty file
		br.mark(1);
		try {
			if (br.read()==-1) {
				br.close();
				throw new DDLBaseException("INTERFACES_FILE_EMPTY",_fileName,4);
			}
		} catch (IOException ioe) {
			throw new DDLBaseException("INTERFACES_FILE_EMPTY",ioe.getMessage(),4);
		}
		br.reset();
		// Check for legitimate attributes in first subject
		Enumeration attrs;
		// A null result means no subject with attributes was found, and the probe then fails.
		attrs = this.nextSubject(br);
		try {
			while (attrs!=null && attrs.hasMoreElements()) {
				if (!this.isAttributes((String)attrs.nextElement())) {
					br.close();
					return false;
				}
			}
			br.close();
		} catch (IOException ioe) {
			throw new DDLBaseException("INTERFACES_FILE_READING_ERROR",ioe.getMessage(),4);
		}
		if (attrs!=null)
			return true;
		return false;
	}

	/**
	 * Gets the next subject and its attributes and returns as an enum
	 * @param br buffered reader
	 * @return an Enumeration containing a vector of attributes for
	 * the next subject, going from top down.
	 */
 	protected Enumeration nextSubject(BufferedReader br) throws IOException {
		String line;	// the current line of text
		Vector v;		// vector holds subject attributes
		boolean eos;	// end of subject attributes
		eos = false;
		v = new Vector();
		try {
			line = br.readLine();
			// An empty stream gives null instead of an empty enumeration.
			if (line==null) {
				return null;
			}
			do {
				if (this.isaSubject(line)) {
					// Only the subject name is checked here. The result is not kept, so callers
					// must find the subject name some other way.
					this.refineSubject(line);
					while (!eos) {
						line = br.readLine();
						if (this.isEndOfSubject(line))
							eos = true;
						else {
							if ((!this.isBlankLine(line))&&(!this.isCommentLine(line))) {
								v.addElement(line);
							}
						}
					} break;
				} else {
					line = br.readLine();
				}
			} while (line != null);
			// no subject found before the end of the file
			if (!eos) {
				return null;
			}
		} catch (IOException ioe) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR",ioe.getMessage(),4);
		}
		// A subject with no attribute lines gives null, the same as end of file.
		if (!v.isEmpty()) {
			return v.elements();
		} else {
			return null;
		}
	}

	/**
	 * Creates the interfaces file
	 * @param fileName file to create
	 * @return true if successful, otherwise false.
	 */
	protected boolean createFile(String fileName) {
		DataOutputStream dos;
		try {
			// Any existing file is overwritten. Its only content is a single '#' comment line, so
			// parsing it finds no subjects.
			dos = new DataOutputStream(new FileOutputStream(fileName));
			Date date = new Date();
			dos.writeBytes(
				"#Interfaces File: "+
				fileName+" created "+
				date.toString()+
				System.getProperty("line.separator")
			);
			dos.close();
		} catch (IOException ioe) {
			new DDLBaseException("INTERFACES_FILE_CREATION_ERROR",ioe.getMessage(),4);
			return false;
		}
		return true;
	}

	/**
	 * Checks for subject attributes.
	 * @param textLine
	 * @return true if there is a match
	 * otherwise false.
	 */
	protected boolean isAttributes(String textLine) {
		if (textLine!=null) {if (textLine.length()>0) {
		try {
			// An attribute line must begin with a tab. Lines indented with spaces are never
			// treated as attributes.
			if (textLine.startsWith("\t")) {
				//check for a known endpoint service type
				if (hasIt(textLine,cTypesSet)) {
					return true;
				}
			}
		}
		catch(IndexOutOfBoundsException ie) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR",ie.getMessage(),4);
		}
		}}
		return false;
	}

	/**
	 * Make an attribute name/value pair
	 * @param textLine
	 * @param tcpBuf the attribute line that is split into the pair
	 * @param pair[] The name/value pair strings
	 * @return true if a name and a value were found
	 */
	protected boolean addAttributes(String textLine,String tcpBuf,String pair[]) {

		String name = null;
		String value = null;

		// A TLI address is converted to dotted TCP form before splitting, so the value stored is
		// the readable address and port.
		if (this.isTLIStyle(tcpBuf)) {
			String tcpNetAddr[] = new String[1];
			if (this.TLI2TCP(tcpBuf,tcpNetAddr)) {
				String origTLINet = tcpBuf;
				tcpBuf = tcpNetAddr[0];
				tcpNetAddr = new String[1];
				if (this.TCP2TLI(tcpBuf,tcpNetAddr)) {
					try {
						if (origTLINet.equals(
						new StringBuffer(tcpBuf.substring(0,tcpBuf.indexOf("/dev/tcp")))
						.append(tcpNetAddr[0])
						.toString())) {
							// Good (TLI to TCP comparison succeeded)!
						} else {
							// Not Good (TLI to TCP conversion failed)!
						}
					}
					catch(StringIndexOutOfBoundsException sie) {
						new DDLBaseException("INTERFACES_FILE_READING_ERROR",sie.getMessage(),4);
					}
				}
			}
		}

		// The first token becomes the lower-cased name. The remaining tokens are joined with
		// single spaces, so runs of whitespace inside the value collapse to one space.
		StringTokenizer st = new StringTokenizer(tcpBuf);
		try {
			name = st.nextToken();
			if (st.hasMoreTokens()) {
				value = st.nextToken();
				while (st.hasMoreTokens()) {
					value += " ";
					value += st.nextToken();
				}
			} else {
				value = null;
			}
		} catch (NoSuchElementException nsee) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR",nsee.getMessage(),4);
		}
		// A line with only a name gives false, and the pair array is left untouched.
		if (value != null && value.length() != 0 && name.length() != 0) {
			pair[0] = name.toLowerCase();
			pair[1] = value;
			return true;
		}
		return false;
	}

	/**
	 * Determines if a line is a comment line
	 * @param textLine line of text to check
	 * @return true if it is a comment, otherwise false
	 */
	protected boolean isCommentLine(String textLine) {
		try {
			// A '#' counts only in the first column, so an indented '#' line is not a comment.
			if (!isBlankLine(textLine)) {
				return textLine.startsWith("#");
			} else {
				return false;
			}
		}
		catch (IndexOutOfBoundsException ie) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR",ie.getMessage(),4);
		}
		return false;
	}

	/**
	 * Checks for a subject line.
	 * @param textLine text to process
	 * @return true if it is otherwise false.
	 */
	protected boolean isaSubject(String textLine) {
		// Any non-empty line that is not a comment or a tab-indented service line counts as a subject.
		if (textLine!=null) {if (textLine.length()>0 && !isCommentLine(textLine)) {
				if (!isAttributes(textLine)) {
					return true;
				}
		}}
		return false;
	}

	/**
	 * Checks for the end of a subject.
	 * @param textLine text to process
	 * @return true for end of subject or
	 * otherwise false.
	 */
	protected boolean isEndOfSubject(String textLine) {
		// End of file, a blank line, a comment or any non-attribute line closes the current
		// subject. The closing line itself is not collected.
		if (textLine==null) {
			return true;
		} else if (isBlankLine(textLine)) {
			return true;
		} else if (isCommentLine(textLine)) {
			return true;
		} else if (startsWith(textLine,cTypesSet)) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Gets a subject name
	 * @param textLine text to process
	 * @return subject name
	 */
	protected String getSubject(String textLine) {
		try {
			// The substring covers the whole line, so this is the same as refineSubject(textLine).
			return refineSubject(textLine.substring(0,textLine.length()));
		} catch (StringIndexOutOfBoundsException sie) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR",sie.getMessage(),4);
		}
		return null;
	}

	/**
	 * Check subject name for legitimate id.
	 * @param textLine text to process
	 * @return "" if the first char is an invalid id start character
	 * or, the sanitized string.
	 */
	protected String refineSubject(String textLine) {
		int i=0;
		String subject = new String();
		try {
			while (i < textLine.length() && i < 32 && (Character.isLetter(textLine.charAt(i))||Character.isDigit(textLine.charAt(i))||textLine.charAt(i)=='_')) {
				subject += textLine.charAt(i);
				i++;
			}
		} catch (IndexOutOfBoundsException ie) {
			new DDLBaseException("INTERFACES_FILE_READING_ERROR",ie.getMessage(),4);
		}
		return subject;
	}

	/**
	 * Checks if its attributes are the same as
	 * other subjects.
	 * @param textLine text to process
	 * @param types types list to match
	 * @return true if it is otherwise false.
	 */
	protected boolean startsWith(String textLine,String types[]) {
		// types is not used; the line is checked as an attribute line
		return this.isAttributes(textLine);
	}

	/**
	 * Check for TLI type network address
	 * @param textLine text to process
	 * @return true = TLI, false = TCP
	 */
	protected boolean isTLIStyle(String textLine) {
		String token;
		StringTokenizer st;
		int i = 0;
		try {
			i=textLine.indexOf("tli");
			// "tli" must appear after column 0 and be followed later by a separate "tcp" token.
			// The last character of the line is dropped before tokenizing.
			if (i > 0) {
				st = new StringTokenizer(textLine.substring(i,textLine.length()-1),"\t ");
				st.nextToken(); //skip first
				while(st.hasMoreElements()) {
					token = st.nextToken();
					if (token.equals("tcp")) return true;
				}
			}
		} catch (IndexOutOfBoundsException oore) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR",oore.getMessage(),4);
		} catch (NoSuchElementException nse) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR",nse.getMessage(),4);
		}
		return false;
	}

	/**
	 * Convert TLI to TCP network address
	 * @param textLine text to process
	 * @return true if ok, otherwise false
	 */
	protected boolean TLI2TCP(String textLine,String[] netAddress) {
		String tempVal;
		int value[];
		int i;
		int j;
		int k = 0;
		try {
			// The backslash marks the start of the hex address. Everything before it is kept as
			// the prefix of the converted line.
			k = textLine.indexOf('\\');
			if (k >= 0) {
				if (textLine.charAt(k+1) == 'x') {
					// The six characters skipped are the backslash, 'x' and the four-digit family
					// field.
					i = k+6; //scan past \\x0002
					tempVal = textLine.substring(i,textLine.length());
					StringBuffer hexNet = new StringBuffer(tempVal);
					value = new int[12]; //12 bytes
					StringBuffer pad = new StringBuffer(1);
					pad.append('\0');
					// Exactly 12 hex digits must follow. Fewer digits, or a non-hex character,
					// lands in the catch blocks and the method returns false.
					for (i=0,j=0;i<=11;i++,j++) { //split into charaters i.e. 12
						pad.setCharAt(0,hexNet.charAt(i));
						value[j] = Integer.parseInt(new String(pad),16);
					}
					// This folds the first four nibbles into value[3] as a 16-bit port, for
					// example "1388" gives 0x1388 = 5000.
					for (j=0;j<3;j++)
						value[j+1] += value[j]<<4;
					// Each following nibble pair becomes one address byte in value[5], [7], [9]
					// and [11], for example "7f000001" gives 127, 0, 0, 1.
					for (i=4;i<12;i=i+2)
						value[i+1] += value[i]<<4;
					String port = new Integer(value[3]).toString();
					String ip1,ip2,ip3,ip4;
					ip1 = new Integer(value[5]).toString();
					ip2 = new Integer(value[7]).toString();
					ip3 = new Integer(value[9]).toString();
					ip4 = new Integer(value[11]).toString();
					netAddress[0] = new StringBuffer(textLine.substring(0,k))
						.append(
							new StringBuffer(ip1)
							.append(".")
							.append(ip2)
							.append(".")
							.append(ip3)
							.append(".")
							.append(ip4)
							.toString()
						).append(" ")
						.append(port)
						.toString();
					return true;
				}
			}
		} catch (StringIndexOutOfBoundsException sie) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR",sie.getMessage(),4);
		} catch (IndexOutOfBoundsException oore) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR",oore.getMessage(),4);
		} catch (NumberFormatException nfe) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR",nfe.getMessage(),4);
		}
		return false;
	}

	/**
	 * Convert TCP to TLI network address
	 * @param textLine text to process
	 * @return true if ok, otherwise false
	 */
	protected boolean TCP2TLI(String textLine,String[] tli) {
		String token;
		// The '.' is a delimiter, so the four address bytes and the port arrive as five separate
		// tokens after "/dev/tcp".
		String delim = "\t .\n\r";
		int pad[];
		int i;
		StringTokenizer st;
		try {
			st = new StringTokenizer(textLine,delim);
			while (st.hasMoreElements()) {
				pad = new int[12];
				token = st.nextToken();
				if (token.indexOf("/dev/tcp") >= 0) {
					// four address bytes and the port, each split into high and low nibbles
					for (i=0;i<5 && st.hasMoreElements();i++) {
						token = st.nextToken();
						pad[i] = Integer.valueOf(token).intValue();
						pad[i+5] = pad[i] & 0xf; //ones
						pad[i] = pad[i] >> 4;
					}
					// This splits the remaining port bits, so pad[4], [11], [10] and [9] are its
					// four hex digits from most to least significant.
					pad[10] = pad[4] & 0xf;
					pad[4] = pad[4] >> 4;
					pad[11] = pad[4] & 0xf;
					pad[4] = pad[4] >> 4;
					tli[0] = new StringBuffer("/dev/tcp \\x0002")
					.append(Integer.toHexString(pad[4]))
					.append(Integer.toHexString(pad[11]))
					.append(Integer.toHexString(pad[10]))
					.append(Integer.toHexString(pad[9]))
					.append(Integer.toHexString(pad[0]))
					.append(Integer.toHexString(pad[5]))
					.append(Integer.toHexString(pad[1]))
					.append(Integer.toHexString(pad[6]))
					.append(Integer.toHexString(pad[2]))
					.append(Integer.toHexString(pad[7]))
					.append(Integer.toHexString(pad[3]))
					.append(Integer.toHexString(pad[8]))
					.append("0000000000000000")
					.toString();
					return true;
				}
			}
		} catch (StringIndexOutOfBoundsException sie) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR",sie.getMessage(),4);
		} catch (IndexOutOfBoundsException oore) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR",oore.getMessage(),4);
		} catch (NoSuchElementException nse) {
				new DDLBaseException("INTERFACES_FILE_READING_ERROR",nse.getMessage(),4);
		}
		return false;
	}
}
