/*
 * After each key release in the artist field, rebuilds the filename, but only while renaming to
 * artist and title is turned on in the preferences.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//CYCLO OFF
class FilenameKeyListener extends KeyAdapter {
	final TrackEditDialog editDialog;

	FilenameKeyListener(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}

	public void keyReleased(KeyEvent ke) {
		if (editDialog.preferences.fa_getRenameFilesToArtistMinusTitle()) {
			editDialog.updateFileName();
		}
	}
}
