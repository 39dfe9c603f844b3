/*
 * Builds the wizard's button bar of Back, Next, Finish, Cancel and Help and sends each click to
 * the parent controller. Button enabling comes either from an explicit bit mask or from the
 * controller's current page and page count. render gives all five buttons one shared locked size.
 * releaseResources detaches the listeners and drops the buttons before the base class cleans up.
 */
package sybase.scf.bo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sybase.scf.go.GOButton;

public class BOWizardAction extends BOActionBase implements ActionListener {

	/**
	 * Button labels are looked up by resource key when the fields are initialized.
	 */
	private GOButton _back = new GOButton( bundleMgr.getString( "BTN_BACK" ) );
	private GOButton _next = new GOButton( bundleMgr.getString( "BTN_NEXT" ) );
	private GOButton _finish = new GOButton( bundleMgr.getString( "BTN_FINISH" ) );
	
	/**
	* 	Symbolic label for the Cancel Button, all wizards have a common Cancel.
	*/
	private GOButton _cancel = new GOButton( bundleMgr.getString( "BTN_CANCEL" ) );
	
	/*
	* 	Symbolic label for the Help Button, all wizards have a common button.
	*/
	private GOButton _help = new GOButton( bundleMgr.getString( "BTN_HELP" ) );

	public BOWizardAction( BOWizardController parentController, Color h, Color l, Color b ) {
		super( parentController, h, l, b );

		_back.setFont( new Font("Dialog", 0, 12 ));
		_next.setFont( new Font("Dialog", 0, 12 ));
		_finish.setFont( new Font("Dialog", 0, 12 ));
		_cancel.setFont( new Font("Dialog", 0, 12 ));
		_help.setFont( new Font("Dialog", 0, 12 ));

		_back.setBackground( SystemColor.control );
		_back.setForeground( SystemColor.controlText );

		_next.setBackground( SystemColor.control );
		_next.setForeground( SystemColor.controlText );
		
		_finish.setBackground( SystemColor.control );
		_finish.setForeground( SystemColor.controlText );
		
		_cancel.setBackground( SystemColor.control );
		_cancel.setForeground( SystemColor.controlText );
		
		_help.setBackground( SystemColor.control );
		_help.setForeground( SystemColor.controlText );

		page.add( _back );
		page.add( _next );
		page.add( _finish );
		page.add( _cancel );
		page.add( _help );

		_back.addActionListener( this );
		// Back and Finish start disabled and Next, Cancel and Help start enabled, until
		// paintWizardAction recomputes them.
		_back.setEnabled( false ); // To be used on demand
  		_next.addActionListener( this );
  		_finish.addActionListener( this );
		_finish.setEnabled( false );	// To be used on demand	
  		_cancel.addActionListener( this );
  		_help.addActionListener( this );
	}

	/**
	 * Each click only forwards to the controller, which decides whether the page changes and
	 * repaints the bar.
	 */
	public void actionPerformed(ActionEvent e) {
		if ( e.getSource() == _back ) {
			parent.onWizardBack();
		} 
		else if ( e.getSource() == _next ) {
			parent.onWizardNext();
		}
		else if ( e.getSource() == _finish ) {
			parent.onWizardFinish();
		}
		else if ( e.getSource() == _cancel ) {
			parent.onCancel();
		}
		else if ( e.getSource() == _help ) {
			parent.onHelp();
		}
	}

	public void onWizardBack() {
		// A mask of 0 recomputes the buttons from the controller's page position.
		paintWizardAction( 0 );
	}


	/**
	* This method is the handler for the Next button press from
	* the user.
	*/
	public void onWizardNext() {
		paintWizardAction( 0 );
	}

	/**
	* Paints the WizardAction based on teh button layout bit mask.
	* @param buttonLayoutBitMask	- The layout bit mask. If zero, the method will paint the Button Action basedon the current state.
	*/
	public void paintWizardAction( int buttonLayoutBitMask ) {
		// Any nonzero mask sets each button on its own digit: 0x10000 Back, 0x1000 Next, 0x100
		// Finish, 0x10 Cancel, 1 Help. For example 0x10011 enables Back, Cancel and Help and
		// disables Next and Finish, while a mask such as 0x2 disables all five.
		if ( buttonLayoutBitMask == 0 ) {
			paintWizardAction();

			return;
		}

		if ( ( buttonLayoutBitMask & 0x10000 ) != 0 )
			_back.setEnabled( true );
		else
			_back.setEnabled( false );

		if ( ( buttonLayoutBitMask & 0x1000 ) != 0 )
			_next.setEnabled( true );
		else
			_next.setEnabled( false );

		if ( ( buttonLayoutBitMask & 0x100 ) != 0 )
			_finish.setEnabled( true );
		else
			_finish.setEnabled( false );

		if ( ( buttonLayoutBitMask & 0x10 ) != 0 )
			_cancel.setEnabled( true );
		else
			_cancel.setEnabled( false );

		if ( ( buttonLayoutBitMask & 1 ) != 0 )
			_help.setEnabled( true );
		else
			_help.setEnabled( false );
	}

	/**
	* This method will paint the Button Action based on the current state.
	*/
	public void paintWizardAction() {
		int currentPage = ((BOWizardController)parent).getCurrentPageIndex();
		int numPages	= ((BOWizardController)parent).getNumPages();


		// Treats the page index as one-based. With 3 pages, page 1 has Back off and Next on, page
		// 2 has Back and Next on, and page 3 has Back on with Finish replacing Next, so exactly
		// one of Next and Finish is enabled.
		if ( currentPage > 1 )
			_back.setEnabled( true );
		else
			_back.setEnabled( false );

		if ( currentPage < numPages ) {
			_next.setEnabled( true );
			_finish.setEnabled( false );
		}
		else {
			_finish.setEnabled( true );
			_next.setEnabled( false );
		}

		_cancel.setEnabled( true );
		_help.setEnabled( true );
	}

	/**
	* Called By Supers Render.
	*/
	public void render() {
		// Copies Back's size so the button's own Dimension is not changed. Width and height are
		// each maxed on their own across all five buttons, e.g. 60x23 and 70x20 give 70x23.
		Dimension	newSize		= new Dimension( _back.getSize() );
		Dimension	buttonSize	= _cancel.getSize();

		if ( buttonSize.height > newSize.height )
			newSize.height = buttonSize.height;

		if ( buttonSize.width > newSize.width )
			newSize.width = buttonSize.width;

		buttonSize = _next.getSize();
		
		if ( buttonSize.height > newSize.height )
			newSize.height = buttonSize.height;

		if ( buttonSize.width > newSize.width )
			newSize.width = buttonSize.width;			

		buttonSize = _finish.getSize();
		
		if ( buttonSize.height > newSize.height )
			newSize.height = buttonSize.height;

		if ( buttonSize.width > newSize.width )
			newSize.width = buttonSize.width;			
					
		buttonSize = _help.getSize();
		
		if ( buttonSize.height > newSize.height )
			newSize.height = buttonSize.height;

		if ( buttonSize.width > newSize.width )
			newSize.width = buttonSize.width;			
		
		_back.setAndLockSize( newSize );
		_cancel.setAndLockSize( newSize );
		_next.setAndLockSize( newSize );
		_finish.setAndLockSize( newSize );
		_help.setAndLockSize( newSize );
	}

	public void	releaseResources() {
		// Each listener is removed before its button reference is dropped, then the base class
		// releases its own parts.
		_back.removeActionListener(this);
		_back = null;
		_next.removeActionListener(this);
		_next = null;
		_finish.removeActionListener(this);
		_finish = null;
		_cancel.removeActionListener(this);
		_cancel = null;
		_help.removeActionListener(this);
		_help = null;

		super.releaseResources();
	}
}
