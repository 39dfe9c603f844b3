/*
 * Menu controller whose context menu lists BOCommand objects by name and runs the one that is
 * chosen. getContextMenu builds the menu only while _contextMenu is null and at least one command
 * exists. Commands added after that build are therefore not added by it.
 */
package sybase.scf.bo;

import java.util.Vector;

public class BOCmdMenuController extends BOMenuController
{
	private Vector _cmdList;

    public BOCmdMenuController()
    {
    	_cmdList = new Vector();
    }

 	public BOCmdMenuController(sctBaseProvider provider, sctBaseItem baseItem)
 	{
   		super(provider,baseItem);
   		_cmdList = new Vector();
   	}

	public void addCommand(BOCommand command)
	{
		_cmdList.addElement(command);
	}

	public Vector getCmdList()
	{
		return _cmdList;
	}

 	public sctBaseMenu getContextMenu()
 	{

		BOCommand command;

		if ((_contextMenu == null) && (_cmdList.size() > 0))
		{
			_contextMenu = new sctBaseMenu();

			for (int i=0; i<_cmdList.size(); i++ )
			{
				command = (BOCommand)_cmdList.elementAt(i);
				_contextMenu.addMenuItem ( new sctBaseMenuItem (
					i,
					command.getName(),
					command.getName() ) );
			}
		}

		return(_contextMenu);
	}

  // the command id is the index into the command list
 	public void OnCommand(int nCommandId, sctBaseContainer selContainer)
 	{
		BOCommand command;

      	// Ids outside 0..size-1 are ignored; for example, with 3 commands, id 3 does nothing.
      	if ((nCommandId < _cmdList.size()) && (nCommandId >= 0))
      	{
			command = (BOCommand)_cmdList.elementAt(nCommandId);
      		command.execute();
      	}
    }
}
