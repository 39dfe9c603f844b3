package sybase.scf.chart;

/**
 * Binds a chart viewer to its data and shows it.
 */
public interface IChartController {
	/**
	 * TestDriver calls this once, after adding the controller as a menu action listener.
	 */
	public void display();
}
