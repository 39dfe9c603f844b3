/*
 * Runtime exception whose message text is a localization key, resolved against a resource bundle
 * held by an SCBundleMgr. The constructors choose the bundle; when none is set up,
 * getLocalizedMessage returns whatever setLocalizedMessage stored instead. Arguments are filled in
 * either by replacing %n! markers (setArguments) or by MessageFormat (setMessageArguments), and
 * whichever setter ran last decides the mode.
 */
package sybase.scf.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Superclass for localized runtime exceptions.
 */

public class SCRuntimeException extends RuntimeException {

    private Object[] _arguments;
    private Throwable _chainedException;
    private SCBundleMgr _scResourceBundleMgr;
    /**
     * True selects %n! marker replacement; false selects MessageFormat with the whole argument
     * array.
     */
    private boolean _homemadeFormattingMethod;
    /**
     * Returned only when there is no bundle manager, so it defaults to an empty string rather than
     * null.
     */
    private String _localizedMessage = "";

    public SCRuntimeException() {
      super();
      _scResourceBundleMgr = null;
    }

    public SCRuntimeException(String localizationKey) {
      super(localizationKey);
      _scResourceBundleMgr = new SCBundleMgr("sybase.scf.resources.sc.SCResourceBundle");
    }

    public SCRuntimeException(String localizationKey, String resourceBundle) {
      super(localizationKey);
      if(resourceBundle != null){
        _scResourceBundleMgr = new SCBundleMgr(resourceBundle);
      }
      else{
        _scResourceBundleMgr = null;
      }
    }


    /**
     * If the bundle cannot be loaded, the failure is logged and the manager keeps its default
     * null, so getLocalizedMessage falls back to _localizedMessage.
     */
    public SCRuntimeException(String localizationKey, String codeBase, String resourceBundle) {
      super(localizationKey);
      if(resourceBundle != null) {
        try {
          _scResourceBundleMgr = new SCBundleMgr(codeBase, resourceBundle);
        }
        catch (SCException e) {
          SCRuntimeException e1 = new SCRuntimeException("MSG_CLASS_RESOURCEBUNDLE_NOT_FOUND");
          Object arguments[] = {resourceBundle, codeBase };
          e1.setArguments(arguments);
          LogFile.println(e1.getLocalizedMessage());
          e1 = null;
        }
      }
      else {
        _scResourceBundleMgr = null;
      }
    }

      /**
       @param	resourceBase	class resource base used with the codebase parameter
       to compute a URL for resource loading.
       @param	codeBase		used to define the path for class and resource loading.
       @param	resourceBundle	class name for ResourceBundle to be used for
       messages for the object of this type.
       */
    public SCRuntimeException(String localizationKey, String codeBase, String resourceBase, String resourceBundle) {
        super(localizationKey);
        if (resourceBundle != null) {
            try {

                _scResourceBundleMgr = new SCBundleMgr(codeBase, resourceBase, resourceBundle);
            }
            catch (SCException e) {
                // The caught exception's variable is reused to build and print the not-found
                // message, which names the bundle and the codeBase.resourceBase pair; the manager
                // stays null.
                e = new SCException("MSG_CLASS_RESOURCEBUNDLE_NOT_FOUND");
                Object arguments[] = {resourceBundle, codeBase + "." + resourceBase};
                e.setArguments(arguments);
                System.err.println(e.getLocalizedMessage());
                e = null;
            }
        }
        else {
            _scResourceBundleMgr = null;
        }
    }

    /**
     * Every overload below funnels here, so any of them switches formatting to %n! replacement.
     */
    public void setArguments(Object[] arguments) {
      _arguments = arguments;
      _homemadeFormattingMethod = true;
    }

    public void setArguments(Object arg1) {
      Object[] args = { arg1 };
      setArguments(args);
    }

    public void setArguments(Object arg1, Object arg2) {
      Object[] args = { arg1, arg2 };
      setArguments(args);
    }

    public void setArguments(Object arg1, Object arg2, Object arg3) {
      Object[] args = { arg1, arg2, arg3 };
      setArguments(args);
    }

    public void setArguments(Object arg1, Object arg2, Object arg3, Object arg4) {
      Object[] args = { arg1, arg2, arg3, arg4 };
      setArguments(args);
    }
    
    public void setLocalizedMessage(String message) {
        _localizedMessage = message;
    }

    /**
     * Looks up the pattern for the key, then substitutes the arguments; with no arguments the raw
     * pattern is returned.
     */
    public String getLocalizedMessage() {
      if (_scResourceBundleMgr == null) {
        return _localizedMessage;
      }

      String localizedMessage = getMessagePattern();

      if (localizedMessage != null && _arguments != null)
      {
        for(int i = 0; i < _arguments.length; i++) {

          if (_homemadeFormattingMethod) {
              // Arguments must be Strings in this mode; argument i replaces the first %i! marker,
              // so "File %0! missing" with "a.txt" gives "File a.txt missing".
              localizedMessage = replaceArg(i, localizedMessage, (String)_arguments[i]);
          } else {
              // Use MessageFormat for message formatting.
              MessageFormat mf = new MessageFormat(localizedMessage);
              // MessageFormat consumes the whole array in one pass, which is why the loop breaks
              // after the first iteration.
              localizedMessage = mf.format(_arguments);
              break;
          }
        }
       
        return localizedMessage;
      }
      else
      {
        return localizedMessage;
      }
    }

    /**
     * Replaces only the first occurrence of the marker, cutting three characters after its start;
     * a pattern lacking the marker throws IllegalArgumentException carrying the marker text.
     */
    private String replaceArg(int argNum, String inString, String arg)
    {
      String searchString = "%" + argNum + "!";
      int argIndex = inString.indexOf(searchString);

      if (argIndex < 0) {
          IllegalArgumentException e = new IllegalArgumentException(searchString);
          throw e;
      }
      else
      {
        // For "a %1! b" with argNum 1 and arg "x", indexOf gives 2 and the result is "a x b".
        String outString = inString.substring(0, argIndex);
        outString += arg;
        outString += inString.substring(argIndex + 3);

        return(outString);
      }
    }



    /**
     * toString method
     */
    public String toString() {
        // Uses the unformatted pattern and appends each argument after a comma, e.g.
        // "SCPersistException: <pattern>,name"; with no pattern only the class name is returned.
        String s = getClass().getName();
        String outMessage = getMessagePattern();
        if(outMessage != null) {
          outMessage = s + ": " + outMessage;

          if (_arguments != null) {
            for (int i=0;i<_arguments.length;i++){
              outMessage = outMessage + (new StringBuffer(",")).append(_arguments[i]);
            }
          }
          return outMessage;
        }
        else{outMessage = s;}
        return outMessage;
    }

    /**
     * An exception can, in turn, chain a lower-level exception (ostensibly the
     * one it caught). It can then be reported as the "cause" of the
     * new exception.
     */
    public void chainException (Throwable subException) {
            _chainedException = subException;
    }

    /**
     * Return the chained exception.
     */
    public Throwable getChainedException () {
            return _chainedException;
    }

      /**
       * Return the message pattern from the resource bundle.
       */
      public String getMessagePattern() {
          // The exception's message is the key itself; without a bundle the key is returned as the
          // pattern, while a bundle lacking the key makes getString throw
          // MissingResourceException.
          String messageKey = getMessage();
          ResourceBundle messagesBundle = null;

          if (_scResourceBundleMgr != null) {
              messagesBundle = _scResourceBundleMgr.getBundle();
          }

          if (messagesBundle == null) {
              return messageKey;
          }
          else {
              return messagesBundle.getString(messageKey);
          }
      }

      /**
       * return the message pattern Key in the resource bundle.
       */
      public String getMessageKey() {
          return getMessage();
      }

      /**
       * Set the message arguments array for populating the message fields.
       */
      public void setMessageArguments(Object[] arguments) {
          // Switches to MessageFormat, which takes {0}-style placeholders rather than %n! markers.
          _arguments = arguments;
          _homemadeFormattingMethod = false;
      }
      
}
