/*
 * Restores keyboard focus each time the search window is activated: the last edited component, or
 * quickSearch by default, receives focus with its text selected if it is a text field, and OK
 * becomes the default button again.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JTextField;

class SearchWindowListener extends WindowAdapter {
	final SearchDialog dialog;

	SearchWindowListener(SearchDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void windowActivated(WindowEvent e) {
		if (dialog.lastFocused == null)
			dialog.lastFocused = this.dialog.quickSearch;

		dialog.lastFocused.requestFocus();

		if (dialog.lastFocused instanceof JTextField)
			((JTextField) dialog.lastFocused).selectAll();

		if (dialog.contentPanel.getRootPane() != null)
			dialog.contentPanel.getRootPane().setDefaultButton(dialog.okButton);
	}
}
