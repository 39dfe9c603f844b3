package sybase.scf.bo;

//--------------------------------------------------------------------------
//
//                            sctBaseProperty
//                          -------------------
//
// Description:         This object is used as part of the sctBasePropertySet
//                      class to implement sets of object properties.
//
// Public Instance Methods:
//      setID:           Set the property ID for this object.
//      getID:           Get the property ID for this object.
//      setVal:          Set the value of this property object.
//      getVal:          Get the value (if any) for this property.
//
//--------------------------------------------------------------------------

public class sctBaseProperty
{
    /* Public Methods */
    public sctBaseProperty()
    {
    }

    public sctBaseProperty(int property)
    {
    	_propertyID = property;
    }

    /**
     * Throws BOException when the value type is not one of the supported ones.
     */
    public sctBaseProperty(int property, Object val) throws BOException
    {
    	_propertyID = property;
        
        setVal(val);
    }

    // Set the property ID for this object.
    public void setID(int property)
    {
    	_propertyID = property;
    }
  

    // Get the property ID for this object.
    public int getID()
    {
    	return _propertyID;
    }

    // Set the value of this property object.
    public synchronized void setVal(Object val) throws BOException
    {
        if(val instanceof Integer)
        {
        	_propertyVal = new Integer(((Integer)val).intValue());
        }
        else if (val instanceof Double)
        {
        	_propertyVal = new Double(((Double)val).doubleValue());
        }
        else if (val instanceof Float)
        {
        	_propertyVal = new Float(((Float)val).floatValue());
        }
        else if (val instanceof String)
        {
        	_propertyVal = new String((String)val);
        }
        else if (val instanceof Boolean)
        {
        	_propertyVal = new Boolean(((Boolean)val).booleanValue());
        }
        else if (val instanceof Character)
        {
        	_propertyVal = new Character(((Character)val).charValue());
        }
        else
        {
        	// %0 is filled from the arguments set below with the rejected value's class.
        	BOException e = new BOException("Internal exception in setVal:  unsupported %0!");
			// A null value reaches this branch and throws NullPointerException here, not
			// BOException.
			e.setArguments(val.getClass());
			throw e;
        }
    }    
    
    // Get the value (if any) for this property.
    public Object getVal()
    {
    	return _propertyVal;
    }

    /* Private Properties */
    private int _propertyID;
    /**
     * Stays null until setVal succeeds.
     */
    private Object _propertyVal;
}
