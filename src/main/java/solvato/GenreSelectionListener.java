/*
 * Copies the genre chosen in the combo box into the dialog's genre text field, which is the value
 * that gets saved.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GenreSelectionListener implements ItemListener {
	final TrackEditDialog editDialog;

	GenreSelectionListener(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}

	public void itemStateChanged(ItemEvent ie) {
		editDialog.genreField.setText((String) editDialog.genreComboBox.getSelectedItem());
	}
}
