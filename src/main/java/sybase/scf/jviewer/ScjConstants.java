package sybase.scf.jviewer;

/**
 * Constants of the viewer.
 */
public interface ScjConstants {
}
