/*
 * Opens the track table's popup menu from the keyboard. The menu opens under the selected row, at
 * the column given to the constructor. With no menu set, nothing happens.
 */
package solvato;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

/**
 * Key action of the track table that opens its context menu below the first selected row (at the
 * top when nothing is selected).
 */
class ColumnMenuAction extends AbstractAction {

	final TrackTable table;
	final int column;

	ColumnMenuAction(TrackTable table, String name, int column) {
		super(name);
		this.table = table;
		this.column = column;
	}

	public void actionPerformed(ActionEvent e) {
		JPopupMenu menu = table.getComponentPopupMenu();
		if (menu == null) {
			return;
		}
		int row = table.getSelectedRow();
		int x = 0;
		int y = 0;
		if (row >= 0) {
			// Math.min keeps the column inside the table: with column 5 and three columns, column
			// 2 is used. y is the cell's bottom edge, so the menu opens just under the row.
			Rectangle cell = table.getCellRect(row, Math.min(column, table.getColumnCount() - 1), true);
			x = cell.x;
			y = cell.y + cell.height;
		}
		menu.show(table, x, y);
	}
}
