/*
 * Tool bar panel with three image buttons that switch the bound chart between line, bar and pie
 * styles. The constructor loads the three button images from the picture resources and blocks
 * until a MediaTracker reports them loaded. It then builds the buttons with localized tooltips and
 * registers the panel as their listener. On each click, actionPerformed adjusts the chart area's
 * 3D view and sets the chart type on the ChartGO.
 */
package sybase.scf.chart;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import jclass.chart.JCChart;

import sybase.scf.resources.sc.SCResourceBase;
import sybase.scf.util.LogFile;
import sybase.scf.util.SCSettings;
import sybase.scf.util.SCToolkit;

/**
 * Class ChartToolBarGO
 * 
 */
public class ChartToolBarGO extends JPanel implements ActionListener {

	/** The viewer on which this is set. */
	Frame _viewer = null;
	/** The chart business object. */
	ChartGO _chartBO = null;
	// Tool images
	private final String[] _imgNames={"pics/chartline.gif","pics/chartbar.gif","pics/chartpie.gif"};
	/**
	 * Filled by loadToolImages in the order of _imgNames, so indexes 0, 1 and 2 back the line, bar
	 * and pie buttons.
	 */
	Image _img[];
	// Tool buttons.
	JButton _lineButton, _barButton, _pieButton;

	/**
	 * Constructor.
	 */
	public ChartToolBarGO (Frame v , ChartGO cBO) {
		_viewer = v;
		_chartBO = cBO;
		setBackground(SystemColor.control);
        // Load all tool images
		loadToolImages();
		// loadToolImages must run before this, since each button's icon is built from _img.
		_lineButton = new JButton(new ImageIcon(_img[0]));
		_barButton = new JButton(new ImageIcon(_img[1]));
		_pieButton = new JButton(new ImageIcon(_img[2]));
		_lineButton.addActionListener(this);
		_barButton.addActionListener(this);
		_pieButton.addActionListener(this);
		_lineButton.setToolTipText(SCSettings.bundleMgr.getString("TIP_CHART_LINE"));
		_barButton.setToolTipText(SCSettings.bundleMgr.getString("TIP_CHART_BAR"));
		_pieButton.setToolTipText(SCSettings.bundleMgr.getString("TIP_CHART_PIE"));
		FlowLayout fl = new FlowLayout(FlowLayout.LEFT);
		setLayout(fl);
		add(_lineButton);
		add(_barButton);
		add(_pieButton);
		
    }

	/**
	 * Method actionPerformed handles button events.
	 */
	public void actionPerformed(ActionEvent e) {

		// The line style flattens the chart area by zeroing depth, elevation and rotation. The bar
		// style instead sets depth 10, elevation 12 and rotation 20 before switching type.
		if (e.getSource() == _lineButton) {
			((JCChart)_chartBO).getChartArea().setDepth(0);
			((JCChart)_chartBO).getChartArea().setElevation(0);
			((JCChart)_chartBO).getChartArea().setRotation(0);
			_chartBO.setChartType(0); 
		}
		else
			if (e.getSource() == _barButton) {
				((JCChart)_chartBO).getChartArea().setDepth(10);
				((JCChart)_chartBO).getChartArea().setElevation(12);
				((JCChart)_chartBO).getChartArea().setRotation(20);
				_chartBO.setChartType(9);
			}
			else {
				// The pie button changes only the type, so any depth, elevation and rotation left
				// by an earlier bar click stay in place.
				if (e.getSource() == _pieButton) {
					_chartBO.setChartType(11);	
				}			
			}
	}//actionPerformed

	/** 
	 * Load tool images for buttons.
	 */
	private void loadToolImages(){
		// The tracker is bound to the viewer frame, so _viewer must be set before this runs.
		MediaTracker tracker = new MediaTracker(_viewer);
		_img = new Image[3];
		int i;
		for (i=0; i<3; i++) {
			String imageName = _imgNames[i];
			try {
				// Locate the image resource.
				URL imageURL = null;
				// A MalformedURLException is logged and the loop moves on to the next image; a
				// null URL leaves that slot of _img unset.
				imageURL = SCToolkit.getResourceURL(SCResourceBase.SC_PICS_CODEBASE, imageName);
				// Set the image.
				if (imageURL != null) {
				  _img[i] = SCToolkit.getImage(imageURL);
				}
			}
			catch (MalformedURLException e) {
				LogFile.println(e.getLocalizedMessage(), 2, "CHART.IMAGES");
			}
			tracker.addImage(_img[i], 0);
		}   

		// An interrupt during the wait is only logged, and construction carries on with whatever
		// the images hold.
		try {
			// wait for the three images to finish loading
			tracker.waitForAll();
		}
		catch (InterruptedException e) {
			LogFile.println("ChartToolBarGO : Exception Loading Image : " + e.toString() , 2, "IMAGES");
		}
	}

} // end ChartToolBarGO class
