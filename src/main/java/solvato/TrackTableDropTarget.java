/*
 * Handles only the drop. It takes the panel's selected group, turns the dropped data into files
 * and passes them, with the model row they were dropped on, to panel.addFiles. Desktop file lists
 * and arrays of playlist tracks are accepted as copies. Drops of archive rows, drops without a
 * selected group and other kinds of data are rejected.
 */
package solvato;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Drop target of the track table: files from the desktop and tracks from the decks' playlists are
 * added to the selected group, at the row they are dropped on.
 */
class TrackTableDropTarget extends DropTarget {

	final TrackTable table;
	final FilearchivePanel panel;
	private Logger logger = Logger.getLogger(getClass().getName());

	TrackTableDropTarget(TrackTable table, FilearchivePanel panel) {
		this.table = table;
		this.panel = panel;
	}

	@Override
	public void drop(DropTargetDropEvent dtde) {
		Transferable transferable = dtde.getTransferable();
		LibraryItem group = panel.getSelectedGroup();
		if (transferable == null || group == null
				|| transferable.isDataFlavorSupported(FileArchiveTransferable.FILE_ARCHIVE_FLAVOR)) {
			// rows of this table dropped on it: nothing to add
			dtde.rejectDrop();
			return;
		}
		int row = table.rowAtPoint(dtde.getLocation());
		// rowAtPoint gives -1 below the last row, and that -1 is passed on. A view row is
		// converted to its model index so that sorting or filtering doesn't misplace the files.
		int insertPosition = row >= 0 ? table.convertRowIndexToModel(row) : -1;
		try {
			File[] files = null;
			if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				// The drop has to be accepted before getTransferData is called.
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
				List list = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);
				files = (File[]) list.toArray(new File[list.size()]);
			} else if (transferable.isDataFlavorSupported(TrackListTransferable.TRACKS_FLAVOR)) {
				dtde.acceptDrop(DnDConstants.ACTION_COPY);
				Track[] tracks = (Track[]) transferable.getTransferData(TrackListTransferable.TRACKS_FLAVOR);
				ArrayList fileList = new ArrayList();
				for (Track track : tracks) {
					// Tracks without a path are skipped, so the array may be shorter than the
					// drop, or empty.
					if (track != null && track.getFilePath() != null) {
						fileList.add(new File(track.getFilePath()));
					}
				}
				files = (File[]) fileList.toArray(new File[fileList.size()]);
			} else {
				dtde.rejectDrop();
				return;
			}
			// With no files nothing is added, but the drop is still reported as successful.
			if (files.length > 0) {
				panel.addFiles(group, files, insertPosition);
			}
			dtde.dropComplete(true);
		} catch (Exception e) {
			// Any failure after acceptance is logged and reported as a failed drop, so the drag
			// source learns that the transfer didn't finish.
			logger.log(Level.WARNING, "", e);
			dtde.dropComplete(false);
		}
	}
}
