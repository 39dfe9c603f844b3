package sybase.scf.util;

import java.awt.Component;
import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Utility class to read the input stream of an existing JAR file.
 */
public abstract class SCZipReader  {
    public static final String MANIFEST_NAME          = "META-INF/MANIFEST.MF";
    public static final String SC_PLUGIN_CLASS_KEY    = "SybaseCentral-PluginClass";

    
    public static void main(String args[])
    {
	try
	{
	    String plugInClassFileName = 
		SCZipReader.getPlugInClassFileNameFromManifestInJarFile("d:\\sysmgt\\test.jar");
	    System.out.println("Class File Name is: " + plugInClassFileName);
	}
	catch(Exception ex)
	{
	    System.out.println("Error : " + ex);
	}
    }

    /** This method draws the manifest from the jar file and uses that
     *  manifest to look for the plugin name.
     *  Returns null if no manifest entry marks a plugin class.
     */
    static public String getPlugInClassFileNameFromManifestInJarFile(String jarFileName) 
                                               throws IOException {
        // The ZipFile is closed before this method returns or throws.
        ZipFile in = new ZipFile(jarFileName);
        try {
        ZipEntry inEntry = in.getEntry(MANIFEST_NAME);
        if (inEntry == null)  {
            LogFile.println("ERROR: Unable to Find Manifest File in JAR : " + jarFileName, 
                                        1, "JVIEWER.PLUGIN");
            // A JAR without a manifest is an error, while a manifest with no plugin entry gives
            // null.
            throw new IOException("Unable to Find Manifest File in JAR : " + jarFileName);
        }
        
        // Open the manifest entry for reading.
        InputStream mis = null;
        mis = in.getInputStream(inEntry);

        String plugInName = null;
        try {
            // Any failure while parsing is rethrown as IOException carrying only the message text.
            plugInName = readManifestFileForPlugInName(mis);
        }
        catch (Exception ex) {
            LogFile.println("ERROR while reading Manifest File for Plugin Name - Message is : " + 
			                                                ex.getMessage());
	    mis.close();
            throw new IOException("ERROR while reading Manifest File for Plugin Name - Message is : " + 
			                                                ex.getMessage());
        }
    
	mis.close();
        return plugInName;
        } finally {
            in.close();
        }

    }
    
    /** This method reads through definitions within a Manifest looking for
     *  definitions that have the header value "Name" and the sub-value
     *  SybaseCentral-PluginClass.
     */
    private static String readManifestFileForPlugInName(InputStream is) throws IOException {
        SCManifest mf = new SCManifest(is);
        Enumeration enumeration = mf.entries();

        while (enumeration.hasMoreElements()) {
            SCManifestHeader mh = (SCManifestHeader)enumeration.nextElement();
	    // Only sections with a "Name" header are considered; the main section has none.
	    String nameVal = mh.findValue("Name");
            if (nameVal != null) {
                String plugInClassVal = mh.findValue(SC_PLUGIN_CLASS_KEY);
                if (plugInClassVal != null) {
                    // Case-sensitive match: "true" or "TRUE" does not mark a plugin.
                    if (plugInClassVal.equals("True"))
                        return new String(nameVal);
                }
            }
        }

        return null;
    }

    /** This method retrieves the file with the given file name from the JAR
     */
    public static byte[] getZippedFile(String zipFileName, String zipEntryName) throws Exception
    {
        ZipFile          inputZipFile  = new ZipFile(zipFileName);
        try {
        ZipEntry         inputZipEntry = inputZipFile.getEntry(zipEntryName);

        if (inputZipEntry == null)
        {
            String tempErrMsg = "Unable to Find File : " + zipEntryName + 
                                                       " in JAR/ZIP : " + zipFileName; 
	    LogFile.println("ERROR: " + tempErrMsg, 1, "JVIEWER.PLUGIN");
            throw new IOException(tempErrMsg);
        }
    
        // Size is the entry's uncompressed size; -1 when unknown makes the allocation throw, and
        // sizes past int range wrap.
        byte imageBytesArray[] = new byte[(int)inputZipEntry.getSize()];

        InputStream is = inputZipFile.getInputStream(inputZipEntry);
        int value, i = 0;
        // Reads one byte per call; a stream longer than the declared size overflows the array.
        while ((( value = is.read()) != -1))
        {
            imageBytesArray[i++] = (byte)value;
        }

        is.close();
        return imageBytesArray;
        } finally {
            inputZipFile.close();
        }
    }


    /** This method retrieves the file with the given file name from the JAR
     */
    public static byte[] getZippedFile(String zipFileName, String zipEntryName, int size[]) 
	                                                           throws Exception
    {
        ZipFile          inputZipFile  = new ZipFile(zipFileName);
        try {
        ZipEntry         inputZipEntry = inputZipFile.getEntry(zipEntryName);

        if (inputZipEntry == null)
        {
            String tempErrMsg = "Unable to Find File : " + zipEntryName + 
                                                       " in JAR/ZIP : " + zipFileName; 
            LogFile.println("ERROR: " + tempErrMsg, 1, "JVIEWER.PLUGIN");
            throw new IOException(tempErrMsg);
        }
    
        byte imageBytesArray[] = new byte[(int)inputZipEntry.getSize()];

        InputStream is = inputZipFile.getInputStream(inputZipEntry);
        int value, i = 0;
        while ((( value = is.read()) != -1))
        {
            imageBytesArray[i++] = (byte)value;
        }

        is.close();
        // Reports the bytes actually read, which can be fewer than the array length.
        size[0] = i++;
        return imageBytesArray;
        } finally {
            inputZipFile.close();
        }
    }

    /** This method retrieves image file with given file name from the JAR
     */
    public static Image getImageFile(Component srcComponent, String zipFileName, 
	                              String zipEntryName) throws Exception
    {
	byte imageBytes[] = getZippedFile(zipFileName, zipEntryName);
	// Decoding is asynchronous; the returned image may not be loaded yet.
	return (srcComponent.getToolkit()).createImage(imageBytes);
    }

    /** This method retrieves text file with given file name from the JAR
     */
    public static String getTextFile(String zipFileName, String zipEntryName) throws Exception
    {
	byte textBytes[] = getZippedFile(zipFileName, zipEntryName);
	// Bytes are decoded with the platform default charset.
	return new String(textBytes);
    }
}
