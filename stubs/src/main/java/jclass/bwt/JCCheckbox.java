// Stand-in for the widget library's checkbox: an AWT checkbox.
package jclass.bwt;

import java.awt.Checkbox;

public class JCCheckbox extends Checkbox {
}
