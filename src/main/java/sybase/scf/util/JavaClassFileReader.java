/*
 * Finds the name of the class that a compiled class file declares by walking its constant pool
 * with DataInputStream up to three times. Each scanForName call reopens the file. The first pass
 * learns the this_class index, and the second reads that Class entry's name index. The name is
 * returned by whichever pass reaches the matching Utf8 entry. The passes share state through the
 * instance fields, so each lookup uses a fresh instance.
 */
package sybase.scf.util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class JavaClassFileReader {
    static final int TYPE_Utf8               =  1;
    static final int TYPE_Integer            =  3;
    static final int TYPE_Float              =  4;
    static final int TYPE_Long               =  5;
    static final int TYPE_Double             =  6;
    static final int TYPE_Class              =  7;
    static final int TYPE_String             =  8;
    static final int TYPE_FieldRef           =  9;
    static final int TYPE_MethodRef          = 10;
    static final int TYPE_InterfaceMethodRef = 11;
    static final int TYPE_NameAndType        = 12;
    static final int TYPE_MethodHandle       = 15;
    static final int TYPE_MethodType         = 16;
    static final int TYPE_Dynamic            = 17;
    static final int TYPE_InvokeDynamic      = 18;

    File            _file;
    short           _classIndex;
    short		_classNameIndex;
    String		_classNameString;

    private boolean scanForName() throws FileNotFoundException, IOException 
    {
	FileInputStream fileIn = new FileInputStream(_file);
        DataInputStream in = new DataInputStream(fileIn);
        int sig  = in.readInt();
        // A file without the class-file magic number returns false on every pass, so
        // getClassNameFromFile ends with ClassFormatError.
        if (sig != 0xcafebabe) 
	{
	    fileIn.close();
            return false;
        }
	in.readShort(); // skip minor version
	in.readShort(); // skip major version
	
	short size = in.readShort();
	// Pool indexes run from 1 to the count minus one.
	for (short i = 1; i < size; i++) 
	{
	    switch (in.readByte()) 
	    {
		case TYPE_Utf8:
		{
		    // Every Utf8 entry overwrites _classNameString; its value matters only when this index
		    // matches.
		    _classNameString = in.readUTF();
		    if (i == _classNameIndex) 
		    {
			fileIn.close();
			return true;
		    }
		    break;
		}
		case TYPE_Integer:
		{
		    in.readInt();
		    break;
		}
		case TYPE_Float:
		{
		    in.readFloat();
		    break;
		}
		case TYPE_Long:
		{
		    in.readLong();
		    // Long and Double entries take two pool slots, hence the extra step.
		    i++;
		    break;
		}
		case TYPE_Double:
		{
		    in.readDouble();
		    i++;
		    break;
		}
		case TYPE_Class:
		{
		    // A Class entry that is not this_class falls through to the case below, which reads
		    // its single two-byte index.
		    if (i == _classIndex) 
		    {
			_classNameIndex = in.readShort();
			break;
		    }
		}
		case TYPE_String:
		case TYPE_MethodType:
		{
		    in.readShort();
		    break;
		}
		case TYPE_FieldRef:
		case TYPE_MethodRef:
		case TYPE_InterfaceMethodRef:
		case TYPE_NameAndType:
		case TYPE_Dynamic:
		case TYPE_InvokeDynamic:
		{
		    in.readShort();
		    in.readShort();
		    break;
		}
		case TYPE_MethodHandle:
		{
		    in.readByte();
		    in.readShort();
		    break;
		}
		default:
		{
		    fileIn.close();
		    throw new ClassFormatError();
		}
	    }
	}
	in.readShort(); // skip access flags
	// Stored for the next pass; the first pass is how _classIndex, zero until then, gets set.
	_classIndex = in.readShort();
	fileIn.close();
	return false;
    }

    private String getClassNameFromFile(String filename) throws Exception {
        _file = new File(filename);

        // First Pass: learn the this_class index
        if (scanForName()) {
        	return _classNameString;
        }

        // Second Pass: learn the class name index, or find the name if it follows the class entry
       	if (scanForName()) {
	       	return _classNameString;
	    }

        // Third Pass: read the class name
        if (scanForName()) {
	       	return _classNameString;
	    }

        throw new ClassFormatError();
    }

    public static String retrieveClassNameFromFile(final String filename) throws Exception {
    	JavaClassFileReader f = new JavaClassFileReader(); 
    	String slashName = f.getClassNameFromFile(filename);
    	// Internal names use '/', so "a/b/C" becomes "a.b.C".
    	return slashName.replace('/','.');
    }
}
