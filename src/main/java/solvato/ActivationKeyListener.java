/*
 * Key handler on the e-mail field: after each key release it re-runs the dialog's form check and
 * toggles the request-key button.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ActivationKeyListener extends KeyAdapter {
	final ActivationFormPanel panel;

	ActivationKeyListener(ActivationFormPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		panel.owner.closeButton.setEnabled(panel.owner.isFormValid());
	}
}
