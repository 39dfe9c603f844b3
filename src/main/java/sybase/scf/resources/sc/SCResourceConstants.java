package sybase.scf.resources.sc;

/**
 * Constants of the viewer's resources.
 */
public interface SCResourceConstants {
}
