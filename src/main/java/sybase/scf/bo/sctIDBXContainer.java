package sybase.scf.bo;

/**
 * A container of a provider's items.
 */
public interface sctIDBXContainer {
}
