/*
 * Serves a chart its data from an IChartDataFeed: the constructor takes the chart from the viewer,
 * makes this controller the data source of the chart's first data view and then calls init. From
 * then on the chart pulls rows, items, point labels and series names through methods that each
 * forward to the feed. setNumPoints tells observers that the data has changed, and display shows
 * the viewer.
 */
package sybase.scf.chart;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.JCChart;

public class DataFeedController extends Observable
    implements IChartController {

    private Vector xData = new Vector();
    private Vector yDataFeedSeries = new Vector();
    protected IChartViewer chartViewer = null;
    protected ChartGO chartGO = null;
    protected IChartDataFeed chartDataFeed = null;

    public DataFeedController(IChartViewer chartViewer, IChartDataFeed chartDataFeed)  {
	this.chartViewer = chartViewer;
        // The chart is cast to JCChart before use, so the viewer must return a ChartGO that is a
        // JCChart, or construction fails with a ClassCastException.
        this.chartGO = chartViewer.getChartGO();
	this.chartDataFeed = chartDataFeed;
        ((JCChart)this.chartGO).getDataView(0).setDataSource(this);
	this.chartGO.init();
    }

    public void handleExit()
    {
    }

    /* Shows the chart viewer. */
    public void display()
    {
        chartViewer.setVisible(true);
    }

    public void addDataFeed(IChartDataFeed dataFeed) {
    }

   public void removeDataFeed(IChartDataFeed dataFeed) {
   }

   /* Notifies the observers that the chart data has changed.
     @param nPoints int the number of points to use.
    */
   public synchronized void setNumPoints(int nPoints) {
       // Observable only delivers notifyObservers after setChanged, so this call must come first.
       setChanged();
       notifyObservers(new ChartDataModelUpdate(14,0,0));
   }

    public synchronized int getDataInterpretation() {
	    return 0;
    }

    public synchronized Object getDataItem(int row, int column) {
	switch (row) {
	 case 0:
	    return chartDataFeed.getDataFeedItem(row, column);
	   default:
            return chartDataFeed.getDataFeedItem(row, column);
	   }
    }

    public synchronized Vector getRow(int row) {
	  switch (row) {
	  case 0:
	      return chartDataFeed.getDataFeedRow(row);
	  default:
              return chartDataFeed.getDataFeedRow(row);
	  }
    }

    public synchronized int getNumRows() {
          // Reports one row more than the feed's y rows: with 2 y rows this returns 3, and rows 0
          // to 2 all go to the feed unchanged.
          return chartDataFeed.getNumYDataFeedRows() + 1;
    }

    public synchronized String [] getPointLabels() {
        return chartDataFeed.getDataFeedPointLabels();
    }

    public  String getSeriesName(int row) {
        return chartDataFeed.getDataFeedSeriesName(row);
    }

    public  String getSeriesLabel(int row) {
        return chartDataFeed.getDataFeedSeriesLabel(row);
    }

    public String getName() {return "";}

}
