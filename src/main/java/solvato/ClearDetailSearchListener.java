/*
 * Writes the clear-fields checkbox state into the system preferences whenever it changes, and
 * SearchDialog.setVisible reads that setting back.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ClearDetailSearchListener implements ItemListener {
	final SearchDialog dialog;

	ClearDetailSearchListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	public void itemStateChanged(ItemEvent e) {
		SystemPreferences.getInstance().setClearDetailSearchEnabled(dialog.clearFieldsBox.isSelected());
	}
}
