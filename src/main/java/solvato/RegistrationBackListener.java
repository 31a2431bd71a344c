/*
 * Stores the registration form panel for the back button. A click runs an empty actionPerformed
 * and changes nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegistrationBackListener implements ActionListener {
	final RegistrationFormPanel panel;

	RegistrationBackListener(RegistrationFormPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
	}
}
