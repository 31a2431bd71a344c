/*
 * A click closes the dialog that owns the given intro panel, reached through that panel's owner
 * field.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivationCloseListener implements ActionListener {
	final IntroPanel owner;

	ActivationCloseListener(IntroPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.owner.close();
	}
}
