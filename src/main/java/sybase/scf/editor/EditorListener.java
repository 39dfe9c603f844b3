package sybase.scf.editor;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Runs the script of an editor viewer it is registered with.
 */
public interface EditorListener extends EventListener {
	/**
	 * @param e an event whose source is the editor viewer; its text is the script
	 */
	public void executeScript(EventObject e) throws Exception;
}
