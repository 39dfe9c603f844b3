package sybase.scf.util;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import sybase.scf.bo.sctBaseProvider;

/**
 * This class is responsible for getting values from a resource bundle.  
 * Internationalized resources are accessed through the resource bundle
 * mechanism.
 *
 */
public class SCBundleMgr{

  //
  // Class constants
  //    
  private static final String LANGBASE = "lang";
  public static final String LANGUAGE_PROP = "lang"; 	

  //
  // Member Variables
  //    
  private static Locale _scLocale;
  private ResourceBundle _SCBundle;
  private String	 _SCBundleName;
  private String         _codeBase = null;
  private String	 _resourceBase = LANGBASE;
  private String         _langCodeBase = null;
  private String	 _fallbackLanguage;
  private Hashtable      _systemClassLookup = new Hashtable();


  /**
   * Constructs an SCBundleMgr object. 
   *
   * @exception MissingResourceException if 
   *            the named resource bundle cannot be found.
   *
   */ 
  public SCBundleMgr() throws MissingResourceException {
    internalSetLocale();
    _SCBundleName = "sybase.scf.resources.sc.SCResourceBundle";
    internalSetResourceBundle();
  }

  /**
   * Constructs an SCBundleMgr object with an established resource bundle.
   *
   * @param	resourceBundle	named resource bundle
   * @exception		MissingResourceException if
   *			the named resource bundle cannot be found.
   *
   */
  public SCBundleMgr(String resourceBundle) throws MissingResourceException {
    internalSetLocale();
    _SCBundleName = resourceBundle;
    internalSetResourceBundle();
  }

  /**
   * Construct an SCBundleMgr object with an specified locale.
   * The specified locale becomes the current locale.
   *
   * @param	resourceBundle		  named resource bundle
   * @param	locale			  established locale
   * @exception		MissingResourceException if
   *			the named resource bundle cannot be found.
   *
   */
  public SCBundleMgr(String resourceBundle, Locale locale)
    throws MissingResourceException
  {
    // The locale is static, so this constructor changes the locale seen by every SCBundleMgr and
    // by cSCLocaleGet(), not just this one. Unlike the other constructors, it does not read the
    // "lang" property.
    try {
      _scLocale  = locale;
      // The name is split at the last dot. For example, "a.b.Res" gives the class "Res" and the
      // code base "a.b", so findClass can rebuild the path from its parts.
      _SCBundleName = extractClassName(resourceBundle);
      _codeBase           = extractPackageName(resourceBundle);
      _fallbackLanguage	= Locale.ENGLISH.getLanguage(); // english is default fallback
      // The language path is the code base plus the resource base. For example, "a.b" and "lang"
      // give "a.b.lang", and findClass then looks up "a.b.lang.<language>.<class>".
      _langCodeBase 	= _codeBase + "." + _resourceBase;
      if (_SCBundleName != null)
	_SCBundle = (ResourceBundle)loadClass(_SCBundleName);
    }
    catch (SCException sce) {
      // The SCException from loadClass is reported as MissingResourceException, so that this
      // constructor throws the same exception as the other bundle-name constructors.
      throw new MissingResourceException(_codeBase + "." + 
					 _SCBundleName + " not found.", 
					 _SCBundleName,
					 "");
    }
  }

  /**
   * Constructs an SCBundleMgr object with an established resource bundle.
   *
   * @param	codeBase		named package where classes have the specified resource bundle
   * @param	resourceBundle		named resource bundle
   * @exception		SCException if
   *			the named resource bundle cannot be found.
   *
   */
  public SCBundleMgr(String codeBase, String resourceBundle) throws SCException {
    // These three-argument and four-argument forms load the bundle as a class through findClass,
    // not through ResourceBundle.getBundle. The code base has to be set before loadClass runs,
    // because findClass builds its path from it.
    internalSetLocale();
    _SCBundleName = resourceBundle;
    _codeBase = codeBase;
    _fallbackLanguage	= Locale.ENGLISH.getLanguage(); // english is default fallback
    _langCodeBase 	= _codeBase + "." + _resourceBase;
    if (_SCBundleName != null)
      _SCBundle = (ResourceBundle)loadClass(_SCBundleName);
  }

  /**
   * Constructs an SCBundleMgr object with an established resource bundle.
   *
   * @param	codeBase		used with language parsing e.g. codebase = "sybase.scf" - output : "sybase.scf.lang.dk"
   * @param	resourceBase		used with language parsing : 'resourcebase' is the base path name until the locale information
   * @param	resourceBundle		named resource bundle
   * @exception		SCException if
   *			the named resource bundle cannot be found.
   *
   */
  public SCBundleMgr(String codeBase, String resourceBase, String resourceBundle) 
    throws SCException 
  {
    internalSetLocale();
    _SCBundleName = resourceBundle;
    _codeBase = codeBase;
    _resourceBase = resourceBase;
    _fallbackLanguage	= Locale.ENGLISH.getLanguage(); // english is default fallback
    _langCodeBase 	= _codeBase + "." + _resourceBase;
    if (_SCBundleName != null)
      _SCBundle = (ResourceBundle)loadClass(_SCBundleName);
  }


  /**
   * Returns the part after the last dot, or the whole name when there is no dot. A null name
   * throws NullPointerException.
   */
  private String extractClassName(String fullClassName){
    int lastDotIndex;
    lastDotIndex = fullClassName.lastIndexOf(".");
    if(lastDotIndex == -1){
      return fullClassName;
    }
    else{
      return  fullClassName.substring((lastDotIndex+1), fullClassName.length());
    }
  }

  /**
   * Returns an empty string when there is no dot. The fallback path then becomes ".<class>".
   */
  private String extractPackageName(String fullClassName){
    int lastDotIndex;
    lastDotIndex = fullClassName.lastIndexOf(".");
    if(lastDotIndex == -1){
      return "";
    }
    else{
      return  fullClassName.substring(0, lastDotIndex);
    }
  }

  /**
   * Sets the resource bundle for this object.
   * The built-in base name is used.
   *
   * @param	resourceBundle		named resource bundle
   *
   */
  public void setBundle(String resourceBundle) {
    // This uses the shared static locale, so a later change of locale made anywhere affects
    // bundles loaded here.
    _SCBundle = ResourceBundle.getBundle(resourceBundle,_scLocale);
  }



  /**
   * Gets the resource bundle for this object.
   *
   * @return		the current resource bundle
   *
   */
  public ResourceBundle getBundle() {
    return _SCBundle;
  }


  /**
   * Gets the resource bundle's name for this object.
   *
   * @return		the current resource bundle's name
   *
   */
  public String getBundleName() {
    return _SCBundleName;
  }



  /**
   * Gets the current locale.
   *
   * @return		the current locale
   *
   */
  public static Locale cSCLocaleGet() {
    // Static and shared. When no locale has been set, this follows the JVM default instead of
    // caching it.
    if(_scLocale == null) return Locale.getDefault();
    else return _scLocale;
  }


  /**
   * Sets the current locale.
   *
   * @param	locale		set as current locale
   *
   */
  public void cSCLocaleSet(Locale locale) {
    // This changes the JVM-wide default locale as well as the shared locale of this class.
    Locale.setDefault(locale);
    _scLocale = locale;
  }


  /**
   * Gets a string from this object's resource bundle.
   *
   * @param		key	 representing the string
   *
   * @return		the string found in this object's resource bundle
   *
   * @exception	SCRuntimeException if
   *			no string can be found with the specified key
   *			or if this SCBundleMgr object has not established
   *			a resource bundle.
   *
   */
  public String getString(String key) {
    try {
      if (_SCBundle != null)
	return _SCBundle.getString(key);	
      else {
	SCRuntimeException scre = new SCRuntimeException("MSG_RESOURCEBUNDLE_NOT_FOUND");
	scre.setArguments(_SCBundleName, key);
	throw scre;
      }
    }
    catch (MissingResourceException mre) {
      // A missing key is rethrown unchecked, with the key and the bundle class name as message
      // arguments.
      SCRuntimeException scre = new SCRuntimeException("MSG_RESOURCE_NOT_FOUND");
      scre.setArguments(mre.getKey(), mre.getClassName());
      throw scre;
    }
	
  }



  /**
   * Set code base.
   *
   * @param	codeBase used with language parsing
   * e.g. codebase = "sybase.scf" - output : "sybase.scf.lang.dk"
   * 
   */
  public void setCodeBase(String codeBase) {
    // _langCodeBase is not rebuilt here, so language lookups keep using the old code base until
    // setResourceBase is called.
    _codeBase = codeBase;
  }



  /**
   * Get code base.
   *
   * @return	codeBase used with language parsing
   * e.g. codebase = "sybase.scf" - output : "sybase.scf.lang.dk"
   * 
   */
  public String getCodeBase() {
    return _codeBase;
  }


  /**
   * Set language resource base.
   *
   * @param 	resourceBase is the base path name until the locale information.
   *
   */
  public void setResourceBase(String resourceBase) {
    _resourceBase = resourceBase;
    // This rebuilds the language path from the current code base. If the code base is still null,
    // the path starts with "null.".
    _langCodeBase 	= _codeBase + "." + _resourceBase;
  }


  /**
   * Get language resource base.
   *
   * @return	resourceBase is the base path name until the locale information.
   *
   */
  public String getResourceBase() {
    return _resourceBase;
  }



  /**
   * Set fallback language.
   *
   * @param 	fallbackLanguage used if the primary locale is not found
   *
   */
  public void setFallbackLanguage(String fallbackLanguage) {
    _fallbackLanguage = fallbackLanguage;
  }


  /**
   * Get fallback langauge
   *
   * @return 	fallbackLanguage used if the primary locale is not found
   *
   */
  public String getFallbackLanguage() {
    return _fallbackLanguage;
  }



  /**
   * Loads the class name using specified ClassLoader.
   *
   * @param     classLoader		 classloader to be used for loading class
   * @param	className		 primary locale class
   * @return	an object of the given className
   * @exception SCException  if
   *            the class cannot be found or instantiated
   *            for the primary locale, the fallback language
   *            or the code base.
   *
   */
  public Object loadClass(ClassLoader classLoader, String className)
    throws Exception 
  {
    Object result = null;
    
    try {
      // The lookup tries three places in order: the class for the current language, then the class
      // for the fallback language, then the class without a language under the code base. The
      // first instance found wins.
      if((result = findClass(classLoader, className, cSCLocaleGet().getLanguage())) == null) {
	// This compares with _scLocale directly, so it needs the static locale to be non-null. It can
	// differ from cSCLocaleGet(), which falls back to the default.
	if(_fallbackLanguage!=null && !_fallbackLanguage.equals(_scLocale.getLanguage())) {
	  if((result = findClass(classLoader, className, _fallbackLanguage))==null
	     && (result = findClass(classLoader, className, null))==null) {
	    SCException sce = new SCException("MSG_CLASS_NOT_FOUND");
	    // The message reports only the path for the primary language, even when the fallback and
	    // plain paths were also tried.
	    sce.setArguments(new Object[] { ((_langCodeBase!=null?_langCodeBase+".":"")+cSCLocaleGet().getLanguage()+"."+className)} );
	    throw sce;
	  }
	}
	else	// no fallback language, or it equals the primary language
	  if((result = findClass(classLoader, className, null))==null) {
	    SCException sce = new SCException("MSG_CLASS_NOT_FOUND");
	    sce.setArguments(new Object[] { ((_langCodeBase!=null?_langCodeBase+".":"")+cSCLocaleGet().getLanguage()+"."+className)} );
	    throw sce;
	  }
      }
      return result;
    }	
    catch (Exception e) {
      // Every failure, including the not-found SCException raised just above, is wrapped again
      // with only its toString text. The original key is lost and only the text survives.
      SCException sce = new SCException("%0!");
      sce.setArguments(new Object[] {e.toString()});
      throw sce;
    }
  }		

  /**
   * Loads the class name without a specific classloader.
   *
   * @param     className		class name to be loaded
   * @return	an object of the given className
   * @exception SCException  if
   *            the class cannot be found or instantiated
   *            for the primary locale, the fallback language
   *            or the code base.
   *
   */
  public Object loadClass(String className) 
    throws SCException 
  {
    Object result = null;
    
    try {
      // This is the same lookup order as the class-loader form, with no caller loader supplied.
      if((result = findClass(null, className, cSCLocaleGet().getLanguage())) == null) {
	if(_fallbackLanguage!=null && !_fallbackLanguage.equals(_scLocale.getLanguage())) {
	  if((result = findClass(null, className, _fallbackLanguage))==null
	     && (result = findClass(null, className, null))==null) {
	    SCException sce = new SCException("MSG_CLASS_NOT_FOUND");
	    sce.setArguments(new Object[] { ((_langCodeBase!=null?_langCodeBase+".":"")+cSCLocaleGet().getLanguage()+"."+className)} );
	    throw sce;
	  }
	}
	else	// no fallback language, or it equals the primary language
	  if((result = findClass(null, className, null))==null) {
	    SCException sce = new SCException("MSG_CLASS_NOT_FOUND");
	    sce.setArguments(new Object[] { ((_langCodeBase!=null?_langCodeBase+".":"")+cSCLocaleGet().getLanguage()+"."+className)} );
	    throw sce;
	  }
      }
      return result;
    }	
    catch (Exception e) {
      SCException sce = new SCException("%0!");
      sce.setArguments(new Object[] {e.toString()});
      throw sce;
    }
  }		  


  // used by loadClass
  private  Object findClass(ClassLoader classLoader, String className, String locale)  throws Exception {
    StringBuffer fullPath;
    Class cl;
    
    if(locale != null) {	// is it internationalized ?
      StringBuffer classPath;	// Add the locale code to path
      // With a language the path is "<langCodeBase>.<language>.<class>". Without one it is
      // "<codeBase>.<class>".
      if (_langCodeBase!=null) classPath = new StringBuffer(_langCodeBase+".").append(locale);
      else classPath = new StringBuffer(locale);
      fullPath = new StringBuffer(classPath+".").append(className);
    } else
      fullPath = new StringBuffer(_codeBase+".").append(className);		// no, locale non internationalized class name
    
    cl = null;
    try {
      if(classLoader!=null)
	cl = classLoader.loadClass(fullPath.toString());
      if(cl == null) {
	// When the caller gives no loader, or its loader returns null, the plugin loader registered
	// for this name is tried before the system class loader.
	CCLoader cloader = sctBaseProvider.getPlugginClassLoaderByClassName(fullPath.toString());
	if(cloader != null) cl = ((ClassLoader)cloader).loadClass(fullPath.toString()); 
	else {
	  // Only classes resolved through Class.forName are cached, keyed by their full name, and per
	  // instance. Classes loaded by plugins are looked up again on every call.
	  cl = (Class) _systemClassLookup.get(fullPath.toString());
	  if(cl == null) {
	    cl = java.lang.Class.forName(fullPath.toString());
	    _systemClassLookup.put(fullPath.toString(), cl);
	  } 
	}
      }
    }		
    catch (ClassNotFoundException cnfe) {
      return null;
    }

    catch (MissingResourceException mre) {		// For resource files
      return null;
    }
    
    if(cl != null) {
      try {
	// The class needs an accessible no-argument constructor. Otherwise null is returned and the
	// next candidate is tried.
	return cl.newInstance();
      }
      catch (InstantiationException ie) {
	return null;
      }
      catch (IllegalAccessException  i) {
	return null;
      }
    } else return null;
  }

  /**
   * Gets a resource PropertyResourceBundle 
   *
   * @param           resource name of resource
   *
   */
  
  public PropertyResourceBundle getResourceAsPropertyResourceBundle(String resource) throws Exception {
    Class cl = getClass();
    // The name is resolved relative to this class's package unless it starts with "/". The method
    // returns null when the resource is absent. The stream is not closed here.
    InputStream stream = cl.getResourceAsStream(resource);
    if(stream != null) {
      stream = new BufferedInputStream(stream);
      PropertyResourceBundle prb = new PropertyResourceBundle(stream);
      return (prb);
    } else return (null);
  }


  /**
   * Gets an object from this object's resource bundle.
   *
   * @param		key	 representing the object
   *
   * @return		the object found in this object's resource bundle
   *
   * @exception	SCRuntimeException if
   *			no object can be found with the specified key
   *			or if this SCBundleMgr object has not established
   *			a resource bundle.
   *
   */
  public Object getObject(String key) 
  {
    try {
      if (_SCBundle != null)
	return _SCBundle.getObject(key);
      else {
	SCRuntimeException scre = new SCRuntimeException("MSG_RESOURCEBUNDLE_NOT_FOUND");
	scre.setArguments(_SCBundleName, key);
	throw scre;
      }
    }
    catch (MissingResourceException mre) {
      SCRuntimeException scre = new SCRuntimeException("MSG_RESOURCE_NOT_FOUND");
      scre.setArguments(mre.getKey(), mre.getClassName());
      throw scre;
    }
  }


  /**
   * Determines the current language of this object.
   *
   * @return		a string indicating the current language
   *			of this object.
   *
   */
  public String getLanguageCode() {
    // Only when no locale is set is the fallback language reported.
    if(_scLocale == null) return _fallbackLanguage;
    else return _scLocale.getLanguage();
  }


  private void internalSetLocale() {	// set the language to use
    // The "lang" property takes the form language or language_country. It is split at the last
    // underscore, so "pt_BR" gives language "pt" and country "BR".
    String cmd_line_locale = SCToolkit.getProperty(LANGUAGE_PROP);
    if(cmd_line_locale!=null && cmd_line_locale.length()!=0) {
      int last_underscore = cmd_line_locale.lastIndexOf("_");
      if(last_underscore<0) _scLocale = new Locale(cmd_line_locale, "");
      else {
	String lang = cmd_line_locale.substring(0, last_underscore);
	String country = cmd_line_locale.substring(last_underscore+1);
	_scLocale = new Locale(lang, country);
      }
    } else
      _scLocale = Locale.getDefault();	// set runtime default
    // The instanceof test is always true for a non-null value, so only the null check matters
    // here.
    if(_scLocale==null || !(_scLocale instanceof Locale))  _scLocale = Locale.getDefault();
    // Chinese (Taiwan) is replaced by US English
    if(_scLocale.toString().trim().equals("zh_TW")) _scLocale = Locale.US;
  }


  private void internalSetResourceBundle() {
    if (_SCBundleName != null) {
      // For English, the root bundle is used, so the base file answers instead of a
      // language-specific English file.
      if (_scLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
	_SCBundle = ResourceBundle.getBundle(_SCBundleName,
					     new Locale(new String(""), new String("")));
      }
      else _SCBundle = ResourceBundle.getBundle(_SCBundleName,
						_scLocale);
    }
    // This runs after the bundle is loaded, so the bundle-name constructors always leave English
    // as the fallback.
    _fallbackLanguage	= Locale.ENGLISH.getLanguage(); // english is default fallback
  }

}
