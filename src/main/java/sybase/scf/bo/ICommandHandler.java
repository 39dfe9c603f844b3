package sybase.scf.bo;

import java.awt.AWTEvent;

/**
 * Receives the commands of the menu items and buttons bound to it.
 */
public interface ICommandHandler {
	/**
	 * @param e the event that fired the command (an ActionEvent or an ItemEvent)
	 * @param nCommandId the id of the command
	 */
	public void doCommand(AWTEvent e, int nCommandId);
}
