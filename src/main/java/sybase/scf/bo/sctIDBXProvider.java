package sybase.scf.bo;

/**
 * A provider plugged into the viewer.
 */
public interface sctIDBXProvider {
}
