package sybase.scf.bo;

import java.io.File;

import sybase.scf.util.LogFile;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCToolkit;

/**
 * An extended version of BODirectory with persistence.
 */
public class BODirectoryPersist extends BODirectory
{
    /**
     * When null, getPersistBase falls back to the "sybcentral.rep" property, or "." if that is
     * unset.
     */
    String      _persistBase    = null;
    long        _lastModTime;
    SCBundleMgr bundleMgr       = null;
    /**
     * Suffix counter for backup names; static, so it is shared by every instance and only ever
     * grows.
     */
    private static int FILE_NUMBER = 1;

    public BODirectoryPersist(String name)
    {
        super ("/Repository/", name);
        setBundleMgr();
    }

    public BODirectoryPersist(BODirectory parent, String name)
    {
        super(parent, name);
        setBundleMgr();
    }

    public BODirectoryPersist(String parentDir, String name)
    {
        super(parentDir, name);
        setBundleMgr();
    }

    private void setBundleMgr()
    {
        // Shares the global bundle manager when one is set, so messages come from the same bundles
        // as the rest of the application.
        bundleMgr = SCSettings.bundleMgr;

        // if this is a standalone application, then bundleMgr will be null
        if (bundleMgr == null)
           bundleMgr = new SCBundleMgr();
    }

    public void setPersistBase(String persistBase)
    {
        // Copies the argument; a null argument throws here.
        _persistBase = new String(persistBase);
    }

    public String getPersistBase()
    {
        if (_persistBase != null)
            return _persistBase;
        else
        {
            return SCToolkit.getProperty("sybcentral.rep", ".");
        }
    }

    /**
     * Child directories created through the base class are persistent too, so addLocalEntry
     * accepts them and save can walk them.
     */
    protected BODirectory makeDirectory(BODirectory parent, String name)
    {
        return new BODirectoryPersist(parent, name);
    }

    //    BODirectoryPersist overrides BODirectory behavior of addLocalEntry by
    //         disallowing contents other than String or directory
    //         (we must be able to write these out and read them back in).
    //         Other objects are silently ignored.

    public void addLocalEntry(String entry, Object obj)
    {
        // A null value is accepted along with strings and persistent directories; any other type
        // is dropped without notice.
        if ((obj == null || obj instanceof String ||
             obj instanceof BODirectoryPersist))
        {
            super.addLocalEntry(entry, obj);
        }
    }

    /**
     * Compute the specific file name we're looking for
     */
    public String getFileName()
    {
        String separator;
        // Applets read the repository through a URL, which always uses "/", whatever the platform
        // separator is.
        if (SCSettings.isApplet())
          separator = "/";
        else
          separator = System.getProperty("file.separator");
        // Example: base "." and name "Repository" give "./Repository.res" on a "/" platform.
        return getPersistBase() + separator + getName() + ".res";
    }

    /**
     * Write our contents out to a property list
     */
    public void save() throws Exception
    {
        // 
        // We always save the root-most directory...
        //   recurse until we hit the top directory...  then stuff
        //   everything in a single file
        //
        if (_parent != null && _parent instanceof BODirectoryPersist)
            ((BODirectoryPersist) _parent).save();
        else
        {
            // If println or writeProperties throws, the streams are not closed here; the exception
            // is logged and rethrown to the caller.
            try
            {
                java.io.FileOutputStream f = 
                    new java.io.FileOutputStream (getFileName());
                java.io.PrintStream p = new java.io.PrintStream (f);
                
                p.println ("# Property list for: " + getFullName() +
                          " stored " + new java.util.Date());
                writeProperties (p, "");
                p.close();
                f.close();
            }
            catch (Exception ex)
            {
                LogFile.println
                    ("BODirectoryPersist.save() exception = " + ex);
                throw ex;
            }
            
        }
    }
    
    /**
     * Load properties from the file.
     */
    public void load()
    {
        try
        {
            java.io.FileInputStream f = null;
            java.io.BufferedReader bufReader;
            // Entries are buffered first and only added once the version line has been seen,
            // because it may come after other entries.
            java.util.Vector properties = new java.util.Vector();

            //  If there is a version property, then this will not be 0L by
            //  the end of the load() method.
            //  
            long ver = 0L;

            if (SCSettings.isApplet())
            {
                // In an applet getFileName is read as a URL, so the persist base must then be a
                // URL prefix.
                java.net.URL u = new java.net.URL(getFileName());
                java.io.InputStream i = u.openStream();
                bufReader = new java.io.BufferedReader(
                                   new java.io.InputStreamReader(i));
            }
            else
              bufReader = new java.io.BufferedReader(
                                   new java.io.FileReader(getFileName()));
            
            try
            {
                String oneLine = bufReader.readLine();

                while (oneLine != null)
                {
                    if (!oneLine.startsWith("#"))
                    {
                        // Only the first "=" splits the line, so values may contain "="; lines
                        // without "=" and "#" comments are skipped.
                        int    index   = oneLine.indexOf ("=");
                        String[] current;

                        if (index != -1)
                        {
                            current = new String[2];
                            current[0] = oneLine.substring(0, index);
                            current[1] = oneLine.substring(index+1);
                            
                            if (current[0].equals(SybCentralRep.RepVersionPath))
                            {
                                try
                                {
                                    ver = Long.parseLong(current[1]);
                                }
                                catch (NumberFormatException e)
                                {
                                    // An unparsable version counts as 0, which marks the file as
                                    // old.
                                    ver = 0L;
                                }
                            }

                            properties.addElement(current);
                        }
                    }
                    
                    oneLine    = bufReader.readLine();
                }
				
                bufReader.close();
            }
            catch (Exception e)
            {
                // A read failure part way through is only logged; entries read so far are still
                // used if the version is current.
                LogFile.println
                    ("BODirectoryPersist.load() exception = " + e);
            }

            // Entries load only when the file's version is at least the reregister version; files
            // with no version line stay at 0 and are dropped.
            if (ver >= SybCentralRep.RepVersionReregister)
            {
                for (int j = 0; j < properties.size(); j++)
                {
                    String[] current = (String[]) properties.elementAt(j);
                    addEntry(current[0], current[1]);
                }
            }

            //  This is an old version of the file, so its contents are
            //  ignored.  The file is moved aside so it'll get rewritten
            //  at write.
            //

            if (ver < SybCentralRep.RepVersionReregister)
            {
                // The old file is renamed aside so that the next save writes a fresh file under
                // the original name.
                LogFile.println (
                    bundleMgr.getString("MSG_OLD_REPOSITORY_FILE"));
                    
                if (!SCSettings.isApplet())
                {
                    File file = new File(getFileName());
                    File backup = new File(getFileName()+"_old");
                    // If the plain "_old" name is taken, numbered suffixes are tried until one
                    // rename succeeds; the loop stops when a rename to a free name fails.
                    if (!file.renameTo(backup))
                    {
                        File target;
                        do
                        {
                            target = new File(getFileName() + "_old" + FILE_NUMBER++);
                        }
                        while (!file.renameTo(target) && target.exists());
                    }
                    // After a successful rename the original path is gone, so this delete normally
                    // finds nothing.
                    file.delete();
                }
            }
                
        }
        catch (Exception ex)
        {
            // Any failure, including a missing file, is logged and the directory stays as it was;
            // load never throws.
            LogFile.println
                ("BODirectoryPersist.load() exception = " + ex);
        }
    }
}
