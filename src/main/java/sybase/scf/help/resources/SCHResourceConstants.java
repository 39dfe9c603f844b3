package sybase.scf.help.resources;

/**
 * Constants of the help viewer's resources.
 */
public interface SCHResourceConstants {
}
