// Stand-in for the chart library's event trigger: pairs input modifiers with a chart action.
package jclass.chart;

public class EventTrigger {

	public EventTrigger(int modifiers, int action) {
	}
}
