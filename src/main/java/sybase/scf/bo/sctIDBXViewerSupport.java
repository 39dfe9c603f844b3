package sybase.scf.bo;

/**
 * What the viewer offers to its providers.
 */
public interface sctIDBXViewerSupport {
	public sctViewerContext getViewerContext();

	/**
	 * Registering and unregistering each report their outcome as a boolean.
	 */
	public boolean unregisterTopLevelContainer(sctBaseContainer ctr);

	public boolean registerTopLevelContainer(sctBaseContainer ctr);

	public boolean registerImages(String providerName, Class cl, String[] imageFileList);
}
