/*
 * When OK is pressed, saves the dialog's edits and then closes it; the save always runs before
 * dispose.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener2 implements ActionListener {
	final TrackEditDialog editDialog;

	OkButtonListener2(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}

	public void actionPerformed(ActionEvent ae) {
		editDialog.saveChanges();
		editDialog.dispose();
	}
}
