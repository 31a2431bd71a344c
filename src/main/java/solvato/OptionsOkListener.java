package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The options dialog's OK button closes the dialog.
 */
class OptionsOkListener implements ActionListener {
	final OptionsDialog dialog;

	OptionsOkListener(OptionsDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.close();
	}
}
