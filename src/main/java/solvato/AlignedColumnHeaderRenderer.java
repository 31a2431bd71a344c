/*
 * Aligns each header title like its column by wrapping the header's default renderer, fetched once
 * at construction, and changing only the alignment of the label that renderer returns.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer of the track table: the header's own renderer, with each title aligned like its
 * column's cells (left for model columns 3, 4, 5, 11 and 13, right for 6, centred otherwise).
 */
class AlignedColumnHeaderRenderer implements TableCellRenderer {

	final TrackTable table;
	private final TableCellRenderer delegate;

	AlignedColumnHeaderRenderer(TrackTable table) {
		this.table = table;
		this.delegate = table.getTableHeader().getDefaultRenderer();
	}

	public Component getTableCellRendererComponent(JTable tbl, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = delegate.getTableCellRendererComponent(tbl, value, isSelected, hasFocus, row, column);
		if (c instanceof JLabel) {
			JLabel label = (JLabel) c;
			// The view index is turned into the model index, so the alignment stays with its
			// column after the user drags the columns into another order.
			int index = tbl.convertColumnIndexToModel(column);
			if (index == 3 || index == 4 || index == 5 || index == 11 || index == 13) {
				label.setHorizontalAlignment(SwingConstants.LEFT);
			} else if (index == 6) {
				label.setHorizontalAlignment(SwingConstants.RIGHT);
			} else {
				label.setHorizontalAlignment(SwingConstants.CENTER);
			}
		}
		// A component that is not a JLabel comes back unchanged.
		return c;
	}
}
