package sybase.scf.bo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sybase.scf.go.GOButton;

/**
 * This class provides support for BOTabDialog Action buttons.
 *
 */
public class BOTabAction extends BOActionBase implements ActionListener
{
	// Action Buttons
	private GOButton		_ok = new GOButton(bundleMgr.getString("BTN_OK"));
	/**
	 * Field initializers run after super(), so bundleMgr must be set up by the base class
	 * constructor.
	 */
	private GOButton		_cancel = new GOButton(bundleMgr.getString("BTN_CANCEL"));
	private GOButton		_help;
	private GOButton		_apply = new GOButton(bundleMgr.getString("BTN_APPLY"));
	
    /**
     * The actionEventHandler must implement the ActionListener
     * interface for action events like button presses.
     */

	BOTabAction(IDialogController p, Color h, Color l, Color b)
	{
        super(p,h,l,b); // dialog controller and default colors
			_help = new GOButton(bundleMgr.getString("BTN_HELP"));
		
		_ok.setFont(new java.awt.Font("Dialog", 0, 12));
		_cancel.setFont(new java.awt.Font("Dialog", 0, 12));
		_apply.setFont(new java.awt.Font("Dialog", 0, 12));
		_help.setFont(new java.awt.Font("Dialog", 0, 12));
			_ok.setBackground(SystemColor.control);
			_ok.setForeground(SystemColor.controlText);
			_cancel.setBackground(SystemColor.control);
			_cancel.setForeground(SystemColor.controlText);
			_apply.setBackground(SystemColor.control);
			_apply.setForeground(SystemColor.controlText);
			_help.setBackground(SystemColor.control);
			_help.setForeground(SystemColor.controlText);
		
		_ok.getSize();
		_ok.getMinimumSize();
		
		_ok.addActionListener(this);
		_cancel.addActionListener(this);
		_help.addActionListener(this);
		_apply.addActionListener(this);
	}
    
	void paintTabAction(int buttonLayoutBitMask)
	{
		// Zero means the default layout: OK, Cancel and Help enabled.
		if (buttonLayoutBitMask == 0)
			paintTabAction();
        else
        {
			// The high bits (0x10000, 0x100000, 0x1000000, 0x10000000) toggle the current enabled
			// state rather than setting it, so applying the same mask twice restores it.
			if ((buttonLayoutBitMask & 0x10000) != 0)
				_ok.setEnabled(!_ok.isEnabled());

			if ((buttonLayoutBitMask & 0x100000) != 0)
				_cancel.setEnabled(!_cancel.isEnabled());

			if ((buttonLayoutBitMask & 0x1000000) != 0)
				_apply.setEnabled(!_apply.isEnabled());

			if ((buttonLayoutBitMask & 0x10000000) != 0)
				_help.setEnabled(!_help.isEnabled());
		}
	}

	// set the state of the dialog buttons
    void setDialogButtonState(int buttonBitMask, boolean isEnabled)
    {
        // The low nibble bits 0x1, 0x10, 0x100 and 0x1000 pick OK, Cancel, Apply and Help in turn.
        if ((buttonBitMask & 0x1) != 0)
            _ok.setEnabled(isEnabled);
        
        if ((buttonBitMask & 0x10) != 0)
            _cancel.setEnabled(isEnabled);
        
        if ((buttonBitMask & 0x100) != 0)
            _apply.setEnabled(isEnabled);
        
        if ((buttonBitMask & 0x1000) != 0)
            _help.setEnabled(isEnabled);
    }

	// get the state of the dialog buttons
    int getDialogButtonState()
    {
		// Example: OK and Help enabled gives 0x1 | 0x1000 = 0x1001, the same bits
		// setDialogButtonState takes.
		int mask = 0;

		if (_ok.isEnabled())
			mask |= 0x1;
        
		if (_cancel.isEnabled())
			mask |= 0x10;
        
		if (_apply.isEnabled())
			mask |= 0x100;
        
		if (_help.isEnabled())
			mask |= 0x1000;
			
		return mask;
    }
	
	//  Setting the key input button does nothing for this action bar.
	
	void setKeyInputButton(int buttonBitMask)
	{}
	
	/**
	 * Zero adds OK, Cancel and Help but not Apply.
	 */
	void createTabAction(int buttonLayoutBitMask)
	{
		if (buttonLayoutBitMask == 0)
			createTabAction();
        else
        {
			// add and set ok button
			if ((buttonLayoutBitMask & 0x1) != 0)
			{
				page.add (_ok);

				if ((buttonLayoutBitMask & 0x10000) != 0)
					_ok.setEnabled(!_ok.isEnabled());
			}
			
			// add and set cancel button
			if ((buttonLayoutBitMask & 0x10) != 0)
			{
				page.add (_cancel);

				if ((buttonLayoutBitMask & 0x100000) != 0)
					_cancel.setEnabled(!_cancel.isEnabled());
			}

			// add and set apply button
			if ((buttonLayoutBitMask & 0x100) != 0)
			{
				page.add (_apply);
				
				// Apply is always added disabled; its toggle bit 0x1000000 is ignored here.
				_apply.setEnabled(false);
			
			}
			// add and set help button
			if ((buttonLayoutBitMask & 0x1000) != 0)
				{
					page.add (_help);
					
					if ((buttonLayoutBitMask & 0x10000000) != 0)
						_help.setEnabled(!_help.isEnabled());
				}
        }
	}

	void createTabAction()
	{
		page.add (_ok);
		page.add (_cancel);
		page.add (_help);
		paintTabAction();
	}

	void paintTabAction()
	{
        _ok.setEnabled(true);
        _cancel.setEnabled(true);
        _help.setEnabled(true);
	}

	/**
	 * This handler handles all action events received from
	 * subcomponents.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Buttons are identified by reference, and each one goes to the matching controller
		// handler.
		if (e.getSource() == _ok)
			parent.onOk();
		else if (e.getSource() == _cancel)
			parent.onCancel();
		else if (e.getSource() == _help)
			parent.onHelp();
		else if (e.getSource() == _apply)
			parent.onApply();

	}

	/**
	 * Reset the sizing of the buttons.
	 */
	public void render()
	{
    	// A copy is taken, so growing newSize does not resize the OK button.
    	Dimension newSize = new Dimension(_ok.getSize());
    	Dimension buttonSize = _cancel.getSize();
    	if (buttonSize.height > newSize.height)
			newSize.height = buttonSize.height;
		if (buttonSize.width > newSize.width)
			newSize.width = buttonSize.width;
			
    	buttonSize = _apply.getSize();
    	if (buttonSize.height > newSize.height)
			newSize.height = buttonSize.height;
		if (buttonSize.width > newSize.width)
			newSize.width = buttonSize.width;
    	
    	buttonSize = _help.getSize();
    	if (buttonSize.height > newSize.height)
			newSize.height = buttonSize.height;
		if (buttonSize.width > newSize.width)
			newSize.width = buttonSize.width;

        // lock all buttons to the same size
	    _ok.setAndLockSize (newSize);
	    _cancel.setAndLockSize (newSize);
		_apply.setAndLockSize (newSize);
	    _help.setAndLockSize (newSize);
	}
	
	/**
	 * We must remove the memory occupied by the actual GO components.
	 */
	public void releaseResources()
	{
		//  Removing the action listeners cuts chained referencing;
		//  the buttons are then released by nulling the fields.
		
		_ok.removeActionListener(this);
		// The buttons are unusable after release; calling any other method then throws.
		_ok = null;
		_cancel.removeActionListener(this);
		_cancel = null;
		_help.removeActionListener(this);
		_help = null;
		_apply.removeActionListener(this);
		_apply = null;
		super.releaseResources();
	}
}
