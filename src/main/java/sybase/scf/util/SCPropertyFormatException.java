/*
 * Reports a malformed property pair, passed as the message's only argument.
 */
package sybase.scf.util;

public class SCPropertyFormatException extends SCException {

    public SCPropertyFormatException(String keyValuePair) {
      super("MSG_PROPERTY_FORMAT_ERROR");
      this.setArguments(keyValuePair);
    }

}
