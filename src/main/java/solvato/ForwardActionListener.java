/*
 * Button listener for the registration form panel that closes the panel's dialog through
 * closeDialog on every action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardActionListener implements ActionListener {
	final RegistrationFormPanel panel;

	 ForwardActionListener(RegistrationFormPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event) {
		this.panel.dialog.closeDialog();
	}
}
