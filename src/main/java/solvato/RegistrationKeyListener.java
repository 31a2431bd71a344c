/*
 * Key handler on the e-mail field: after each key release it re-runs isFormValid and toggles the
 * request-key button to match.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RegistrationKeyListener extends KeyAdapter {
	final RegistrationFormPanel panel;

	RegistrationKeyListener(RegistrationFormPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		panel.dialog.requestKeyButton.setEnabled(panel.dialog.isFormValid());
	}
}
