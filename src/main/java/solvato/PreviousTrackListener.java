/*
 * Saves the current edits, then moves the dialog back to the previous track in the archive table.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousTrackListener implements ActionListener {
	final TrackEditDialog editDialog;

	PreviousTrackListener(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}

	public void actionPerformed(ActionEvent ae) {
		editDialog.navigateTrack(false);
	}
}
