/*
 * Renders table cells with the default renderer's text and colors, but in a plain 12-point version
 * of the current font and left-aligned.
 */
package sybase.scf.jviewer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CellRenderer extends DefaultTableCellRenderer {

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
     int row, int column) {
     Component c;
     c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
     c.setFont(new Font(c.getFont().getName(), Font.PLAIN, 12));
     ((JLabel) c).setHorizontalAlignment(JLabel.LEFT);
     // Returns this instead of c; they are the same object because DefaultTableCellRenderer
     // returns itself, which is also why the JLabel cast holds.
     return this;
  }
}
