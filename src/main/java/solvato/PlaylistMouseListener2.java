/*
 * Mouse listener for the wait-list table. A left double-click on a row asks the player pairs for
 * the selected row's task, unless the click is on model column 12. The popup menu handler is
 * fetched lazily from the table and cached on first use.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class PlaylistMouseListener2 extends MouseAdapter {

	private WaitListTable table;
	private TrackPopupMenu popupHandler;

	public PlaylistMouseListener2(WaitListTable table) {
		this.table = table;
	}

	public TrackPopupMenu getPopupHandler() {
		if (popupHandler == null) {
			popupHandler = TrackPopupMenu.getInstance(table);
		}
		return popupHandler;
	}

	public void mousePressed(MouseEvent e) {

		if (SwingUtilities.isLeftMouseButton(e)) {

			// rowAtPoint returns -1 below the last row, so clicks on empty space are ignored.
			int i = table.rowAtPoint(e.getPoint());
			int mXView = table.columnAtPoint(e.getPoint());
			// Converting to the model index keeps the column 12 exclusion on the same column after
			// the user reorders columns.
			int mXModel = table.convertColumnIndexToModel(mXView); 

			if (i != -1 && e.getClickCount() > 1) {
				if (mXModel != 12) {
					table.getPlayerPairs().getSelectedRowTask();
				}
			} 
		} 

	}

	public void mouseReleased(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e) || SwingUtilities.isRightMouseButton(e)) {
		}
	}


}
