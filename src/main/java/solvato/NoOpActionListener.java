/*
 * Listener for the registration result panel's back button whose action handler does nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener implements ActionListener {
	final RegistrationResultPanel panel;

	 NoOpActionListener(RegistrationResultPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event) {
	}
}
