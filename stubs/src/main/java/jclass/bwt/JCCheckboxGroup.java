// Stand-in for the widget library's checkbox group: an AWT checkbox group.
package jclass.bwt;

import java.awt.CheckboxGroup;

public class JCCheckboxGroup extends CheckboxGroup {
}
