package sybase.scf.bo;

/**
 * Property page extended base class - sub-classes the base class for
 * all property pages and provides more flexibility.
 * 
 */
public  class BOPageXBase extends BOPageBase
{


	/**
	 * This variable is set to point at the provider
	 */
 	private sctBaseProvider	_provider;

	/**
	 * This variables is set to point at the context object
	 */
 	private sctBaseItem	_context;
    
    

    /**
     * Default constructor. This constructor is required to enable
     * dynamic instantiation.
     */
    public BOPageXBase()
    {
    }

    /**
     * Regular Constructor
     */
    public BOPageXBase (BOTabDialogBase p)
    {
        // Provider and context start null and must be set separately.
        super (p);

    }
    
	/**
	 * Set the provider for this property page
	 */
	public void setProvider (sctBaseProvider provider)
	{
		_provider = provider;
	}

	/**
	 * Get the provider for this property page
	 */
	public sctBaseProvider getProvider()
	{
		return _provider;
	}
	/**
	 * set the context object
	 */
	public void setContext (sctBaseItem context)
	{
		_context = context;
	}
	/**
	 * Get context object for this property page
	 */
	public sctBaseItem getContext()
	{
		return _context;
	}

	/**
	 * This method will return true if OK to add, false otherwise
	 */
	public boolean  okToAdd()
	{
		// Returns true by default; subclasses override it to refuse an add.
		return true;
	}

}
