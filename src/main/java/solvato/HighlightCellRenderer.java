/*
 * Cell renderer that reuses the playlist renderer's label. Once any row at index two or higher is
 * rendered, it switches the shared Highlight.active flag off.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class HighlightCellRenderer extends PlaylistCellRenderer {


	public HighlightCellRenderer(WaitListTable table) {
		super(table);
	}


	public Component getTableCellRendererComponent(JTable tbl, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				
		JLabel comp = (JLabel) super.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);

		comp.getBackground();
				
		// Rows 0 and 1 leave the flag as it is. Rendering row 2 or any later row sets it to false.
		if (row >= 2) {
			Highlight.active = false;
		}

		return comp;
	}
	
}
