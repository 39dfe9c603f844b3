package sybase.scf.resources.so;

import java.util.ListResourceBundle;

/**
 * Messages of the semantic object layer (SOException, SORuntimeException), looked up by key.
 * %0! in a message stands for its first argument.
 */
public class SOResourceBundle extends ListResourceBundle {

  /**
   * Keys must be unique: ListResourceBundle keeps one value per key.
   */
  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents =
  {
      // %0! is the long name of the object being renamed
      {"MSG_DUPLICATE_NAME"	, "Cannot rename %0!: another object in the same place already has that name."}
  };
}
