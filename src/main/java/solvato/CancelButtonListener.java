/*
 * Closes the edit dialog without saving anything when its Cancel button is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
	final TrackEditDialog editDialog;

	CancelButtonListener(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}

	public void actionPerformed(ActionEvent ae) {
		editDialog.dispose();
	}
}
