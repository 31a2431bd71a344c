/*
 * Starts a drag from the track table only when the gesture begins on a row and some tracks are
 * selected; the whole selection, not just the row under the pointer, is dragged.
 */
package solvato;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.util.ArrayList;

/**
 * Starts dragging the selected tracks of the track table; a gesture outside any row drags nothing.
 */
class RowDragGestureListener implements DragGestureListener {

	final TrackTable table;

	RowDragGestureListener(TrackTable table) {
		this.table = table;
	}

	public void dragGestureRecognized(DragGestureEvent dge) {
		int row = table.rowAtPoint(dge.getDragOrigin());
		// rowAtPoint gives -1 outside every row, e.g. below the last one, and then no drag starts.
		if (row == -1) {
			return;
		}
		ArrayList tracks = table.getSelectedTrackList();
		if (tracks.isEmpty()) {
			return;
		}
		// A null cursor lets the drag system choose its default drag cursors.
		dge.startDrag(null, new FileArchiveTransferable(tracks));
	}
}
