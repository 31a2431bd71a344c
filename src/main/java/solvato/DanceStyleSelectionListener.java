/*
 * Copies the dance style chosen in the combo box into the dialog's dance-style text field, which
 * is the value that gets saved.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DanceStyleSelectionListener implements ItemListener {
	final TrackEditDialog editDialog;

	DanceStyleSelectionListener(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}

	public void itemStateChanged(ItemEvent ie) {
		editDialog.danceStyleField.setText((String) editDialog.danceStyleComboBox.getSelectedItem());
	}
}
