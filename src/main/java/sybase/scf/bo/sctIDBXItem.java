package sybase.scf.bo;

/**
 * An item of a provider.
 */
public interface sctIDBXItem {
}
