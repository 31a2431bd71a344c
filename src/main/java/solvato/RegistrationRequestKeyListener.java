/*
 * Request-key handler: a click passes the e-mail field's current, untrimmed text to the dialog's
 * onRequestKey.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegistrationRequestKeyListener implements ActionListener {
	final RegistrationFormPanel panel;

	RegistrationRequestKeyListener(RegistrationFormPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.dialog.onRequestKey(panel.dialog.emailField.getText());
	}
}
