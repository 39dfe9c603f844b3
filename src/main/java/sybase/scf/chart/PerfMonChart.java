/*
 * Styles a JClass chart for performance monitoring. The constructor sets and shows the header only
 * for non-null text. init sets an event trigger on view 0, shows and colors the legend, and turns
 * the x axis into a time axis with a localized two-line title. It also shows both grids and
 * applies a steel-blue scheme, with borders and fonts, to the header, chart area and plot area.
 * setChartType changes the chart type of the same data view 0 whose axes init configures.
 */
package sybase.scf.chart;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.util.Date;
import java.util.EventObject;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCCheckboxGroup;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.chart.ChartRegion;
import jclass.chart.EventTrigger;
import jclass.chart.JCAxis;
import jclass.chart.JCAxisTitle;
import jclass.chart.JCChart;
import jclass.chart.JCLegend;

import sybase.scf.util.SCSettings;

/**
 * A chart GO that represents Performance Monitor charts.
 */
public class PerfMonChart extends ChartGO
	implements JCItemListener {

    private Checkbox pause;
    private JCCheckboxGroup pointCount;
    /**
     * Parallel arrays: the label at each index names the value at the same index, e.g. "50" and 50
     * at index 1.
     */
    private final String[] pointCountLabels = {"35", "50", "80" };
    private final int[] pointCountValues = {35, 50, 80};

    public PerfMonChart(String headerText) {
	if (headerText != null) {
		    this.setHeaderText(headerText);
		    this.setHeaderIsVisible(true);
         }
    }

    public void init() {
		setTrigger(0, new EventTrigger(1, 1));

		Color lightGray = new Color(192, 192, 192);
		Color steelBlue = new Color(61, 113, 156);
		Color darkSteelBlue = new Color(51, 94, 130);

		// Setup the legend.
		JCLegend myLegend = this.getLegend();
		myLegend.setIsShowing(true);
		myLegend.setAnchor(32);
		myLegend.setBackground(steelBlue);
                myLegend.setForeground(Color.white);
		myLegend.setBorderType(4);


		// Set the x axis to show time values
		JCAxis xaxis = this.getDataView(0).getXAxis();
		xaxis.setAnnotationMethod(2);
		xaxis.setTimeUnit(1000);
		// Time values are counted from new Date(0), the Java epoch, in the unit set just above.
		xaxis.setTimeBase(new Date(0));
		xaxis.setNumSpacing(10);
		xaxis.setGridIsShowing(true);

		// Both strings come from the static bundle manager, so one must be set through SCSettings
		// before init runs, or this line throws a NullPointerException.
		String time = SCSettings.bundleMgr.getString("STR_CHART_TIME");
		String seconds = SCSettings.bundleMgr.getString("STR_CHART_SECONDS");

		// The bracketed tags inside the text set the title font and put the time word and the
		// seconds word on separate lines.
		JCAxisTitle xaxisTitle = new JCAxisTitle("[FONT=Dialog-12]" + time
		    + "[NEWLINE]" + seconds, true);
		xaxisTitle.setPlacement(16);
                xaxis.setTitle(xaxisTitle);

		// Show the y axis grid
		JCAxis yaxis = this.getDataView(0).getYAxis();
		yaxis.setGridIsShowing(true);

		this.setBackground(lightGray);
		((ChartRegion)this.getHeader()).setBackground(steelBlue);
		((ChartRegion)this.getHeader()).setForeground(Color.white);
		((ChartRegion)this.getChartArea()).setBackground(steelBlue);
                // The plot area uses the darker shade (51,94,130), while the surrounding chart
                // area uses steel blue (61,113,156).
                this.getChartArea().getPlotArea().setBackground(darkSteelBlue);
		((ChartRegion)this.getChartArea()).setForeground(Color.white);

		// Grid lines on both axes are drawn in the chart area's steel blue, over the darker plot
		// area.
		yaxis.getGridStyle().getLineStyle().setColor(steelBlue);
                xaxis.getGridStyle().getLineStyle().setColor(steelBlue);

		((ChartRegion)this.getChartArea()).setBorderType(4);
		((ChartRegion)this.getChartArea()).setBorderWidth(2);
                this.getChartArea().setAxisBoundingBox(true);

		((ChartRegion)this.getHeader()).setBorderType(4);
		((ChartRegion)this.getHeader()).setBorderWidth(2);

                ((ChartRegion)this.getHeader()).setFont(new Font("Dialog", Font.PLAIN, 12));
                ((ChartRegion)this.getChartArea()).setFont(new Font("Dialog", Font.PLAIN, 10));

	    }
    public void setChartType(int chartType) {
	this.getDataView(0).setChartType(chartType);
    }


    /**
     * Handles clicks on button.
     */
    public boolean action(Event e, Object o) {
	if (e.target == pause) {

	}
	return false;
    }

    /**
     * Called when the state of an item is changed.
     */
    public void itemStateChanged(JCItemEvent e) {

	if (e.getSource() instanceof JCCheckbox) {
	    JCCheckbox source = (JCCheckbox)e.getSource();
	}
    }
}
