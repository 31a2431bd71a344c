/*
 * Forwards each action from the mini-mode previous button to the owning window's onPreviousClicked
 * method.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousButtonListener implements ActionListener {

	PreviousButtonListener(MiniModeWindow owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onPreviousClicked();
	}

	final MiniModeWindow owner;
}
