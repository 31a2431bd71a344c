/*
 * Saves the edits and closes the dialog; TrackEditDialog registers this action under the name
 * execute in its root pane's action map.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

//CYCLO OFF
@SuppressWarnings("serial")
class SaveAndCloseAction extends AbstractAction {
	final TrackEditDialog editDialog;

	SaveAndCloseAction(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}

	public void actionPerformed(ActionEvent ae) {
		editDialog.saveChanges();
		editDialog.dispose(); // close window
	}
}
