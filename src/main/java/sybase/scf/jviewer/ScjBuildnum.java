package sybase.scf.jviewer;

/**
 * Holds the build number as a compile-time constant.
 */
public class ScjBuildnum
{
  /**
  *  The build number.
  *
  **/
  public static final int BUILD_NUM = 1983;

}
