/*
 * Action listener that sets the owning panel's play button state to on (true) on every action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlayToggleOnListener implements ActionListener {
	final PreviewPlayerPanel owner;

	PlayToggleOnListener(PreviewPlayerPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.setPlayButtonState(true);
	}

}
