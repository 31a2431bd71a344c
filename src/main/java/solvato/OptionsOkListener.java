/*
 * Action listener that disposes the window it was given each time it fires, closing it and
 * releasing its native resources.
 */
package solvato;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The options dialogs' OK button closes the dialog.
 */
class OptionsOkListener implements ActionListener {
	final Window dialog;

	OptionsOkListener(Window dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}
