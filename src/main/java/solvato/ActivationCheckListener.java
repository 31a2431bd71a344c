/*
 * Checkbox handler: each toggle re-runs the dialog's form check and enables or disables the
 * request-key button, which the dialog stores as closeButton.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivationCheckListener implements ActionListener {
	final ActivationFormPanel panel;

	ActivationCheckListener(ActivationFormPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.owner.closeButton.setEnabled(panel.owner.isFormValid());
	}
}
