package sybase.scf.help;

import jHelp.htmlHelpPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import sybase.scf.jviewer.ScjSplitterPanel;
import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCToolkit;

import symantec.itools.awt.BorderPanel;

/**   
The ScHelpToolBarGO is the toolbar of the help viewer with the expand/collapse,
back and forward buttons.
*/
public class ScHelpToolBarGO extends Panel{
	Panel panel;
	htmlHelpPanel schelpanel;
	private String helpIndexFile;
	private String helpContentsFile;
	Image [] img;

	static String [] imgNames;
	static String [] tips;

	Panel toolTip; 
	Panel toolTipBorder;
	Label toolLabel;
	FontMetrics fm;
	SCBundleMgr bundleMgr;
	Dimension orig_dimension;
	
	ScHelp _viewer;
		
	private int lastButton = -1;
	
	//---------------------------------------------------------------------------
	// Constructor: ScHelpToolBarGO.
	//---------------------------------------------------------------------------

	public ScHelpToolBarGO 
	(
		Panel v, 
		htmlHelpPanel	helpanel, 
		ScHelp			viewer,
		String			indexFile,
		String			contentsFile 
	)
	{
		// The created bundle manager is discarded; the bundleMgr field stays null.
		new SCBundleMgr ("sybase.scf.help.resources.SCHResourceBundle");
		helpIndexFile    = indexFile;
		helpContentsFile = contentsFile;
		 
		panel=v;
		_viewer = viewer;

		schelpanel=helpanel;
		Font fontt=new Font("Dialog",0,12);

		setLayout(null);
		// Fixed 1320x35 strip; buttons are laid out by hand since the layout is null.
		reshape(insets().left, insets().top,1320,35);
		setBackground(Color.lightGray);
		
		//get icons from resources
		initImageNamesAndTipsArrays ();
		loadToolImages(); // go get the toolbar imaegs setup

    	// Set up the toolbar mouse adpter
		MouseAdapter ma = new MouseAdapter () {
			public final void mousePressed ( MouseEvent evt)
			{
				handleMousePressed( evt,  evt.getX(), evt.getY() );
			}
			public final void mouseReleased( MouseEvent evt)
			{
				handleMouseReleased( evt, evt.getX(), evt.getY() );
			}
			public final void mouseExited( MouseEvent evt)
			{
				handleMouseExited( evt, evt.getX(), evt.getY() );
			}
		};
	
		// Set up the toolbar mouse motion adpter
		MouseMotionAdapter mma = new MouseMotionAdapter () {
			public final void mouseMoved( MouseEvent evt)
			{
				handleMouseMoved( evt, evt.getX(), evt.getY() );
			}
		};
		
		
		addMouseListener( ma );
		addMouseMotionListener( mma );

		toolTip = new Panel();
		toolTipBorder = new Panel();
		toolTip.setLayout( new BorderLayout());
		toolLabel = new Label ();
		toolLabel.setFont(fontt);
        toolLabel.setAlignment(Label.CENTER);
        toolTip.add(toolLabel);
        
	 	toolTip.setBackground (new Color (0xFFFFE1));
	 	toolTipBorder.setBackground ( Color.black );
	 	
	    add (toolTip);
	    add (toolTipBorder);
        
	 	fm = getFontMetrics (fontt);		
	}


	public void paint(Graphics g)
	{
		g.setColor(Color.lightGray);
		paintToolBar(g);
		super.paint(g);
	}


	// Paint or render the Main Tool Bar which is the top of the interface.
	// 
	private void paintToolBar(Graphics g)
	{

		// Vertical offset is taken from the right inset, matching every hit-test below; change
		// them together.
		int x = insets().left + 4; 
		int y = insets().right +4;
		int width = 25;  // width of the button
		int height = 24;// height of the button
		// Each button slot is 29 pixels wide: button 25 plus a 4 pixel gap. Slot k starts at x +
		// k*29.
		int delta = width + 4;
		int space = 7;
		int lead = 5;

		// put a separator in the beginning
		g.draw3DRect( x - 3, y - 1, 1, height, false);
		// The labels and graphics mapped on each button.
		for (int i=0; i < 3; i++) // number of commands is 3
		{
			g.drawImage( img[i], x + lead, y + lead, this);
			x += delta;// move to the next button

			// Only true after the last button, so a single closing separator is drawn.
			if (i == 2 || i==2 || i == -1) 
			{
				// put a separator in here
				g.draw3DRect( x - 3, y - 1, 1 , height, false );
			}
		}
		// make border area brighter on top and bottom
		g.draw3DRect( 0, 1,    1345, 1, false );
		g.draw3DRect( 0, height+5, 1345, 1, false );
	}	


	// mouse move in one of the buttons
	public boolean mouseMove( Event event, int i, int j )
	{
		// Old AWT event callback; shares the handler with the listener, passing no MouseEvent.
		return handleMouseMoved( null, i, j );
	}

    //  the mouse adapters  that handle each action...
	//  this one catches the move before and after the mouse is clicked.
	boolean handleMouseMoved( MouseEvent evt, int i, int j )
	{		
		int x = insets().left + 4; 
		int y = insets().right +4;
		int width = 25;  // width of the button
		int height = 24;// height of the button
		int delta = width + 4;
		int space = 7;
		int lead = 5;
		boolean newButton = false;

		// Button index from x: with a zero left inset, x=50 gives (50-4)/29 = 1. Clicks left of
		// the first button give 0 or negative via truncation, so k=0 also covers a few pixels
		// before it.
		int k = (i - x) / delta;

		Graphics g = getGraphics();		
		g.setColor(Color.lightGray);

		// Only buttons 0..2 exist; anything else clears the hover state below.
		if (k >= 0 && k < 3)
		{
			if (j > y && j < y + height)
			{
				g.draw3DRect( k * delta + x, y - 1, (width - 1), (height + 1), true );

				// Still over the same button: keep the tip and skip the redraw of the old outline.
				if( lastButton == k ) // out of here it's not moving
				{
					g.dispose();
					return false;
				}
				newButton = true;

				// pop up the Tip if any
				String theTip = tips[ k ]; 
				int len = fm.stringWidth( theTip ) + 26;
				// The tip sits just right of the hovered button, half a button down; text width
				// plus 26 pixels padding.
				toolTip.reshape( (k + 1) * delta + x + 2, y + height/2 + 2, len, height - 8 );
				toolLabel.setText( theTip );
				toolLabel.reshape( 0, 0, len, height - 8 );
				toolTip.show();
				// The black border panel is one pixel larger on each side than the tip.
				toolTipBorder.reshape( (k + 1) * delta + x + 1, y + height/2 + 1, len + 2, height - 6);
				toolTipBorder.setVisible(true);
			}
		}

		// Erases the raised outline of the previously hovered button by drawing over it in the
		// background color.
		if ( lastButton >= 0 ) g.drawRect (lastButton * delta + x, y - 1, (width - 1), (height + 1));
		g.dispose();

		// lastButton is -1 when no button is hovered; leaving the buttons hides the tip.
		if (newButton) 
			lastButton = k;
		else
		{
			lastButton = -1;
			toolTip.setVisible(false);
			toolTipBorder.setVisible(false);
		}
	
		return true;
	}



	public boolean mouseExit( Event event, int i, int j )
	{
		return handleMouseExited( null, i, j );
	}

	boolean handleMouseExited( MouseEvent event, int i, int j )
	{
		int x = insets().left + 4; 
		int y = insets().right +4;
		int width = 25;  // width of the button
		int height = 24; // height of the button
		int delta = width + 4;
		int k = (i - x) / delta;

		// Returns false when no button was highlighted, so there is nothing to undo.
		if ( lastButton >= 0 )
		{
			Graphics g = getGraphics();
			g.setColor(Color.lightGray);
			g.drawRect(lastButton * delta + x, y - 1, (width - 1), (height + 1));
			g.dispose();
			lastButton = -1;
			toolTip.setVisible(false);
			toolTipBorder.setVisible(false);
			return true;
		}
		else return false;
	}



	public boolean mouseDown( Event event, int i, int j )
	{
		return handleMousePressed( null, i, j );
	}

	boolean handleMousePressed(  MouseEvent event, int i, int j  )
	{
		int x = insets().left + 4; 
		int y = insets().right +4;
		int width = 25;  // width of the button
		int height = 24;// height of the button
		int delta = width + 4;
		int k = (i - x) / delta;
		
		Graphics g = getGraphics();
		g.setColor(Color.lightGray);

		if (k >= 0 && k < 3)
			if (j > y && j < y + height)
				g.draw3DRect(k * delta + x, y - 1, (width - 1), (height + 1), false);

		g.dispose();
		return true;
	}

	public boolean mouseUp( Event event, int i, int j )
	{
		return handleMouseReleased( null, i, j );
	}

	boolean handleMouseReleased( MouseEvent event, int i, int j  )
	{

		int x = insets().left + 4; 
		int y = insets().right +4;
		int width = 25;  // width of the button
		int height = 24;// height of the button
		int delta = width + 4;

		int k = (i - x) / delta;

		Graphics g = getGraphics();		
		g.setColor(Color.lightGray);
		if (k >= 0 && k < 3)
			if (j > y && j < y + height)
			{
				// The action fires on release within the same button bounds; a drag off the button
				// does nothing.
				toolAction(k);
				g.draw3DRect( k * delta + x, y - 1, (width - 1), (height + 1), true );
			}
		g.dispose();
		return true;
	}

    //-------------------------------------------------------------------------------------
	// We only get here if the mouse go between the limits of the toolbar button bar.
	// See what the click means in terms of the user request and process the request.
	// 
	//
	boolean toolAction(int i)
	{

		SCBundleMgr bundleMgr = new SCBundleMgr ("sybase.scf.help.resources.SCHResourceBundle");

 		// Buttons are matched by their localized tip text, so each tip string must be unique.
 		if ( tips[ i ].equals ( bundleMgr.getString ("HELP_TIP_BACK") ))
		{
			schelpanel.goBack();
			((Component)schelpanel).requestFocus();
		    return true;
		}
	    else
 		if ( tips[ i ].equals ( bundleMgr.getString ("HELP_TIP_FORWARD")) )
		{
			schelpanel.goForward();
			((Component)schelpanel).requestFocus();
			return true;
		}
		// collapse or expand the left panel
		if ( tips[ i ].equals ( bundleMgr.getString ("HELP_TIP_COL_EXPAND") ))
		{
			ScjSplitterPanel sPanel = _viewer.getSplitterPanel();
			Panel tPanel = _viewer.getTestPanel();
	   		BorderPanel bPanel = _viewer.getBorderPanel();
	   		Dimension dimension = _viewer.getSize();
			
	   		// Toggles the splitter; orig_dimension is saved when collapsing and reused when
	   		// expanding, so the first click must collapse or orig_dimension is null.
	   		sPanel.setVisible( !(sPanel.isVisible()) ); 
	   		if ( sPanel.isVisible() )
	   		{
	   			_viewer.setSize( orig_dimension.width, orig_dimension.height );
				sPanel.add( tPanel, -1 ) ;
				bPanel.add ("Center", sPanel );
			}

			if ( !(sPanel.isVisible()) )
			{
				orig_dimension = dimension;
				// Collapsing shrinks the window by 300 pixels and shows the content panel alone in
				// the center.
				_viewer.setSize( dimension.width - 300, dimension.height );
				bPanel.add ("Center", tPanel );
				bPanel.setVisible(true);
			}
			Graphics g = _viewer.getGraphics();
		    _viewer.paintAll( g );
            return true;
	 	}
 		if ( tips[ i ].equals ( bundleMgr.getString ("HELP_TIP_PRINT") ))
		{
			Container container = getParent ();
			// Walks up to the enclosing Frame; printing is skipped when there is none.
			while ( container != null && !( container instanceof Frame ))
				container = container.getParent();
			if ((container != null) && ( container instanceof Frame) )
			schelpanel.printHelpFile((Frame)container);
		return true;
		}
		return true;
	}


	/**
	 * Images are loaded against the given panel; the tracker is never used to wait for them.
	 */
	private void loadToolImages()
	{

	    MediaTracker mt = new MediaTracker(panel);
        img = new Image[3] ;

		for ( int i = 0; i < 3; i++ )
	    {
		    img[i] = SCToolkit.loadImage (panel, 
										  SCResourceBase.SC_PICS_CODEBASE, 
										  imgNames[ i ] );
	    }
	}


	// ************  SCHResourceBundle start *****************
    void initImageNamesAndTipsArrays ()
	{
		SCBundleMgr bundleMgr = new SCBundleMgr ("sybase.scf.help.resources.SCHResourceBundle");

		// Array order sets button order and must match the tips: 0 collapse/expand, 1 back, 2
		// forward.
		String [] toolbarButtons = {     bundleMgr.getString ("GIF_COL_EXPAND")
									   , bundleMgr.getString ("GIF_BACK") 
	                                   , bundleMgr.getString ("GIF_FORWARD") 
					  };
		
		String [] toolTipStrings = {    bundleMgr.getString ("HELP_TIP_COL_EXPAND")
			                            , bundleMgr.getString ("HELP_TIP_BACK") 
				                        , bundleMgr.getString ("HELP_TIP_FORWARD") 
					  };
	
		// Static arrays are shared by all toolbars and rebuilt by each constructor.
		imgNames = new String[3];
		tips = new String[3];
	
		for (int i = 0; i < 3; i++)
		{
			imgNames[i] = toolbarButtons[i];
			tips[i] = toolTipStrings[i];

		}
	}

}
