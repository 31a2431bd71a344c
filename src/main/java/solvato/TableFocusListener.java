/*
 * Repaints the table on every focus change, and on gaining focus selects the first row when rows
 * exist but none is selected.
 */
package solvato;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TableFocusListener extends FocusAdapter {
    final Highlight table;

	TableFocusListener(Highlight table) {
		this.table = table;
	}

	@Override
	public void focusGained(FocusEvent event) {
		if (this.table.getSelectedRowCount() <= 0
				&& this.table.getRowCount() > 0) {
			this.table.selectFirstRow();
		}
		this.table.repaint();
	}

	@Override
	public void focusLost(FocusEvent event) {
		this.table.repaint();
	}
}
