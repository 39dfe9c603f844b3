package sybase.scf.bo;

import java.awt.AWTEvent;
import java.awt.Image;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import sybase.scf.so.VSOBase;
import sybase.scf.util.CCLoader;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCPlugginClassLoader;

/**
 * Base provider interface implementation 
 */
public class sctBaseProvider extends BODirectory implements sctIDBXProvider,  ICommandHandler {
	protected sctBaseMenu 		_helpMenu;          				// Providers help menu
	protected sctIDBXViewerSupport	_IViewerSupportJ;   				// Viewer support interface
	protected String				_displayName;						// The name to display for this provider
	protected IScjProfile 			_providerProfile = null;	    	// The profile - this is only valid for static providers
	protected VSOBase				_thisVSO;							// The VSO - if any.
	
	private boolean					connectState_;
	private Vector					topLevelContainerList_;
	private Vector					registeredImages;
	protected sctPropertyMgr		_propertyMgr;
	private boolean					_connectable;
    private SCPlugginClassLoader    _plugginClassLoader = null; // class loader used by this provider

	public sctBaseProvider(String providerName) {
		// Registers this provider as an entry named providerName under the /Main/Providers
		// directory, which is where getProviders looks for providers.
		super("/Main/Providers", providerName);
		_helpMenu		= null;
		_displayName 	= null;
		connectState_  	= false;
		topLevelContainerList_ = new Vector(10, 5);
		_thisVSO = null;
		registeredImages = new Vector(20,5);
		_propertyMgr = new sctPropertyMgr();
		// Providers start out connectable; a subclass turns this off with setConnectable(false).
		setConnectable(true);
	}
	
	/**
	 * Get's the providers VSO
	 */
	public VSOBase getVSO() {
		return _thisVSO;
	}

	/**
	 * Get the class loader of the provider whose package matches the given class name
	 */
	public static CCLoader getPlugginClassLoaderByClassName(String providerClassName) {
		BOProviderList providers = getProviders();
		// With the delimiters kept as tokens, 5 tokens cover three package segments, as in "a.b.c"
		// from "a.b.c.Foo". Names under com.sybase.jaguar.management.scp take 11 tokens instead,
		// which covers six segments.
		int tokenCount = (providerClassName.startsWith("com.sybase.jaguar.management.scp")) ? 11 : 5;
		StringBuffer providerPackage = new StringBuffer();
		// The third argument is true, so the "." separators come back as tokens. That is why the
		// counts above are odd numbers.
		StringTokenizer st = new StringTokenizer(providerClassName, ".", true);    
		for (int count=0; st.hasMoreTokens() && count<tokenCount; count++) {
			providerPackage.append(st.nextToken());
		}
		// The first provider whose class name starts with the prefix decides the result. If that
		// provider was not loaded by a CCLoader, the method returns null without checking the
		// providers after it.
		for (int i=0;i<providers.size();i++) {
			sctBaseProvider provider = providers.getElement(i);
			// This is a plain string prefix test, so "a.b.c" also matches a class in "a.b.cd".
			if (provider.getClass().getName().startsWith(providerPackage.toString())) {
				if (provider.getClass().getClassLoader() instanceof CCLoader) {
					return (CCLoader)provider.getClass().getClassLoader();
				} else {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Add a provider registered image object to the collection
	 * @param String  provider name - this should be the display name of the provider
	 * @param String  image name
	 * @param Image   image reference
	 */
	public void addProviderImage (String providerName, String imageName, Image imageRef) {
		sctProviderImage img = new sctProviderImage(providerName, imageName, imageRef);
		// Duplicates are not checked. Callers look images up by the position they were added at,
		// so an entry's index never changes.
		registeredImages.addElement(img);
	}

	/**
	 * Retrieves a specific imaged by name
	 * @param String  image name
	 */
	public Image getProviderImageByName (String imageName) {
		// Removed images leave null slots in the vector, so each entry is null-checked. When two
		// images share a name, the first one added wins.
		for (int i=0;i<registeredImages.size();i++) {
			sctProviderImage img = (sctProviderImage)registeredImages.elementAt(i);			
			if (img!=null && img.getImageName().equals(imageName)) {
				return img.getImageRef();
			}
		}
		LogFile.println("ERROR: No Registered Image found with name : "+imageName, 1, "IMAGES");
		return null;
	}

	/**
	 * Retrieves a specific imaged by index
	 * @param String  image index to registered image object
	 */
	public Image getProviderImageByIndex (int imageIndex) {
		sctProviderImage img = null;
		try {
			// An index outside the vector's bounds throws here. It is logged and turned into null.
			img = (sctProviderImage)registeredImages.elementAt(imageIndex);
		} catch (Exception e) {
			LogFile.println("ERROR: No Registered Image found with index : "+imageIndex, 1, "IMAGES");
			return null;
		}
		if (img == null) { // May have been removed.  This is OK...
			return null;
		}
		return img.getImageRef();
	}

	/**
	 * Remove an image from registeredImages Vector
	 * We cannot remove the element - we could disturb other's indexing...
	 * @param int index to the image in the vector
	 */
	public void removeProviderImageByIndex (int imageIndex) {
		try {
			// The slot is set to null rather than removed, so the images after it keep their
			// indexes. The vector never shrinks.
			registeredImages.setElementAt(null, imageIndex);
		} catch (Exception e) {
			LogFile.println("removeProviderImageByIndex: No registered image found with index = " + imageIndex, 3, "IMAGES");
		}
	}

	/**
	 * Sets a handle on the Viewer Support Object 
	 */
	public void setViewerSupport(sctIDBXViewerSupport vs) {
		_IViewerSupportJ =  vs;
	}

	/**
	 * Used to get the viewers callback interface
	 */
	public sctIDBXViewerSupport getViewerSupport() {
		return _IViewerSupportJ;
	}

	/**
	 * Returns the display name of this provider
	 */
	public String getDisplayName() {
		return _displayName;
	}

	/**
	 * Used to init the display name for the provider
	 * @param char[] The providers name
	 */
	public void setDisplayName(char[] name) {
		_displayName = new String(name);
	}
	
	/**
	 * Used to init the display name for the provider
	 * @param String The providers name
	 */
	public void setDisplayName(String name) {
		// A null name throws a NullPointerException here.
		_displayName = new String(name);
	}
	
	/**
	 * Returns this providers VERSION
	 */
	public String getProviderVersion() {
		return "1.0";
	}

	/**
	 *  Sets the providers connect state
	 */
	public void setConnected( boolean connState ) {
		connectState_ =  connState;
	}
	
	/**
	 *  Fetches the Providers current connect state.
	 *  @return Boolean True if connected, false if disconnected
	 */
	public boolean  isConnected() {
		return connectState_;
	}

    /**
     * Set the class loader that loaded the pluggin
     */
    public void setPlugginClassLoader(SCPlugginClassLoader plugginClassLoader) { 
        _plugginClassLoader = plugginClassLoader;
    }
    
    /**
     * Get the class loader that loaded the pluggin
     */
    public SCPlugginClassLoader getPlugginClassLoader(){ 
        return _plugginClassLoader;
    }

    /**
     * Adds a Top level container - one added to the tree right under the
     * provider object
     * @param sctBaseContainer the container object to add
     * @return boolean, true if success false if failure
     */
    public boolean addTopLevelContainer(sctBaseContainer ctr) {
        for (int i = 0; i < topLevelContainerList_.size(); i++) {
            sctBaseContainer _ctr = (sctBaseContainer)topLevelContainerList_.elementAt(i);
            // An entry counts as a duplicate if it is the same object or has an equal display
            // name. Both containers need a non-null display name.
            if (_ctr == ctr || _ctr.getDisplayName().equals(ctr.getDisplayName())) {
                LogFile.println("ERROR: In sctBaseProvider::addTopLevelContainer() - Duplicate TopLevelContainer :" + ctr.getDisplayName(), 1, "BO");
                return false;
            }
        }
        // Appends at the end, so the list keeps the order in which containers were added.
        topLevelContainerList_.insertElementAt(ctr, topLevelContainerList_.size());
        return true;
    }
    
    /**
     * Called from the providers onunload function
     * On unload we need to delete all the providers top levels containers.  
     * These are Connections in the viewer
     * We call unregisterTopLevelContainer on the viewers callback so that
     * proper notifies are sent to the viewer
     */
    public void removeTopLevelContainers() {
        // Nothing is removed from the list here, so containers are still in it after an unload.
        for (int i = 0; i < topLevelContainerList_.size(); i++) {
            sctBaseContainer _ctr = (sctBaseContainer)topLevelContainerList_.elementAt(i);
            try {
                // The viewer is told first and then the container is notified, with event code 2.
                // Any failure is logged, and the loop moves on to the remaining containers.
                getViewerSupport().unregisterTopLevelContainer(_ctr);
                _ctr.OnNotify(new OnNotifyEvent(this, 2, _ctr));
            }
            catch (Exception ex) { LogFile.println("removeTopLevelContainers(): Exception when Deleting Top Level Container = " + _ctr + " with exception = " + ex, 2, "BO"); }
        }
    }
    
    /**
     * Returns the vector of top level containers
     */
    public Vector getTopLevelContainerList() {
        return topLevelContainerList_;
    }

    /**
     * Check to see if it is a the top level container
     */
    public boolean isTopLevelContainer(sctBaseContainer ctr) {
        // This matches by object identity only. A different container with the same display name
        // returns false.
        for (int i = 0; i < topLevelContainerList_.size(); i++) {
            sctBaseContainer _ctr = (sctBaseContainer)topLevelContainerList_.elementAt(i);
            if (_ctr == ctr) {
                return true;
            }
        }
        return false;
    }
	public void   			RestoreConnection(BODirectoryPersist connProfile) {
	}
	
	public boolean          RestoreConnection(IScjProfile connProfile) {
		return false;
	}
	
	/**
	 * Called when help is requested 
	 */
	public void	OnHelpCommand( int menuID, int flags ) {
	}

	/**
	 * Called when someone using an accelarator key for help
	 */
	public void		HelpShortcut( int helpShortcutID ) {
	}

	/**
	 * Can be called by the Viewer to see if it is ok to shut down. 
	 * Not most providers so we return true
	 */
	public boolean  isOkToExit (){
		return true;
	}

	public void	EditConnection( BODirectoryPersist connProfile ) {
	}
	
	public boolean	EditConnection( IScjProfile connProfile ) {
		return false;
	}
	
	public void	Shutdown(){
	}
	
	public void	Configure() {
	}
	
	public void	GetProviderGUID( int[] guid ) {
	}
	
	public void	Startup() {
	}
	
    public void    setProfile(IScjProfile profile) {
        _providerProfile = profile;
    }
    
	public IScjProfile   getProfile() {
	    return _providerProfile;
	}
	
	public boolean  supportsConnProfiles() {
		return false;
}
	
	/**
	 * Called by Viewer Init a providers with a callback interface
	 * This object is also their hook for interfacing with the BO Tree 
	 */
	public void	Initialize(sctIDBXViewerSupport viewerSupportInterface) {
		setViewerSupport(viewerSupportInterface);
	}
	
	/**
	 * ICommandHandler interface
	 */
	public void doCommand (AWTEvent e, int nCommandId ) {
		// Every command is sent to the help handler, with flags set to 0.
		OnHelpCommand(nCommandId, 0);
	}
	
	/**
	 * Called when a user performs a connection to a server/service/source.
	 * It's up to the implementor to actually do the connect - we do nothing...
	 */
	public void Connect(String[] connName, sctBaseConnProfile[] connProfile) {
		// Both arrays act as out parameters and must each have at least one element.
		connProfile[0] = null;
		connName[0] = new String("NULL - Base Connect");
	}
	
	/**
	 * Binds this providers Help Menu to the given bound menu
	 */
	public void bindHelpMenu(BOBoundMenu boundMenu) {
		boundMenu.setMenuItems(GetHelpMenu(), this, null, null);		
	}   
	
	/**
	 * Returns this providers Help Menu
	 */
	public sctBaseMenu GetHelpMenu () {
		return _helpMenu;
	}
	
	/**
	 *	Performs a disconnect from any connected servers/service/sources
	 */
	public void	Disconnect( sctBaseConnProfile connProfile, int flags ) {
	}
	
	public void	GetDisplayName( String[] name, int length ) {
		// This throws if the display name has not been set.
		name[0] = new String(_displayName);
	}
	
/** Adds a property set object to the Provider. These are the different pages in the property sheet.
 * This method should only be called by the object responsible for creation of the property sheet.
 * @param JavaGUID a guid object to identify the bps object. Every unique property page set must have it's own guid.
 * @return a handle to the sctBasePropertySet object created
 */
	public sctBasePropertySet addPropertySet(JavaGUID guid) {
		// This works on the manager's live vector, so the change shows up through getPropertyMgr()
		// straight away.
		Vector propertySets = _propertyMgr.getPropertySets();
		sctBasePropertySet propertySet = new sctBasePropertySet(guid);
		for (int i=0;i<propertySets.size();i++) {
			try { 
				sctBasePropertySet obj = (sctBasePropertySet)propertySets.elementAt(i);
				if (obj.getGUID().equals(guid)) {
					// Throwing and catching inside the same loop only logs the duplicate. The new
					// set is still added, so the same GUID can end up in the list twice.
					throw new BOException("Internal Error:  Propertyset already exists.");
				}
			}
			catch (BOException e) {
				LogFile.println("ERROR: SCT EXCEPTION in sctBaseProvider addProperty " + e.toString(), 2, "BO.PROPERTY");
			}
		}
		propertySets.addElement(propertySet);
		return propertySet;
	}

	public void removePropertySet(JavaGUID guid) {
		LogFile.println("Entering: sctBaseProvider.removePropertySet", 3, "BO.PROPERTY");
		Vector propertySets = _propertyMgr.getPropertySets();
		for (int i=0;i<propertySets.size();i++) {
			sctBasePropertySet obj = (sctBasePropertySet)propertySets.elementAt(i);
			if (obj.getGUID().equals(guid)) {
				// Only the first set with a matching GUID is removed, and the method returns right
				// after it.
				propertySets.removeElementAt(i);
				LogFile.println("Exiting: sctBaseProvider.removePropertySet", 3, "BO.PROPERTY");
				return;				
			}
		}
		LogFile.println("Exiting: sctBaseProvider.removePropertySet - no such property set", 3, "BO.PROPERTY");
	}
	
	/**
	 * Fetch the providers property manager
	 */
	public sctPropertyMgr getPropertyMgr() {
		return _propertyMgr;
	}
	
	/** this method should be overriden by subclasses
	 */
	public int getViewerToolBarButtonLayout() {
		return 0;
	}
	
	/** Sets whether this provider is connectable.
	 */
	protected void setConnectable(boolean b) {
		_connectable = b;
	}
	
	public boolean isConnectable() {
		return _connectable;
	}

	/**
	 * Loads all extensions specific to each provider
	 */
	static public void extendProviders() {
		BOProviderList providers = getProviders();
		for (int i=0;i<providers.size();i++) {
			sctBaseProvider provider = providers.getElement(i);
			provider.addExtensions();
		}
	}
    
    /**
     * Fetches the list of providers registered under /Main/Providers
     * @return BOProviderList ref to the collection object
     */
    static public BOProviderList getProviders() {
        BOProviderList providerList = new BOProviderList();
        BODirectory providers; 
        // If the directory is missing, the result is an empty list rather than null.
        providers = (BODirectory)BODirectory.Root.getEntry("/Main/Providers");
        if (providers != null)
        {
            Enumeration providerEnum = providers.getAllEntries();
            while (providerEnum.hasMoreElements()) {
                Object provider = providerEnum.nextElement();
                // Entries in the directory that are not providers are skipped.
                if (provider instanceof sctBaseProvider) {
                    sctBaseProvider sp = (sctBaseProvider)provider;              
                    providerList.insertElement(sp);
                }
            }
            return providerList;
        }
        return providerList;
    }

	/**
	 * Do what the provider needs to do when it is loaded.
	 */
	public void onLoad() {
		addExtensionRegisters();
	}

	/**
	 * When a provider is unloaded it should remove its connections.
	 */
	protected boolean doUnload() {
		return true;
	}
	
	public boolean onUnload() {
		// The subclass can veto the unload. The containers, the directory and the extensions are
		// torn down in that order, and only if doUnload returns true.
		boolean okToUnload = doUnload();
		if (okToUnload) {
			removeTopLevelContainers();
			removeBODirectory();
			removeExtensions();
		}
		return okToUnload;
	}
	
	/**
	 * Hook to add registers 
	 */
	public void addExtensionRegisters() {
	}
	
	/**
	 * Hook to remove registers 
	 */
	public void removeExtensionRegisters() {
	}
	
	/**
	 * Hook to add extensions 
	 */
	public void addExtensions() {
	}
	
	/**
	 * Hook to remove extensions 
	 */
	public void removeExtensions() {
	}
	
	/**
	 * Adds all extension registers in the extensible array.  <p>
	 * By convention these appear in Providers/<b>display name</b>/Extensions directory
	 * @param extensibles the array of extensible objects to add
	 */
	protected void addExtensionRegisters(BOXMapRegister[] extensibles) {
		for (int i=0;i<extensibles.length;i++) {
			addExtensionRegister(extensibles[i]._entry, extensibles[i]._extList);
		}
	}
	
	/**
	 * Adds the extension register to the correct directory of this object
	 * @param relPath the BODirectory entry path to append to the Extensions folder
	 */
	protected void addExtensionRegister(String relPath, BOXRegister extensionRegister) {
		// The register is reset before it is placed under this provider's Extensions directory.
		extensionRegister.reset();
		addEntry("Extensions/"+relPath, extensionRegister);
	}
	
	/**
	 * Returns a reference to an entry
	 * @param relPath the path to the entry the caller wat's to return
	 */
	public BOXRegister getExtensionRegister(String relPath) {
		Object entry = getEntry("Extensions/"+relPath);
		if (entry != null && entry instanceof BOXRegister) {
			return (BOXRegister)entry;
		} else {
			LogFile.println("Bad Extender Path: sctBaseProvider.getExtensionRegister("+relPath+") = " + entry, 1, "BO.EXTENSION");
		}
		return null;
	}
	
	/**
	 * Adds the extensions to the correct provider directory
	 * @param extensions the provider mapped extensions to add
	 */
	protected void addExtensions(BOXMapProvider[] extensions) {
		for (int i=0;i<extensions.length;i++) {
			// The path is built from the mapped provider's name, which need not be this provider.
			// Providers without an Extensions directory are skipped.
			String providerPath = "/Main/Providers/"+extensions[i]._provider+"/"+"Extensions/";
			Object entry = getEntry(providerPath);
			if (entry != null && entry instanceof BODirectory) {
				addExtensions((BODirectory)entry, extensions[i]._extensions);
				continue;
			}
		}
	}
	
	/**
	 * Adds the list of extensions to the given object
	 * @param extensionDir the directory of the provider to add extensions to
	 * @param extensions an array of BOXMap objects
	 */
	protected void addExtensions(BODirectory extensionDir, BOXMap[] extensions) {
		for (int i=0; i<extensions.length; i++) {
			// The first register that cannot be found stops the whole batch, so later extensions
			// in the array are neither added nor logged.
			Object entry = extensionDir.getEntry(extensions[i]._extRegisterName);
			if (entry != null && entry instanceof BOXRegister) {
				try {
					BOXRegister extensionRegister = (BOXRegister)entry;
					extensionRegister.addExtension(extensions[i]._extension);
				} catch (ClassCastException ex) {
					LogFile.println("Unable to add Extension: sctBaseProvider.addExtensions(dir, list) = "+entry+", "+extensions[i]._extension+" exception = "+ex.toString(), 2, "BO.EXTENSION");
				}
			} else {
				LogFile.println("Bad ExtensionRegister Path: sctBaseProvider.addExtensions("+extensionDir+", "+extensions[i]._extRegisterName+") = "+entry, 1, "BO.EXTENSION");
				return;
			}
		}
	}
	
	
	/**
	 * Adds the extension
	 * @param relPath the extension register path to append to the Extensions folder
	 */
	protected void addExtension(String providerName, String relPath, BOXBase extension) {
		String extensionRegisterPath = "/Main/Providers/"+providerName+"/"+"Extensions/"+relPath;
		Object entry = getEntry(extensionRegisterPath);
		if (entry != null && entry instanceof BOXRegister) {
			try {		
				BOXRegister extensionRegister = (BOXRegister)entry;
				extensionRegister.addExtension(extension);
			} catch (ClassCastException ex) {
				LogFile.println("Unable to add Extension: sctBaseProvider.addExtension("+extensionRegisterPath+", "+extension+") = "+entry+"exception = "+ex.toString(), 2, "BO.EXTENSION");	
			}
		} else {
			LogFile.println("Bad ExtensionRegister Path: sctBaseProvider.addExtension("+extensionRegisterPath+", "+extension+") = "+entry, 1, "BO.EXTENSION");
		}	
	}
	
	
	
	/**
	 * Removes the mapped extensions from the correct provider directory
	 * @param extensions the provider mapped extensions to remove
	 */
	protected void removeExtensions(BOXMapProvider[] extensions) {
		for (int i=0;i<extensions.length;i++) {
			String providerPath = "/Main/Providers/"+extensions[i]._provider+"/"+"Extensions/";
			Object entry = getEntry(providerPath);
			if (entry != null && entry instanceof BODirectory) {
				removeExtensions((BODirectory)entry, extensions[i]._extensions);
				continue;
			}
		}
	}
	
	/**
	 * Removes the list of extensions from the given object
	 * @param extensionDir the directory of the provider to remove extensions from
	 * @param extensions an array of BOXMap objects
	 */
	protected void removeExtensions(BODirectory extensionDir, BOXMap[] extensions) {
		for (int i=0; i<extensions.length; i++) {
			// As in the add case, the first missing register stops the rest of the removals.
			Object entry = extensionDir.getEntry(extensions[i]._extRegisterName);
			if (entry != null && entry instanceof BOXRegister) {
				try {
					BOXRegister extensionRegister = (BOXRegister)entry;
					extensionRegister.removeExtension(extensions[i]._extension);
				} catch (ClassCastException ex) {
					LogFile.println("Unable to remove Extension: sctBaseProvider.removeExtensions(dir, list) = "+entry+", "+extensions[i]._extension+" exception = "+ex.toString(), 2, "BO.EXTENSION");
				}
			} else {
				LogFile.println("Bad ExtensionRegister Path: sctBaseProvider.removeExtensions("+extensionDir+", "+extensions[i]._extRegisterName+") = "+entry, 1, "BO.EXTENSION");
				return;
			}
		}
	}
	
	
	/**
	 * Removes the extension from the register
	 * @param relPath the extension register path to append to the Extensions folder
	 */
	protected void removeExtension(String providerName, String relPath, BOXBase extension) {
		String extensionRegisterPath = "/Main/Providers/"+providerName+"/"+"Extensions/"+relPath;
		Object entry = getEntry(extensionRegisterPath);
		if (entry != null && entry instanceof BOXRegister) {
			BOXRegister extensionRegister = (BOXRegister)entry;
			
			try {		
				extensionRegister.removeExtension(extension);
			} catch (ClassCastException ex) {
				LogFile.println("Unable to remove Extension: sctBaseProvider.addExtension("+extensionRegisterPath+", "+extension+") = "+entry+"exception = "+ex.toString(), 2, "BO.EXTENSION");	
			}
		} else {
			LogFile.println("Bad ExtensionRegister Path: sctBaseProvider.removeExtension("+extensionRegisterPath+", "+extension+") = "+entry, 1, "BO.EXTENSION");
		}	
	}
}
