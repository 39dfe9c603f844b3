package sybase.scf.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class SCException extends Exception {

	private SCBundleMgr	_scResourceBundleMgr;
	private Object[]        _arguments;
	private boolean		_homemadeFormattingMethod;
	private Throwable    _chainedException;
	private String		_localizedMessage = "";

	public SCException() {
		super();
		_scResourceBundleMgr = null;
	}

	public SCException(String localizationKey) {
		super(localizationKey);
		// Every keyed exception builds its own bundle manager. That re-reads the "lang" property
		// and resets the shared locale.
		_scResourceBundleMgr = new SCBundleMgr("sybase.scf.resources.sc.SCResourceBundle");	// default is SCResourceBundle
	}

	public SCException(String localizationKey, String resourceBundle) {
		super(localizationKey);
		if(resourceBundle!=null) _scResourceBundleMgr = new SCBundleMgr(resourceBundle);
		else _scResourceBundleMgr = null;
	}

	public SCException(String localizationKey, String codeBase, String resourceBundle) {
		super(localizationKey);
		// If the bundle cannot be loaded, a message is printed and the manager stays null.
		// getLocalizedMessage then returns the preset string, which is empty by default.
		if(resourceBundle!=null)
		try {
			_scResourceBundleMgr = new SCBundleMgr(codeBase, resourceBundle);
		} catch (SCException e) {
			SCException e2 = new SCException("MSG_CLASS_RESOURCEBUNDLE_NOT_FOUND");
			Object s[] = new Object[2];
			s[0] = resourceBundle;
			s[1] = codeBase;
			e2.setArguments(s);
			System.err.println(e2.getLocalizedMessage());
			e2 = null;
		}

		else _scResourceBundleMgr = null;
	}

	public SCException(String localizationKey, String codeBase, String resourceBase, String resourceBundle) {
		super(localizationKey);
		if(resourceBundle!=null)
		try {
			_scResourceBundleMgr = new SCBundleMgr(codeBase, resourceBase, resourceBundle);
		} catch (SCException e) {
			SCException e2 = new SCException("MSG_CLASS_RESOURCEBUNDLE_NOT_FOUND");
			Object s[] = new Object[2];
			s[0] = resourceBundle;
			// The printed location is the code base joined to the resource base, for example
			// "a.b.lang".
			s[1] = codeBase+"."+resourceBase;
			e2.setArguments(s);
			System.err.println(e2.getLocalizedMessage());
			e2 = null;
		}

		else _scResourceBundleMgr = null;
	}


	public void setArguments(Object arguments[]) {
		_arguments = arguments;
		// With the "%n!" style, each argument is cast to String, so any argument that is not a
		// String throws ClassCastException during formatting.
		_homemadeFormattingMethod = true;
	}

	public void setArguments(Object arg1) {
		Object arguments[] = { arg1 };
		setArguments(arguments);
	}
	public void setArguments(Object arg1, Object arg2) {
		Object arguments[] = { arg1, arg2 };
		setArguments(arguments);
	}

	public void setArguments(Object arg1, Object arg2, Object arg3) {
		Object arguments[] = { arg1, arg2, arg3 };
		setArguments(arguments);
	}

	public void setArguments(Object arg1, Object arg2, Object arg3, Object arg4) {
		Object arguments[] = { arg1, arg2, arg3, arg4 };
		setArguments(arguments);
	}

	public void setLocalizedMessage(String message) {
		_localizedMessage = message;
	}

	public String getLocalizedMessage() {
		if(_scResourceBundleMgr==null) 
			return _localizedMessage;	// we just have a preset string
		String localizedMessage = getMessagePattern();
		// The manager is checked above, but getMessagePattern can still return the raw key when
		// the bundle is null.
		if(localizedMessage != null && _arguments != null) {
			for (int i = 0; i < _arguments.length; i++) {
				if(_homemadeFormattingMethod)
					localizedMessage = replaceArg(i, localizedMessage, (String)_arguments[i]);
				else {
					// With MessageFormat style, the whole array is formatted once.
					MessageFormat mf = new MessageFormat(localizedMessage);
					localizedMessage = mf.format(_arguments);	// arguments should be an object array
					break;
				}
			}
			return localizedMessage;
		} else return localizedMessage;
	}

	/**
	 * Only the first "%n!" is replaced, and the marker must be present or IllegalArgumentException
	 * is thrown. The skip of 3 characters fits only one-digit indexes, so "%10!" leaves a stray
	 * "!".
	 */
	private String replaceArg(int argNum, String inString, String arg) {
		String searchString = "%"+argNum+"!";
		int argIndex = inString.indexOf(searchString);
		if(argIndex<0) {
			IllegalArgumentException e = new IllegalArgumentException(searchString);
			throw e;
		}
		String outString = inString.substring(0, argIndex);
		outString += arg;
		outString += inString.substring(argIndex+3);
		return outString;
	}

	public String toString() {
		String s = getClass().getName();
		String outMessage = getMessagePattern();
		if(outMessage != null) {
			outMessage = s + ": " + outMessage;
			if (_arguments != null) {
				for (int i = 0; i < _arguments.length; i++) {
					// Arguments are appended as raw values separated by commas and are not put
					// into the pattern.
					outMessage += (","+_arguments[i]);
				}
				return outMessage;
			} else
				return outMessage;
		} else
			return s;
	}

	/*
	  This method makes it possible for exception A to chain an
	  exception B that took place to cause A.
	*/
	public void chainException(Throwable subException) {
		_chainedException = subException;
	}

	/*
	  This method returns an exception chained to this exception
	*/
	public Throwable getChainedException() {
		return _chainedException;
	}

	/**
	 * returns the message pattern as defined in some resource bundle (nls manager)
	 * identified by key in this exception object.
	 */
	public String getMessagePattern() {
		String messageKey = getMessage();
		ResourceBundle messagesBundle = null;
		if(_scResourceBundleMgr != null) 
			messagesBundle = _scResourceBundleMgr.getBundle();
		if(messagesBundle == null) 
			return messageKey;
		// A key missing from the bundle throws MissingResourceException from here.
		return messagesBundle.getString(messageKey);
	}

	/**
	 * returns to the caller the key defined by this exception object
	 */
	public String getMessageKey() {
		return getMessage();
	}

	public void setMessageArguments(Object arguments[]) {
		_arguments = arguments;
		_homemadeFormattingMethod = false;
	}
}
