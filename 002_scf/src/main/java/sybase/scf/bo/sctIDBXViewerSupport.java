package sybase.scf.bo;

/**
 * What the viewer offers to its providers.
 */
public interface sctIDBXViewerSupport {
	public sctViewerContext getViewerContext();

	public boolean unregisterTopLevelContainer(sctBaseContainer ctr);
}
