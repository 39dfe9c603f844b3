package sybase.scf.bo;

/**
 * Told when an item it watches changes.
 */
public interface OnNotifyListener {
	/**
	 * A BOException thrown here passes straight to the caller; sctBaseContainer does not catch it.
	 */
	public void OnNotify(OnNotifyEvent evt) throws BOException;

	/**
	 * The id of the item this listener stands in for, or -1 when it stands in for none.
	 */
	public int getProxyID();
}
