/*
 * Reacts to presses, releases and clicks on a TrackTable: a right press selects the row under the
 * pointer, a left press sets the table's keepSelection flag, a release clears it, and a left
 * double click on a row calls handleDoubleClick.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse handling of the track table: a right click selects the row under the mouse (so the
 * context menu acts on it), a press on a selected row keeps the selection for a drag, and a
 * double click runs the double-click action.
 */
class TableMouseHandler extends MouseAdapter {

	final TrackTable table;

	TableMouseHandler(TrackTable table) {
		this.table = table;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		int row = table.rowAtPoint(e.getPoint());
		// A press outside every row does nothing and leaves keepSelection as it was.
		if (row < 0) {
			return;
		}
		if (SwingUtilities.isRightMouseButton(e)) {
			if (!table.isRowSelected(row)) {
				table.changeSelection(row, table.columnAtPoint(e.getPoint()), false, false);
			}
			return;
		}
		// True only for a plain press on a row that is already selected; holding Ctrl or Shift
		// makes it false.
		table.keepSelection = table.isRowSelected(row) && !e.isControlDown() && !e.isShiftDown();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		table.keepSelection = false;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0) {
			table.handleDoubleClick();
		}
	}
}
