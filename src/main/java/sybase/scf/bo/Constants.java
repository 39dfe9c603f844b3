package sybase.scf.bo;

/**
 * Constants of the business object layer.
 */
public interface Constants {
}
