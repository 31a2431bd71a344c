/*
 * Action listener that runs search on the SearchDialog it was built with, each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK button of the search dialog: starts the search.
 */
class OwnerActionListener implements ActionListener {
	final SearchDialog dialog;

	OwnerActionListener(SearchDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.search();
	}
}
