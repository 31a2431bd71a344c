/*
 * Newsletter checkbox handler: each toggle re-runs isFormValid, so unchecking the box disables the
 * request-key button even when the address is valid.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegistrationCheckListener implements ActionListener {
	final RegistrationFormPanel panel;

	RegistrationCheckListener(RegistrationFormPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.dialog.requestKeyButton.setEnabled(panel.dialog.isFormValid());
	}
}
