/*
 * Copies the current genre combo selection into the editable genre field whenever it changes, so
 * the combo acts as a picker.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GenreSelectionListener2 implements ItemListener {
	final SearchDialog dialog;

	GenreSelectionListener2(SearchDialog dialog) {
		this.dialog = dialog;
	}

	public void itemStateChanged(ItemEvent e) {
		dialog.genre.setText((String) dialog.genreCombo.getSelectedItem());
	}
}
