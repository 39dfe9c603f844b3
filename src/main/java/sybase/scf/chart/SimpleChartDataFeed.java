/*
 * A data feed whose onUpdate does nothing, so its data stays whatever ChartDataFeedBase holds. Row
 * 0 is labeled Cache Reads and every other row Cache Writes, and each name equals its label.
 */
package sybase.scf.chart;

public class SimpleChartDataFeed extends ChartDataFeedBase
{
    public SimpleChartDataFeed(int numXDataFeedPoints, int numYRows) {
	super(numXDataFeedPoints, numYRows);
    }

    public String getDataFeedSeriesName(int index) {
	return getDataFeedSeriesLabel(index);
    }

    public String getDataFeedSeriesLabel(int index) {
        if(index==0) {
            return "Cache Reads";
        } else {
            return "Cache Writes";
        }
    }

    public int getDataFeedType() { return 0;}

    public synchronized void onUpdate() {
    }

}
