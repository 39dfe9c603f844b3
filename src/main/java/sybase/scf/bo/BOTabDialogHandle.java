/*
 * Forwards page additions to a tab dialog, and ignores them when none was given.
 */
package sybase.scf.bo;

public class BOTabDialogHandle {
	private BOTabDialogBase _tabDialog;
	
	public BOTabDialogHandle(BOTabDialogBase tabDialog) {
		_tabDialog = tabDialog;
	}
	
	public void addBOPage(BOPageBase page) {
		if (_tabDialog != null) {
			_tabDialog.addBOPage(page);
		}
	}
}
