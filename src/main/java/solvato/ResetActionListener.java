/*
 * Disposes the search dialog on action, so its window closes without running a search.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button of the search dialog: closes it without searching.
 */
class ResetActionListener implements ActionListener {
	final SearchDialog dialog;

	ResetActionListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}
