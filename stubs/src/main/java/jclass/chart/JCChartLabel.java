// Stand-in for the chart library's label: the text shown by a chart title.
package jclass.chart;

public class JCChartLabel {

	private JCChart _chart;
	private String _text = "";

	JCChartLabel(JCChart chart) {
		_chart = chart;
	}

	public void setText(String text) {
		_text = text;
		_chart.changed();
	}

	public String getText() {
		return _text;
	}
}
