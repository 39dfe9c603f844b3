package sybase.scf.chart;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.ChartDataViewSeries;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;

import sybase.scf.util.LogFile;

/**
 * DataFeedController for dynamic charts
 * Implements threaded approach to suit background updates to the chart data set
 *
 */
public class ActiveChartController extends DataFeedController implements Runnable {

	/**
	 * Created in the constructor and started by display(); stop, pause and unpause all act on this
	 * one thread.
	 */
	private Thread updateThread = null;
	private int updateInterval = 5000;

	/**
	 * Set by stop() and pause(); run() reads them only between updates, so an update always runs
	 * to its end.
	 */
	private volatile boolean stopped = false;
	private volatile boolean paused = false;

	/**
	 * Constructor
	 * @param chartViewer A valid IChartViewer handle
	 * @param chartDataFeed A valid IChartDataFeed handle
	 * @param updateIntervalInSecs Interval in milliseconds at which updates are to made to the chart
	 */
	public ActiveChartController(IChartViewer chartViewer, IChartDataFeed chartDataFeed, int updateIntervalInSecs) {

		super(chartViewer, chartDataFeed);

		// The value is used directly as the Thread.sleep argument in run(), so it is milliseconds
		// despite the parameter name.
		updateInterval = updateIntervalInSecs;
		updateThread = new Thread(this);

	}


	/**
	 * Stop updates, the current thread and exit
	 */
	public void handleExit() {

		stop();

	}

	/**
	 * Start the update thread and display the chart
	 */
	public void display() {

		super.display();
		// A Thread can be started only once, so calling display() a second time throws
		// IllegalThreadStateException.
		updateThread.start();

	}
    
	/**
	 * Adjust the update interval
	 * @param updateIntervalInSecs Interval in milliseconds
	 */
	public void setUpdateInterval(int updateIntervalInSecs) {

		updateInterval = updateIntervalInSecs;
	
	}
    
	/**
	 * Return the update interval
	 * @return update interval in milliseconds
	 */
	public int getUpdateInterval() {

		return updateInterval;
	
	}
    
	/**
	 * Stop the chart update thread
	 */
	public synchronized void stop() {

		stopped = true;
		notifyAll();
        
	}
    
	/**
	 * Pause (or unpause) the chart update thread
	 * @param pause Indicates whether pause is to be initiated (TRUE) or released (FALSE)
	 */
	public synchronized void pause(boolean pause) {

 		// Before the thread starts, this does nothing. Once it runs, the thread waits after its
 		// current update until it is unpaused, without holding this object's monitor.
 		if (updateThread.isAlive())
 			paused = pause;
 		notifyAll();

	}

	/**
	 * Pause the chart update thread
	 */
	public synchronized void pause() {

 		pause(true);

	}

	/**
	 * UnPause the chart update thread
	 */
	public synchronized void unpause() {

 		pause(false);

	}

	/**
	 * Update method invoked by the chart update thread
	 */
	public void run() {
        
		// Row 0 is the x data and row 1 the first y row; these are the live Vectors, so later
		// changes to the feed show up here.
		Vector xData = super.chartDataFeed.getDataFeedRow(0);
		Vector yData = super.chartDataFeed.getDataFeedRow(1);

		ChartGO chart = super.chartGO;
        
		// Only the update thread may run the loop; a direct call to run() would otherwise block
		// the caller forever.
		if (Thread.currentThread() != updateThread){
        
			throw new RuntimeException("ActiveChartController::run() - Incorrect thread context : Can't call run from here!");

		}

		Runtime rt = Runtime.getRuntime();

		double init_time = (double)System.currentTimeMillis();

		// Loops until stop() is called.
		while (!stopped) {
			rt.gc();
			synchronized(this){
				double time = (double)System.currentTimeMillis();
				// Default window is the whole row; replaced by the axis range when the user has
				// fixed the x axis minimum.
				int first=0, last=xData.size()-1;
				int firsty=0, lasty=yData.size()-1;

				// The indices of the current axis limits are captured before the feed rotates, so
				// the same point positions can be restored afterwards.
				if (chart!=null &&
					!((JCChart)chart).getDataView(0).getXAxis().getMinIsDefault()) {
					JCAxis ax = ((JCChart)chart).getDataView(0).getXAxis();
					ChartDataViewSeries series = ((JCChart)chart).getDataView(0).getSeries(0);
					first = series.getX(ax.getMin());
					last = series.getX(ax.getMax());

					JCAxis ay = ((JCChart)chart).getDataView(0).getYAxis();
					firsty = series.getY(ay.getMin());
					lasty = series.getY(ay.getMax());
				}

				((ChartDataFeedBase)super.chartDataFeed).addXDataFeedItem(new Double((time-init_time)/1000.0));
				
				// Trigger update of yData on chartDataFeed
				super.chartDataFeed.onUpdate();
				rt.gc();

				// setChanged must come before notifyObservers, otherwise Observable sends nothing.
				setChanged();
				((Observable)this).notifyObservers(new ChartDataModelUpdate(14, 0, 0));
     
				// Reapplying the saved indices keeps a fixed-range view tracking the scrolled data
				// rather than freezing on old values.
				if (chart!=null &&
					!((JCChart)chart).getDataView(0).getXAxis().getMinIsDefault()) {
					JCAxis ax = ((JCChart)chart).getDataView(0).getXAxis();
					try {
						((JCChart)chart).setIsBatched(true);

						ax.setMin((Double)xData.elementAt(first));
						ax.setMax((Double)xData.elementAt(last));

						JCAxis ay = ((JCChart)chart).getDataView(0).getYAxis();
						ay.setMin((Double)yData.elementAt(firsty));
						ay.setMax((Double)yData.elementAt(lasty));

						((JCChart)chart).setIsBatched(false);
					} catch (Exception e) {
						// A failing cast or index leaves the chart batched, since
						// setIsBatched(false) is skipped.
						LogFile.println("ERROR - In ActiveChartController::run() -- " + e.toString(), 2, "CHART");
					}//try
				}
				rt.gc();
			}//synch
			try{
				// Interruption is only logged; the loop carries on with the next update. stop() and
				// pause() end the wait early.
				synchronized(this){
					wait(updateInterval);
					while (paused && !stopped)
						wait();
				}
			} catch (InterruptedException ie){
				LogFile.println("ERROR - In ActiveChartController::run() -- " + ie.toString(), 2, "CHART");
			}//try

		}//while
	}//run

} // end class
