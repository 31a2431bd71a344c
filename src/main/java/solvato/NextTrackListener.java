/*
 * Saves the current edits, then moves the dialog on to the next track in the archive table.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextTrackListener implements ActionListener {
	final TrackEditDialog editDialog;

	NextTrackListener(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}

	public void actionPerformed(ActionEvent ae) {
		editDialog.navigateTrack(true);
	}
}
