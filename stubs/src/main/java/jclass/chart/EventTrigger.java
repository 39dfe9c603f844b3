// Stand-in for the chart library's event trigger: pairs input modifiers with a chart action.
package jclass.chart;

public class EventTrigger {

	private int _modifiers;
	private int _action;

	public EventTrigger(int modifiers, int action) {
		_modifiers = modifiers;
		_action = action;
	}
}
