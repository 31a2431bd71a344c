/*
 * After each key release, enables the activate button only when the trimmed purchase ID and the
 * untrimmed licence text are both non-empty.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InputEnableKeyListener extends KeyAdapter {
	final ActivationDialog owner;
	InputEnableKeyListener(ActivationDialog d) {
		this.owner = d;
	}
	@Override
	public void keyReleased(KeyEvent e) {
		if (owner.purchaseIdField.getText().trim().length() > 0 && owner.licenceField.getText().length() > 0) {
			owner.activateButton.setEnabled(true);
		} else {
			owner.activateButton.setEnabled(false);
		}
	}
}
