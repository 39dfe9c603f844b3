package sybase.scf.resources.sc;

/**
 * Anchor of the viewer's images: they are looked up relative to this class, in the pics/ folder
 * beside it.
 */
public class SCResourceBase {
	/**
	 * The class that image names such as "pics/name.gif" are resolved against.
	 */
	public static final Class SC_PICS_CODEBASE = SCResourceBase.class;
}
