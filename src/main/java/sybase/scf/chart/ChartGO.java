package sybase.scf.chart;

import jclass.chart.ChartRegion;
import jclass.chart.JCChart;

/**
 * Chart component that works on data view 0 for type, grid and axis settings.
 */
public class ChartGO extends JCChart {

	public ChartGO() {
		super();
	}

    /**
     * Set the style of the associated chart to either LINE, BAR or PIE
     * @param chartType The chart type - as per the ChartDataView class
     */
	public void setChartType(int chartType) {
	
		// Only data view 0 is changed; any further views keep their type.
		this.getDataView(0).setChartType(chartType);
		
	}
    
	/**
	 * Initialize the viewer at creation time (no-op)
	 */
	public void init() {
	}
	
	/**
	 * Set the header's text
	 * @param headerText Text to set header to 
	 */
	public void setHeaderText(String headerText) {
		// Assumes the header's label is a text label, as with getHeaderText.
		super.getHeader().getLabel().setText(headerText);
	}
	
	/**
	 * Return the header's text
	 * @return header text
	 */
	public String getHeaderText() {
		return super.getHeader().getLabel().getText(); 
	}
	
      /**
       * Set the visibility of the header to the specified value
       * @param headerVisibility Visibility of the header
       */
	public void setHeaderIsVisible(boolean headerVisibility) {
		((ChartRegion)super.getHeader()).setIsShowing(headerVisibility);
	}
	
	/**
	 * Set the visibility of the Y axis grid lines to the specified value
	 * @param yGridVisibility Visibility of Y axis grid lines
	 */
	public void setYGridIsVisible(boolean yGridVisibility) {
		super.getDataView(0).getYAxis().setGridIsShowing(yGridVisibility);
	}
	
	/**
	 * Set the visibility of the X axis grid lines to the specified value
	 * @param xGridVisibility Visibility of the X axis grid lines
	 */
	public void setXGridISVisible(boolean xGridVisibility) {
		super.getDataView(0).getXAxis().setGridIsShowing(xGridVisibility);
	}

}//class
