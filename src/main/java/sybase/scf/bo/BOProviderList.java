package sybase.scf.bo;

import java.util.Vector;

public class BOProviderList
{
    /**
     * Starts with room for 10 and grows by 5.
     */
    private Vector  BOProviderList = new Vector(10,5);

    public int size()
    {
        return BOProviderList.size();
    }

    /**
     * Get an element from the list - no wildcard processing
     */
    public sctBaseProvider  getElement(int oid)
    {

        // The index is a position in the list, so it shifts whenever an earlier entry is deleted.
        return (sctBaseProvider)BOProviderList.elementAt(oid);
    }

	/**
	 * Get an element from the list using its label.
	 * @param name the display name of the provider to search for.
	 */
	public sctBaseProvider getElement(String name)
	{
		for (int i=0;i<BOProviderList.size();i++)
		{
			sctBaseProvider   obj = (sctBaseProvider)BOProviderList.elementAt(i);

			// Returns the first match only; a provider whose display name is null throws here.
			if (obj.getDisplayName().equals(name))
			{
				return(obj);
			}
		}
		return(null);
	}

	 //  Find a provider by its class name
	
	 public sctBaseProvider getElementClassName(String className)
     {
	    for (int i=0; i < BOProviderList.size(); i++)
	    {
		    sctBaseProvider obj = (sctBaseProvider)BOProviderList.elementAt(i);
		
		    // The class name must match exactly; subclasses do not match.
		    if (obj.getClass().getName().equals(className))
			    return obj;
	    }
	    
	    return (null);
	}



    public int insertElement(sctBaseProvider obj)
    {
        //
        // Append the provider and return its offset in the list
        //
        BOProviderList.insertElementAt(obj, BOProviderList.size());
        // Offsets returned earlier go stale after any deletion.
        return(BOProviderList.size()-1);
    }

    public void deleteElement(String name)
    {
        for (int i=0;i<BOProviderList.size(); i++)
        {
            sctBaseProvider   obj = (sctBaseProvider)BOProviderList.elementAt(i);

            // Only the first provider with this display name is removed.
            if (obj.getDisplayName().equals(name))
            {
                BOProviderList.removeElement(obj);
                // The provider's VSO is removed after the list entry; failures there are ignored,
                // so the entry is gone either way.
                try { obj.getVSO().remove(); } catch (Exception e) {}
                return;
            }
        }        
    }

    public void deleteElement (sctBaseProvider objRef)
    {
        for (int i=0;i<BOProviderList.size(); i++)
        {
            sctBaseProvider   obj = (sctBaseProvider)BOProviderList.elementAt(i);

            if (obj == objRef)
            {
                BOProviderList.removeElement(obj);
                try { obj.getVSO().remove(); } catch (Exception e) {}
                return;
            }
        }        
    }
    
    public void deleteElement(int oid)
    {
        // An index out of range throws before anything is removed.
        sctBaseProvider obj = (sctBaseProvider)BOProviderList.elementAt(oid);
        BOProviderList.removeElementAt(oid);
        try { obj.getVSO().remove(); } catch (Exception e) {}
    }
}
