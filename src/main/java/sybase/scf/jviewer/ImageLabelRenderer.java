/*
 * Draws table cells whose value is a Vector holding an Icon at index 0 and a String at index 1, as
 * one left-aligned label in plain 12-point type of the current font family.
 */
package sybase.scf.jviewer;

import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ImageLabelRenderer extends DefaultTableCellRenderer
{
	public ImageLabelRenderer()
	{
		// Opaque so the background colours chosen per cell are painted.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object columnObject, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// For a null value nothing is reset, so the cell shows whatever icon and text the
		// previously drawn cell left on this renderer.
		if (columnObject != null)
		{
			JLabel l = (JLabel)super.getTableCellRendererComponent(table,columnObject, isSelected, hasFocus, row, column);
			l.setFont(new Font(l.getFont().getName(),Font.PLAIN,12));
			l.setHorizontalAlignment(JLabel.LEFT);

			l.setIcon((Icon)((Vector)columnObject).elementAt(0));
			l.setText((String)((Vector)columnObject).elementAt(1));

			if ( isSelected ) {
				l.setBackground(table.getSelectionBackground());
				l.setForeground(table.getSelectionForeground());
			} else {
				l.setBackground(table.getBackground());
				l.setForeground(table.getForeground());
			}
		}
		return this;
	}
}
