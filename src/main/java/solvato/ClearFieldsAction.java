/*
 * Swing action behind the dialog's clear link: triggering it empties the search inputs through
 * clearFields().
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearFieldsAction extends AbstractAction {
	final SearchDialog dialog;

	ClearFieldsAction(SearchDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.clearFields();
	}
}
