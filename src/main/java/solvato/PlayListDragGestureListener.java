/*
 * When a drag gesture begins over a row, starts dragging the table's selected tracks, packed with
 * the playlist id into a TrackListTransferable.
 */
package solvato;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

class PlayListDragGestureListener implements DragGestureListener {
	final PlayListTable table;

	PlayListDragGestureListener(PlayListTable playListTable) {
		this.table = playListTable;
	}

	public void dragGestureRecognized(DragGestureEvent dge) {
		table.dragInProgress = false;

		int row = table.rowAtPoint(dge.getDragOrigin());
		// A gesture outside any row starts no drag.
		if (row == -1)
			return;

		Track[] items = table.getSelectedArray();
		dge.startDrag(null, new TrackListTransferable(table
				.getPlaylistId(), items));
	}
}
