package sybase.scf.chart;

import sybase.scf.util.SCBundleMgr;
import sybase.scf.util.SCSettings;

public class TestDriver
{
    public static void main(String args[])
    {
	try {
	    SCSettings.setBundleMgr(new SCBundleMgr());

	    // Create a Chart GO.
	    String chartHeader = "Cache Statistics";
	    PerfMonChart chart = new PerfMonChart(chartHeader);

	    // Create a graph display container for the chart.
	    PerfMonChartViewer chartContainer = new PerfMonChartViewer(chart);

	    // These sizes feed the base class. The JDBC feed writes exactly two y rows, so numYRows
	    // must be at least 2.
	    int numXDataFeedPoints = 30;
	    int numYRows = 2;

	    // Set up a data feed.
	    JDBCChartDataFeed chartDataFeed =
		new JDBCChartDataFeed("SELECT property('CacheRead'), property('CacheWrite')",
				      numXDataFeedPoints, numYRows);

	    // Start the Chart.
	    int updateInterval = 3000;
	    // The interval here should equal UPDATE_INTERVAL in JDBCChartDataFeed, or the rates
	    // computed there are scaled wrong.
	    ActiveChartController bo = new ActiveChartController(chartContainer,
							      chartDataFeed,
							      updateInterval);
	    chartContainer.getMenuHandler().addMenuActionListener(bo);
	    bo.display();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
