/*
 * Button listener for the registration result panel that calls continueToMain on the panel's
 * owning demo dialog on each action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivateActionListener implements ActionListener {
	final RegistrationResultPanel panel;

	 ActivateActionListener(RegistrationResultPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event) {
		this.panel.dialog.continueToMain();
	}
}
