/*
 * Close-button handler for the activation form: a click closes the owning dialog without reading
 * or checking any form field.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivationExitListener implements ActionListener {
	final ActivationFormPanel panel;

	ActivationExitListener(ActivationFormPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.owner.close();
	}
}
