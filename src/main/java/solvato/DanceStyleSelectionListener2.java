/*
 * Copies the combo's current selection into the editable danceStyle field whenever the selection
 * changes, so the combo serves as a picker for typed text.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DanceStyleSelectionListener2 implements ItemListener {
	final SearchDialog dialog;

	DanceStyleSelectionListener2(SearchDialog dialog) {
		this.dialog = dialog;
	}

	public void itemStateChanged(ItemEvent e) {
		dialog.danceStyle.setText((String) dialog.danceStyleCombo.getSelectedItem());
	}
}
