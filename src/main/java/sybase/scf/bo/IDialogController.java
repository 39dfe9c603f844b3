package sybase.scf.bo;

/**
 * The buttons of a dialog or a wizard, as its actions call them.
 */
public interface IDialogController {
	/**
	 * Each method is called for the button of the same name; the wizard methods serve Back, Next
	 * and Finish.
	 */
	public void onOk();

	public void onCancel();

	public void onHelp();

	public void onApply();

	public void onWizardBack();

	public void onWizardNext();

	public void onWizardFinish();
}
