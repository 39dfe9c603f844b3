package sybase.scf.bo;

/**
 * The property sets of a provider.
 */
public interface sctIDBXProperty {
}
