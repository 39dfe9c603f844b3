package sybase.scf.jviewer;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JPanel;

import sybase.scf.bo.sctBaseContainer;
import sybase.scf.chart.ActiveChartController;
import sybase.scf.chart.ChartAreaPanelGO;
import sybase.scf.chart.ChartFrameMenuBO;
import sybase.scf.chart.ChartGO;
import sybase.scf.chart.ChartToolBarGO;
import sybase.scf.chart.IChartController;
import sybase.scf.chart.IChartViewer;
import sybase.scf.chart.PerfMonChart;

/**
 * A details tab that shows a performance monitor chart with a toolbar above it. It stays hidden
 * until a chart controller is set, and it fills the chart the first time it becomes active.
 */
public class ScjDetailsChartPanel extends JPanel implements IScjDetailsPanel, IChartViewer
{
  //------------------------------------
  // Instance Variables/Objects
  //------------------------------------
  private ScjViewer           _viewer = null;
  private ChartAreaPanelGO    _monitorPanel = null;
  private ChartToolBarGO      _chartToolBar = null;
  private PerfMonChart        _monitorChart = null;
  private IChartController    _chartController = null;
  private String              _panelName = "";

  /**
  *** Constructor for the ScjDetailsChartPanel class.
  *** It sets up the panel for displaying the items of plotted/performance
  *** monitor data that are selected by the user.
  **/
  public ScjDetailsChartPanel(Frame viewerFrame)
  { 
    // The frame has to be a ScjViewer. Any other Frame fails here with a ClassCastException.
    _viewer = (ScjViewer)viewerFrame;
    setLayout(new BorderLayout());

    // The tab name and the chart header come from the same resource key, so the two texts match.
    _panelName = ScjViewer.bundleMgr.getString("CHART_DISPLAY_TAB_NAME");

    String chartHeader = ScjViewer.bundleMgr.getString("CHART_DISPLAY_TAB_NAME");
    _monitorChart = new PerfMonChart(chartHeader);
    _monitorPanel = new ChartAreaPanelGO(_monitorChart);
    // The toolbar and the chart area share one PerfMonChart instance, so toolbar actions act on
    // the chart that is shown.
    _chartToolBar = new ChartToolBarGO(viewerFrame, _monitorChart);

    add("North", _chartToolBar);
    add("Center", _monitorPanel);
  } /* ScjDetailsChartPanel */


  //----------------------------
  // Accessors
  //----------------------------

  public Dimension getMinimumSize()
  {
    // This assumes the panel has a parent. Before it is added to a container, getParent() is null
    // and this throws.
    Container parent = getParent();
    Dimension parentSize= parent.getSize();
    // The minimum is 30 pixels smaller than the parent on each axis. For example, a 400x300 parent
    // gives 370x270.
    return new Dimension(parentSize.width - 30, parentSize.height - 30);
  } /* getMinimumSize */

  public ChartGO getChartGO()
  {
    return _monitorChart;
  } /* getChartGO */

  public void setVisible(boolean b)
  {
    // Calls with no controller are dropped, so the panel cannot be shown or hidden until
    // setChartController has run.
    if (_chartController != null)
    {
      super.setVisible(b);
    }
  } /* setVisible */

  /**
  *** Sets the display name for the chart panel.
  **/
  public void setPanelName(String newPanelName)
  {
    _panelName = newPanelName;
  } /* setPanelName */

  public String getPanelName()
  {
    return _panelName;
  } /* getPanelName */

  public void setChartController(IChartController newChartController)
  {
    _chartController = newChartController;
  } /* setChartController */

  public IChartController getChartController()
  {
    return _chartController;
  } /* getChartController */

  public PerfMonChart getPerfMonChart()
  {
    return _monitorChart;
  } /* getPerfMonChart */

  boolean detailsFilled;

  //----------------------------
  // Public Methods
  //----------------------------

  /**
  *** onSetActive is called whenever the viewer changes focus from one panel
  *** to another.  This allows the current details panel to shut down processing
  *** that doesn't need to happen when the panel is not visible (such as a
  *** a refresh of data).
  *** @param visibleState <code>true</code> if the panel is now
  ***        visible to the user; <code>false</code> otherwise.
  **/
  public void onSetActive(boolean visibleState)
  {
    if (visibleState)
    {
      // The first activation runs onOpen, and later activations only resume the chart. This keeps
      // display() from being called again each time the tab is selected.
      if (!isDetailsFilled()) // chart hasn't been filled yet
      {
        // The selected tree item is passed through, but onOpen does not use it and only starts the
        // chart.
        onOpen(_viewer.getViewerManager().getSelectedTreeItem());
        setDetailsFilled(true);
      }
      else
      {
        pauseChart(false);  // start up the chart
      }
    }
    else if (_chartController != null) // panel became inactive, so pause the
    {                                  // chart
      // The null check stops this from running before a controller is set. pauseChart also does
      // nothing unless the controller is an ActiveChartController.
      pauseChart(true);
    }
  } /* onSetActive */



  /**
  *** Called by the Viewer Manager to set the currently selected container
  *** that this panel should show details for.
  *** @param currCtr is the currently selected container.  It may be null,
  ***        which means no container is selected.
  *** @return <code>true</code> if the activation was successfull;
  ***         returns <code>false</code> otherwise.
  **/
  public boolean onOpen(sctBaseContainer currCtr)
  {
    // The chart is started on the first open only.
    if (!isDetailsFilled())
    {
      startChart();
      setDetailsFilled(true);
    }
    return true;
  } /* onOpen */

  /**
  *** sendDetailsEvent is called by any representation on this panel
  *** when an event that needs to be delivered to the current Viewer
  *** Manager occurs.  This method then sends it on its way to the
  *** current Viewer Manager for processing.
  *** @param detailsEventObject is a reference to an instance of a
  ***        ScjDetailsEvent that contains the event that occurred.
  *** @return true if the action was successfully handled, false
  ***         if there was a problem in handling the event.
  **/
  public boolean sendDetailsEvent(ScjDetailsEvent detailsEventObject)
  {
    return _viewer.getViewerManager().handleDetailsEvent(detailsEventObject);
  } /* sendDetailsEvent */

  /**
  *** Reset any controls and data prior to re-selection.
  **/
  public boolean onReset()
  {
    return true;
  } /* onReset */

  /**
  *** Marks whether the chart has been filled since it was first shown.
  **/
  public void setDetailsFilled(boolean detailsFilledFlag)
  {
    detailsFilled = detailsFilledFlag;
  } /* setDetailsFilled */

  public boolean isDetailsFilled()
  {
    return detailsFilled;
  } /* isDetailsFilled */

  /**
  *** Set the selection color to on or off, for memory management
  *** or temporarily losing the current selection to another view.
  *** @param hiliteFlag if false then make the selection color normal;
  ***        if true then make the selection color highlighted.
  **/
  public void toggleSelectionColor(boolean hiliteFlag)
  {
  } /* toggleSelectionColor */

  /**
  *** Release any temporary resources in the panel
  *** to free up memory.
  **/
  public void releaseResources()
  {
  } /* releaseResources */

  /**
  * Displays the chart through the chart controller, if one is set.
  */
  public void startChart()
  {
    if (_chartController != null)
    {
      _chartController.display();
    }
  } /* startChart */

  /**
  * Does nothing for this panel.
  */
  public void destroyChart()
  {
  } /* destroyChart */

  /**
  *  This panel has no menu handler, so this always returns null.
  */
  public ChartFrameMenuBO getMenuHandler()
  {
    return null;
  } /* getMenuHandler */

  /**
  * Pauses or resumes the chart when its controller is an
  * ActiveChartController.
  */
  public void pauseChart(boolean state)
  {
    // Only an ActiveChartController can be paused. With any other controller, or none, this call
    // does nothing.
    if (_chartController instanceof ActiveChartController)
    {
      ((ActiveChartController)_chartController).pause(state);
    }
  } /* pauseChart */

} /* class ScjDetailsChartPanel */
