/*
 * Rebuilds the dialog's filename from the rename pattern when the Apply button is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//CYCLO OFF
class FilenameButtonListener implements ActionListener {
	final TrackEditDialog editDialog;

	FilenameButtonListener(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}

	public void actionPerformed(ActionEvent ae) {
		editDialog.updateFileName();
	}
}
