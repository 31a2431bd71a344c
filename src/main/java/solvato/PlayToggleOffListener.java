/*
 * Action listener that sets the owning panel's play button state to off (false) on every action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlayToggleOffListener implements ActionListener {
	final PreviewPlayerPanel owner;

	PlayToggleOffListener(PreviewPlayerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.setPlayButtonState(false);
	}
}
