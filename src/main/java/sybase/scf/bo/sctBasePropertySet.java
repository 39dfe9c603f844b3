package sybase.scf.bo;

import java.util.Vector;

import sybase.scf.util.LogFile;

/**
 * Ordered list of properties, optionally tagged with a GUID; IDs need not be unique.
 */
public class sctBasePropertySet extends sctBaseObj
{
    /* Public Methods */
    public sctBasePropertySet()
    {
    	_propertySet = new Vector();
    }
    
    public sctBasePropertySet(JavaGUID guid)
    {
    	_propertySetGUID = guid;
    	_propertySet = new Vector();
    }
    
    public void setGUID(JavaGUID guid)
    {
    	_propertySetGUID = guid;
    }

    public JavaGUID getGUID()
    {
    	return _propertySetGUID;
    }

    // Add a property with a value to this set.
    public void addProperty(int property, Object value)	
    {
        // An unsupported value type is only logged; the property is not added and the caller is
        // not told.
        try
        {
        	sctBaseProperty obj = new sctBaseProperty(property, value);
    		_propertySet.addElement(obj);
        }
        catch (BOException e)
        {
            LogFile.println("ERROR: SCT EXCEPTION in addProperty constructor " + e.getLocalizedMessage());
        }
    }
    
    // Add a property without a value to this set.
    public void addProperty(int property)	
    {
        sctBaseProperty obj = new sctBaseProperty(property);
    	_propertySet.addElement(obj);
    }
    
    // Remove a property from this set.
    public void removeProperty(sctBaseProperty propertyObj)
    {
    	for (int i=0; i<_propertySet.size(); i++)
    	{
	    	sctBaseProperty obj = (sctBaseProperty)_propertySet.elementAt(i);
	    	// Matches by identity, not by ID, and removes only the first match; an unknown object
	    	// is ignored.
	    	if (obj == propertyObj)
    		{
    			_propertySet.removeElementAt(i);
    			return;
    		}
    	}
	}    	   
		  
    // Get the first property with the given ID, or null.
    public sctBaseProperty getProperty(int propertyID)
    {
    	// With duplicate IDs the earliest added property wins.
    	for (int i=0; i<_propertySet.size(); i++)
    	{
	    	sctBaseProperty obj = (sctBaseProperty)_propertySet.elementAt(i);
	    	if (obj.getID() == propertyID)
    		{
    			return(obj);
    		}
    	}
    	
    	return(null);
    }    	   
    
    // Get the property at the given index.
    public sctBaseProperty getPropertyAt(int index)
    {
    	// An index outside 0..size-1 throws ArrayIndexOutOfBoundsException.
    	return (sctBaseProperty)_propertySet.elementAt(index);
    }    	   

    // Remove the property at the given index.
    public void removePropertyAt(int index)
    {
    	_propertySet.removeElementAt(index);
    }    	   

    // Get the number of properties in this set.
    public int getNumProperties()
    {
    	return _propertySet.size();
    }

    // Get the vector holding the properties.
    public Vector getPropertySet()
    {
    	// Returns the live vector, so changes through it alter this set directly.
    	return _propertySet;
    }    	   
    
    public void open()
    {
    	// Only toggles a flag; nothing in this class checks it.
    	_isOpen = true;	
    }
    
    public void close()
    {
    	_isOpen = false;	
    }

    public boolean isOpen()
    {
    	return _isOpen;	
    }


	/* Public Properties */

	// Special property set GUIDs.
	public static JavaGUID PRID_DBXScriptEditor	  = new JavaGUID(0xb99ff170, 0x0011, 0x00cf, 0x00b3, 0x00b0,
																 0x0000, 0x0080, 0x005f, 0x0084, 0x008a, 0x00c4);
	public static JavaGUID PRID_DBXCopySource	  = new JavaGUID(0xb99ff171, 0x0011, 0x00cf, 0x00b3, 0x00b0,
																 0x0000, 0x0080, 0x005f, 0x0084, 0x008a, 0x00c4);
	public static JavaGUID PRID_DBXProvider		  = new JavaGUID(0xb99ff172, 0x0011, 0x00cf, 0x00b3, 0x00b0,
																 0x0000, 0x0080, 0x005f, 0x0084, 0x008a, 0x00c4);
	public static JavaGUID PRID_DBXViewerProvider = new JavaGUID(0xb99ff173, 0x0011, 0x00cf, 0x00b3, 0x00b0,
																 0x0000, 0x0080, 0x005f, 0x0084, 0x008a, 0x00c4);

    /* Private Properties */
	private JavaGUID _propertySetGUID;
	
	private Vector _propertySet;
	
	private boolean _isOpen = false;
}
