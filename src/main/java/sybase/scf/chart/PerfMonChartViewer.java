/*
 * Builds a 600x475 frame with a toolbar at the top and the chart's panel in the center, both
 * wrapping the given chart. The menu handler built on the frame is exposed so that a controller
 * can listen to its menu actions, and setVisible shows or hides the frame.
 */
package sybase.scf.chart;

public class PerfMonChartViewer implements IChartViewer {

    ChartFrameGO chartFrame = null;
    ChartAreaPanelGO monitorPanel = null;
    ChartGO monitorChart = null;
    ChartFrameMenuBO menuHandler = null;

    public PerfMonChartViewer(ChartGO chartGO) {
	monitorChart = chartGO;
        chartFrame = new ChartFrameGO("Sybase Central Chart Viewer");
        monitorPanel = new ChartAreaPanelGO(monitorChart);
        ChartToolBarGO chartToolBar = new ChartToolBarGO(chartFrame, monitorChart);
        menuHandler = new ChartFrameMenuBO(chartFrame);
        chartFrame.resize(600,475);
        chartFrame.add("North", chartToolBar);
        chartFrame.add("Center", monitorPanel);
    }


    public ChartGO getChartGO() {return monitorChart;}
    public ChartFrameMenuBO getMenuHandler() {return menuHandler;}

    public void setVisible(boolean visible) {
	chartFrame.setVisible(visible);
    }
}
