/*
 * Request-key handler: a click passes the e-mail field's current, untrimmed text to the owning
 * dialog's showMessage.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivationRequestKeyListener implements ActionListener {
	final ActivationFormPanel panel;

	ActivationRequestKeyListener(ActivationFormPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.owner.showMessage(panel.owner.emailField.getText());
	}
}
