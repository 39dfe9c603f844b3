/*
 * Adapter that Swing menu items can use as action and item listener. Each event becomes a
 * doCommand call on the bound ICommandHandler, using the command id of its sctBaseMenuItem. Events
 * are ignored until both the item and the handler are set.
 */
package sybase.scf.bo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class BOBoundMenuItem implements ActionListener, ItemListener
{
	protected sctBaseMenuItem _baseMenuItem;
	protected ICommandHandler _binding;

	public BOBoundMenuItem()
	{
		_baseMenuItem = null;
		_binding = null;
	}

	public BOBoundMenuItem(sctBaseMenuItem bmItem, ICommandHandler bind)
	{
		_baseMenuItem = bmItem;
		_binding = bind;
	}

	public sctBaseMenuItem getBaseMenuItem()
	{
		return _baseMenuItem;
	}

	public void setBaseMenuItem(sctBaseMenuItem bmItem)
	{
		_baseMenuItem = bmItem;
	}

	public ICommandHandler getBinding()
	{
		return _binding;
	}

	public void setBinding(ICommandHandler bind)
	{
		_binding = bind;
	}

	public String getMenuText()
	{
		if (_baseMenuItem != null)
			return _baseMenuItem.getMenuText();
		// Gives empty text, not null, when no item is bound.
		return "";
	}

	public String getMenuHintText()
	{
		if (_baseMenuItem != null)
			return _baseMenuItem.getHintText();
		return "";
	}

	public void actionPerformed(ActionEvent e)
	{

		e.getActionCommand();
		if (_binding != null && _baseMenuItem != null)
			_binding.doCommand(e, _baseMenuItem.getCommandId());
	}

	public void itemStateChanged(ItemEvent e)
	{
		// if item is selectable, set flag
		if (_binding != null && _baseMenuItem != null)
		{
			// For check and radio items the model's state is set from the Swing selection before
			// the handler runs, so the handler sees the new state. Other item types only forward
			// the event.
			boolean newState = false;
			if (e.getStateChange() == ItemEvent.SELECTED)
				newState = true;

			if (_baseMenuItem instanceof sctBaseMenuCheck)
				((sctBaseMenuCheck)_baseMenuItem).setChecked(newState);
			else if (_baseMenuItem instanceof sctBaseMenuRadioButton)
				((sctBaseMenuRadioButton)_baseMenuItem).setSelected(newState);

			_binding.doCommand(e, _baseMenuItem.getCommandId());
		}
	}
}
